package app.image;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;

/** Test server on 127.0.0.1: /WxH answers a red W x H PNG, anything else 404. */
class ImageServer {
    private final HttpServer server;

    ImageServer() throws IOException {
        // Port 0 asks the system for a free port, which url reads back from the bound address; a
        // backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The leading slash is cut before splitting, so /6x4 gives [6, 4] while /missing gives
            // one part and takes the 404 branch.
            String[] size = exchange.getRequestURI().getPath().substring(1).split("x");
            if (size.length != 2) {
                // A length of -1 sends the reply with no body.
                exchange.sendResponseHeaders(404, -1);
            } else {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                Bitmap bitmap = Bitmap.createBitmap(Integer.parseInt(size[0]), Integer.parseInt(size[1]), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.RED);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
                // The exact PNG length goes out as the content length before the body is written.
                exchange.sendResponseHeaders(200, png.size());
                exchange.getResponseBody().write(png.toByteArray());
            }
            // Closing the exchange ends the response in both branches.
            exchange.close();
        });
        server.start();
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    void stop() {
        // A delay of 0 stops the server at once without waiting for open exchanges.
        server.stop(0);
    }
}
