/*
 * Works by id string, where DeleteItemInfoTransaction takes a DesktopItem and reads its id.
 */
package com.jaltavia.computerlauncher.launcherwin10.data;

import com.jaltavia.computerlauncher.launcherwin10.models.realms.ItemInfoRealm;

import io.realm.Realm;

/**
 * Deletes the stored desktop item with this id.
 */
class RemoveItemByIdTransaction implements Realm.Transaction
{
    final LauncherRepository repository;
    final String id;

    RemoveItemByIdTransaction(LauncherRepository repository, String id)
    {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public void execute(Realm realm)
    {
        // The id goes to the "id" field as given; the realm passed to execute is not used.
        repository.realm.a(ItemInfoRealm.class).a("id", id).c();
    }
}
