package com.jaltavia.computerlauncher.launcherwin10.data;

import com.jaltavia.computerlauncher.launcherwin10.models.realms.ItemInfoRealm;

import io.realm.Realm;

/**
 * Deletes every stored desktop item of this package, as when the app is uninstalled.
 */
class RemoveItemsByPackageTransaction implements Realm.Transaction
{
    final LauncherRepository repository;
    final String packageName;

    RemoveItemsByPackageTransaction(LauncherRepository repository, String packageName)
    {
        this.repository = repository;
        this.packageName = packageName;
    }

    @Override
    public void execute(Realm realm)
    {
        // Keyed on the packageName field, so one call covers every stored item that carries that
        // package.
        repository.realm.a(ItemInfoRealm.class).a("packageName", packageName).c();
    }
}
