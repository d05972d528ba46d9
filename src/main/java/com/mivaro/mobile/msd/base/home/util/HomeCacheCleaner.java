/*
 * Removes entries from the app's private shared preferences file whose keys contain any of a fixed
 * set of substrings, logging the start and end times and each key examined. clearCache reads all
 * entries and returns early when there are none. removeMatchingKeys then tests each key and
 * removes matches through a single editor.
 */
package com.mivaro.mobile.msd.base.home.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.SuningApplication;

import java.util.Iterator;
import java.util.Map;

public class HomeCacheCleaner {
    public static final String TAG = HomeCacheCleaner.class.getSimpleName();

    public void clearCache() {
        SuningLog.d(TAG, "HomeCacheIM start: " + System.currentTimeMillis());
        SharedPreferences ep_prefs = SuningApplication.getInstance().getSharedPreferences("EbuyPreferences", Context.MODE_PRIVATE);
        Map<String, ?> cacheSPMap = ep_prefs.getAll();
        // With nothing to scan, no editor is opened.
        if (cacheSPMap == null || cacheSPMap.isEmpty()) {
            SuningLog.d(TAG, "HomeCacheIM cacheSPMap null");
            return;
        }
        removeMatchingKeys(cacheSPMap, ep_prefs);
        SuningLog.d(TAG, "HomeCacheIM end: " + System.currentTimeMillis());
    }

    private void removeMatchingKeys(Map<String, ?> cacheSPMap, SharedPreferences ep_prefs) {
        SharedPreferences.Editor cacheSPEditor = ep_prefs.edit();
        Iterator<String> iterator = cacheSPMap.keySet().iterator();
        String[] elements = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", ""};
        while (iterator.hasNext()) {
            String key = iterator.next();
            SuningLog.d(TAG, "HomeCacheIM key: " + key);
            if (matchesAnyPattern(key, elements)) {
                SuningLog.d(TAG, "HomeCacheIM remove key: " + key);
                cacheSPEditor.remove(key);
                // Committing inside the loop writes each removal to storage as soon as its key
                // matches.
                cacheSPEditor.commit();
            }
        }
    }

    private boolean matchesAnyPattern(String key, String[] elements) {
        boolean elementEquKey = false;
        // Null or empty keys never match; otherwise the first element found as a substring of the
        // key returns true.
        if (!TextUtils.isEmpty(key)) {
            for (String element : elements) {
                if (key.indexOf(element) >= 0) {
                    elementEquKey = true;
                    return elementEquKey;
                }
            }
            return elementEquKey;
        }
        return false;

    }
}
