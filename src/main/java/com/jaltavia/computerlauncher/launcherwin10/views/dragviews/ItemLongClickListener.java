package com.jaltavia.computerlauncher.launcherwin10.views.dragviews;

import android.view.View;

import com.jaltavia.computerlauncher.launcherwin10.R;
import com.jaltavia.computerlauncher.launcherwin10.models.DesktopItem;
import com.jaltavia.computerlauncher.launcherwin10.views.partials.ItemContextMenu;
import com.jaltavia.computerlauncher.launcherwin10.views.partials.ItemMenuDesktopPartial;

/**
 * GHI CHÚ: Tạo ra popup trên menu của một package
 * kết hợp với: {@link com.jaltavia.computerlauncher.launcherwin10.views.partials.ItemContextMenu} và
 * {@link com.jaltavia.computerlauncher.launcherwin10.views.partials.ItemMenuDesktopPartial}
 * Hiện tại như sau:
 *  Loại package 1 (ứng dụng): có thẻ open, un-install, remove, properties
 *  Loại package 2: có thẻ open, remove
 *  Loại package 3: có thẻ open
 */
class ItemLongClickListener implements View.OnLongClickListener {
    /**
     * This is the desktop view whose tag holds the DesktopItem, and its context is used to build
     * the menu entries.
     */
    final DesktopItemView itemView;

    // Hàm khởi tạo
    ItemLongClickListener(DesktopItemView itemView) {
        this.itemView = itemView;
    }

    // Khi view của package được Long-Click
    @Override
    public boolean onLongClick(View v) {

        // Lấy ra thông tin DesktopItem của view được Long-Click (thông qua setTag)
        DesktopItem item = (DesktopItem) itemView.getTag();

        // Tạo đối tượng contextMenu có chứa danh sách các menuItem trong popup menu
        ItemContextMenu contextMenu = new ItemContextMenu(v.getContext());
        // The menu is given the item it acts on before any entries are added, so every entry
        // refers to the same item.
        contextMenu.setDesktopItem(item);

        // Tạo các menu item
        ItemMenuDesktopPartial menuItem;

        // Nếu là package loại 1 (có thể là một ứng dụng)
        if (item.getType() == 1) {

            // Menu item mở ứng dụng
            menuItem = new ItemMenuDesktopPartial(itemView.context);
            menuItem.setText(itemView.context.getResources().getString(R.string.menu_open));
            // Only the open entry passes 0 as its image, which leaves it without an icon.
            menuItem.setImageResource(0);
            menuItem.setArrow(false);
            // Each action keeps the same type code in every branch (4 open, 5 remove, 6 uninstall,
            // 7 properties), so a change to one code must be made in all branches.
            menuItem.setTypeItem(4);
            contextMenu.addMenuItem(menuItem);

            // Menu item gỡ cài đặt ứng dụng
            menuItem = new ItemMenuDesktopPartial(itemView.context);
            menuItem.setText(itemView.context.getResources().getString(R.string.menu_uninstall));
            menuItem.setImageResource(R.drawable.ic_uninstall);
            menuItem.setArrow(false);
            menuItem.setTypeItem(6);
            contextMenu.addMenuItem(menuItem);

            // Menu item xóa view bên màn hình desktop
            menuItem = new ItemMenuDesktopPartial(itemView.context);
            menuItem.setText(itemView.context.getResources().getString(R.string.menu_remove));
            menuItem.setImageResource(R.drawable.ic_remove);
            menuItem.setArrow(false);
            menuItem.setTypeItem(5);
            contextMenu.addMenuItem(menuItem);

            // Menu item xem thuộc tính package
            menuItem = new ItemMenuDesktopPartial(itemView.context);
            menuItem.setText(itemView.context.getResources().getString(R.string.menu_properties));
            menuItem.setImageResource(R.drawable.ic_properties);
            menuItem.setArrow(false);
            menuItem.setTypeItem(7);
            contextMenu.addMenuItem(menuItem);

            // Nếu là package loại 2
        } else if (item.getType() == 2) {

            // Menu item mở
            menuItem = new ItemMenuDesktopPartial(itemView.context);
            menuItem.setText(itemView.context.getResources().getString(R.string.menu_open));
            menuItem.setImageResource(0);
            menuItem.setArrow(false);
            menuItem.setTypeItem(4);
            contextMenu.addMenuItem(menuItem);

            // Menu item xóa view bên màn hình desktop
            menuItem = new ItemMenuDesktopPartial(itemView.context);
            menuItem.setText(itemView.context.getResources().getString(R.string.menu_remove));
            menuItem.setImageResource(R.drawable.ic_remove);
            menuItem.setArrow(false);
            menuItem.setTypeItem(5);
            contextMenu.addMenuItem(menuItem);

            // Nếu là package loại 3
        } else if (item.getType() == 3) {

            // Menu item mở
            menuItem = new ItemMenuDesktopPartial(itemView.context);
            menuItem.setText(itemView.context.getResources().getString(R.string.menu_open));
            menuItem.setImageResource(0);
            menuItem.setArrow(false);
            menuItem.setTypeItem(4);
            contextMenu.addMenuItem(menuItem);
        }


        // Hiển thị popup menu của package
        contextMenu.show(v, 2, 1, 5, 0, true);

        // Returning false reports the long click as not consumed, so the view's other listeners
        // and default handling still get the event even though the menu was shown.
        return false;
    }
}
