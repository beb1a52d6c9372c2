/*
 * Tests InstrumentedHttpConnection against a loopback HttpServer on a free port. Each connection
 * wraps a real HttpURLConnection with its own Stopwatch and NetworkRequestMetrics.
 * MetricsTransport.sent is a static list shared by all tests and cleared before each one. sentOnce
 * then asserts that exactly one MetricsData was sent. The last test goes through the app's answer
 * screen and AIRespActivity.request to the service URL.
 */
package net.ixredor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.coursecreator.ai.AppDriver;
import com.coursecreator.ai.R;
import com.lib.main.google.activity.AIRespActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.counter.model.NetworkRequestMetrics;
import perf.MetricsTransport;
import records.MetricsData;
import timing.Stopwatch;

/**
 * Requests through InstrumentedHttpConnection to a loopback server: each leaves exactly one sent
 * metric with what the request did.
 */
@RunWith(RobolectricTestRunner.class)
public class InstrumentedHttpConnectionTest {
    private HttpServer server;

    @Before
    public void serve() throws IOException {
        // The list is static and outlives each test, so without this clear the counts would mix
        // metrics from earlier tests.
        MetricsTransport.sent.clear();
        // Port 0 lets the system choose a free port, and open() reads it back from getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // "/echo" answers 200 with the request body (or "hello"), "/missing" answers 404.
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            boolean missing = exchange.getRequestURI().getPath().equals("/missing");
            // Any path other than "/missing" behaves like "/echo". An empty request body, as in a
            // GET, is answered with "hello".
            body = missing ? "missing".getBytes() : body.length == 0 ? "hello".getBytes() : body;
            exchange.getResponseHeaders().set("Content-Type", "text/plain");
            // The exact length is declared, so "hello" counts as 5 response bytes and "missing" as
            // 7. The assertions below check those numbers.
            exchange.sendResponseHeaders(missing ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private InstrumentedHttpConnection open(String path) throws IOException {
        URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + path);
        // A fresh Stopwatch and NetworkRequestMetrics for each connection means no timing or
        // counts carry over from another request.
        return new InstrumentedHttpConnection((HttpURLConnection) url.openConnection(), new Stopwatch(), new NetworkRequestMetrics());
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The only metric sent so far. */
    private static MetricsData sentOnce() {
        // Requiring exactly one entry catches a metric sent twice, for example once at the
        // response code and again at stream end.
        assertEquals(1, MetricsTransport.sent.size());
        return MetricsTransport.sent.get(0);
    }

    private static void assertTimed(MetricsData metric) {
        assertTrue(metric.requestStartTime > 0);
        assertTrue(metric.timeToResponseStart >= 0);
        // Response end can never come before response start, and both are measured from the
        // request start.
        assertTrue(metric.timeToResponseEnd >= metric.timeToResponseStart);
    }

    @Test
    public void getAndPostRecordTheRequestAndSendOnce() throws IOException {
        InstrumentedHttpConnection get = open("/echo");
        assertEquals(200, get.getResponseCode());
        // The "text/plain" content comes back as a stream here, and reading all of it gives the 5
        // counted bytes.
        assertEquals("hello", read((InputStream) get.getContent()));
        MetricsData metric = sentOnce();
        assertEquals(get.connection.getURL().toString(), metric.url);
        assertEquals("GET", metric.method);
        assertEquals(200, (int) metric.responseCode);
        assertEquals("text/plain", metric.contentType);
        assertEquals(5, (long) metric.responseBytes);
        // A GET sends no body, so requestBytes stays null rather than 0.
        assertNull(metric.requestBytes);
        assertFalse(metric.clientError);
        assertTimed(metric);

        // This clear keeps the GET's metric out of the count for the POST below.
        MetricsTransport.sent.clear();
        InstrumentedHttpConnection post = open("/echo");
        post.connection.setRequestMethod("POST");
        post.connection.setDoOutput(true);
        post.connect();
        // Closing the output stream ends the request body, so the request is finished before the
        // response starts (checked below).
        try (OutputStream out = post.getOutputStream()) {
            out.write("abc".getBytes());
        }
        assertEquals(200, post.getResponseCode());
        InputStream body = post.getInputStream();
        assertEquals("abc", read(body));
        // read already closed this stream, so this second close must not send a second metric.
        body.close();
        metric = sentOnce();
        assertEquals("POST", metric.method);
        assertEquals(3, (long) metric.requestBytes);
        assertEquals(3, (long) metric.responseBytes);
        assertTrue(metric.timeToRequestEnd <= metric.timeToResponseStart);
        assertTimed(metric);
    }

    @Test
    public void aFailedConnectionRecordsTheErrorAndSendsOnce() throws IOException {
        InstrumentedHttpConnection connection = open("/echo");
        // The server is stopped before any call, so getResponseCode cannot connect.
        server.stop(0);
        // Both calls throw, but sentOnce below demands a single metric, so a repeated failure must
        // not send another.
        for (int i = 0; i < 2; i++) {
            try {
                connection.getResponseCode();
                fail();
            } catch (IOException expected) {
                // the failure reaches the caller
            }
        }
        MetricsData metric = sentOnce();
        assertTrue(metric.clientError);
        // No response arrived, so there is no code, yet the response-end time is still recorded.
        assertNull(metric.responseCode);
        assertTrue(metric.timeToResponseEnd >= 0);
    }

    @Test
    public void theErrorStreamIsCounted() throws IOException {
        InstrumentedHttpConnection connection = open("/missing");
        // The error stream is asked for without any earlier call, and the result must be the
        // counting wrapper.
        InputStream error = connection.getErrorStream();
        assertTrue(error instanceof InstrumentedInputStream);
        assertEquals("missing", read(error));
        MetricsData metric = sentOnce();
        assertEquals(404, (int) metric.responseCode);
        assertEquals(7, (long) metric.responseBytes);
        // A 404 answer is an HTTP response, not a client error. clientError is set only when the
        // request itself fails, as in the test above.
        assertFalse(metric.clientError);
    }

    @Test
    public void eachAnswerLeavesOneSentMetric() throws Exception {
        AppDriver app = AppDriver.open("Dream Interpreter").fill("eTextYourDream", "flying over a city").write();
        assertTrue(app.answer(), app.answer().contains("flying over a city"));
        MetricsData metric = sentOnce();
        // The metric carries the service URL from the app's resources, so the app's answer request
        // went through the instrumented connection.
        assertEquals(app.screen.getString(R.string.ai_service_url), metric.url);
        assertEquals("POST", metric.method);
        assertEquals(200, (int) metric.responseCode);
        // The request size is the UTF-8 byte count of the prompt, so non-ASCII input would count
        // more bytes than characters.
        assertEquals(metric.requestBytes, (Long) (long) app.prompt().getBytes(StandardCharsets.UTF_8).length);

        MetricsTransport.sent.clear();
        try {
            AIRespActivity.request(RuntimeEnvironment.getApplication().getString(R.string.ai_service_url), "");
            fail();
        } catch (IOException e) {
            // An empty prompt gets a 400 from the service, which request turns into an IOException
            // carrying the code and body.
            assertEquals("HTTP 400 empty prompt", e.getMessage());
        }
        // A failed HTTP status still leaves exactly one metric, with its 400 code.
        assertEquals(400, (int) sentOnce().responseCode);
    }
}
