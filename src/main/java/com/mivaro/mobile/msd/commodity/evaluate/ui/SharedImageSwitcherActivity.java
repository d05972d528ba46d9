/*
 * Shows the intent-supplied image URLs as full-screen, zoomable pages, with a thumbnail strip that
 * follows the current page. onCreate inflates the layout and finds the views, then loadIntentData
 * reads the count, start index and URL list and attaches the pager and strip adapters. A page
 * change calls selectPicture, which highlights and centers the matching thumbnail. A thumbnail tap
 * moves the pager, and a photo tap closes the activity. Each non-empty URL is loaded directly with
 * a placeholder and a completion callback, and empty entries show the placeholder.
 */
package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.evaluate.adapter.ImageUrlSwichAdapter;
import com.mivaro.mobile.msd.commodity.evaluate.customview.ImgeSwitchLayout;
import com.mivaro.service.ebuy.view.photoview.PhotoView;
import com.mivaro.service.ebuy.view.photoview.PhotoViewAttacher;

import java.util.ArrayList;

/**
 * @description 小图切换浏览activity
 */
public class SharedImageSwitcherActivity extends SuningActivity implements View.OnClickListener {
    private HorizontalScrollView imageScrollView;
    private ImgeSwitchLayout imageSwitchLayout;
    private ViewPager viewPager;

    private ImageUrlSwichAdapter imageAdapter;
    private ArrayList<String> urlList;
    /**
     * Taken from the intent, this count sets the number of pages and the thumbnail bound, so
     * urlList needs at least this many entries.
     */
    private int pictureCount = 0;
    private int picPosition = 0;

    /**
     * Created on the main thread with the activity, so posted scroll work runs there after layout.
     */
    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_image_dot_switcher);
        setSatelliteMenuVisible(false);
        initViews();
        loadIntentData();
    }

    private void initViews() {
        imageScrollView = (HorizontalScrollView) findViewById(R.id.goods_img_small);
        imageSwitchLayout = (ImgeSwitchLayout) findViewById(R.id.goods_detail_image_switcher);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    /**
     * 加载intent数据
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        pictureCount = intent.getIntExtra("pictureNum", 0);
        picPosition = intent.getIntExtra("picPosition", 0);
        urlList = intent.getStringArrayListExtra("urlList");
        viewPager.setAdapter(new SharedImagePagerAdapter());
        viewPager.setOnPageChangeListener(new SharedImagePageChangeListener());
        imageAdapter = new ImageUrlSwichAdapter(this, pictureCount);
        imageSwitchLayout.setAdapter(imageAdapter);
        imageSwitchLayout.setItemClickListener(this);
        // The listener and adapter are in place before the move to the start page. The next line
        // highlights the start thumbnail to match.
        viewPager.setCurrentItem(picPosition);
        imageAdapter.setSelectPos(picPosition);
    }

    /**
     * Ignores positions at or beyond pictureCount. Resetting the adapter rebuilds the strip, so
     * the thumbnail scroll is posted to run after layout.
     */
    public void selectPicture(final int position) {
        if (position < pictureCount) {
            imageAdapter.setSelectPos(position);
            imageSwitchLayout.setAdapter(imageAdapter);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    View view = imageSwitchLayout.getChildAt(position);
                    // Left edge minus half the spare width centers the thumbnail. For example, a
                    // 720 px screen with a thumbnail at left 300 and width 120 gives 300 - (720 -
                    // 120) / 2 = 0.
                    int right = view.getLeft() - ((getScreenWidth() - view.getWidth()) / 2);
                    imageScrollView.smoothScrollTo(right, 0);
                }

            });
        }
    }

    public class SharedImagePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            selectPicture(position);
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    public class SharedImagePagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPageView(container, position);
        }

        @Override
        public int getCount() {
            return pictureCount;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are keyed by their own PhotoView, so an identity comparison is enough.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public View createPageView(ViewGroup container, int position) {
            final PhotoView photoView = new PhotoView(container.getContext());
            String url = urlList.get(position);
            if (!TextUtils.isEmpty(url)) {
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The placeholder shows while loading. On completion, a non-null ImageInfo
                // supplies the bitmap, and a null one restores the placeholder.
                Meteor.with(SharedImageSwitcherActivity.this)
                        .loadImage(url, photoView, R.mipmap.default_backgroud, new LoadListener() {
                            @Override
                            public void onLoadCompleted(View view, ImageInfo imageInfo) {
                                if(imageInfo!=null ){
                                    photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                    ((ImageView) view).setImageBitmap(imageInfo.getBitmap());
                                }else{
                                    photoView.setImageResource(R.mipmap.default_backgroud);
                                    photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                }
                            }
                        });
            } else {
                photoView.setImageResource(R.mipmap.default_backgroud);
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            // -1 means MATCH_PARENT for both dimensions, so the page is filled.
            container.addView(photoView, -1, -1);
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float v, float v1) {
                    finish();
                }
            });
            return photoView;
        }
    }

    /**
     * activity销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The tag is read as the thumbnail index. The highlight updates first, and the pager moves
        // only when the index is below pictureCount.
        int tag = (Integer) v.getTag();
        imageAdapter.setSelectPos(tag);
        if (tag < pictureCount) {
            viewPager.setCurrentItem(tag);
        }
    }
}
