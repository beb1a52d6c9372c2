package net.ixredor;

import java.io.IOException;
import java.io.InputStream;

import util.TextHelper;

import app.counter.model.NetworkRequestMetrics;

import timing.Stopwatch;

/**
 * A response body that counts the bytes read from it. When it ends or is closed, the byte count and
 * the time to response end are recorded and the metric is sent; a read failure sends it as failed.
 */
public final class InstrumentedInputStream extends InputStream {
    private final InputStream in;
    private final NetworkRequestMetrics metrics;
    private final Stopwatch timer;
    private long bytes;

    public InstrumentedInputStream(InputStream in, NetworkRequestMetrics metrics, Stopwatch timer) {
        this.in = in;
        this.metrics = metrics;
        this.timer = timer;
    }

    @Override
    public int read() throws IOException {
        try {
            int b = in.read();
            // read() returns a byte from 0 to 255 or -1, so each byte counts as 1 and -1 ends the
            // metric.
            count(b == -1 ? -1 : 1);
            return b;
        } catch (IOException e) {
            // The same metrics object is passed twice, so the time and the client error land on
            // the one metric sent.
            TextHelper.finishOnError(timer, metrics, metrics);
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            int n = in.read(buffer, offset, length);
            // n is -1 at end of stream and otherwise the bytes read; 0 adds nothing.
            count(n);
            return n;
        } catch (IOException e) {
            TextHelper.finishOnError(timer, metrics, metrics);
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        try {
            // A failed close sends the metric as failed and never reaches finish.
            in.close();
        } catch (IOException e) {
            TextHelper.finishOnError(timer, metrics, metrics);
            throw e;
        }
        // Closing before the end also sends the metric, with the bytes read so far.
        finish();
    }

    private void count(int n) {
        if (n == -1) {
            finish();
        } else {
            bytes += n;
        }
    }

    private void finish() {
        metrics.setResponseContentLength(bytes);
        metrics.setTimeToResponseEnd(timer.elapsedMicros());
        metrics.send();
    }
}
