package app.cardview.impl;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.cardview.widget.CardViewDelegateImpl;

/**
 * Draws a card's background and keeps its padding, radius and elevation.
 */
public interface CardViewImpl {

    /**
     * The only method taking the concrete CardViewDelegateImpl; every other method takes the
     * CardViewDelegate interface.
     */
    void initialize(CardViewDelegateImpl cardView, Context context, ColorStateList backgroundColor,
            float radius, float elevation, float maxElevation);

    void setRadius(CardViewDelegate cardView, float radius);

    float getRadius(CardViewDelegate cardView);

    void setElevation(CardViewDelegate cardView, float elevation);

    float getElevation(CardViewDelegate cardView);

    void setMaxElevation(CardViewDelegate cardView, float maxElevation);

    float getMaxElevation(CardViewDelegate cardView);

    /** Minimum width of the card. */
    float getMinWidth(CardViewDelegate cardView);

    /** Minimum height of the card. */
    float getMinHeight(CardViewDelegate cardView);

    void updatePadding(CardViewDelegate cardView);

    /** Called when the card's compat-padding flag changed. */
    void onCompatPaddingChanged(CardViewDelegate cardView);

    /** Called when the card's prevent-corner-overlap flag changed. */
    void onPreventCornerOverlapChanged(CardViewDelegate cardView);

    void setBackgroundColor(CardViewDelegate cardView, ColorStateList color);

    ColorStateList getBackgroundColor(CardViewDelegate cardView);
}
