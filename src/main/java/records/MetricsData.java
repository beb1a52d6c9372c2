package records;

import java.util.StringJoiner;

/**
 * One request's metric. A null field has not been recorded. Times are in microseconds: the request
 * start on the wall clock, the others counted from it.
 */
public final class MetricsData implements Cloneable {
    public String url;
    public String method;
    public Integer responseCode;
    public String contentType;
    public Long requestStartTime;
    public Long requestBytes;
    public Long timeToRequestEnd;
    public Long timeToResponseStart;
    public Long responseBytes;
    public Long timeToResponseEnd;
    public boolean clientError;

    /**
     * micros counts from the request start, like the other times.
     */
    public static void setResponseStartTime(MetricsData data, long micros) {
        data.timeToResponseStart = micros;
    }

    /**
     * A copy to write into once this metric has been handed on.
     */
    public MetricsData copy() {
        try {
            // The clone is shallow, but every field is a primitive or an immutable String, Integer
            // or Long, so the copy shares nothing writable.
            return (MetricsData) clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        StringJoiner text = new StringJoiner(", ", "{", "}");
        // Names and values alternate; a false clientError maps to null, so the flag prints only
        // when set.
        Object[] fields = {"url", url, "method", method, "responseCode", responseCode, "contentType", contentType,
                "requestStartTime", requestStartTime, "requestBytes", requestBytes, "timeToRequestEnd", timeToRequestEnd,
                "timeToResponseStart", timeToResponseStart, "responseBytes", responseBytes,
                "timeToResponseEnd", timeToResponseEnd, "clientError", clientError ? true : null};
        for (int i = 0; i < fields.length; i += 2) {
            // Null values are left out, e.g. {url=x, method=GET} for a metric with only those two
            // fields set.
            if (fields[i + 1] != null) {
                text.add(fields[i] + "=" + fields[i + 1]);
            }
        }
        return text.toString();
    }
}
