/*
 * Reads and writes launcher data through one Realm, held in the realm field and fetched with
 * Realm.getDefaultInstance when the repository is built. Every write method wraps its argument,
 * together with the repository itself, in a Realm.Transaction class from this package and passes
 * that object to realm.a. SaveItemInfoTransaction and SaveItemsTransaction then write through
 * repository.realm. Every read except getAllItems calls realm.b() before building its query and
 * realm.c() after it, and getInstance hands out one shared repository.
 */
package com.jaltavia.computerlauncher.launcherwin10.data;

import android.content.Context;

import com.jaltavia.computerlauncher.launcherwin10.models.AppItemModel;
import com.jaltavia.computerlauncher.launcherwin10.models.DesktopItem;
import com.jaltavia.computerlauncher.launcherwin10.models.FolderItemModel;
import com.jaltavia.computerlauncher.launcherwin10.models.realms.GlanceCellRealm;
import com.jaltavia.computerlauncher.launcherwin10.models.realms.ItemInfoRealm;
import com.jaltavia.computerlauncher.launcherwin10.models.realms.ItemNewInstallRealm;
import com.jaltavia.computerlauncher.launcherwin10.models.realms.ItemRecentRealm;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class LauncherRepository
{
    private static LauncherRepository instance;
    /**
     * Realm instances are confined to the thread that opened them, so this field, and with it the
     * whole repository, may only be used on the thread that first constructed it.
     */
    Realm realm = Realm.getDefaultInstance();

    /**
     * Builds the shared instance on the first call; later calls return that same object whatever
     * context they pass, and the context is never stored.
     */
    public static LauncherRepository getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new LauncherRepository(context);
        }

        return instance;
    }

    public LauncherRepository(Context context)
    {

    }

    /**
     * Builds the query from the ItemInfoRealm class with the field name "item_type" and the value
     * 3, and returns the list exactly as the chain gives it.
     */
    public List<ItemInfoRealm> getShortcutItems()
    {
        realm.b();
        List<ItemInfoRealm> itemInfos = (realm.a(ItemInfoRealm.class)).a("item_type", 3).a();
        realm.c();
        return itemInfos;
    }

    public void saveAppItem(AppItemModel appItemModel)
    {
        realm.a(new SaveAppItemTransaction(this, appItemModel));
    }

    public void saveItemInfo(DesktopItem item)
    {
        realm.a(new SaveItemInfoTransaction(this, item));
    }

    public void saveGlanceCell(GlanceCellRealm realmGlanceCell)
    {
        realm.a(new SaveGlanceCellTransaction(this, realmGlanceCell));
    }

    public void saveNewInstall(ItemNewInstallRealm realmItemNecInstall)
    {
        realm.a(new SaveNewInstallTransaction(this, realmItemNecInstall));
    }

    public void saveRecentItem(ItemRecentRealm realmRecentItem)
    {
        realm.a(new SaveRecentItemTransaction(this, realmRecentItem));
    }

    public void removeItemsByPackage(final String szPackage)
    {
        realm.a(new RemoveItemsByPackageTransaction(this, szPackage));
    }

    /**
     * Needs an ArrayList and uses SaveItemsTransaction, which makes one ItemInfoRealm per item;
     * saveItemList below accepts any List and uses SaveItemListTransaction instead.
     */
    public void saveItems(final ArrayList<DesktopItem> itemArrayList)
    {
        realm.a(new SaveItemsTransaction(this, itemArrayList));
    }

    public void saveItemList(final List<DesktopItem> items)
    {
        realm.a(new SaveItemListTransaction(this, items));
    }

    public GlanceCellRealm getGlanceCellById(String id)
    {
        realm.b();
        // Unlike the list reads, the chain ends in .b() rather than .a(), and the result is typed
        // as a single GlanceCellRealm.
        GlanceCellRealm realmGlanceCell = (realm.a(GlanceCellRealm.class)).a("id", id).b();
        realm.c();
        return realmGlanceCell;
    }

    public List<ItemRecentRealm> getRecentItems()
    {
        realm.b();
        // Passes "item_type" with 5, then the "date" field with Sort.DESCENDING.
        List<ItemRecentRealm> recentRealms = (realm.a(ItemRecentRealm.class))
                .a("item_type", 5)
                .a("date", Sort.DESCENDING);
        realm.c();
        return recentRealms;
    }

    public void saveFolderItemInfo(final DesktopItem item)
    {
        realm.a(new SaveFolderItemInfoTransaction(this, item));
    }

    public void deleteGlanceCell(GlanceCellRealm realmGlanceCell)
    {
        realm.a(new DeleteGlanceCellTransaction(this, realmGlanceCell));
    }

    public void deleteRecentItem(ItemRecentRealm realmRecentItem)
    {
        realm.a(new DeleteRecentItemTransaction(this, realmRecentItem));
    }

    public void deleteGlanceCells(final List<GlanceCellRealm> glanceCellRealms)
    {
        realm.a(new DeleteGlanceCellsTransaction(this, glanceCellRealms));
    }

    public List<ItemNewInstallRealm> getNewInstallItems()
    {
        List<ItemNewInstallRealm> newInstallRealms;
        realm.b();
        // Uses "mItemType" with 112, the item type that StorageHelper.getNewInstallAppsByPackage
        // sets on the entries it stores through saveNewInstall.
        newInstallRealms = (realm.a(ItemNewInstallRealm.class)).a("mItemType", 112).a();
        realm.c();
        return newInstallRealms;
    }

    public void deleteItemInfo(final DesktopItem item)
    {
        realm.a(new DeleteItemInfoTransaction(this, item));
    }

    public void saveGlanceCellWithPackage(GlanceCellRealm gmRealm)
    {
        // Only a non-null object with a non-null package name reaches the transaction; anything
        // else returns without writing.
        if (gmRealm != null && gmRealm.getPackageName() != null)
            realm.a(new SaveGlanceCellIfValidTransaction(this, gmRealm));
    }

    public void updateRecentItem(final ItemRecentRealm realmRecentItem)
    {
        realm.a(new UpdateRecentItemTransaction(this, realmRecentItem));
    }

    public void removeItemsByName(final String packageName)
    {
        realm.a(new RemoveItemsByNameTransaction(this, packageName));
    }

    public List<GlanceCellRealm> getTaskbarBottomCells()
    {
        List<GlanceCellRealm> glanceCellRealms;
        realm.b();
        // Same query shape as getTaskbarPinCells; only the GlanceCellRealm type constant passed
        // with "mItemType" differs.
        glanceCellRealms = (realm.a(GlanceCellRealm.class)).a("mItemType", GlanceCellRealm.TYPE_TASKBAR_BOTTOM).a();
        realm.c();
        return glanceCellRealms;
    }

    public void removeGlanceCell(final String id)
    {
        realm.a(new RemoveGlanceCellTransaction(this, id));
    }

    /**
     * Turns each returned row into a desktop model. A row whose item type is 2 becomes a
     * FolderItemModel, and its child list comes from a second query built with "container" and
     * that folder's id. Every other row becomes an AppItemModel. This read runs one extra query
     * per folder row and calls neither realm.b() nor realm.c().
     */
    public ArrayList<DesktopItem> getAllItems()
    {
        List<ItemInfoRealm> all_items = (realm.a(ItemInfoRealm.class)).a();
        ArrayList<DesktopItem> items = new ArrayList<>();
        DesktopItem item;
        for (ItemInfoRealm itemInfo : all_items)
        {
            if (itemInfo.getItem_type() == 2)
            {
                FolderItemModel folder = new FolderItemModel(itemInfo);
                item = folder;
                folder.setItems(realm.a(ItemInfoRealm.class)
                        .a("container", itemInfo.getId())
                        .a());
            }
            else
            {
                item = new AppItemModel(itemInfo);
            }

            items.add(item);
        }
        return items;
    }

    public void removeItemById(final String id)
    {
        realm.a(new RemoveItemByIdTransaction(this, id));
    }

    public List<GlanceCellRealm> getTaskbarPinCells()
    {
        List<GlanceCellRealm> glanceCellRealmsbottom;
        realm.b();
        glanceCellRealmsbottom = realm.a(GlanceCellRealm.class).a("mItemType", GlanceCellRealm.TYPE_TASKBAR_PIN).a();
        realm.c();
        return glanceCellRealmsbottom;
    }

}
