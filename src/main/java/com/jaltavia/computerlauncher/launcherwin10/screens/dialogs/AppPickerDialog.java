/*
 * Dialog titled with the folder's name that lists the installed apps by name. The constructor
 * fills apps through StorageHelper and builds a parallel list of names for the adapter, so a
 * tapped row's position indexes straight back into apps. pickApp saves a new app item inside the
 * folder, refreshes the desktop partial and closes the dialog.
 */
package com.jaltavia.computerlauncher.launcherwin10.screens.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jaltavia.computerlauncher.launcherwin10.data.LauncherRepository;
import com.jaltavia.computerlauncher.launcherwin10.data.StorageHelper;
import com.jaltavia.computerlauncher.launcherwin10.models.AppItemModel;
import com.jaltavia.computerlauncher.launcherwin10.models.FolderItemModel;
import com.jaltavia.computerlauncher.launcherwin10.models.apps.AppInfoModel;
import com.jaltavia.computerlauncher.launcherwin10.views.partials.DesktopPartial;

import java.util.ArrayList;

/**
 * Lists the installed apps; the one picked goes into the folder and the desktop is shown again.
 */
public class AppPickerDialog extends Dialog {
    private final FolderItemModel folder;
    private final DesktopPartial partial;
    /**
     * Filled once in the constructor and kept in the same order as the adapter's names.
     */
    private final ArrayList<AppInfoModel> apps = new ArrayList<>();

    public AppPickerDialog(Context context, FolderItemModel folder, DesktopPartial partial) {
        super(context);
        this.folder = folder;
        this.partial = partial;
        setTitle(folder.getName());
        StorageHelper.loadInstalledApps(apps);
        ArrayList<String> names = new ArrayList<>();
        for (AppInfoModel app : apps) {
            names.add(app.getName());
        }
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position matches apps only because names was built from apps in order and
                // neither list changes afterwards.
                pickApp(apps.get(position));
            }
        });
        setContentView(list);
    }

    private void pickApp(AppInfoModel app) {
        // The new item's id is the current time in milliseconds as text, and its container is the
        // folder's id, which places the app inside that folder.
        LauncherRepository.getInstance(getContext()).saveAppItem(new AppItemModel(String.valueOf(System.currentTimeMillis()), app.getName(), app.getPackageName(), folder.getId()));
        // Refreshes after saving so the rebuilt views include the new row, then dismisses.
        partial.refresh();
        dismiss();
    }
}
