package com.mivaro.mobile.msd.commodity;

import static com.mivaro.mobile.msd.Screens.findText;
import static com.mivaro.mobile.msd.Screens.intent;
import static com.mivaro.mobile.msd.Screens.row;
import static com.mivaro.mobile.msd.Screens.settle;
import static com.mivaro.mobile.msd.Screens.signIn;
import static com.mivaro.mobile.msd.Screens.waitRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.RealTabHost;
import com.mivaro.mobile.msd.Screens;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.member.info.model.SwitchInfo;
import com.mivaro.mobile.msd.member.info.model.SwitchList;
import com.mivaro.mobile.msd.common.model.ProductInfo;
import com.mivaro.mobile.msd.commodity.detail.adapter.GoodsCouponAdapter;
import com.mivaro.mobile.msd.commodity.detail.model.BonusInfo;
import com.mivaro.mobile.msd.commodity.detail.model.CenterGoodsInfo;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.detail.parser.GoodsDetailHolder;
import com.mivaro.mobile.msd.commodity.detail.promotion.DjhCountdownPresenter;
import com.mivaro.mobile.msd.commodity.detail.ui.CenterCommodityDetailView;
import com.mivaro.mobile.msd.commodity.detail.ui.GoodsDetailActivity;
import com.mivaro.mobile.msd.commodity.sxslist.constants.SxsValues;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSScanCodelModel;
import com.mivaro.mobile.msd.commodity.sxslist.task.ScanCodeTask;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;

import standin.StandInServer;

/**
 * The goods screens of part msd-commodity with the Application of the manifest and the server
 * stand-in (data.json's goods), opened by the intents that the app's navigators build.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CommodityScreensTest {

    static final String MILK = "纯牛奶 250ml*12";
    /** The activity that start opened last. */
    public static Activity started;

    @Before
    public void device() throws Exception {
        // a frame each 16 ms of the test's clock: the statistics' frame counter draws endlessly,
        // and with Robolectric's default each frame moves the clock on itself, never idle
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        StandInServer.start();
    }

    /** Goods detail, as the navigator opens it with the short goods code: name and price. */
    @Test
    public void goodsDetailShowsNameAndPrice() throws Exception {
        Intent intent = intent("com.mivaro.mobile.msd.commodity.detail.ui.GoodsDetailActivity");
        intent.putExtra("productCode", "100000001");
        intent.putExtra("shopCode", "0000000000");
        View root = start(intent);
        assertNotNull("no name", findText(root, MILK));
        assertNotNull("no price", findText(root, "39.9"));
        assertNotNull("not on sale", findText(root, "加入购物车"));
    }

    /** A big-sale centre goods (4-1) that comes without its sale info: the detail shows it not on sale. */
    @Test
    public void bigSaleGoodsWithoutSaleInfoIsNotOnSale() throws Exception {
        Intent intent = intent("com.mivaro.mobile.msd.commodity.detail.ui.GoodsDetailActivity");
        intent.putExtra("productCode", "100000001");
        intent.putExtra("shopCode", "0000000000");
        start(intent);
        GoodsDetailActivity detail = (GoodsDetailActivity) started;
        GoodsDetailHolder views = new GoodsDetailHolder(detail);
        new CenterCommodityDetailView(detail, views);
        CommodityInfoSet goods = new CommodityInfoSet();
        goods.mProductInfo = detail.commodityInfoSet.mProductInfo;
        goods.mProductInfo.setBasicSalePoint("");
        goods.mCenterProductInfo = new CenterGoodsInfo();
        goods.mCenterProductInfo.priceType = "4-1";
        new DjhCountdownPresenter(detail, views, null).bindCommodityInfo(goods);
        assertEquals("暂不销售", views.addCartButton.getText().toString());
    }

    /** The goods detail's 联系门店 opens the chat (the plug-in's stand-in) about the goods. */
    @Test
    public void goodsDetailChatShowsTheGoods() throws Exception {
        new IntentNavigator(RuntimeEnvironment.getApplication()).gotoGoodsDetailDefaultShop("100000001");
        View root = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Screens.tap(root.findViewById(root.getResources().getIdentifier("tv_store_phone", "id", root.getContext().getPackageName())));
        View chat = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("ChatActivity", started.getClass().getSimpleName());
        assertNotNull("no name", findText(chat, MILK));
        assertNotNull("no price", findText(chat, "39.90"));
    }

    /**
     * With the server's coupon switch open, the goods detail shows the store's coupons of the
     * goods in its coupon row, and a tap on the row lists them in the detail's popup dialog.
     */
    @Test
    public void goodsDetailCouponRowOpensTheCoupons() throws Exception {
        SwitchInfo coupons = new SwitchInfo();
        coupons.setSwitchName("ProductDetailCouponSwitch");
        coupons.setIsOpen("1");
        SwitchList switches = new SwitchList();
        switches.setSwitchList(new java.util.ArrayList<>(java.util.Collections.singletonList(coupons)));
        SuningApplication.getInstance().getSwitchService().saveSwitchList(switches);
        Intent intent = intent("com.mivaro.mobile.msd.commodity.detail.ui.GoodsDetailActivity");
        intent.putExtra("productCode", "100000001");
        intent.putExtra("shopCode", "0000000000");
        View root = start(intent);
        assertNotNull("no coupon", findText(root, "满49元可用"));
        Screens.tap(root.findViewById(root.getResources().getIdentifier("rl_return_ticket", "id", root.getContext().getPackageName())));
        settle(1);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("CommodityPopupDialog", dialog.getClass().getSimpleName());
        assertTrue(dialog.isShowing());
        assertNotNull("no coupon in the dialog", row(dialog.getWindow().getDecorView(), "满49元可用"));
    }

    /**
     * A place whose store is of type "3", handed over by a web page through the app's bridge
     * (WebViewBridgePlugin -> changePoiFromJson), turns the home's tabs into the store's four:
     * its category tab lists the store's categories, then the cart and the member's page.
     */
    @Test
    @Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
    public void typeThreeStoreHasItsOwnTabs() throws Exception {
        System.setProperty("stub.location", "32.0420,118.7850");
        System.setProperty("stub.location.city", "南京市");
        System.setProperty("stub.location.cityCode", "315");
        signIn();
        Intent launcher = intent("com.mivaro.mobile.msd.base.splash.ui.InitialActivity");
        launcher.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        start(launcher);
        View root = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        if (started.getClass().getSimpleName().equals("GuideActivity")) {
            Screens.tap(root.findViewById(root.getResources().getIdentifier("btn_pass", "id", root.getContext().getPackageName())));
            root = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
        SuningApplication.getInstance().getPoiService().changePoiFromJson("{\"poiId\":\"880002\",\"poiName\":\"金陵大厦\","
                + "\"address\":\"汉中路8号\",\"storeStatus\":\"Y\",\"storeCode\":\"7101\",\"storeName\":\"南京新街口店\","
                + "\"storeLocation\":\"7101\",\"mdmCityCode\":\"1000173\",\"lesCityCode\":\"025\",\"cityName\":\"南京市\","
                + "\"storeMold\":\"3\"}");
        settle(3);
        android.widget.TabWidget tabs = root.findViewById(android.R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        Screens.tap(tabs.getChildTabViewAt(1));
        settle(3);
        assertNotNull("no categories", findText(root, "零食"));
        Screens.tap(tabs.getChildTabViewAt(2));
        settle(3);
        assertNotNull("no cart", findText(root, "小店(0)"));
        Screens.tap(tabs.getChildTabViewAt(3));
        settle(3);
        assertNotNull("no member", findText(root, "小明"));
    }

    /** The store's goods detail of the fresh-food shop. */
    @Test
    public void storeGoodsDetailShowsName() throws Exception {
        Intent intent = intent("com.mivaro.mobile.msd.commodity.sxsdetail.ui.GoodsSXSDetailActivity");
        intent.putExtra("productCode", "000000000100000003");
        intent.putExtra("shopCode", "0000000000");
        assertNotNull("no name", findText(start(intent), "红富士苹果"));
    }

    /** A category's goods (the category page's third level): the dairy goods. */
    @Test
    public void categoryListsItsGoods() throws Exception {
        Intent intent = intent("com.mivaro.mobile.msd.commodity.sxslist.ui.SXSCategorySearchResultActivity");
        intent.putExtra("catalogCode", "1010101");
        assertNotNull("no goods of the category", waitRow(start(intent), "酸牛奶"));
    }

    /** Search by a keyword: the goods whose name holds it, as a row that opens their detail. */
    @Test
    public void searchListsMatchingGoods() throws Exception {
        Intent intent = intent("com.mivaro.mobile.msd.commodity.sxslist.ui.SXSSearchListActivity");
        intent.putExtra("keyword", "苹果");
        View root = start(intent);
        assertNotNull("no apple", waitRow(root, "红富士苹果"));
        Screens.tapRow(root, "红富士苹果");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.mivaro.mobile.msd.commodity.detail.ui.GoodsDetailActivity", next.getComponent().getClassName());
        assertEquals("000000000100000003", next.getStringExtra("productCode"));
    }

    /** A scanned bar code: the scan task's goods in the scan-code list the router opens. */
    @Test
    public void scanCodeListShowsTheGoods() throws Exception {
        AtomicReference<SuningNetResult> answer = new AtomicReference<>();
        ScanCodeTask task = new ScanCodeTask();
        task.setBarCode("6901234560011");
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> t, SuningNetResult result) {
                answer.set(result);
            }
        });
        task.execute();
        long end = System.currentTimeMillis() + 10000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            settle(0.2);
        }
        new IntentNavigator(RuntimeEnvironment.getApplication())
                .gotoScanCodeGoods((SXSScanCodelModel) answer.get().getData(), "6901234560011");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no goods", row(start(next), MILK));
    }

    /** The search box shows its clear icon while it holds text, and drops it once the text is deleted. */
    @Test
    public void goSearchBoxDropsTheClearIconWhenEmptied() throws Exception {
        new IntentNavigator(RuntimeEnvironment.getApplication()).gotoGoSearchFrom(SxsValues.primaryCodes[0],
                SxsValues.primaryCodes[1], SxsValues.secondaryCodes[1], null);
        start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        android.widget.EditText box = (android.widget.EditText) Screens.view(started, "search_view");
        box.setText("苹果");
        assertNotNull("no clear icon", box.getCompoundDrawables()[2]);
        box.setText("");
        assertNull("a clear icon on the empty box", box.getCompoundDrawables()[2]);
    }

    /** Limited offers: the running activity and its goods. */
    @Test
    public void limitedOffersListTheGoods() throws Exception {
        View root = start(intent("com.mivaro.mobile.msd.commodity.limit.ui.LimitActivity"));
        assertNotNull("no goods on offer", row(root, MILK));
    }

    /** A page whose countdown ends reloads the offers on new pages, not on the ended ones. */
    @Test
    public void limitedOffersReloadOnNewPages() throws Exception {
        View root = start(intent("com.mivaro.mobile.msd.commodity.limit.ui.LimitActivity"));
        assertNotNull("no goods on offer", row(root, MILK));
        android.support.v4.app.Fragment ended = ((android.support.v4.app.FragmentActivity) started).getSupportFragmentManager().getFragments().get(0);
        ((com.mivaro.mobile.msd.commodity.limit.callback.LimitCallback) started).onComplete();
        settle(3);
        assertNotNull("no goods after the reload", waitRow(root, MILK));
        assertTrue("the ended page stays", !ended.isAdded());
    }

    /** The member's review centre: the delivered order that waits for its review, and the courier's tab. */
    @Test
    public void reviewCentreListsTheOrderToReview() throws Exception {
        signIn();
        View root = start(intent("com.mivaro.mobile.msd.commodity.evaluate.ui.WaitEvaluateListActivity"));
        assertNotNull("no order to review", waitRow(root, "9000000001"));
    }

    /** Signed out, the review centre asks for sign-in; the unread-flag answer no longer reaches tabs not made yet. */
    @Test
    public void reviewCentreSignedOutAsksForSignIn() throws Exception {
        start(intent("com.mivaro.mobile.msd.commodity.evaluate.ui.WaitEvaluateListActivity"));
        settle(2);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no sign-in", next);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().contains("Login"));
    }

    /**
     * The goods' reviews with their counts, opened with the goods (productBean); a tap on a review's
     * picture opens the picture viewer with the review's objects, as the review list does.
     */
    @Test
    public void reviewPagesShowTheReviewAndItsPicture() throws Exception {
        Intent intent = intent("com.mivaro.mobile.msd.commodity.evaluate.ui.EvaluatePagerViewActivity");
        intent.putExtra("productBean", new ProductInfo("000000000100000001", MILK, "250ml*12", "39.90", "", "", ""));
        View root = start(intent);
        Object[] review = waitRow(root, "牛奶很新鲜");
        assertNotNull("no review", review);
        android.widget.GridView pictures = (android.widget.GridView) ((View) review[0]).findViewById(
                root.getResources().getIdentifier("gridView", "id", root.getContext().getPackageName()));
        assertEquals(1, pictures.getAdapter().getCount());
        pictures.performItemClick(null, 0, 0);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no picture viewer", next);
        View viewer = start(next);
        assertNotNull("no reviewer", findText(viewer, "小红"));
        assertNotNull("no review text", findText(viewer, "牛奶很新鲜"));
        // the tabs show their labels and counts, and a finger can tap them
        Screens.tap(root.findViewById(root.getResources().getIdentifier("pagetitle_pic_ll", "id", root.getContext().getPackageName())));
    }

    /** The reviews opened without the goods keep only their header, as onCreate means, and don't crash. */
    @Test
    public void reviewPagesWithoutGoodsShowTheHeader() throws Exception {
        View root = start(intent("com.mivaro.mobile.msd.commodity.evaluate.ui.EvaluatePagerViewActivity"));
        assertNotNull("no title", findText(root, "商品评价"));
    }

    /**
     * The category tab of a main screen opened again within half an hour of the last catalog
     * answer (the app's catalog cache): it lists the categories and their goods, as the first did.
     */
    @Test
    @Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
    public void categoryTabFromTheCacheListsTheGoods() throws Exception {
        System.setProperty("stub.location", "32.0420,118.7850");
        System.setProperty("stub.location.city", "南京市");
        System.setProperty("stub.location.cityCode", "315");
        Intent launcher = intent("com.mivaro.mobile.msd.base.splash.ui.InitialActivity");
        launcher.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        start(launcher);
        View root = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        if (started.getClass().getSimpleName().equals("GuideActivity")) {
            Screens.tap(root.findViewById(root.getResources().getIdentifier("btn_pass", "id", root.getContext().getPackageName())));
            root = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
        Screens.tap(((android.widget.TabWidget) root.findViewById(android.R.id.tabs)).getChildTabViewAt(2));
        assertNotNull("no goods on the first start", waitRow(root, MILK));
        started.finish();
        root = start(intent("com.mivaro.mobile.msd.base.entrance.ui.MainActivity"));
        Screens.tap(((android.widget.TabWidget) root.findViewById(android.R.id.tabs)).getChildTabViewAt(2));
        settle(3);
        assertNotNull("no categories from the cache", row(root, "零食"));
        assertNotNull("no goods from the cache", waitRow(root, MILK));
    }

    /** The goods detail's coupon list: a row reused for a coupon without a value drops the last coupon's price. */
    @Test
    public void couponRowWithoutValueShowsNoPrice() throws Exception {
        SwitchInfo coupons = new SwitchInfo();
        coupons.setSwitchName("ProductDetailCouponSwitch");
        coupons.setIsOpen("1");
        SwitchList switches = new SwitchList();
        switches.setSwitchList(new java.util.ArrayList<>(java.util.Collections.singletonList(coupons)));
        SuningApplication.getInstance().getSwitchService().saveSwitchList(switches);
        Intent intent = intent("com.mivaro.mobile.msd.commodity.detail.ui.GoodsDetailActivity");
        intent.putExtra("productCode", "100000001");
        intent.putExtra("shopCode", "0000000000");
        View root = start(intent);
        Screens.tap(root.findViewById(root.getResources().getIdentifier("rl_return_ticket", "id", root.getContext().getPackageName())));
        settle(1);
        View popup = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        android.widget.ListView list = popup.findViewById(root.getResources().getIdentifier("lv_goods_coupon", "id", root.getContext().getPackageName()));
        GoodsCouponAdapter adapter = (GoodsCouponAdapter) list.getAdapter();
        BonusInfo noValue = new BonusInfo();
        noValue.setCouponValue("");
        noValue.setCouponPromotionLabel("满99元可用");
        adapter.setData(new java.util.ArrayList<>(java.util.Arrays.asList((BonusInfo) adapter.getItem(0), noValue)));
        View row = adapter.getView(0, null, list);
        android.widget.TextView price = row.findViewById(root.getResources().getIdentifier("tv_coupon_fee_price", "id", root.getContext().getPackageName()));
        assertTrue("no price on the first coupon", price.getText().length() > 0);
        adapter.getView(1, row, list);
        assertEquals("", price.getText().toString());
    }

    /** The review centre's courier tab lists the courier that waits for a review. */
    @Test
    public void reviewCentreCourierTabListsTheCourier() throws Exception {
        signIn();
        View root = start(intent("com.mivaro.mobile.msd.commodity.evaluate.ui.WaitEvaluateListActivity"));
        assertNotNull("no order to review", waitRow(root, "9000000001"));
        Screens.tap(root.findViewById(root.getResources().getIdentifier("courierTv", "id", root.getContext().getPackageName())));
        assertNotNull("no courier", waitRow(root, "3 金牌骑手"));
    }

    @SuppressWarnings("unchecked")
    public static View start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        started = activity;
        settle(3);
        return activity.getWindow().getDecorView();
    }

    /** The search list drops a goods row that its goods adapter reports removed, through the list's header wrapper. */
    @Test
    public void searchListDropsARemovedRow() throws Exception {
        Intent intent = intent("com.mivaro.mobile.msd.commodity.sxslist.ui.SXSSearchListActivity");
        intent.putExtra("keyword", "苹果");
        View root = start(intent);
        Object[] row = waitRow(root, "红富士苹果");
        assertNotNull("no apple", row);
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) row[1];
        com.mivaro.mobile.msd.commodity.sxslist.view.customrecycelview.HeaderFooterAdapter<?> wrapped =
                (com.mivaro.mobile.msd.commodity.sxslist.view.customrecycelview.HeaderFooterAdapter<?>)
                        ((com.mivaro.mobile.msd.commodity.sxslist.view.customrecycelview.SXSWrapRecyclerView) list).getInnerAdapter();
        com.mivaro.mobile.msd.commodity.sxslist.adapter.SxsProductAdapter goods =
                (com.mivaro.mobile.msd.commodity.sxslist.adapter.SxsProductAdapter) wrapped.getInnerAdapter();
        int position = 0;
        while (!goods.getProductList().get(position).getCmmdtyName().contains("红富士苹果")) {
            position++;
        }
        goods.getProductList().remove(position);
        goods.notifyItemRemoved(position);
        settle(1);
        assertNull("the removed apple stays", row(root, "红富士苹果"));
    }

    /**
     * The category tab's goods a row a page (the first page's list settles and loads the second):
     * the end of the list, reached twice while the third page loads, asks for it once, so the
     * three dairy goods are listed once each.
     */
    @Test
    @Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
    public void categoryNextPageLoadsOnce() throws Exception {
        System.setProperty("stub.location", "32.0420,118.7850");
        Intent launcher = intent("com.mivaro.mobile.msd.base.splash.ui.InitialActivity");
        start(launcher.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        View root = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        if (started.getClass().getSimpleName().equals("GuideActivity")) {
            Screens.tap(root.findViewById(root.getResources().getIdentifier("btn_pass", "id", root.getContext().getPackageName())));
            root = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
        Screens.tap(((android.widget.TabWidget) root.findViewById(android.R.id.tabs)).getChildTabViewAt(2));
        settle(3);
        assertNotNull("no goods", waitRow(root, MILK));
        Object page = ((android.support.v4.app.FragmentActivity) started).getSupportFragmentManager().findFragmentByTag("Category");
        java.lang.reflect.Field params = page.getClass().getDeclaredField("searchParams");
        params.setAccessible(true);
        ((com.mivaro.mobile.msd.commodity.sxslist.model.SXSSearchParamManager) params.get(page)).setPageSize("1");
        Screens.tapRow(root, "全部");
        settle(3);
        java.lang.reflect.Method more = page.getClass().getDeclaredMethod("checkLoadMore", int.class, int.class, int.class);
        more.setAccessible(true);
        more.invoke(page, 0, 1, 0);
        more.invoke(page, 0, 1, 0);
        settle(3);
        java.lang.reflect.Field goods = page.getClass().getDeclaredField("productAdapter");
        goods.setAccessible(true);
        assertEquals("the dairy goods, each once", 3,
                ((com.mivaro.mobile.msd.commodity.category.adapter.ProductListAdapter) goods.get(page)).getData().size());
    }
}
