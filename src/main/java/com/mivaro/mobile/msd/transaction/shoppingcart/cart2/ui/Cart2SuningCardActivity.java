/*
 * Shows the cart's cards on two swipeable pages, usable and unusable, lets the user tick usable
 * cards, and reports the outcome back to the calling screen. onCreate reads the cart number, the
 * pick-up flag and the card numbers already chosen from the intent, builds both pages inside a
 * ViewPager, wires the tab and button clicks, then sends the card-list request. Both network
 * replies come back through onNetResult, which routes them by task id. The list reply fills the
 * two adapters and pre-ticks cards already chosen; the use reply returns amounts and card numbers
 * with RESULT_OK and finishes. Tab clicks only move the pager, and the tab styling follows from
 * the page-change listener.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter.Cart2NoUseCardAdapter;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter.Cart2UseCardAdapter;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.Cart2GoodsListView;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2UsedAmountModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2UsedAmountResult;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.NoUseableCardModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCardListData;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCardListResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.UseableCardModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.UsedCards;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.UsedCardsModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request.CardListRequest;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request.CheckCardTask;

import java.util.ArrayList;
import java.util.List;

public class Cart2SuningCardActivity extends SuningActivity {

    /**
     * Holder for the views looked up in initViews and initPages; it is null until initViews runs.
     */
    private CardViews views;

    /**
     * 全局context
     */
    private Context context;

    private Cart2UseCardAdapter useCardAdapter;

    private Cart2NoUseCardAdapter noUseCardAdapter;

    /**
     * 卡号数组
     */
    private ArrayList<String> cardNoList = new ArrayList<String>();

    private LayoutInflater inflater;

    /**
     * The cart number and the pick-up flag below come from the intent and are only forwarded as
     * parameters of the use-card request.
     */
    private String cart2No;

    private String isPickUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart2_suning_card, true);
        // initData must run first because it sets context and inflater, which initPages needs to
        // inflate the pages and build the adapters.
        initData();
        initViews();
        bindListeners();
        // The request goes last so the adapters and empty-state views exist when its reply arrives
        // in onNetResult.
        requestCardList();
    }

    private void initData() {
        if (getIntent() != null) {
            cardNoList = getIntent().getStringArrayListExtra("CARD_NO_LIST");
            cart2No = getIntent().getStringExtra("cart2No");
            isPickUp = getIntent().getStringExtra("isPickUp");
        }
        context = this;
        inflater = LayoutInflater.from(this);
        setHeaderTitle(R.string.suning_card_text);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
    }

    private void initViews() {
        views = new CardViews();

        views.usefulCardTab = (TextView) findViewById(R.id.tv_useful_card);

        views.unusefulCardTab = (TextView) findViewById(R.id.tv_un_useful_card);

        views.usefulCursor = (ImageView) findViewById(R.id.iv_useful_cursor);

        views.unusefulCursor = (ImageView) findViewById(R.id.iv_un_useful_cursor);

        views.cardPager = (ViewPager) findViewById(R.id.vp_card_pager);

        initPages();

        initViewPager();
    }

    private void initPages() {
        // Pages are inflated without a parent; CardPagerAdapter attaches them to the pager later.
        views.usefulPage = inflater.inflate(R.layout.item_useful_card_layout, null);

        views.unusefulPage = inflater.inflate(R.layout.item_no_useful_card_layout, null);

        views.useListView = (Cart2GoodsListView) views.usefulPage.findViewById(R.id.cgv_use_list);

        views.noUseListView = (Cart2GoodsListView) views.unusefulPage.findViewById(R.id.cgv_no_use_list);

        views.useNoResultView = (RelativeLayout) views.usefulPage.findViewById(R.id.no_result_view1);

        views.noUseNoResultView = (RelativeLayout) views.unusefulPage.findViewById(R.id.no_result_view2);

        views.useCardButton = (TextView) views.usefulPage.findViewById(R.id.tv_use_card);

        useCardAdapter = new Cart2UseCardAdapter(context);
        noUseCardAdapter = new Cart2NoUseCardAdapter(context);

        views.useListView.setAdapter(useCardAdapter);

        views.noUseListView.setAdapter(noUseCardAdapter);

        // Both adapters start with no data; only handleCardListResult fills them.
        useCardAdapter.notifyDataSetChanged();
        noUseCardAdapter.notifyDataSetChanged();
    }

    private void initViewPager() {
        List<View> pagers = new ArrayList<View>();
        pagers.add(views.usefulPage);
        pagers.add(views.unusefulPage);

        CardPagerAdapter pagerAdapter = new CardPagerAdapter(pagers);
        views.cardPager.setAdapter(pagerAdapter);
        // The page-change listener is attached after this call, so selectTab does not run for the
        // first page here.
        views.cardPager.setCurrentItem(0);
        views.cardPager.addOnPageChangeListener(new PageChangeListener());
    }

    private void bindListeners() {
        views.usefulCardTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab clicks only change the page; PageChangeListener then updates the highlight
                // through selectTab.
                views.cardPager.setCurrentItem(0);
            }
        });
        views.unusefulCardTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                views.cardPager.setCurrentItem(1);
            }
        });
        views.useCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the numbers of usable cards whose check flag is "1", which marks a
                // ticked card, and sends them for checking.
                UsedCardsModel data = new UsedCardsModel();
                List<UsedCards> dataArray = new ArrayList<UsedCards>();
                List<UseableCardModel> useableCardList = useCardAdapter.getUseableCardList();
                if (useableCardList != null && useableCardList.size() > 0) {
                    for (UseableCardModel useableCardModel : useableCardList) {
                        if ("1".equals(useableCardModel.getCheckCardFlag())) {
                            UsedCards model = new UsedCards();
                            model.setCardNo(useableCardModel.getCardNo());
                            dataArray.add(model);
                        }
                    }
                }
                data.setUsedCards(dataArray);
                // 请求使用卡
                if (dataArray != null && dataArray.size() > 0) {
                    // Ticked cards go out as a JSON array of UsedCards objects. For example, two
                    // ticked cards give a two-element array, each element holding one card number.
                    String cardList = new Gson().toJson(dataArray);
                    CheckCardTask checkCardTask = new CheckCardTask();
                    checkCardTask.setParams("android", SuningApplication.getInstance().getDeviceInfoService().versionName,
                            cart2No, cardList, isPickUp);
                    checkCardTask.setLoadingType(1);
                    // Id 17 routes the reply to handleUseCardResult in onNetResult.
                    checkCardTask.setId(17);
                    executeNetTask(checkCardTask);
                } else {//直接返回，不用卡
                    // With nothing ticked, no request is made. The caller gets RESULT_OK with an
                    // empty amount, an empty card list and no PAY_AMOUNT extra.
                    ArrayList<String> mCardNoList = new ArrayList<>();
                    Intent intent = new Intent();
                    intent.putExtra("USE_CARD_AMOUNT", "");
                    intent.putStringArrayListExtra("CARD_NO_LIST", mCardNoList);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });

    }

    /**
     * 获取卡列表
     */
    private void requestCardList() {
        // onNetResult hides the loading view, for this task and every other.
        showLoadingView();
        CardListRequest getCardListTask = new CardListRequest();
        getCardListTask.setParams("android",
                SuningApplication.getInstance().getDeviceInfoService().versionName);
        getCardListTask.setLoadingType(1);
        // Id 32 routes the reply to handleCardListResult.
        getCardListTask.setId(32);
        executeNetTask(getCardListTask);
    }

    /**
     * Position 0 highlights the usable tab and its cursor; any other position highlights the
     * unusable tab.
     */
    private void selectTab(int position) {
        if (position == 0) {
            views.unusefulCursor.setVisibility(View.INVISIBLE);
            views.usefulCursor.setVisibility(View.VISIBLE);
            views.usefulCardTab.setTextColor(context.getResources().getColor(R.color.pub_color_FF5B00));
            views.unusefulCardTab.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
        } else {
            views.unusefulCursor.setVisibility(View.VISIBLE);
            views.usefulCursor.setVisibility(View.INVISIBLE);
            views.usefulCardTab.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
            views.unusefulCardTab.setTextColor(context.getResources().getColor(R.color.pub_color_FF5B00));

        }
    }

    /**
     * Serves the two prebuilt pages. The same View objects are added and removed as the pager
     * scrolls and are never recreated.
     */
    public class CardPagerAdapter extends PagerAdapter {

        private List<View> pagers;

        public CardPagerAdapter(List<View> view) {
            pagers = view;
        }

        /**
         * 返回要滑动的VIEW的个数
         */
        @Override
        public int getCount() {
            return pagers.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pagers.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page View itself is returned as the key, which is why isViewFromObject compares
            // by identity.
            container.addView(pagers.get(position), 0);
            return pagers.get(position);
        }

    }

    /**
     * ViewPager的滑动监听者
     *
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Keeps tab colours and cursors in step with the visible page, for both swipes and tab
            // clicks.
            selectTab(arg0);
        }

    }

    /**
     * The server message is read before the success check so the failure toast can show it; when
     * it is empty, the save_card_error string is shown instead. On success with inner data
     * present, the amount, card-number list and pay amount go back to the caller with RESULT_OK
     * and the screen finishes. If the inner data is null, the user stays on this screen and sees
     * the toast.
     */
    private void handleUseCardResult(SuningNetResult result) {
        String msg = "";
        if (result != null) {
            if (result.getData() != null) {
                Cart2UsedAmountModel cart2UsedAmountModel = (Cart2UsedAmountModel) result.getData();
                msg = cart2UsedAmountModel.getMsg();
            }
        }
        if (result == null || !result.isSuccess() || result.getData() == null) {
            ToastUtil.showMessage(TextUtils.isEmpty(msg) ? context.getResources().getString(R.string.save_card_error) : msg);
            return;
        }
        Cart2UsedAmountModel cart2UsedAmountModel = (Cart2UsedAmountModel) result.getData();
        Cart2UsedAmountResult checkCardSuningPayModel = cart2UsedAmountModel.getData();
        if (checkCardSuningPayModel != null) {
            String useCardAmount = checkCardSuningPayModel.getUseCardAmount();
            ArrayList<String> cardNoList = checkCardSuningPayModel.getCardNoList();
            String payAmount = checkCardSuningPayModel.getPayAmount();
            Intent intent = new Intent();
            intent.putExtra("USE_CARD_AMOUNT", useCardAmount);
            intent.putStringArrayListExtra("CARD_NO_LIST", cardNoList);
            intent.putExtra("PAY_AMOUNT", payAmount);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            ToastUtil.showMessage(TextUtils.isEmpty(msg) ? context.getResources().getString(R.string.save_card_error) : msg);
        }
    }

    /**
     * Copies both lists out of the reply and falls back to empty lists on a failed or empty reply.
     * A failure therefore shows both empty-state views and counts of 0.
     */
    private void handleCardListResult(SuningNetResult result) {
        List<UseableCardModel> useableCardList = new ArrayList<>();
        List<NoUseableCardModel> noUseableCardList = new ArrayList<>();
        if (result != null && result.isSuccess() && result.getData() != null) {
            QueryCardListResponse data = (QueryCardListResponse) result.getData();
            if (data != null && data.getData() != null) {
                QueryCardListData dataTemp = data.getData();
                if (dataTemp.getUseableCardList() != null && dataTemp.getUseableCardList().size() > 0) {
                    useableCardList.addAll(dataTemp.getUseableCardList());
                }
                if (dataTemp.getUnuseableCardList() != null && dataTemp.getUnuseableCardList().size() > 0) {
                    noUseableCardList.addAll(dataTemp.getUnuseableCardList());
                }
            }
        }

        if (useableCardList != null && useableCardList.size() > 0) {
            views.useNoResultView.setVisibility(View.GONE);
            // Pre-ticks each usable card whose number is in cardNoList. For example, cardNoList
            // ["A"] with usable cards A and B flags only A. Every card is compared with every
            // number, so the work grows with their product.
            if (cardNoList != null && cardNoList.size() > 0) {
                for (int i = 0; i < useableCardList.size(); i++) {
                    for (int j = 0; j < cardNoList.size(); j++) {
                        if (cardNoList.get(j).equals(useableCardList.get(i).getCardNo())) {
                            useableCardList.get(i).setCheckCardFlag("1");
                        }
                    }
                }
            }
            useCardAdapter.notifyData(useableCardList);
        } else {
            views.useNoResultView.setVisibility(View.VISIBLE);
        }
        if (noUseableCardList != null && noUseableCardList.size() > 0) {
            views.noUseNoResultView.setVisibility(View.GONE);
            noUseCardAdapter.notifyData(noUseableCardList);
        } else {
            views.noUseNoResultView.setVisibility(View.VISIBLE);
        }
        // Tab labels show both list sizes, such as 3 usable and 0 unusable, even when a list is
        // empty.
        views.usefulCardTab.setText(getString(R.string.useful_card, String.valueOf(useableCardList.size())));
        views.unusefulCardTab.setText(getString(R.string.not_useful_card, String.valueOf(noUseableCardList.size())));
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        // hideLoadingView runs for every reply, before routing by the id set when the task was
        // built.
        super.onNetResult(task, result);
        hideLoadingView();
        switch (task.getId()) {
            case 17:
                //使用卡
                handleUseCardResult(result);
                break;
            case 32:
                //卡列表
                handleCardListResult(result);
                break;
        }
    }

    /**
     * Plain holder of the looked-up views, so the activity keeps one field instead of one per
     * view.
     */
    private class CardViews {
        TextView usefulCardTab;

        /**
         * 可用卡游标
         */
        ImageView usefulCursor;

        TextView unusefulCardTab;

        /**
         * 不可用卡游标
         */
        ImageView unusefulCursor;

        ViewPager cardPager;

        /**
         * viewPage中的一项：可用卡
         */
        View usefulPage;

        Cart2GoodsListView useListView;

        RelativeLayout useNoResultView;

        TextView useCardButton;

        /**
         * viewPage中的一项：不可用卡
         */
        View unusefulPage;

        Cart2GoodsListView noUseListView;

        RelativeLayout noUseNoResultView;
    }
}
