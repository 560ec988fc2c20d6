/*
 * Runs the events sender against a local HTTP server, then checks the request body it posted and
 * the result it handed back. send starts the server and builds a one-event batch and a callback.
 * It waits for the background work with get() and idles the main looper so that callbacks posted
 * there run before the asserts. Each test calls send once with the status the server should
 * answer.
 */
package com.ironsource.c;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventsSenderTest {

    private String received;
    private final List<Object> results = new ArrayList<>();

    private void send(int status) throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            // A response length of -1 means the response has no body, only the status.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        try {
            EventData event = new EventData(7, null);
            event.putData("id", 1);
            ArrayList<EventData> events = new ArrayList<>(List.of(event));
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/events";
            // The callback adds true only if it receives this very list instance and a true
            // result. A copied batch and a failed send both show up as false.
            new EventsSender((data, result) -> results.add(data == events && result))
                    .execute(event.toJsonString(), url, events).get();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Stopping in finally frees the port even when the sender or the looper throws.
            server.stop(0);
        }
    }

    @Test
    public void http200ReportsTrueWithTheBatch() throws Exception {
        send(200);
        assertEquals("{\"id\":1}", received);
        assertEquals(List.of(true), results);
    }

    @Test
    public void otherStatusReportsFalse() throws Exception {
        // 204 is also a 2xx status, yet the expected result is false, so only 200 counts as
        // success.
        send(204);
        assertEquals(List.of(false), results);
    }
}
