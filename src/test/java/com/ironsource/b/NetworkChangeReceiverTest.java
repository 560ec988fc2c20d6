/*
 * Sends the connectivity receiver a series of broadcasts while changing the shadowed active
 * network. It then checks that the listener hears only changes of connected state, not every
 * broadcast. Each state the receiver reports is appended to seen through the method reference.
 */
package com.ironsource.b;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

    @Test
    public void callsListenerOnlyWhenStateFlips() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        List<Boolean> seen = new ArrayList<>();
        // seen::add collects each state the receiver passes to its listener, in order.
        NetworkChangeReceiver receiver = new NetworkChangeReceiver(context, seen::add);
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("networkInfo", 1);

        receiver.onReceive(context, intent);
        shadowOf(manager).setActiveNetworkInfo(null);
        receiver.onReceive(context, new Intent());
        receiver.onReceive(context, intent);
        // This broadcast has the same intent and the same null network as the one before it. The
        // final assertion holds exactly one false, so this repeat adds nothing.
        receiver.onReceive(context, intent);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        receiver.onReceive(context, intent);

        // false is reported once after the network goes away and true once after Wi-Fi connects.
        // The broadcasts sent while the state stays the same add no entries.
        assertEquals(List.of(false, true), seen);
    }
}
