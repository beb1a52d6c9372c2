/*
 * Gives a CardView a rounded-rectangle background drawable and uses the platform's own elevation
 * for its shadow. initialize must run first: it creates the RoundRectDrawable and stores it in the
 * delegate's cardBackground, which getRoundRectDrawable casts back on each later call. That
 * drawable is the shared state, holding the radius, the maximum elevation in mPadding and the two
 * inset flags, and the getters read from it. Changes to the elevation limit, compat padding or
 * corner overlap all pass through setMaxElevation, which updates the drawable and then recomputes
 * the shadow padding.
 */
package app.cardview.impl;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.cardview.widget.CardViewDelegateImpl;

public final class RoundRectCardViewImpl implements CardViewImpl {

    /**
     * cardView must be the CardViewDelegateImpl given to initialize, whose cardBackground holds the
     * drawable set there.
     */
    public static RoundRectDrawable getRoundRectDrawable(CardViewDelegate cardView) {
        return (RoundRectDrawable) ((CardViewDelegateImpl) cardView).cardBackground;
    }

    @Override
    public final void initialize(CardViewDelegateImpl cardView, Context context,
            ColorStateList backgroundColor, float radius, float elevation, float maxElevation) {
        final RoundRectDrawable background = new RoundRectDrawable(radius, backgroundColor);
        cardView.cardBackground = background;

        final View view = cardView.cardView;
        view.setBackgroundDrawable(background);

        // Clips the card's content to the outline the view takes from its background, so children
        // follow the rounded shape.
        view.setClipToOutline(true);
        view.setElevation(elevation);
        // Runs after cardBackground is set, because setMaxElevation reads the drawable back from
        // it and then sets the padding.
        setMaxElevation(cardView, maxElevation);
    }

    @Override
    public final void setMaxElevation(CardViewDelegate cardView, float maxElevation) {
        final RoundRectDrawable drawable = getRoundRectDrawable(cardView);
        final boolean useCompatPadding = ((CardViewDelegateImpl) cardView).cardView.getUseCompatPadding();
        final boolean preventCornerOverlap = ((CardViewDelegateImpl) cardView).cardView.getPreventCornerOverlap();
        // The drawable's bounds are recomputed only when the limit or a flag differs from what it
        // holds; the padding below is recomputed on every call.
        if (maxElevation != drawable.mPadding
                || drawable.mInsetForPadding != useCompatPadding
                || drawable.mInsetForRadius != preventCornerOverlap) {
            drawable.mPadding = maxElevation;
            drawable.mInsetForPadding = useCompatPadding;
            drawable.mInsetForRadius = preventCornerOverlap;
            drawable.updateBounds(null);
            drawable.invalidateSelf();
        }
        updatePadding(cardView);
    }

    @Override
    public final float getMaxElevation(CardViewDelegate cardView) {
        return getRoundRectDrawable(cardView).mPadding;
    }

    @Override
    public final void setElevation(CardViewDelegate cardView, float elevation) {
        ((CardViewDelegateImpl) cardView).cardView.setElevation(elevation);
    }

    @Override
    public final float getElevation(CardViewDelegate cardView) {
        return ((CardViewDelegateImpl) cardView).cardView.getElevation();
    }

    @Override
    public final void updatePadding(CardViewDelegate cardView) {
        CardViewDelegateImpl delegate = (CardViewDelegateImpl) cardView;
        // Without compat padding the card reserves no room for the shadow.
        if (!delegate.cardView.getUseCompatPadding()) {
            delegate.setShadowPadding(0, 0, 0, 0);
            return;
        }
        final float elevation = getMaxElevation(delegate);
        final float radius = getRadius(delegate);
        final CardView view = delegate.cardView;
        // Horizontal padding: the shadow, plus the corner inset when corners must not overlap content
        float horizontal;
        if (view.getPreventCornerOverlap()) {
            horizontal = (float) ((1.0 - CardViewMath.COS_45) * radius + elevation);
        } else {
            horizontal = elevation;
        }
        // Without corner-overlap prevention, an elevation of 3.2 gives horizontal 3.2, rounded up
        // to 4 pixels on the left and right.
        final int hPadding = (int) Math.ceil(horizontal);
        // The vertical amount comes from CardViewMath with the same inputs and is rounded up the
        // same way.
        final int vPadding = (int) Math.ceil(CardViewMath.calculateVerticalPadding(
                elevation, radius, view.getPreventCornerOverlap()));

        delegate.setShadowPadding(hPadding, vPadding, hPadding, vPadding);
    }

    @Override
    public final void onCompatPaddingChanged(CardViewDelegate cardView) {
        // Reapplies the current maximum elevation so the drawable picks up the new compat padding
        // flag and the padding is recomputed.
        setMaxElevation(cardView, getMaxElevation(cardView));
    }

    @Override
    public final float getMinWidth(CardViewDelegate cardView) {
        // A radius of 8 gives a minimum of 16, room for two full corners.
        return getRadius(cardView) * 2.0F;
    }

    @Override
    public final float getMinHeight(CardViewDelegate cardView) {
        return getRadius(cardView) * 2.0F;
    }

    @Override
    public final void setBackgroundColor(final CardViewDelegate cardView, final ColorStateList color) {
        final RoundRectDrawable background = getRoundRectDrawable(cardView);
        background.setBackground(color);
        // Invalidating makes the new color appear on the next draw.
        background.invalidateSelf();
    }

    @Override
    public final ColorStateList getBackgroundColor(final CardViewDelegate cardView) {
        return getRoundRectDrawable(cardView).mBackground;
    }

    @Override
    public final void setRadius(CardViewDelegate cardView, float radius) {
        RoundRectDrawable drawable = getRoundRectDrawable(cardView);
        // An unchanged radius skips the bounds update and the redraw.
        if (radius != drawable.mRadius) {
            drawable.mRadius = radius;
            drawable.updateBounds(null);
            drawable.invalidateSelf();
        }
    }

    @Override
    public final void onPreventCornerOverlapChanged(CardViewDelegate cardView) {
        // Reapplies the current maximum elevation so the drawable picks up the new overlap flag
        // and the padding is recomputed.
        setMaxElevation(cardView, getMaxElevation(cardView));
    }

    @Override
    public final float getRadius(CardViewDelegate cardView) {
        return getRoundRectDrawable(cardView).mRadius;
    }
}
