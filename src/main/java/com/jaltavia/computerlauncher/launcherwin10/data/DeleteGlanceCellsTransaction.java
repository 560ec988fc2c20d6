/*
 * As one Realm transaction, takes each given taskbar cell in list order and passes its id to the
 * same call chain as the single-cell delete.
 */
package com.jaltavia.computerlauncher.launcherwin10.data;

import com.jaltavia.computerlauncher.launcherwin10.models.realms.GlanceCellRealm;

import io.realm.Realm;

import java.util.List;

/**
 * Deletes the stored taskbar cells with the ids of the given cells.
 */
class DeleteGlanceCellsTransaction implements Realm.Transaction
{
    final LauncherRepository repository;
    final List<GlanceCellRealm> glanceCells;

    DeleteGlanceCellsTransaction(LauncherRepository repository, List<GlanceCellRealm> glanceCells)
    {
        this.repository = repository;
        this.glanceCells = glanceCells;
    }

    @Override
    public void execute(Realm realm)
    {
        // An empty list makes execute do nothing; a duplicate cell repeats the call for the same
        // id.
        for (GlanceCellRealm glanceCell : glanceCells)
        {
            // Each pass uses repository.realm rather than the realm given to execute.
            repository.realm.a(GlanceCellRealm.class).a("id", glanceCell.getId()).c();
        }
    }
}
