/*
 * Reads the prompt, type and subject from the launching intent and shows a waiting text. On a
 * background thread it posts the prompt to the URL in the ai_service_url string. The answer, or
 * the failure text, is then set on the main thread, and only a successful answer calls useQuota.
 * request wraps the connection with a new Stopwatch and NetworkRequestMetrics each time.
 */
package com.lib.main.google.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.coursecreator.ai.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.counter.model.NetworkRequestMetrics;

import net.ixredor.InstrumentedHttpConnection;

import quota.AiQuotaManager;

import timing.Stopwatch;

/**
 * The answer screen: asks the AI service for the answer to the prompt in the "msg" extra and shows
 * it, or the request's error. Each answer uses up one free request.
 */
public class AIRespActivity extends AppCompatActivity {
    public TextView answerText;
    public String prompt;
    public int type;
    public String subject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_resp);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.label_ai_answer);
        answerText = findViewById(R.id.txtAnswer);
        answerText.setText(R.string.label_waiting_answer);
        prompt = getIntent().getStringExtra("msg");
        type = getIntent().getIntExtra("type", 0);
        subject = getIntent().getStringExtra("subject");
        String serviceUrl = getString(R.string.ai_service_url);
        // Android forbids network work on the main thread, so the request runs here, and views are
        // touched only inside runOnUiThread.
        new Thread(() -> {
            try {
                String answer = request(serviceUrl, prompt);
                runOnUiThread(() -> {
                    answerText.setText(answer);
                    // Charged only after the answer is shown; the IOException path never reaches
                    // this line.
                    new AiQuotaManager(this).useQuota();
                });
            } catch (IOException e) {
                runOnUiThread(() -> answerText.setText(getString(R.string.label_request_failed, e.getMessage())));
            }
        }).start();
    }

    /**
     * Posts the prompt as plain text and returns the service's answer. The request is timed and its
     * metric is sent when the answer or the error has been read.
     */
    public static String request(String serviceUrl, String prompt) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(serviceUrl).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
        InstrumentedHttpConnection connection = new InstrumentedHttpConnection(http, new Stopwatch(), new NetworkRequestMetrics());
        // connect is called before the body is written, and getResponseCode then finishes the
        // write and reads the status.
        connection.connect();
        try (OutputStream out = connection.getOutputStream()) {
            out.write(prompt.getBytes(StandardCharsets.UTF_8));
        }
        int code = connection.getResponseCode();
        // Any status other than 200 counts as a failure, including other 2xx codes such as 201.
        if (code != HttpURLConnection.HTTP_OK) {
            InputStream error = connection.getErrorStream();
            // The error body, when there is one, is added to the message that onCreate shows, for
            // example "HTTP 500 busy".
            throw new IOException("HTTP " + code + (error == null ? "" : " " + read(error)));
        }
        return read(connection.getInputStream());
    }

    private static String read(InputStream in) throws IOException {
        // Try-with-resources closes the stream whether reading succeeds or throws.
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            // The bytes are collected first and decoded once, so a multibyte UTF-8 character split
            // across two 4096-byte reads is still decoded whole.
            return bytes.toString("UTF-8");
        }
    }
}
