package com.mivaro.mobile.msd.mixsearch.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.msd.mixsearch.model.HistoryBean;
import com.mivaro.mobile.msd.mixsearch.ui.SearchListActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The search pages' keyword history (kept in the preferences, newest first, at most 9), the hot
 * words' display form, and the start of a search.
 */
public final class SearchHelper {

    private static final String HISTORY_KEY = "msd_search_history_words";
    private static final int MAX_HISTORY = 9;

    private SearchHelper() {
    }

    /** Posts 20150527 with the List of HistoryBean, or 20150528 when there is none. */
    public static void loadHistory(Handler handler) {
        List<HistoryBean> list = readHistory();
        if (list != null && !list.isEmpty()) {
            handler.sendMessage(handler.obtainMessage(20150527, list));
        } else {
            handler.sendEmptyMessage(20150528);
        }
    }

    /** Empties the history and posts 20150528. */
    public static void clearHistory(Handler handler) {
        SuningSP.getInstance().putPreferencesObj(HISTORY_KEY, new ArrayList<HistoryBean>());
        handler.sendEmptyMessage(20150528);
    }

    /** Puts the word first; an equal word already kept moves up instead of standing twice. */
    public static void saveHistory(String word) {
        if (TextUtils.isEmpty(word)) {
            return;
        }
        ArrayList<HistoryBean> list = readHistory();
        if (list == null) {
            list = new ArrayList<HistoryBean>();
        }
        for (Iterator<HistoryBean> iterator = list.iterator(); iterator.hasNext(); ) {
            if (word.equals(iterator.next().getHistoryWord())) {
                iterator.remove();
            }
        }
        HistoryBean bean = new HistoryBean();
        bean.setHistoryWord(word);
        list.add(0, bean);
        while (list.size() > MAX_HISTORY) {
            list.remove(list.size() - 1);
        }
        SuningSP.getInstance().putPreferencesObj(HISTORY_KEY, list);
    }

    public static String[] convertHotWords(List<String> words) {
        if (words == null) {
            return new String[0];
        }
        return words.toArray(new String[words.size()]);
    }

    /** Opens the result list for the keyword; searchType tells the statistics how it was entered. */
    public static void startSearch(Context context, String keyWord, String searchType) {
        Intent intent = new Intent(context, SearchListActivity.class);
        intent.putExtra("keyWord", keyWord);
        intent.putExtra("searchType", searchType);
        context.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<HistoryBean> readHistory() {
        try {
            return (ArrayList<HistoryBean>) SuningSP.getInstance().getPreferencesObj(HISTORY_KEY);
        } catch (Exception e) {
            return null;
        }
    }
}
