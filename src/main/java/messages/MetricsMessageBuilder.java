package messages;

import records.MetricsData;

/**
 * Holds the metric being written. Once built, the metric is handed on unchanged: the next write
 * goes to a fresh copy.
 */
public final class MetricsMessageBuilder {
    public MetricsData message = new MetricsData();
    private boolean built;

    /**
     * Called before each write to message.
     */
    public void prepareForWrite() {
        // Copying only after build keeps the handed-on metric unchanged while later writes go to
        // the copy.
        if (built) {
            message = message.copy();
            built = false;
        }
    }

    public MetricsData build() {
        built = true;
        return message;
    }
}
