package com.jaltavia.computerlauncher.launcherwin10.views.dragviews;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.jaltavia.computerlauncher.launcherwin10.models.DesktopItem;

/**
 * A desktop item: its app's icon above its name. The item is the view's tag, and a long click
 * opens its menu.
 */
public class DesktopItemView extends TextView {
    final Context context;

    public DesktopItemView(Context context, DesktopItem item) {
        super(context);
        this.context = context;
        setText(item.getName());
        // Items without a package show only their name. A package that is not installed also
        // leaves no icon, and the exception is only printed.
        if (item.getPackageName() != null) {
            try {
                setCompoundDrawablesWithIntrinsicBounds(null, context.getPackageManager().getApplicationIcon(item.getPackageName()), null, null);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        setTag(item);
        setOnLongClickListener(new ItemLongClickListener(this));
    }
}
