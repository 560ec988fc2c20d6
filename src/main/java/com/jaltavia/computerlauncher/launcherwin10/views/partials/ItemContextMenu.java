/*
 * Popup menu for one desktop item. Callers set the item, add rows and then show the menu under the
 * item's view, and show records that view as the anchor. A click on a row runs doAction with that
 * row's type code and then dismisses the popup. doAction reads both the item and the anchor, so
 * setDesktopItem and show must both have run before any row is clicked.
 */
package com.jaltavia.computerlauncher.launcherwin10.views.partials;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jaltavia.computerlauncher.launcherwin10.data.LauncherRepository;
import com.jaltavia.computerlauncher.launcherwin10.data.StorageHelper;
import com.jaltavia.computerlauncher.launcherwin10.models.DesktopItem;
import com.jaltavia.computerlauncher.launcherwin10.models.FolderItemModel;

/**
 * Popup menu of a desktop item. Each row acts on the item by its type code: 4 open, 5 remove from
 * the desktop, 6 uninstall, 7 properties; then the menu closes.
 */
public class ItemContextMenu {
    private final Context context;
    private final LinearLayout rows;
    private final PopupWindow popup;
    /**
     * Null until setDesktopItem; doAction reads it for every code.
     */
    private DesktopItem item;
    /**
     * The item's view: the remove code and the folder code both work through its parent.
     */
    private View anchor;

    public ItemContextMenu(Context context) {
        this.context = context;
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        // The final true makes the popup focusable, so it takes touches and the back key while it
        // is open.
        popup = new PopupWindow(rows, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setDesktopItem(DesktopItem item) {
        this.item = item;
    }

    public void addMenuItem(final ItemMenuDesktopPartial menuItem) {
        rows.addView(menuItem);
        menuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAction(menuItem.getTypeItem());
                popup.dismiss();
            }
        });
    }

    // Shows the menu below the item's view, offset by (xOffset, yOffset).
    public void show(View anchor, int xOffset, int yOffset, int elevation, int gravity, boolean outsideTouchable) {
        this.anchor = anchor;
        popup.setElevation(elevation);
        popup.setOutsideTouchable(outsideTouchable);
        popup.showAsDropDown(anchor, xOffset, yOffset, gravity);
    }

    private void doAction(int typeItem) {
        Uri packageUri = Uri.parse("package:" + item.getPackageName());
        // Codes other than 4 to 7 match no case and do nothing, though the click handler still
        // dismisses the popup.
        switch (typeItem) {
            case 4:
                // Folders open a dialog of their contents instead of launching anything; the cast
                // needs the anchor's parent to be a DesktopPartial.
                if (item instanceof FolderItemModel) {
                    StorageHelper.showDesktopDialog(context, (FolderItemModel) item, (DesktopPartial) anchor.getParent());
                } else {
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(item.getPackageName());
                    // getLaunchIntentForPackage gives null for a package with no launcher entry,
                    // in which case nothing starts.
                    if (intent != null) context.startActivity(intent);
                }
                break;
            case 5:
                // Deletes the stored row first, then removes the view from its parent, so the
                // desktop matches storage without a full refresh.
                LauncherRepository.getInstance(context).deleteItemInfo(item);
                ((ViewGroup) anchor.getParent()).removeView(anchor);
                break;
            case 6:
                // Asks the system to uninstall the package; the desktop item and its stored row
                // stay as they are.
                context.startActivity(new Intent(Intent.ACTION_DELETE, packageUri));
                break;
            case 7:
                // Opens the system app details screen for the item's package.
                context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri));
                break;
        }
    }
}
