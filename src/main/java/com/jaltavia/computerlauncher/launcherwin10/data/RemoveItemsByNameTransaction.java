/*
 * As a Realm transaction, passes a name to an ItemInfoRealm call chain on repository.realm.
 */
package com.jaltavia.computerlauncher.launcherwin10.data;

import com.jaltavia.computerlauncher.launcherwin10.models.realms.ItemInfoRealm;

import io.realm.Realm;

/**
 * Deletes every stored desktop item with this name.
 */
class RemoveItemsByNameTransaction implements Realm.Transaction
{
    final LauncherRepository repository;
    final String name;

    RemoveItemsByNameTransaction(LauncherRepository repository, String name)
    {
        this.repository = repository;
        this.name = name;
    }

    @Override
    public void execute(Realm realm)
    {
        // The chain is keyed by the "name" field rather than "id", so it is not tied to a single
        // row.
        repository.realm.a(ItemInfoRealm.class).a("name", name).c();
    }
}
