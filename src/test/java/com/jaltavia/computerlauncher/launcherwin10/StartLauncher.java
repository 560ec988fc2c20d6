/*
 * Seeds the shared launcher repository with an app, a folder and a type 3 item, then builds
 * MainActivity through setup(). It walks the children of the first view under the content root and
 * prints each one's text and the type of the DesktopItem stored in its tag.
 */
package com.jaltavia.computerlauncher.launcherwin10;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltavia.computerlauncher.launcherwin10.data.LauncherRepository;
import com.jaltavia.computerlauncher.launcherwin10.models.DesktopItem;
import com.jaltavia.computerlauncher.launcherwin10.screens.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command of the README: saves three desktop items, starts MainActivity under
 * Robolectric (the app's host here) and prints what its desktop shows. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLauncher {
    @Test
    public void start() {
        // The items are saved before the activity is built, so they are already in the store when
        // setup() creates and resumes the activity.
        LauncherRepository repository = LauncherRepository.getInstance(RuntimeEnvironment.getApplication());
        repository.saveItemInfo(new DesktopItem("1", "Mail", "com.example.mail", 1, null));
        repository.saveFolderItemInfo(new DesktopItem("2", "Games", null, 2, null));
        repository.saveItemInfo(new DesktopItem("3", "Web", "com.example.web", 3, null));

        // setup() runs the activity through create, start and resume before get() returns it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first child of android.R.id.content is taken as the container that holds one view
        // per desktop item.
        ViewGroup desktop = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("Desktop of " + activity.getClass().getSimpleName() + ":");
        for (int i = 0; i < desktop.getChildCount(); i++) {
            View view = desktop.getChildAt(i);
            // Both casts assume every child is a TextView whose tag is its DesktopItem; any other
            // child would throw ClassCastException.
            System.out.println("  " + ((TextView) view).getText() + " (type " + ((DesktopItem) view.getTag()).getType() + ")");
        }
    }
}
