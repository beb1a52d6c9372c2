package util;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputEditText;

import app.counter.model.NetworkRequestMetrics;

import timing.Stopwatch;

/**
 * Text helpers shared by the screens. A StringBuilder argument is the start of the text: the value
 * is appended to it and the result is used.
 */
public final class TextHelper {
    public static String getText(TextInputEditText input) {
        // A null Editable reads as empty; otherwise surrounding whitespace is trimmed.
        return input.getText() == null ? "" : input.getText().toString().trim();
    }

    public static void setText(StringBuilder prefix, String value, TextInputEditText input) {
        input.setText(concat(value, prefix));
    }

    public static void setDropdownText(StringBuilder prefix, String value, AutoCompleteTextView dropdown, boolean filter) {
        dropdown.setText(concat(value, prefix), filter);
    }

    public static String concat(String value, StringBuilder prefix) {
        // The builder is changed in place, so reusing it keeps earlier appends.
        return prefix.append(value).toString();
    }

    /**
     * Finishes a failed request: records the time to response end on the first metrics and, when no
     * response code came, a client error on the second, then sends the second.
     */
    public static void finishOnError(Stopwatch timer, NetworkRequestMetrics timed, NetworkRequestMetrics metrics) {
        timed.setTimeToResponseEnd(timer.elapsedMicros());
        // A failure that comes after a response code arrived is not marked as a client error.
        if (!metrics.hasResponseCode()) {
            metrics.setClientError();
        }
        metrics.send();
    }
}
