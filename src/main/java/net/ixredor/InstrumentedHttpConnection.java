/*
 * Wraps an HttpURLConnection and records request and response details into a NetworkRequestMetrics
 * entry as calls pass through. The first call that touches the connection starts the Stopwatch and
 * stores the request start time. A value of -1 in connectStartTime and responseStartTime marks a
 * timestamp not yet taken, so each is set once. Returned streams are wrapped with the same metrics
 * and timer. On an IOException the entry goes to TextHelper.finishOnError before the exception is
 * rethrown.
 */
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

public final class InstrumentedHttpConnection {
    public static final Logger logger = Logger.getInstance();
    public final HttpURLConnection connection;
    public long connectStartTime = -1;
    public final NetworkRequestMetrics metrics;
    public long responseStartTime = -1;
    public final Stopwatch timer;

    /**
     * The URL is recorded at construction, before any request is made.
     */
    public InstrumentedHttpConnection(HttpURLConnection connection, Stopwatch timer, NetworkRequestMetrics metrics) {
        this.connection = connection;
        this.metrics = metrics;
        this.timer = timer;
        metrics.setUrl(connection.getURL().toString());
    }

    public final void connect() throws IOException {
        // Shares the -1 check with recordRequestMethod, so whichever runs first starts the timer
        // and a second connect does not restart it.
        if (this.connectStartTime == -1) {
            timer.start();
            this.connectStartTime = timer.startTime;
            metrics.setRequestStartTime(timer.startTime);
        }
        try {
            this.connection.connect();
        } catch (IOException e) {
            // The metrics are finished first, then the same exception is passed on unchanged.
            TextHelper.finishOnError(timer, metrics, metrics);
            throw e;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // equals, hashCode and toString all delegate to the wrapped connection.
        return this.connection.equals(obj);
    }

    public final Object getContent() throws IOException {
        // The response code is stored before the content is fetched, so it is kept even when
        // getContent then fails.
        recordRequestMethod();
        metrics.setResponseCode(connection.getResponseCode());
        try {
            Object content = connection.getContent();
            // A stream result is returned wrapped and the entry is not sent here. Any other
            // content is already complete, so length, end time and send all happen at once.
            if (content instanceof InputStream) {
                metrics.setContentType(connection.getContentType());
                return new InstrumentedInputStream((InputStream) content, metrics, timer);
            }
            metrics.setContentType(connection.getContentType());
            metrics.setResponseContentLength(connection.getContentLength());
            metrics.setTimeToResponseEnd(timer.elapsedMicros());
            metrics.send();
            return content;
        } catch (IOException e) {
            TextHelper.finishOnError(timer, metrics, metrics);
            throw e;
        }
    }

    /**
     * Same flow as getContent, but the accepted classes are passed to
     * HttpURLConnection.getContent.
     */
    public final Object getContentWithTypes(Class[] classes) throws IOException {
        recordRequestMethod();
        metrics.setResponseCode(connection.getResponseCode());
        try {
            Object content = connection.getContent(classes);
            if (content instanceof InputStream) {
                metrics.setContentType(connection.getContentType());
                return new InstrumentedInputStream((InputStream) content, metrics, timer);
            }
            metrics.setContentType(connection.getContentType());
            metrics.setResponseContentLength(connection.getContentLength());
            metrics.setTimeToResponseEnd(timer.elapsedMicros());
            metrics.send();
            return content;
        } catch (IOException e) {
            TextHelper.finishOnError(timer, metrics, metrics);
            throw e;
        }
    }

    /**
     * Declares no IOException, so a failed response-code lookup is only logged and the error
     * stream is still fetched.
     */
    public final InputStream getErrorStream() {
        recordRequestMethod();
        try {
            metrics.setResponseCode(connection.getResponseCode());
        } catch (IOException e) {
            logger.error("IOException thrown trying to obtain the response code");
        }
        InputStream errorStream = connection.getErrorStream();
        // HttpURLConnection returns null when there is no error body; null is passed back
        // unwrapped.
        if (errorStream == null) {
            return errorStream;
        }
        return new InstrumentedInputStream(errorStream, metrics, this.timer);
    }

    public final InputStream getInputStream() throws IOException {
        recordRequestMethod();
        metrics.setResponseCode(connection.getResponseCode());
        metrics.setContentType(connection.getContentType());
        try {
            // Only a failure of getInputStream itself goes through finishOnError; the code and
            // content-type lookups above it throw directly.
            InputStream inputStream = connection.getInputStream();
            if (inputStream == null) {
                return inputStream;
            }
            return new InstrumentedInputStream(inputStream, metrics, timer);
        } catch (IOException e) {
            TextHelper.finishOnError(timer, metrics, metrics);
            throw e;
        }
    }

    /**
     * Wraps the request body stream. Unlike the read methods, it does not call
     * recordRequestMethod.
     */
    public final OutputStream getOutputStream() throws IOException {
        try {
            OutputStream outputStream = this.connection.getOutputStream();
            if (outputStream == null) {
                return outputStream;
            }
            return new InstrumentedOutputStream(outputStream, metrics, timer);
        } catch (IOException e) {
            TextHelper.finishOnError(timer, metrics, metrics);
            throw e;
        }
    }

    public final int getResponseCode() throws IOException {
        recordRequestMethod();
        // The response start is taken once, as timer.elapsedMicros(). It is written straight into
        // the metrics message after prepareForWrite.
        if (this.responseStartTime == -1) {
            long elapsedMicros = timer.elapsedMicros();
            this.responseStartTime = elapsedMicros;
            MetricsMessageBuilder builder = metrics.messageBuilder;
            builder.prepareForWrite();
            MetricsData.setResponseStartTime(builder.message, elapsedMicros);
        }
        try {
            int responseCode = this.connection.getResponseCode();
            metrics.setResponseCode(responseCode);
            return responseCode;
        } catch (IOException e) {
            TextHelper.finishOnError(timer, metrics, metrics);
            throw e;
        }
    }

    public final String getResponseMessage() throws IOException {
        recordRequestMethod();
        // Marks the response start the same way as getResponseCode. The code is recorded as well
        // as the message being returned.
        if (this.responseStartTime == -1) {
            long elapsedMicros = timer.elapsedMicros();
            this.responseStartTime = elapsedMicros;
            MetricsMessageBuilder builder = metrics.messageBuilder;
            builder.prepareForWrite();
            MetricsData.setResponseStartTime(builder.message, elapsedMicros);
        }
        try {
            String responseMessage = connection.getResponseMessage();
            metrics.setResponseCode(connection.getResponseCode());
            return responseMessage;
        } catch (IOException e) {
            TextHelper.finishOnError(timer, metrics, metrics);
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
            timer.start();
            this.connectStartTime = timer.startTime;
            this.metrics.setRequestStartTime(timer.startTime);
        }
        // HttpURLConnection.getRequestMethod defaults to GET, so this fallback applies only if it
        // returns null; doOutput then selects POST.
        String requestMethod = connection.getRequestMethod();
        if (requestMethod == null) {
            if (connection.getDoOutput()) {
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
