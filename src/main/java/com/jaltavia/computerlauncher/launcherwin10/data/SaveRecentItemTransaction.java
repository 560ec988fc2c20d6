/*
 * As a Realm transaction, hands one ItemRecentRealm object to repository.realm's c call.
 */
package com.jaltavia.computerlauncher.launcherwin10.data;

import com.jaltavia.computerlauncher.launcherwin10.models.realms.ItemRecentRealm;

import io.realm.Realm;

/**
 * Writes one recent item, replacing the row with the same id.
 */
class SaveRecentItemTransaction implements Realm.Transaction
{
    final LauncherRepository repository;
    final ItemRecentRealm recentItem;

    SaveRecentItemTransaction(LauncherRepository repository, ItemRecentRealm recentItem)
    {
        this.repository = repository;
        this.recentItem = recentItem;
    }

    @Override
    public void execute(Realm realm)
    {
        // The same call as UpdateRecentItemTransaction makes, on repository.realm rather than the
        // execute argument.
        repository.realm.c(recentItem);
    }
}
