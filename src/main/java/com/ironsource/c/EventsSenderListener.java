/*
 * Callback receiving the list EventsSender posted and whether the server answered HTTP 200.
 */
package com.ironsource.c;

import java.util.ArrayList;

public interface EventsSenderListener {
    void onEventsSenderResult(ArrayList<EventData> data, boolean result);
}
