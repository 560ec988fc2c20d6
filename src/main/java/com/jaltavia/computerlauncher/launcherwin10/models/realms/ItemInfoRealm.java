/*
 * Stored row of a desktop item, copied field by field from a DesktopItem; AppItemModel and
 * FolderItemModel rebuild items from it through these getters.
 */
package com.jaltavia.computerlauncher.launcherwin10.models.realms;

import com.jaltavia.computerlauncher.launcherwin10.models.DesktopItem;

/**
 * Stored row of a desktop item; the field names are the ones the queries use.
 */
public class ItemInfoRealm
{
    private String id;
    private String name;
    private String packageName;
    /**
     * Holds the item's type code; the constructors in AppItemModel and FolderItemModel pass it
     * straight back.
     */
    private int    item_type;
    private String container;

    /**
     * Copies the item's current values, so later changes to the DesktopItem's fields are not seen
     * by this row.
     */
    public ItemInfoRealm(DesktopItem item)
    {
        id = item.getId();
        name = item.getName();
        packageName = item.getPackageName();
        item_type = item.getType();
        container = item.getContainer();
    }

    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getPackageName()
    {
        return packageName;
    }

    public int getItem_type()
    {
        return item_type;
    }

    public String getContainer()
    {
        return container;
    }
}
