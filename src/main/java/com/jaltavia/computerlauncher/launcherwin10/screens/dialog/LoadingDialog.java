/*
 * Title-less dialog whose content is the dialog_loading layout.
 */
package com.jaltavia.computerlauncher.launcherwin10.screens.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.jaltavia.computerlauncher.launcherwin10.R;

/** The dialog shown while an ad loads. */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Activity activity) {
        super(activity);
        // Must come before setContentView, because Android refuses window features once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
    }
}
