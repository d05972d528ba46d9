/*
 * Shows the self-shopping cart's coupons on two swipeable pages, one for usable coupons and one
 * for coupons that cannot be used, and submits the shopper's choice. onCreate reads the caller's
 * extras, builds the cursor, tabs and pager, then queryCoupons sends the cart lines as task 2,
 * with weighed goods merged per weight-grade key. onNetResult splits the answer into the two
 * lists, marks coupons passed in as used and refreshes the tab counts. The save button collects
 * the coupons selected in usedCouponAdapter and sends them as task 4, reusing the weight maps
 * filled by queryCoupons, so a query must have run first. On success the balances, numbers and
 * total used amount go back to the caller through setResult.
 */
package com.mivaro.mobile.msd.selfshopping.cart.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.utils.ArithUtil;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.StringUtils;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.selfshopping.cart.net.CouponListTask;
import com.mivaro.mobile.msd.selfshopping.cart.net.SaveCouponTask;
import com.mivaro.mobile.msd.selfshopping.cart.model.CouponCmmdtysModel;
import com.mivaro.mobile.msd.selfshopping.cart.model.CouponParamas;
import com.mivaro.mobile.msd.selfshopping.cart.model.SaveCouponParams;
import com.mivaro.mobile.msd.selfshopping.cart.model.SelfCart1Model;
import com.mivaro.mobile.msd.selfshopping.cart.view.CartView;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter.NoUseCouponAdapter;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter.UseCouponAdapter;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter.UsedCouponAdapter;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.Cart2GoodsListView;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.CouponList;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.CouponModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.CouponUsingDetailModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.SaveCouponModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：
 * 1、此类对券进行分组，包括可使用券和不可使用券
 * 2、对已选择的使用券进行展示
 */
public class SelfCouponListActivity extends SuningActivity implements View.OnClickListener, SuningNetTask.OnResultListener {
    /**
     * Cart source for both requests: queryCoupons and submitSaveCoupon read its current cart
     * items. It is set in readIntentExtras.
     */
    private CartView selfShopService;
    private Context appContext = SuningApplication.getInstance().getApplicationContext();
    private ImageView cursorImage;
    /**
     * Index of the selected pager page: 0 for usable and 1 for not usable. onPageSelected uses it
     * as the start of the cursor animation before overwriting it.
     */
    private int currentPage = 0;
    private TextView usefulTab;
    private TextView notUsefulTab;
    private ViewPager viewPager;
    private List<View> pageViews;
    private View usefulPage;
    private View notUsefulPage;
    private Button saveButton;
    private RelativeLayout usefulEmptyView;
    private RelativeLayout notUsefulEmptyView;
    private Cart2GoodsListView usefulList;
    private Cart2GoodsListView notUsefulList;
    private UseCouponAdapter useCouponAdapter;
    private UsedCouponAdapter usedCouponAdapter;
    private NoUseCouponAdapter noUseCouponAdapter;
    private List<CouponList> usefulCoupons = new ArrayList<CouponList>();//可使用优惠券列表
    private List<CouponList> notUsefulCoupons = new ArrayList<CouponList>();//不可使用优惠券列表
    /**
     * Numbers of coupons whose usedFlag is "1" after handleCouponResult; passed to
     * usedCouponAdapter as the preselected set.
     */
    private List<String> usedCouponNumbers = new ArrayList<String>(); //已使用的优惠券号
    private int screenWidth;
    private int halfScreenWidth;
    private int cursorOffset;
    /**
     * Taken from the "couponNumbers" extra and null when that extra is absent; handleCouponResult
     * checks for null before use.
     */
    private String[] couponNumbers;//已使用的券号
    private CouponModel couponModel = new CouponModel();
    private String commdtyType = "0";
    /**
     * Starts as the caller's value, is replaced by the query response in handleCouponResult, and
     * is then sent with the save request and returned in the result intent.
     */
    private String sourceSystemNo = "";
    /**
     * Filled only when the caller's "checkCouponList" extra is non-empty; checkedCouponTexts
     * starts as a copy of these same strings.
     */
    private ArrayList<String> checkedCouponList = new ArrayList<String>();//已选中的优惠券列表
    private ArrayList<String> checkedCouponTexts = new ArrayList<String>();//已选中的优惠券面额列表
    private ArrayList<String> selectedCouponNumbers = new ArrayList<String>();//已选中的优惠券号列表

    //重量商品
    private Map<String, Double> weightQtyMap = new HashMap<String, Double>();
    /**
     * Running amount per weight-grade key, rounded to two decimals per item. It is filled in step
     * with weightQtyMap above, which sums the weighed quantity per key rounded to three decimals;
     * both maps therefore hold the same keys.
     */
    private Map<String, Double> weightAmountMap = new HashMap<String, Double>();
    /**
     * First cart item seen for each weight-grade key; it supplies the code and grade fields for
     * that key's single merged line.
     */
    private Map<String, SelfCart1Model> weightProductMap = new HashMap<String, SelfCart1Model>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart2_coupon_list, true);
        // Must run before queryCoupons, because it supplies selfShopService and sourceSystemNo.
        // initViews must also run before the query, because the response writes into the adapters
        // and tabs it creates.
        readIntentExtras();
        initHeader();
        initViews();
        queryCoupons();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // 已选中的优惠券列表
        ArrayList<String> couponList = intent.getStringArrayListExtra("checkCouponList");

        // A null or empty extra leaves both lists empty rather than clearing them.
        if (couponList != null && couponList.size() > 0) {
            this.checkedCouponList.clear();
            this.checkedCouponList.addAll(couponList);
            this.checkedCouponTexts.clear();
            this.checkedCouponTexts.addAll(checkedCouponList);
        }
        // getStringExtra returns null when the extra is missing, so either field can still be null
        // after these lines.
        commdtyType = getIntent() == null ? "0" : getIntent().getStringExtra("commdtyType");
        sourceSystemNo = getIntent() == null ? "" : getIntent().getStringExtra("sourceSystemNo");//购物车查询传过来的源系统号
        if (getIntent() != null) {
            couponNumbers = getIntent().getStringArrayExtra("couponNumbers");
        }
        selfShopService = SuningApplication.getInstance().getSelfShopService();
    }

    private void initHeader() {
        setHeaderTitle(R.string.ticket_text);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
    }

    private void initViews() {
        initCursor();
        initTabs();
        initViewPager();
    }

    /**
     * 查询优惠券
     */
    private void queryCoupons() {
        // Builds the coupon query from the cart. Plain items are sent one per line. Grade items go
        // through toGradeCmmdty. Weighed items with the same weight-grade key are summed into one
        // line.
        List<SelfCart1Model> products = selfShopService.getCartItems();
        SuningApplication application = SuningApplication.getInstance();
        CouponParamas params = new CouponParamas();
        params.setApp("android");
        params.setAppVersion(application.getDeviceInfoService().versionName);
        //源系统号
        params.setSourceSystemNo(sourceSystemNo);
        //处理称重商品和其他普通商品
        List<CouponCmmdtysModel> cmmdtylist = new ArrayList<CouponCmmdtysModel>();
        // A null or empty cart sends an empty commodity list.
        if (products != null && products.size() > 0) {
            for (SelfCart1Model item : products) {
                if (item.isWeightProduct()) {
                    //weight字段集合
                    double addQty = item.getCmmdtyQty() * StringUtil.stringToDouble(item.getWeight(), 0.0);
                    // Testing weightAmountMap is enough, because both maps gain a key in the same
                    // branch.
                    if (weightAmountMap.containsKey(item.getWeightGradeKey())) {
                        weightQtyMap.put(item.getWeightGradeKey(), weightQtyMap.get(item.getWeightGradeKey()) + Math.round(addQty * 1000) / 1000.0);
                        // Amount is quantity times the formatted sales price, rounded to cents.
                        // Example: 2 × "12.50" = 25.0, which ArithUtil.add adds to the key's
                        // running total.
                        double intamt = item.getCmmdtyQty() * StringUtil.stringToDouble(StringUtil.formatPrice(item.getSalesPrice()), 0.0);
                        weightAmountMap.put(item.getWeightGradeKey(), ArithUtil.add(weightAmountMap.get(item.getWeightGradeKey()), Math.round(intamt * 100) / 100.0));
                    } else {
                        //称重商品的集合
                        weightProductMap.put(item.getWeightGradeKey(), item);
                        // First item for this key: its rounded quantity and amount start the
                        // totals, and the item itself is kept as the key's template.
                        weightQtyMap.put(item.getWeightGradeKey(), Math.round(addQty * 1000) / 1000.0);
                        double intamt = item.getCmmdtyQty() * StringUtil.stringToDouble(StringUtil.formatPrice(item.getSalesPrice()), 0.0);
                        weightAmountMap.put(item.getWeightGradeKey(), Math.round(intamt * 100) / 100.0);
                    }
                } else if (item.isGradeProduct()) {
                    // Grade items that are not weighed are sent one per cart item rather than
                    // merged.
                    cmmdtylist.add(toGradeCmmdty(item));
                } else {
                    // Plain items carry only the commodity code and quantity.
                    CouponCmmdtysModel cmdty = new CouponCmmdtysModel();
                    cmdty.setCmmdtyQty(String.valueOf(item.getCmmdtyQty()));
                    cmdty.setCmmdtyCode(item.getCmmdtyCode());
                    cmmdtylist.add(cmdty);
                }
            }

            // Each weight-grade key produces exactly one entry, carrying the summed quantity and
            // amount as strings.
            for (String key : weightQtyMap.keySet()) {
                SelfCart1Model item = weightProductMap.get(key);
                CouponCmmdtysModel cmdty = new CouponCmmdtysModel();
                if (item != null) {
                    cmdty.setIsWeightCmmdty(item.isWeightProduct() ? "1" : "0");
                    // Weighed grade items also send grade code, name and mark; other weighed items
                    // send only code, quantity and amount.
                    if (item.isGradeProduct()) {
                        cmdty.setGradeParams(item.getCmmdtyCode(), String.valueOf(weightQtyMap.get(key)), String.valueOf(weightAmountMap.get(key)), item.getGradeCode(), item.getGradeName(), item.getCmmdtyMark());
                    } else {
                        cmdty.setWeightParams(item.getCmmdtyCode(), String.valueOf(weightQtyMap.get(key)), String.valueOf(weightAmountMap.get(key)));
                    }
                }
                cmmdtylist.add(cmdty);
            }
        }
        //商品列表
        params.setCmmdtys(cmmdtylist);
        CouponListTask task = new CouponListTask();
        task.prepareParams(params);
        // Id 2 is how onNetResult recognises the query response.
        task.setId(2);
        task.setOnResultListener(this);
        executeNetTask(task);
    }

    private CouponCmmdtysModel toGradeCmmdty(SelfCart1Model item){
        CouponCmmdtysModel cmdty = new CouponCmmdtysModel();
        double qty = item.getCmmdtyQty();
        // Amount here is quantity times the sales price parsed directly, without the formatting or
        // cent rounding used for weighed goods. Example: 3 × "4.20" ≈ 12.6.
        double amt = qty * StringUtil.stringToDouble(item.getSalesPrice(),0D);
        cmdty.setIsWeightCmmdty(item.isWeightProduct() ? "1" : "0");
        cmdty.setGradeParams(item.getCmmdtyCode(), String.valueOf(item.getCmmdtyQty()), String.valueOf(amt), item.getGradeCode(), item.getGradeName(), item.getCmmdtyMark());
        return cmdty;
    }

    /*
     * 初始化指针
     */
    public void initCursor() {
        cursorImage = (ImageView) findViewById(R.id.cursor_imag);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Since halfScreenWidth is exactly screenWidth / 2, cursorOffset works out to 0. Example:
        // 1080 px gives half 540 and offset (540 − 540) / 2 = 0, so the cursor starts at x 0.
        screenWidth = dm.widthPixels;//获取分辨率宽度
        halfScreenWidth = screenWidth / 2;
        cursorOffset = (screenWidth / 2 - halfScreenWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);
        cursorImage.setImageMatrix(matrix);// 设置动画初始位置
    }

    /*
     * 初始化标题
     */
    public void initTabs() {
        usefulTab = (TextView) findViewById(R.id.blog_huati);
        notUsefulTab = (TextView) findViewById(R.id.blog_all);
        // Tab indexes match the order of pageViews: 0 is the usable page and 1 is the not-usable
        // page.
        usefulTab.setOnClickListener(new TabClickListener(0));
        notUsefulTab.setOnClickListener(new TabClickListener(1));
    }

    /*
     * 初始化ViewPage
     */
    public void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.coupon_viewpager);
        pageViews = new ArrayList<View>();
        LayoutInflater lf = LayoutInflater.from(this);
        usefulPage = lf.inflate(R.layout.view_layout1, null);
        notUsefulPage = lf.inflate(R.layout.view_layout2, null);

        // The save button sits on the usable page only.
        saveButton = (Button) usefulPage.findViewById(R.id.save_coupon);
        saveButton.setOnClickListener(this);
        usefulEmptyView = (RelativeLayout) usefulPage.findViewById(R.id.no_result_view1);
        notUsefulEmptyView = (RelativeLayout) notUsefulPage.findViewById(R.id.no_result_view2);
        // Both empty views stay hidden until updateTabTexts runs after the query answers.
        usefulEmptyView.setVisibility(View.GONE);
        notUsefulEmptyView.setVisibility(View.GONE);
        //可用
        usefulList = (Cart2GoodsListView) usefulPage.findViewById(R.id.use_coupon_list);
        //不可用
        notUsefulList = (Cart2GoodsListView) notUsefulPage.findViewById(R.id.no_use_coupon_list);

        useCouponAdapter = new UseCouponAdapter(appContext, lf);
        usedCouponAdapter = new UsedCouponAdapter(appContext);
        noUseCouponAdapter = new NoUseCouponAdapter(appContext, lf);
        // The usable list is bound to usedCouponAdapter. That adapter receives the data in
        // handleCouponResult and supplies the selection in onSaveClick.
        usefulList.setAdapter(usedCouponAdapter);
        notUsefulList.setAdapter(noUseCouponAdapter);
        usedCouponAdapter.notifyDataSetChanged();
        noUseCouponAdapter.notifyDataSetChanged();

        // Insertion order fixes page positions 0 and 1, which the tab listeners and onPageSelected
        // rely on.
        pageViews.add(usefulPage);
        pageViews.add(notUsefulPage);
        viewPager.setAdapter(new CouponPagerAdapter(pageViews));
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    @Override
    public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        super.onNetResult(task, result);
        if (task != null && result != null) {
            switch (task.getId()) {
                case 2:  //查询可用优惠券
                    // On failure couponModel keeps its previous value. updateTabTexts still runs,
                    // so both tabs show 0 and the empty views appear.
                    if (result.isSuccess() && result.getData() != null) {
                        couponModel = (CouponModel) result.getData();
                        handleCouponResult();
                    }
                    updateTabTexts();
                    break;
                case 4:  //保存优惠券
                    if (result.isSuccess() && result.getData() != null) {
                        SaveCouponModel couponModel = (SaveCouponModel) result.getData();
                        if (couponModel != null && couponModel.getData() != null) {
                            // Three outcomes. A non-empty success list returns the applied
                            // coupons. Error infos show the first message, or a default text if it
                            // is empty. Otherwise the activity returns RESULT_OK with null lists.
                            if (couponModel.getData().getHeaderInfo() != null &&
                                    couponModel.getData().getHeaderInfo().getSucceedCouponUsingDetailDtoList() != null &&
                                    couponModel.getData().getHeaderInfo().getSucceedCouponUsingDetailDtoList().size() > 0) {
                                List<CouponUsingDetailModel> couponList = couponModel.getData().getHeaderInfo().getSucceedCouponUsingDetailDtoList();
                                this.checkedCouponTexts = new ArrayList<>();
                                this.selectedCouponNumbers = new ArrayList<>();
                                // Sum of each coupon's usedAmount through ArithUtil.add. Example:
                                // "5.00" and "3.50" give 8.5, returned as the "allUseAmt" extra.
                                double allUseAmt=0D;
                                for (CouponUsingDetailModel couponUsingDetailModel : couponList) {
                                    // Returned texts are the formatted balances, while the total
                                    // above uses the used amounts.
                                    this.checkedCouponTexts.add(StringUtil.formatPrice2(couponUsingDetailModel.getBalance()));
                                    this.selectedCouponNumbers.add(couponUsingDetailModel.getCouponNumber());
                                    allUseAmt = ArithUtil.add(allUseAmt, StringUtils.parseDoubleByString(couponUsingDetailModel.getUsedAmount()));
                                }
                                Intent intent = new Intent();
                                intent.putStringArrayListExtra("checkCouponList", checkedCouponTexts);
                                intent.putStringArrayListExtra("couponNoList", selectedCouponNumbers);
                                intent.putExtra("sourceSystemNo", sourceSystemNo);
                                intent.putExtra("allUseAmt",allUseAmt);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else if (couponModel.getData().getErrorInfos() != null && couponModel.getData().getErrorInfos().size() > 0) {
                                String msgStrings = couponModel.getData().getErrorInfos().get(0).getErrorMessage();
                                if (TextUtils.isEmpty(msgStrings)) {
                                    ToastUtil.showMessage(appContext.getResources().getString(R.string.save_coupon_failed));
                                } else {
                                    ToastUtil.showMessage(msgStrings);
                                }
                            } else{
                                // No successes and no error infos: the caller still gets RESULT_OK
                                // and sourceSystemNo, but null lists and no "allUseAmt" extra.
                                Intent intent = new Intent();
                                intent.putStringArrayListExtra("checkCouponList", null);
                                intent.putStringArrayListExtra("couponNoList", null);
                                intent.putExtra("sourceSystemNo", sourceSystemNo);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    } else {
                        // Reached when the request failed or returned no data; the screen stays
                        // open.
                        ToastUtil.showMessage(appContext.getResources().getString(R.string.save_coupon_failed));
                    }
                    break;
            }
        }
    }

    /**
     * 处理券查询返回结果
     */
    private void handleCouponResult() {
        if (couponModel != null && couponModel.getData() != null) {
            // The response's source system number replaces the caller's; submitSaveCoupon sends
            // this value.
            sourceSystemNo = couponModel.getData().getSourceSystemNo();
            List<CouponList> couponList = couponModel.getData().getCouponList();
            if (couponList != null && couponList.size() > 0) {
                //设置"1"代表已经使用
                if (couponNumbers != null && couponNumbers.length > 0) {
                    for (int i = 0; i < couponNumbers.length; i++) {
                        for (int j = 0; j < couponList.size(); j++) {
                            if (couponNumbers[i].equals(couponList.get(j).getCouponNumber())) {
                                couponList.get(j).setUsedFlag("1");
                            }
                        }
                    }
                }
                // Coupons whose usefulFlag is neither "1" nor "0" go into neither list. The used
                // check is separate, so a used coupon is still sorted by usefulFlag.
                for (int i = 0; i < couponList.size(); i++) {
                    CouponList couponItem = couponList.get(i);
                    if ("1".equals(couponItem.getUsefulFlag())) {
                        usefulCoupons.add(couponItem);
                    } else if ("0".equals(couponItem.getUsefulFlag())) {
                        notUsefulCoupons.add(couponItem);
                    }
                    //已使用的优惠券
                    if ("1".equals(couponItem.getUsedFlag())) {
                        usedCouponNumbers.add(couponItem.getCouponNumber());
                    }
                }
                // Both lists are appended to, not cleared, so this relies on the query answering
                // once per screen.
                usedCouponAdapter.updateData(usefulCoupons, null, usedCouponNumbers);
                noUseCouponAdapter.setCouponList(notUsefulCoupons);
            }
        }
    }

    //更新小标题
    private void updateTabTexts(){
        // The counts are substituted into the string resources' format placeholders.
        usefulTab.setText(String.format(appContext.getString(R.string.useful_coupon), String.valueOf(usefulCoupons.size())));
        notUsefulTab.setText(String.format(appContext.getString(R.string.not_useful_coupon), String.valueOf(notUsefulCoupons.size())));
        if (usefulCoupons.size() == 0) {
            // 设置没有可用优惠券时显示图片
            usefulEmptyView.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.GONE);
        } else {
            usefulEmptyView.setVisibility(View.GONE);
            saveButton.setVisibility(View.VISIBLE);
        }
        // The not-usable empty view is only ever shown here, never hidden again.
        if (notUsefulCoupons.size() == 0) {
            notUsefulEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /*
     * ViewPage适配器
     */
    public class CouponPagerAdapter extends PagerAdapter {
        private List<View> pages;

        public CouponPagerAdapter(List<View> lvs) {
            this.pages = lvs;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page view is its own key, because instantiateItem returns the view it adds.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is inserted at index 0 of the container; the same view objects are reused
            // each time a page is re-created.
            container.addView(pages.get(position), 0);
            return pages.get(position);
        }

    }


    /*
     * ViewPage页面更换效果，标题点击，图片移动效果
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        // 指针每次移动的距离：标题+间距宽度
        int pageWidth = cursorOffset * 2 + halfScreenWidth;
        // 最终的宽度
        int doubleOffset = pageWidth * 2;

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int page) {
            // pageWidth is cursorOffset * 2 + halfScreenWidth, read when the listener is built in
            // initViewPager after initCursor. Example: at 1080 px it is 0 * 2 + 540 = 540, so
            // moving from page 0 to 1 slides the cursor from 0 to 540.
            Animation animation = new TranslateAnimation(pageWidth * currentPage, pageWidth * page, 0, 0);

            currentPage = page;
            // Keeps the cursor at the end position after the 300 ms animation instead of snapping
            // back.
            animation.setFillAfter(true);
            animation.setDuration(300);
            cursorImage.startAnimation(animation);
            // The selected tab gets the highlight color and the other tab the grey one.
            switch (page) {
                case 0:
                    usefulTab.setTextColor(appContext.getResources().getColor(R.color.pub_color_FF782D));
                    notUsefulTab.setTextColor(appContext.getResources().getColor(R.color.pub_color_666666));
                    break;
                case 1:
                    notUsefulTab.setTextColor(appContext.getResources().getColor(R.color.pub_color_FF782D));
                    usefulTab.setTextColor(appContext.getResources().getColor(R.color.pub_color_666666));
                    break;
            }
        }
    }

    /*
     * 标题点击监听事件
     */
    public class TabClickListener implements View.OnClickListener {
        private int index = 0;

        public TabClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Changing the page triggers PageChangeListener, which moves the cursor and recolors
            // the tabs.
            viewPager.setCurrentItem(index);
        }

    }

    /**
     * 保存按钮点击事件
     */
    private void onSaveClick() {
        // Both lists are cleared first, so a failed save followed by a retry does not duplicate
        // entries. With no coupons in the adapter nothing is sent.
        statisticsOnClick(EventCodes.useNow);
        //重新保存已获取的优惠券列表
        checkedCouponTexts.clear();
        //重新保存已获取的优惠券号列表
        selectedCouponNumbers.clear();
        List<CouponList> couponLists = usedCouponAdapter.getCouponList();
        if (couponLists == null || couponLists.isEmpty()) {
            return;
        }
        collectSelectedCoupons(couponLists);
        submitSaveCoupon();
    }

    /*
     * 得到选中的券
     */
    private void collectSelectedCoupons(List<CouponList> coupons) {
        // Walks the adapter's list in display order and keeps coupons whose number is a key of the
        // selected map. If none are selected, submitSaveCoupon still runs with an empty list.
        Map<String, CouponList> selectedCoupons = usedCouponAdapter.getmSelectedCoupons();
        if (selectedCoupons.size() > 0) {
            for (int i = 0; i < coupons.size(); i++) {
                CouponList c = selectedCoupons.get(coupons.get(i).getCouponNumber());
                if (c != null) {
                    checkedCouponTexts.add(StringUtil.formatPrice2(coupons.get(i).getBalance()));
                    selectedCouponNumbers.add(coupons.get(i).getCouponNumber());
                }
            }
        }
    }

    /*
     * 保存用券
     */
    private void submitSaveCoupon() {
        // Re-reads the current cart, but reuses the weight totals computed in queryCoupons rather
        // than recomputing them.
        List<SelfCart1Model> models = selfShopService.getCartItems();

        SaveCouponParams params = new SaveCouponParams();
        params.setRequestParam(selectedCouponNumbers, models, this.weightQtyMap,this.weightAmountMap,weightProductMap);
        SaveCouponTask task = new SaveCouponTask();
        task.prepareParams(params,sourceSystemNo);
        // Id 4 routes the response to the save branch of onNetResult.
        task.setId(4);
        task.setOnResultListener(this);
        executeNetTask(task);
    }

    @Override
    public void onClick(View v) {
        // Only saveButton registers this activity as its click listener, so every click here is a
        // save.
        onSaveClick();
    }

    @Override
    public String getPagerStatistics() {
        return getString(R.string.page_shopcart2_coupons_statistic, getStatisticsStoreCode());
    }
}
