/*
 * Drives the product image carousel. bind reads the image count from the product info, rebuilds
 * the dot indicator, and resizes a reused list of inflated page views before handing it to the
 * ViewPager adapter. The first page's image and its label overlays load right away; other pages
 * load their image when PageChangeListener reports them selected, and each load finishes in an
 * ImageLoadListener. The listener classes read and write the package-private fields activity,
 * context, pageViews, dotViews and currentIndex, so those fields are shared state. showPopup
 * animates the current page image toward the cart view.
 */
package com.mivaro.mobile.msd.commodity.detail.promotion;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.custom.view.FlyAnimator;
import com.mivaro.mobile.msd.commodity.sxsdetail.adapter.PageViewAdapter;
import com.mivaro.mobile.msd.commodity.detail.data.DetailViewHolder;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.detail.ui.GoodsDetailActivity;
import com.mivaro.mobile.msd.commodity.label.model.LabelBean;
import com.mivaro.mobile.msd.commodity.label.model.LabelListBean;
import com.mivaro.mobile.msd.common.utils.FunctionUtil;
import com.mivaro.mobile.msd.common.utils.ImageURIBuilder;
import com.mivaro.mobile.msd.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 商品图片处理类
 */
public class ProductGallery {

    GoodsDetailActivity activity;
    Context context;
    private ImageLoader imageLoader;
    /**
     * Page views are kept across bind calls and only trimmed or extended, so page 0 and its label
     * views are inflated once and then reused.
     */
    List<View> pageViews = new ArrayList<>();
    private CommodityInfoSet productInfo;
    private PageViewAdapter pagerAdapter;
    private DetailViewHolder viewHolder;
    private ImageView topLabel;
    private ImageView leftLabel;
    private ImageView rightLabel;
    private ImageView bottomLabel;
    /**
     * One indicator dot per image, rebuilt on each bind; the selected dot uses the pointc
     * drawable.
     */
    ImageView[] dotViews;
    /**
     * Index of the selected page: createDots resets it to 0 and PageChangeListener updates it, and
     * showPopup checks it against the size of pageViews.
     */
    int currentIndex;
    /**
     * Number of images, parsed from the product info with 0 passed as the default; it sizes both
     * the dot array and the page list.
     */
    private int imageCount;
    private FlyAnimator flyAnimator;

    public ProductGallery(GoodsDetailActivity activity, DetailViewHolder viewHolder, ImageLoader imageLoader) {
        this.activity = activity;
        context = SuningApplication.getInstance().getApplicationContext();
        this.viewHolder = viewHolder;
        this.imageLoader = imageLoader;
        flyAnimator = new FlyAnimator(activity);
        pagerAdapter = new PageViewAdapter();
        // The listener field's initializer runs before this constructor body even though the field
        // is declared further down, so the listener registered here is non-null.
        this.viewHolder.viewPager.setOnPageChangeListener(pageChangeListener);
        this.viewHolder.viewPager.setAdapter(pagerAdapter);
    }

    /**
     * 商品信息图片更新
     */
    public void bind(CommodityInfoSet info) {
        // Without product info nothing is rebuilt, and the gallery keeps showing the previous
        // product.
        if (info == null || info.mProductInfo == null) {
            return;
        }
        productInfo = info;
        imageCount = StringUtil.stringToInt((productInfo.mProductInfo.getCmmdtyImageNum()), 0);
        createDots();
        populatePages();
    }

    /**
     * 轮播部分下面的小点点
     */
    private void createDots() {
        currentIndex = 0;
        dotViews = new ImageView[imageCount];
        viewHolder.dotContainer.removeAllViews();
        for (int i = 0; i < imageCount; i++) {
            ImageView imageView = new ImageView(activity);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(12, 12);
            imageView.setLayoutParams(layoutParams);
            dotViews[i] = imageView;

            if (i == currentIndex) {
                imageView.setBackgroundResource(R.drawable.icon_paging_pointc);
            } else {
                imageView.setBackgroundResource(R.drawable.icon_paging_point);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            params.leftMargin = 9;
            params.rightMargin = 9;
            viewHolder.dotContainer.addView(imageView, params);
        }
        // A single image hides the dots but keeps their space, since INVISIBLE views still take
        // part in layout; zero images leave an empty, visible container.
        viewHolder.dotContainer.setVisibility(imageCount == 1 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 商品图片填充
     */
    private void populatePages() {
        // Existing pages are reused: extra ones are removed from the end and missing ones are
        // inflated. For example, 5 existing pages and 3 images removes indexes 4 and 3, while 2
        // existing pages and 4 images inflates pages 2 and 3.
        int size = pageViews.size();
        if (size > imageCount) {
            for (int i = size - 1; i >= imageCount; --i) {
                pageViews.remove(i);
            }
        } else if (size < imageCount) {
            for (int i = size; i < imageCount; ++i) {
                View pageView = LayoutInflater.from(activity).inflate(R.layout.cmmdty_view_gallery_item_special, null);
                ImageView imageView = (ImageView) pageView.findViewById(R.id.img_pop_up);
                // Each page is a square as wide as the screen.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(activity.getScreenWidth(), activity.getScreenWidth());
                pageView.setLayoutParams(layoutParams);
                // The four label overlays are looked up only in page 0's layout and capped at the
                // screen width minus 72 pixels; refreshLabels writes only to these views.
                if (i == 0) {
                    topLabel = (ImageView) pageView.findViewById(R.id.iv_image_top_pop);
                    topLabel.setMaxWidth(SuningApplication.getInstance().getSCREEN_W() - 72);
                    topLabel.setMaxHeight(SuningApplication.getInstance().getSCREEN_W() - 72);
                    leftLabel = (ImageView) pageView.findViewById(R.id.iv_image_left_pop);
                    leftLabel.setMaxWidth(SuningApplication.getInstance().getSCREEN_W() - 72);
                    leftLabel.setMaxHeight(SuningApplication.getInstance().getSCREEN_W() - 72);
                    rightLabel = (ImageView) pageView.findViewById(R.id.iv_image_right_pop);
                    rightLabel.setMaxWidth(SuningApplication.getInstance().getSCREEN_W() - 72);
                    rightLabel.setMaxHeight(SuningApplication.getInstance().getSCREEN_W() - 72);
                    bottomLabel = (ImageView) pageView.findViewById(R.id.iv_image_bottom_pop);
                    bottomLabel.setMaxWidth(SuningApplication.getInstance().getSCREEN_W() - 72);
                    bottomLabel.setMaxHeight(SuningApplication.getInstance().getSCREEN_W() - 72);
                }
                imageView.setOnClickListener(new NetworkClickListener(this));
                // The page's image view is stored as its tag, so PageChangeListener and
                // populatePages can fetch it without another lookup.
                pageView.setTag(imageView);
                pageViews.add(pageView);
            }
        }
        // With no images the adapter is not updated, and no image or label load starts.
        if (pageViews.size() > 0) {
            pagerAdapter.setViews(pageViews);
            viewHolder.viewPager.setCurrentItem(0);
            loadImage((ImageView) pageViews.get(0).getTag(), 0);
            this.refreshLabels();
        }
    }

    /**
     * Builds the URL for the 1-based image number pageIndex + 1, with the image source defaulting
     * to 1 and the product's image version. It then either sets the default background at once,
     * for an empty URL or a missing loader, or starts a load whose result ImageLoadListener
     * applies.
     */
    final void loadImage(ImageView imageView, int pageIndex) {
        final String imageUrl;
        int imgSrc = StringUtil.stringToInt((productInfo.mProductInfo.getCmmdtyImageSrc()), 1);
        imageUrl = buildImageUrl(productInfo.mProductInfo.commdtyCode, pageIndex + 1, imgSrc, productInfo.mProductInfo.getImageVersionTimestamp());
        if (TextUtils.isEmpty(imageUrl) || imageLoader == null) {
            imageView.setImageResource(R.drawable.default_background_100_small_promotion);
            imageView.setScaleType(ScaleType.FIT_XY);
        } else {
            imageView.setScaleType(ScaleType.FIT_XY);
            imageLoader.loadGoodsDetailImage(imageUrl, imageView, 0, new ImageLoadListener(this, imageView));
        }
    }

    /**
     * 图上标签
     */
    public void refreshLabels() {
        // All four overlays are hidden first, so a product without labels clears the previous
        // product's labels. Only the first label group with scene "06" and a non-empty list is
        // applied: each entry's place 1 to 4 selects the top, left, right or bottom overlay, and a
        // later entry for the same place overwrites an earlier one.
        List<LabelBean> popLabels = productInfo.getPopLabels();
        topLabel.setVisibility(View.GONE);
        leftLabel.setVisibility(View.GONE);
        rightLabel.setVisibility(View.GONE);
        bottomLabel.setVisibility(View.GONE);
        if (popLabels == null || popLabels.isEmpty() || imageLoader == null) {
            return;
        }
        for (LabelBean labelBean : popLabels) {
            if ("06".equals(labelBean.getLabelScene())) {
                if (labelBean.getLabelList() != null && !labelBean.getLabelList().isEmpty()) {
                    for (LabelListBean labelListBean : labelBean.getLabelList()) {
                        int height = 0;
                        int width = 0;
                        // A pixel string such as "200x100" is split so that the first number
                        // becomes the height and the second the width, each halved and converted
                        // from dp, giving dip2px(100) by dip2px(50); without an x both stay 0 and
                        // the layout size is left unchanged.
                        if (!TextUtils.isEmpty(labelListBean.getLabelPixel()) && labelListBean.getLabelPixel().contains("x")) {
                            String[] sizeStr =labelListBean.getLabelPixel().split("x");
                            height = FunctionUtil.dip2px(context,StringUtil.getIntFromStr(sizeStr[0])/2);
                            width = FunctionUtil.dip2px(context,StringUtil.getIntFromStr(sizeStr[1])/2);
                        }
                        switch (labelListBean.getLabelPlace()) {
                            case 1:
                                if(height>0&&width>0){
                                    RelativeLayout.LayoutParams topLp = (RelativeLayout.LayoutParams) topLabel.getLayoutParams();
                                    topLp.height=height;
                                    topLp.width=width;
                                    topLabel.setLayoutParams(topLp);
                                }
                                topLabel.setVisibility(View.VISIBLE);
                                imageLoader.loadImage(labelListBean.getLabelPath(), topLabel);
                                break;
                            case 2:
                                if(height>0&&width>0){
                                    RelativeLayout.LayoutParams leftLp = (RelativeLayout.LayoutParams) leftLabel.getLayoutParams();
                                    leftLp.height=height;
                                    leftLp.width=width;
                                    leftLabel.setLayoutParams(leftLp);
                                }
                                leftLabel.setVisibility(View.VISIBLE);
                                imageLoader.loadImage(labelListBean.getLabelPath(), leftLabel);
                                break;
                            case 3:
                                if(height>0&&width>0){
                                    RelativeLayout.LayoutParams rightLp = (RelativeLayout.LayoutParams) rightLabel.getLayoutParams();
                                    rightLp.height=height;
                                    rightLp.width=width;
                                    rightLabel.setLayoutParams(rightLp);
                                }
                                rightLabel.setVisibility(View.VISIBLE);
                                imageLoader.loadImage(labelListBean.getLabelPath(), rightLabel);
                                break;
                            case 4:
                                if(height>0&&width>0){
                                    RelativeLayout.LayoutParams bottomLp = (RelativeLayout.LayoutParams) bottomLabel.getLayoutParams();
                                    bottomLp.height=height;
                                    bottomLp.width=width;
                                    bottomLabel.setLayoutParams(bottomLp);
                                }
                                bottomLabel.setVisibility(View.VISIBLE);
                                imageLoader.loadImage(labelListBean.getLabelPath(), bottomLabel);
                                break;
                        }
                    }
                    return;
                }
            }
        }
    }

    private String buildImageUrl(String commodityCode, int imageIndex, int imageSrc, String version) {
        return ImageURIBuilder.buildImgURI(commodityCode, imageIndex, "800", imageSrc, version);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    /**
     * Starts the fly animation from the current page's image, using its current drawable, toward
     * the cart view; an out-of-range index does nothing.
     */
    public void showPopup() {
        if (currentIndex >= 0 && currentIndex < pageViews.size()) {
            ImageView imageView = (ImageView) pageViews.get(currentIndex).findViewById(R.id.img_pop_up);
            flyAnimator.setupViews(imageView, viewHolder.cartView, 0, 0, imageView.getDrawable());
            flyAnimator.start();
        }
    }
}
