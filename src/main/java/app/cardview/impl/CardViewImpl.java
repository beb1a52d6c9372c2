package app.cardview.impl;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.cardview.widget.a_2;

/**
 * Draws a card's background and keeps its padding, radius and elevation.
 */
public interface CardViewImpl {

    void initialize(a_2 cardView, Context context, ColorStateList backgroundColor, float radius,
            float elevation, float maxElevation);

    void setRadius(CardViewDelegate cardView, float radius);

    float getRadius(CardViewDelegate cardView);

    void setElevation(CardViewDelegate cardView, float elevation);

    float getElevation(CardViewDelegate cardView);

    void setMaxElevation(CardViewDelegate cardView, float maxElevation);

    float getMaxElevation(CardViewDelegate cardView);

    /** Minimum width or height of the card (see u). */
    float d(CardViewDelegate cardView);

    /** Minimum width or height of the card (see d). */
    float u(CardViewDelegate cardView);

    void updatePadding(CardViewDelegate cardView);

    /** Called when the compat-padding or corner-overlap flag changed (see t). */
    void h(CardViewDelegate cardView);

    /** Called when the compat-padding or corner-overlap flag changed (see h). */
    void t(CardViewDelegate cardView);

    void setBackgroundColor(CardViewDelegate cardView, ColorStateList color);

    ColorStateList getBackgroundColor(CardViewDelegate cardView);
}
