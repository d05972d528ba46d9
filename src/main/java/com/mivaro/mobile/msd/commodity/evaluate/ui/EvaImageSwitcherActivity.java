/*
 * Shows review images full screen in a ViewPager, with the reviewer's nickname, rating, text and
 * image index for the current page, and lets the user report the current image. readIntentData
 * builds a flat image list from the intent, and showImageAt refreshes the header whenever a page
 * is selected. When the last image is shown and the request parameters allow it, requestMore
 * fetches the next review page. onNetResult hands those reviews to onMoreLoaded, which flattens
 * their images onto imageList and refreshes the adapter. Reporting goes through a confirm dialog,
 * then a login if needed, then a ReportImageTask whose result marks the image as reported.
 */
package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.evaluate.adapter.EvaluatePhotoPagerAdapter;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaEachImageInfo;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaListItemInfo;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaListRequestParam;
import com.mivaro.mobile.msd.commodity.evaluate.model.ImageSwitcherInfo;
import com.mivaro.mobile.msd.commodity.evaluate.task.ReportImageTask;
import com.mivaro.mobile.msd.commodity.evaluate.task.EvaluateListTask;
import com.mivaro.service.ebuy.service.user.LoginListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论图片左右滑动
 */
public class EvaImageSwitcherActivity extends SuningActivity implements View.OnClickListener {
    //图片总数
    private int imageCount = 0;
    private TextView titleView;
    private TextView numInfoView;
    private TextView contentView;
    private TextView reportView;
    private TextView contentNewView;
    private LinearLayout evaLayout;
    private RatingBar ratingBar;
    private ViewPager viewPager;
    private EvaluatePhotoPagerAdapter imageAdapter;
    /**
     * Every review loaded so far. It is the same list object as requestParam.mDataList, and
     * appendImages adds each newly loaded page to it.
     */
    public List<EvaListItemInfo> listItems;
    /**
     * Created on the first requestMore and reused for every later page.
     */
    private EvaluateListTask moreTask;
    private EvaListRequestParam requestParam;
    /**
     * All images of all loaded reviews in one list, so a pager position indexes straight into it.
     */
    private ArrayList<EvaEachImageInfo> imageList;
    private ScrollView contentScrollView;
    /**
     * Created once by setExpanded and reused by each later call.
     */
    private RelativeLayout.LayoutParams contentLayoutParams;

    private View.OnClickListener reportClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showReportDialog();
        }
    };

    /**
     * Opens a confirm/cancel dialog. Confirming reports the image shown at that moment, and
     * cancelling does nothing.
     */
    private void showReportDialog() {
        String title = getResources().getString(R.string.report);
        String btnYes = getResources().getString(R.string.app_dialog_confirm);
        String btnNo = getResources().getString(R.string.cancel);
        View.OnClickListener btnYesClick = new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The image is read when the user confirms, so it is whichever page is current
                // then. An image already reported makes the confirm a silent no-op.
                EvaEachImageInfo imageInfo = imageList.get(viewPager.getCurrentItem());
                if (imageInfo.isReport) {
                    return;
                }
                if (isLogin()) {
                    submitReport();
                } else {
                    // A login result of 1 goes on to submit, and any other result drops the
                    // report.
                    gotoLogin(new LoginListener() {
                        @Override
                        public void onLoginResult(int result) {
                            if (result == 1) {
                                submitReport();
                            }
                        }
                    });
                }
            }
        };
        View.OnClickListener btnNoClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        displayDialog(null, title, btnYes, btnYesClick, btnNo, btnNoClick);
    }

    private void submitReport() {
        ReportImageTask task = new ReportImageTask();
        EvaEachImageInfo imageInfo = imageList.get(viewPager.getCurrentItem());
        // The position travels with the task so onNetResult can mark the right image even if the
        // user has swiped to another page before the reply arrives.
        int position = viewPager.getCurrentItem();
        task.setParams(imageInfo, position);
        executeNetTask(task);
    }

    /**
     * 点击事件
     *
     * @param view 控件
     * @see View.OnClickListener
     */
    @Override
    public void onClick(View view) {

    }

    private View.OnClickListener expandClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // If the collapsed text is visible, the content is not expanded yet, so a tap expands
            // it; a tap while expanded collapses it.
            boolean expanded = contentView.getVisibility() == View.VISIBLE;
            setExpanded(expanded);
        }
    };

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        // Results that arrive after the activity has begun finishing are dropped.
        if (isFinishing()) {
            return;
        }
        if (task instanceof ReportImageTask) {
            if (result.isSuccess()) {
                displayToast(R.string.report_image_success);
                // On success the result data is read as the reported image's position. The header
                // is redrawn only if that image is still on screen, so the new report state shows
                // at once.
                int position = (Integer) result.getData();
                imageList.get(position).isReport = true;
                if (viewPager.getCurrentItem() == position) {
                    showImageAt(position);
                }
            } else {
                // On failure the data is read as a message, and it is shown only when non-empty.
                String data = (String) result.getData();
                if (data != null && !"".equals(data)) {
                    displayToast(data);
                }
            }
        } else if (task instanceof EvaluateListTask) {
            if (result.isSuccess()) {
                // A failed page load changes nothing, so loadedPageNum stays put and the same page
                // is requested again the next time the last image is shown.
                onMoreLoaded((List<EvaListItemInfo>) result.getData());
            }
        }
    }

    public class ImageSwitcherPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            showImageAt(arg0);
        }
    }

    /***
     * 初始化Activity布局
     *
     * @param savedInstanceState 缓存数据
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eva_image_switcher, false);
        setSatelliteMenuVisible(false);
        initViews();
        // Must run after initViews, since it sets up viewPager and fills the text views found
        // there.
        readIntentData();
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        titleView = (TextView) findViewById(R.id.titleTv);
        numInfoView = (TextView) findViewById(R.id.numInfoTv);
        evaLayout = (LinearLayout) findViewById(R.id.evaLl);
        ratingBar = (RatingBar) findViewById(R.id.evaRb);
        contentView = (TextView) findViewById(R.id.evaContentTv);
        contentNewView = (TextView) findViewById(R.id.evaContentNewTv);
        reportView = (TextView) findViewById(R.id.reportNewTv);
        contentScrollView = (ScrollView) findViewById(R.id.evaContentSv);
        reportView.setOnClickListener(reportClickListener);
        findViewById(R.id.backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        evaLayout.setOnClickListener(expandClickListener);
        contentView.setOnClickListener(expandClickListener);
        contentNewView.setOnClickListener(expandClickListener);
    }

    /**
     * Shows either the scrollable full text (expanded) or the short text view (collapsed). It then
     * pins evaLayout to the bottom of its parent at full width and content height.
     */
    private void setExpanded(boolean expanded) {
        if (expanded) {
            contentScrollView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        } else {
            contentScrollView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
        if (contentLayoutParams == null) {
            contentLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        evaLayout.setLayoutParams(contentLayoutParams);
    }

    private void readIntentData() {
        Intent intent = getIntent();
        int index = intent.getIntExtra("picPosition", 0);
        ImageSwitcherInfo imageSwitcherInfo = (ImageSwitcherInfo) intent
                .getSerializableExtra("mImageSwitcherInfo");
        // Without this extra, requestParam and listItems stay null and showImageAt never asks for
        // more pages.
        if (intent.hasExtra("mEvaListRequestParam")) {
            requestParam = (EvaListRequestParam) intent.getSerializableExtra("mEvaListRequestParam");
            listItems = requestParam.mDataList;
        }
        imageList = imageSwitcherInfo.eachImageList;
        imageCount = imageList.size();
        //为viewpager设置适配器
        imageAdapter = new EvaluatePhotoPagerAdapter(this, imageList);
        viewPager.setAdapter(imageAdapter);
        viewPager.setOnPageChangeListener(new ImageSwitcherPageListener());
        // showImageAt is also called directly, because selecting the page the pager is already on
        // (for example 0) fires no page-selected event.
        viewPager.setCurrentItem(index);
        showImageAt(index);
    }

    /**
     * 若还可以加载更多则再加载更多数据
     *
     * @param position 当前查看图片位置
     */
    public void showImageAt(int position) {
        // Positions at or past imageCount are ignored, and the header stays as it was.
        if (position < imageCount) {
            EvaEachImageInfo info = imageList.get(position);
            titleView.setText(info.nickName);
            ratingBar.setRating(info.score);
            contentView.setText(info.contentStr);
            contentNewView.setText(info.contentStr);
            numInfoView.setText(info.index);
            // Each page change collapses the text again.
            setExpanded(false);
            // With 12 images, landing on position 11 requests the next page if canRequestMore
            // allows it.
            if (position == imageCount - 1 && (requestParam != null) && requestParam.canRequestMore()) {
                requestMore();
            }
        }

    }

    private void requestMore() {
        if (moreTask == null) {
            moreTask = new EvaluateListTask();
        }
        // Asks for the page after the last one loaded: with loadedPageNum 2 this requests page 3.
        moreTask.setParams(requestParam.mEvaluateProduct, requestParam.mStatus, requestParam.loadedPageNum + 1);
        executeNetTask(moreTask);
    }

    private void onMoreLoaded(List<EvaListItemInfo> pItems) {
        // The page counter moves only once a page has actually loaded.
        requestParam.loadedPageNum++;
        appendImages(pItems);
        imageAdapter.setImages(imageList);
        imageAdapter.notifyDataSetChanged();
        // imageCount is updated after the append, so showImageAt accepts the new positions and the
        // next last-image check uses the new end.
        imageCount = imageList.size();
    }

    /**
     * Sets each new review's picTotalPosition to the number of images in all reviews before it and
     * adds its images to imageList. It then appends the reviews to listItems.
     */
    private List<EvaListItemInfo> appendImages(List<EvaListItemInfo> pMoreItems) {
        if (imageList == null) {
            imageList = new ArrayList<EvaEachImageInfo>();
        }
        int size = pMoreItems == null ? 0 : pMoreItems.size();
        int picTotalPosition = 0;
        for (int i = 0; i < size; i++) {
            // The first new item is counted from the last item in listItems, which holds every
            // item loaded so far.
            int tmpListSize = listItems.size();
            if (i == 0) {
                if (tmpListSize == 0) {
                    picTotalPosition = 0;
                } else {
                    // The first new review starts where the last review already loaded ends.
                    picTotalPosition = countImages(listItems.get(tmpListSize - 1));
                }
            } else {
                // Each later review starts where the previous new review ends; that review's
                // picTotalPosition was set in the previous pass. Example: a last loaded review at
                // 10 with 3 images gives 13, and if that new review has 2 images the next one gets
                // 15.
                picTotalPosition = countImages(pMoreItems.get(i - 1));
            }
            pMoreItems.get(i).picTotalPosition = picTotalPosition;
            SuningLog.i("EvalistAdapter", "update" + i + "_" + picTotalPosition);
            if(pMoreItems.get(i).eachImageList != null){
                imageList.addAll(pMoreItems.get(i).eachImageList);
            }
        }
        // Appending after the loop keeps listItems' last element as the old last review while the
        // first offset is computed.
        if (size > 0) {
            listItems.addAll(pMoreItems);
        }
        return pMoreItems;
    }

    private int countImages(EvaListItemInfo _textInfo) {
        int size = _textInfo.eachImageList == null ? 0 : _textInfo.eachImageList.size();
        // A review whose image list is null adds 0.
        return _textInfo.picTotalPosition + size;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
