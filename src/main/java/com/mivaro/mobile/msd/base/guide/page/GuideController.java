/*
 * Drives the guide screen of its host activity: it looks up the pager and the skip and start
 * buttons, builds the three guide pages when show is called, and tracks the current page from
 * pager callbacks. A click it handles on skip or start, or while the last page is current, opens
 * MainActivity carrying the stored uri and finishes the host. The uri can be replaced at any time
 * and is pushed to existing pages, and release clears the start button image and asks every page
 * to recycle.
 */
package com.mivaro.mobile.msd.base.guide.page;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.entrance.ui.MainActivity;
import com.mivaro.mobile.msd.base.guide.adapter.GuidePagerAdapter;
import com.mivaro.mobile.msd.base.guide.util.GuideBitmapUtils;

import java.util.ArrayList;

public class GuideController implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private Activity activity;
    private Uri uri;
    private ViewPager pager;
    private TextView skipButton;
    private ImageView startButton;
    private GuidePagerAdapter adapter;
    private int currentPage;
    private int pageCount;

    /**
     * The activity's content view must already be set, since the constructor looks up its views by
     * id right away.
     */
    public GuideController(Activity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
        bindViews();
        setListeners();
    }

    public void setUri(Uri uri) {
        this.uri = uri;
        // Before show has run the adapter is null, so only the field changes and the pages receive
        // the uri when they are created.
        updatePagesUri();
    }

    private void bindViews() {
        pager = (ViewPager) activity.findViewById(R.id.vp_guide);
        skipButton = (TextView) activity.findViewById(R.id.btn_pass);
        startButton = (ImageView) activity.findViewById(R.id.btn_start);
    }

    private void setListeners() {
        skipButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
    }

    public void show() {
        createPages();
        setupPager();
    }

    private void createPages() {
        ArrayList<GuidePage> pages = new ArrayList<>(4);
        pages.add(new FirstGuidePage(activity, uri));
        pages.add(new SecondGuidePage(activity, uri));
        pages.add(new ThirdGuidePage(activity, uri));
        adapter = new GuidePagerAdapter(pages);
        pageCount = pages.size();
    }

    private void updatePagesUri() {
        if (adapter != null && adapter.getPages() != null) {
            for (GuidePage page : adapter.getPages()) {
                page.setUri(uri);
            }
        }
    }

    private void setupPager() {
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);
        // With three pages the limit is 2, so every page stays instantiated whichever one is
        // showing.
        pager.setOffscreenPageLimit(pageCount - 1);
        pager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        adapter.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int page) {
        currentPage = page;
        adapter.selectPage(currentPage);
    }

    public void release() {
        GuideBitmapUtils.clearImage(startButton);
        // The adapter exists only after show, so release must be called after it.
        adapter.recycleAll();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_pass || viewId == R.id.btn_start
                || currentPage == pageCount - 1) {
            SuningLog.d("GuideActivity", "onClick(" + uri + ")");
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setData(uri);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
