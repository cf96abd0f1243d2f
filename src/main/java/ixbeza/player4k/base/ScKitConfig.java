/*
 * Holds app-wide configuration as static state: key strings resolved once when the class loads,
 * the adult category id lists and a shared date format. Its methods turn server category lists
 * into the live, catch-up, movie and series lists kept in MyApp. They drop categories the user hid
 * by name, read from preferences through hiddenNames, and record the ids of adult categories.
 * isLockedCategory answers from those ids, so outside M3U mode init must run before it can return
 * true.
 */
package ixbeza.player4k.base;

import android.content.Context;
import android.content.SharedPreferences;

import bx.system.BoxBRapp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import nx.NativeLoader;

import secure.strings.kit.runtime.util.lookup.StringLookup;

import ixbeza.player4k.app.MyApp;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.models.CategoryModel;

import unnamed.IXBEZARebapp;

public abstract class ScKitConfig {

    // Runs before the fields below are initialized.
    static {
        NativeLoader.classesInit0(6);
    }

    /**
     * Each concatenated key below starts with this value. Static fields initialize in textual
     * order, so it resolves first.
     */
    public static final String panelKey = BoxBRapp.decode(IXBEZARebapp.PanelKey);

    public static final String baseKey = panelKey.concat(StringLookup.lookup("ScKit-ebd3057c2e786aeb29f2f9908bf6012f", "ScKit-3983386a42b6f4e5"));
    public static final String cacheKey = panelKey.concat(StringLookup.lookup("ScKit-b4e1b806af9342ac3be66289d7627b9f", "ScKit-3983386a42b6f4e5"));
    public static final String downloadKey = panelKey.concat(StringLookup.lookup("ScKit-4b8171bb55a6ab092c8828c71e2ce68a", "ScKit-3983386a42b6f4e5"));
    public static final String encryptKey = panelKey.concat(StringLookup.lookup("ScKqf-r0308934tzx5gmc4xu82h8fv1d4594601yxn948461s7m8c055771jt0wal9835q", "ScKit-3983386a42b6f4e5"));

    /**
     * The remaining keys are each resolved on their own through StringLookup when the class loads.
     */
    public static final String tokenKey = StringLookup.lookup("ScKit-c7c2a35b8c40c86f758170dad44bf247b4e8af1241efa35f37f3460bedcaf97beb1e3ef89e0bf949838d0bdbf3b76288", "ScKit-3983386a42b6f4e5");

    public static final String authKey = StringLookup.lookup("ScKit-v6f6y09e2s84l04z079678hnc16jq622425v111268ci825p01s6513d9sa4v4290h4v60l52oi6c9pi2kbm46724jg2l11i", "ScKit-3983386a42b6f4e5");
    public static final String sessionKey = StringLookup.lookup("ScKit-c7c2a35b8c40c86f758170dad44bf24742c7def5e19397a6d39073ff50c772a87ae32654f3be5b13c5932547c02a4feb", "ScKit-3983386a42b6f4e5");
    public static final String userKey = StringLookup.lookup("ScKit-31685f845dbd89334a5c19ac95d7b9275f87298d7d5242d29b529cc7eb484a17", "ScKit-3983386a42b6f4e5");
    public static final String profileKey = StringLookup.lookup("ScKit-37f41702854d733b1b6dfd74c04a0c8146a081f9bb3ad08c2f93013bef3c0f747190bed9eb60bc15aaa3b3c5147dfe9b", "ScKit-3983386a42b6f4e5");


    public static final String shortKey = StringLookup.lookup("ScKit-f244707ef09795a84dd071ad8f80f631", "ScKit-3983386a42b6f4e5");
    public static final String trackKey = StringLookup.lookup("ScKit-3a2e630fe53d12fb42b238c91ebdfc5b", "ScKit-f4f70fdba6198407");

    public static final String streamKey = StringLookup.lookup("ScKit-a7bf677368e53173002cb0af46500729af74055fd30de2dd96c8d2d464c806716fcde788cbcd6ae995bacf6c071ff9a2b4351be2f8e2a1153b1a5f70feef505a", "ScKit-f4f70fdba6198407");
    public static final String mediaKey = StringLookup.lookup("ScKit-a7bf677368e53173002cb0af46500729af74055fd30de2dd96c8d2d464c806716fcde788cbcd6ae995bacf6c071ff9a206947dd96db83dbf2b4e2bbdd3013c9c76491cf3f9c1bf8cad7e13ee5f7a8e73", "ScKit-f4f70fdba6198407");

    public static final String subtitleKey = StringLookup.lookup("ScKit-a7bf677368e53173002cb0af46500729af74055fd30de2dd96c8d2d464c80671ac061219e298f78e468d173070c7d4b0", "ScKit-f4f70fdba6198407");
    public static final String licenseKey = StringLookup.lookup("ScKit-65ry61oknk0g14i2p56270e247a91116j162254h59s2o8514g203o02g200jn1w240806r13126137nq9eq01n95nd6t187", "ScKit-f4f70fdba6198407");

    /**
     * init and load only add to these lists and skip duplicates, so ids from earlier loads stay.
     */
    public static final ArrayList adultLiveCategoryIds = new ArrayList();
    public static final ArrayList adultVodCategoryIds = new ArrayList();


    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(StringLookup.lookup("ScKit-7432d58e44a3601017e33b505c810d1d7e7a26c59c171df8b8771353bde79f73", "ScKit-f4f70fdba6198407"));

    /**
     * The live categories (fixed rows, the user's groups, then the server's) become the Live TV
     * list (MyApp.liveCategories) and, when some category has channels with an archive, the catch-up
     * list (MyApp.catchUpCategories: the same fixed rows and groups, then those categories). Adult
     * categories join adultLiveCategoryIds. Hidden categories (HIDDEN_LIVE) are left out.
     */
    public static void init(List models, Context context, AppSettings appSetting) {
        // The first GRID_COLUMNS rows plus one row per custom group are fixed rows. They are never
        // hidden and always collected for the catch-up list.
        int fixedRows = MyApp.GRID_COLUMNS + appSetting.getCustomGroups().size();
        List hidden = hiddenNames(appSetting, HIDDEN_LIVE);
        AppSettings store = AppSettings.getInstance(context);
        ArrayList archive = new ArrayList();
        boolean hasArchive = false;
        MyApp.liveCategories.clear();
        MyApp.catchUpCategories.clear();
        for (int i = 0; i < models.size(); i++) {
            CategoryModel category = (CategoryModel) models.get(i);
            // The hidden test runs first, so a hidden adult category is neither listed nor
            // recorded as adult.
            if (i >= fixedRows && hidden.contains(category.getName())) continue;
            markAdult(adultLiveCategoryIds, category);
            MyApp.liveCategories.add(category);
            if (i < fixedRows) {
                archive.add(category);
            } else if (store.queryChannels(category, "", appSetting.isM3uMode(), 0, true).count() > 0L) {
                archive.add(category);
                hasArchive = true;
            }
        }
        // If no server category qualifies, the catch-up list stays empty even though fixed rows
        // were collected. For example, 2 fixed rows and no qualifying category give an empty list,
        // while one qualifying category gives 3 rows.
        if (hasArchive) MyApp.catchUpCategories.addAll(archive);
    }

    /**
     * The movie categories become MyApp.movieCategories (a new list, so that the pages holding the
     * old one see the change); adult ones join adultVodCategoryIds. The first 3
     * rows (resume, all, favourites) are never hidden; the same for the series categories.
     */
    public static void load(List models, AppSettings appSetting) {
        List hidden = hiddenNames(appSetting, HIDDEN_VOD);
        MyApp.movieCategories = new ArrayList();
        for (int i = 0; i < models.size(); i++) {
            CategoryModel category = (CategoryModel) models.get(i);
            // Rows 0 to 2 bypass the hidden check.
            if (i >= 3 && hidden.contains(category.getName())) continue;
            markAdult(adultVodCategoryIds, category);
            MyApp.movieCategories.add(category);
        }
    }

    /** The series categories become MyApp.seriesCategories (a new list). */
    public static void restore(List models, AppSettings appSetting) {
        List hidden = hiddenNames(appSetting, HIDDEN_SERIES);
        MyApp.seriesCategories = new ArrayList();
        for (int i = 0; i < models.size(); i++) {
            CategoryModel category = (CategoryModel) models.get(i);
            // Series categories are not checked for adult names.
            if (i >= 3 && hidden.contains(category.getName())) continue;
            MyApp.seriesCategories.add(category);
        }
    }

    /** An adult category (by name in M3U mode, else its id in adultLiveCategoryIds) asks for the PIN. */
    public static boolean isLockedCategory(AppSettings appSettings, String categoryId, String categoryName) {
        // In M3U mode the name is tested directly. Otherwise only ids gathered from live
        // categories by init count.
        if (appSettings.isM3uMode()) {
            return isAdult(categoryName);
        }
        return adultLiveCategoryIds.contains(categoryId);
    }

    /** Preference keys (file "PREF") of the hidden category names: a JSON array of names. */
    public static final String HIDDEN_LIVE = "hidden_live_categories";
    public static final String HIDDEN_VOD = "hidden_vod_categories";
    public static final String HIDDEN_SERIES = "hidden_series_categories";

    /**
     * Reads the JSON array stored under key in the preferences. A missing key, a JSON null, or any
     * read or parse failure gives a new empty list, so callers can use contains without null
     * checks.
     */
    public static List hiddenNames(AppSettings appSetting, String key) {
        try {
            String json = ((SharedPreferences) appSetting.store).getString(key, null);
            List names = json == null ? null : appSetting.gson.fromJson(json, List.class);
            return names == null ? new ArrayList() : names;
        } catch (Exception e) {
            return new ArrayList();
        }
    }

    /**
     * Case-insensitive substring test; null counts as not adult, and "Adult Movies" matches
     * through "adult".
     */
    private static boolean isAdult(String name) {
        String lower = name == null ? "" : name.toLowerCase();
        return lower.contains("adult") || lower.contains("xxx") || lower.contains("porn");
    }

    private static void markAdult(ArrayList ids, CategoryModel category) {
        // An id is added once, even when several categories share it.
        if (isAdult(category.getName()) && !ids.contains(category.getId())) ids.add(category.getId());
    }

}
