/*
 * Shows the search entry screen: a search box, a grid of hot words, and a grid of past searches
 * with a row that clears them. On every resume, SearchHelper.loadHistory and HotWordsTask are
 * handed mHandler. handleMessage then fills or hides each panel. The views holder is filled once
 * in onCreate, and every later method reaches widgets through it. A search saves the typed text to
 * history and hands it to SearchHelper.startSearch. Clearing history either hides the panel at
 * once, or first slides the input panel up.
 */
package com.mivaro.mobile.msd.mixsearch.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.mixsearch.adapter.HistoryAdapter;
import com.mivaro.mobile.msd.mixsearch.adapter.HotWordsAdapter;
import com.mivaro.mobile.msd.mixsearch.model.HistoryBean;
import com.mivaro.mobile.msd.mixsearch.model.HotWordList;
import com.mivaro.mobile.msd.mixsearch.task.HotWordsTask;
import com.mivaro.mobile.msd.mixsearch.callback.SearchCallback;
import com.mivaro.mobile.msd.mixsearch.util.SearchHelper;
import com.mivaro.mobile.msd.mixsearch.view.DeletableEditText;
import com.mivaro.mobile.msd.statistics.StatisticsConstants;
import com.mivaro.mobile.sdk.logger.LogX;

import java.util.List;

/**
 * 搜索首页
 */
public class GoSearchActivity extends BaseFragmentActivity implements
        View.OnClickListener, Animation.AnimationListener, SearchCallback {

    private static final String TAG = GoSearchActivity.class.getSimpleName();

    /**
     * All UI reference.
     */
    GoSearchViews views;

    /**
     * Set from each history message and left as is when history is only hidden.
     */
    List<HistoryBean> historyList;

    /**
     * HotWords adapter.
     */
    private HotWordsAdapter hotWordsAdapter;

    /**
     * History adapter.
     */
    private HistoryAdapter historyAdapter;

    private Context context = this;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Each case casts msg.obj to its own expected type, so a wrong obj under one of these
        // codes fails with a ClassCastException; other codes are ignored.
        switch (msg.what) {
            // Hot words loaded.
            case 4622:
                showHotWords((HotWordList) msg.obj);
                break;
            // Hot words failed.
            case 4623:
                hideHotWords();
                break;
            // History loaded.
            case 20150527:
                historyList = (List<HistoryBean>) msg.obj;
                showHistory(historyList);
                break;
            // History empty or cleared.
            case 20150528:
                hideHistory();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogX.i(TAG, "onCreate");
        setContentView(R.layout.host_activity_go_search);
        // bindViews fills the holder that bindListeners and setupAdapters read, so calling either
        // of them first gives a NullPointerException.
        initData();
        bindViews();
        bindListeners();
        setupAdapters();
    }

    // 在activity 被视为可交互时调用
    @Override
    protected void onResume() {
        super.onResume();
        // History and hot words reload on every resume, not only after creation.
        SearchHelper.loadHistory(mHandler);
        requestHotWords();
    }

    private void initData() {

    }

    // Bind view to entity.
    private void bindViews() {
        views = new GoSearchViews(this);
        views.historyGrid = (GridView) findViewById(R.id.lv_history_list);
        views.hotWordsGrid = (GridView) findViewById(R.id.gv_hot_list);
        views.deleteHistoryLayout = (LinearLayout) findViewById(R.id.rl_delete_history);
        views.inputPanel = (LinearLayout) findViewById(R.id.ll_input_panel);
        views.historyWrapper = (RelativeLayout) findViewById(R.id.rl_history_wrapper);
        views.hotWordsWrapper = (LinearLayout) findViewById(R.id.ll_hot_wrapper);
        views.cancelView = (ImageView) findViewById(R.id.cancel_action);
        views.searchButton = (Button) findViewById(R.id.btn_search);
        views.searchEdit = (DeletableEditText) findViewById(R.id.et_search);
        views.hotTagTitle = (TextView) findViewById(R.id.tv_hotTagTitle);
    }

    // Bind listeners to views.
    private void bindListeners() {
        views.cancelView.setOnClickListener(this);
        views.deleteHistoryLayout.setOnClickListener(this);
        views.searchButton.setOnClickListener(this);
    }

    // Setup all adapters.
    private void setupAdapters() {
        // The layout animation is attached before the adapter, so the first cells laid out already
        // fade and slide in.
        views.hotWordsGrid.setLayoutAnimation(this.createLayoutAnimation());
        hotWordsAdapter = new HotWordsAdapter(context);
        views.hotWordsGrid.setAdapter(hotWordsAdapter);
    }

    // Request hot words.
    private void requestHotWords() {
        HotWordsTask saAPI = new HotWordsTask(mHandler);
        saAPI.request();
    }

    // Popuate history item.
    private void showHistory(List<HistoryBean> data) {
        // Null and empty lists both hide the panel, so the delete row shows only alongside
        // entries.
        if (data != null && data.size() > 0) {
            showHistoryPanel();
            views.historyGrid.setLayoutAnimation(this.createLayoutAnimation());
            // A new adapter per delivered list makes the layout animation set just above play
            // again.
            historyAdapter = new HistoryAdapter(context, data);
            views.historyGrid.setAdapter(historyAdapter);
        } else {
            hideHistory();
        }
    }

    // Hide history list.
    private void hideHistory() {
        views.historyWrapper.setVisibility(View.GONE);
        views.deleteHistoryLayout.setVisibility(View.GONE);
    }

    // Show history panel.
    private void showHistoryPanel() {
        // The wrapper and the delete row are both shown.
        views.historyWrapper.setVisibility(View.VISIBLE);
        views.deleteHistoryLayout.setVisibility(View.VISIBLE);
    }

    // Populate hot words item.
    private void showHotWords(HotWordList data) {
        // A null list changes nothing: visibility and adapter contents stay as they were.
        if (data != null) {
            views.hotWordsWrapper.setVisibility(View.VISIBLE);
            views.hotTagTitle.setVisibility(View.VISIBLE);
            // SearchHelper converts the raw words first; notifyDataSetChanged then redraws the
            // grid with them.
            hotWordsAdapter.setData(SearchHelper.convertHotWords(data.getData()));
            hotWordsAdapter.notifyDataSetChanged();
        }
    }

    // Hide hot words panel.
    private void hideHotWords() {
        // Only the wrapper is hidden; the title keeps whatever visibility showHotWords gave it.
        views.hotWordsWrapper.setVisibility(View.GONE);
    }

    // -----------------------------------------------------------------------------------
    // Animations.

    // Slides the input panel up by the distance between the hot words and the history panel.
    private void slideOutHotWords() {
        // Only the final Y delta is non-zero, and it is the negated offset, so a positive offset
        // moves the panel up; fill-after is not set, so the panel snaps back when the slide ends.
        TranslateAnimation outAnim = new TranslateAnimation(Animation.ABSOLUTE,
                0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -this.getVerticalOffset(views.hotWordsWrapper, views.historyWrapper));
        outAnim.setAnimationListener(this);
        outAnim.setDuration(1000);
        views.inputPanel.startAnimation(outAnim);
    }

    /**
     * Returns obj1's on-screen top minus obj2's: obj1 at y 900 and obj2 at y 600 gives 300; both
     * views must already be laid out.
     */
    private int getVerticalOffset(View obj1, View obj2) {
        int[] location1 = new int[2];
        obj1.getLocationOnScreen(location1);
        int y1 = location1[1];
        int[] location2 = new int[2];
        obj2.getLocationOnScreen(location2);
        int y2 = location2[1];
        return (y1 - y2);
    }

    protected LayoutAnimationController createLayoutAnimation() {
        AnimationSet set = new AnimationSet(true);
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(1000);
        set.addAnimation(alphaAnimation);
        // Each child starts one of its own heights above its place and slides down to it while
        // fading in, over one second.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(1000);
        set.addAnimation(animation);

        // This listener is empty, so grid layout animations never reach the activity's own
        // onAnimationEnd.
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

        // The 0.1 delay is a fraction of the one-second animation, so each child starts 100 ms
        // after the one before it; the fifth begins at 400 ms.
        LayoutAnimationController controller = new LayoutAnimationController(
                set, 0.1f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Called when the slide from slideOutHotWords ends, the only animation given this activity
        // as its listener.
        this.hideHistory();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    // These click supports Search Input.
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Cancel.
            case R.id.cancel_action:
                finish();
                break;
            // Search Action.
            case R.id.btn_search:
                // Only non-empty text is saved and searched, with the first entry of SEARCH_TYPES
                // as the type; a single space counts as non-empty.
                if (!TextUtils.isEmpty(views.searchEdit.getText().toString())) {
                    SearchHelper.saveHistory(views.searchEdit.getText().toString());
                    SearchHelper.startSearch(context, views.searchEdit.getText().toString(),
                            StatisticsConstants.SEARCH_TYPES[0]);
                } else {
                    displayToast(getResources().getString(R.string.text_search_empty));
                }
                break;
            // Empty out history record items.
            case R.id.rl_delete_history:
                SearchHelper.clearHistory(mHandler);
                // With hot words present, the history panel hides at once; with none, the input
                // panel first slides up by the gap between the two wrappers, and history hides
                // when the slide ends.
                if (hotWordsAdapter.getCount() > 0) {
                    this.hideHistory();
                } else {
                    this.slideOutHotWords();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch reaching the activity is logged at error level with its x value, then
        // consumed by returning true.
        LogX.e("MotionEvent", event.getX() + "");
        return true;
    }

    @Override
    public void onWordSelected(String word) {
        // A selected word replaces the box contents rather than being appended to them.
        views.searchEdit.setText(word);
        views.searchEdit.refresh();
    }

}
