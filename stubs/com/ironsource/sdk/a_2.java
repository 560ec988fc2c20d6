// Stand-in for the ironSource SDK's ad object (a_2): holds whether a load has made it ready.
package com.ironsource.sdk;

public class a_2 {

    boolean ready;
}
