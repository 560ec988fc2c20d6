package com.jaltavia.computerlauncher.launcherwin10.models.realms;

/**
 * Stored taskbar cell: an app pinned to the taskbar or shown in its bottom row.
 */
public class GlanceCellRealm
{
    public static final int TYPE_TASKBAR_PIN    = 1;
    public static final int TYPE_TASKBAR_BOTTOM = 2;

    private String id;
    private String packageName;
    /**
     * Meant to hold TYPE_TASKBAR_PIN or TYPE_TASKBAR_BOTTOM, but the constructor takes any int.
     */
    private int    mItemType;

    public GlanceCellRealm(String id, String packageName, int itemType)
    {
        this.id = id;
        this.packageName = packageName;
        this.mItemType = itemType;
    }

    public String getId()
    {
        return id;
    }

    public String getPackageName()
    {
        return packageName;
    }
}
