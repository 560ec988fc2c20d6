package com.jaltavia.computerlauncher.launcherwin10.models;

/**
 * An item on the desktop. Types: 1 app, 2 folder, 3 shortcut. container is the id of the folder
 * that holds the item, or null on the desktop itself.
 */
public class DesktopItem
{
    protected String id;
    protected String name;
    protected String packageName;
    protected int    type;
    protected String container;

    /**
     * Stores the values unchecked: type is not limited to 1-3.
     */
    public DesktopItem(String id, String name, String packageName, int type, String container)
    {
        this.id = id;
        this.name = name;
        this.packageName = packageName;
        this.type = type;
        this.container = container;
    }

    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getPackageName()
    {
        return packageName;
    }

    public int getType()
    {
        return type;
    }

    public String getContainer()
    {
        return container;
    }
}
