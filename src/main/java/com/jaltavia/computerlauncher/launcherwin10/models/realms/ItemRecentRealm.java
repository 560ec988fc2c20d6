package com.jaltavia.computerlauncher.launcherwin10.models.realms;

/**
 * Stored recent item; date is when it was last used, in milliseconds.
 */
public class ItemRecentRealm
{
    private String id;
    private int    item_type;
    /**
     * Compare it with System.currentTimeMillis(); a larger value means more recently used.
     */
    private long   date;

    public ItemRecentRealm(String id, int itemType, long date)
    {
        this.id = id;
        this.item_type = itemType;
        this.date = date;
    }

    public String getId()
    {
        return id;
    }
}
