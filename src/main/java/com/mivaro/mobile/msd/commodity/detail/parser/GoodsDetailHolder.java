/*
 * Holds references to the widgets of a goods detail screen so other code can read them through
 * public fields instead of looking them up again. The constructor resolves the activity-level
 * parts, such as the headers, tabs, main pager and cart bar, and makes the cart count badge hide
 * itself when its text is empty. Per-page widgets are bound later from an inflated page view.
 * bindDetailView resolves the part both page kinds share, and bindStoreViews or bindCenterViews
 * run it first and then add the fields of their own layout. Fields of a layout that was never
 * bound stay null, so callers must know which bind method ran.
 */
package com.mivaro.mobile.msd.commodity.detail.parser;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.detail.customview.CustomViewPager;
import com.mivaro.mobile.msd.commodity.detail.customview.GoodsDetailScrollView;
import com.mivaro.mobile.msd.commodity.detail.customview.ScrollViewContainer;
import com.mivaro.mobile.msd.commodity.detail.ui.GoodsDetailActivity;

public class GoodsDetailHolder {

    private static final String TAG = GoodsDetailHolder.class.getSimpleName();
    /**
     * Page view given to the last bindDetailView call and used for every page-level lookup. It is
     * null until a bind method runs.
     */
    public View rootView;
    /**
     * Owning screen; initViews looks up the activity-level widgets through it.
     */
    public GoodsDetailActivity activity;
    /**
     * Application context taken from the application singleton, not the activity, so code that
     * keeps this context is not tied to the activity's lifecycle.
     */
    public Context context;
    public RelativeLayout bottomCartArea;
    /**门店布局**/
    public RelativeLayout storeHeader;
    /** 中台布局 */
    public RelativeLayout centerHeader;
    public LinearLayout storeBackLayout;
    public LinearLayout centerBackLayout;
    public ImageView storeShareImage;
    public ImageView centerShareImage;
    public TextView storeTitleName;
    public TextView goodsTitle;
    public TextView detailTitle;
    public TextView evalTitle;
    public RelativeLayout tabThreeLayout;
    public TextView nameTitle;
    public View tabLineView;
    public CustomViewPager mainViewPager;
    public TextView storePhone;
    public TextView cartText;
    public TextView cartNumsText;
    public TextView addCartButton;
    public TextView commodityName;
    public TextView storeInventory;
    public TextView storePrice;
    public ImageView commodityTypeTag;
    public ImageView vipCommodityTypeTag;
    public TextView storeSalePoint;
    public TextView storeDeliverTime;
    public TextView storeServiceTag;
    public TextView storeShippingFee;
    public TextView storeBusinessTime;
    public TextView vipPrice;
    public LinearLayout smallVipPriceLayout;
    public TextView vipHavePrice;
    public TextView openVip;
    public RelativeLayout vipTipsArea;
    /**中台布局**/
    public TextView centerPrice;
    public TextView centerInventory;
    public TextView centerSalePoint;
    public TextView centerShippingFee;
    public RelativeLayout commodityCodeLayout;
    public View promotionTimeLayout;
    public ScrollViewContainer scrollViewContainer;
    public GoodsDetailScrollView goodsDetailScrollView;
    public RelativeLayout moreInfoLayout;
    public LinearLayout moreInfoView;
    public ImageView goToTopImage;
    /**
     * Eight countdown fields, two per unit of days, hours, minutes and seconds; which digit each
     * one shows is set by the code that fills them.
     */
    public TextView remainSecondOne;
    public TextView remainSecondTwo;
    public TextView remainMinOne;
    public TextView remainMinTwo;
    public TextView remainHourOne;
    public TextView remainHourTwo;
    public TextView remainDayOne;
    public TextView remainDayTwo;
    public ImageView promotionTitleImage;
    public TextView promotionRemark;
    public TextView commodityTips;
    public RelativeLayout commodityTipsLayout;
    public ImageView guessLikeUpImage;
    public LinearLayout guessLikeBottomLayout;
    public TextView guessLikeUpText;
    public ViewPager imageViewPager;
    public LinearLayout pointArea;
    public ImageView popLabelThreeImage;
    public ImageView popLabelFourImage;
    public TextView standardText;
    public TextView commodityCode;
    /** 中台部分 */
    public TextView deliveryServiceText;
    public View promotionIconView;
    private boolean isBottomBarVisible = false;
    private boolean isCenterHeaderVisible = false;
    private boolean isStoreHeaderVisible = false;
    private int lastTabIndex = -1;

    /**
     * Must be called after the activity has set its content view. Otherwise the lookups in
     * initViews return null, and adding the watcher to cartNumsText throws a NullPointerException.
     */
    public GoodsDetailHolder(GoodsDetailActivity mActivity) {
        this.activity = mActivity;
        this.context = SuningApplication.getInstance().getApplicationContext();
        // Runs after activity is assigned because every lookup in initViews goes through it.
        initViews();
    }

    /**
     * Resolves only views that live in the activity layout itself, and runs once per holder. Page
     * content inside the main pager is bound separately by the bind methods.
     */
    private void initViews() {
        bottomCartArea = (RelativeLayout) activity.findViewById(R.id.bottom_cart_area);
        storeHeader = (RelativeLayout) activity.findViewById(R.id.rl_store_header);
        centerHeader = (RelativeLayout) activity.findViewById(R.id.rl_center_header);
        storeBackLayout = (LinearLayout) activity.findViewById(R.id.ll_commodity_store_back);
        centerBackLayout = (LinearLayout) activity.findViewById(R.id.ll_commodity_center_back);
        storeShareImage = (ImageView) activity.findViewById(R.id.iv_store_share_goods);
        centerShareImage = (ImageView) activity.findViewById(R.id.iv_center_share_goods);
        storeTitleName = (TextView) activity.findViewById(R.id.tv_store_title_name);
        goodsTitle = (TextView) activity.findViewById(R.id.tv_goods_title);
        detailTitle = (TextView) activity.findViewById(R.id.tv_detail_title);
        evalTitle = (TextView) activity.findViewById(R.id.tv_evel_title);
        tabThreeLayout = (RelativeLayout) activity.findViewById(R.id.rl_commodity_tab_three);
        tabLineView = activity.findViewById(R.id.view_line_tab);
        nameTitle = (TextView) activity.findViewById(R.id.tv_name_title);

        // The cast needs the layout to declare this id as CustomViewPager; any other class throws
        // ClassCastException here.
        mainViewPager = (CustomViewPager) activity.findViewById(R.id.vp_commodity_main);
        storePhone = (TextView) activity.findViewById(R.id.tv_store_phone);
        cartText = (TextView) activity.findViewById(R.id.tv_cart);
        cartNumsText = (TextView) activity.findViewById(R.id.tv_cart_nums);
        addCartButton = (TextView) activity.findViewById(R.id.btn_add_cart_init);

        // Hide the cart badge while it has no count
        cartNumsText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checked after every change. For example, setText("") leaves an empty string and
                // sets GONE, while setText("3") sets VISIBLE. The watcher reacts only to later
                // changes, so the visibility from the layout holds until the first setText.
                if (TextUtils.isEmpty(s.toString())) {
                    cartNumsText.setVisibility(View.GONE);
                } else {
                    cartNumsText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Lookups are scoped to the given page view rather than the activity, so ids that also appear
     * in other pages resolve inside this page. Each call overwrites rootView and every shared
     * field, so a holder reflects only the most recently bound page.
     */
    public void bindDetailView(View view) {
        rootView = view;
        // The page must contain this container, because the next steps call setBottomOffset on it
        // and a null result would throw.
        scrollViewContainer = (ScrollViewContainer) rootView.findViewById(R.id.scl_goods_detail_view);
        goodsDetailScrollView = (GoodsDetailScrollView) rootView.findViewById(R.id.sv_gooddetail);
        guessLikeBottomLayout = (LinearLayout) rootView.findViewById(R.id.ll_goodsdetail_guess_like_bottom);
        guessLikeUpText = (TextView) rootView.findViewById(R.id.tv_goodsdetail_guess_like_up);
        guessLikeUpImage = (ImageView) rootView.findViewById(R.id.iv_goodsdetail_guess_like_up);

        moreInfoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_goodsdetail_more_info);
        moreInfoView = (LinearLayout) rootView.findViewById(R.id.ll_moreinfoview);
        goToTopImage = (ImageView) rootView.findViewById(R.id.iv_goodsdetail_go_to_top);

        imageViewPager = (ViewPager) rootView.findViewById(R.id.viewPager_image_show);
        pointArea = (LinearLayout) rootView.findViewById(R.id.point_area);

        // Runs on every bind, so a rebound page starts again with a bottom offset of zero.
        scrollViewContainer.setBottomOffset(0);
        promotionTimeLayout = rootView.findViewById(R.id.promotion_time_layout);
        promotionTitleImage = (ImageView) rootView.findViewById(R.id.iv_promotion_title);

        remainSecondOne = (TextView) rootView.findViewById(R.id.tv_remain_second1);
        remainSecondTwo = (TextView) rootView.findViewById(R.id.tv_remain_second2);
        remainMinOne = (TextView) rootView.findViewById(R.id.tv_remain_min1);
        remainMinTwo = (TextView) rootView.findViewById(R.id.tv_remain_min2);
        remainHourOne = (TextView) rootView.findViewById(R.id.tv_remain_hour1);
        remainHourTwo = (TextView) rootView.findViewById(R.id.tv_remain_hour2);
        remainDayOne = (TextView) rootView.findViewById(R.id.tv_remain_day1);
        remainDayTwo = (TextView) rootView.findViewById(R.id.tv_remain_day2);
        promotionRemark = (TextView) rootView.findViewById(R.id.tv_promotion_remark);
        // Two popup label images resolved by their own ids. Whether they are shown is left to the
        // caller.
        popLabelThreeImage = (ImageView) rootView.findViewById(R.id.iv_pop_lable_zero_three);
        popLabelFourImage = (ImageView) rootView.findViewById(R.id.iv_pop_lable_zero_four);
        standardText = ((TextView) rootView.findViewById(R.id.tv_cmmdty_standard));
        commodityCode = ((TextView) rootView.findViewById(R.id.tv_commdty_code));
        // The code row and the tips row are bound both as their text and as their enclosing
        // layout, so callers can hide a whole row as well as set its text.
        commodityCodeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_commdty_code);
        commodityTips = (TextView) rootView.findViewById(R.id.tv_cmmdty_tips);
        commodityTipsLayout = (RelativeLayout) rootView.findViewById(R.id.rl_commdty_tips);
    }

    /**
     * Calls bindDetailView first, so rootView points at itemView before the store-only lookups use
     * it. The center-only fields are left as they were.
     */
    public void bindStoreViews(View itemView) {
        bindDetailView(itemView);
        // Same id as in bindCenterViews, so commodityName always belongs to whichever page was
        // bound last.
        commodityName = (TextView) rootView.findViewById(R.id.tv_commdty_name);
        storeInventory = (TextView) rootView.findViewById(R.id.tv_store_inventory);
        storePrice = (TextView) rootView.findViewById(R.id.tv_price_store);
        commodityTypeTag = (ImageView) rootView.findViewById(R.id.iv_commdty_type_tag);
        vipCommodityTypeTag = (ImageView) rootView.findViewById(R.id.iv_vip_commdty_type_tag);
        storeSalePoint = (TextView) rootView.findViewById(R.id.tv_store_sale_point);
        storeDeliverTime = (TextView) rootView.findViewById(R.id.tv_store_deliver_time);
        storeServiceTag = (TextView) rootView.findViewById(R.id.tv_store_service_tag);
        storeShippingFee = (TextView) rootView.findViewById(R.id.tv_store_shipping_fee);
        storeBusinessTime = (TextView) rootView.findViewById(R.id.tv_store_business_time);
        vipPrice = (TextView) rootView.findViewById(R.id.tv_vip_price);
        smallVipPriceLayout = (LinearLayout) rootView.findViewById(R.id.small_vip_price_layout);
        vipHavePrice = (TextView) rootView.findViewById(R.id.vip_have_price);
        openVip = (TextView) rootView.findViewById(R.id.open_vip);
        vipTipsArea = (RelativeLayout) rootView.findViewById(R.id.vip_tips_area);

    }

    /**
     * Calls bindDetailView first so the lookups below search itemView. The store-only fields,
     * including the VIP price views, are not touched and keep any earlier values.
     */
    public void bindCenterViews(View itemView) {
        bindDetailView(itemView);
        centerPrice = (TextView) rootView.findViewById(R.id.tv_center_price);
        centerInventory = (TextView) rootView.findViewById(R.id.tv_center_inventory);
        commodityName = (TextView) rootView.findViewById(R.id.tv_commdty_name);
        centerSalePoint = (TextView) rootView.findViewById(R.id.tv_center_sale_point);
        centerShippingFee = (TextView) rootView.findViewById(R.id.tv_center_shipping_fee);
        // Resolved as a plain View, so callers can only change things common to every view, such
        // as visibility, unless they cast it.
        promotionIconView = rootView.findViewById(R.id.icd_goodsdetail_promotion);
        deliveryServiceText = (TextView) rootView.findViewById(R.id.tv_goods_detail_delivery_service);
    }
}
