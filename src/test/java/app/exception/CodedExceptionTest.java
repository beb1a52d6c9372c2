/*
 * Checks that both CodedException constructors keep the message and cause as any Throwable does,
 * and that code is 1 either way.
 */
package app.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class CodedExceptionTest {

    @Test
    public void keepsMessageCauseAndCodeOne() {
        CodedException plain = new CodedException("failed");
        assertEquals("failed", plain.getMessage());
        assertNull(plain.getCause());
        // Code is 1 even when no cause is given, so it does not come from the cause.
        assertEquals(1, plain.code);

        IllegalStateException cause = new IllegalStateException("inner");
        CodedException wrapped = new CodedException("outer", cause);
        assertEquals("outer", wrapped.getMessage());
        assertSame(cause, wrapped.getCause());
        assertEquals(1, wrapped.code);
    }
}
