package app.cardview.impl;

/**
 * Padding figures shared by the card implementation and its background drawable.
 */
final class CardViewMath {

    /**
     * About 0.7071; so 1 - COS_45, about 0.29, of the radius is the corner part that would overlap
     * the content.
     */
    static final double COS_45 = Math.cos(Math.toRadians(45));

    private CardViewMath() {
    }

    /**
     * Vertical padding for a shadow of maxShadow: one and a half times the shadow, plus the part
     * of the corner that would overlap the content when addForCorners is set.
     */
    static float calculateVerticalPadding(float maxShadow, float radius, boolean addForCorners) {
        // E.g. maxShadow 4, radius 10: 6 + 2.93 = 8.93 with corners, 6 without.
        if (addForCorners) {
            return (float) (maxShadow * 1.5f + (1 - COS_45) * radius);
        }
        return maxShadow * 1.5f;
    }
}
