package net.ixredor;

import java.io.IOException;
import java.io.OutputStream;

import util.TextHelper;

import app.counter.model.NetworkRequestMetrics;

import timing.Stopwatch;

/**
 * A request body that counts the bytes written to it. Closing it records the byte count and the
 * time to request end; the metric is sent later, with the response. A write failure sends it as
 * failed.
 */
public final class InstrumentedOutputStream extends OutputStream {
    private final OutputStream out;
    private final NetworkRequestMetrics metrics;
    private final Stopwatch timer;
    private long bytes;

    public InstrumentedOutputStream(OutputStream out, NetworkRequestMetrics metrics, Stopwatch timer) {
        this.out = out;
        this.metrics = metrics;
        this.timer = timer;
    }

    @Override
    public void write(int b) throws IOException {
        try {
            out.write(b);
            bytes++;
        } catch (IOException e) {
            // The metrics object is both timed and sent, so a failure marks and sends this one
            // metric.
            TextHelper.finishOnError(timer, metrics, metrics);
            throw e;
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        try {
            out.write(buffer, offset, length);
            // This counts the length asked for, since the wrapped write either takes all of it or
            // throws.
            bytes += length;
        } catch (IOException e) {
            TextHelper.finishOnError(timer, metrics, metrics);
            throw e;
        }
    }

    @Override
    public void flush() throws IOException {
        try {
            // A failed flush also sends the metric as failed.
            out.flush();
        } catch (IOException e) {
            TextHelper.finishOnError(timer, metrics, metrics);
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        // Recorded before the close, so the count and time are kept even when the close throws.
        metrics.setRequestBytes(bytes);
        metrics.setTimeToRequestEnd(timer.elapsedMicros());
        try {
            out.close();
        } catch (IOException e) {
            // The request-end values set above are sent along with the failure.
            TextHelper.finishOnError(timer, metrics, metrics);
            throw e;
        }
    }
}
