package timing;

import java.util.concurrent.TimeUnit;

/**
 * Times a request: the wall-clock moment it started, in microseconds, and the microseconds that have
 * passed since, measured on the monotonic clock. A new stopwatch counts from its creation until
 * start is called.
 */
public final class Stopwatch {
    public long startTime;
    private long startNanos;

    public Stopwatch() {
        start();
    }

    public void start() {
        // The wall clock can jump, so it only stamps the start, and elapsed time uses nanoTime.
        startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        startNanos = System.nanoTime();
    }

    public long elapsedMicros() {
        // Truncates: 1,999 ns gives 1 µs.
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime() - startNanos);
    }
}
