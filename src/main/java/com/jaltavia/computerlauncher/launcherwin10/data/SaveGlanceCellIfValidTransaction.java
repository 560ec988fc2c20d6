package com.jaltavia.computerlauncher.launcherwin10.data;

import com.jaltavia.computerlauncher.launcherwin10.models.realms.GlanceCellRealm;

import io.realm.Realm;

/**
 * Writes a taskbar cell that the repository found to have a package name.
 */
class SaveGlanceCellIfValidTransaction implements Realm.Transaction
{
    final LauncherRepository repository;
    final GlanceCellRealm glanceCell;

    SaveGlanceCellIfValidTransaction(LauncherRepository repository, GlanceCellRealm glanceCell)
    {
        this.repository = repository;
        this.glanceCell = glanceCell;
    }

    @Override
    public void execute(Realm realm)
    {
        // Writes unconditionally; any check must happen before this transaction is built.
        repository.realm.c(glanceCell);
    }
}
