// Stand-in for the performance-monitoring service that uploads the request metrics: it logs each
// metric it receives to Logcat and keeps it in sent, so a test can read what was sent.
package perf;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import records.MetricsData;

public final class MetricsTransport {
    public static final List<MetricsData> sent = new CopyOnWriteArrayList<>();

    public static void send(MetricsData metric) {
        sent.add(metric);
        Log.i("MetricsTransport", "sent " + metric);
    }
}
