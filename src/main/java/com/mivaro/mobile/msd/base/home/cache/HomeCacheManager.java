/*
 * Deletes selected entries from the private "EbuyPreferences" store. clearCache reads every stored
 * entry, returns early when there are none, and passes the map to removeMatchingKeys. That method
 * tests each key with containsAnyKey against a fixed list of substrings and removes the keys that
 * match. Start and end times are logged around the pass.
 */
package com.mivaro.mobile.msd.base.home.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.SuningApplication;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class HomeCacheManager {
    public static final String TAG = HomeCacheManager.class.getSimpleName();

    /**
     * 清除首页 SP 数据缓存
     */
    public void clearCache() {
        SuningLog.d(TAG, "HomeCacheIM start: " + System.currentTimeMillis());
        SuningApplication application = SuningApplication.getInstance();
        SharedPreferences sp = application.getSharedPreferences("EbuyPreferences", Context.MODE_PRIVATE);
        Map<String, ?> cacheSPMap = sp.getAll();

        // getAll is checked for null and empty so that no editor is opened when the store holds
        // nothing.
        if (cacheSPMap == null || cacheSPMap.isEmpty()) {
            SuningLog.d(TAG, "HomeCacheIM cacheSPMap null");
            return;
        }

        removeMatchingKeys(cacheSPMap, sp);
        SuningLog.d(TAG, "HomeCacheIM end: " + System.currentTimeMillis());
    }

    private void removeMatchingKeys(Map<String, ?> cacheSPMap, SharedPreferences sp) {
        SharedPreferences.Editor editor = sp.edit();
        Set<String> keys = cacheSPMap.keySet();
        Iterator<String> iterator = keys.iterator();
        String key;
        String[] cacheKeyArr = new String[] {
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                ""
        };
        while (iterator.hasNext()) {
            key = iterator.next();
            SuningLog.d(TAG, "HomeCacheIM key: " + key);
            // Keys that match none of the listed substrings stay in the store.
            if (!containsAnyKey(key, cacheKeyArr)) {
                continue;
            }
            SuningLog.d(TAG, "HomeCacheIM remove key: " + key);
            editor.remove(key);
            // Committing inside the loop writes each removal to disk synchronously before the next
            // key is checked.
            editor.commit();
        }
    }

    private boolean containsAnyKey(String key, String[] cacheKeyArr) {
        // A null or empty key never matches.
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        for (String cacheKey : cacheKeyArr) {
            // A match is any occurrence of cacheKey inside key, not equality: for key "abc_tab"
            // and cacheKey "tab", indexOf returns 4, so the method returns true.
            if (key.indexOf(cacheKey) >= 0) {
                return true;
            }
        }
        return false;
    }
}
