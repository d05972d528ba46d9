/*
 * Lets the user rate an order and send the ratings with an optional comment. readIntent rebuilds
 * the order's goods from parallel string lists in the intent, and fillViews shows them with the
 * order number and time. The submit button runs submitEvaluate, which checks the input before
 * sendEvaluate calls the order service. On success the user is sent back to the order list with a
 * flag asking it to update.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.transaction.order.service.OrderApiClient;
import com.mivaro.mobile.msd.transaction.order.customview.OrderProductView;
import com.mivaro.mobile.msd.transaction.order.model.OrderListBean;
import com.mivaro.mobile.msd.transaction.order.model.OrderListGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价页面
 */
public class MyOrderEvaluateAcitivity extends SuningActivity implements View.OnClickListener {

    private Context context = this;
    private OrderApiClient orderService = SuningApplication.getInstance().getOrderService();

    private EvaluateViewHolder viewHolder;
    /**
     * Holds only the goods rebuilt from the intent, for OrderProductView to display.
     */
    private OrderListBean orderBean = new OrderListBean();
    private String orderNum;
    private String orderTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_evaluate, true);
        initHeader();
        readIntent();
        findViews();
        bindListeners();
        fillViews();
    }

    private void initHeader() {
        setHeaderTitle(R.string.order_evaluate);
    }

    private void readIntent() {
        if (getIntent() != null) {
            orderNum = getIntent().getStringExtra("orderNum");
            orderTime = getIntent().getStringExtra("orderTime");
            ArrayList<String> goodsPicNumList = new ArrayList<String>();
            ArrayList<String> goodsCodeList = new ArrayList<String>();
            ArrayList<String> goodsImageFlagList = new ArrayList<String>();
            List<OrderListGoods> listGoods = new ArrayList<OrderListGoods>();
            goodsCodeList = getIntent().getStringArrayListExtra("goodsCode");
            goodsPicNumList = getIntent().getStringArrayListExtra("goodsPicNum");
            goodsImageFlagList = getIntent().getStringArrayListExtra("goodsImageFlag");
            // The three lists are parallel: entry i of goodsCode, goodsPicNum and goodsImageFlag
            // describe the same item, with goodsPicNum becoming the quantity. goodsCode's length
            // sets how many items are built, so the other two lists must be at least as long.
            for(int i = 0 ; i < goodsCodeList.size() ;i++){
                OrderListGoods goods = new OrderListGoods();
                goods.setQuantity(goodsPicNumList.get(i));
                goods.setCommdtyCode(goodsCodeList.get(i));
                goods.setImageFlag(goodsImageFlagList.get(i));
                listGoods.add(goods);
            }
            orderBean.setOrderItems(listGoods);
        }
    }

    private void findViews() {
        viewHolder = new EvaluateViewHolder();
        viewHolder.orderNumView = (TextView) findViewById(R.id.order_num);
        viewHolder.orderTimeView = (TextView) findViewById(R.id.order_time);
        viewHolder.productContainer = (LinearLayout) findViewById(R.id.layout_product_container);
        viewHolder.goodsRatingBar = (RatingBar) findViewById(R.id.rb_goods_agree);
        viewHolder.deliveryRatingBar = (RatingBar) findViewById(R.id.rb_delivery_speed_agree);
        viewHolder.serverRatingBar = (RatingBar) findViewById(R.id.rb_server_agree);
        viewHolder.contentEdit = (EditText) findViewById(R.id.et_content);
        viewHolder.wordCounter = (TextView) findViewById(R.id.word_counter);
        viewHolder.submitButton = (LinearLayout) findViewById(R.id.submit_btn);
    }

    private void bindListeners() {
        viewHolder.submitButton.setOnClickListener(this);
    }

    private void fillViews() {
        viewHolder.orderNumView.setText(orderNum);
        viewHolder.orderTimeView.setText(orderTime);
        viewHolder.contentEdit.addTextChangedListener(contentWatcher);
        // The product view is built from orderBean, so readIntent has to run before this.
        OrderProductView productView = new OrderProductView(orderBean, context, false, null, true);
        viewHolder.productContainer.addView(productView);
    }

    /**
     * Reads the three ratings and, once each is at least one star, trims the comment and rejects
     * it if longer than 200 characters.
     */
    private void submitEvaluate() {
        float goodsScore = viewHolder.goodsRatingBar.getRating();
        float deliveryScore = viewHolder.deliveryRatingBar.getRating();
        float serverScore = viewHolder.serverRatingBar.getRating();
        // All three ratings must be at least one star before anything is sent.
        if (goodsScore < 1 || deliveryScore < 1 || serverScore < 1) {
            displayToast(context.getResources().getString(R.string.complete_all_evaluate));
        } else {
            String evaluateContent = viewHolder.contentEdit.getText().toString().trim();
            if(evaluateContent.length() > 200){
                displayToast(context.getResources().getString(R.string.input_content_limit));
            }
            else{
                // Each score is sent as the first character of the float's text, so a rating of
                // 4.0 becomes 4 and 3.5 would become 3.
                sendEvaluate(orderNum, String.valueOf(goodsScore).substring(0, 1), String.valueOf(deliveryScore).substring(0, 1),
                        String.valueOf(serverScore).substring(0, 1), evaluateContent);
            }
        }
    }

    /**
     * Shows a loading view during the update; on success it goes straight back to the list, on
     * error the loading view is hidden and the message shown.
     */
    private void sendEvaluate(String orderNum, String goodsScore, String deliveryScore, String serverScore, String evaluateContent) {
        showLoadingView();
        orderService.updateOrderInfo(orderNum, goodsScore, deliveryScore, serverScore, evaluateContent, new OrderApiClient.OrderActionCallback() {

            @Override
            public void onSuccess() {
                backToList();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                hideLoadingView();
                displayToast(errorMessage);
            }

        });
    }

    /**
     * All three callbacks refresh the counter, so it follows every edit.
     */
    TextWatcher contentWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateWordCounter();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            updateWordCounter();
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateWordCounter();
        }

    };

    /**
     * Shows the raw length out of 200, grey up to 200 and red above. It counts untrimmed text
     * while submitEvaluate checks the trimmed length, so trailing spaces can turn the counter red
     * without blocking submission.
     */
    private void updateWordCounter() {
        int count = viewHolder.contentEdit.getText().toString().length();
        if (count <= 200) {
            viewHolder.wordCounter.setTextColor(getResources().getColor(R.color.pub_color_CCCCCC));
            viewHolder.wordCounter.setText(String.valueOf(count) + "/200");
        } else {
            viewHolder.wordCounter.setTextColor(getResources().getColor(R.color.pub_color_FF0033));
            viewHolder.wordCounter.setText(String.valueOf(count) + "/200");
        }
    }

    /**
     * Opens MyOrderListActivity with FLAG_ACTIVITY_CLEAR_TOP, so when that activity is already in
     * the task, those above it, this one included, are closed; the intent carries updateAgain true
     * and fromFlag mFromFlag.
     */
    public void backToList(){
        Intent intent =  new Intent();
        intent.putExtra("updateAgain",true);
        intent.putExtra("fromFlag", "mFromFlag");
        intent.setClass(MyOrderEvaluateAcitivity.this, MyOrderListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is registered with this listener; other ids are ignored.
        switch (v.getId()) {
            case R.id.submit_btn:
                submitEvaluate();
                break;
            default:
                break;
        }
    }

    /**
     * Groups the views looked up in findViews so the other methods reach them through one holder.
     */
    public class EvaluateViewHolder {
        private TextView orderNumView;
        private TextView orderTimeView;
        private LinearLayout productContainer;
        private RatingBar goodsRatingBar;
        private RatingBar deliveryRatingBar;
        private RatingBar serverRatingBar;
        private EditText contentEdit;
        private TextView wordCounter;
        private LinearLayout submitButton;

    }

}
