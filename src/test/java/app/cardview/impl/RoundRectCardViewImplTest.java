/*
 * Tests RoundRectCardViewImpl on a real CardView under Robolectric. setUp gives each test a red
 * card with radius 8, elevation 2 and max elevation 4. The padding checks follow from these
 * numbers: the horizontal inset comes from the max elevation and the vertical from one and a half
 * times it. While corner overlap is prevented a share of the radius is added, and the result is
 * rounded up.
 */
package app.cardview.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;

import androidx.cardview.widget.CardView;
import androidx.cardview.widget.CardViewDelegateImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoundRectCardViewImplTest {
    /**
     * JUnit builds a new test instance per test, so each test gets a fresh impl.
     */
    private final RoundRectCardViewImpl impl = new RoundRectCardViewImpl();
    private CardView card;
    private CardViewDelegateImpl delegate;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        card = new CardView(context);
        delegate = new CardViewDelegateImpl(card);
        impl.initialize(delegate, context, ColorStateList.valueOf(Color.RED), 8f, 2f, 4f);
    }

    /**
     * Checks equal left and right and equal top and bottom insets. Comparing Rects shows all four
     * values when it fails.
     */
    private void assertPadding(int horizontal, int vertical) {
        assertEquals(new Rect(horizontal, vertical, horizontal, vertical), new Rect(card.getPaddingLeft(),
                card.getPaddingTop(), card.getPaddingRight(), card.getPaddingBottom()));
    }

    @Test
    public void paddingFollowsCompatPaddingAndCornerOverlap() {
        // initialize installs the impl's round-rect drawable as the card's background.
        assertSame(card.getBackground(), delegate.cardBackground);
        // Compat padding is off by default, so there is no inset yet.
        assertPadding(0, 0);
        card.setUseCompatPadding(true);
        impl.onCompatPaddingChanged(delegate);
        // 4 + 0.29 * 8 = 6.3 and 4 * 1.5 + 0.29 * 8 = 8.3, both rounded up.
        assertPadding(7, 9);
        // The drawable's inner bounds shrink by the same insets as the padding: 100 - 7 = 93 and
        // 100 - 9 = 91.
        RoundRectCardViewImpl.getRoundRectDrawable(delegate).setBounds(0, 0, 100, 100);
        assertEquals(new Rect(7, 9, 93, 91), RoundRectCardViewImpl.getRoundRectDrawable(delegate).mBoundsI);
        card.setPreventCornerOverlap(false);
        impl.onPreventCornerOverlapChanged(delegate);
        // Without the radius share, max elevation 4 gives 4 across and 4 * 1.5 = 6 down.
        assertPadding(4, 6);
        assertEquals(new Rect(4, 6, 96, 94), RoundRectCardViewImpl.getRoundRectDrawable(delegate).mBoundsI);
        impl.setMaxElevation(delegate, 4.2f);
        // 4.2 and 4.2 * 1.5 = 6.3, rounded up, give 5 and 7.
        assertPadding(5, 7);
    }

    @Test
    public void radiusAndMaxElevationUpdate() {
        card.setUseCompatPadding(true);
        impl.setRadius(delegate, 12f);
        assertEquals(12f, impl.getRadius(delegate), 0f);
        // The minimum width and height are twice the radius, so 12 gives 24.
        assertEquals(24f, impl.getMinWidth(delegate), 0f);
        assertEquals(24f, impl.getMinHeight(delegate), 0f);
        impl.setMaxElevation(delegate, 6f);
        assertEquals(6f, impl.getMaxElevation(delegate), 0f);
        // 6 + 0.29 * 12 = 9.5 and 9 + 0.29 * 12 = 12.5, rounded up.
        assertPadding(10, 13);
        impl.setElevation(delegate, 3f);
        assertEquals(3f, impl.getElevation(delegate), 0f);
    }

    @Test
    public void backgroundColourFollowsStateAndNullIsTransparent() {
        // The first matching state set wins. Pressed gives blue, and the empty set matches every
        // other state, giving green.
        ColorStateList colors = new ColorStateList(
                new int[][] {{android.R.attr.state_pressed}, {}}, new int[] {Color.BLUE, Color.GREEN});
        impl.setBackgroundColor(delegate, colors);
        RoundRectDrawable drawable = RoundRectCardViewImpl.getRoundRectDrawable(delegate);
        assertSame(colors, impl.getBackgroundColor(delegate));
        assertEquals(Color.GREEN, drawable.mPaint.getColor());
        // Changing the drawable's state makes its paint take the colour for that state.
        drawable.setState(new int[] {android.R.attr.state_pressed});
        assertEquals(Color.BLUE, drawable.mPaint.getColor());
        // A null list becomes a transparent one, both for the getter and for the paint.
        impl.setBackgroundColor(delegate, null);
        assertEquals(Color.TRANSPARENT, impl.getBackgroundColor(delegate).getDefaultColor());
        assertEquals(Color.TRANSPARENT, drawable.mPaint.getColor());
    }
}
