/*
 * As a Realm transaction, passes a desktop item's id under the "id" field to an ItemInfoRealm call
 * chain on repository.realm.
 */
package com.jaltavia.computerlauncher.launcherwin10.data;

import com.jaltavia.computerlauncher.launcherwin10.models.DesktopItem;
import com.jaltavia.computerlauncher.launcherwin10.models.realms.ItemInfoRealm;

import io.realm.Realm;

/**
 * Deletes the stored row of a desktop item.
 */
class DeleteItemInfoTransaction implements Realm.Transaction
{
    final LauncherRepository repository;
    final DesktopItem item;

    DeleteItemInfoTransaction(LauncherRepository repository, DesktopItem item)
    {
        this.repository = repository;
        this.item = item;
    }

    @Override
    public void execute(Realm realm)
    {
        // The item's id is read only when execute runs, so any change to the item before then
        // takes effect.
        repository.realm.a(ItemInfoRealm.class).a("id", item.getId()).c();
    }
}
