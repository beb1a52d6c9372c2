package util;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Text helpers shared by the screens. A StringBuilder argument is the start of the text: the value
 * is appended to it and the result is used.
 */
public final class TextHelper {
    public static String getText(TextInputEditText input) {
        return input.getText() == null ? "" : input.getText().toString().trim();
    }

    public static void setText(StringBuilder prefix, String value, TextInputEditText input) {
        input.setText(concat(value, prefix));
    }

    public static void setDropdownText(StringBuilder prefix, String value, AutoCompleteTextView dropdown, boolean filter) {
        dropdown.setText(concat(value, prefix), filter);
    }

    public static String concat(String value, StringBuilder prefix) {
        return prefix.append(value).toString();
    }
}
