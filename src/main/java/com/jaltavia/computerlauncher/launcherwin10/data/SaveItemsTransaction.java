/*
 * Realm.Transaction built by LauncherRepository.saveItems that turns each DesktopItem of the held
 * list into an ItemInfoRealm and passes each one to repository.realm.a.
 */
package com.jaltavia.computerlauncher.launcherwin10.data;

import com.jaltavia.computerlauncher.launcherwin10.models.DesktopItem;
import com.jaltavia.computerlauncher.launcherwin10.models.realms.ItemInfoRealm;

import io.realm.Realm;

import java.util.ArrayList;

class SaveItemsTransaction implements Realm.Transaction
{
    final LauncherRepository repository;
    final ArrayList<DesktopItem>    items;

    SaveItemsTransaction(LauncherRepository repository, ArrayList<DesktopItem> items)
    {
        this.repository = repository;
        this.items = items;
    }

    @Override
    public void execute(Realm realm)
    {
        // Items are handled in list order, an empty list writes nothing, and the realm parameter
        // is never used.
        for (DesktopItem item : items)
        {
            ItemInfoRealm info = new ItemInfoRealm(item);
            repository.realm.a(info);
        }
    }
}
