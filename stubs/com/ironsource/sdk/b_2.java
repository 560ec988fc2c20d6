// Stand-in for the ironSource SDK's ad builder (b_2): only what IronSourceAdapter calls.
package com.ironsource.sdk;

import com.ironsource.sdk.d.c_2;

public class b_2 {

    public b_2(String name, c_2 settings) {
    }

    /**
     * Marks the ad as a rewarded video; the stand-in treats both kinds alike.
     */
    public b_2 a() {
        return this;
    }

    /**
     * Builds the ad, not ready until a load.
     */
    public a_2 b() {
        return new a_2();
    }
}
