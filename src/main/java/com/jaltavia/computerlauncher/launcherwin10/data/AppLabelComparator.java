/*
 * Orders AppInfoModel objects by name with String.compareTo, so the order is case-sensitive and
 * lexicographic; a null name on either side throws NullPointerException.
 */
package com.jaltavia.computerlauncher.launcherwin10.data;

import com.jaltavia.computerlauncher.launcherwin10.models.apps.AppInfoModel;

import java.util.Comparator;

final class AppLabelComparator implements Comparator<AppInfoModel>
{
    public int compareByLabel(AppInfoModel o1, AppInfoModel o2)
    {
        return o1.getName().compareTo(o2.getName());
    }

    @Override
    public int compare(AppInfoModel object1, AppInfoModel object2)
    {
        return compareByLabel(object1, object2);
    }
}
