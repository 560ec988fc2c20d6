/*
 * Holds one event's id, timestamp and JSON payload. Both constructors swap a null payload for an
 * empty JSONObject, so later calls never meet a null. getData hands out the same object, so edits
 * made through it show up in toJsonString.
 */
package com.ironsource.c;

import org.json.JSONException;
import org.json.JSONObject;

public class EventData {

    private int eventId = -1;
    private long timestamp = -1;
    private JSONObject data;

    public EventData(int eventId, long timestamp, JSONObject data) {
        this.eventId = eventId;
        this.timestamp = timestamp;

        if (data == null) {
            this.data = new JSONObject();
        } else {
            this.data = data;
        }
    }

    public EventData(int eventId, JSONObject data) {
        this.eventId = eventId;
        // Stamps the current wall-clock time in milliseconds since the epoch.
        this.timestamp = System.currentTimeMillis();

        if (data == null) {
            this.data = new JSONObject();
        } else {
            this.data = data;
        }
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    /**
     * A value the JSON object rejects, such as a NaN number, is printed and dropped; the event
     * keeps its other keys.
     */
    public void putData(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Serializes only the payload; the id and timestamp are not included.
     */
    public String toJsonString() {
        return data.toString();
    }

    public JSONObject getData() {
        return this.data;
    }
}
