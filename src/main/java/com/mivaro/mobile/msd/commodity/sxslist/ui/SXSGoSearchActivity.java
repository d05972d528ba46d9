/*
 * Shows a search entry page where the user types a keyword or picks one from the hot-word and
 * history grids, then opens the search result list and closes itself. onCreate wires the views and
 * sends a hot-word request tagged id 1, whose result only sets the edit box hint. onResume, when
 * isNeedLoadData() returns true, loads saved history on a background task and sends a second
 * request tagged id 0, whose result fills the hot-word grid. History results come back through the
 * handler as message 1 (list present) or 2 (none). Both the search button path and the grid pick
 * path save the word via SearchHistory before navigating.
 */
package com.mivaro.mobile.msd.commodity.sxslist.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.sxslist.adapter.SXSHistoryAdapter;
import com.mivaro.mobile.msd.commodity.sxslist.adapter.SXSHotWordsAdapter;
import com.mivaro.mobile.msd.commodity.sxslist.task.HotWordTask;
import com.mivaro.mobile.msd.commodity.sxslist.history.SearchHistory;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSHistoryBean;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSHotWordList;
import com.mivaro.mobile.msd.common.custom.view.ClearEditText;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.statistics.StatisticsTracker;
import com.mivaro.service.ebuy.utils.SuningEbuyAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 前往搜索页面Activity
 */
public class SXSGoSearchActivity extends SuningActivity implements TextWatcher, View.OnClickListener,
        Animation.AnimationListener, StatisticsTracker {
    private static final String TAG = SXSGoSearchActivity.class.getSimpleName();

    /**
     * Last list delivered by the handler; the layout animation's end listener reads it to decide
     * whether the clear-history row is shown.
     */
    private List<SXSHistoryBean> historyList;
    private SearchViewHolder views;
    private LayoutInflater inflater;
    private SXSHistoryAdapter historyAdapter;
    private SXSHotWordsAdapter hotWordsAdapter;
    /**
     * Application context taken from SuningApplication when the activity is constructed; used for
     * resource strings and handed to both grid adapters instead of the activity itself.
     */
    private Context context = SuningApplication.getInstance().getApplicationContext();

    /**
     * These defaults are overwritten in readIntent by the intent extras, which are null when an
     * extra is absent.
     */
    private String category = "";
    private String subCategory = "";
    private String index = "";

    /**
     * Order matters: readIntent creates the inflater and initViews fills views, and both must
     * exist before initHotWordsView builds the adapter that the id 0 result later fills. This
     * first request passes subCategory and index and is tagged id 1, so its answer only sets the
     * hint.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_search);
        readIntent();
        initViews();
        bindListeners();
        initHotWordsView();
        requestSearchData(subCategory, index, 1);
    }

    /**
     * Runs after onCreate and on every return to the page, reloading history and requesting hot
     * words as id 0, with category passed as the sub-category argument and an empty index.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedLoadData()) {
            loadHistory();
            requestSearchData(category, "", 0);
        }
    }

    /**
     * Also creates the inflater shared by both adapters, so it must run before initHotWordsView
     * and showHistory.
     */
    private void readIntent() {
        category = getIntent().getStringExtra("type1");
        subCategory = getIntent().getStringExtra("type2");
        index = getIntent().getStringExtra("index");
        inflater = LayoutInflater.from(this);
    }

    private void initViews() {
        views = new SearchViewHolder();

        views.historyGrid = (GridView) findViewById(R.id.history_list_view);
        views.hotGrid = (GridView) findViewById(R.id.hot_list_view);
        views.clearHistoryLayout = (LinearLayout) findViewById(R.id.clear_history_view);
        views.listRootLayout = (LinearLayout) findViewById(R.id.list_root_view);
        views.historyLayout = (RelativeLayout) findViewById(R.id.history_view);
        views.hotLayout = (LinearLayout) findViewById(R.id.hot_view);
        views.backImage = (ImageView) findViewById(R.id.btn_super_market_back);
        views.goSearchButton = (TextView) findViewById(R.id.go_search);
        views.searchEdit = (ClearEditText) findViewById(R.id.search_view);
        views.hotDesc = (TextView) findViewById(R.id.tv_hot_des);
        views.backLayout = (LinearLayout) findViewById(R.id.super_market_back_view);

        // The keyboard's action key becomes a search key and pressing it runs search(); returning
        // false leaves the event unconsumed so the editor's default handling still proceeds.
        views.searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        views.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return false;
            }
        });
        // Shows the delete icon at the right end only while the box has text; with empty text only
        // the left search icon remains.
        views.searchEdit.setTextWatcher(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    views.searchEdit.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_search_list, 0,
                            R.mipmap.search_delete_input, 0);
                } else {
                    views.searchEdit.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_search_list, 0,
                            0, 0);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Focus is requested before delayShowKeyboad so the keyboard targets this field when the
        // page opens.
        views.searchEdit.setFocusable(true);
        views.searchEdit.setFocusableInTouchMode(true);
        views.searchEdit.requestFocus();
        delayShowKeyboad(views.searchEdit);
    }

    private void bindListeners() {
        views.backImage.setOnClickListener(this);
        views.clearHistoryLayout.setOnClickListener(this);
        views.goSearchButton.setOnClickListener(this);
        views.searchEdit.addTextChangedListener(this);
        views.searchEdit.setOnClickListener(this);
        views.backLayout.setOnClickListener(this);
    }

    private void initHotWordsView() {
        // The grid animates its cells in as data arrives; its adapter is filled later by
        // showHotWords.
        views.hotGrid.setLayoutAnimation(createLayoutAnimation());
        hotWordsAdapter = new SXSHotWordsAdapter(context, inflater, new SearchWordSelectListener());
        views.hotGrid.setAdapter(hotWordsAdapter);
    }

    /**
     * The arguments reach setParams in the order (index, subCategory), e.g. onCreate's ("B", "3",
     * 1) gives setParams("3", "B"). The id is read back in onNetResult to route the response: 1
     * sets the hint, 0 fills the grid.
     */
    private void requestSearchData(String subCategory, String index, int id) {
        HotWordTask task = new HotWordTask();
        task.setParams(index, subCategory);
        task.setId(id);
        executeNetTask(task);
    }

    /**
     * A non-empty list gets a fresh adapter and animation on each call; null or empty hides both
     * the history block and the clear row.
     */
    private void showHistory(List<SXSHistoryBean> list) {
        if (list != null && list.size() > 0) {
            showHistoryView();
            views.historyGrid.setLayoutAnimation(createLayoutAnimation());
            historyAdapter = new SXSHistoryAdapter(context, list, this, inflater,
                    new SearchWordSelectListener());
            views.historyGrid.setAdapter(historyAdapter);
        } else {
            hideHistory();
        }
    }

    private void hideHistory() {
        views.historyLayout.setVisibility(View.GONE);
        views.clearHistoryLayout.setVisibility(View.GONE);
    }

    private void showHistoryView() {
        views.historyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the first hot word's paramInfo as the hint, which search() then accepts as the keyword
     * when the box is left empty. Null or empty data leaves the current hint unchanged.
     */
    private void showHint(SXSHotWordList hotWordList) {
        if (hotWordList != null && hotWordList.getResultData() != null
                && hotWordList.getResultData().size() > 0) {
            views.searchEdit.setHint(hotWordList.getResultData().get(0).getParamInfo());
            views.searchEdit.setHintTextColor(getResources().getColor(R.color.pub_color_999999));
        }
    }

    /**
     * The section becomes visible only for non-empty data, but the adapter receives the list in
     * every case, including null.
     */
    private void showHotWords(SXSHotWordList hotWordList) {
        if (hotWordList != null && hotWordList.getResultData() != null
                && hotWordList.getResultData().size() > 0) {
            views.hotLayout.setVisibility(View.VISIBLE);
            views.hotDesc.setVisibility(View.VISIBLE);
        }
        hotWordsAdapter.setData(hotWordList);
    }

    private void hideHotWords() {
        views.hotLayout.setVisibility(View.GONE);
    }

    /**
     * Builds the cell entry animation used by both grids: each cell fades from 0 to 1 while
     * sliding down from one own height above to its place, both over 1000 ms. With a delay of 0.1,
     * each next cell starts 10% of that duration, 100 ms, after the previous one, in normal order.
     */
    protected LayoutAnimationController createLayoutAnimation() {
        AnimationSet set = new AnimationSet(true);

        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(1000);
        set.addAnimation(animation);

        animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(1000);
        set.addAnimation(animation);

        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (historyList != null && historyList.size() > 0) {
                    views.clearHistoryLayout.setVisibility(View.VISIBLE);
                } else {
                    views.clearHistoryLayout.setVisibility(View.GONE);
                }
            }
        });

        LayoutAnimationController controller = new LayoutAnimationController(set, 0.1f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        hideHistory();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Texts come from resources; the listener passed to displayDialog clears stored history on a
     * background task and records the clear-button event.
     */
    private void showClearHistoryDialog() {
        String app_dialog_ok = context.getResources().getString(R.string.app_dialog_confirm);
        String app_dialog_no = context.getResources().getString(R.string.app_dialog_cancel);
        String str = context.getResources().getString(R.string.clear_history_data_txt);
        displayDialog(null, str, app_dialog_no, null, app_dialog_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the block immediately; the clear task's completion message (what 3)
                // matches no case in handler, so no other view update follows.
                if (historyAdapter.getCount() > 0) {
                    hideHistory();
                }
                clearSearchHistory(handler);
                statisticsOnClick(EventCodes.historyClearButton);
            }
        });
    }

    /**
     * Handles the views registered in bindListeners; a click on the edit box itself falls through
     * to default.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_history_view:
                showClearHistoryDialog();
                break;
            case R.id.super_market_back_view:
            case R.id.btn_super_market_back: // 返回按键
                hideKeyboard(views.searchEdit);
                finish();
                break;
            case R.id.go_search: // 点击搜索按钮，进入二级页面
                search();
                statisticsOnClick(EventCodes.searchButton);
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the keyword: typed text first, otherwise the hint, unless the hint is empty or still
     * the default act_search_hint text, in which case a toast asks for input and nothing else
     * happens. Example: an empty box with hint "rice" searches "rice"; typed "tea" overrides any
     * hint.
     */
    private void search() {
        String hintStr = views.searchEdit.getHint().toString();
        String editStr = views.searchEdit.getText().toString();
        String searchKey = null;
        if (TextUtils.isEmpty(editStr)) {
            if (TextUtils.isEmpty(hintStr) || getString(R.string.act_search_hint).equals(hintStr)) {
                displayToast(getResources().getString(R.string.please_input_keyword));
            } else {
                searchKey = hintStr;
            }
        } else {
            searchKey = editStr;
        }
        // A chosen keyword is saved to history, then the result list opens and this page finishes.
        if (!TextUtils.isEmpty(searchKey)) {
            SXSHistoryBean bean = new SXSHistoryBean();
            bean.setHistoryWord(searchKey);
            SearchHistory.saveHistory(bean);
            new IntentNavigator(this).gotoSearchList(searchKey, null);
            finish();
        }
    }

    @Override
    public void trackEventWithParams(String[] params, String... modelCode) {
        statisticsOnClick(params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        SuningLog.e("MotionEvent", event.getX() + "");
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        super.onNetResult(task, result);
        if (task != null && result != null) {
            switch (task.getId()) {
                case 1:
                    if (result.isSuccess()) {
                        SXSHotWordList hotWordList = (SXSHotWordList) result.getData();
                        showHint(hotWordList);
                    } else {
                        hideHotWords();
                    }
                    break;
                case 0:
                    if (result.isSuccess()) {
                        SXSHotWordList hotWordList = (SXSHotWordList) result.getData();
                        showHotWords(hotWordList);
                    } else {
                        hideHotWords();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Created while the activity is constructed, so it binds to the main thread's looper; what 1
     * carries the loaded list in obj, what 2 means no history exists.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 1://已加载历史记录
                    historyList = (List<SXSHistoryBean>) msg.obj;
                    showHistory(historyList);
                    break;
                case 2://不存在历史记录
                    hideHistory();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 清除SEARCH历史记录
     */
    public static void clearSearchHistory(final Handler handler) {
        // Static, so it touches no activity fields: SearchHistory.clearHistory runs in
        // doInBackground, the empty list returned only fills the task result, and afterwards the
        // given handler receives an empty message with what 3.
        new SuningEbuyAsyncTask() {
            @Override
            protected void onPostExecute(Object o) {
                onHistoryCleared((ArrayList<String>) o);
            }

            @Override
            protected Object doInBackground(Object[] params) {
                return clearHistoryInBackground((Integer[]) params);
            }

            protected ArrayList<String> clearHistoryInBackground(Integer... unused) {
                SearchHistory.clearHistory();
                return new ArrayList<String>();
            }

            protected void onHistoryCleared(ArrayList<String> previousSearchKeywords) {
                super.onPostExecute(previousSearchKeywords);
                handler.sendEmptyMessage(3);
            }
        }.execute(new Integer[0]);
    }

    /**
     * 加载历史记录列表
     */
    private void loadHistory() {
        // Reads SearchHistory off the main thread into a new list, so the result is never null
        // even if loadHistory returns null; onPostExecute then sends what 1 with the list, or what
        // 2 when it is empty. It runs on THREAD_POOL_EXECUTOR, so it can run alongside other
        // tasks.
        new SuningEbuyAsyncTask() {
            @Override
            protected void onPostExecute(Object o) {
                onHistoryLoaded((ArrayList<SXSHistoryBean>) o);
            }

            @Override
            protected Object doInBackground(Object[] params) {
                return loadHistoryInBackground((Integer[]) params);
            }

            protected ArrayList<SXSHistoryBean> loadHistoryInBackground(Integer... unused) {
                ArrayList<SXSHistoryBean> historyRoot = SearchHistory.loadHistory();
                ArrayList<SXSHistoryBean> displays = new ArrayList<SXSHistoryBean>();
                if (historyRoot != null && historyRoot.size() > 0) {
                    displays.addAll(historyRoot);
                }
                return displays;
            }

            protected void onHistoryLoaded(ArrayList<SXSHistoryBean> previousSearchKeywords) {
                super.onPostExecute(previousSearchKeywords);
                if (previousSearchKeywords != null && previousSearchKeywords.size() > 0) {
                    Message msg = handler.obtainMessage();
                    msg.obj = previousSearchKeywords;//存在历史记录
                    msg.what = 1;
                    handler.sendMessage(msg);
                } else {
                    handler.sendEmptyMessage(2);
                }

            }
        }.executeOnExecutor(SuningEbuyAsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
    }

    /**
     * Callback handed to both adapters; a picked word with text is shown in the box, saved to
     * history and searched at once, passing "" as the second navigator argument, then the page
     * closes. A null bean or empty word does nothing.
     */
    public class SearchWordSelectListener {
        public void onWordSelected(SXSHistoryBean bean) {
            if (bean != null && !TextUtils.isEmpty(bean.getHistoryWord())) {
                views.searchEdit.setText(bean.getHistoryWord());
                views.searchEdit.moveCursorToEnd();
                SearchHistory.saveHistory(bean);
                new IntentNavigator(SXSGoSearchActivity.this).gotoSearchList(bean.getHistoryWord(),
                        "");
                finish();
            }
        }
    }

    @Override
    public String getPagerStatistics() {
        return getString(R.string.sxs_page_search_statistic, getStatisticsStoreCode());
    }

    /**
     * Holds the view references looked up once in initViews; all other methods reach the views
     * through the views field.
     */
    private class SearchViewHolder {
        private LinearLayout listRootLayout;
        private GridView historyGrid;//SEARCH搜索历史
        private GridView hotGrid;//SEARCH热词
        private LinearLayout clearHistoryLayout;
        private RelativeLayout historyLayout;
        private LinearLayout hotLayout;
        private ImageView backImage;
        private LinearLayout backLayout;
        private TextView goSearchButton;
        private ClearEditText searchEdit;
        private TextView hotDesc;

    }

}
