// Stand-in for the ironSource SDK's ad settings (d.c_2): the adapter only passes it along.
package com.ironsource.sdk.d;

public class c_2 {
}
