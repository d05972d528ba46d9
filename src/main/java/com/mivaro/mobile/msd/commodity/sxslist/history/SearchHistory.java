/*
 * Keeps recent searches as one ArrayList of SXSHistoryBean stored through SuningSP under a single
 * key, and provides a price formatter. saveHistory reads the list, removes an older entry with the
 * same word and the same retail format type name, puts the new bean first and drops the oldest
 * beyond the limit. loadHistory returns the stored list, or null when reading fails; clearHistory
 * writes an empty list under the key.
 */
package com.mivaro.mobile.msd.commodity.sxslist.history;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSHistoryBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

public class SearchHistory {
    private static final String HISTORY_KEY_WORDS_DATE_KEY = "sxs_history_key_words_date";

    //处理价格格式2位有效小数格式，无法解析时原样返回
    public static String formatPrice(String price) {
        // Null and empty input both give "". Otherwise "3.5" becomes "3.50", and "abc" is returned
        // as is.
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        try {
            double p = Double.parseDouble(price);
            DecimalFormat df = new DecimalFormat("0.00");
            return df.format(p);
        } catch (Throwable e) {
        }
        return price;
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<SXSHistoryBean> loadHistory() {
        ArrayList<SXSHistoryBean> list = null;
        try {
            // A failed cast or read is caught and leaves list null, so callers must handle null.
            list = (ArrayList<SXSHistoryBean>) SuningSP.getInstance().getPreferencesObj(HISTORY_KEY_WORDS_DATE_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static void clearHistory() {
        ArrayList<SXSHistoryBean> list = new ArrayList<>();
        SuningSP.getInstance().putPreferencesObj(HISTORY_KEY_WORDS_DATE_KEY, list);
    }

    @SuppressWarnings("unchecked")
    public static void saveHistory(SXSHistoryBean historyBean) {
        // Beans with no word are never stored.
        if (historyBean == null || TextUtils.isEmpty(historyBean.getHistoryWord())) {
            return;
        }
        ArrayList<SXSHistoryBean> list = null;
        try {
            list = (ArrayList<SXSHistoryBean>) SuningSP.getInstance().getPreferencesObj(HISTORY_KEY_WORDS_DATE_KEY);
            if (list == null || list.size() == 0) {
                list = new ArrayList<>();
            }
            //遍历历史记录集合,先看word有没有相同的,如果有则再看提货方式有没有相同的,如果都相同,则用最新的覆盖掉
            for (Iterator<SXSHistoryBean> iterator = list.iterator(); iterator.hasNext(); ) {
                SXSHistoryBean item = iterator.next();
                if (historyBean.getHistoryWord().equals(item.getHistoryWord())) {
                    //提货方式可能会为""
                    if (TextUtils.isEmpty(historyBean.getRetailFormatTypesName())) {
                        historyBean.setRetailFormatTypesName("");
                    }
                    if (TextUtils.isEmpty(item.getRetailFormatTypesName())) {
                        item.setRetailFormatTypesName("");
                    }
                    if (historyBean.getRetailFormatTypesName().equals(item.getRetailFormatTypesName())) {
                        // Only the first match is removed, then the loop stops.
                        iterator.remove();
                        break;
                    }
                }
            }
            list.add(0, historyBean);
            // When the new bean makes ten entries, the last (oldest) one is removed.
            if (list.size() > 9) {
                list.remove(list.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The write is outside the try, so it runs even after a caught exception, with list as it
        // stood at that point.
        SuningSP.getInstance().putPreferencesObj(HISTORY_KEY_WORDS_DATE_KEY, list);//最近搜索集合按先后顺序排好,最多存9个
    }

}
