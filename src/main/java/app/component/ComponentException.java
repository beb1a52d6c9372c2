/*
 * Checked exception that pairs a message, and optionally a cause, with an int code that callers
 * read from the final code field.
 */
package app.component;

/**
 * Exception carrying a numeric error code.
 */
public class ComponentException extends Exception {
    public final int code;

    public ComponentException(String message, int code) {
        super(message);
        this.code = code;
    }

    public ComponentException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
