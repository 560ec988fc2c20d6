/*
 * Mutable holder for an installed app, filled field by field through setters; AppPickerDialog
 * reads its name for the list row and its package name for the saved item.
 */
package com.jaltavia.computerlauncher.launcherwin10.models.apps;

import android.graphics.drawable.Drawable;

/**
 * An installed app as the app lists show it.
 */
public class AppInfoModel
{
    private String   id;
    private String   name;
    /**
     * Stays 0 until setItemType is called, like every unset field stays at its default of null or
     * 0.
     */
    private int      itemType;
    private String   packageName;
    private Drawable icon;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getItemType()
    {
        return itemType;
    }

    public void setItemType(int itemType)
    {
        this.itemType = itemType;
    }

    public String getPackageName()
    {
        return packageName;
    }

    public void setPackageName(String packageName)
    {
        this.packageName = packageName;
    }

    /**
     * The icon is kept with the other fields so the model carries everything the app lists need.
     */
    public void setIcon(Drawable icon)
    {
        this.icon = icon;
    }
}
