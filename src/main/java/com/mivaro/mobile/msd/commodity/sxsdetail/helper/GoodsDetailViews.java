/*
 * Holds references to the widgets of a goods detail screen in public fields for other code to read
 * and update. The constructor keeps the activity and the application context, then looks up the
 * widgets in the activity's own layout and wires the cart-count text to its hint. bindRootView
 * must be called later with a separately inflated detail view to fill the remaining fields, which
 * are null until then. The field names and the ids they are bound to differ in wording, so the id
 * passed to findViewById decides which widget a field holds.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.helper;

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
import com.mivaro.mobile.msd.commodity.sxsdetail.customview.CustomViewPager;
import com.mivaro.mobile.msd.commodity.sxsdetail.customview.GoodsDetailScrollView;
import com.mivaro.mobile.msd.commodity.sxsdetail.customview.ScrollViewContainer;
import com.mivaro.mobile.msd.commodity.sxsdetail.ui.GoodsSXSDetailActivity;

public class GoodsDetailViews {

    private static final String TAG = GoodsDetailViews.class.getSimpleName();
    /**
     * Bound from the view passed to bindRootView, not from the activity; it is a separate pager
     * from imageViewPager.
     */
    public ViewPager mainViewPager;
    public LinearLayout indicatorLayout;

    private boolean isFirstLoad = false;

    private boolean isExpanded = false;

    private boolean isScrolling = false;
    private int selectedIndex = -1;
    /**
     * Set by bindRootView and dereferenced there at once, so its id must exist in the bound view.
     */
    public ScrollViewContainer scrollContainer;
    public GoodsDetailScrollView detailScrollView;
    public TextView evalTagFourText;
    public TextView hintText;

    /**
     * Holds the application context rather than the activity, so it is not tied to the activity's
     * lifecycle; use activity wherever an activity context is needed.
     */
    public Context context;
    public LinearLayout attrContainer;
    public TextView attrValueText;
    public TextView freightText;
    public TextView stockText;
    public TextView evalTagOneText;
    /**
     * Together with hintText, this is the only view dereferenced in initViews, so both ids must be
     * in the activity layout or construction fails.
     */
    public TextView inputText;
    public View cartDivider;
    public View backDivider;
    public TextView recommendText;
    public ImageView shareIcon;
    public RelativeLayout bottomBarLayout;
    public LinearLayout shopInfoLayout;
    public ImageView shopLogoIcon;
    public TextView shopNameTitleText;
    public TextView evalTagThreeText;
    public TextView deliveryText;
    public TextView shopNameText;
    public TextView serviceText;
    public LinearLayout bottomActionLayout;
    public ImageView bottomIcon;
    public TextView evalCountText;
    public TextView evalGoodRateText;
    public TextView evalTagTwoText;
    public View specDivider;
    public RelativeLayout priceLayout;
    public RelativeLayout serviceLayout;
    public TextView serviceFirstText;
    public TextView serviceSecondText;
    public TextView serviceThirdText;
    public View serviceDivider;
    public RelativeLayout promotionLayout;
    public LinearLayout promotionContainer;
    public ImageView promotionIcon;
    public ImageView evalArrowIcon;
    public TextView evalMoreText;
    public TextView priceTagText;
    public TextView originalPriceText;
    public TextView evalGoodRateValueText;
    public TextView skuPriceText;
    public TextView skuNameText;
    public TextView shopScoreText;
    public TextView giftText;
    public TextView guaranteeText;
    public TextView shopEntryText;
    public RelativeLayout specLayout;
    public TextView sellerText;
    public TextView tipText;
    public TextView attrTitleText;
    public RelativeLayout titleBarLayout;
    /**
     * A CustomViewPager found in the activity layout, distinct from mainViewPager, which comes
     * from the bound root view.
     */
    public CustomViewPager imageViewPager;
    public TextView evalTitleText;
    public TextView searchText;
    public TextView promotionText;
    /**
     * The view passed to the latest bindRootView call; every lookup in that method searches inside
     * it.
     */
    public View rootView;
    public ImageView cartIcon;
    public TextView installText;
    public LinearLayout installLayout2;
    public TextView titleText;
    public RelativeLayout attrLayout;
    /**
     * The activity whose layout supplies all the widgets found in initViews.
     */
    public GoodsSXSDetailActivity activity;

    /**
     * Must be called after the activity has set its content view. initViews runs immediately, and
     * if findViewById finds nothing it returns null, which makes the addTextChangedListener call
     * throw.
     */
    public GoodsDetailViews(GoodsSXSDetailActivity activity) {
        this.activity = activity;
        this.context = SuningApplication.getInstance().getApplicationContext();
        initViews();
    }

    /**
     * Each result is cast to a fixed widget type, so a layout whose view at one of these ids has a
     * different class throws ClassCastException here. Ids other than the two text views that are
     * dereferenced may be absent, in which case their fields stay null.
     */
    private void initViews() {
        titleBarLayout = (RelativeLayout) this.activity.findViewById(R.id.root_view);
        priceLayout = (RelativeLayout) this.activity.findViewById(R.id.bottom_cart_area);
        promotionLayout = (RelativeLayout) this.activity.findViewById(R.id.rl_commodity_header);
        promotionContainer = (LinearLayout) this.activity.findViewById(R.id.ll_commodity_main_back);
        promotionIcon = (ImageView) this.activity.findViewById(R.id.iv_share_goods);
        serviceFirstText = (TextView) this.activity.findViewById(R.id.tv_goods_title);
        serviceSecondText = (TextView) this.activity.findViewById(R.id.tv_detail_title);
        serviceThirdText = (TextView) this.activity.findViewById(R.id.tv_evel_title);
        serviceLayout = (RelativeLayout) this.activity.findViewById(R.id.rl_commodity_tab_three);
        serviceDivider = this.activity.findViewById(R.id.view_line_tab);
        titleText = (TextView) this.activity.findViewById(R.id.tv_name_title);
        imageViewPager = (CustomViewPager) this.activity.findViewById(R.id.vp_commodity_main);
        searchText = (TextView) this.activity.findViewById(R.id.tv_store_phone);
        tipText = (TextView) this.activity.findViewById(R.id.tv_cart);
        inputText = (TextView) this.activity.findViewById(R.id.tv_cart_nums);
        hintText = (TextView) this.activity.findViewById(R.id.btn_add_cart_init);
        // Show the hint only while the input text is empty
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // This runs only after the text changes, so the hint keeps the visibility set in the
            // layout until inputText's text is first changed.
            @Override
            public void afterTextChanged(Editable s) {
                // Reads inputText itself rather than the Editable argument; the hint is shown for
                // empty text and removed from layout with GONE otherwise.
                if (TextUtils.isEmpty(inputText.getText())) {
                    hintText.setVisibility(View.VISIBLE);
                } else {
                    hintText.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Call this before using any field it assigns. Calling it again rebinds every one of these
     * fields to the new view, and fields set by initViews are left untouched.
     */
    public void bindRootView(View rootView) {
        this.rootView = rootView;
        this.scrollContainer = (ScrollViewContainer) rootView.findViewById(R.id.scl_goods_detail_view);
        this.detailScrollView = (GoodsDetailScrollView) rootView.findViewById(R.id.sv_gooddetail);
        this.shopInfoLayout = (LinearLayout) rootView.findViewById(R.id.ll_goodsdetail_guess_like_bottom);
        this.shopNameTitleText = (TextView) rootView.findViewById(R.id.tv_goodsdetail_guess_like_up);
        this.shopLogoIcon = (ImageView) rootView.findViewById(R.id.iv_goodsdetail_guess_like_up);
        this.bottomBarLayout = (RelativeLayout) rootView.findViewById(R.id.rl_goodsdetail_more_info);
        this.bottomActionLayout = (LinearLayout) rootView.findViewById(R.id.ll_moreinfoview);
        this.bottomIcon = (ImageView) rootView.findViewById(R.id.iv_goodsdetail_go_to_top);
        this.mainViewPager = (ViewPager) rootView.findViewById(R.id.viewPager_image_show);
        this.indicatorLayout = (LinearLayout) rootView.findViewById(R.id.point_area);

        // These two calls dereference detailScrollView and scrollContainer right after their
        // lookups, so both ids must exist in rootView or binding fails with a
        // NullPointerException. Passing null clears any scroll listener set on the scroll view by
        // an earlier bind.
        this.detailScrollView.setOnScrollListener(null);
        this.scrollContainer.setPullDistance(0);

        // From here on, the lookups are plain assignments: an id missing from rootView just leaves
        // its field null, because casting null does not throw.
        this.sellerText = (TextView) rootView.findViewById(R.id.tv_cmmdty_standard);
        this.promotionText = (TextView) rootView.findViewById(R.id.tv_commdty_code);
        this.shopEntryText = (TextView) rootView.findViewById(R.id.tv_cmmdty_tips);
        this.attrLayout = (RelativeLayout) rootView.findViewById(R.id.rl_commdty_code);
        this.attrContainer = (LinearLayout) rootView.findViewById(R.id.ll_store_base_info);
        this.attrTitleText = (TextView) rootView.findViewById(R.id.tv_store_inventory);
        this.attrValueText = (TextView) rootView.findViewById(R.id.tv_price_store);
        this.skuPriceText = (TextView) rootView.findViewById(R.id.tv_store_reserve_tag);
        this.skuNameText = (TextView) rootView.findViewById(R.id.tv_store_commdty_name);
        this.shopNameText = (TextView) rootView.findViewById(R.id.tv_store_sale_point);
        this.shopScoreText = (TextView) rootView.findViewById(R.id.tv_store_deliver_time);
        this.deliveryText = (TextView) rootView.findViewById(R.id.tv_store_service_tag);
        this.serviceText = (TextView) rootView.findViewById(R.id.tv_store_shipping_fee);
        this.guaranteeText = (TextView) rootView.findViewById(R.id.tv_store_business_time);
        this.specLayout = (RelativeLayout) rootView.findViewById(R.id.rl_service_area);
        this.installText = (TextView) rootView.findViewById(R.id.tv_cmmdty_service);
        this.installLayout2 = (LinearLayout) rootView.findViewById(R.id.ll_center_base_info);
        this.freightText = (TextView) rootView.findViewById(R.id.tv_center_price);
        this.stockText = (TextView) rootView.findViewById(R.id.tv_center_inventory);
        this.evalTitleText = (TextView) rootView.findViewById(R.id.tv_center_commdty_name);
        this.evalCountText = (TextView) rootView.findViewById(R.id.tv_center_sale_point);
        this.evalGoodRateText = (TextView) rootView.findViewById(R.id.tv_center_shipping_fee);
        // specDivider, cartDivider and backDivider are typed as plain View, so they accept
        // whatever widget class the layout puts at those ids.
        this.specDivider = rootView.findViewById(R.id.promotion_time_layout);
        this.evalArrowIcon = (ImageView) rootView.findViewById(R.id.iv_promotion_title);
        this.evalGoodRateValueText = (TextView) rootView.findViewById(R.id.tv_remain_second1);
        this.evalTagOneText = (TextView) rootView.findViewById(R.id.tv_remain_second2);
        this.evalTagTwoText = (TextView) rootView.findViewById(R.id.tv_remain_min1);
        this.evalTagThreeText = (TextView) rootView.findViewById(R.id.tv_remain_min2);
        this.evalTagFourText = (TextView) rootView.findViewById(R.id.tv_remain_hour1);
        this.giftText = (TextView) rootView.findViewById(R.id.tv_remain_hour2);
        this.priceTagText = (TextView) rootView.findViewById(R.id.tv_remain_day1);
        this.originalPriceText = (TextView) rootView.findViewById(R.id.tv_remain_day2);
        this.evalMoreText = (TextView) rootView.findViewById(R.id.tv_promotion_remark);
        this.shareIcon = (ImageView) rootView.findViewById(R.id.iv_pop_lable_zero_three);
        this.cartIcon = (ImageView) rootView.findViewById(R.id.iv_pop_lable_zero_four);
        this.cartDivider = rootView.findViewById(R.id.icd_goodsdetail_promotion);
        this.backDivider = rootView.findViewById(R.id.icd_sxsgoodsdetail_promotion);
        // This is the last lookup; every public field has now been assigned by either initViews or
        // this method.
        this.recommendText = (TextView) rootView.findViewById(R.id.tv_goods_detail_delivery_service);
    }
}
