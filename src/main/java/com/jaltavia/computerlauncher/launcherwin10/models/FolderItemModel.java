/*
 * Desktop folder item built from a stored row, with a settable list of the stored rows of the
 * items it holds.
 */
package com.jaltavia.computerlauncher.launcherwin10.models;

import com.jaltavia.computerlauncher.launcherwin10.models.realms.ItemInfoRealm;

import java.util.List;

public class FolderItemModel extends DesktopItem
{
    /**
     * Null until setItems is called; the constructor does not fill it.
     */
    private List<ItemInfoRealm> items;

    public FolderItemModel(ItemInfoRealm info)
    {
        super(info.getId(), info.getName(), info.getPackageName(), info.getItem_type(), info.getContainer());
    }

    public List<ItemInfoRealm> getItems()
    {
        return items;
    }

    public void setItems(List<ItemInfoRealm> items)
    {
        this.items = items;
    }
}
