/*
 * Wraps each DesktopItem of the list in a new ItemInfoRealm and hands it to repository.realm, in
 * list order, inside one Realm transaction.
 */
package com.jaltavia.computerlauncher.launcherwin10.data;

import com.jaltavia.computerlauncher.launcherwin10.models.DesktopItem;
import com.jaltavia.computerlauncher.launcherwin10.models.realms.ItemInfoRealm;

import io.realm.Realm;

import java.util.List;

/**
 * Writes every item of the list in one transaction, replacing rows with the same id.
 */
class SaveItemListTransaction implements Realm.Transaction
{
    final LauncherRepository repository;
    final List<DesktopItem> items;

    SaveItemListTransaction(LauncherRepository repository, List<DesktopItem> items)
    {
        this.repository = repository;
        this.items = items;
    }

    @Override
    public void execute(Realm realm)
    {
        // An empty list makes the transaction do nothing; when two items share an id, the later
        // one is written last.
        for (DesktopItem item : items)
        {
            // A fresh ItemInfoRealm is built per item, so the DesktopItem objects themselves are
            // never handed to Realm.
            repository.realm.c(new ItemInfoRealm(item));
        }
    }
}
