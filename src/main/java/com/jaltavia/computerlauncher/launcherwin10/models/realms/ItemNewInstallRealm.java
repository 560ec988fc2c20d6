/*
 * Stored record of a newly installed app, written through setters; of its fields only the package
 * name can be read back.
 */
package com.jaltavia.computerlauncher.launcherwin10.models.realms;

/**
 * Stored newly installed app.
 */
public class ItemNewInstallRealm
{
    private String id;
    private String packageName;
    private String name;
    /**
     * Receives the value given to setItemType.
     */
    private int    mItemType;

    public void setId(String id)
    {
        this.id = id;
    }

    public String getPackageName()
    {
        return packageName;
    }

    public void setPackageName(String packageName)
    {
        this.packageName = packageName;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setItemType(int itemType)
    {
        this.mItemType = itemType;
    }
}
