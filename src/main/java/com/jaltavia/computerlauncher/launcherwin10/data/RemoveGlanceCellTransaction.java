/*
 * Like DeleteGlanceCellTransaction, but it takes the id string directly instead of a cell object.
 */
package com.jaltavia.computerlauncher.launcherwin10.data;

import com.jaltavia.computerlauncher.launcherwin10.models.realms.GlanceCellRealm;

import io.realm.Realm;

/**
 * Deletes the stored taskbar cell with this id.
 */
class RemoveGlanceCellTransaction implements Realm.Transaction
{
    final LauncherRepository repository;
    final String id;

    RemoveGlanceCellTransaction(LauncherRepository repository, String id)
    {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public void execute(Realm realm)
    {
        // The id is used as given, with no check, on repository.realm.
        repository.realm.a(GlanceCellRealm.class).a("id", id).c();
    }
}
