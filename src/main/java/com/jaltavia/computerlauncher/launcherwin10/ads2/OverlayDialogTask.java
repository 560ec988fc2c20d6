package com.jaltavia.computerlauncher.launcherwin10.ads2;

/** Shows AdManager's loading dialog; run on the UI thread. */
class OverlayDialogTask implements Runnable {
    @Override
    public void run() {
        // Skips quietly when no dialog has been made yet.
        if (AdManager.loadingDialog != null) AdManager.loadingDialog.show();
    }
}
