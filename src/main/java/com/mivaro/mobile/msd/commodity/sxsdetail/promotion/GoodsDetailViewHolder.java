/*
 * Looks up and holds references to the product detail screen's views so other code can reach them
 * through public fields. Lookup happens in two stages: the constructor finds the activity-level
 * views (header, tabs, cart bar) at once, and bindDetailView later finds everything inside a
 * separately supplied detail view, replacing earlier references each time it runs. Fields from the
 * second stage stay null until bindDetailView is called, so callers must order their calls to
 * match. Beyond lookup, the only behaviour added is a watcher that hides the cart count badge
 * whenever its text is empty.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.promotion;

import android.content.Context;
import android.content.res.ColorStateList;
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

/**
 * 商品详情数据显示的控件类
 *
 */
public class GoodsDetailViewHolder {

    private static final String TAG = GoodsDetailViewHolder.class.getSimpleName();

    /**
     * Source for the first-stage lookups; findMainViews searches this activity's hierarchy, so its
     * layout must already be set when the holder is built.
     */
    public GoodsSXSDetailActivity activity;

    // 主页面相关View
    public Context context;
    /**
     * Filled by bindDetailView from the detail view, unlike most of its neighbours; null before
     * that call.
     */
    public ViewPager imageViewPager;                //商品图片ViewPager
    public RelativeLayout rootView;
    public ImageView shareImage;                    //分享按钮
    public TextView goodsTitle;

    /**
     * The fields from here to cartNums, apart from pointArea, are found in the activity by
     * findMainViews during construction.
     */
    public TextView detailTitle;
    public TextView evelTitle;
    public TextView nameTitle;
    public LinearLayout mainBackLayout;
    public TextView storePhone;
    public TextView cartText;
    public RelativeLayout tabThreeLayout;
    /**
     * Also filled by bindDetailView, despite sitting in the main-page group.
     */
    public LinearLayout pointArea;                  //商品轮播图圆点所在父布局
    public View tabLine;                            //TAB分割线
    public RelativeLayout bottomCartArea;
    public RelativeLayout commodityHeader;
    public TextView addCartButton;
    public TextView cartNums;

    /**
     * Found in the detail view by bindDetailView, which also sets its offset correction to 0 on
     * every bind.
     */
    public ScrollViewContainer scrollContainer;

    /**
     * Found in the activity and cast to CustomViewPager, so the view with this id must be of that
     * type or construction throws ClassCastException.
     */
    public CustomViewPager mainViewPager;

    // 商品详情页相关View
    public View detailView;
    /**
     * This and every public field below, down to deliveryServiceText, are filled only by
     * bindDetailView.
     */
    public GoodsDetailScrollView detailScrollView;  // 详情页面主滚动控件
    public ImageView goToTopImage;                  // 返回顶部
    public LinearLayout guessLikeBottom;
    public TextView guessLikeUpText;
    public ImageView guessLikeUpImage;
    public RelativeLayout moreInfoLayout;           // 更多信息布局
    public LinearLayout moreInfoView;

    // 当前商品信息栏相关View
    public TextView commodityCode;                  // 商品编码
    public TextView standardText;
    public TextView tipsText;
    public LinearLayout storeBaseInfo;              // 门店信息栏
    public TextView storeInventory;                 // 门店库存数
    public TextView storePrice;                     // 门店价格
    public ColorStateList storePriceColors;         // the layout's price colour, before any grey
    public TextView storeReserveTag;
    public TextView storeCommodityName;             // 门店商品名称
    public TextView storeSalePoint;                 // 门店商品宣传语
    public TextView storeDeliverTime;               // 门店商品送货时效
    public TextView storeServiceTag;                // 门店商品服务标签文本
    public TextView storeShippingFee;               // 门店商品运费
    public TextView storeBusinessTime;              // 门店营业时间
    public RelativeLayout serviceArea;               // 商品服务区域
    public TextView commodityService;
    public RelativeLayout commodityCodeLayout;

    public LinearLayout centerBaseInfo;
    public TextView centerPrice;
    public TextView centerInventory;
    public TextView centerCommodityName;
    public TextView centerSalePoint;
    public TextView centerShippingFee;

    /**
     * Looked up by bindDetailView and only stored here; the countdown keeps one view per digit,
     * with tens and units separate for days, hours, minutes and seconds.
     */
    public View promotionTimeLayout;                // 促销倒计时布局
    public View promotionView;                      // 商品促销布局
    public View sxsPromotionView;                   // sxs商品促销布局
    public ImageView promotionTitleImage;           // 优惠标题
    public TextView remainHour2;                    // 优惠剩余时间-小时个位
    public TextView remainSecond1;                  // 优惠剩余时间-秒十位
    public TextView remainSecond2;                  // 优惠剩余时间-秒个位
    public TextView remainMin1;                     // 优惠剩余时间-分钟十位
    public TextView remainMin2;                     // 优惠剩余时间-分钟个位
    public TextView remainHour1;                    // 优惠剩余时间-小时十位
    public TextView remainDay1;                     // 优惠剩余时间-天十位
    public TextView remainDay2;                     // 优惠剩余时间-天个位
    public TextView promotionRemark;
    public ImageView popLabelThreeImage;            //促销标签图片三
    public ImageView popLabelFourImage;             //促销标签图片四

    public TextView deliveryServiceText;            // 配送服务

    private boolean isPromotionShown = false;
    private boolean isGuessLikeShown = false;
    private boolean isScrolled = false;
    private int currentIndex = -1;

    /**
     * The context is the application's rather than the activity's, so it outlives the activity;
     * the activity views are looked up at once, and if the cart count id is missing, cartNums is
     * null and registering its watcher throws NullPointerException.
     */
    public GoodsDetailViewHolder(GoodsSXSDetailActivity activity) {
        this.activity = activity;
        context = SuningApplication.getInstance().getApplicationContext();

        findMainViews();
    }

    /**
     * 绑定商品详情页面控件
     *
     * @param showImageView
     */
    public void bindDetailView( View showImageView) {
        // Can be called again with a new view: every detail field is looked up afresh from that
        // view, and an id missing from it leaves that field null.
        this.detailView = showImageView;

        scrollContainer = (ScrollViewContainer) detailView.findViewById(R.id.scl_goods_detail_view);
        detailScrollView = (GoodsDetailScrollView) detailView.findViewById(R.id.sv_gooddetail);
        guessLikeBottom = (LinearLayout) detailView.findViewById(R.id.ll_goodsdetail_guess_like_bottom);
        guessLikeUpText = (TextView) detailView.findViewById(R.id.tv_goodsdetail_guess_like_up);
        guessLikeUpImage = (ImageView) detailView.findViewById(R.id.iv_goodsdetail_guess_like_up);
        moreInfoLayout = (RelativeLayout) detailView.findViewById(R.id.rl_goodsdetail_more_info);
        moreInfoView = (LinearLayout) detailView.findViewById(R.id.ll_moreinfoview);

        goToTopImage = (ImageView) detailView.findViewById(R.id.iv_goodsdetail_go_to_top);
        imageViewPager = (ViewPager) detailView.findViewById(R.id.viewPager_image_show);

        pointArea = (LinearLayout) detailView.findViewById(R.id.point_area);
        // Clears any scroll listener and sets the offset correction to 0 on each bind, before the
        // remaining lookups; detailScrollView and scrollContainer must exist in the view or these
        // calls throw NullPointerException.
        detailScrollView.setScrollListener(null);

        scrollContainer.setOffsetCorrection(0);

        standardText = (TextView) detailView.findViewById(R.id.tv_cmmdty_standard);
        commodityCode = (TextView) detailView.findViewById(R.id.tv_commdty_code);
        tipsText = (TextView) detailView.findViewById(R.id.tv_cmmdty_tips);
        commodityCodeLayout = (RelativeLayout) detailView.findViewById(R.id.rl_commdty_code);

        storeBaseInfo = (LinearLayout) detailView.findViewById(R.id.ll_store_base_info);
        storeInventory = (TextView) detailView.findViewById(R.id.tv_store_inventory);
        storePrice = (TextView) detailView.findViewById(R.id.tv_price_store);
        // Captured in the same call that finds storePrice, so each rebind records the new view's
        // colours instead of keeping those of an earlier view.
        storePriceColors = storePrice.getTextColors();
        storeReserveTag = (TextView) detailView.findViewById(R.id.tv_store_reserve_tag);
        storeCommodityName = (TextView) detailView.findViewById(R.id.tv_store_commdty_name);
        storeSalePoint = (TextView) detailView.findViewById(R.id.tv_store_sale_point);
        storeDeliverTime = (TextView) detailView.findViewById(R.id.tv_store_deliver_time);
        storeServiceTag = (TextView) detailView.findViewById(R.id.tv_store_service_tag);
        storeShippingFee = (TextView) detailView.findViewById(R.id.tv_store_shipping_fee);
        storeBusinessTime = (TextView) detailView.findViewById(R.id.tv_store_business_time);
        serviceArea = (RelativeLayout) detailView.findViewById(R.id.rl_service_area);
        commodityService = (TextView) detailView.findViewById(R.id.tv_cmmdty_service);

        centerBaseInfo = (LinearLayout) detailView.findViewById(R.id.ll_center_base_info);
        centerPrice = (TextView) detailView.findViewById(R.id.tv_center_price);
        centerInventory = (TextView) detailView.findViewById(R.id.tv_center_inventory);
        centerCommodityName = (TextView) detailView.findViewById(R.id.tv_center_commdty_name);
        centerSalePoint = (TextView) detailView.findViewById(R.id.tv_center_sale_point);
        centerShippingFee = (TextView) detailView.findViewById(R.id.tv_center_shipping_fee);

        promotionTimeLayout = detailView.findViewById(R.id.promotion_time_layout);
        promotionTitleImage = (ImageView) detailView.findViewById(R.id.iv_promotion_title);
        remainSecond1 = (TextView) detailView.findViewById(R.id.tv_remain_second1);
        remainSecond2 = (TextView) detailView.findViewById(R.id.tv_remain_second2);
        remainMin1 = (TextView) detailView.findViewById(R.id.tv_remain_min1);
        remainMin2 = (TextView) detailView.findViewById(R.id.tv_remain_min2);
        remainHour1 = (TextView) detailView.findViewById(R.id.tv_remain_hour1);
        remainHour2 = (TextView) detailView.findViewById(R.id.tv_remain_hour2);
        remainDay1 = (TextView) detailView.findViewById(R.id.tv_remain_day1);
        remainDay2 = (TextView) detailView.findViewById(R.id.tv_remain_day2);
        promotionRemark = (TextView) detailView.findViewById(R.id.tv_promotion_remark);
        popLabelThreeImage = (ImageView) detailView.findViewById(R.id.iv_pop_lable_zero_three);
        popLabelFourImage = (ImageView) detailView.findViewById(R.id.iv_pop_lable_zero_four);
        promotionView = detailView.findViewById(R.id.icd_goodsdetail_promotion);
        sxsPromotionView = detailView.findViewById(R.id.icd_sxsgoodsdetail_promotion);

        deliveryServiceText = (TextView) detailView.findViewById(R.id.tv_goods_detail_delivery_service);
    }

    /**
     * 商品详情页面主要控件初始化
     */
    private void findMainViews() {
        // Each lookup goes through activity.findViewById, so it only sees views already in the
        // activity's hierarchy; views inside the detail view come through bindDetailView instead.
        rootView = (RelativeLayout) activity.findViewById(R.id.root_view);
        bottomCartArea = (RelativeLayout) activity.findViewById(R.id.bottom_cart_area);
        commodityHeader = (RelativeLayout) activity.findViewById(R.id.rl_commodity_header);
        mainBackLayout = (LinearLayout) activity.findViewById(R.id.ll_commodity_main_back);
        shareImage = (ImageView) activity.findViewById(R.id.iv_share_goods);
        goodsTitle = (TextView) activity.findViewById(R.id.tv_goods_title);

        detailTitle = (TextView) activity.findViewById(R.id.tv_detail_title);
        evelTitle = (TextView) activity.findViewById(R.id.tv_evel_title);
        tabThreeLayout = (RelativeLayout) activity.findViewById(R.id.rl_commodity_tab_three);
        tabLine = activity.findViewById(R.id.view_line_tab);

        nameTitle = (TextView) activity.findViewById(R.id.tv_name_title);
        mainViewPager = (CustomViewPager) activity.findViewById(R.id.vp_commodity_main);
        storePhone = (TextView) activity.findViewById(R.id.tv_store_phone);
        cartText = (TextView) activity.findViewById(R.id.tv_cart);
        cartNums = (TextView) activity.findViewById(R.id.tv_cart_nums);
        addCartButton = (TextView) activity.findViewById(R.id.btn_add_cart_init);

        // Ties the badge's visibility to its text: setText("") hides it with GONE, freeing its
        // space, and setText("3") shows it. Only afterTextChanged acts, and changing visibility
        // does not alter the text, so the watcher does not trigger itself again.
        cartNums.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s.toString())) {
                    cartNums.setVisibility(View.GONE);
                } else {
                    cartNums.setVisibility(View.VISIBLE);
                }
            }
        });
    }

}
