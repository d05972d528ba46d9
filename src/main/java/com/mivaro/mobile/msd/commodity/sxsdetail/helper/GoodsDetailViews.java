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

import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.sxsdetail.customview.CustomViewPager;
import com.mivaro.mobile.msd.commodity.sxsdetail.customview.GoodsDetailScrollView;
import com.mivaro.mobile.msd.commodity.sxsdetail.customview.ScrollViewContainer;
import com.mivaro.mobile.msd.commodity.sxsdetail.ui.GoodsSXSDetailActivity;

public class GoodsDetailViews {

    private static final String TAG = GoodsDetailViews.class.getSimpleName();
    public ViewPager mainViewPager;
    public LinearLayout indicatorLayout;

    private boolean isFirstLoad = false;

    private boolean isExpanded = false;

    private boolean isScrolling = false;
    private int selectedIndex = -1;
    public ScrollViewContainer scrollContainer;
    public GoodsDetailScrollView detailScrollView;
    public TextView evalTagFourText;
    public TextView hintText;

    public Context context;
    public LinearLayout attrContainer;
    public TextView attrValueText;
    public TextView freightText;
    public TextView stockText;
    public TextView evalTagOneText;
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
    public CustomViewPager imageViewPager;
    public TextView evalTitleText;
    public TextView searchText;
    public TextView promotionText;
    public View rootView;
    public ImageView cartIcon;
    public TextView installText;
    public LinearLayout installLayout2;
    public TextView titleText;
    public RelativeLayout attrLayout;
    public GoodsSXSDetailActivity activity;

    /**
     * Holds the application context as well as the activity, so `context` is not tied to the
     * activity's lifecycle while `activity` is.
     */
    public GoodsDetailViews(GoodsSXSDetailActivity activity) {
        this.activity = activity;
        this.context = SuningApplication.getInstance().getApplicationContext();
        // Must run after `activity` is assigned. The activity's content view must already be set,
        // or `findViewById` returns null and the listener setup in initViews throws.
        initViews();
    }

    /**
     * Looks up header and title-bar views in the activity's own hierarchy. Views inside the detail
     * page are looked up separately in bindRootView.
     */
    private void initViews() {
        titleBarLayout = (RelativeLayout) this.activity.findViewById(2131689743);
        priceLayout = (RelativeLayout) this.activity.findViewById(2131689987);
        promotionLayout = (RelativeLayout) this.activity.findViewById(2131690009);
        promotionContainer = (LinearLayout) this.activity.findViewById(2131690010);
        promotionIcon = (ImageView) this.activity.findViewById(2131690011);
        serviceFirstText = (TextView) this.activity.findViewById(2131689998);
        serviceSecondText = (TextView) this.activity.findViewById(2131689999);
        serviceThirdText = (TextView) this.activity.findViewById(2131690000);
        serviceLayout = (RelativeLayout) this.activity.findViewById(2131689996);
        serviceDivider = this.activity.findViewById(2131690001);
        titleText = (TextView) this.activity.findViewById(2131689723);
        imageViewPager = (CustomViewPager) this.activity.findViewById(2131690004);
        searchText = (TextView) this.activity.findViewById(2131689988);
        tipText = (TextView) this.activity.findViewById(2131689990);
        inputText = (TextView) this.activity.findViewById(2131689991);
        // `inputText` and `hintText` must both be found before the listener is attached. A missing
        // `inputText` throws here.
        hintText = (TextView) this.activity.findViewById(2131689992);
        // Show the hint only while the input text is empty
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs only when the text changes, so the hint's first visibility comes from the
            // layout until the first edit.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(inputText.getText())) {
                    hintText.setVisibility(View.VISIBLE);
                } else {
                    hintText.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fields assigned here stay null until this is called, so callers must bind the root view
     * before touching any of them. A second call with another root replaces every reference.
     */
    public void bindRootView(View rootView) {
        this.rootView = rootView;
        this.scrollContainer = (ScrollViewContainer) rootView.findViewById(2131690401);
        this.detailScrollView = (GoodsDetailScrollView) rootView.findViewById(2131690402);
        this.shopInfoLayout = (LinearLayout) rootView.findViewById(2131690425);
        this.shopNameTitleText = (TextView) rootView.findViewById(2131690427);
        this.shopLogoIcon = (ImageView) rootView.findViewById(2131690426);
        this.bottomBarLayout = (RelativeLayout) rootView.findViewById(2131690430);
        this.bottomActionLayout = (LinearLayout) rootView.findViewById(2131690431);
        this.bottomIcon = (ImageView) rootView.findViewById(2131690432);
        this.mainViewPager = (ViewPager) rootView.findViewById(2131690403);
        this.indicatorLayout = (LinearLayout) rootView.findViewById(2131690404);

        // These two calls dereference the views found just above. The root must contain both
        // views, or this throws before the remaining lookups run and those fields stay null.
        this.detailScrollView.setOnScrollListener(null);
        this.scrollContainer.setPullDistance(0);

        this.sellerText = (TextView) rootView.findViewById(2131690416);
        this.promotionText = (TextView) rootView.findViewById(2131690419);
        this.shopEntryText = (TextView) rootView.findViewById(2131690421);
        this.attrLayout = (RelativeLayout) rootView.findViewById(2131690417);
        this.attrContainer = (LinearLayout) rootView.findViewById(2131690545);
        this.attrTitleText = (TextView) rootView.findViewById(2131690489);
        this.attrValueText = (TextView) rootView.findViewById(2131690487);
        this.skuPriceText = (TextView) rootView.findViewById(2131690546);
        this.skuNameText = (TextView) rootView.findViewById(2131690547);
        this.shopNameText = (TextView) rootView.findViewById(2131690490);
        this.shopScoreText = (TextView) rootView.findViewById(2131690492);
        this.deliveryText = (TextView) rootView.findViewById(2131690504);
        this.serviceText = (TextView) rootView.findViewById(2131690505);
        this.guaranteeText = (TextView) rootView.findViewById(2131690506);
        this.specLayout = (RelativeLayout) rootView.findViewById(2131690550);
        this.installText = (TextView) rootView.findViewById(2131690552);
        this.installLayout2 = (LinearLayout) rootView.findViewById(2131690407);
        this.freightText = (TextView) rootView.findViewById(2131690408);
        this.stockText = (TextView) rootView.findViewById(2131690409);
        this.evalTitleText = (TextView) rootView.findViewById(2131690549);
        this.evalCountText = (TextView) rootView.findViewById(2131690411);
        this.evalGoodRateText = (TextView) rootView.findViewById(2131690412);
        this.specDivider = rootView.findViewById(2131690405);
        this.evalArrowIcon = (ImageView) rootView.findViewById(2131690526);
        this.evalGoodRateValueText = (TextView) rootView.findViewById(2131690537);
        this.evalTagOneText = (TextView) rootView.findViewById(2131690538);
        this.evalTagTwoText = (TextView) rootView.findViewById(2131690534);
        this.evalTagThreeText = (TextView) rootView.findViewById(2131690535);
        this.evalTagFourText = (TextView) rootView.findViewById(2131690531);
        this.giftText = (TextView) rootView.findViewById(2131690532);
        this.priceTagText = (TextView) rootView.findViewById(2131690528);
        this.originalPriceText = (TextView) rootView.findViewById(2131690529);
        this.evalMoreText = (TextView) rootView.findViewById(2131690527);
        this.shareIcon = (ImageView) rootView.findViewById(2131690406);
        this.cartIcon = (ImageView) rootView.findViewById(2131690413);
        this.cartDivider = rootView.findViewById(2131690414);
        this.backDivider = rootView.findViewById(2131690548);
        this.recommendText = (TextView) rootView.findViewById(2131690422);
    }
}
