/*
 * Hosts the search result list fragment beneath a search bar that shows the current keyword. The
 * keyword is read from the intent both on creation and in onNewIntent, and each time the fragment
 * is told to reload. Through CategoryCallback the fragment can read the keyword and ask the page
 * to hide or show the bar, which slides it out of view or back while adjusting the fragment's list
 * padding and header offset to match. Tapping the keyword text opens the search entry page again.
 */
package com.mivaro.mobile.msd.commodity.sxslist.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.sxslist.constants.SxsValues;
import com.mivaro.mobile.msd.commodity.sxslist.listener.CategoryCallback;
import com.mivaro.mobile.msd.common.statistics.EventCodes;

/**
 * 搜索列表页
 */
public class SXSSearchListActivity extends SuningActivity implements CategoryCallback {

    private ImageView backButton;
    private ImageView clearButton;
    private TextView searchText;
    private RelativeLayout searchBar;
    private FrameLayout fragmentContainer;

    private SXSSearchListFragment resultFragment;

    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sxssearch_result);
        initViews();
        bindListeners();
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.product_back);
        clearButton = (ImageView) findViewById(R.id.clear_keyword);
        searchText = (TextView) findViewById(R.id.product_search);
        searchBar = (RelativeLayout) findViewById(R.id.search_layout);
        fragmentContainer = (FrameLayout) findViewById(R.id.searchresult_fragment_contaner);

        // After recreation the fragment manager already holds the fragment, so it is reused; a new
        // one is added only when none is found.
        resultFragment = (SXSSearchListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.searchresult_fragment_contaner);
        // 初次启动，创建Fragment
        if (resultFragment == null) {
            resultFragment = new SXSSearchListFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.searchresult_fragment_contaner, resultFragment).commit();
        }

        // Posted so it runs after layout, when getHeight returns the measured bar height rather
        // than 0; the list is padded and its header pushed down by that height.
        searchBar.post(new Runnable() {
            @Override
            public void run() {
                resultFragment.applyListTopPadding(searchBar.getHeight());
                resultFragment.setHeaderTopMargin(searchBar.getHeight());
            }
        });
    }

    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the search entry page with fixed codes from SxsValues: the first two
                // primary codes and the second secondary code.
                new IntentNavigator(SXSSearchListActivity.this).gotoGoSearchFrom(
                        SxsValues.primaryCodes[0], SxsValues.primaryCodes[1],
                        SxsValues.secondaryCodes[1], null);
                statisticsOnClick(EventCodes.productSearchBoxAlt);
            }
        });
    }

    /**
     * The keyword is stored before reloadSearch, so getKeyword already returns the new value
     * during the reload; called from both onCreate and onNewIntent.
     */
    private void handleIntent(Intent intent) {
        keyword = intent.getStringExtra("keyword");
        searchText.setText(keyword);
        searchText.setTextColor(getResources().getColor(R.color.pub_color_444444));

        resultFragment.reloadSearch();
    }

    private void slideInSearchBar() {
        // Slides the bar back to its place; at the start the fragment header returns to 0 and the
        // list is padded by the bar height again. The listener is set on each call because
        // animate() reuses one animator per view, so the previous listener would otherwise stay.
        searchBar.animate().translationY(0).setInterpolator(new AccelerateInterpolator(0.5F))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        resultFragment.animateHeaderTranslation(0);
                        resultFragment.applyListTopPadding(searchBar.getHeight());
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
    }

    private void slideOutSearchBar() {
        // Moves the bar up by its own height, e.g. -120 for a 120-pixel bar; at the start the list
        // padding is removed and the fragment header shifts by the same amount.
        searchBar.animate().translationY(-searchBar.getHeight())
                .setInterpolator(new AccelerateInterpolator(0.5F))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        resultFragment.resetListTopPadding();
                        resultFragment.animateHeaderTranslation(-searchBar.getHeight());
                    }
                });
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public String getCatalogCode() {
        return null;
    }

    @Override
    public void hideHeader() {
        slideOutSearchBar();
    }

    @Override
    public void showHeader() {
        slideInSearchBar();
    }

    @Override
    public String getPagerStatistics() {
        return getString(R.string.sxs_page_s_list_statistic, getStatisticsStoreCode());
    }

}
