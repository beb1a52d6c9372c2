/*
 * Walks one CardView through RoundRectCardViewImpl's setting changes and prints its padding,
 * radius, minimum size and background after each step. Each card setter is followed by the impl's
 * matching callback, which applies the card's new flag to the padding.
 */
package examples;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.cardview.widget.CardView;
import androidx.cardview.widget.CardViewDelegateImpl;

import app.cardview.impl.RoundRectCardViewImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A CardView drawn by RoundRectCardViewImpl: its padding and radius as the settings change. */
@RunWith(RobolectricTestRunner.class)
public class CardViewExample {

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        CardView card = new CardView(context);
        CardViewDelegateImpl delegate = new CardViewDelegateImpl(card);
        RoundRectCardViewImpl impl = new RoundRectCardViewImpl();
        // The three numbers are radius 8, elevation 2 and max elevation 4. Compat padding starts
        // off, so the first line prints zero padding.
        impl.initialize(delegate, context, ColorStateList.valueOf(Color.WHITE), 8f, 2f, 4f);
        print("initialized (radius 8, max elevation 4)", card, impl, delegate);

        card.setUseCompatPadding(true);
        impl.onCompatPaddingChanged(delegate);
        // As RoundRectCardViewImplTest computes, this prints padding 7,9,7,9.
        print("compat padding on", card, impl, delegate);

        card.setPreventCornerOverlap(false);
        impl.onPreventCornerOverlapChanged(delegate);
        // Allowing corners to overlap drops the radius share, leaving 4 across and 6 down.
        print("corner overlap allowed", card, impl, delegate);

        impl.setRadius(delegate, 16f);
        impl.setMaxElevation(delegate, 6.5f);
        // Overlap is still allowed, so the padding is 6.5 and 9.75 rounded up, giving 7 and 10.
        // The minimum size is twice the radius, 32.
        print("radius 16, max elevation 6.5", card, impl, delegate);
    }

    private static void print(String step, CardView card, RoundRectCardViewImpl impl, CardViewDelegateImpl delegate) {
        // The colour prints as ARGB hex, so the white background reads ffffffff.
        System.out.println(step + ": padding " + card.getPaddingLeft() + "," + card.getPaddingTop()
                + "," + card.getPaddingRight() + "," + card.getPaddingBottom()
                + " radius " + impl.getRadius(delegate) + " min size " + impl.getMinWidth(delegate)
                + " background " + Integer.toHexString(impl.getBackgroundColor(delegate).getDefaultColor()));
    }
}
