/*
 * Runs the product image pager on the detail page: one page per product image, a row of dots
 * marking the current page, and up to four overlay label images on the first page. The constructor
 * attaches the page listener and adapter to the holder's image pager. bindData then works out the
 * image count, rebuilds the dots and grows or trims the reused page list to match. Each image
 * loads when its page is shown: page 0 in refreshPages, and other pages in onPageSelected, which
 * also moves the highlighted dot and redraws the labels on returning to page 0. currentIndex is
 * shared between that listener and saveCurrentImage, which hands the current image and the
 * holder's cartText to a ViewFlyAnimator and starts it.
 */
package com.mivaro.mobile.msd.commodity.detail.promotion;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.detail.adapter.CouponPagerAdapter;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.detail.model.ImageUrlList;
import com.mivaro.mobile.msd.commodity.detail.parser.GoodsDetailHolder;
import com.mivaro.mobile.msd.commodity.detail.ui.GoodsDetailActivity;
import com.mivaro.mobile.msd.commodity.label.model.LabelBean;
import com.mivaro.mobile.msd.commodity.label.model.LabelListBean;
import com.mivaro.mobile.msd.common.custom.view.ViewFlyAnimator;
import com.mivaro.mobile.msd.common.utils.FunctionUtil;
import com.mivaro.mobile.msd.common.utils.SNImageURIBuilder;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.service.ebuy.service.system.NetConnectService;

import java.util.ArrayList;
import java.util.List;

public class GoodsImageBanner {

    /**
     * The application context, used for strings, dp-to-px conversion and loading the overlay label
     * images.
     */
    private Context context;
    private GoodsDetailActivity activity;
    private GoodsDetailHolder detailModel;

    /**
     * Kept across bindData calls, so pages already made are reused. Each page's tag is its goods
     * image view.
     */
    private List<View> pageViews = new ArrayList<>();
    private ViewFlyAnimator imageSaver;

    // 图片轮播
    private ImageView[] dotViews;
    /**
     * Index of the selected page, already reduced modulo the dot count. buildDots resets it to 0.
     */
    private int currentIndex;
    /**
     * Always at least 1 after bindData, and equal to both the dot count and the page count.
     */
    private int imageCount;
    private CouponPagerAdapter pagerAdapter;
    private CommodityInfoSet detailInfo;
    /**
     * Assigned only when page 0 is inflated. showPopLabels uses them without null checks, so it
     * needs refreshPages to have built page 0 first.
     */
    private ImageView labelOne;
    private ImageView labelTwo;
    private ImageView labelThree;
    private ImageView labelFour;

    public GoodsImageBanner(GoodsDetailActivity activity, GoodsDetailHolder detailModel) {
        this.activity = activity;
        this.context = SuningApplication.getInstance().getApplicationContext();
        this.detailModel = detailModel;
        imageSaver = new ViewFlyAnimator(this.activity);
        pagerAdapter = new CouponPagerAdapter();
        this.detailModel.imageViewPager.setOnPageChangeListener(pageChangeListener);
        this.detailModel.imageViewPager.setAdapter(pagerAdapter);
    }

    /**
     * Ignored when the info or its product info is null. A count of 0 or less, including the 0
     * passed to stringToInt, is raised to 1, so there is always one page and one dot.
     */
    public void bindData(CommodityInfoSet detailInfo) {
        if (detailInfo != null && detailInfo.mProductInfo != null) {
            this.detailInfo = detailInfo;
            imageCount = StringUtil.stringToInt(
                    this.detailInfo.mProductInfo.getCmmdtyImageNum(), 0);
            imageCount = imageCount > 0 ? imageCount : 1;
            buildDots();
            refreshPages();
        }
    }

    /**
     * The first dot starts out selected, and each dot gets 9 px margins on both sides. With a
     * single image the row is INVISIBLE rather than GONE, so it still takes up its space.
     */
    private void buildDots() {
        currentIndex = 0;
        dotViews = new ImageView[imageCount];
        detailModel.pointArea.removeAllViews();
        ImageView imageView;
        LinearLayout.LayoutParams params;

        for (int i = 0; i < imageCount; i++) {
            imageView = new ImageView(activity);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(12, 12));
            dotViews[i] = imageView;
            if (i == 0) {
                imageView.setBackgroundResource(R.mipmap.point_circle_s);
            } else {
                imageView.setBackgroundResource(R.mipmap.point_circle);
            }

            params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            params.leftMargin = 9;
            params.rightMargin = 9;
            detailModel.pointArea.addView(imageView, params);
        }
        detailModel.pointArea.setVisibility(imageCount == 1 ? View.INVISIBLE
                : View.VISIBLE);
    }

    /**
     * Pages are removed from the end or added at the end until the list size equals imageCount.
     * For example, 5 pages with imageCount 3 removes indices 4 and then 3. New pages are squares
     * as wide as the screen.
     */
    private void refreshPages() {
        int count = pageViews.size();

        if (count > imageCount) {
            for (int i = count - 1; i >= imageCount; i--) {
                pageViews.remove(i);
            }
        } else if (count < imageCount) {
            for (int i = count; i < imageCount; i++) {
                View view = LayoutInflater.from(activity)
                        .inflate(R.layout.list_item_goods_img, null);
                ImageView goodsImage = (ImageView) view.findViewById(R.id.goods_img);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        activity.getScreenWidth(), activity.getScreenWidth()));
                // The overlay labels exist only on page 0, and each is capped at the screen width
                // minus 72 px on both sides.
                if (i == 0) {
                    labelOne = (ImageView) view.findViewById(R.id.iv_pop_lable_one);
                    labelOne.setMaxWidth(SuningApplication.getInstance().getSCREEN_W() - 72);
                    labelOne.setMaxHeight(SuningApplication.getInstance().getSCREEN_W() - 72);
                    labelTwo = (ImageView) view.findViewById(R.id.iv_pop_lable_two);
                    labelTwo.setMaxWidth(SuningApplication.getInstance().getSCREEN_W() - 72);
                    labelTwo.setMaxHeight(SuningApplication.getInstance().getSCREEN_W() - 72);
                    labelThree = (ImageView) view.findViewById(R.id.iv_pop_lable_three);
                    labelThree.setMaxWidth(SuningApplication.getInstance().getSCREEN_W() - 72);
                    labelThree.setMaxHeight(SuningApplication.getInstance().getSCREEN_W() - 72);
                    labelFour = (ImageView) view.findViewById(R.id.iv_pop_lable_four);
                    labelFour.setMaxWidth(SuningApplication.getInstance().getSCREEN_W() - 72);
                    labelFour.setMaxHeight(SuningApplication.getInstance().getSCREEN_W() - 72);
                }

                // A tap on the image only shows a network-error toast when there is no connection.
                goodsImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NetConnectService connectService = (NetConnectService) SuningApplication
                                .getInstance().getService("net_connect");
                        if (!connectService.isNetworkAvailable()) {
                            activity.displayToast(context
                                    .getString(R.string.act_network_error));
                        }
                    }
                });

                view.setTag(goodsImage);
                pageViews.add(view);
            }
        }

        // The pager goes back to page 0, which is loaded here; every other page loads when
        // onPageSelected runs for it.
        if (pageViews.size() > 0) {
            pagerAdapter.setViews(pageViews);
            detailModel.imageViewPager.setCurrentItem(0);
            loadImage2((ImageView) pageViews.get(0).getTag(), 0);
            showPopLabels();
        }
    }

    /**
     * A position past the end of the URL list leaves the view unchanged. An empty built URL shows
     * the default background. A load that returns no image info also falls back to the default
     * background. Each call loads again, so every visit to a page reloads its image.
     */
    private void loadImage2(final ImageView imageView, int position) {

        final List<ImageUrlList> imageUrlList = detailInfo.mProductInfo.getImageUrlList();
        if (position < imageUrlList.size()) {
            String imgUrl = buildImageUri(imageUrlList.get(position).getImageUrl());
            if (!TextUtils.isEmpty(imgUrl)) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Meteor.with(activity).loadImage(imgUrl,
                        imageView, new LoadListener() {
                            @Override
                            public void onLoadCompleted(View v, ImageInfo imageInfo) {
                                if (imageInfo != null) {
                                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                    imageView.setImageBitmap(imageInfo.getBitmap());
                                } else {
                                    imageView.setImageResource(R.mipmap.default_backgroud);
                                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                }
                            }
                        });
            } else {
                imageView.setImageResource(R.mipmap.default_backgroud);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }
    }

    /**
     * All four labels are hidden first, so a summary with no matching group leaves the first page
     * without overlays.
     */
    public void showPopLabels() {
        List<LabelBean> popLabels = detailInfo.getPopLabels();
        labelOne.setVisibility(View.GONE);
        labelTwo.setVisibility(View.GONE);
        labelThree.setVisibility(View.GONE);
        labelFour.setVisibility(View.GONE);
        if (popLabels == null || popLabels.isEmpty()) {
            return;
        }
        // only the first matching label group is shown
        for (LabelBean labelBean : popLabels) {
            // Within the chosen group, labelPlace 1 to 4 picks the view and any other value is
            // skipped. A later entry with the same place overwrites an earlier one.
            if ("06".equals(labelBean.getLabelScene()) && labelBean.getLabelList() != null && !labelBean.getLabelList().isEmpty()) {
                List<LabelListBean> mLabelList = labelBean.getLabelList();
                for (LabelListBean bean : mLabelList) {
                    int labelHeight = 0;
                    int labelWidth = 0;
                    // labelPixel reads as "height x width", and each part is halved before
                    // dp-to-px conversion, so "120x80" gives dip2px(60) for height and dip2px(40)
                    // for width. Integer division drops odd halves, so 75 becomes 37.
                    if (!TextUtils.isEmpty(bean.getLabelPixel()) && bean.getLabelPixel().contains("x")) {
                        String[] labelSize = bean.getLabelPixel().split("x");
                        labelHeight = FunctionUtil.dip2px(context, StringUtil.getIntFromStr(labelSize[0]) / 2);
                        labelWidth = FunctionUtil.dip2px(context, StringUtil.getIntFromStr(labelSize[1]) / 2);
                    }
                    switch (bean.getLabelPlace()) {
                        case 1:
                            // The size is changed only when both parts are positive; otherwise the
                            // view keeps its layout size but is still shown.
                            if (labelHeight > 0 && labelWidth > 0) {
                                RelativeLayout.LayoutParams labelOneParam = (RelativeLayout.LayoutParams) labelOne.getLayoutParams();
                                labelOneParam.height = labelHeight;
                                labelOneParam.width = labelWidth;
                                labelOne.setLayoutParams(labelOneParam);
                            }
                            labelOne.setVisibility(View.VISIBLE);
                            Meteor.with(context).loadImage(bean.getLabelPath(), labelOne);
                            break;
                        case 2:
                            if (labelHeight > 0 && labelWidth > 0) {
                                RelativeLayout.LayoutParams labelTwoParam = (RelativeLayout.LayoutParams) labelTwo.getLayoutParams();
                                labelTwoParam.height = labelHeight;
                                labelTwoParam.width = labelWidth;
                                labelTwo.setLayoutParams(labelTwoParam);
                            }
                            labelTwo.setVisibility(View.VISIBLE);
                            Meteor.with(context).loadImage(bean.getLabelPath(), labelTwo);
                            break;
                        case 3:
                            if (labelHeight > 0 && labelWidth > 0) {
                                RelativeLayout.LayoutParams labelThreeParam = (RelativeLayout.LayoutParams) labelThree.getLayoutParams();
                                labelThreeParam.height = labelHeight;
                                labelThreeParam.width = labelWidth;
                                labelThree.setLayoutParams(labelThreeParam);
                            }
                            labelThree.setVisibility(View.VISIBLE);
                            Meteor.with(context).loadImage(bean.getLabelPath(), labelThree);
                            break;
                        case 4:
                            if (labelHeight > 0 && labelWidth > 0) {
                                RelativeLayout.LayoutParams labelFourParam = (RelativeLayout.LayoutParams) labelFour.getLayoutParams();
                                labelFourParam.height = labelHeight;
                                labelFourParam.width = labelWidth;
                                labelFour.setLayoutParams(labelFourParam);
                            }
                            labelFour.setVisibility(View.VISIBLE);
                            Meteor.with(context).loadImage(bean.getLabelPath(), labelFour);
                            break;
                    }
                }
                return;
            }
        }

    }

    /**
     * Requests an 800 by 800 version of each product image.
     */
    private String buildImageUri(final String imageUrl) {
        return SNImageURIBuilder.buildImgURI(imageUrl, 800, 800);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // Taking the position modulo the dot count keeps the index inside dotViews and pageViews,
        // which have the same size because both come from imageCount. Returning to page 0 redraws
        // the overlay labels. Every selection moves the highlighted dot and loads that page's
        // image.
        @Override
        public void onPageSelected(int position) {
            if (dotViews != null) {
                int len = dotViews.length;
                if (len > 0) {
                    position = position % len;
                }
                if (position == 0) {
                    showPopLabels();
                }
                currentIndex = position;
                for (int i = 0; i < len; i++) {
                    if (position == i) {
                        dotViews[i]
                                .setBackgroundResource(R.mipmap.point_circle_s);
                    } else {
                        dotViews[i]
                                .setBackgroundResource(R.mipmap.point_circle);
                    }
                }
                loadImage2((ImageView) pageViews.get(currentIndex).getTag(), currentIndex);
            }
        }
    };


    /**
     * Uses the goods image found by id on the current page, which is the same view stored in its
     * tag, together with its current drawable.
     */
    public void saveCurrentImage() {
        if (currentIndex >= 0 && currentIndex < pageViews.size()) {
            ImageView view = (ImageView) pageViews.get(currentIndex).findViewById(
                    R.id.goods_img);
            imageSaver.setupWithTargetView(view, detailModel.cartText, 0, 0,
                    view.getDrawable());
            imageSaver.startAnimation();
        }
    }

}
