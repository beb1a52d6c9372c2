package app.cardview.impl;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Fills a rounded rectangle in the colour its ColorStateList gives for the current state. With
 * mInsetForPadding the rectangle is inset by the padding (mPadding is the shadow size), and with
 * mInsetForRadius also by the part of the corner that would overlap the content.
 */
public class RoundRectDrawable extends Drawable {
    float mRadius;
    float mPadding;
    /**
     * Off by default, so the rectangle fills the whole bounds until this is set.
     */
    boolean mInsetForPadding = false;
    boolean mInsetForRadius = true;
    ColorStateList mBackground;
    final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    final RectF mBoundsF = new RectF();
    final Rect mBoundsI = new Rect();

    public RoundRectDrawable(float radius, ColorStateList color) {
        mRadius = radius;
        // Runs before any state is set, so the paint starts with the colour for the initial state.
        setBackground(color);
    }

    /** Sets the colours; null is transparent. The paint takes the colour for the current state. */
    void setBackground(ColorStateList color) {
        mBackground = color == null ? ColorStateList.valueOf(Color.TRANSPARENT) : color;
        mPaint.setColor(mBackground.getColorForState(getState(), mBackground.getDefaultColor()));
    }

    /** Recomputes the drawn rectangle from bounds, or from getBounds() when bounds is null. */
    void updateBounds(Rect bounds) {
        if (bounds == null) {
            // Null falls back to the current bounds, so callers can refresh after changing radius
            // or padding.
            bounds = getBounds();
        }
        mBoundsF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        mBoundsI.set(bounds);
        if (mInsetForPadding) {
            // Vertical inset is 1.5 times the padding, horizontal just once, both plus the corner
            // part when mInsetForRadius.
            float vInset = CardViewMath.calculateVerticalPadding(mPadding, mRadius, mInsetForRadius);
            float hInset = mInsetForRadius
                    ? (float) (mPadding + (1 - CardViewMath.COS_45) * mRadius) : mPadding;
            // Insets round up to whole pixels; e.g. padding 4, radius 10: horizontal 6.93 becomes
            // 7, vertical 8.93 becomes 9.
            mBoundsI.inset((int) Math.ceil(hInset), (int) Math.ceil(vInset));
            // The float rectangle copies the rounded integer one, so drawing and outline cover the
            // same area.
            mBoundsF.set(mBoundsI);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(mBoundsF, mRadius, mRadius, mPaint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    @Override
    public void getOutline(Outline outline) {
        // Uses the integer rectangle, which matches mBoundsF whether or not insets were applied.
        outline.setRoundRect(mBoundsI, mRadius);
    }

    @Override
    public boolean isStateful() {
        return mBackground.isStateful() || super.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // Returning false when the colour is unchanged tells the caller no redraw is needed.
        int color = mBackground.getColorForState(state, mBackground.getDefaultColor());
        if (color == mPaint.getColor()) {
            return false;
        }
        mPaint.setColor(color);
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
