/*
 * As a Realm transaction, passes the given cell's id under the "id" field to a GlanceCellRealm
 * call chain on the repository's realm.
 */
package com.jaltavia.computerlauncher.launcherwin10.data;

import com.jaltavia.computerlauncher.launcherwin10.models.realms.GlanceCellRealm;

import io.realm.Realm;

/**
 * Deletes the stored taskbar cell with this cell's id.
 */
class DeleteGlanceCellTransaction implements Realm.Transaction
{
    final LauncherRepository repository;
    final GlanceCellRealm glanceCell;

    DeleteGlanceCellTransaction(LauncherRepository repository, GlanceCellRealm glanceCell)
    {
        this.repository = repository;
        this.glanceCell = glanceCell;
    }

    @Override
    public void execute(Realm realm)
    {
        // The chain runs on repository.realm, not on the realm handed to execute. The id is read
        // from the cell only when execute runs.
        repository.realm.a(GlanceCellRealm.class).a("id", glanceCell.getId()).c();
    }
}
