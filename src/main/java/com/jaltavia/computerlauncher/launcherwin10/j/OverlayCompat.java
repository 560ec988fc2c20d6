package com.jaltavia.computerlauncher.launcherwin10.j;

class OverlayCompat {
    /** Overlay ads go in as application panels rather than attached dialogs. */
    static boolean useApplicationPanel;
}
