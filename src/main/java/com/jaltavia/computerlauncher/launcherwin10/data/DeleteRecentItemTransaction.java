/*
 * As a Realm transaction, passes a recent item's id under the "id" field to an ItemRecentRealm
 * call chain on repository.realm.
 */
package com.jaltavia.computerlauncher.launcherwin10.data;

import com.jaltavia.computerlauncher.launcherwin10.models.realms.ItemRecentRealm;

import io.realm.Realm;

/**
 * Deletes the stored recent item with this item's id.
 */
class DeleteRecentItemTransaction implements Realm.Transaction
{
    final LauncherRepository repository;
    final ItemRecentRealm recentItem;

    DeleteRecentItemTransaction(LauncherRepository repository, ItemRecentRealm recentItem)
    {
        this.repository = repository;
        this.recentItem = recentItem;
    }

    @Override
    public void execute(Realm realm)
    {
        // The id is read from the recent item only when execute runs, and the realm given to
        // execute is not used.
        repository.realm.a(ItemRecentRealm.class).a("id", recentItem.getId()).c();
    }
}
