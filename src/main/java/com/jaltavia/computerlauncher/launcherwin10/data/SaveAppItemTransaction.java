package com.jaltavia.computerlauncher.launcherwin10.data;

import com.jaltavia.computerlauncher.launcherwin10.models.AppItemModel;
import com.jaltavia.computerlauncher.launcherwin10.models.realms.ItemInfoRealm;

import io.realm.Realm;

/**
 * Writes one app item as an ItemInfoRealm row, replacing the row with the same id.
 */
class SaveAppItemTransaction implements Realm.Transaction
{
    final LauncherRepository repository;
    final AppItemModel appItemModel;

    SaveAppItemTransaction(LauncherRepository repository, AppItemModel appItemModel)
    {
        this.repository = repository;
        this.appItemModel = appItemModel;
    }

    @Override
    public void execute(Realm realm)
    {
        // The row is built from the model inside the transaction, so changes made to the model
        // before it runs are stored.
        repository.realm.c(new ItemInfoRealm(appItemModel));
    }
}
