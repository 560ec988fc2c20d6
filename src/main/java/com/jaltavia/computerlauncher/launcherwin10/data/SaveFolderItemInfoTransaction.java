package com.jaltavia.computerlauncher.launcherwin10.data;

import com.jaltavia.computerlauncher.launcherwin10.models.DesktopItem;
import com.jaltavia.computerlauncher.launcherwin10.models.realms.ItemInfoRealm;

import io.realm.Realm;

/**
 * Same write as SaveItemInfoTransaction, used for folder items.
 */
class SaveFolderItemInfoTransaction implements Realm.Transaction
{
    final DesktopItem           item;

    SaveFolderItemInfoTransaction(LauncherRepository repository, final DesktopItem item)
    {
        this.repository = repository;
        this.item = item;
    }

    final LauncherRepository repository;

    @Override
    public void execute(Realm realm)
    {
        ItemInfoRealm info = new ItemInfoRealm(item);
        // Uses the repository's Realm, not the realm argument, so both must refer to the same open
        // instance.
        repository.realm.c(info);
    }
}
