package app.exception;

import app.component.ComponentException;

/**
 * Component exception that always carries the code 1.
 */
public class CodedException extends ComponentException {
    /**
     * Code 1 is fixed here; callers cannot choose a different code.
     */
    public CodedException(String message) {
        super(message, 1);
    }

    public CodedException(String message, Exception exception) {
        // The parent takes the code first in this overload, unlike the one-argument form.
        super(1, message, exception);
    }

}
