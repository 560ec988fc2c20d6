/*
 * Holds static helpers and a few instance methods. The helpers build AppInfoModel lists from the
 * activities that answer the launcher intent and filter app, contact and search lists with an
 * in-order letter match. Others format byte counts and report sizes of the data partition. The
 * instance methods find storage sizes and removable-storage paths, sharing only the two
 * DecimalFormat fields, and getInstance gives one shared object for them.
 * getNewInstallAppsByPackage can also store what it finds through
 * LauncherRepository.saveNewInstall. Many methods catch and print their own exceptions, then
 * return the results gathered so far or a fallback value.
 */
package com.jaltavia.computerlauncher.launcherwin10.data;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.util.Log;

import com.jaltavia.computerlauncher.launcherwin10.models.FolderItemModel;
import com.jaltavia.computerlauncher.launcherwin10.models.apps.AppInfoModel;
import com.jaltavia.computerlauncher.launcherwin10.models.contact.ContactModel;
import com.jaltavia.computerlauncher.launcherwin10.models.google.GoogleModel;
import com.jaltavia.computerlauncher.launcherwin10.models.realms.ItemNewInstallRealm;
import com.jaltavia.computerlauncher.launcherwin10.screens.activities.MainActivity;
import com.jaltavia.computerlauncher.launcherwin10.screens.dialogs.AppPickerDialog;
import com.jaltavia.computerlauncher.launcherwin10.utils.ContextProvider;
import com.jaltavia.computerlauncher.launcherwin10.views.partials.DesktopPartial;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Locale;

public class StorageHelper
{
    private static final String        TAG = "com.jaltavia.computerlauncher.launcherwin10.g.c";
    public static        StorageHelper instance;

    public StorageHelper()
    {
    }

    public static StorageHelper getInstance()
    {
        if (instance == null)
            instance = new StorageHelper();

        return instance;
    }

    /**
     * Climbs from the file while its parent's storage state is "mounted" or "mounted_ro" and
     * returns the topmost directory reached. Below KitKat the file comes back unchanged, and null
     * gives null.
     */
    private static File findMountPoint(File file)
    {
        if (file == null)
        {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            while (true)
            {
                String state = Environment.getStorageState(file.getParentFile());
                if (!isMountedState(state))
                {
                    break;
                }
                file = file.getParentFile();
            }
        }
        return file;
    }

    private static String formatTwoDecimals(double d)
    {
        return String.format(Locale.getDefault(), "%.2f", d);
    }

    /**
     * Picks the largest binary unit not above the value, divides by it and prints two decimals in
     * the default locale. For example, 1,536 bytes is 1,536 / 1,024 = "1.50 KB". Zero and negative
     * values fall into the first branch, so 0 prints as "0.00 byte".
     */
    private static String formatBytes(long bytes)
    {
        String format = "null";
        if (bytes < 1024)
        {
            format = formatTwoDecimals(bytes) + " byte";
        }
        else if (bytes < 1_048_576L)
        {
            format = formatTwoDecimals((double) bytes / 1_024L) + " KB";
        }
        else if (bytes >= 1024 * 1024 && bytes < 1024 * 1024 * 1024)
        {
            format = formatTwoDecimals((double) bytes / 1_048_576L) + " MB";
        }
        else if (bytes >= 1024 * 1024 * 1024 && bytes < 1024L * 1024 * 1024 * 1024)
        {
            format = formatTwoDecimals((double) bytes / 1_073_741_824L) + " GB";
        }
        else if (bytes >= 1024L * 1024 * 1024 * 1024 && bytes < 1024L * 1024 * 1024 * 1024 * 1024)
        {
            format = formatTwoDecimals((double) bytes / 1_099_511_627_776L) + " TB";
        }
        else if (bytes >= 1024L * 1024 * 1024 * 1024 * 1024 && bytes < 1024L * 1024 * 1024 * 1024 * 1024 * 1024)
        {
            format = formatTwoDecimals((double) bytes / 1_125_899_906_842_624L) + " PB";
        }
        else if (bytes >= 1024L * 1024 * 1024 * 1024 * 1024 * 1024)
        {
            format = formatTwoDecimals((double) bytes / 1_152_921_504_606_846_976L) + " EB";
        }
        return format;
    }

    /**
     * Scans the activities that answer ACTION_MAIN with CATEGORY_LAUNCHER and skips this app's own
     * package. Each activity of packageName becomes an AppInfoModel with item type 112, a
     * capitalised label and the app icon, so a package with several launcher activities gives
     * several entries. When isSave is true, each entry is also stored as an ItemNewInstallRealm.
     * No match gives an empty list, and an exception ends the scan with the entries made so far.
     */
    public static ArrayList<AppInfoModel> getNewInstallAppsByPackage(Context mContext, String packageName, boolean isSave)
    {
        ArrayList<AppInfoModel> resultData = new ArrayList<>();
        try
        {
            AppInfoModel info;
            PackageManager manager = ContextProvider.getContext().getPackageManager();
            Intent i = new Intent(Intent.ACTION_MAIN, null);
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> availableActivities = manager.queryIntentActivities(i, 0);
            if (availableActivities.size() > 0)
            {
                for (ResolveInfo ri : availableActivities)
                {
                    ApplicationInfo appInfo = ri.activityInfo.applicationInfo;
                    if (appInfo.packageName.equals(ContextProvider.getContext().getPackageName()))
                    {
                        continue;
                    }
                    if (appInfo.packageName.equals(packageName))
                    {
                        Log.e(TAG, "getAppNewInstallByPackageName: vao lan thu ");
                        info = new AppInfoModel();
                        // The id is the current time in milliseconds, so entries made within the
                        // same millisecond share an id.
                        info.setId(String.valueOf(System.currentTimeMillis()));
                        try
                        {
                            // Upper-cases only the first character, e.g. "calculator" becomes
                            // "Calculator"; an empty label throws inside this try and leaves the
                            // name unset.
                            if (appInfo.loadLabel(manager).length() > 1)
                            {
                                String cName = appInfo.loadLabel(manager).toString().substring(0, 1).toUpperCase() + appInfo.loadLabel(manager).toString().substring(1);
                                info.setName(cName);
                            }
                            else
                            {
                                String cName = appInfo.loadLabel(manager).toString().substring(0, 1).toUpperCase();
                                info.setName(cName);
                            }
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        info.setItemType(112);
                        info.setPackageName(appInfo.packageName);
                        // An icon resource of 0 means the app declares no icon, so none is loaded.
                        if (appInfo.icon != 0)
                        {
                            try
                            {
                                if (info.getPackageName() != null)
                                    info.setIcon(ContextProvider.getContext().getPackageManager().getApplicationIcon(info.getPackageName()));
                            } catch (PackageManager.NameNotFoundException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        resultData.add(info);

                        // The stored copy keeps only id, package name, name and item type, not the
                        // icon.
                        if (isSave)
                        {
                            ItemNewInstallRealm realm = new ItemNewInstallRealm();
                            realm.setId(info.getId());
                            realm.setPackageName(info.getPackageName());
                            realm.setName(info.getName());
                            realm.setItemType(info.getItemType());

                            LauncherRepository.getInstance(mContext).saveNewInstall(realm);
                        }
                    }
                }
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return resultData;
    }


    /**
     * An empty filter returns the same list object, not a copy, and a null filter skips every
     * item, giving an empty list. Otherwise an item matches when the lower-cased filter's letters
     * appear in order in its lower-cased name, e.g. "gm" matches "Google Maps". An exception such
     * as a null name ends the loop with the matches found so far.
     */
    public static ArrayList<AppInfoModel> filterAppsByName(String textFilter, ArrayList<AppInfoModel> list)
    {
        if (textFilter != null && textFilter.equals(""))
            return list;

        ArrayList<AppInfoModel> filteredList = new ArrayList<>();
        try
        {
            String itemName;
            String filterText;
            for (AppInfoModel item : list)
            {
                itemName = item.getName().toLowerCase();
                if (textFilter != null)
                    filterText = textFilter.toLowerCase();
                else
                    continue;

                if (isSubsequence(itemName, filterText))
                {
                    filteredList.add(item);
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return filteredList;
    }

    /**
     * Clears and refills the caller's list in place and returns that same list. Each launcher
     * activity outside this app becomes an AppInfoModel with item type 1, a capitalised label and
     * its icon. The list is then sorted by name with AppLabelComparator.
     */
    public static ArrayList<AppInfoModel> loadInstalledApps(ArrayList<AppInfoModel> mListInstalledApplication)
    {
        try
        {
            mListInstalledApplication.clear();
            AppInfoModel info;
            PackageManager manager = ContextProvider.getContext().getPackageManager();
            Intent i = new Intent(Intent.ACTION_MAIN, null);
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> availableActivities = manager.queryIntentActivities(i, 0);
            if (availableActivities.size() > 0)
            {
                for (ResolveInfo ri : availableActivities)
                {
                    ApplicationInfo appInfo = ri.activityInfo.applicationInfo;
                    if (appInfo.packageName.equals(ContextProvider.getContext().getPackageName()))
                    {
                        continue;
                    }
                    info = new AppInfoModel();
                    try
                    {
                        if (appInfo.loadLabel(manager).length() > 1)
                        {
                            String cName = appInfo.loadLabel(manager).toString().substring(0, 1).toUpperCase() + appInfo.loadLabel(manager).toString().substring(1);
                            info.setName(cName);
                        }
                        else
                        {
                            String cName = appInfo.loadLabel(manager).toString().substring(0, 1).toUpperCase();
                            info.setName(cName);
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    info.setItemType(1);
                    info.setPackageName(appInfo.packageName);

                    if (appInfo.icon != 0)
                    {
                        try
                        {
                            if (info.getPackageName() != null)
                                info.setIcon(ContextProvider.getContext().getPackageManager().getApplicationIcon(info.getPackageName()));
                        } catch (PackageManager.NameNotFoundException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    mListInstalledApplication.add(info);
                }
            }
            // A null name, left by a failed label load, makes the comparator throw; the outer
            // catch prints it and the list is returned unsorted.
            Collections.sort(mListInstalledApplication, new AppLabelComparator());

        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return mListInstalledApplication;
    }


    /**
     * The dialog is built first but shown only while MainActivity's current instance is not
     * finishing; any exception from the check or from show is printed and the dialog is not shown.
     */
    public static void showDesktopDialog(Context context, FolderItemModel item, DesktopPartial partial)
    {
        AppPickerDialog dialog = new AppPickerDialog(context, item, partial);
        try
        {
            if (!MainActivity.getInstance().isFinishing())
            {
                dialog.show();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when every character of findItem occurs in stringsub in the same order, not
     * necessarily side by side; each found character cuts stringsub just past its first
     * occurrence. For "google chrome" and "gc", 'g' is at 0 and 'c' is then found in "oogle
     * chrome", so the result is true. For "cg", 'c' is at 7, which leaves "hrome" with no 'g', so
     * the result is false. An empty findItem or a null or empty stringsub gives true.
     */
    private static boolean isSubsequence(String stringsub, String findItem)
    {
        if (findItem.length() <= 0 || stringsub == null)
        {
            // nothing to compare: counts as a match
        }
        else if (stringsub.length() <= 0)
        {
            // nothing to compare: counts as a match
        }
        else
        for (int i = 0; i < findItem.length(); i++)
        {
            int index = stringsub.indexOf(findItem.charAt(i));
            if (index == -1)
            {
                return false;
            }
            stringsub = stringsub.substring(index + 1);
        }
        return true;
    }

    /**
     * Multiplies block size by available blocks on the data partition, using the long StatFs
     * getters from API 18 on. If StatFs throws, both stay 0 and the text is "0.00 byte". For
     * example, 4,096-byte blocks with 250,000 free give 1,024,000,000 bytes, shown as "976.56 MB".
     */
    public static String getAvailableStorageText()
    {
        long availableStorage = 0;
        long sectorSize = 0;
        try
        {
            File root = Environment.getDataDirectory();
            StatFs sf = new StatFs(root.getPath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            {
                sectorSize = sf.getBlockSizeLong();
                availableStorage = sf.getAvailableBlocksLong();
            }
            else
            {
                sectorSize = sf.getBlockSize();
                availableStorage = sf.getAvailableBlocks();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        availableStorage *= sectorSize;

        return formatBytes(availableStorage);
    }

    /**
     * Same empty and null filter rules as filterAppsByName, but without a try block, so a null
     * contact name throws to the caller.
     */
    public static ArrayList<ContactModel> filterContacts(String szFilter, ArrayList<ContactModel> list)
    {
        if (szFilter != null && szFilter.equals(""))
            return list;
        ArrayList<ContactModel> data = new ArrayList<>();
        for (ContactModel item : list)
        {
            if (szFilter != null && isSubsequence(item.getName().toLowerCase(), szFilter.toLowerCase()))
                data.add(item);

        }
        return data;
    }

    /**
     * Same computation as getAvailableStorageText but with the total block count, so both texts
     * describe the same data partition.
     */
    public static String getTotalStorageText()
    {
        long totalStorage = 0;
        long sectorSize = 0;
        try
        {
            File root = Environment.getDataDirectory();
            StatFs sf = new StatFs(root.getPath());
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
            {
                sectorSize = sf.getBlockSize();
                totalStorage = sf.getBlockCount();
            }
            else
            {
                sectorSize = sf.getBlockSizeLong();
                totalStorage = sf.getBlockCountLong();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        totalStorage *= sectorSize;

        return formatBytes(totalStorage);
    }


    /**
     * An empty filter returns the given list itself, a null filter gives an empty list, and
     * matching uses getData instead of a name. Only ConcurrentModificationException is caught, and
     * it returns the matches found before it.
     */
    public static ArrayList<GoogleModel> filterGoogleData(String szAutoFilterName, ArrayList<GoogleModel> mGoogleModel)
    {
        ArrayList<GoogleModel> dataGoogle = null;
        try
        {
            if (szAutoFilterName != null && szAutoFilterName.equals(""))
                return mGoogleModel;
            dataGoogle = new ArrayList<>();
            for (GoogleModel item : mGoogleModel)
            {
                if (szAutoFilterName != null && isSubsequence(item.getData().toLowerCase(), szAutoFilterName.toLowerCase()))
                    dataGoogle.add(item);
            }
        } catch (ConcurrentModificationException e)
        {
            e.printStackTrace();
        }
        return dataGoogle;
    }


    private static boolean isMountedState(String state)
    {
        return "mounted".equals(state) || "mounted_ro".equals(state);
    }

    /**
     * Gives one entry per external cache directory, each replaced by its mount point through
     * findMountPoint. Below KitKat the array is empty, and a null entry stays null.
     */
    private static File[] getExternalStorageRoots(Context context)
    {
        File[] paths = new File[0];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            paths = context.getExternalCacheDirs();
        }
        for (int i = 0; i < paths.length; i++)
        {
            paths[i] = findMountPoint(paths[i]);
        }
        return paths;
    }


    /**
     * Runs the mount command and keeps the second space-separated column of each line that
     * mentions fat, fuse or ntfs and contains none of the excluded words, provided that path
     * contains "sd". Duplicates are dropped. The primary external storage path is then appended if
     * missing, so the list always has at least that entry.
     */
    private List<String> listExternalStoragePaths()
    {
        List<String> list = new ArrayList<>();
        String main = Environment.getExternalStorageDirectory().getPath();
        try
        {
            Process process = Runtime.getRuntime().exec("mount");
            InputStream is = process.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line;
            while ((line = br.readLine()) != null)
            {
                // The word checks match anywhere in the line, so a mount point path containing
                // e.g. "data" or "media" is dropped too.
                if (line.contains("secure")) continue;
                if (line.contains("asec")) continue;
                if (line.contains("media")) continue;
                if (line.contains("system")) continue;
                if (line.contains("cache")) continue;
                if (line.contains("sys")) continue;
                if (line.contains("data")) continue;
                if (line.contains("tmpfs")) continue;
                if (line.contains("shell")) continue;
                if (line.contains("root")) continue;
                if (line.contains("acct")) continue;
                if (line.contains("proc")) continue;
                if (line.contains("misc")) continue;
                if (line.contains("obb")) continue;
                if (!line.contains("fat") && !line.contains("fuse") && !line.contains("ntfs")) continue;
                // Mount output lists the device first and the mount point second, so "/dev/fuse
                // /storage/sdcard1 fuse rw" keeps "/storage/sdcard1".
                String columns[] = line.split(" ");
                if (columns != null && columns.length > 1)
                {
                    String path = columns[1];
                    if (path != null && !list.contains(path) && path.contains("sd"))
                        list.add(columns[1]);
                }
            }
            br.close();
            process.destroy();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        if (!list.contains(main))
            list.add(main);

        return list;
    }

    /**
     * Get the free space in the partition as bytes corresponding to the given path.
     *
     * @param path Path of the partition of which to get the free space.
     * @return Free space as bytes.
     */
    public long getAvailableBytes(String path)
    {
        // A null path gives -1; the int results of the older StatFs getters are widened to long
        // before multiplying, so the product is computed in long.
        if (path != null)
        {
            final File pathFile = new File(path);
            StatFs stat = new StatFs(pathFile.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        }
        return -1;
    }

    /**
     * Used by formatFileSize: integerFormat prints whole numbers, decimalFormat at most one
     * decimal digit.
     */
    private DecimalFormat integerFormat = new DecimalFormat("#0");
    private DecimalFormat decimalFormat = new DecimalFormat("#0.#");

    /**
     * Format given size, as returned by {@link #getAvailableBytes(String)} or {@link #getTotalBytes(String)}.
     *
     * @param size      The size to format.
     * @param longScale Whether to format without decimals.
     * @return Formatted, human-readable string.
     */
    public String formatFileSize(long size, boolean longScale)
    {
        // Steps through units by 1,024 with no unit past GB. For example, 1,536,000 bytes /
        // 1,048,576 ≈ 1.46 gives "1.5MB" with decimalFormat or "1MB" with integerFormat. Zero and
        // negative sizes skip the byte branch and land in KB, so 0 prints as "0KB".
        DecimalFormat dec = (longScale ? integerFormat : decimalFormat);
        if (size < 1024 && size > 0)
        {
            return dec.format(size) + "B";
        }
        else if (size < 1048576)
        {
            return dec.format(size / 1024.0) + "KB";
        }
        else if (size < 1073741824)
        {
            return dec.format(size / 1048576.0) + "MB";
        }
        else
        {
            return dec.format(size / 1073741824.0) + "GB";
        }

    }

    /**
     * Get external sdcard path
     *
     * @param context context
     * @return path of the first removable volume or null
     */
    public String getExternalSdCardPath(Context context)
    {
        // Calls getVolumeList and the StorageVolume getPath and isRemovable methods by reflection.
        // Returns the path of the first removable volume, or null when none is removable or one of
        // the four caught reflection exceptions occurs.
        StorageManager mStorageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);

        try
        {
            Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");

            Method getVolumeList = null;
            if (mStorageManager != null)
            {
                getVolumeList = mStorageManager.getClass().getMethod("getVolumeList");
            }
            Method getPath = storageVolumeClazz.getMethod("getPath");
            Method isRemovable = storageVolumeClazz.getMethod("isRemovable");

            Object result = null;
            if (getVolumeList != null)
            {
                result = getVolumeList.invoke(mStorageManager);
            }
            final int length = Array.getLength(result);
            for (int i = 0; i < length; i++)
            {
                Object storageVolumeElement = Array.get(result, i);
                String path = (String) getPath.invoke(storageVolumeElement);
                boolean removable = (Boolean) isRemovable.invoke(storageVolumeElement);
                if (removable) return path;
            }
        } catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        } catch (InvocationTargetException e)
        {
            e.printStackTrace();
        } catch (NoSuchMethodException e)
        {
            e.printStackTrace();
        } catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Get the entire storage size in bytes.
     *
     * @param path Path of the partition of which to get the total size.
     * @return Total size as bytes.
     */
    public long getTotalBytes(String path)
    {
        if (path != null)
        {
            final File pathFile = new File(path);
            StatFs stat = new StatFs(pathFile.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;
        }
        return -1;
    }


    public File getSdCardCacheDir(Context mContext)
    {
        // One root gives that root and two roots give the second; zero or more than two give null,
        // and a returned entry may itself be null.
        File data[] = getExternalStorageRoots(mContext);
        if (data == null) return null;

        if (data.length == 1)
        {
            return data[0];
        }
        else if (data.length == 2)
        {
            return data[1];
        }
        else
            return null;
    }

    /**
     * Answers only when the mount scan found exactly two paths, returning the one that differs
     * from the primary external storage directory; any other count gives null.
     */
    public String getSdCardPath()
    {
        String external_sd_card = null;
        List<String> path = listExternalStoragePaths();
        if (path.size() == 2)
        {
            for (String item : path)
            {
                if (item != null && !item.equals(Environment.getExternalStorageDirectory().getPath()))
                {
                    external_sd_card = item;
                    break;
                }
            }
        }
        return external_sd_card;
    }

}
