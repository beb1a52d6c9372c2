package app.cardview.impl;

/**
 * The card a CardViewImpl works on.
 */
public interface CardViewDelegate {
}
