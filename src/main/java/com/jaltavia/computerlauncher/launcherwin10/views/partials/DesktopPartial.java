package com.jaltavia.computerlauncher.launcherwin10.views.partials;

import android.content.Context;
import android.widget.LinearLayout;

import com.jaltavia.computerlauncher.launcherwin10.data.LauncherRepository;
import com.jaltavia.computerlauncher.launcherwin10.models.DesktopItem;
import com.jaltavia.computerlauncher.launcherwin10.views.dragviews.DesktopItemView;

/**
 * The desktop: one item view per stored desktop item, top to bottom.
 */
public class DesktopPartial extends LinearLayout {

    public DesktopPartial(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    // Shows the stored items again.
    public void refresh() {
        // Clears first, so each refresh rebuilds the whole list with new views rather than
        // appending.
        removeAllViews();
        for (DesktopItem item : LauncherRepository.getInstance(getContext()).getAllItems()) {
            addView(new DesktopItemView(getContext(), item));
        }
    }
}
