/*
 * Drives the product image carousel on the detail page: a ViewPager of square image pages, a row
 * of indicator dots and up to four corner label images on the first page. bindCommodityInfo reads
 * the image count, rebuilds the dots, then grows or trims the cached page views and loads only the
 * first image. Other images load when their page is selected, through the page-change listener,
 * which also moves the selected dot and refreshes the labels on the first page. Page views, dots
 * and the current index are shared state that each bind resets, and showCurrentImage reads that
 * state to fly the visible image toward the cart text.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.presenter;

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
import com.mivaro.mobile.msd.commodity.label.model.LabelBean;
import com.mivaro.mobile.msd.commodity.label.model.LabelListBean;
import com.mivaro.mobile.msd.commodity.sxsdetail.adapter.PageViewAdapter;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.ImageUrlList;
import com.mivaro.mobile.msd.commodity.sxsdetail.promotion.GoodsDetailViewHolder;
import com.mivaro.mobile.msd.commodity.sxsdetail.ui.GoodsSXSDetailActivity;
import com.mivaro.mobile.msd.common.custom.view.ViewFlyAnimator;
import com.mivaro.mobile.msd.common.utils.FunctionUtil;
import com.mivaro.mobile.msd.common.utils.SNImageURIBuilder;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.service.ebuy.service.system.NetConnectService;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc      商品详情图片栏目展示
 */
public class GoodsImageBanner{

	// banner 主要view
	private GoodsSXSDetailActivity activity;
	private GoodsDetailViewHolder detailViews;

	private CommodityInfoSet commodityInfo;
	private Context context;

	/** 底部小点图片 */
	private ImageView[] pointViews;
	/** 页卡对象集合 */
	private List<View> pageViews = new ArrayList<>();
	/** 图片总数量 */
	private int imageCount;

	/** 当前页面 index */
	private int currentIndex;

	/** 当前图片飞入动画 */
	private ViewFlyAnimator flyAnimator;

	/** 适配器 */
	private PageViewAdapter pagerAdapter;
	
	private ImageView popLabelOne;
	private ImageView popLabelTwo;
	private ImageView popLabelThree;
	private ImageView popLabelFour;

	/**
	 * 构造函数
	 *
	 * @param activity
	 */
	public GoodsImageBanner(GoodsSXSDetailActivity activity, GoodsDetailViewHolder detailViews) {
		this.activity = activity;
		// The application context, not the activity, is used for strings, resources and image
		// loading.
		this.context = SuningApplication.getInstance().getApplicationContext();
		this.detailViews = detailViews;

		// 初始化动画
		flyAnimator = new ViewFlyAnimator(this.activity);
		pagerAdapter = new PageViewAdapter();
		// The listener and adapter are attached once; later binds only swap the adapter's view
		// list.
		this.detailViews.imageViewPager.setOnPageChangeListener(pageChangeListener);
		this.detailViews.imageViewPager.setAdapter(pagerAdapter);
	}

	public void bindCommodityInfo(CommodityInfoSet commodityInfo) {
		if(commodityInfo == null || commodityInfo.mProductInfo == null) {
			return;
		}
		this.commodityInfo = commodityInfo;
		// A missing or non-numeric count gives 0, which leaves no dots and no pages.
		imageCount = StringUtil.stringToInt(this.commodityInfo.mProductInfo.getCmmdtyImageNum(), 0);
		// Dots are built before pages because initPageViews jumps to item 0, and that must match
		// the dot selection reset here.
		initPointViews();
		initPageViews();
	}


	/**
	 * 加载点图片
	 */
	private void initPointViews() {
		// Each bind starts again on the first image, and the first dot gets the selected image to
		// match.
		currentIndex = 0;
		pointViews = new ImageView[imageCount];
		detailViews.pointArea.removeAllViews();
		for (int i = 0; i < imageCount; i++) {
			ImageView imageView = new ImageView(activity);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(12, 12));
			pointViews[i] = imageView;
			if (i == 0) {
				imageView.setBackgroundResource(R.mipmap.point_circle_s);
			} else {
				imageView.setBackgroundResource(R.mipmap.point_circle);
			}
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			lp.leftMargin = 9;
			lp.rightMargin = 9;
			detailViews.pointArea.addView(imageView, lp);
		}
		// With exactly one image, the dot row stays in the layout but is not drawn. With zero
		// images, it stays visible but empty.
		detailViews.pointArea.setVisibility(imageCount == 1 ? View.INVISIBLE : View.VISIBLE);

	}

	/**
	 * 加载所有图片
	 */
	private void initPageViews() {
		// Page views are kept between binds: extra ones are removed from the end, and missing ones
		// are inflated and added after the existing ones.
		int pageViewSize = pageViews.size();

		//无图 移除
		if (pageViewSize > imageCount) {
			for (int i = pageViewSize - 1; i >= imageCount; i--) {
				pageViews.remove(i);
			}
		//轮播扩大
		} else if (pageViewSize < imageCount) {
			// 加载图片
			for (int i = pageViewSize; i < imageCount; i++) {
				View pageView = LayoutInflater.from(activity).inflate(R.layout.list_item_goods_img, null);
				ImageView imageView = (ImageView) pageView.findViewById(R.id.goods_img);
				// Each page is a square as wide as the screen.
				pageView.setLayoutParams(new ViewGroup.LayoutParams(activity.getScreenWidth(), activity.getScreenWidth()));
				// Label views are only looked up when page 0 itself is inflated. On later binds
				// the existing first page keeps the references taken then.
				if (i == 0) {
					popLabelOne = (ImageView) pageView.findViewById(R.id.iv_pop_lable_one);
					popLabelOne.setMaxWidth(SuningApplication.getInstance().getSCREEN_W() - 72);
					popLabelOne.setMaxHeight(SuningApplication.getInstance().getSCREEN_W() - 72);

					popLabelTwo = (ImageView) pageView.findViewById(R.id.iv_pop_lable_two);
					popLabelTwo.setMaxWidth(SuningApplication.getInstance().getSCREEN_W() - 72);
					popLabelTwo.setMaxHeight(SuningApplication.getInstance().getSCREEN_W() - 72);

					popLabelThree = (ImageView) pageView.findViewById(R.id.iv_pop_lable_three);
					popLabelThree.setMaxWidth(SuningApplication.getInstance().getSCREEN_W() - 72);
					popLabelThree.setMaxHeight(SuningApplication.getInstance().getSCREEN_W() - 72);

					popLabelFour = (ImageView) pageView.findViewById(R.id.iv_pop_lable_four);
					popLabelFour.setMaxWidth(SuningApplication.getInstance().getSCREEN_W() - 72);
					popLabelFour.setMaxHeight(SuningApplication.getInstance().getSCREEN_W() - 72);
				}
				// A tap on an image only reports a network error when no network is available and
				// does nothing otherwise.
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						NetConnectService netConnectService = (NetConnectService) SuningApplication.getInstance().getService("net_connect");
						if (!netConnectService.isNetworkAvailable())
							activity.displayToast(context.getString(R.string.act_network_error));
					}
				});
				// The tag holds the page's image view so the listener and loader can reach it
				// without looking it up again.
				pageView.setTag(imageView);
				pageViews.add(pageView);
			}
		}

		pagerAdapter.setViews(pageViews);
		if (pageViews.size() > 0) {
			detailViews.imageViewPager.setCurrentItem(0);
			// Only the first image is loaded here, and the labels are refreshed only when at least
			// one page exists.
			loadImage3((ImageView) pageViews.get(0).getTag(), 0);
			//加载角标
			updatePopLabels();
		}
	}

	/**
	 * 页卡变化时，加载图片url
	 *
	 * @param goodsImg
	 * @param position 第几个
	 */
	private void loadImage3(ImageView goodsImg, final int position) {
		List<ImageUrlList> dataList = commodityInfo.mProductInfo.getImageUrlList();
		// A position past the end of the URL list does nothing, so the page keeps whatever it
		// showed before.
		if(position < dataList.size()) {
			// Every URL is requested at 800 by 800 through buildImageUrl.
			String url = buildImageUrl(dataList.get(position).getImageUrl());
			if (!TextUtils.isEmpty(url)) {
				final ImageView imageView = goodsImg;
				goodsImg.setScaleType(ImageView.ScaleType.FIT_XY);
				Meteor.with(context)
						.loadImage(url,goodsImg, new LoadListener() {
							@Override
							public void onLoadCompleted(View view, ImageInfo imageInfo) {
								// A null result from the loader falls back to the default
								// background image.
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
				goodsImg.setImageResource(R.mipmap.default_backgroud);
				goodsImg.setScaleType(ImageView.ScaleType.FIT_XY);
			}
		}
	}
	
	
	//获取标签 加载标签（只处理第一个场景为 06 的标签组）
	public void updatePopLabels() {
		List<LabelBean> labels = commodityInfo.getPopLabels();
		// All four labels are hidden first so that labels from a previous bind do not stay visible
		// when the new data has fewer or none.
		popLabelOne.setVisibility(View.GONE);
		popLabelTwo.setVisibility(View.GONE);
		popLabelThree.setVisibility(View.GONE);
		popLabelFour.setVisibility(View.GONE);
		if (labels == null || labels.isEmpty()) {
			return;
		}
		for (LabelBean label : labels) {
			// Only the first group with scene "06" and a non-empty list is used; the break at the
			// end of the loop body stops after it.
			if (!"06".equals(label.getLabelScene()) || label.getLabelList() == null || label.getLabelList().isEmpty()) {
				continue;
			}
			for (LabelListBean labelListBean : label.getLabelList()) {
				int popHeight = 0;
				int popWidth = 0;
				// The pixel text is split on "x" into height then width, each halved with integer
				// division and converted from dip to px. For example, "120x80" gives a height of
				// dip2px(60) and a width of dip2px(40).
				if (!TextUtils.isEmpty(labelListBean.getLabelPixel()) && labelListBean.getLabelPixel().contains("x")) {
					String[] size = labelListBean.getLabelPixel().split("x");
					popHeight = FunctionUtil.dip2px(context, StringUtil.getIntFromStr(size[0]) / 2);
					popWidth = FunctionUtil.dip2px(context, StringUtil.getIntFromStr(size[1]) / 2);
				}
				// Places other than 1 to 4 are skipped.
				switch (labelListBean.getLabelPlace()) {
				case 1:
					// When the size is missing or not positive, the label keeps its current layout
					// size.
					if (popHeight > 0 && popWidth > 0) {
						RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) popLabelOne.getLayoutParams();
						params.height = popHeight;
						params.width = popWidth;
						popLabelOne.setLayoutParams(params);
					}
					popLabelOne.setVisibility(View.VISIBLE);
					Meteor.with(context)
							.loadImage(labelListBean.getLabelPath(), popLabelOne);
					break;
				case 2:
					if (popHeight > 0 && popWidth > 0) {
						RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) popLabelTwo.getLayoutParams();
						params.height = popHeight;
						params.width = popWidth;
						popLabelTwo.setLayoutParams(params);
					}
					popLabelTwo.setVisibility(View.VISIBLE);
					Meteor.with(context)
							.loadImage(labelListBean.getLabelPath(), popLabelTwo);
					break;
				case 3:
					if (popHeight > 0 && popWidth > 0) {
						RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) popLabelThree.getLayoutParams();
						params.height = popHeight;
						params.width = popWidth;
						popLabelThree.setLayoutParams(params);
					}
					popLabelThree.setVisibility(View.VISIBLE);
					Meteor.with(context)
							.loadImage(labelListBean.getLabelPath(), popLabelThree);
					break;
				case 4:
					if (popHeight > 0 && popWidth > 0) {
						RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) popLabelFour.getLayoutParams();
						params.height = popHeight;
						params.width = popWidth;
						popLabelFour.setLayoutParams(params);
					}
					popLabelFour.setVisibility(View.VISIBLE);
					Meteor.with(context)
							.loadImage(labelListBean.getLabelPath(), popLabelFour);
					break;
				}
			}
			break;
		}
	}

	private String buildImageUrl(String url) {
		return SNImageURIBuilder.buildImgURI(url, 800, 800);
	}

	/**
	 * 指引页面改监听器
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		public void onPageSelected(int position) {
			if (pointViews != null) {
				int size = pointViews.length;
				if (size > 0) {
					// The position is wrapped by the dot count, so with 3 images position 4 maps
					// to index 1.
					position %= size;
				}
				if (position == 0) {
					// Returning to the first page reloads the corner labels shown on it.
					updatePopLabels();
				}
				currentIndex = position;
				// 设置底部小点选中状态
				for (int i = 0; i < pointViews.length; i++) {
					if (position == i) {
						pointViews[i].setBackgroundResource(R.mipmap.point_circle_s);
					} else {
						pointViews[i].setBackgroundResource(R.mipmap.point_circle);
					}
				}
				// The selected page's image is loaded each time it is selected, so images load
				// lazily as the user swipes.
				loadImage3((ImageView) pageViews.get(currentIndex).getTag(), currentIndex);
			}
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageScrollStateChanged(int arg0) {
		}
	};

	public void showCurrentImage() {

		// The bounds check covers an index that was left out of range after the pages were
		// trimmed, and it also covers an empty carousel.
		if(currentIndex < 0 || currentIndex >= pageViews.size()) {
			return;
		}
		ImageView view = (ImageView)pageViews.get(currentIndex).findViewById(R.id.goods_img);
		// The drawable the image view shows now is the one that flies toward the cart text.
		flyAnimator.setupWithTargetView(view, detailViews.cartText, 0, 0, view.getDrawable());
		flyAnimator.startAnimation();
	}
}
