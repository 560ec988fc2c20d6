/*
 * Posts a batch of events as one request body on an AsyncTask background thread, then reports the
 * outcome. execute takes the body string, the URL string and the list of events. postEvents
 * returns true only for HTTP 200, and onPostExecute hands that result plus the list to
 * EventsSenderListener.
 */
package com.ironsource.c;

import android.os.AsyncTask;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class EventsSender extends AsyncTask {

    /**
     * Used for both connect and read, so a stalled server fails the send after 15 seconds at each
     * stage.
     */
    private final int timeout = 15 * 1000;
    private final String requestMethod = "POST";
    private final String charset = "UTF-8";
    private final String contentTypeHeader = "Content-Type";
    private final String contentType = "application/json";

    private EventsSenderListener listener;
    private ArrayList events;

    public EventsSender(EventsSenderListener listener) {
        this.listener = listener;
    }

    public  EventsSender() {
    }

    // args: [0] request body, [1] target URL, [2] the events being sent
    protected Boolean postEvents(Object... args) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL((String) args[1]);

            // Kept so notifyResult can return the same list. If the URL is malformed this line is
            // never reached and events stays null.
            events = (ArrayList)args[2];

            connection = (HttpURLConnection) url.openConnection();

            connection.setReadTimeout(timeout);
            connection.setConnectTimeout(timeout);
            connection.setRequestMethod(requestMethod);
            connection.setRequestProperty(contentTypeHeader, contentType);
            connection.setDoInput(true);
            connection.setDoOutput(true);

            OutputStream out = connection.getOutputStream();

            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, charset));
            writer.write((String) args[0]);
            writer.flush();
            // The body is written as UTF-8 and the streams are closed before reading the response
            // code.
            writer.close();
            out.close();

            int responseCode = connection.getResponseCode();
            // Any other status counts as failure, including other 2xx codes such as 204.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return false;
            }

        } catch (Exception e) {
            // Any exception counts as failure, whether a bad URL, a wrong argument type, a timeout
            // or an I/O error; finally disconnects in every path.
            return false;
        } finally {
            if (connection != null) connection.disconnect();
        }
        return true;
    }

    protected void notifyResult(Boolean result) {
        // The no-argument constructor leaves listener null, so the result is dropped.
        if (listener != null) {
            listener.onEventsSenderResult(events, result);
        }
    }

    @Override
    protected Object doInBackground(Object[] args) {
        return postEvents(args);
    }

    @Override
    protected void onPostExecute(Object result) {
        notifyResult((Boolean)result);
    }
}
