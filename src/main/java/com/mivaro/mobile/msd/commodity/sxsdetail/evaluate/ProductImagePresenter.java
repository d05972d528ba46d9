/*
 * Drives the product image carousel on the detail screen: a ViewPager of square image pages, a row
 * of indicator dots, up to four label overlays on the first page, and a fly animation of the
 * current image. bindCommodityInfo reads the image count, rebuilds the dots, then grows or shrinks
 * a reused list of page views and hands it to the adapter. Images load lazily through
 * loadPageImage: the first page on each refresh and every other page when the pager selects it.
 * The label views are found only while inflating page 0, so refreshLabels relies on a refresh
 * having created that page first.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.evaluate;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoadedParams;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.label.model.LabelBean;
import com.mivaro.mobile.msd.commodity.label.model.LabelListBean;
import com.mivaro.mobile.msd.commodity.sxsdetail.adapter.PageViewAdapter;
import com.mivaro.mobile.msd.commodity.sxsdetail.helper.GoodsDetailViews;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.sxsdetail.ui.GoodsSXSDetailActivity;
import com.mivaro.mobile.msd.common.custom.view.FlyAnimator;
import com.mivaro.mobile.msd.common.utils.FunctionUtil;
import com.mivaro.mobile.msd.common.utils.ImageURIBuilder;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.service.ebuy.service.system.NetConnectService;

import java.util.ArrayList;
import java.util.List;

public class ProductImagePresenter {
    GoodsSXSDetailActivity activity;
    private GoodsDetailViews binding;
    private CommodityInfoSet commodityInfo;
    Context context;
    private ImageLoader imageLoader;
    private int imageCount;
    /**
     * One dot per image, rebuilt on each bind and recoloured by the page listener.
     */
    ImageView[] dots;
    private FlyAnimator flyAnimator;
    private ImageView label1View, label2View, label3View, label4View;
    private PageViewAdapter pagerAdapter;
    /**
     * Page views kept across binds and trimmed or extended to imageCount; each view's tag holds
     * its product ImageView.
     */
    List<View> pageViews = new ArrayList<>();
    /**
     * Selected page index, reset to 0 by setupDots and read by showZoomedImage.
     */
    int currentIndex;
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The position is reduced modulo the dot count, so a position past the last dot wraps;
            // e.g. with 3 dots, position 4 becomes 1.
            if (dots != null) {
                if (dots.length > 0)
                    position = position % dots.length;
                // Labels are redrawn whenever the first page becomes selected.
                if (position == 0)
                    refreshLabels();
                currentIndex = position;
                for (int i = 0; i < dots.length; i++) {
                    if (position == i) {
                        dots[i].setBackgroundResource(R.drawable.page_indicator_selected);
                    } else {
                        dots[i].setBackgroundResource(R.drawable.page_indicator_default);
                    }
                }
                // The selected page's image is requested on every selection, so revisiting a page
                // asks the loader again.
                loadPageImage((ImageView) pageViews.get(currentIndex).getTag(), currentIndex);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Wires the listener and adapter to the pager once; later binds only change the adapter's
     * views.
     */
    public ProductImagePresenter(GoodsSXSDetailActivity activity, GoodsDetailViews binding, ImageLoader imageLoader) {
        this.activity = activity;
        context = SuningApplication.getInstance().getApplicationContext();
        this.binding = binding;
        this.imageLoader = imageLoader;
        flyAnimator = new FlyAnimator(this.activity);
        pagerAdapter = new PageViewAdapter();
        this.binding.mainViewPager.setOnPageChangeListener(pageChangeListener);
        this.binding.mainViewPager.setAdapter(pagerAdapter);
    }

    public void bindCommodityInfo(CommodityInfoSet commodityInfoSet) {
        // Without product info the previous dots and pages stay as they are.
        if (commodityInfoSet == null || commodityInfoSet.mProductInfo == null)
            return;
        commodityInfo = commodityInfoSet;
        // The count is parsed with 0 as fallback; 0 gives no dots and no pages.
        imageCount = StringUtil.stringToInt(commodityInfo.mProductInfo.getCmmdtyImageNum(), 0);
        setupDots();
        refreshPages();
    }

    /**
     * Rebuilds the indicator row from scratch, one dot per image, the first one marked selected,
     * each with 9 px margins on both sides.
     */
    private void setupDots() {
        currentIndex = 0;
        dots = new ImageView[imageCount];
        binding.indicatorLayout.removeAllViews();
        for (int i = 0; i < imageCount; i++) {
            ImageView imageView = new ImageView(activity);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(12, 12));
            dots[i] = imageView;
            if (i == 0) {
                dots[i].setBackgroundResource(R.drawable.page_indicator_selected);
            } else {
                dots[i].setBackgroundResource(R.drawable.page_indicator_default);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            params.leftMargin = 9;
            params.rightMargin = 9;
            binding.indicatorLayout.addView(imageView, params);
        }
        // One image hides the row while keeping its space; with zero images the row stays visible
        // but empty.
        binding.indicatorLayout.setVisibility(imageCount == 1 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Brings pageViews to exactly imageCount entries and reuses the existing views; e.g. 5 views
     * and 3 images removes indices 4 and 3, while 2 views and 4 images inflates pages 2 and 3.
     */
    private void refreshPages() {
        int pageIndex = pageViews.size();
        if (pageIndex > imageCount) {
            // Removing from the end backwards keeps the lower indices valid while the loop runs.
            for (int i = pageIndex - 1; i >= imageCount; i--) {
                pageViews.remove(i);
            }
        } else if (pageIndex < imageCount) {
            for (int i = pageIndex; i < imageCount; i++) {
                final View view = LayoutInflater.from(activity).inflate(R.layout.goods_detail_image_viewpager_item, null);
                ImageView productImageView = (ImageView) view.findViewById(R.id.product_image_view);
                // Each page is a square whose side is the screen width.
                view.setLayoutParams(new ViewGroup.LayoutParams(activity.getScreenWidth(), activity.getScreenWidth()));
                // Only page 0 supplies the four label views, and the fields keep pointing at that
                // page's views while it stays in the list.
                if (i == 0) {
                    label1View = (ImageView) view.findViewById(R.id.label1_view);
                    // Each label is capped at the screen width minus 72 px in both directions.
                    label1View.setMaxWidth(SuningApplication.getInstance().getSCREEN_W() - 72);
                    label1View.setMaxHeight(SuningApplication.getInstance().getSCREEN_W() - 72);
                    label2View = (ImageView) view.findViewById(R.id.label2_view);
                    label2View.setMaxWidth(SuningApplication.getInstance().getSCREEN_W() - 72);
                    label2View.setMaxHeight(SuningApplication.getInstance().getSCREEN_W() - 72);
                    label3View = (ImageView) view.findViewById(R.id.label3_view);
                    label3View.setMaxWidth(SuningApplication.getInstance().getSCREEN_W() - 72);
                    label3View.setMaxHeight(SuningApplication.getInstance().getSCREEN_W() - 72);
                    label4View = (ImageView) view.findViewById(R.id.label4_view);
                    label4View.setMaxWidth(SuningApplication.getInstance().getSCREEN_W() - 72);
                    label4View.setMaxHeight(SuningApplication.getInstance().getSCREEN_W() - 72);
                }
                productImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap only shows the network-error toast when the network service
                        // reports no connection; with a connection the tap does nothing here.
                        if (!((NetConnectService) SuningApplication.getInstance().getService("net_connect")).isNetworkAvailable()) {
                            activity.displayToast(context.getString(R.string.network_abnormal_txt));
                        }
                    }
                });
                // The tag lets the page listener and refreshPages reach the image view without a
                // lookup.
                view.setTag(productImageView);
                pageViews.add(view);
            }
        }
        pagerAdapter.setViews(pageViews);
        if (pageViews.size() > 0) {
            // Each refresh jumps back to the first page, loads its image and redraws its labels;
            // the other pages load when selected.
            binding.mainViewPager.setCurrentItem(0);
            loadPageImage((ImageView) pageViews.get(0).getTag(), 0);
            refreshLabels();
        }
    }

    /**
     * Builds the image address from the commodity code, a 1-based sequence (index 0 gives seq 1),
     * the image source parsed with 1 as fallback, and the image version timestamp.
     */
    final void loadPageImage(final ImageView imageView, int index) {
        int infoSet = StringUtil.stringToInt(commodityInfo.mProductInfo.getCmmdtyImageSrc(), 1);
        String commdtyCode = commodityInfo.mProductInfo.commdtyCode;
        int seq = index + 1;
        String imageUri = buildImageUrl(commdtyCode, seq, infoSet, commodityInfo.mProductInfo.getImageVersionTimestamp());

        // With no address or no loader the default photo is shown at once.
        if (TextUtils.isEmpty(imageUri) || imageLoader == null) {
            imageView.setImageResource(R.drawable.commodity_default_photo_details);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageLoader.loadGoodsDetailImage(imageUri, imageView, 0, new ImageLoader.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(Bitmap bitmap, View view, String s, ImageLoadedParams imageLoadedParams) {
                // A null or recycled bitmap falls back to the default photo, as a missing address
                // does.
                if (bitmap == null || bitmap.isRecycled()) {
                    imageView.setImageResource(R.drawable.commodity_default_photo_details);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    return;
                } else {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageBitmap(bitmap);
                }
            }
        });
    }

    /**
     * Hides all four labels, then shows entries from the first pop-label group whose scene is "06"
     * and whose list is not empty, placing each entry by its place 1 to 4; other place values are
     * ignored. A later entry with the same place overwrites the earlier one's size and image.
     */
    public void refreshLabels() {
        List<LabelBean> list = commodityInfo.getPopLabels();
        label1View.setVisibility(View.GONE);
        label2View.setVisibility(View.GONE);
        label3View.setVisibility(View.GONE);
        label4View.setVisibility(View.GONE);
        String[] pixs;
        int height = 0;
        int width = 0;
        if (list != null && !list.isEmpty()) {
            for (LabelBean bean : list) {
                if (!"06".equals(bean.getLabelScene()) || bean.getLabelList() == null || bean.getLabelList().isEmpty()) {
                    continue;
                }
                for (LabelListBean bean1 : bean.getLabelList()) {
                    // The pixel string is split on "x", each part halved by integer division and
                    // converted from dp; e.g. "200x100" gives height dip2px(100) and width
                    // dip2px(50). Without an "x" both become 0.
                    if (!TextUtils.isEmpty(bean1.getLabelPixel()) && bean1.getLabelPixel().contains("x")) {
                        pixs = bean1.getLabelPixel().split("x");
                        height = FunctionUtil.dip2px(context, StringUtil.getIntFromStr(pixs[0]) / 2);
                        width = FunctionUtil.dip2px(context, StringUtil.getIntFromStr(pixs[1]) / 2);
                    } else {
                        width = 0;
                        height = 0;
                    }
                    switch (bean1.getLabelPlace()) {
                        case 1:
                            // The size is applied only when both sides are positive; the label is
                            // still shown and loaded otherwise, keeping its current size.
                            if (height > 0 && width > 0) {
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) label1View.getLayoutParams();
                                layoutParams.height = height;
                                layoutParams.width = width;
                                label1View.setLayoutParams(layoutParams);
                            }
                            label1View.setVisibility(View.VISIBLE);
                            imageLoader.loadImage(bean1.getLabelPath(), label1View);
                            break;
                        case 2:
                            if (height > 0 && width > 0) {
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) label2View.getLayoutParams();
                                layoutParams.height = height;
                                layoutParams.width = width;
                                label2View.setLayoutParams(layoutParams);
                            }
                            label2View.setVisibility(View.VISIBLE);
                            imageLoader.loadImage(bean1.getLabelPath(), label2View);
                            break;
                        case 3:
                            if (height > 0 && width > 0) {
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) label3View.getLayoutParams();
                                layoutParams.height = height;
                                layoutParams.width = width;
                                label3View.setLayoutParams(layoutParams);
                            }
                            label3View.setVisibility(View.VISIBLE);
                            imageLoader.loadImage(bean1.getLabelPath(), label3View);
                            break;
                        case 4:
                            if (height > 0 && width > 0) {
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) label4View.getLayoutParams();
                                layoutParams.height = height;
                                layoutParams.width = width;
                                label4View.setLayoutParams(layoutParams);
                            }
                            label4View.setVisibility(View.VISIBLE);
                            imageLoader.loadImage(bean1.getLabelPath(), label4View);
                            break;
                    }
                }
                // 只显示第一个匹配场景的标签
                break;
            }
        }
    }

    private String buildImageUrl(String commdtyCode, int seq, int infoSet, String timestamp) {
        // Every page image is requested at size "800".
        return ImageURIBuilder.buildImgURI(commdtyCode, seq, "800", infoSet, timestamp);
    }

    /**
     * 弹出当前页图片的放大效果
     */
    public void showZoomedImage() {
        // Guards against an index outside the current page list, e.g. after a bind with no images.
        if (currentIndex >= 0 && currentIndex < pageViews.size()) {
            View currentPageView = pageViews.get(currentIndex);
            ImageView imageView = (ImageView) currentPageView
                    .findViewById(R.id.product_image_view);
            // The flight is set up with the current image view, tipText and the drawable the image
            // view holds right now.
            flyAnimator.setupViews(imageView, binding.tipText, 0, 0, imageView.getDrawable());
            flyAnimator.start();
        }
    }
}
