package com.jaltavia.computerlauncher.launcherwin10.views.partials;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltavia.computerlauncher.launcherwin10.R;

/**
 * One row of an item's context menu: icon, text and an arrow for rows that open more. The type
 * code says what the row does (see ItemContextMenu).
 */
public class ItemMenuDesktopPartial extends LinearLayout {
    private final ImageView icon;
    private final TextView text;
    private final TextView arrow;
    /**
     * Defaults to 0, which ItemContextMenu treats as no action, so set it before the row can be
     * clicked.
     */
    private int typeItem;

    public ItemMenuDesktopPartial(Context context) {
        super(context);
        // The layout must hold all three ids; a missing one leaves its field null.
        LayoutInflater.from(context).inflate(R.layout.partial_item_menu_desktop, this, true);
        icon = findViewById(R.id.item_menu_icon);
        text = findViewById(R.id.item_menu_text);
        arrow = findViewById(R.id.item_menu_arrow);
    }

    public void setText(String value) {
        text.setText(value);
    }

    // 0 leaves the row without an icon.
    public void setImageResource(int resId) {
        icon.setImageResource(resId);
    }

    public void setArrow(boolean show) {
        // GONE rather than INVISIBLE, so a row without an arrow gives its space to the text.
        arrow.setVisibility(show ? VISIBLE : GONE);
    }

    public int getTypeItem() {
        return typeItem;
    }

    public void setTypeItem(int typeItem) {
        this.typeItem = typeItem;
    }
}
