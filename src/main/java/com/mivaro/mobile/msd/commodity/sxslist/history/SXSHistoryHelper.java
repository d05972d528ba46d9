/*
 * Formats price text and keeps a search-history list in SuningSP under the key
 * sxs_history_key_words_date, which all three history methods share. addHistory reads that list,
 * drops a matching entry, puts the new one first, caps the list at nine and writes it back.
 */
package com.mivaro.mobile.msd.commodity.sxslist.history;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSHistoryBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

public class SXSHistoryHelper {

    /**
     * 保留两位小数，无法解析时返回原值
     */
    public static String formatPrice(String price) {
        // Starts from the input, so a parse failure below falls through and returns it unchanged:
        // "abc" stays "abc".
        String result = price;
        if (TextUtils.isEmpty(price)) {
            result = "";
        } else {
            try {
                // Always two decimals: "12.5" becomes "12.50" and "3" becomes "3.00"; separator
                // symbols follow the default locale.
                DecimalFormat df = new DecimalFormat("0.00");
                result = df.format(Double.parseDouble(price));

            } catch (Throwable e) {

            }
        }
        return result;
    }

    /**
     * 获取历史搜索数据
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<SXSHistoryBean> getHistory() {
        ArrayList<SXSHistoryBean> historyList = null;
        try {
            // Only the ArrayList cast is checked, not the element type; a failed read or cast is
            // caught and returns null, so callers must handle null.
            historyList = (ArrayList<SXSHistoryBean>) SuningSP.getInstance().getPreferencesObj("sxs_history_key_words_date");
        } catch (Exception e) {

            e.printStackTrace();
        }
        return historyList;
    }

    /**
     * 删除全部历史搜索
     */
    public static void clearHistory() {
        // Writes an empty list rather than removing the key.
        ArrayList<SXSHistoryBean> list = new ArrayList<SXSHistoryBean>();
        SuningSP.getInstance().putPreferencesObj("sxs_history_key_words_date", list);
    }

    /**
     * 记录搜索历史词 最多保存9条
     */
    @SuppressWarnings("unchecked")
    public static void addHistory(SXSHistoryBean historyBean) {

        if (null != historyBean && !TextUtils.isEmpty(historyBean.getHistoryWord())) {

            ArrayList<SXSHistoryBean> historyList = null;

            try {
                historyList = (ArrayList<SXSHistoryBean>) SuningSP.getInstance()
                        .getPreferencesObj("sxs_history_key_words_date");
                if (historyList == null || historyList.size() == 0) {
                    historyList = new ArrayList<SXSHistoryBean>();
                }

                Iterator<SXSHistoryBean> iterator = historyList.iterator();
                while (iterator.hasNext()) {
                    SXSHistoryBean history = iterator.next();
                    if (historyBean.getHistoryWord().equals(history.getHistoryWord())) {
                        // Null or empty retail format names on both sides become "" before
                        // comparing; this also changes the stored entry.
                        if (TextUtils.isEmpty(historyBean.getRetailFormatTypesName())) {
                            historyBean.setRetailFormatTypesName("");
                        }
                        if (TextUtils.isEmpty(history.getRetailFormatTypesName())) {
                            history.setRetailFormatTypesName("");
                        }
                        // Same word and same retail format count as a duplicate; only the first
                        // match is removed, and the new bean goes to the front instead.
                        if (historyBean.getRetailFormatTypesName().equals(history.getRetailFormatTypesName())) {
                            iterator.remove();
                            break;
                        }
                    }
                }

                historyList.add(0, historyBean);

                // Only one entry is dropped: nine stored plus one new gives ten, and the last,
                // oldest entry is removed.
                if (historyList != null && historyList.size() > 9) {
                    historyList.remove(historyList.size() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            SuningSP.getInstance().putPreferencesObj("sxs_history_key_words_date", historyList);
        }
    }

}
