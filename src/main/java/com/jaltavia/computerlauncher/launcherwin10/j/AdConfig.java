/*
 * Reads an ads configuration kept as Base64-encoded JSON in shared preferences, picks the entry
 * for a requested ad code, and hands it to AdLoader2 instances that do the actual loading and
 * showing. Most public load and show methods follow one path: return early if a boolean preference
 * blocks ads, decode the stored string, take its ads object (or, in most of them, build one from
 * values saved by setDefaultAds), find the entry whose name matches the ad code ignoring case,
 * bump a per-code request counter, ask shouldShowAd, then reuse a cached loader from loadedAds or
 * create and append one. The listener, loadedAds and hasSpecialAd are static state shared by every
 * call, so setAdListener should run before any load or show call for errors to be reported.
 * Overlay, banner and exit ads are not drawn here but posted to the main thread as task objects
 * carrying the id, text and window parameters read from the configuration.
 */
package com.jaltavia.computerlauncher.launcherwin10.j;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jaltavia.computerlauncher.launcherwin10.ads.AdUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so every caller in the process shares one configuration reader, one
 * listener and one loader cache.
 */
public class AdConfig {

    /**
     * Read only by loadAds(Activity): when true the key loop stops after the first key, the
     * special entry is accepted as a match, and loading goes on after an empty-network error
     * instead of returning.
     */
    public static boolean continueOnFail;
    /**
     * Stays null until setAdListener is called; each error report is guarded by a null check, so
     * with no listener errors are dropped silently.
     */
    private static AdsListener listener;

    /**
     * Cache of loaders keyed by ad code, compared ignoring case; this class only appends to it,
     * and lookups take the first wrapper whose code matches.
     */
    public static ArrayList<AdWrapper> loadedAds = new ArrayList<>();
    /**
     * isExitAdLoaded reports whether this view is non-null; this class reads it but never assigns
     * it.
     */
    static View exitAdView;
    static RelativeLayout exitLayout;
    /**
     * Set to true by the load methods whenever the ads object holds the entry named by
     * decodeString(-526, -32153); nothing in this class resets it to false.
     */
    static boolean hasSpecialAd = false;
    static boolean initialized = false;
    /**
     * Plain value held for callers through getAdsType and setAdsType; no other method here reads
     * it.
     */
    static String adsType = "";

    /**
     * Masked string table filled once by the static block; decodeString unmasks one slot of it on
     * demand.
     */
    private static final String[] strings;
    /**
     * Per-slot cache for decodeString, sized like the table so each of the 85 slots is unmasked at
     * most once and then reused.
     */
    private static final String[] decodedStrings = new String[85];

    // Unpacks the masked string table read by decodeString.
    static {
        // Segments are unmasked into consecutive slots; count moves up by one per segment and
        // never passes the 85 slots allocated here.
        String[] table = new String[85];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // The first segment's length is fixed at 2; each later length is read from the character
        // that follows the previous segment.
        int segmentLength = 2;
        int start = 0;
        boolean secondPart = false;
        // Runs over two packed strings in turn, ending only through the break once the second one
        // has no more segments.
        while (true) {
            // Copies the current segment so the masking below works on a private char array and
            // leaves the packed string untouched.
            char[] chars = packed.substring(start, start + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask repeats every seven characters, and positions 0 and 2 of each cycle
                // both fall to the default; for example index 8 gives 8 % 7 = 1 and mask 107,
                // while index 9 gives 2 and mask 48.
                switch (index % 7) {
                    case 1:
                        mask = 107;
                        break;
                    case 3:
                        mask = 73;
                        break;
                    case 4:
                        mask = 102;
                        break;
                    case 5:
                        mask = 41;
                        break;
                    case 6:
                        mask = 62;
                        break;
                    default:
                        mask = 48;
                        break;
                }
                // XOR with the same mask is its own inverse, so this one step is the whole
                // unmasking of a character.
                chars[index] = (char) (chars[index] ^ mask);
                index++;
            } while (index < chars.length);
            // Interning makes equal strings share one instance, so later comparisons against these
            // values cost no extra copies.
            table[count++] = new String(chars).intern();
            // Layout is length-prefixed: a segment starting at 3 with length 5 ends at 8, the
            // character at 8 holds the next length, and the next data starts at 9.
            int next = start + segmentLength;
            if (next < packedLength) {
                segmentLength = packed.charAt(next);
                start = next + 1;
            } else if (!secondPart) {
                secondPart = true;
                packed = "";
                packedLength = packed.length();
                segmentLength = 12;
                start = 0;
            } else {
                // Reached only after the second packed string is exhausted, so both strings must
                // be fully consumed for the table to be complete.
                break;
            }
        }
        // Published only after both passes, so decodeString never sees a half-filled table
        // reference.
        strings = table;
    }

    /**
     * Decides from the stored request counter whether this request is one that may show: true when
     * the count equals showAfter or exceeds it by a whole multiple of tryLeft. With showAfter 3
     * and tryLeft 2, counts 1 and 2 give false, 3 gives true, 4 false, 5 true, 6 false, 7 true.
     * Callers increment the counter before calling, so the current request is included in the
     * count.
     */
    private static boolean shouldShowAd(String adId, int showAfter, int tryLeft, Context context) {
        // Zero in either argument turns showing off entirely; the check also keeps the modulo
        // below from dividing by zero.
        if (showAfter == 0 || tryLeft == 0) {
            return false;

        } else {

            // The counter key is REQUEST_COUNT followed by the ad code exactly as passed, so codes
            // that match ignoring case still keep separate counters if their case differs.
            int totalRequest = AdUtils.getPreferences(context, decodeString(-522, -2213), Context.MODE_PRIVATE)
                    .getInt(StringKeys.decode(StringKeys.REQUEST_COUNT) + adId, 0);
            // Before the threshold is reached nothing is shown, whatever tryLeft says.
            if (totalRequest < showAfter) {
                return false;
            } else if (totalRequest == showAfter) {
                return true;
            } else {
                // Past the threshold, only every tryLeft-th request passes; tryLeft 1 lets every
                // request through.
                if ((totalRequest - showAfter) % tryLeft == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads an overlay entry and, if both its id and text are present, posts an OverlayAdTask to
     * the main thread with window parameters placed by position. Unlike the other methods it
     * checks its blocking flag in a separate preference file and reads the configuration from a
     * different key.
     */
    private static void showOverlayAd(Context context, final int position) {

        // This gate uses its own preference file and key, not the pair that showBanner and the
        // load methods check, so one can block ads while the other does not.
        if (AdUtils.getPreferences(context, decodeString(-563, -9847), Context.MODE_PRIVATE).getBoolean(decodeString(-539, 581), false)) {
            DeviceHelper.logDebug(decodeString(-621, 16143));
            return;
        } else {
            DeviceHelper.logDebug(decodeString(-540, -26417));
        }

        // Stay empty unless the matching entry supplies them, which the check below turns into an
        // early return.
        String adId = "";
        String textAd = "";

        // Same preference file the load methods use, though the configuration string is read from
        // a different key than theirs.
        SharedPreferences homePref = AdUtils.getPreferences(context, decodeString(-522, -2213), Context.MODE_PRIVATE);
        JSONObject jsonObject = null;

        try {
            // An absent key decodes from an empty string to empty text, which isJson rejects,
            // leaving jsonObject null.
            byte[] data = Base64.decode(homePref.getString(decodeString(-624, -18607), "").getBytes(), Base64.CRLF);
            String text = new String(data);
            // Only a JSON object text with an ads object inside is used; anything else leaves
            // jsonObject null and the method logs and returns.
            if (JsonUtils.isJson(text)) {
                JSONObject json = new JSONObject(text);
                if (json.has(StringKeys.decode(StringKeys.ADS))) {
                    jsonObject = (JSONObject) json.get(StringKeys.decode(StringKeys.ADS));
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Covers both a missing or invalid configuration and a parse exception caught above.
        if (jsonObject == null) {
            DeviceHelper.logDebug(decodeString(-631, -20451));
            return;
        }

        try {
            // Every key is visited; if several keys match the entry name ignoring case, the last
            // one iterated overwrites the earlier values.
            Iterator i = jsonObject.keys();
            while (i.hasNext()) {
                String adsName = (String) i.next();
                if (jsonObject.get(adsName) instanceof JSONObject) {
                    JSONObject adsObj = (JSONObject) jsonObject.get(adsName);

                    // Non-object values are skipped by the instanceof test above, so a scalar
                    // under this name is ignored.
                    if (adsName.equalsIgnoreCase(decodeString(-570, 17692))) {

                        adId = JsonUtils.optString(adsObj, StringKeys.decode(StringKeys.AD_ID), "");
                        textAd = JsonUtils.optString(adsObj, StringKeys.decode(StringKeys.TEXT), "");

                    }

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Both fields are required; an entry with an id but no text, or the reverse, shows
        // nothing.
        if (TextUtils.isEmpty(adId) || TextUtils.isEmpty(textAd)) {
            DeviceHelper.logDebug(decodeString(-613, -10019));
            return;
        }

        DeviceHelper.logDebug(decodeString(-629, -20588) + adId + decodeString(-550, -25718) + textAd);

        int positionId;

        // Positions wrap every six: 8 gives 2 and top right, 6 gives 0 and top left. A negative
        // position gives a negative remainder in Java, such as -1, which lands on the default top
        // centre.
        switch (position % 6) {
            case 0:
                positionId = Gravity.TOP | Gravity.LEFT;
                break;
            case 1:
            // Case 1 shares the default, so any remainder outside 0 to 5 is placed top centre.
            default:
                positionId = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                break;
            case 2:
                positionId = Gravity.TOP | Gravity.RIGHT;
                break;
            case 3:
                positionId = Gravity.BOTTOM | Gravity.RIGHT;
                break;
            case 4:
                positionId = Gravity.BOTTOM | Gravity.CENTER;
                break;
            case 5:
                positionId = Gravity.BOTTOM | Gravity.LEFT;
                break;
        }

        // The service name comes from the string table; the cast assumes it returns a
        // WindowManager.
        WindowManager windowMgr = (WindowManager) context.getSystemService(decodeString(-575, 28739));

        WindowManager.LayoutParams params;

        // The window type depends on a flag held in OverlayCompat; both branches otherwise use
        // identical size, flags and pixel format.
        if (OverlayCompat.useApplicationPanel) {
            // Wrap-content size with FLAG_NOT_FOCUSABLE keeps keyboard focus on the underlying
            // window, FLAG_LAYOUT_NO_LIMITS lets the view extend past the screen edges, and
            // TRANSLUCENT allows transparent pixels.
            params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        } else {
            params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        }

        // Gravity is set after construction because the LayoutParams constructors used here take
        // no gravity argument.
        params.gravity = positionId;

        try {
            // Posting to the main looper means the view is created and added on the main thread
            // whatever thread called this method.
            new Handler(Looper.getMainLooper()).post(new OverlayAdTask(context, windowMgr, adId, textAd, params));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true with roughly the given percent chance. Values at or below 0 never pass and
     * values at or above 100 always pass without drawing a number.
     */
    private static boolean randomChance(int percent) {
        if (percent <= 0)
            return false;
        if (percent >= 100)
            return true;

        // A fresh Random is made on each call, seeded by the library's default.
        Random rand = new Random();
        int rdn = rand.nextInt(100);

        // nextInt(100) yields 0 to 99, so percent 30 passes for the 30 values 0 to 29.
        return rdn < percent;
    }

    /**
     * Kept as a separate entry point for package callers; it adds nothing to showOverlayAd.
     */
    static void showPopupAd(Context context, final int position) {
        showOverlayAd(context, position);
    }

    /**
     * Returns true only when the stored ads object contains an object-valued entry under the name
     * decodeString(-555, -8679); a missing, invalid or unparsable configuration gives false.
     */
    public static boolean isAdsEnabled(Context context) {

        JSONObject jsonObject = null;

        try {
            // Same read-and-decode step as the other readers; an exception here is printed and
            // leaves jsonObject null.
            byte[] data = Base64.decode(AdUtils.getPreferences(context, decodeString(-522, -2213), Context.MODE_PRIVATE)
                    .getString(decodeString(-568, 16437), "").getBytes(), Base64.CRLF);
            String text = new String(data);
            if (JsonUtils.isJson(text)) {
                JSONObject json = new JSONObject(text);
                if (json.has(StringKeys.decode(StringKeys.ADS))) {
                    jsonObject = (JSONObject) json.get(StringKeys.decode(StringKeys.ADS));
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // No ads object means ads are treated as disabled rather than raising an error.
        if (jsonObject == null) {
            return false;
        }

        try {
            Iterator i = jsonObject.keys();
            while (i.hasNext()) {
                String adsName = (String) i.next();
                if (jsonObject.get(adsName) instanceof JSONObject) {
                    // Returns on the first match, so any later keys are not examined.
                    if (adsName.equalsIgnoreCase(decodeString(-555, -8679))) {
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * Registers the id with the Audience Network SDK's AdSettings as a test device for that
     * network's requests.
     */
    public static void addTest(String deviceId) {
        AdSettings.addTestDevice(deviceId);
    }

    /**
     * Collects the text, ad id and app id of one named entry into an AdInfo. Whenever the
     * configuration, the entry, the id or the text is missing it returns an AdInfo of three empty
     * strings, so callers always get a non-null object.
     */
    private static AdInfo getAdInfo(Activity activity) {

        String adId = "";
        String textToShow = "";
        String appId = "";

        // Uses the same preference file and configuration key as the load methods, unlike
        // showOverlayAd.
        SharedPreferences homePref = AdUtils.getPreferences(activity, decodeString(-522, -2213), Context.MODE_PRIVATE);
        JSONObject jsonObject = null;

        try {
            byte[] data = Base64.decode(homePref.getString(decodeString(-568, 16437), "").getBytes(), Base64.CRLF);
            String text = new String(data);
            if (JsonUtils.isJson(text)) {
                JSONObject json = new JSONObject(text);
                if (json.has(StringKeys.decode(StringKeys.ADS))) {
                    jsonObject = (JSONObject) json.get(StringKeys.decode(StringKeys.ADS));
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The empty AdInfo lets callers read fields without null checks; they must test for empty
        // strings instead.
        if (jsonObject == null) {
            DeviceHelper.logDebug(decodeString(-616, 18674));
            return new AdInfo("", "", "");
        }

        try {
            Iterator i = jsonObject.keys();
            while (i.hasNext()) {
                String adsName = (String) i.next();
                if (jsonObject.get(adsName) instanceof JSONObject) {
                    JSONObject adsObj = (JSONObject) jsonObject.get(adsName);

                    // As in the other readers, the last key matching ignoring case wins.
                    if (adsName.equalsIgnoreCase(decodeString(-611, 14891))) {

                        adId = JsonUtils.optString(adsObj, StringKeys.decode(StringKeys.AD_ID), "");
                        textToShow = JsonUtils.optString(adsObj, StringKeys.decode(StringKeys.TEXT), "");
                        // The app id is optional: it is not part of the emptiness check below, so
                        // a result may carry an empty app id.
                        appId = JsonUtils.optString(adsObj, decodeString(-562, -28383), "");

                    }

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Missing id or text yields the empty AdInfo even if the app id was found.
        if (TextUtils.isEmpty(adId) || TextUtils.isEmpty(textToShow)) {
            DeviceHelper.logDebug(decodeString(-632, -1384));
            return new AdInfo("", "", "");
        } else {
            // The constructor takes the text first, then the ad id, then the app id; swapping them
            // would mix up getText and getAdId.
            return new AdInfo(textToShow, adId, appId);
        }
    }

    /**
     * Exit ads use the same entry that getAdInfo reads; there is no separate exit entry.
     */
    static AdInfo getExitAdInfo(Activity activity) {

        return getAdInfo(activity);

    }

    /**
     * Builds one default entry from values in the preference file named by decodeString(-528,
     * 6413): id, secret, weight and limit at the top, plus four counters nested two objects deep
     * under the special entry name. Returns null when no id is stored there or the JSON cannot be
     * built.
     */
    private static JSONObject buildDefaultAdJson(Context context) {
        String name = decodeString(-528, 6413);
        String storedId = AdUtils.getPreferences(context, name, Context.MODE_PRIVATE).getString(decodeString(-566, -27032), "");

        // An empty stored id means no defaults were saved, and the method falls through to return
        // null.
        if (!storedId.equalsIgnoreCase("")) {

            SharedPreferences homePref = AdUtils.getPreferences(context, name, Context.MODE_PRIVATE);

            String default_id = homePref.getString(decodeString(-566, -27032), "");
            String default_secret = homePref.getString(decodeString(-543, -693), "");
            // Weight and limit default to 1 while the four counters default to 0, so a file with
            // only an id still yields a usable entry.
            int default_weight = homePref.getInt(decodeString(-565, 12017), 1);
            int default_limit = homePref.getInt(decodeString(-553, 10411), 1);
            int default_show_after = homePref.getInt(decodeString(-557, -19110), 0);
            int default_try_left = homePref.getInt(decodeString(-529, 18093), 0);
            int default_show_per_day = homePref.getInt(decodeString(-630, 16074), 0);
            int showPerHour = homePref.getInt(decodeString(-560, -14849), 0);

            // The put calls are chained; any JSONException is printed and the method returns null
            // instead of a partial object.
            try {
                return new JSONObject()
                        .put(decodeString(-566, -27032), default_id)
                        .put(decodeString(-543, -693), default_secret)
                        .put(decodeString(-565, 12017), default_weight)
                        .put(decodeString(-553, 10411), default_limit)
                        .put(decodeString(-558, -1847), new JSONObject()
                                .put(decodeString(-526, -32153), new JSONObject()
                                        .put(decodeString(-630, 16074), default_show_per_day)
                                        .put(decodeString(-560, -14849), showPerHour)
                                        .put(decodeString(-557, -19110), default_show_after)
                                        .put(decodeString(-529, 18093), default_try_left)));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        // Reached both when no id is stored and when building the JSON failed.
        return null;
    }

    /**
     * Parses the stored configuration and reads the TEXT field of its CONFIG object; the method
     * returns early when that text is empty.
     */
    public static void loadConfig(Activity context) {

        SharedPreferences homePref = AdUtils.getPreferences(context, decodeString(-522, -2213), Context.MODE_PRIVATE);
        String url = homePref.getString(decodeString(-568, 16437), "");

        // The decode sits outside the try, so a stored value that is not valid Base64 makes
        // Base64.decode throw IllegalArgumentException to the caller instead of being printed.
        byte[] data = Base64.decode(url.getBytes(), Base64.CRLF);
        String text = new String(data);

        try {
            if (JsonUtils.isJson(text)) {

                JSONObject jsonObject = null;

                JSONObject json = new JSONObject(text);
                // getJSONObject throws JSONException when CONFIG is absent or not an object; the
                // catch below prints it and the method returns normally.
                jsonObject = json.getJSONObject(StringKeys.decode(StringKeys.CONFIG));
                String configText = JsonUtils.optString(jsonObject, StringKeys.decode(StringKeys.TEXT), "");

                //if data is empty return silently.
                if (TextUtils.isEmpty(configText)) {
                    return;
                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the decoded JSON stored under decodeString(-571, 13008), or the fallback string from
     * the table when the value is missing, not JSON, or fails to decode.
     */
    public static String getMoreApp(Context context) {

        try {
            SharedPreferences homePref = AdUtils.getPreferences(context, decodeString(-522, -2213), Context.MODE_PRIVATE);
            // The raw, still-encoded value is logged before decoding.
            String moreapps = homePref.getString(decodeString(-571, 13008), "");
            DeviceHelper.logDebug(moreapps);

            // Inside the try, so malformed Base64 here is printed and falls through to the
            // fallback.
            byte[] data = Base64.decode(moreapps.getBytes(), Base64.CRLF);
            String text = new String(data);

            if (JsonUtils.isJson(text)) {
                return text;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Returned on every failure path, so callers always receive a string.
        return decodeString(-537, 27131);
    }

    /**
     * Returns the configuration's array as JSON text, or a fallback string from the table when the
     * configuration or array is missing.
     */
    public static String getConfigArray(Context context) {

        SharedPreferences homePref = AdUtils.getPreferences(context, decodeString(-522, -2213), Context.MODE_PRIVATE);
        JSONArray jsonArray = null;

        try {
            byte[] data = Base64.decode(homePref.getString(decodeString(-568, 16437), "").getBytes(), Base64.CRLF);
            String text = new String(data);
            if (JsonUtils.isJson(text)) {
                JSONObject json = new JSONObject(text);
                // Presence is tested under one key and the array read under another; getJSONArray
                // throws when its key is absent or not an array, and the catch turns that into the
                // fallback below.
                if (json.has(decodeString(-618, -260))) {
                    jsonArray = json.getJSONArray(decodeString(-544, -9254));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Null here means no array was read for any reason, and a fixed fallback string is
        // returned.
        if (jsonArray == null) {
            DeviceHelper.logDebug(decodeString(-535, -15214));
            return decodeString(-564, 27310);
        }

        return jsonArray.toString();
    }

    /**
     * Looks up the entry named by decodeString(-519, -11847), finds the percentage for the
     * device's country (or a fallback entry), and returns the entry's text when randomChance
     * passes; otherwise returns an empty string.
     */
    public static String getRatingDialog(Context context) {

        SharedPreferences homePref = AdUtils.getPreferences(context, decodeString(-522, -2213), Context.MODE_PRIVATE);
        JSONObject jsonObject = null;

        try {
            byte[] data = Base64.decode(homePref.getString(decodeString(-568, 16437), "").getBytes(), Base64.CRLF);
            String text = new String(data);
            if (JsonUtils.isJson(text)) {
                JSONObject json = new JSONObject(text);
                if (json.has(StringKeys.decode(StringKeys.ADS))) {
                    jsonObject = (JSONObject) json.get(StringKeys.decode(StringKeys.ADS));
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (jsonObject == null) {
            DeviceHelper.logDebug(decodeString(-616, 18674));
            return "";
        }


        // One try covers the whole loop, so a missing sub-object ends the search and the method
        // returns an empty string.
        try {
            Iterator i = jsonObject.keys();
            // Declared outside the loop, so a rate read for one matching key carries into the next
            // iteration.
            int rate = 0;
            while (i.hasNext()) {
                String adsName = (String) i.next();
                if (jsonObject.get(adsName) instanceof JSONObject) {
                    JSONObject adsObj = (JSONObject) jsonObject.get(adsName);

                    if (adsName.equalsIgnoreCase(decodeString(-519, -11847))) {

                        String textToShow = JsonUtils.optString(adsObj, StringKeys.decode(StringKeys.TEXT), "");

                        // The country code selects which sub-object of the rate map applies.
                        String countryCode = DeviceHelper.getCountryCode(context);
                        // getJSONObject throws when the key is missing or not an object, which
                        // ends the method through the catch below.
                        JSONObject adsRate = adsObj.getJSONObject(decodeString(-567, 852));
                        if (adsRate != null) {

                            // A country with its own entry uses it; any other country uses the
                            // fallback entry read in the else branch.
                            if (adsRate.has(countryCode)) {

                                JSONObject rateObject = adsRate.getJSONObject(countryCode);
                                rate = JsonUtils.optInt(rateObject, decodeString(-557, -19110), 0);

                            } else {

                                // The fallback entry must exist when the country is absent, or
                                // getJSONObject throws and the method returns an empty string.
                                JSONObject rateObject = adsRate.getJSONObject(decodeString(-617, -20589));
                                rate = JsonUtils.optInt(rateObject, decodeString(-557, -19110), 0);
                            }

                        }

                        DeviceHelper.logDebug(textToShow + decodeString(-538, 26941) + rate);
                        // With rate 25 the text is returned for about one call in four; a failed
                        // draw keeps iterating in case another key also matches.
                        if (randomChance(rate)) {
                            return textToShow;
                        }
                    }

                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return "";

    }

    /**
     * Builds an ads object holding one entry under defaultAdCode from values saved by
     * setDefaultAds. It returns an empty object when no id is stored, which the load methods then
     * report as not found.
     */
    private static JSONObject getAdConfigJson(String defaultAdCode, Context context) {

        String defaultCfgToBuild;

        // If the file named by one prefix plus the ad code holds an id, the file under another
        // prefix plus the ad code is read; otherwise the shared default file that the four-value
        // setDefaultAds writes is used.
        if (!AdUtils.getPreferences(context, decodeString(-514, 7783) + defaultAdCode, Context.MODE_PRIVATE)
                .getString(decodeString(-566, -27032), "").equalsIgnoreCase("")) {
            defaultCfgToBuild = decodeString(-573, -4003) + defaultAdCode;
        } else {

            defaultCfgToBuild = decodeString(-569, -30500);
        }


        // All values below come from the file chosen above.
        SharedPreferences preferences = AdUtils.getPreferences(context, defaultCfgToBuild, Context.MODE_PRIVATE);

        final JSONObject json = new JSONObject();
        try {

            String default_id = preferences.getString(decodeString(-566, -27032), "");
            String default_secret = preferences.getString(decodeString(-543, -693), "");
            String adCode = preferences.getString(decodeString(-515, 7042), "");
            int default_weight = preferences.getInt(decodeString(-565, 12017), 1);
            int default_limit = preferences.getInt(decodeString(-553, 10411), 1);

            // No stored id gives an empty object, so the key loop in the caller finds nothing and
            // reports not found.
            if (TextUtils.isEmpty(default_id)) {
                return json;
            }

            // The array lists the primary id and secret first, then an optional second pair.
            JSONArray jsonArray = new JSONArray();
            JSONObject object = new JSONObject();

            object.put(decodeString(-566, -27032), default_id);
            object.put(decodeString(-543, -693), default_secret);
            object.put(decodeString(-562, -28383), adCode);

            jsonArray.put(object);

            // The second pair is added only when the file named by decodeString(-533, -829) holds
            // an id, yet the pair itself is read from the file named by decodeString(-528, 6413).
            String defDefaultCfgToBuild = decodeString(-533, -829);
            if (!AdUtils.getPreferences(context, defDefaultCfgToBuild, Context.MODE_PRIVATE).getString(decodeString(-566, -27032), "").equalsIgnoreCase("")) {

                defDefaultCfgToBuild = decodeString(-528, 6413);
                SharedPreferences homePref = AdUtils.getPreferences(context, defDefaultCfgToBuild, Context.MODE_PRIVATE);

                String default_id2 = homePref.getString(decodeString(-566, -27032), "");
                String default_secret2 = homePref.getString(decodeString(-543, -693), "");

                JSONObject object2 = new JSONObject();
                object2.put(decodeString(-566, -27032), default_id2);
                object2.put(decodeString(-543, -693), default_secret2);
                jsonArray.put(object2);
            }

            // Result shape: one key, the ad code, mapping to id, secret, weight, limit and the
            // array, so the callers' loops match it by that ad code.
            json.put(defaultAdCode, new JSONObject()
                    .put(decodeString(-566, -27032), default_id)
                    .put(decodeString(-543, -693), default_secret)
                    .put(decodeString(-565, 12017), default_weight)
                    .put(decodeString(-553, 10411), default_limit)
                    .put(decodeString(-536, 13053), jsonArray));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return json;
    }

    /**
     * Returns whatever setAdsType last stored; the initial value is an empty string.
     */
    public static String getAdsType() {
        return adsType;
    }

    /**
     * Stores the value as is; nothing else in this class reacts to the change.
     */
    public static void setAdsType(String adsType) {
        AdConfig.adsType = adsType;
    }

    /**
     * Starts an interstitial load for one of three networks, matched by name ignoring case; an
     * empty network name or unit id does nothing. The ad objects are not kept here, only passed to
     * their listeners.
     */
    public static void loadInterstitial(String network, String unitId, Context context) {

        if (!TextUtils.isEmpty(network)) {
            // The network name is compared against a decoded constant ignoring case, so the
            // caller's letter case does not matter.
            if (network.equalsIgnoreCase(StringKeys.decode(StringKeys.NETWORK_ADMOB))) {
                if (TextUtils.isEmpty(unitId)) {
                    return;
                }

                // The InterstitialAd is created from the passed context, then given the unit id
                // and asked to load; the AdMobAdListener wrapping it is attached after loadAd is
                // called.
                InterstitialAd interstitialAd = new InterstitialAd(context);
                interstitialAd.setAdUnitId(unitId);
                interstitialAd.loadAd(new AdRequest.Builder().build());
                interstitialAd.setAdListener(new AdMobAdListener(interstitialAd));

            } else if (network.equalsIgnoreCase(StringKeys.decode(StringKeys.NETWORK_OTHER))) {
                if (TextUtils.isEmpty(unitId)) {
                    return;
                }
            } else if (network.equalsIgnoreCase(StringKeys.decode(StringKeys.NETWORK_FACEBOOK))) {
                if (TextUtils.isEmpty(unitId)) {
                    return;
                }

                // The SDK is initialised on first use; later calls find it initialised and skip
                // this step.
                if (!AudienceNetworkAds.isInitialized(context)) {
                    AudienceNetworkAds.initialize(context);
                }

                // The listener is attached before loadAd, so every callback for this load reaches
                // FacebookAdListener.
                com.facebook.ads.InterstitialAd topInterstitialAd = new com.facebook.ads.InterstitialAd(context, unitId);
                topInterstitialAd.setAdListener(new FacebookAdListener(topInterstitialAd));
                topInterstitialAd.loadAd();
            }
        }
    }

    /**
     * Runs ActivityAdTask on the activity's UI thread; from the UI thread it runs at once,
     * otherwise it is queued.
     */
    public static void postToUiThread(Activity activity, String adCode) {
        activity.runOnUiThread(new ActivityAdTask(activity, adCode));

    }

    /**
     * Loads, without showing, the ad code fixed by decodeString(-623, -1669). The continueOnFail
     * snapshot changes the matching rules, how many cached wrappers are checked, and whether
     * errors stop the method. A cached loader is reloaded only when its last load is over 1800
     * seconds old or it is not loaded; otherwise a new loader is set up, loaded and cached.
     */
    public static void loadAds(Activity activity) {

        // Copied once so the whole call uses one value even if the static field changes meanwhile.
        boolean continueFlag = continueOnFail;
        String adCode = decodeString(-623, -1669);
        DeviceHelper.logDebug(decodeString(-548, 23582) + adCode);

        // This flag in the main preference file is the common gate used by the load and show
        // methods and by showBanner.
        if (AdUtils.getPreferences(activity, decodeString(-522, -2213), Context.MODE_PRIVATE).getBoolean(decodeString(-518, -15322), false)) {
            DeviceHelper.logDebug(decodeString(-551, -10437));
            return;
        }

        SharedPreferences preferences = AdUtils.getPreferences(activity, decodeString(-522, -2213), Context.MODE_PRIVATE);

        // A parse failure is reported to the listener, but execution continues to the fallback
        // below.
        JSONObject pubJsonObject = null;
        try {
            byte[] data = Base64.decode(preferences.getString(decodeString(-568, 16437), "").getBytes(), Base64.CRLF);
            String text = new String(data);
            if (JsonUtils.isJson(text)) {
                JSONObject json = new JSONObject(text);
                if (json.has(StringKeys.decode(StringKeys.ADS))) {
                    pubJsonObject = (JSONObject) json.get(StringKeys.decode(StringKeys.ADS));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (listener != null) {
                listener.onError(adCode, decodeString(-556, -28663));
            }
        }

        // With no ads object, the entry is built from values saved through setDefaultAds for this
        // ad code.
        if (pubJsonObject == null) {
            pubJsonObject = getAdConfigJson(adCode, activity);
        }

        boolean found = false;
        JSONObject jsonObject = null;
        try {
            // The built fallback is never null, so only a null ads object from the stored JSON can
            // reach keys() as null, which the catch below reports.
            Iterator i = pubJsonObject.keys();
            while (i.hasNext()) {
                String adName = (String) i.next();
                if (pubJsonObject.get(adName) instanceof JSONObject) {
                    JSONObject config = (JSONObject) pubJsonObject.get(adName);
                    if (adName.equalsIgnoreCase(decodeString(-526, -32153))) {
                        hasSpecialAd = true;
                    }
                    // Other JSON entries are skipped without the continueOnFail stop below.
                    if (!adName.equalsIgnoreCase(adCode)
                            && !(adName.equalsIgnoreCase(decodeString(-526, -32153)) && continueFlag)) {
                        // Keys that do not match are skipped with continue, which bypasses the
                        // break below, so without continueOnFail every key is checked and the last
                        // match wins.
                        continue;
                    }
                    jsonObject = config;
                    config.put(StringKeys.decode(StringKeys.AD_CODE), adName);
                    found = true;
                }
                // With continueOnFail, only the first key is examined, whether or not it matched
                // or held an object.
                if (continueFlag) {
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (listener != null) {
                listener.onError(adCode, decodeString(-554, 31106));
            }
        }

        // Not finding the entry is reported, but the method still counts the request and goes on
        // with a null entry.
        if (!found && listener != null) {
            listener.onError(adCode, decodeString(-547, -6310) + adCode + decodeString(-612, 31169));
        }

        // The request counter goes up on every call that passes the gate, even when no entry was
        // found.
        int requestCount = preferences.getInt(StringKeys.decode(StringKeys.REQUEST_COUNT) + adCode, 0) + 1;
        preferences.edit().putInt(StringKeys.decode(StringKeys.REQUEST_COUNT) + adCode, requestCount).apply();

        // Without continueOnFail every wrapper is searched; with it only the first wrapper is
        // examined before the break below.
        for (int index = 0; index < loadedAds.size(); index++) {
            AdWrapper wrapper = loadedAds.get(index);
            if (wrapper.getAdCode().equalsIgnoreCase(adCode)) {
                // A cached loader is re-initialised with the freshly read entry on each call, so
                // configuration changes reach it without replacing it.
                AdLoader2 loader = wrapper.getLoader();
                loader.init(jsonObject, activity);
                AdLoader2.setListener(listener);
                // An empty network list ends the call unless continueOnFail is set and a listener
                // exists, in which case loading is still tried.
                if (loader.adNetworks.isEmpty()) {
                    if (listener == null) {
                        return;
                    }
                    listener.onError(loader.getAdCode(), decodeString(-615, -31077) + loader.getAdCode());
                    if (!continueFlag) {
                        return;
                    }
                }

                // Timestamp in seconds under a key prefixed to the ad code; this class reads it
                // but never writes it, so while it is absent it reads as 0 and the age check
                // always passes.
                int lastLoad = AdUtils.getPreferences(activity, decodeString(-522, -2213), Context.MODE_PRIVATE)
                        .getInt(decodeString(-542, -17554) + adCode, 0);
                // Reload unless loaded within the last 30 minutes.
                if ((int) (System.currentTimeMillis() / 1000L) - lastLoad > 1800 || !loader.isLoaded()) {
                    // The condition above is true when over 1800 seconds have passed: last load at
                    // 9,000 and now 10,000 gives 1,000, so a loaded loader is skipped, while 0 as
                    // the last load always reloads.
                    loader.loadAds(activity);
                    DeviceHelper.logDebug(decodeString(-561, -3397));
                    if (!continueFlag) {
                        return;
                    }
                }
                // Logs the age minus 1800 seconds; a negative value is the time still left before
                // a reload is due.
                DeviceHelper.logDebug(decodeString(-530, -27066) + adCode + decodeString(-525, 1910)
                        + ((int) (System.currentTimeMillis() / 1000L) - lastLoad - 1800) + decodeString(-572, 9889)
                        + loader.isLoaded());
                return;
            }
            // With continueOnFail, a non-matching first wrapper ends the search and a new loader
            // is created below.
            if (continueFlag) {
                break;
            }
        }

        // Reached when no cached loader matched; setup builds its network list from the entry.
        AdLoader2 loader = new AdLoader2(jsonObject, activity, listener);
        loader.setup(adCode);
        // An empty list reports an error; with a listener and continueOnFail the loader still
        // tries to load.
        if (loader.adNetworks.isEmpty()) {
            if (listener != null) {
                listener.onError(loader.getAdCode(), decodeString(-615, -31077) + loader.getAdCode());
                if (continueFlag) {
                    loader.loadAds(activity);
                }
            }
        } else {
            loader.loadAds(activity);
        }

        // The wrapper is cached even when it has no networks, so the next call re-initialises it
        // rather than creating another.
        AdWrapper wrapper = new AdWrapper(loader, adCode);
        loadedAds.add(wrapper);
    }

    /**
     * Loads the given ad code only when the request counter passes shouldShowAd for the entry's
     * show-after and interval values. A cached loader is re-initialised and loaded; otherwise a
     * new one is set up, loaded and cached.
     */
    public static void loadAds(String adCode, Activity activity) {

        String prefsName = decodeString(-522, -2213);
        // The blocking flag is read once and also logged with the ad code.
        boolean blocked = AdUtils.getPreferences(activity, prefsName, Context.MODE_PRIVATE).getBoolean(decodeString(-518, -15322), false);
        DeviceHelper.logDebug(decodeString(-619, -26952) + adCode + blocked);
        if (blocked) {
            DeviceHelper.logDebug(decodeString(-551, -10437));
            return;
        }

        SharedPreferences preferences = AdUtils.getPreferences(activity, decodeString(-522, -2213), Context.MODE_PRIVATE);

        JSONObject pubJsonObject = null;
        try {
            byte[] data = Base64.decode(preferences.getString(decodeString(-568, 16437), "").getBytes(), Base64.CRLF);
            String text = new String(data);
            if (JsonUtils.isJson(text)) {
                JSONObject json = new JSONObject(text);
                if (json.has(StringKeys.decode(StringKeys.ADS))) {
                    pubJsonObject = (JSONObject) json.get(StringKeys.decode(StringKeys.ADS));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (listener != null) {
                listener.onError(adCode, decodeString(-556, -28663));
            }
        }

        // Falls back to defaults saved for this ad code when the stored configuration has no ads
        // object.
        if (pubJsonObject == null) {
            pubJsonObject = getAdConfigJson(adCode, activity);
        }

        boolean found = false;
        JSONObject jsonObject = null;
        int showAfter = 0;
        int tryLeft = 0;
        try {
            Iterator i = pubJsonObject.keys();
            while (i.hasNext()) {
                String adName = (String) i.next();
                if (pubJsonObject.get(adName) instanceof JSONObject) {
                    JSONObject config = (JSONObject) pubJsonObject.get(adName);
                    if (adName.equalsIgnoreCase(decodeString(-526, -32153))) {
                        hasSpecialAd = true;
                    }
                    // Both values default to 1 when absent, so a matched entry without them passes
                    // shouldShowAd on every request.
                    if (adName.equalsIgnoreCase(adCode)) {
                        showAfter = JsonUtils.optInt(config, StringKeys.decode(StringKeys.SHOW_AFTER), 1);
                        tryLeft = JsonUtils.optInt(config, StringKeys.decode(StringKeys.INTERVAL), 1);
                        jsonObject = config;
                        config.put(StringKeys.decode(StringKeys.AD_CODE), adName);
                        found = true;
                    } else {
                        adName.equalsIgnoreCase(decodeString(-526, -32153));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (listener != null) {
                listener.onError(adCode, decodeString(-554, 31106));
            }
        }

        // If nothing matched, showAfter and tryLeft stay 0 and shouldShowAd returns false below.
        if (!found && listener != null) {
            listener.onError(adCode, decodeString(-547, -6310) + adCode + decodeString(-612, 31169));
        }

        // Incremented before shouldShowAd reads it, so the first call counts as request 1.
        int requestCount = preferences.getInt(StringKeys.decode(StringKeys.REQUEST_COUNT) + adCode, 0) + 1;
        preferences.edit().putInt(StringKeys.decode(StringKeys.REQUEST_COUNT) + adCode, requestCount).apply();

        // Example: show-after 2 and interval 3 load on requests 2, 5 and 8 and report an error on
        // the others.
        if (shouldShowAd(adCode, showAfter, tryLeft, activity)) {
            // Only the first wrapper with a matching code is used; the loop returns once it has
            // been handled.
            for (int index = 0; index < loadedAds.size(); index++) {
                AdWrapper wrapper = loadedAds.get(index);
                if (!wrapper.getAdCode().equalsIgnoreCase(adCode)) {
                    continue;
                }
                // Re-initialising replaces the loader's entry with the one just read before any
                // loading.
                AdLoader2 loader = wrapper.getLoader();
                loader.init(jsonObject, activity);
                AdLoader2.setListener(listener);
                if (loader.adNetworks.isEmpty()) {
                    if (listener != null) {
                        listener.onError(loader.getAdCode(), decodeString(-615, -31077) + loader.getAdCode());
                    }
                } else {
                    loader.loadAds(activity);
                }
                return;
            }

            // A new loader is set up for this ad code when no wrapper matched.
            AdLoader2 loader = new AdLoader2(jsonObject, activity, listener);
            loader.setup(adCode);
            if (loader.adNetworks.isEmpty()) {
                if (listener != null) {
                    listener.onError(loader.getAdCode(), decodeString(-615, -31077) + loader.getAdCode());
                }
            } else {
                loader.loadAds(activity);
            }

            // Cached even when its network list is empty, so the next allowed request
            // re-initialises it.
            AdWrapper wrapper = new AdWrapper(loader, adCode);
            loadedAds.add(wrapper);
        } else {
            if (listener != null) {
                listener.onError(adCode, decodeString(-534, 4319) + adCode);
            }
        }
    }

    /**
     * Same gate, parsing and counter rules as loadAds(String, Activity), but it always builds a
     * fresh loader and shows through it, without using or adding to the cache.
     */
    public static void loadAndShowAds(String adCode, Activity activity) {

        DeviceHelper.logDebug(decodeString(-524, 938) + adCode);

        if (AdUtils.getPreferences(activity, decodeString(-522, -2213), Context.MODE_PRIVATE).getBoolean(decodeString(-518, -15322), false)) {
            DeviceHelper.logDebug(decodeString(-551, -10437));
            return;
        }

        SharedPreferences preferences = AdUtils.getPreferences(activity, decodeString(-522, -2213), Context.MODE_PRIVATE);

        JSONObject pubJsonObject = null;
        try {
            byte[] data = Base64.decode(preferences.getString(decodeString(-568, 16437), "").getBytes(), Base64.CRLF);
            String text = new String(data);
            if (JsonUtils.isJson(text)) {
                JSONObject json = new JSONObject(text);
                if (json.has(StringKeys.decode(StringKeys.ADS))) {
                    pubJsonObject = (JSONObject) json.get(StringKeys.decode(StringKeys.ADS));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (listener != null) {
                listener.onError(adCode, decodeString(-556, -28663));
            }
        }

        if (pubJsonObject == null) {
            pubJsonObject = getAdConfigJson(adCode, activity);
        }

        boolean found = false;
        JSONObject jsonObject = null;
        int showAfter = 0;
        int tryLeft = 0;
        try {
            Iterator i = pubJsonObject.keys();
            while (i.hasNext()) {
                String adName = (String) i.next();
                if (pubJsonObject.get(adName) instanceof JSONObject) {
                    JSONObject config = (JSONObject) pubJsonObject.get(adName);
                    DeviceHelper.logDebug(adName);
                    if (adName.equalsIgnoreCase(decodeString(-526, -32153))) {
                        hasSpecialAd = true;
                    }
                    if (adName.equalsIgnoreCase(adCode)) {
                        showAfter = JsonUtils.optInt(config, StringKeys.decode(StringKeys.SHOW_AFTER), 1);
                        tryLeft = JsonUtils.optInt(config, StringKeys.decode(StringKeys.INTERVAL), 1);
                        jsonObject = config;
                        config.put(StringKeys.decode(StringKeys.AD_CODE), adName);
                        found = true;
                    } else {
                        adName.equalsIgnoreCase(decodeString(-526, -32153));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (listener != null) {
                listener.onError(adCode, decodeString(-554, 31106));
            }
        }

        if (!found && listener != null) {
            listener.onError(adCode, decodeString(-574, -30309) + adCode + decodeString(-520, -27153));
        }

        // Counted on every call, so loadAndShowAds and loadAds(String, Activity) on one code
        // advance the same counter.
        int requestCount = preferences.getInt(StringKeys.decode(StringKeys.REQUEST_COUNT) + adCode, 0) + 1;
        preferences.edit().putInt(StringKeys.decode(StringKeys.REQUEST_COUNT) + adCode, requestCount).apply();

        // With no matching entry both limits stay 0, so this branch is skipped and an error is
        // reported instead.
        if (shouldShowAd(adCode, showAfter, tryLeft, activity)) {
            // Each allowed call creates a new loader; nothing is stored in loadedAds.
            AdLoader2 loader = new AdLoader2(jsonObject, activity, listener);
            loader.setup(adCode);
            if (loader.adNetworks.isEmpty()) {
                if (listener != null) {
                    listener.onError(loader.getAdCode(), decodeString(-615, -31077) + loader.getAdCode());
                }
                return;
            }
            // Showing goes straight through the new loader; any loading it needs is left to
            // AdLoader2.
            loader.showAds(activity);
        } else {
            if (listener != null) {
                listener.onError(adCode, decodeString(-626, -21753) + adCode);
            }
        }
    }

    /**
     * Runs ExitAdTask on the activity's UI thread unless the common blocking flag is set;
     * exceptions from scheduling are printed.
     */
    public static void loadExitAds(final Activity activity) {

        if (AdUtils.getPreferences(activity, decodeString(-522, -2213), Context.MODE_PRIVATE).getBoolean(decodeString(-518, -15322), false)) {
            DeviceHelper.logDebug(decodeString(-551, -10437));
            return;
        }

        try {
            // runOnUiThread runs the task at once if already on the UI thread, otherwise it is
            // queued.
            activity.runOnUiThread(new ExitAdTask(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets the listener for this class and the static one in AdLoader2, so both report to the same
     * object; passing null silences both.
     */
    public static void setAdListener(AdsListener adsListener) {
        listener = adsListener;
        AdLoader2.setListener(listener);
    }

    /**
     * Saves id, secret and two ints to the shared default file that getAdConfigJson falls back to
     * when no per-code file has an id.
     */
    public static void setDefaultAds(Context context, String _id, String _secret, int _marker, int _d) {
        SharedPreferences preferences = AdUtils.getPreferences(context, decodeString(-569, -30500), Context.MODE_PRIVATE);
        // Each value is applied through its own editor; apply updates the in-memory values at once
        // and writes to disk in the background, so a following read in this process sees them.
        preferences.edit().putString(decodeString(-566, -27032), _id).apply();
        preferences.edit().putString(decodeString(-543, -693), _secret).apply();
        preferences.edit().putInt(decodeString(-565, 12017), _marker).apply();
        preferences.edit().putInt(decodeString(-553, 10411), _d).apply();
    }

    /**
     * Writes eight values to a preference file and keys that differ from the four-value variant.
     */
    public static void setDefaultAds(Context context, String _id, String _secret, int _marker, int _d, int _ntsa, int _spday, int _submitday, int _sphour) {
        SharedPreferences preferences = AdUtils.getPreferences(context, decodeString(-614, -20048), Context.MODE_PRIVATE);
        preferences.edit().putString(decodeString(-609, 23289), _id).apply();
        preferences.edit().putString(decodeString(-576, 8799), _secret).apply();
        preferences.edit().putInt(decodeString(-559, 22017), _marker).apply();
        preferences.edit().putInt(decodeString(-622, -16504), _d).apply();
        preferences.edit().putInt(decodeString(-541, -9770), _ntsa).apply();
        preferences.edit().putInt(decodeString(-523, 8087), _spday).apply();
        preferences.edit().putInt(decodeString(-521, -32457), _submitday).apply();
        preferences.edit().putInt(decodeString(-527, -16486), _sphour).apply();
    }

    /**
     * Saves id, secret and two ints to the per-code file that getAdConfigJson reads when the file
     * checked under the other prefix holds an id.
     */
    public static void setDefaultAds(Context context, String adCode, String _id, String _secret, int _marker, int _d) {
        SharedPreferences preferences = AdUtils.getPreferences(context, decodeString(-573, -4003) + adCode, Context.MODE_PRIVATE);
        preferences.edit().putString(decodeString(-566, -27032), _id).apply();
        preferences.edit().putString(decodeString(-543, -693), _secret).apply();
        preferences.edit().putInt(decodeString(-565, 12017), _marker).apply();
        preferences.edit().putInt(decodeString(-553, 10411), _d).apply();
    }

    /**
     * Same file as the six-argument variant, plus four ints.
     */
    public static void setDefaultAds(Context context, String adCode, String _id, String _secret, int _marker, int _d, int _ntsa, int _spday, int _submitday, int _sphour) {
        SharedPreferences preferences = AdUtils.getPreferences(context, decodeString(-573, -4003) + adCode, Context.MODE_PRIVATE);
        preferences.edit().putString(decodeString(-566, -27032), _id).apply();
        preferences.edit().putString(decodeString(-543, -693), _secret).apply();
        preferences.edit().putInt(decodeString(-565, 12017), _marker).apply();
        preferences.edit().putInt(decodeString(-553, 10411), _d).apply();
        // The four extra ints go under the keys that buildDefaultAdJson reads as show-after,
        // try-left, per-day and per-hour values, in that order.
        preferences.edit().putInt(decodeString(-557, -19110), _ntsa).apply();
        preferences.edit().putInt(decodeString(-529, 18093), _spday).apply();
        preferences.edit().putInt(decodeString(-630, 16074), _submitday).apply();
        preferences.edit().putInt(decodeString(-560, -14849), _sphour).apply();
    }

    /**
     * Stores the value in the per-code file under the key that getAdInfo reads as the app id and
     * that getAdConfigJson uses for its array entry.
     */
    public static void setDefaultAdsAppId(Context context, String adCode, String _adId) {
        SharedPreferences preferences = AdUtils.getPreferences(context, decodeString(-573, -4003) + adCode, Context.MODE_PRIVATE);

        // getAdConfigJson reads its ad code string from the chosen file under a different key than
        // this one.
        preferences.edit().putString(decodeString(-562, -28383), _adId).apply();
    }

    /**
     * Shows the ad code fixed by decodeString(-552, -22748), throttled by an interval in seconds
     * from its entry (60 by default). A cached loader shows and stamps the time; otherwise a new
     * loader is set up, shown when it has networks, and cached.
     */
    public static void showAds(final Activity activity) {

        // The code is fixed here; callers cannot choose it through this overload.
        String adCode = decodeString(-552, -22748);
        DeviceHelper.logDebug(decodeString(-531, 25403) + adCode);

        if (AdUtils.getPreferences(activity, decodeString(-522, -2213), Context.MODE_PRIVATE).getBoolean(decodeString(-518, -15322), false)) {
            DeviceHelper.logDebug(decodeString(-551, -10437));
            return;
        }

        SharedPreferences preferences = AdUtils.getPreferences(activity, decodeString(-522, -2213), Context.MODE_PRIVATE);


        JSONObject pubJsonObject = null;
        try {
            byte[] data = Base64.decode(preferences.getString(decodeString(-568, 16437), "").getBytes(), Base64.CRLF);
            String text = new String(data);
            // Unlike the load methods, defaults are used only when the stored text is not JSON;
            // JSON without an ads object leaves pubJsonObject null, keys() then throws, and the
            // catch reports it.
            if (!JsonUtils.isJson(text)) {
                pubJsonObject = getAdConfigJson(adCode, activity);
            } else {
                JSONObject jsonObject = new JSONObject(text);
                if (jsonObject.has(StringKeys.decode(StringKeys.ADS))) {
                    pubJsonObject = (JSONObject) jsonObject.get(StringKeys.decode(StringKeys.ADS));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (listener != null) {
                listener.onError(adCode, decodeString(-516, 30491));
            }
        }

        // Stays null when nothing matches, and a null entry is then passed to the new loader.
        JSONObject jsonObject = null;

        // Applies when no entry matched or the entry has no interval.
        int showInterval = 60;

        try {
            Iterator i = pubJsonObject.keys();
            while (i.hasNext()) {
                String adName = (String) i.next();
                if (pubJsonObject.get(adName) instanceof JSONObject) {
                    JSONObject config = (JSONObject) pubJsonObject.get(adName);
                    if (adName.equalsIgnoreCase(adCode)) {
                        showInterval = JsonUtils.optInt(config, StringKeys.decode(StringKeys.INTERVAL), 60);
                        jsonObject = config;
                    } else {
                        adName.equalsIgnoreCase(decodeString(-526, -32153));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (listener != null) {
                listener.onError(adCode, decodeString(-513, -13693));
            }
        }

        // The last-shown time is read from the main file under the key decoded by
        // decodeString(-623, -1669), which is also the ad code that loadAds(Activity) loads.
        int lastShown = AdUtils.getPreferences(activity, decodeString(-522, -2213), Context.MODE_PRIVATE).getInt(decodeString(-623, -1669), 0);

        // Example: interval 60, last shown at 1,000, now 1,030 gives 30 seconds elapsed, so the
        // call stops and reports 30 seconds remaining.
        if ((int) (System.currentTimeMillis() / 1000L) - lastShown < showInterval) {

            if (listener != null) {
                listener.onError(decodeString(-623, -1669), decodeString(-545, -22759)
                        + (showInterval - ((int) (System.currentTimeMillis() / 1000L) - lastShown)));
            }
            return;
        }

        // Only the first wrapper with the matching code is used, and the method returns right
        // after it.
        for (int j = 0; j < loadedAds.size(); j++) {
            AdWrapper wrapper = loadedAds.get(j);
            if (wrapper.getAdCode().equalsIgnoreCase(adCode)) {
                AdLoader2 loader = wrapper.getLoader();
                if (loader.adNetworks.isEmpty()) {
                    if (listener != null) {
                        listener.onError(loader.getAdCode(), decodeString(-517, 18613) + loader.getAdCode());
                    }
                } else {
                    loader.showAds(activity);
                    // The timestamp is written right after showAds is called, so the interval
                    // counts from the attempt, whatever the loader then does.
                    preferences.edit().putInt(decodeString(-623, -1669), (int) (System.currentTimeMillis() / 1000L)).apply();
                }
                return;
            }
        }

        // The new loader gets the entry found above, or null if none matched.
        AdLoader2 loader = new AdLoader2(jsonObject, activity, listener);
        loader.setup(adCode);
        if (loader.adNetworks.isEmpty()) {
            if (listener != null) {
                listener.onError(loader.getAdCode(), decodeString(-615, -31077) + loader.getAdCode());
            }
        } else {
            loader.showAds(activity);
            preferences.edit().putInt(decodeString(-623, -1669), (int) (System.currentTimeMillis() / 1000L)).apply();
        }

        // Cached whether or not it had networks, so the next call takes the cached path.
        AdWrapper wrapper = new AdWrapper(loader, adCode);
        loadedAds.add(wrapper);

    }

    /**
     * Shows the given ad code only through loaders already cached by an earlier load, gated by
     * shouldShowAd; if none is cached, nothing happens and no error is reported.
     */
    public static void showAds(String adCode, Activity activity) {

        DeviceHelper.logDebug(decodeString(-610, -7077) + adCode);
        String prefsName = decodeString(-522, -2213);

        if (AdUtils.getPreferences(activity, prefsName, Context.MODE_PRIVATE).getBoolean(decodeString(-518, -15322), false)) {
            DeviceHelper.logDebug(decodeString(-551, -10437));
            return;
        }

        SharedPreferences preferences = AdUtils.getPreferences(activity, decodeString(-522, -2213), Context.MODE_PRIVATE);

        JSONObject pubJsonObject = null;
        try {
            byte[] data = Base64.decode(preferences.getString(decodeString(-568, 16437), "").getBytes(), Base64.CRLF);
            String text = new String(data);
            if (JsonUtils.isJson(text)) {
                JSONObject json = new JSONObject(text);
                pubJsonObject = json.has(StringKeys.decode(StringKeys.ADS))
                        ? (JSONObject) json.get(StringKeys.decode(StringKeys.ADS)) : null;
            } else {
                // Defaults are used only when the stored text is not JSON; JSON without an ads
                // object leaves pubJsonObject null and keys() throws, which the catch reports.
                pubJsonObject = getAdConfigJson(adCode, activity);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (listener != null) {
                listener.onError(adCode, decodeString(-556, -28663));
            }
        }

        int showAfter = 0;
        int tryLeft = 0;
        // Only show-after and interval are taken here; the entry itself is not passed to the
        // loaders.
        try {
            Iterator i = pubJsonObject.keys();
            while (i.hasNext()) {
                String adName = (String) i.next();
                if (pubJsonObject.get(adName) instanceof JSONObject) {
                    JSONObject config = (JSONObject) pubJsonObject.get(adName);
                    if (adName.equalsIgnoreCase(adCode)) {
                        showAfter = JsonUtils.optInt(config, StringKeys.decode(StringKeys.SHOW_AFTER), 1);
                        tryLeft = JsonUtils.optInt(config, StringKeys.decode(StringKeys.INTERVAL), 1);
                    } else {
                        adName.equalsIgnoreCase(decodeString(-526, -32153));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (listener != null) {
                listener.onError(adCode, decodeString(-554, 31106));
            }
        }

        // This method does not increment the request counter, so the check uses the count left by
        // the last load call for this code.
        if (shouldShowAd(adCode, showAfter, tryLeft, activity)) {
            // Every cached wrapper with the matching code is shown, since the loop has no return.
            for (int index = 0; index < loadedAds.size(); index++) {
                AdWrapper wrapper = loadedAds.get(index);
                if (wrapper.getAdCode().equalsIgnoreCase(adCode)) {
                    AdLoader2 loader = wrapper.getLoader();
                    if (loader.adNetworks.isEmpty()) {
                        if (listener != null) {
                            listener.onError(loader.getAdCode(), decodeString(-615, -31077) + loader.getAdCode());
                        }
                    } else {
                        loader.showAds(activity);
                    }
                }
            }
        }
    }

    /**
     * Same flow as showOverlayAd but with the common blocking flag, the main configuration key and
     * its own entry name, and the position is also passed to BannerAdTask.
     */
    public static void showBanner(Context context, final int position) {

        // Uses the common gate, unlike showOverlayAd, which checks a separate file.
        if (AdUtils.getPreferences(context, decodeString(-522, -2213), Context.MODE_PRIVATE).getBoolean(decodeString(-518, -15322), false)) {
            DeviceHelper.logDebug(decodeString(-551, -10437));
            return;
        }

        String adId = "";
        String textAd = "";

        SharedPreferences homePref = AdUtils.getPreferences(context, decodeString(-522, -2213), Context.MODE_PRIVATE);
        JSONObject jsonObject = null;

        try {
            // Decoding errors are printed and leave jsonObject null, which the check below turns
            // into a logged return.
            byte[] data = Base64.decode(homePref.getString(decodeString(-568, 16437), "").getBytes(), Base64.CRLF);
            String text = new String(data);
            if (JsonUtils.isJson(text)) {
                JSONObject json = new JSONObject(text);
                if (json.has(StringKeys.decode(StringKeys.ADS))) {
                    jsonObject = (JSONObject) json.get(StringKeys.decode(StringKeys.ADS));
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (jsonObject == null) {
            DeviceHelper.logDebug(decodeString(-616, 18674));
            return;
        }

        try {
            Iterator i = jsonObject.keys();
            while (i.hasNext()) {
                String adsName = (String) i.next();
                if (jsonObject.get(adsName) instanceof JSONObject) {
                    JSONObject adsObj = (JSONObject) jsonObject.get(adsName);

                    // Last key matching ignoring case supplies the id and text.
                    if (adsName.equalsIgnoreCase(decodeString(-620, 6856))) {

                        adId = JsonUtils.optString(adsObj, StringKeys.decode(StringKeys.AD_ID), "");
                        textAd = JsonUtils.optString(adsObj, StringKeys.decode(StringKeys.TEXT), "");

                    }

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Both id and text must be present for a banner to be posted.
        if (TextUtils.isEmpty(adId) || TextUtils.isEmpty(textAd)) {
            DeviceHelper.logDebug(decodeString(-549, 12880));
            return;
        }

        DeviceHelper.logDebug(decodeString(-546, 13500) + adId + decodeString(-538, 26941) + textAd);

        int positionId;

        // Same placement as the overlay: position 5 gives bottom left, and negative remainders
        // fall to the default top centre.
        switch (position % 6) {
            case 0:
                positionId = Gravity.TOP | Gravity.LEFT;
                break;
            case 1:
            default:
                positionId = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                break;
            case 2:
                positionId = Gravity.TOP | Gravity.RIGHT;
                break;
            case 3:
                positionId = Gravity.BOTTOM | Gravity.RIGHT;
                break;
            case 4:
                positionId = Gravity.BOTTOM | Gravity.CENTER;
                break;
            case 5:
                positionId = Gravity.BOTTOM | Gravity.LEFT;
                break;
        }

        // Same service-name slot that hideBanner uses, so both work with the same kind of service.
        WindowManager windowMgr = (WindowManager) context.getSystemService(decodeString(-532, 17044));

        WindowManager.LayoutParams params;

        if (OverlayCompat.useApplicationPanel) {
            params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        } else {
            params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        }

        params.gravity = positionId;

        try {
            // The position is passed along with the parameters, so BannerAdTask has it in addition
            // to the gravity already set.
            new Handler(Looper.getMainLooper()).post(new BannerAdTask(context, windowMgr, adId, textAd, params, position));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts HideBannerTask to the main looper with the window manager, so removal runs on the main
     * thread.
     */
    public static void hideBanner(Context context) {
        WindowManager windowMgr = (WindowManager) context.getSystemService(decodeString(-532, 17044));

        try {
            new Handler(Looper.getMainLooper()).post(new HideBannerTask(windowMgr));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only once something has assigned exitAdView; this class never assigns it.
     */
    public static boolean isExitAdLoaded() {
        return exitAdView != null;
    }

    /**
     * Gets the exit entry's text and id and runs ExitAdShowTask on the UI thread unless ads are
     * blocked; any exception, including from the preference reads, is printed.
     */
    public static void showExitAds(Activity activity) {

        try {

            if (AdUtils.getPreferences(activity, decodeString(-522, -2213), Context.MODE_PRIVATE).getBoolean(decodeString(-518, -15322), false)) {
                DeviceHelper.logDebug(decodeString(-551, -10437));
                return;
            }

            // getAdInfo runs twice and parses the configuration each time; both calls read the
            // same entry, and empty strings come back when it is missing.
            String text = getAdInfo(activity).getText();
            String adId = getAdInfo(activity).getAdId();

            // The task receives the id and text as read, even when they are empty.
            activity.runOnUiThread(new ExitAdShowTask(activity, adId, text));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Decodes the masked string at the given table slot and caches the result.
    private static String decodeString(int id, int key) {
        // Maps the caller's number to a table slot: -522 is 0xFFFFFDF6 in 32 bits, XOR with
        // 0xFFFFFDDA leaves 0x2C, so slot 44; any id must map into 0 to 84.
        int index = (id ^ 0xfffffdda) & 0xffff;
        // A slot is unmasked only on its first request; later calls return the cached string.
        if (decodedStrings[index] == null) {
            char[] chars = strings[index].toCharArray();
            int seed;
            // The seed comes from the low byte of the first, still-masked character and selects
            // one of 256 values.
            switch (chars[0] & 0xff) {
                case 0: seed = 202; break;
                case 1: seed = 240; break;
                case 2: seed = 84; break;
                case 3: seed = 7; break;
                case 4: seed = 80; break;
                case 5: seed = 11; break;
                case 6: seed = 218; break;
                case 7: seed = 206; break;
                case 8: seed = 79; break;
                case 9: seed = 112; break;
                case 10: seed = 245; break;
                case 11: seed = 104; break;
                case 12: seed = 158; break;
                case 13: seed = 17; break;
                case 14: seed = 63; break;
                case 15: seed = 49; break;
                case 16: seed = 93; break;
                case 17: seed = 238; break;
                case 18: seed = 230; break;
                case 19: seed = 32; break;
                case 20: seed = 147; break;
                case 21: seed = 23; break;
                case 22: seed = 38; break;
                case 23: seed = 193; break;
                case 24: seed = 128; break;
                case 25: seed = 203; break;
                case 26: seed = 250; break;
                case 27: seed = 198; break;
                case 28: seed = 185; break;
                case 29: seed = 21; break;
                case 30: seed = 115; break;
                case 31: seed = 217; break;
                case 32: seed = 207; break;
                case 33: seed = 134; break;
                case 34: seed = 118; break;
                case 35: seed = 110; break;
                case 36: seed = 145; break;
                case 37: seed = 60; break;
                case 38: seed = 10; break;
                case 39: seed = 68; break;
                case 40: seed = 89; break;
                case 41: seed = 26; break;
                case 42: seed = 246; break;
                case 43: seed = 226; break;
                case 44: seed = 29; break;
                case 45: seed = 24; break;
                case 46: seed = 136; break;
                case 47: seed = 78; break;
                case 48: seed = 150; break;
                case 49: seed = 54; break;
                case 50: seed = 189; break;
                case 51: seed = 251; break;
                case 52: seed = 123; break;
                case 53: seed = 200; break;
                case 54: seed = 40; break;
                case 55: seed = 149; break;
                case 56: seed = 56; break;
                case 57: seed = 247; break;
                case 58: seed = 113; break;
                case 59: seed = 212; break;
                case 60: seed = 197; break;
                case 61: seed = 165; break;
                case 62: seed = 101; break;
                case 63: seed = 219; break;
                case 64: seed = 125; break;
                case 65: seed = 74; break;
                case 66: seed = 209; break;
                case 67: seed = 59; break;
                case 68: seed = 45; break;
                case 69: seed = 15; break;
                case 70: seed = 228; break;
                case 71: seed = 194; break;
                case 72: seed = 13; break;
                case 73: seed = 121; break;
                case 74: seed = 87; break;
                case 75: seed = 28; break;
                case 76: seed = 53; break;
                case 77: seed = 43; break;
                case 78: seed = 137; break;
                case 79: seed = 20; break;
                case 80: seed = 163; break;
                case 81: seed = 127; break;
                case 82: seed = 105; break;
                case 83: seed = 242; break;
                case 84: seed = 215; break;
                case 85: seed = 82; break;
                case 86: seed = 34; break;
                case 87: seed = 234; break;
                case 88: seed = 19; break;
                case 89: seed = 95; break;
                case 90: seed = 9; break;
                case 91: seed = 25; break;
                case 92: seed = 58; break;
                case 93: seed = 139; break;
                case 94: seed = 131; break;
                case 95: seed = 144; break;
                case 96: seed = 143; break;
                case 97: seed = 172; break;
                case 98: seed = 170; break;
                case 99: seed = 52; break;
                case 100: seed = 152; break;
                case 101: seed = 47; break;
                case 102: seed = 214; break;
                case 103: seed = 171; break;
                case 104: seed = 4; break;
                case 105: seed = 243; break;
                case 106: seed = 108; break;
                case 107: seed = 98; break;
                case 108: seed = 169; break;
                case 109: seed = 241; break;
                case 110: seed = 50; break;
                case 111: seed = 22; break;
                case 112: seed = 204; break;
                case 113: seed = 37; break;
                case 114: seed = 184; break;
                case 115: seed = 222; break;
                case 116: seed = 72; break;
                case 117: seed = 192; break;
                case 118: seed = 153; break;
                case 119: seed = 239; break;
                case 120: seed = 81; break;
                case 121: seed = 94; break;
                case 122: seed = 229; break;
                case 123: seed = 85; break;
                case 124: seed = 75; break;
                case 125: seed = 73; break;
                case 126: seed = 235; break;
                case 127: seed = 175; break;
                case 128: seed = 182; break;
                case 129: seed = 236; break;
                case 130: seed = 237; break;
                case 131: seed = 248; break;
                case 132: seed = 48; break;
                case 133: seed = 232; break;
                case 134: seed = 135; break;
                case 135: seed = 220; break;
                case 136: seed = 76; break;
                case 137: seed = 173; break;
                case 138: seed = 201; break;
                case 139: seed = 65; break;
                case 140: seed = 90; break;
                case 141: seed = 51; break;
                case 142: seed = 174; break;
                case 143: seed = 70; break;
                case 144: seed = 191; break;
                case 145: seed = 179; break;
                case 146: seed = 36; break;
                case 147: seed = 2; break;
                case 148: seed = 249; break;
                case 149: seed = 16; break;
                case 150: seed = 225; break;
                case 151: seed = 155; break;
                case 152: seed = 132; break;
                case 153: seed = 196; break;
                case 154: seed = 199; break;
                case 155: seed = 114; break;
                case 156: seed = 66; break;
                case 157: seed = 146; break;
                case 158: seed = 167; break;
                case 159: seed = 14; break;
                case 160: seed = 99; break;
                case 161: seed = 64; break;
                case 162: seed = 142; break;
                case 163: seed = 35; break;
                case 164: seed = 33; break;
                case 165: seed = 44; break;
                case 166: seed = 1; break;
                case 167: seed = 164; break;
                case 168: seed = 5; break;
                case 169: seed = 141; break;
                case 170: seed = 227; break;
                case 171: seed = 190; break;
                case 172: seed = 18; break;
                case 173: seed = 129; break;
                case 174: seed = 161; break;
                case 175: seed = 91; break;
                case 176: seed = 120; break;
                case 177: seed = 12; break;
                case 178: seed = 96; break;
                case 179: seed = 223; break;
                case 180: seed = 102; break;
                case 181: seed = 244; break;
                case 182: seed = 122; break;
                case 183: seed = 253; break;
                case 184: seed = 157; break;
                case 185: seed = 162; break;
                case 186: seed = 8; break;
                case 187: seed = 213; break;
                case 188: seed = 195; break;
                case 189: seed = 160; break;
                case 190: seed = 41; break;
                case 191: seed = 148; break;
                case 192: seed = 62; break;
                case 193: seed = 77; break;
                case 194: seed = 151; break;
                case 195: seed = 39; break;
                case 196: seed = 100; break;
                case 197: seed = 176; break;
                case 198: seed = 0; break;
                case 199: seed = 255; break;
                case 200: seed = 67; break;
                case 201: seed = 159; break;
                case 202: seed = 97; break;
                case 203: seed = 86; break;
                case 204: seed = 116; break;
                case 205: seed = 140; break;
                case 206: seed = 156; break;
                case 207: seed = 188; break;
                case 208: seed = 154; break;
                case 209: seed = 57; break;
                case 210: seed = 233; break;
                case 211: seed = 71; break;
                case 212: seed = 180; break;
                case 213: seed = 178; break;
                case 214: seed = 133; break;
                case 215: seed = 183; break;
                case 216: seed = 130; break;
                case 217: seed = 55; break;
                case 218: seed = 42; break;
                case 219: seed = 61; break;
                case 220: seed = 6; break;
                case 221: seed = 224; break;
                case 222: seed = 168; break;
                case 223: seed = 126; break;
                case 224: seed = 111; break;
                case 225: seed = 117; break;
                case 226: seed = 119; break;
                case 227: seed = 211; break;
                case 228: seed = 216; break;
                case 229: seed = 252; break;
                case 230: seed = 46; break;
                case 231: seed = 231; break;
                case 232: seed = 3; break;
                case 233: seed = 138; break;
                case 234: seed = 187; break;
                case 235: seed = 107; break;
                case 236: seed = 208; break;
                case 237: seed = 92; break;
                case 238: seed = 166; break;
                case 239: seed = 221; break;
                case 240: seed = 210; break;
                case 241: seed = 31; break;
                case 242: seed = 106; break;
                case 243: seed = 109; break;
                case 244: seed = 27; break;
                case 245: seed = 254; break;
                case 246: seed = 103; break;
                case 247: seed = 69; break;
                case 248: seed = 83; break;
                case 249: seed = 124; break;
                case 250: seed = 177; break;
                case 251: seed = 30; break;
                case 252: seed = 181; break;
                case 253: seed = 186; break;
                case 254: seed = 205; break;
                // Only byte value 255 can reach the default, because the mask above limits the
                // value to 0 to 255.
                default: seed = 88; break;
            }
            // The low byte of the key starts the even-position key: -2213 gives 0x5B, 91, minus
            // the seed, wrapped into 0 to 255 by adding 256 when negative.
            int evenKey = (key & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The second byte of the key starts the odd-position key: -2213 gives 0xF7, 247, minus
            // the seed, wrapped the same way.
            int oddKey = ((key & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate running keys, and each key depends on the
            // characters already produced, so decoding must run from the first character onward.
            for (int pos = 0; pos < chars.length; pos++) {
                if (pos % 2 == 0) {
                    chars[pos] = (char) (chars[pos] ^ evenKey);
                    // Rotates the 8-bit key right by three and mixes in the character just
                    // produced; the mask keeps it in one byte.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[pos] = (char) (chars[pos] ^ oddKey);
                    // Left by five and right by three is the same 8-bit rotation as the even
                    // branch, mixed with this position's produced character.
                    oddKey = ((oddKey << 5 | oddKey >>> 3) ^ chars[pos]) & 0xff;
                }
            }
            // Stored interned, so every later call for this slot returns the same instance.
            decodedStrings[index] = new String(chars).intern();
        }
        // The cached entry is returned whether it was filled now or on an earlier call.
        return decodedStrings[index];
    }

}
