/*
 * Desktop item for a single app, built either from a stored row or from fields given directly.
 */
package com.jaltavia.computerlauncher.launcherwin10.models;

import com.jaltavia.computerlauncher.launcherwin10.models.realms.ItemInfoRealm;

public class AppItemModel extends DesktopItem
{
    public AppItemModel(ItemInfoRealm info)
    {
        super(info.getId(), info.getName(), info.getPackageName(), info.getItem_type(), info.getContainer());
    }

    public AppItemModel(String id, String name, String packageName, String container)
    {
        // Type code 1 marks an app, matching DesktopItem's type list.
        super(id, name, packageName, 1, container);
    }
}
