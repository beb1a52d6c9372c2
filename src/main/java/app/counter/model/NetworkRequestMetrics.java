/*
 * Builds up one request's metric through setters and hands the built message to MetricsTransport
 * on the first send. Each setter goes through write, which calls prepareForWrite on the builder
 * before a field of its message changes. The sent flag makes send run at most once, so a request's
 * metric goes out a single time even when send is reached more than once.
 */
package app.counter.model;

import messages.MetricsMessageBuilder;

import perf.MetricsTransport;

import records.MetricsData;

/**
 * Collects one request's metric and sends it to the performance-monitoring service once; a second
 * send does nothing.
 */
public final class NetworkRequestMetrics {
    public final MetricsMessageBuilder messageBuilder = new MetricsMessageBuilder();
    private boolean sent;

    private MetricsData write() {
        messageBuilder.prepareForWrite();
        return messageBuilder.message;
    }

    public void setUrl(String url) {
        write().url = url;
    }

    public void setRequestMethod(String method) {
        write().method = method;
    }

    public void setRequestStartTime(long micros) {
        write().requestStartTime = micros;
    }

    public void setRequestBytes(long bytes) {
        write().requestBytes = bytes;
    }

    public void setTimeToRequestEnd(long micros) {
        write().timeToRequestEnd = micros;
    }

    public void setResponseCode(int code) {
        write().responseCode = code;
    }

    /**
     * Reads the message directly, without prepareForWrite; a response code that was never set is
     * null, so this tells whether one has been recorded.
     */
    public boolean hasResponseCode() {
        return messageBuilder.message.responseCode != null;
    }

    public void setContentType(String contentType) {
        write().contentType = contentType;
    }

    public void setResponseContentLength(long bytes) {
        write().responseBytes = bytes;
    }

    public void setTimeToResponseEnd(long micros) {
        write().timeToResponseEnd = micros;
    }

    public void setClientError() {
        write().clientError = true;
    }

    public void send() {
        if (sent) {
            return;
        }
        // Set before the transport call, so even if MetricsTransport.send throws, a later send
        // returns at once and does not retry.
        sent = true;
        MetricsTransport.send(messageBuilder.build());
    }
}
