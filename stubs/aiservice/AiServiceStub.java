// Stand-in for the AI service: a small HTTP server on loopback that answers each prompt with a text
// made from that prompt. Started by the app's start command and by the tests.
package aiservice;

import android.content.Context;

import com.coursecreator.ai.R;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class AiServiceStub {
    private static HttpServer server;

    /**
     * Serves the address that the app's ai_service_url setting names, once per process.
     */
    public static synchronized void start(Context context) throws IOException {
        if (server != null) {
            return;
        }
        URL url = new URL(context.getString(R.string.ai_service_url));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            String prompt;
            try (InputStream in = exchange.getRequestBody()) {
                prompt = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            }
            int code = prompt.isEmpty() ? 400 : 200;
            byte[] body = (code == 200 ? answer(prompt) : "empty prompt").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(code, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /**
     * An answer that takes up each part of the prompt in turn.
     */
    static String answer(String prompt) {
        StringBuilder text = new StringBuilder("Here is what you asked for.\n");
        for (String part : prompt.split("\\s*&\\s*")) {
            if (part.isEmpty()) {
                continue;
            }
            text.append("\n- ").append(part.substring(0, 1).toUpperCase()).append(part.substring(1)).append('.');
        }
        return text.toString();
    }
}
