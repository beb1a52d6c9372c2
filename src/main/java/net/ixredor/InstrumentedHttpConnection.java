package net.ixredor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import util.TextHelper;

import logging.Logger;

import messages.MetricsMessageBuilder;

import records.MetricsData;

import app.counter.model.NetworkRequestMetrics;

import timing.Stopwatch;

/**
 * Wraps an HttpURLConnection and records timing, request method, response code, content type and
 * length into one NetworkRequestMetrics. A value of -1 in either start-time field means that
 * moment has not been recorded yet.
 */
public final class InstrumentedHttpConnection {
    public static final Logger logger = Logger.getInstance();
    public final HttpURLConnection connection;
    public long connectStartTime = -1;
    public final NetworkRequestMetrics metrics;
    public long responseStartTime = -1;
    public final Stopwatch timer;

    public InstrumentedHttpConnection(HttpURLConnection httpURLConnection, Stopwatch timer, NetworkRequestMetrics metrics) {
        this.connection = httpURLConnection;
        this.metrics = metrics;
        this.timer = timer;
        // The URL is captured at construction, so it is recorded even if no later call succeeds.
        metrics.setUrl(httpURLConnection.getURL().toString());
    }

    public final void connect() throws IOException {
        Stopwatch stopwatch = this.timer;
        NetworkRequestMetrics metrics = this.metrics;
        // The timer is started only on the first call. Later calls, including those through
        // recordRequestMethod, keep the original start.
        if (this.connectStartTime == -1) {
            stopwatch.start();
            this.connectStartTime = stopwatch.startTime;
            metrics.setRequestStartTime(stopwatch.startTime);
        }
        try {
            this.connection.connect();
        } catch (IOException e) {
            // The failure is recorded before the exception is rethrown, so the caller still sees
            // the original IOException.
            TextHelper.finishOnError(stopwatch, metrics, metrics);
            throw e;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Delegates straight to the wrapped connection, as hashCode and toString do.
        return this.connection.equals(obj);
    }

    public final Object getContent() throws IOException {
        Stopwatch stopwatch = this.timer;
        HttpURLConnection httpURLConnection = this.connection;
        // Ensures the timer is running and the method is recorded before getResponseCode may open
        // the connection.
        recordRequestMethod();
        int responseCode = httpURLConnection.getResponseCode();
        NetworkRequestMetrics metrics = this.metrics;
        metrics.setResponseCode(responseCode);
        try {
            Object content = httpURLConnection.getContent();
            // A stream result is wrapped and handed the metrics and timer, and send is not called
            // here. Any other content is complete at this point, so its length and end time are
            // recorded and sent at once.
            if (content instanceof InputStream) {
                String contentType = httpURLConnection.getContentType();
                metrics.setContentType(contentType);
                return new InstrumentedInputStream((InputStream) content, metrics, stopwatch);
            }
            String contentType2 = httpURLConnection.getContentType();
            metrics.setContentType(contentType2);
            int contentLength = httpURLConnection.getContentLength();
            metrics.setResponseContentLength(contentLength);
            long elapsedMicros = stopwatch.elapsedMicros();
            metrics.setTimeToResponseEnd(elapsedMicros);
            metrics.send();
            return content;
        } catch (IOException e) {
            TextHelper.finishOnError(stopwatch, metrics, metrics);
            throw e;
        }
    }

    /**
     * Same flow as getContent, with the caller's preferred content classes passed through.
     */
    public final Object getContentWithTypes(Class[] clsArr) throws IOException {
        Stopwatch stopwatch = this.timer;
        HttpURLConnection httpURLConnection = this.connection;
        recordRequestMethod();
        int responseCode = httpURLConnection.getResponseCode();
        NetworkRequestMetrics metrics = this.metrics;
        metrics.setResponseCode(responseCode);
        try {
            Object content = httpURLConnection.getContent(clsArr);
            if (content instanceof InputStream) {
                String contentType = httpURLConnection.getContentType();
                metrics.setContentType(contentType);
                return new InstrumentedInputStream((InputStream) content, metrics, stopwatch);
            }
            String contentType2 = httpURLConnection.getContentType();
            metrics.setContentType(contentType2);
            int contentLength = httpURLConnection.getContentLength();
            metrics.setResponseContentLength(contentLength);
            long elapsedMicros = stopwatch.elapsedMicros();
            metrics.setTimeToResponseEnd(elapsedMicros);
            metrics.send();
            return content;
        } catch (IOException e) {
            TextHelper.finishOnError(stopwatch, metrics, metrics);
            throw e;
        }
    }

    /**
     * HttpURLConnection.getErrorStream declares no IOException, so a failure to read the response
     * code is logged rather than rethrown.
     */
    public final InputStream getErrorStream() {
        HttpURLConnection httpURLConnection = this.connection;
        NetworkRequestMetrics metrics = this.metrics;
        recordRequestMethod();
        try {
            metrics.setResponseCode(httpURLConnection.getResponseCode());
        } catch (IOException e) {
            Logger logger2 = logger;
            logger2.error("IOException thrown trying to obtain the response code");
        }
        InputStream errorStream = httpURLConnection.getErrorStream();
        // A null error stream is returned unwrapped; there is nothing to instrument.
        if (errorStream == null) {
            return errorStream;
        }
        return new InstrumentedInputStream(errorStream, metrics, this.timer);
    }

    public final InputStream getInputStream() throws IOException {
        Stopwatch stopwatch = this.timer;
        HttpURLConnection httpURLConnection = this.connection;
        recordRequestMethod();
        int responseCode = httpURLConnection.getResponseCode();
        NetworkRequestMetrics metrics = this.metrics;
        metrics.setResponseCode(responseCode);
        String contentType = httpURLConnection.getContentType();
        metrics.setContentType(contentType);
        // Only a failure of getInputStream itself reaches finishOnError below. The response code
        // and content type are recorded before the try block.
        try {
            InputStream inputStream = httpURLConnection.getInputStream();
            if (inputStream == null) {
                return inputStream;
            }
            return new InstrumentedInputStream(inputStream, metrics, stopwatch);
        } catch (IOException e) {
            TextHelper.finishOnError(stopwatch, metrics, metrics);
            throw e;
        }
    }

    public final OutputStream getOutputStream() throws IOException {
        Stopwatch stopwatch = this.timer;
        NetworkRequestMetrics metrics = this.metrics;
        try {
            // Does not call recordRequestMethod or start the timer. The timer is passed to the
            // wrapper in whatever state it is in.
            OutputStream outputStream = this.connection.getOutputStream();
            if (outputStream == null) {
                return outputStream;
            }
            return new InstrumentedOutputStream(outputStream, metrics, stopwatch);
        } catch (IOException e) {
            TextHelper.finishOnError(stopwatch, metrics, metrics);
            throw e;
        }
    }

    public final int getResponseCode() throws IOException {
        recordRequestMethod();
        long j = this.responseStartTime;
        Stopwatch stopwatch = this.timer;
        NetworkRequestMetrics metrics = this.metrics;
        // The response start is stored once, as microseconds elapsed since the timer started.
        // Later calls to this method or to getResponseMessage keep the first value.
        if (j == -1) {
            long elapsedMicros = stopwatch.elapsedMicros();
            this.responseStartTime = elapsedMicros;
            MetricsMessageBuilder builder = metrics.messageBuilder;
            // The builder is prepared before its message is written directly.
            builder.prepareForWrite();
            MetricsData.setResponseStartTime((MetricsData) builder.message, elapsedMicros);
        }
        try {
            int responseCode = this.connection.getResponseCode();
            metrics.setResponseCode(responseCode);
            return responseCode;
        } catch (IOException e) {
            TextHelper.finishOnError(stopwatch, metrics, metrics);
            throw e;
        }
    }

    public final String getResponseMessage() throws IOException {
        HttpURLConnection httpURLConnection = this.connection;
        recordRequestMethod();
        long j = this.responseStartTime;
        Stopwatch stopwatch = this.timer;
        NetworkRequestMetrics metrics = this.metrics;
        if (j == -1) {
            long elapsedMicros = stopwatch.elapsedMicros();
            this.responseStartTime = elapsedMicros;
            MetricsMessageBuilder builder = metrics.messageBuilder;
            builder.prepareForWrite();
            MetricsData.setResponseStartTime((MetricsData) builder.message, elapsedMicros);
        }
        try {
            String responseMessage = httpURLConnection.getResponseMessage();
            // The response code is recorded alongside the message, so callers that only read the
            // message still report it.
            metrics.setResponseCode(httpURLConnection.getResponseCode());
            return responseMessage;
        } catch (IOException e) {
            TextHelper.finishOnError(stopwatch, metrics, metrics);
            throw e;
        }
    }

    @Override
    public final int hashCode() {
        return this.connection.hashCode();
    }

    // Starts the timer on first use, then records the HTTP method (POST when output is enabled, else GET by default).
    public final void recordRequestMethod() {
        if (this.connectStartTime == -1) {
            Stopwatch stopwatch = this.timer;
            stopwatch.start();
            this.connectStartTime = stopwatch.startTime;
            this.metrics.setRequestStartTime(stopwatch.startTime);
        }
        HttpURLConnection httpURLConnection = this.connection;
        // A null method falls back by doOutput: POST when output is enabled, otherwise GET.
        String requestMethod = httpURLConnection.getRequestMethod();
        if (requestMethod == null) {
            if (httpURLConnection.getDoOutput()) {
                requestMethod = "POST";
            } else {
                requestMethod = "GET";
            }
        }
        this.metrics.setRequestMethod(requestMethod);
    }

    @Override
    public final String toString() {
        return this.connection.toString();
    }
}
