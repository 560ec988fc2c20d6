/*
 * Tests the repository against the shared Realm store. It covers saving desktop items and folders,
 * removal by name, package and id, batch saves that either all succeed or leave nothing, glance
 * cells split by type, and recent items. The tests run as plain JUnit with no Android context.
 * Each test starts from an empty store because setUp calls clearStore, which the Robolectric test
 * classes also call since they use the same store.
 */
package com.jaltavia.computerlauncher.launcherwin10.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.jaltavia.computerlauncher.launcherwin10.models.AppItemModel;
import com.jaltavia.computerlauncher.launcherwin10.models.DesktopItem;
import com.jaltavia.computerlauncher.launcherwin10.models.FolderItemModel;
import com.jaltavia.computerlauncher.launcherwin10.models.realms.GlanceCellRealm;
import com.jaltavia.computerlauncher.launcherwin10.models.realms.ItemInfoRealm;
import com.jaltavia.computerlauncher.launcherwin10.models.realms.ItemNewInstallRealm;
import com.jaltavia.computerlauncher.launcherwin10.models.realms.ItemRecentRealm;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class LauncherRepositoryTest {
    /**
     * getInstance(null) is enough here because these tests give the repository no context.
     */
    private final LauncherRepository repository = LauncherRepository.getInstance(null);

    /** Empties the in-memory store that every test of the launcher shares. */
    public static void clearStore() {
        // The four table classes listed are the ones the tests write to. Rows of any table left
        // out of the list would carry over from one test to the next.
        Realm.getDefaultInstance().a(realm -> {
            for (Class<?> table : Arrays.asList(ItemInfoRealm.class, GlanceCellRealm.class, ItemRecentRealm.class, ItemNewInstallRealm.class)) {
                realm.a(table).c();
            }
        });
    }

    @Before
    public void setUp() {
        // The store outlives each test instance, so it is emptied before every test, not once per
        // class.
        clearStore();
    }

    /**
     * Keeps the ids in list order, so one equals check covers both membership and order.
     */
    private static List<String> ids(List<? extends DesktopItem> items) {
        List<String> ids = new ArrayList<>();
        for (DesktopItem item : items) ids.add(item.getId());
        return ids;
    }

    @Test
    public void savedItemsComeBackWithEachFoldersChildren() {
        repository.saveItemInfo(new DesktopItem("1", "Mail", "com.mail", 1, null));
        repository.saveFolderItemInfo(new DesktopItem("2", "Games", null, 2, null));
        repository.saveAppItem(new AppItemModel("3", "Chess", "com.chess", "2"));
        repository.saveItems(new ArrayList<>(Arrays.asList(new DesktopItem("4", "Web", null, 3, null))));
        // Saving id 1 again replaces the stored row instead of adding one, so the name becomes
        // "Mail 2" and there are still four ids.
        repository.saveItemList(Arrays.asList(new DesktopItem("1", "Mail 2", "com.mail", 1, null)));

        List<DesktopItem> items = repository.getAllItems();
        // App 3, saved with container "2", appears both as its own entry in the flat list and as
        // the only child of folder 2.
        assertEquals(Arrays.asList("1", "2", "3", "4"), ids(items));
        assertEquals("Mail 2", items.get(0).getName());
        FolderItemModel folder = (FolderItemModel) items.get(1);
        assertEquals("3", folder.getItems().get(0).getId());
        assertEquals(1, folder.getItems().size());
        // Of the four items, only item 4, the one of type 3, counts as a shortcut.
        assertEquals("4", repository.getShortcutItems().get(0).getId());
        assertEquals(1, repository.getShortcutItems().size());
    }

    @Test
    public void eachRemovalTakesAwayJustItsRows() {
        repository.saveItemList(Arrays.asList(new DesktopItem("1", "Mail", "com.mail", 1, null),
                new DesktopItem("2", "Mail", "com.other", 1, null), new DesktopItem("3", "Chess", "com.chess", 1, null),
                new DesktopItem("4", "Web", "com.web", 1, null), new DesktopItem("5", "Maps", "com.maps", 1, null)));

        // Matches on name alone, so items 1 and 2 both go even though their packages differ. Then
        // the package removal takes item 3 and the id removal takes item 4, which leaves only item
        // 5.
        repository.removeItemsByName("Mail");
        repository.removeItemsByPackage("com.chess");
        repository.removeItemById("4");
        assertEquals(Arrays.asList("5"), ids(repository.getAllItems()));
        repository.deleteItemInfo(repository.getAllItems().get(0));
        assertEquals(0, repository.getAllItems().size());
    }

    @Test
    public void failedBatchLeavesTheStoreAsItWas() {
        repository.saveItemInfo(new DesktopItem("1", "Mail", "com.mail", 1, null));
        ArrayList<DesktopItem> batch = new ArrayList<>(Arrays.asList(
                new DesktopItem("2", "Chess", "com.chess", 1, null), new DesktopItem("1", "Again", "com.mail", 1, null)));

        // The batch adds new item 2 and repeats id 1. saveItems throws on the repeated id, unlike
        // saveItemList, which replaces the row. Item 2 is not kept either, and item 1 keeps the
        // name "Mail".
        assertThrows(IllegalStateException.class, () -> repository.saveItems(batch));
        assertEquals(Arrays.asList("1"), ids(repository.getAllItems()));
        assertEquals("Mail", repository.getAllItems().get(0).getName());
    }

    @Test
    public void glanceCells() {
        repository.saveGlanceCell(new GlanceCellRealm("a", "com.mail", GlanceCellRealm.TYPE_TASKBAR_PIN));
        repository.saveGlanceCellWithPackage(new GlanceCellRealm("b", "com.web", GlanceCellRealm.TYPE_TASKBAR_BOTTOM));
        // saveGlanceCellWithPackage does not store a cell whose package is null, so cell c is
        // never saved and its lookup gives null.
        repository.saveGlanceCellWithPackage(new GlanceCellRealm("c", null, GlanceCellRealm.TYPE_TASKBAR_BOTTOM));
        repository.saveGlanceCell(new GlanceCellRealm("d", "com.maps", GlanceCellRealm.TYPE_TASKBAR_BOTTOM));
        repository.saveGlanceCell(new GlanceCellRealm("e", "com.chess", GlanceCellRealm.TYPE_TASKBAR_PIN));

        assertEquals("com.web", repository.getGlanceCellById("b").getPackageName());
        assertNull(repository.getGlanceCellById("c"));
        // There are two pin cells, a and e, and two bottom cells, b and d; cell c was not stored.
        assertEquals(2, repository.getTaskbarPinCells().size());
        assertEquals(2, repository.getTaskbarBottomCells().size());

        repository.deleteGlanceCell(repository.getGlanceCellById("a"));
        // Deleting the list that getTaskbarBottomCells returned removes every bottom cell at once.
        repository.deleteGlanceCells(repository.getTaskbarBottomCells());
        assertEquals(0, repository.getTaskbarBottomCells().size());
        // Removing by id takes e, the last pin cell left after a was deleted.
        repository.removeGlanceCell("e");
        assertEquals(0, repository.getTaskbarPinCells().size());
    }

    @Test
    public void recentItemsOfTypeFiveNewestFirst() {
        repository.saveRecentItem(new ItemRecentRealm("a", 5, 100));
        repository.saveRecentItem(new ItemRecentRealm("b", 5, 300));
        repository.saveRecentItem(new ItemRecentRealm("c", 4, 400));
        repository.saveRecentItem(new ItemRecentRealm("d", 5, 200));
        repository.updateRecentItem(new ItemRecentRealm("a", 5, 500));
        // A fresh object carrying d's values is enough to delete the stored d.
        repository.deleteRecentItem(new ItemRecentRealm("d", 5, 200));

        // Only type 5 entries come back, ordered by the third value from highest to lowest: a with
        // 500 after the update, then b with 300. d was deleted, and c is of type 4.
        List<ItemRecentRealm> recent = repository.getRecentItems();
        assertEquals("a", recent.get(0).getId());
        assertEquals("b", recent.get(1).getId());
        assertEquals(2, recent.size());
    }
}
