/*
 * Builds MainActivity over a store seeded with three desktop items of types 1, 2 and 3 and two
 * installed apps. It then drives the desktop views by long clicks and menu clicks and checks the
 * started intents, the views left and the store. setUp empties the shared store before seeding, so
 * no rows from other test classes show on the desktop.
 */
package com.jaltavia.computerlauncher.launcherwin10.screens.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.jaltavia.computerlauncher.launcherwin10.R;
import com.jaltavia.computerlauncher.launcherwin10.data.LauncherRepository;
import com.jaltavia.computerlauncher.launcherwin10.data.LauncherRepositoryTest;
import com.jaltavia.computerlauncher.launcherwin10.data.StorageHelperTest;
import com.jaltavia.computerlauncher.launcherwin10.j.App;
import com.jaltavia.computerlauncher.launcherwin10.models.DesktopItem;
import com.jaltavia.computerlauncher.launcherwin10.screens.dialogs.AppPickerDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LauncherRepository repository = LauncherRepository.getInstance(app);
    private MainActivity activity;
    private ViewGroup desktop;

    @Before
    public void setUp() {
        LauncherRepositoryTest.clearStore();
        StorageHelperTest.installApp("com.mail", "Mail");
        StorageHelperTest.installApp("com.chess", "Chess");
        repository.saveItemInfo(new DesktopItem("1", "Mail", "com.mail", 1, null));
        repository.saveFolderItemInfo(new DesktopItem("2", "Games", null, 2, null));
        repository.saveItemInfo(new DesktopItem("3", "Web", "com.mail", 3, null));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The content root is looked up first, and its first child is then taken as the container
        // holding one view per desktop item.
        desktop = activity.findViewById(android.R.id.content);
        desktop = (ViewGroup) desktop.getChildAt(0);
    }

    /**
     * Menu rows hold an item_menu_text TextView, while desktop items are TextViews themselves, so
     * one helper reads labels from both kinds of group.
     */
    private List<String> labels(ViewGroup group) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            TextView text = group.getChildAt(i).findViewById(R.id.item_menu_text);
            labels.add((text != null ? text : (TextView) group.getChildAt(i)).getText().toString());
        }
        return labels;
    }

    // Long-clicks the desktop item at index and returns the rows of the menu that opens.
    private ViewGroup openMenu(int index) {
        desktop.getChildAt(index).performLongClick();
        // The latest popup window is the one this long click opened, so each call sees its own
        // menu.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return (ViewGroup) popup.getContentView();
    }

    @Test
    public void startShowsTheSavedItems() {
        assertEquals(List.of("Mail", "Games", "Web"), labels(desktop));
        assertSame(activity, MainActivity.getInstance());
        assertSame(activity, App.activity);
        // setup() has already resumed the activity, so App records it as both the current activity
        // and resumed.
        assertTrue(App.resumed);
    }

    @Test
    public void longClickShowsTheEntriesOfTheItemsType() {
        // The menu depends on the item: Mail of type 1 gets four entries, the Games folder gets
        // Open and Remove, and Web of type 3 gets only Open.
        assertEquals(List.of("Open", "Uninstall", "Remove", "Properties"), labels(openMenu(0)));
        assertEquals(List.of("Open", "Remove"), labels(openMenu(1)));
        assertEquals(List.of("Open"), labels(openMenu(2)));
    }

    @Test
    public void eachEntryDoesItsAction() {
        ViewGroup menu = openMenu(0);
        menu.getChildAt(0).performClick();
        // Open starts an intent aimed at the item's package and closes the popup.
        assertEquals("com.mail", shadowOf(app).getNextStartedActivity().getPackage());
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());

        openMenu(0).getChildAt(1).performClick();
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        // Uninstall asks for ACTION_DELETE with a "package:" URI for the item's package.
        assertEquals("package:com.mail", uninstall.getDataString());

        openMenu(0).getChildAt(3).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // Remove is clicked last because it drops Mail from the desktop and the store. Done
        // earlier, it would shift the item at index 0 that the other menus open.
        openMenu(0).getChildAt(2).performClick();
        assertEquals(List.of("Games", "Web"), labels(desktop));
        // The store shrinks from three items to two, matching the views left on the desktop.
        assertEquals(2, repository.getAllItems().size());
    }

    @Test
    public void openingAFolderPicksAnAppIntoIt() {
        // Opening the folder shows an AppPickerDialog listing apps rather than starting an
        // activity.
        openMenu(1).getChildAt(0).performClick();
        AppPickerDialog picker = (AppPickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(list).performItemClick(0);

        // Picking the first row adds Chess as a fourth desktop view and stores it with container
        // "2", the folder's id. The picker closes afterwards.
        assertEquals("Chess", labels(desktop).get(3));
        assertEquals("2", repository.getAllItems().get(3).getContainer());
        assertFalse(picker.isShowing());
    }
}
