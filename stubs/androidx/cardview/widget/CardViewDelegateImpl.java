// Stand-in for the androidx CardView's own delegate (kept private in the library): it holds the
// card background drawable and the card, and applies the shadow padding to the real CardView.
package androidx.cardview.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

public class CardViewDelegateImpl implements app.cardview.impl.CardViewDelegate {
    /** View.setPadding, which CardView itself overrides to do nothing. */
    private static final MethodHandle SET_PADDING;

    static {
        try {
            SET_PADDING = MethodHandles.privateLookupIn(CardView.class, MethodHandles.lookup())
                    .findSpecial(View.class, "setPadding",
                            MethodType.methodType(void.class, int.class, int.class, int.class, int.class),
                            CardView.class);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** The card background. */
    public Drawable cardBackground;
    /** The card. */
    public CardView cardView;

    public CardViewDelegateImpl(CardView card) {
        this.cardView = card;
    }

    /** Records the shadow padding and sets the card's padding to it plus the content padding. */
    public void setShadowPadding(int left, int top, int right, int bottom) {
        cardView.mShadowBounds.set(left, top, right, bottom);
        try {
            SET_PADDING.invoke(cardView, left + cardView.mContentPadding.left, top + cardView.mContentPadding.top,
                    right + cardView.mContentPadding.right, bottom + cardView.mContentPadding.bottom);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }
}
