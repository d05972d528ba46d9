/*
 * Shows the images named in the launching intent as full-screen, zoomable pages, with a horizontal
 * strip of thumbnails kept in step with the current page. onCreate reads the screen metrics,
 * inflates the layout and finds the views, then loadIntentData reads the count, start index and
 * URL list and wires up both the pager and the thumbnail strip. Swiping to a page calls
 * selectPicture, which highlights that thumbnail and scrolls the strip to center it. Tapping a
 * thumbnail moves the pager, and tapping a photo closes the screen.
 */
package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.options.LoadOptions;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.evaluate.adapter.ImageUrlSwichAdapter;
import com.mivaro.mobile.msd.commodity.evaluate.customview.ImgeSwitchLayout;
import com.mivaro.mobile.msd.commodity.evaluate.navigation.EvaluateHelper;
import com.mivaro.service.ebuy.view.photoview.PhotoView;
import com.mivaro.service.ebuy.view.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * @description 本地图片切换浏览activity
 */
public class LocalImageSwitcherActivity extends SuningActivity implements View.OnClickListener {
    /**
     * Filled by loadDisplayMetrics before any page is built, because createPageView uses both
     * values as the decode size for entries that are not all digits.
     */
    public int screenWidth = 0;
    public int screenHeight = 0;
    public float density;
    private HorizontalScrollView imageScrollView;
    private ImgeSwitchLayout imageSwitchLayout;
    private ViewPager viewPager;

    private ImageUrlSwichAdapter imageAdapter;
    private ArrayList<String> urlList;
    /**
     * The page count and the thumbnail bound both come from this intent value, not from urlList,
     * so urlList needs at least this many entries.
     */
    private int pictureNum = 0;
    private int picPosition = 0;

    /**
     * Created during activity construction on the main thread, so posted work runs there after the
     * current layout pass.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the pager adapter is attached, since pages read screenWidth and
        // screenHeight when they are created.
        loadDisplayMetrics();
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

    private void loadDisplayMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
        this.density = dm.density;
    }

    /**
     * 加载intent数据
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        pictureNum = intent.getIntExtra("pictureNum", 0);
        picPosition = intent.getIntExtra("picPosition", 0);
        urlList = intent.getStringArrayListExtra("urlList");
        viewPager.setAdapter(new LocalImagePagerAdapter());
        viewPager.setOnPageChangeListener(new LocalImagePageChangeListener());
        imageAdapter = new ImageUrlSwichAdapter(this, pictureNum);
        imageSwitchLayout.setAdapter(imageAdapter);
        imageSwitchLayout.setItemClickListener(this);
        // The adapter is attached before this call, so the pager can move straight to the
        // requested start page.
        viewPager.setCurrentItem(picPosition);
        // Highlights the start thumbnail explicitly so the strip matches the first page shown.
        imageAdapter.setSelectPos(picPosition);
    }

    /**
     * Positions at or beyond pictureNum are ignored. Setting the adapter again rebuilds the strip
     * so the new highlight shows.
     */
    public void selectPicture(final int position) {
        if (position < pictureNum) {
            imageAdapter.setSelectPos(position);
            imageSwitchLayout.setAdapter(imageAdapter);

            // Posted so the rebuilt thumbnails are laid out before their left edge and width are
            // read.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    View view = imageSwitchLayout.getChildAt(position);
                    // Centers the thumbnail. For example, a 1080 px screen and a thumbnail at left
                    // 600 with width 200 gives 600 - (1080 - 200) / 2 = 160.
                    int right = view.getLeft() - ((getScreenWidth() - view.getWidth()) / 2);
                    imageScrollView.smoothScrollTo(right, 0);
                }

            });
        }
    }

    public class LocalImagePageChangeListener implements ViewPager.OnPageChangeListener {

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

    public class LocalImagePagerAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPageView(container, position);
        }

        @Override
        public int getCount() {
            return pictureNum;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's key object is its PhotoView itself, as returned from instantiateItem, so
            // an identity check is enough.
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
                // An all-digit entry is passed to the helper to build a 640-wide image URL. Any
                // other non-empty entry is loaded as given, scaled to the screen size with a
                // placeholder.
                if (isNumeric(url)) {
                    Meteor.with(LocalImageSwitcherActivity.this)
                            .loadImage(EvaluateHelper.buildShareImageUrl(url, 640), photoView);
                } else {
                    photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    LoadOptions options = new LoadOptions();
                    options.setOutputSize(screenWidth, screenHeight);
                    options.placeHolder(R.mipmap.default_backgroud);
                    options.into(photoView);
                    Meteor.with(LocalImageSwitcherActivity.this).loadImage(url, options);

                }
            } else {
                photoView.setImageResource(R.mipmap.default_backgroud);
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            // -1 is MATCH_PARENT for both width and height, so the photo fills the page.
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

    /**
     * Matches only if the whole string is one or more ASCII digits: "123" is true, while "12a" and
     * "" are false.
     */
    private boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]+");
        return pattern.matcher(str).matches();
    }

    @Override
    public void onClick(View v) {
        // The tag is read as the thumbnail's index. The highlight is set before the bounds check,
        // and the pager moves only for indexes below pictureNum.
        int tag = (Integer) v.getTag();
        imageAdapter.setSelectPos(tag);
        if (tag < pictureNum) {
            viewPager.setCurrentItem(tag);
        }
    }
}
