/*
 * Realm.Transaction built by LauncherRepository.saveItemInfo: execute turns the held DesktopItem
 * into an ItemInfoRealm and passes it to the repository's realm.c.
 */
package com.jaltavia.computerlauncher.launcherwin10.data;

import android.support.annotation.NonNull;

import com.jaltavia.computerlauncher.launcherwin10.models.DesktopItem;
import com.jaltavia.computerlauncher.launcherwin10.models.realms.ItemInfoRealm;

import io.realm.Realm;

class SaveItemInfoTransaction implements Realm.Transaction
{
    final LauncherRepository repository;
    final DesktopItem item;

    SaveItemInfoTransaction(LauncherRepository repository, DesktopItem item)
    {
        this.repository = repository;
        this.item = item;
    }

    @Override
    public void execute(@NonNull Realm realm)
    {
        ItemInfoRealm info = new ItemInfoRealm(item);
        // The realm parameter goes unused; the object goes to repository.realm instead.
        repository.realm.c(info);
    }
}
