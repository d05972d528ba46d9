/*
 * Shows the coupons that apply to the current shelf cart on two swipeable pages, usable and
 * unusable, and returns the chosen coupons to the calling screen. onCreate reads the caller's
 * extras, builds the tabs, a sliding cursor and a two-page ViewPager, then sends a coupon-list
 * request (task id 2) built from the cart, with weighted items merged by their weight-grade key.
 * The weight and amount maps built for that request are kept and reused when the save button sends
 * the save request (task id 4). onNetResult routes both replies by task id: the list reply fills
 * the adapters and tab titles, and a usable save reply returns the chosen coupons through
 * setResult and finishes.
 */
package com.mivaro.mobile.msd.shelves.cart.ui;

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
import com.mivaro.mobile.msd.shelves.cart.service.ShelvesCartService;
import com.mivaro.mobile.msd.shelves.cart.task.CouponListTask;
import com.mivaro.mobile.msd.shelves.cart.task.SaveCouponTask;
import com.mivaro.mobile.msd.shelves.cart.model.CouponCmmdtysModel;
import com.mivaro.mobile.msd.shelves.cart.model.CouponParamas;
import com.mivaro.mobile.msd.shelves.cart.model.SaveCouponParams;
import com.mivaro.mobile.msd.shelves.cart.model.ShelvesCart1Model;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.ErrorInfos;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 优惠券列表
 *
 */
public class ShelvesCouponListActivity extends SuningActivity implements View.OnClickListener,
        SuningNetTask.OnResultListener {
        
    /**
     * Application context, used for string and color lookups and for building the three list
     * adapters.
     */
    private Context context = SuningApplication.getInstance().getApplicationContext();
    /**
     * 每页菜单选中标志线
     */
    private ImageView cursorImage;
    /**
     * 初始offset
     */
    private int offset;
    /**
     * 半屏宽度
     */
    private int halfWidth;
    /**
     * Full display width in pixels, read once in initCursor; halfWidth is derived from it and sets
     * how far the cursor slides per page.
     */
    private int screenWidth;
    /**
     * Index of the last selected page, starting at 0, read as the start point of the next cursor
     * slide.
     */
    private int currentPage;

    //---------选项卡----------------
    /**
     * 可用优惠券总数
     */
    private TextView usefulCouponTab;
    /**
     * 不可用优惠券总数
     */
    private TextView notUsefulCouponTab;

    //---------ViewPager--------------
    private ViewPager couponViewPager;
    /**
     * Holds the two inflated page layouts in tab order: usable coupons first, unusable second.
     * CouponPagerAdapter shares this list.
     */
    private List<View> pageViews;
    //---------可用优惠券列表--------------------
    private View useCouponLayout;
    private Button saveCouponButton;
    private RelativeLayout useCouponEmptyView;
    private Cart2GoodsListView useCouponList;

    /**
     * Filled by fillCouponLists with coupons whose usefulFlag is "1"; its size becomes the usable
     * tab count and decides whether the save button shows.
     */
    private List<CouponList> usefulCouponList = new ArrayList<>();
    /**
     * Coupons whose usefulFlag is "0"; coupons with any other flag value are left out of both
     * lists.
     */
    private List<CouponList> unusableCouponList = new ArrayList<>();
    /**
     * Numbers of coupons whose usedFlag is "1", either sent by the server or set from
     * couponNumbers, handed to usedCouponAdapter with the usable list.
     */
    private List<String> usedCouponNumbers = new ArrayList<>();
    private UsedCouponAdapter usedCouponAdapter;
    //----------不可用优惠券列表---------------------
    private View noUseCouponLayout;
    private RelativeLayout noUseCouponEmptyView;
    private Cart2GoodsListView noUseCouponList;

    /**
     * Starts as an empty model so fillCouponLists has an object to check; it is replaced by the
     * server reply of the list request.
     */
    private CouponModel couponModel = new CouponModel();

    private UseCouponAdapter useCouponAdapter;
    private NoUseCouponAdapter noUseCouponAdapter;

    private ShelvesCartService cartService;

    /**
     * Copy of the caller's "checkCouponList" extra; it stays empty when the extra is missing or
     * empty.
     */
    private ArrayList<String> checkedCouponList = new ArrayList<String>();
    /**
     * Rebuilt on each save: the formatted balances of the chosen coupons, sent back under the
     * "checkCouponList" extra.
     */
    private ArrayList<String> checkCouponList = new ArrayList<String>();
    /**
     * Numbers of the chosen coupons, filled in the same order as checkCouponList so both lists
     * line up by index.
     */
    private ArrayList<String> couponNoList = new ArrayList<String>();

    /**
     * Set from the "commdtyType" extra; it becomes null if the caller did not send that extra.
     */
    private String commodityType = "0";
    private String sourceSystemNo = "";//门店号
    /**
     * The three maps share the same keys, the weight-grade key of weighted cart lines: summed
     * weight, summed amount, and the first cart line seen for that key. They are filled only in
     * requestCoupons and reused by submitSaveCoupon.
     */
    private Map<String,Double> weightQtyMap = new HashMap<>();
    private Map<String,Double> weightAmountMap = new HashMap<>();
    private Map<String,ShelvesCart1Model> weightCartModelMap = new HashMap<>();

    /**
     * Coupon numbers sent by the caller; fillCouponLists marks any matching server coupon as
     * already chosen.
     */
    private String [] couponNumbers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The call order below matters: extras and cartService must be set before requestCoupons,
        // and initCursor runs before initViewPager so PageChangeListener sees the final offset and
        // halfWidth.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart2_coupon_list, true);

        readIntentExtras();
        initHeader();
        initViews();
        requestCoupons();
    }

    private void readIntentExtras() {
        // The list is copied into both checkedCouponList and checkCouponList, so the incoming
        // selection is in place before any save.
        ArrayList<String> extras = getIntent().getStringArrayListExtra("checkCouponList");//获取已经勾选的优惠券发券编码
        if (extras!=null && extras.size()>0) {
            checkedCouponList.clear();
            checkedCouponList.addAll(extras);
            checkCouponList.clear();
            checkCouponList.addAll(checkedCouponList);
        }
        commodityType = getIntent() == null ? "0" : getIntent().getStringExtra("commdtyType");
        sourceSystemNo = getIntent() == null ? "" : getIntent().getStringExtra("sourceSystemNo");
        if (getIntent()!=null) {
            couponNumbers =getIntent().getStringArrayExtra("couponNumbers");
        }
        // The shared cart service is the source of cart lines for both the list request and the
        // save request.
        cartService = SuningApplication.getInstance().getShelvesCartService();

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
     * 请求优惠券列表数据
     */
    private void requestCoupons() {
        // Cart lines are read when the request is built; an empty or null cart still sends a
        // request, with an empty commodity list.
        List<ShelvesCart1Model> models = cartService.getCartList();
        SuningApplication controller = SuningApplication.getInstance();
        CouponParamas paramas = new CouponParamas();
        paramas.setApp("android");
        paramas.setAppVersion(controller.getDeviceInfoService().versionName);//版本号
        paramas.setSourceSystemNo(sourceSystemNo);// 门店号
        List<CouponCmmdtysModel> couponCmmdtys = new ArrayList<>();
        if (models != null && models.size() > 0) {
            for (ShelvesCart1Model model : models) {
                // Weighted lines with the same weight-grade key are merged into one entry. For
                // example, two lines under one key with unit weight "0.5" and qty 3, then "0.25"
                // and qty 2, give a weight of 1.5 + 0.5 = 2.0.
                if (model.isWeightProduct()) {//称重生鲜商品
                    double weight = StringUtil.stringToDouble(model.getWeight(), 0.d);//单重
                    double count = model.getCmmdtyQty();//数量
                    double totalWeight = weight * count;
                    // The presence of a key in weightAmountMap stands for the presence of a key in
                    // weightQtyMap, because the else branch always puts both together.
                    if (weightAmountMap.containsKey(model.getWeightGradeKey())){
                        weightQtyMap.put(model.getWeightGradeKey(),
                                weightQtyMap.get(model.getWeightGradeKey())+Math.round(totalWeight * 1000d) / 1000d);
                        double singlePrice = model.getCmmdtyQty() * StringUtil.stringToDouble(StringUtil.formatPrice(model.getSalesPrice()), 0.00d);
                        // A line's amount is quantity times the formatted sales price, rounded to
                        // two decimals; ArithUtil.add then adds it to the running total.
                        weightAmountMap.put(model.getWeightGradeKey(),ArithUtil.add(weightAmountMap.get(model.getWeightGradeKey()),Math.round(singlePrice * 100d) / 100d));
                    }else {
                        // Only the first cart line seen for a key is kept; later lines with that
                        // key add to the totals but their other fields are ignored.
                        weightCartModelMap.put(model.getWeightGradeKey(),model);
                        weightQtyMap.put(model.getWeightGradeKey(), Math.round(totalWeight * 1000d) / 1000d);
                        double singlePrice = model.getCmmdtyQty() * StringUtil.stringToDouble(StringUtil.formatPrice(model.getSalesPrice()), 0.00d);
                        weightAmountMap.put(model.getWeightGradeKey(), Math.round(singlePrice * 100d) / 100d);
                    }
                } else {//普通商品
                    // Non-weighted lines are sent one entry per cart line, with quantity and code
                    // only, and are never merged.
                    CouponCmmdtysModel commdtysModel = new CouponCmmdtysModel();
                    commdtysModel.setCmmdtyQty(String.valueOf(model.getCmmdtyQty()));
                    commdtysModel.setCmmdtyCode(model.getCmmdtyCode());
                    couponCmmdtys.add(commdtysModel);
                }
            }

            // One request entry is built per weight-grade key, after all cart lines have been
            // summed, so each key carries its full totals.
            Iterator ite = weightQtyMap.keySet().iterator();
            while (ite.hasNext()){
                String weightGradeKey = (String) ite.next();
                ShelvesCart1Model cart1Model = weightCartModelMap.get(weightGradeKey);
                CouponCmmdtysModel mode = new CouponCmmdtysModel();
                if (cart1Model!=null){
                    mode.setIsWeightCmmdty(cart1Model.isWeightProduct()?"1":"0");
                    // Grade products also send grade code, grade name and mark; other weighted
                    // products send only code, total weight and total amount.
                    if (cart1Model.isGradeProduct()){
                        mode.setGradeParams(cart1Model.getCmmdtyCode(),
                                String.valueOf(weightQtyMap.get(weightGradeKey)),
                                String.valueOf(weightAmountMap.get(weightGradeKey)),
                                cart1Model.getGradeCode(),
                                cart1Model.getGradeName(),
                                cart1Model.getCmmdtyMark());
                    }else {
                        mode.setWeightParams(cart1Model.getCmmdtyCode(),String.valueOf(weightQtyMap.get(weightGradeKey))
                                ,String.valueOf(weightAmountMap.get(weightGradeKey)));
                    }
                }
                // The entry is added even if no cart line is stored for the key.
                couponCmmdtys.add(mode);
            }
        }
        paramas.setCmmdtys(couponCmmdtys);
        CouponListTask task = new CouponListTask();
        task.prepareParams(paramas);
        // Id 2 is how onNetResult tells this coupon-list reply apart from the save reply (id 4).
        task.setId(2);
        task.setOnResultListener(this);
        executeNetTask(task);
    }

    /**
     * 初始化指针刷新位置
     */
    public void initCursor() {
        cursorImage = (ImageView) findViewById(R.id.cursor_imag);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        halfWidth = screenWidth / 2;
        // halfWidth is exactly screenWidth / 2, so offset always comes out as 0 and the cursor
        // starts at the left edge.
        offset = (screenWidth / 2 - halfWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        cursorImage.setImageMatrix(matrix);
    }

    public void initTabs() {
        usefulCouponTab = (TextView) findViewById(R.id.blog_huati);
        notUsefulCouponTab = (TextView) findViewById(R.id.blog_all);
        // Each tab listener carries its own page index; a tap only changes the ViewPager page, and
        // PageChangeListener then moves the cursor and recolors the tabs.
        usefulCouponTab.setOnClickListener(new TabClickListener(0));
        notUsefulCouponTab.setOnClickListener(new TabClickListener(1));
    }

    public class TabClickListener implements View.OnClickListener {
        private int index = 0;

        public TabClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            couponViewPager.setCurrentItem(index);
        }
    }

    public void initViewPager() {
        couponViewPager = (ViewPager) findViewById(R.id.coupon_viewpager);
        pageViews = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        // The two layouts are inflated once and reused as the two pages for the whole life of the
        // activity.
        useCouponLayout = inflater.inflate(R.layout.view_layout1, null);
        noUseCouponLayout = inflater.inflate(R.layout.view_layout2, null);
        saveCouponButton = (Button) useCouponLayout.findViewById(R.id.save_coupon);
        saveCouponButton.setOnClickListener(this);
        useCouponEmptyView = (RelativeLayout) useCouponLayout.findViewById(R.id.no_result_view1);
        noUseCouponEmptyView = (RelativeLayout) noUseCouponLayout.findViewById(R.id.no_result_view2);

        // Both empty views start hidden; updateTabTitles shows them once the list reply has
        // arrived.
        useCouponEmptyView.setVisibility(View.GONE);
        noUseCouponEmptyView.setVisibility(View.GONE);

        useCouponList = (Cart2GoodsListView) useCouponLayout.findViewById(R.id.use_coupon_list);
        noUseCouponList = (Cart2GoodsListView) noUseCouponLayout.findViewById(R.id.no_use_coupon_list);

        useCouponAdapter = new UseCouponAdapter(context, inflater);
        usedCouponAdapter = new UsedCouponAdapter(context);
        noUseCouponAdapter = new NoUseCouponAdapter(context, inflater);

        // The usable page is bound to usedCouponAdapter, the adapter that fillCouponLists fills
        // and the save flow reads from.
        useCouponList.setAdapter(usedCouponAdapter);
        noUseCouponList.setAdapter(noUseCouponAdapter);

        usedCouponAdapter.notifyDataSetChanged();
        noUseCouponAdapter.notifyDataSetChanged();

        pageViews.add(useCouponLayout);
        pageViews.add(noUseCouponLayout);
        couponViewPager.setAdapter(new CouponPagerAdapter(pageViews));
        couponViewPager.setCurrentItem(0);
        couponViewPager.addOnPageChangeListener(new PageChangeListener());
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        super.onNetResult(task, result);
        // The base class handles the result first; a null task or result is ignored after that.
        if (task == null || result == null) {
            return;
        }
        switch (task.getId()) {
            case 2:

                // updateTabTitles runs whether or not the request succeeded, so a failed request
                // shows zero counts and the empty views.
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        couponModel = (CouponModel) result.getData();
                        fillCouponLists();
                    }
                }
                updateTabTitles();
                break;
            case 4: {
                if (result.isSuccess() && result.getData() != null) {
                    SaveCouponModel couponModel = (SaveCouponModel) result.getData();
                    if (couponModel!=null && couponModel.getData()!=null){
                        if (couponModel.getData().getHeaderInfo()!=null && couponModel.getData().getHeaderInfo().getSucceedCouponUsingDetailDtoList()!=null
                                && couponModel.getData().getHeaderInfo().getSucceedCouponUsingDetailDtoList().size()>0 ){
                            List<CouponUsingDetailModel> models = couponModel.getData().getHeaderInfo().getSucceedCouponUsingDetailDtoList();
                            // New lists are made for the result, so the extras hold only coupons
                            // the server confirmed, not the local choice.
                            checkCouponList = new ArrayList<>();
                            couponNoList =  new ArrayList<>();
                            double allUseAmt = 0.00;//已用券的总金额
                            for (CouponUsingDetailModel detailModel : models){
                                checkCouponList.add(StringUtil.formatPrice2(detailModel.getBalance()));
                                couponNoList.add(detailModel.getCouponNumber());//利用成功的券才回传
                                // allUseAmt sums the used amounts of the confirmed coupons, e.g.
                                // "5" and "3.5" give 8.5.
                                allUseAmt = ArithUtil.add(allUseAmt, StringUtils.parseDoubleByString(detailModel.getUsedAmount()));
                            }
                            Intent intent = new Intent();
                            intent.putStringArrayListExtra("checkCouponList", checkCouponList);
                            intent.putStringArrayListExtra("couponNoList", couponNoList);
                            intent.putExtra("sourceSystemNo", sourceSystemNo);
                            intent.putExtra("allUseAmt",allUseAmt);
                            setResult(RESULT_OK,intent);
                            finish();
                        }else if(couponModel.getData().getErrorInfos()!=null && couponModel.getData().getErrorInfos().size()>0){
                            // Only the first error is shown; if it has no message, the generic
                            // save-failed text is used.
                            ErrorInfos info = couponModel.getData().getErrorInfos().get(0);
                            String errorMessage = info.getErrorMessage();
                            if (TextUtils.isEmpty(errorMessage)){
                                ToastUtil.showMessage(context.getResources().getString(R.string.save_coupon_failed));
                            }else {
                                ToastUtil.showMessage(errorMessage);
                            }
                        }else {//没有数据，刷新
                            // A reply with neither confirmed coupons nor errors is taken as no
                            // coupon applied: the result carries null lists, no allUseAmt, and the
                            // screen closes.
                            Intent intent = new Intent();
                            intent.putStringArrayListExtra("checkCouponList", null);
                            intent.putStringArrayListExtra("couponNoList", null);
                            intent.putExtra("sourceSystemNo", sourceSystemNo);
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                    }
                }else {
                    ToastUtil.showMessage(context.getResources().getString(R.string.save_coupon_failed));
                }
                break;
            }
        }
    }

    /**
     * Results of this screen's tasks are handled in onNetResult; this callback does nothing.
     */
    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {

    }

    private void fillCouponLists() {
        if (null != couponModel && null != couponModel.getData()) {
            // The store number from the server replaces the caller's value and is the one sent
            // with the later save request.
            sourceSystemNo = couponModel.getData().getSourceSystemNo();
            List<CouponList> couponLists = couponModel.getData().getCouponList();
            if (couponLists != null && couponLists.size() > 0) {
                 // Each caller coupon number is compared with each server coupon; a match sets
                 // usedFlag to "1", so it is counted in usedCouponNumbers below.
                 if (couponNumbers!=null && couponNumbers.length>0) {
                     for (int i = 0; i < couponNumbers.length; i++) {
                         for (int j = 0; j < couponLists.size(); j++) {
                             if (couponNumbers[i].equals(couponLists.get(j).getCouponNumber())){
                                 couponLists.get(j).setUsedFlag("1");//使用过的优惠券设置为已选择
                             }
                         }
                     }
                 }
                for (int i = 0; i < couponLists.size(); i++) {
                    CouponList couponList = couponLists.get(i);
                    if ("1".equals(couponList.getUsefulFlag())) {
                        usefulCouponList.add(couponList);//可用
                    } else if ("0".equals(couponList.getUsefulFlag())) {
                        unusableCouponList.add(couponList);//不可用
                    }
                    if ("1".equals(couponList.getUsedFlag())) {//已选择
                        usedCouponNumbers.add(couponList.getCouponNumber());
                    }
                }
                // The null middle argument and the chosen numbers are passed as they are to the
                // adapter.
                usedCouponAdapter.updateData(usefulCouponList, null, usedCouponNumbers);
                noUseCouponAdapter.setCouponList(unusableCouponList);
            }
        }
    }

    /**
     * Counts are put into the tab label strings, e.g. a format like "Usable (%s)" with 3 coupons
     * becomes "Usable (3)".
     */
    private void updateTabTitles() {
        //可用优惠券标签设置
        usefulCouponTab.setText(String.format(context.getString(R.string.useful_coupon), String.valueOf(usefulCouponList.size())));
        //不可用优惠券标签设置
        notUsefulCouponTab.setText(String.format(context.getString(R.string.not_useful_coupon), String.valueOf(unusableCouponList.size())));
        // With no usable coupons the save button is hidden, so no save request can be sent from an
        // empty page.
        if (usefulCouponList.size()==0){
            useCouponEmptyView.setVisibility(View.VISIBLE);
            saveCouponButton.setVisibility(View.GONE);
        }else {
            useCouponEmptyView.setVisibility(View.GONE);
            saveCouponButton.setVisibility(View.VISIBLE);
        }
        // The unusable empty view is only ever turned on here; it starts hidden from
        // initViewPager.
        if (unusableCouponList.size()==0){
            noUseCouponEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The activity listens only to saveCouponButton, so any click that reaches here means
        // save.
        onSaveCouponClick();
    }

    /**
     * 分页切换监听
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Fields are set when initViewPager creates the listener, after initCursor. Since offset
         * is 0, one equals halfWidth; on a 1080-pixel screen the cursor slides 540 pixels per
         * page.
         */
        int one = offset * 2 + halfWidth;// 页卡1 -> 页卡2 偏移量

        int two = one * 2;// 页卡1 -> 页卡3 偏移量

        @Override
        public void onPageSelected(int position) {
            // The animation starts from the old page's position, so currentPage is updated only
            // after the animation is built; going from page 0 to 1 slides from x=0 to x=one.
            Animation animation = new TranslateAnimation(one * currentPage, one * position, 0, 0);
            currentPage = position;
            // setFillAfter keeps the cursor at the end position after the animation, since its
            // real layout position never changes.
            animation.setFillAfter(true);
            animation.setDuration(300);
            cursorImage.startAnimation(animation);
            switch (position) {
                case 0:
                    // The selected tab gets the highlight color and the other tab the plain gray
                    // color.
                    usefulCouponTab.setTextColor(context.getResources().getColor(R.color.pub_color_FF782D));
                    notUsefulCouponTab.setTextColor(context.getResources().getColor(R.color.pub_color_666666));

                    break;
                case 1:
                    notUsefulCouponTab.setTextColor(context.getResources().getColor(R.color.pub_color_FF782D));
                    usefulCouponTab.setTextColor(context.getResources().getColor(R.color.pub_color_666666));
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * viewpager适配器
     */
    public class CouponPagerAdapter extends PagerAdapter {
        private List<View> mListViews;

        public CouponPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;//构造方法，参数是我们的页卡
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are matched by identity, because instantiateItem returns the page view itself
            // as its key.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mListViews.get(position));//删除页卡
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same stored view is added back each time a page is built; destroyItem removes it
            // from the container without destroying it.
            container.addView(mListViews.get(position), 0);// 添加页卡
            return mListViews.get(position);
        }
    }

    private void onSaveCouponClick() {
        statisticsOnClick(EventCodes.useNow);
        // Both result lists are cleared before each save, so a new tap never carries over an
        // earlier selection.
        checkCouponList.clear();
        couponNoList.clear();
        List<CouponList> couponLists = usedCouponAdapter.getCouponList();
        // With no usable coupons the save returns here and sends no request.
        if (couponLists == null || couponLists.isEmpty()) {
            return;
        }
        collectCheckedCoupons(couponLists);
        submitSaveCoupon();
    }

    private void collectCheckedCoupons(List<CouponList> couponLists) {
        Map<String, CouponList> selectedCoupons = usedCouponAdapter.getmSelectedCoupons();
        // Coupons are collected in list order, not selection order, and only those whose number is
        // a key in the adapter's selection map. With nothing selected the lists stay empty and the
        // save request still goes out.
        if (selectedCoupons.size() > 0) {//有选中
            for (int i = 0; i < couponLists.size(); i++) {
                CouponList couponList = selectedCoupons.get(couponLists.get(i).getCouponNumber());
                if (couponList != null) {
                    checkCouponList.add(StringUtil.formatPrice2(couponLists.get(i).getBalance()));
                    couponNoList.add(couponLists.get(i).getCouponNumber());
                }
            }
        }
    }

    private void submitSaveCoupon() {
        // The cart is read again here, while the weighted totals come from the maps filled in
        // requestCoupons.
        List<ShelvesCart1Model> models = cartService.getCartList();
        SaveCouponParams params = new SaveCouponParams();
        params.setRequestParam(couponNoList,models,weightQtyMap,weightAmountMap,weightCartModelMap);
        SaveCouponTask task = new SaveCouponTask();
        // Uses the store number taken from the list reply, if one arrived.
        task.prepareParams(params,sourceSystemNo);
        task.setId(4);
        task.setOnResultListener(this);
        executeNetTask(task);
    }

    @Override
    public String getPagerStatistics() {
        // The statistics page name is a string resource formatted with the store code.
        return getString(R.string.page_shopcart2_coupons_statistic, getStatisticsStoreCode());
    }
}
