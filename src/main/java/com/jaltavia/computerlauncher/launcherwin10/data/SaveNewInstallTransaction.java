/*
 * As a Realm transaction, hands one ItemNewInstallRealm object to repository.realm's c call.
 */
package com.jaltavia.computerlauncher.launcherwin10.data;

import com.jaltavia.computerlauncher.launcherwin10.models.realms.ItemNewInstallRealm;

import io.realm.Realm;

/**
 * Writes one newly installed app, replacing the row with the same id.
 */
class SaveNewInstallTransaction implements Realm.Transaction
{
    final LauncherRepository repository;
    final ItemNewInstallRealm newInstall;

    SaveNewInstallTransaction(LauncherRepository repository, ItemNewInstallRealm newInstall)
    {
        this.repository = repository;
        this.newInstall = newInstall;
    }

    @Override
    public void execute(Realm realm)
    {
        // The object is passed as given; the realm handed to execute goes unused.
        repository.realm.c(newInstall);
    }
}
