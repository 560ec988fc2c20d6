/*
 * As a Realm transaction, hands the given cell object to repository.realm's c call, exactly as
 * SaveGlanceCellIfValidTransaction does.
 */
package com.jaltavia.computerlauncher.launcherwin10.data;

import com.jaltavia.computerlauncher.launcherwin10.models.realms.GlanceCellRealm;

import io.realm.Realm;

/**
 * Writes one taskbar cell, replacing the cell with the same id.
 */
class SaveGlanceCellTransaction implements Realm.Transaction
{
    final LauncherRepository repository;
    final GlanceCellRealm glanceCell;

    SaveGlanceCellTransaction(LauncherRepository repository, GlanceCellRealm glanceCell)
    {
        this.repository = repository;
        this.glanceCell = glanceCell;
    }

    @Override
    public void execute(Realm realm)
    {
        // The realm passed to execute is not used; the write goes through repository.realm.
        repository.realm.c(glanceCell);
    }
}
