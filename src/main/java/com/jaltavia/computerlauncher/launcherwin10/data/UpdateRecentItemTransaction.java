/*
 * Makes the same repository.realm.c call as SaveRecentItemTransaction, so the two differ only in
 * name.
 */
package com.jaltavia.computerlauncher.launcherwin10.data;

import com.jaltavia.computerlauncher.launcherwin10.models.realms.ItemRecentRealm;

import io.realm.Realm;

/**
 * Replaces the stored recent item that has this item's id.
 */
class UpdateRecentItemTransaction implements Realm.Transaction
{
    final LauncherRepository repository;
    final ItemRecentRealm recentItem;

    UpdateRecentItemTransaction(LauncherRepository repository, ItemRecentRealm recentItem)
    {
        this.repository = repository;
        this.recentItem = recentItem;
    }

    @Override
    public void execute(Realm realm)
    {
        // The realm passed to execute is ignored.
        repository.realm.c(recentItem);
    }
}
