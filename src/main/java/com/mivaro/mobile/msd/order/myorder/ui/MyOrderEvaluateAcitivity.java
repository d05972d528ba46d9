/*
 * Shows an order's goods with three rating bars and a text box, checks the input and sends an
 * evaluation request. onCreate reads the order number, time and parallel goods lists from the
 * launching Intent, binds the views into EvaluateHolder and fills the screen. A submit posts
 * OrderEvaluateRequest through mHandler. handleMessage then toasts the error text for code 20001,
 * or on 20000 returns to MyOrderListActivity with extras that make it reload from the first page.
 */
package com.mivaro.mobile.msd.order.myorder.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.gooddetail.util.CommodityUtils;
import com.mivaro.mobile.msd.host.location.util.ToastUtil;
import com.mivaro.mobile.msd.order.myorder.request.OrderEvaluateRequest;
import com.mivaro.mobile.msd.order.myorder.model.OrderListBean;
import com.mivaro.mobile.msd.order.myorder.model.OrderListGoods;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyOrderEvaluateAcitivity extends BaseFragmentActivity implements OnClickListener {
    /**
     * Bound to this activity when the object is built, and used for toasts and resource lookups.
     */
    private Context context = MyOrderEvaluateAcitivity.this;

    private EvaluateHolder holder;


    private String orderNum;

    private String orderTime;

    /**
     * Starts empty and gets only its goods list, which initIntentData sets; bindData hands it to
     * OrderGoodsView to draw.
     */
    private OrderListBean orderBean = new OrderListBean();


    private ImageLoader imageLoader;

    TextWatcher textWatcher = new EvaluateTextWatcher(this);
    @Override
    public void handleMessage(Message msg) {
        // Hides the loading view that submitEvaluation shows, whatever code the message carries.
        hideInnerLoadView();
        switch (msg.what) {
            case 20001:

                String errorMsg = (String) msg.obj;
                // A null or empty error text falls back to the generic unknown-error string.
                if (TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.showMessage(context, context.getResources().getString(R.string.unknown_error));
                } else {
                    ToastUtil.showMessage(context, errorMsg);
                }
                break;

            case 20000:
                navigateToOrderList();
                break;

            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_evaluate_activity, true);
        // The order matters. initTitleBar creates imageLoader and initIntentData fills orderBean
        // before bindData uses both. initViews must fill the holder before initListeners and
        // bindData touch it.
        initTitleBar();
        initIntentData();
        initViews();
        initListeners();
        bindData();
    }

    private void initTitleBar() {
        imageLoader = new ImageLoader(this);
        setPageTitle(R.string.goodsEvaluation);
        setBackBtnVisibility(View.VISIBLE);
    }

    private void initIntentData() {

        if (getIntent() != null) {
            orderNum = getIntent().getStringExtra("orderNum");
            orderTime = getIntent().getStringExtra("orderTime");

            List<String> goodsCode = null;
            List<String> goodsPicNum = null;
            List<String> goodsImageFlag = null;
            List<OrderListGoods> goodsList = new ArrayList<OrderListGoods>();

            goodsCode = getIntent().getStringArrayListExtra("goodsCode");
            goodsPicNum = getIntent().getStringArrayListExtra("goodsPicNum");
            goodsImageFlag = getIntent().getStringArrayListExtra("goodsImageFlag");

            // The three lists are read index by index, so goodsPicNum and goodsImageFlag need at
            // least as many entries as goodsCode. Each index becomes one OrderListGoods with its
            // count, code and image flag.
            for (int i = 0; i < goodsCode.size(); i++) {
                OrderListGoods goods = new OrderListGoods();
                goods.setBuyNum(CommodityUtils.parseInt(goodsPicNum.get(i)));
                goods.setGoodsCode(goodsCode.get(i));
                goods.setImageFlag(goodsImageFlag.get(i));
                goodsList.add(goods);
            }
            orderBean.setGoodsList(goodsList);

        }
    }

    private void initViews() {
        holder = new EvaluateHolder(this);
        holder.orderNumView = (TextView) findViewById(R.id.tv_order_num);
        holder.orderTimeView = (TextView) findViewById(R.id.tv_order_time);
        holder.goodsContainer = (LinearLayout) findViewById(R.id.lin_order_goodslist);
        holder.ratingBar1 = (RatingBar) findViewById(R.id.ratingBar_goods_quality);
        holder.ratingBar2 = (RatingBar) findViewById(R.id.ratingBar_goods_service);
        holder.ratingBar3 = (RatingBar) findViewById(R.id.ratingBar_goods_speed);
        holder.contentEdit = (EditText) findViewById(R.id.edit_evaluation_content);
        holder.wordCountView = (TextView) findViewById(R.id.tv_evaluation_wordcount);
        holder.submitBtn = (LinearLayout) findViewById(R.id.btn_evaluation_submit);
    }

    private void initListeners() {
        holder.submitBtn.setOnClickListener(this);
    }


    private void bindData() {

        holder.orderNumView.setText(orderNum);
        holder.orderTimeView.setText(orderTime);
        holder.contentEdit.addTextChangedListener(textWatcher);

        OrderGoodsView view = new OrderGoodsView(orderBean, context,
                imageLoader, false, null, true);

        holder.goodsContainer.addView(view);
    }

    private void submitEvaluation() {

        float goodsQuality = holder.ratingBar1.getRating();
        float goodsService = holder.ratingBar2.getRating();
        float goodsDelivery = holder.ratingBar3.getRating();
        // All three ratings must be at least one star before anything is sent.
        if (goodsQuality < 1 || goodsService < 1 || goodsDelivery < 1) {
            ToastUtil.showMessage(context, context.getResources().getString(R.string.score_input_error));
            return;
        }
        // The 200 limit is checked on the trimmed text, so leading and trailing spaces don't count
        // toward it.
        String content = holder.contentEdit.getText().toString().trim();
        if (content.length() > 200) {
            ToastUtil.showMessage(context, context.getResources().getString(R.string.content_length_error));
            return;
        }

        // The loading view stays up until handleMessage hides it when the request answers.
        this.displayInnerLoadView();
        // Each float rating is cut to its first character: 4.0 gives "4.0" and then "4", and a 3.5
        // rating gives "3". The check above keeps every rating at least 1, so that character is a
        // digit.
        new OrderEvaluateRequest(mHandler).sendRequest(orderNum,
                String.valueOf(goodsQuality).substring(0, 1),
                String.valueOf(goodsService).substring(0, 1),
                String.valueOf(goodsDelivery).substring(0, 1),
                content);

    }

    final void updateWordCount() {

        // Counts the raw text, spaces included. At 201 characters the counter reads "201/200" in
        // orange; at 200 or fewer it stays grey.
        int count = holder.contentEdit.getText().toString().length();

        if (count <= 200) {
            holder.wordCountView.setTextColor(getResources().getColor(R.color.fc_gray));
            holder.wordCountView.setText(String.valueOf(count) + "/" + 200);
        } else {
            holder.wordCountView.setTextColor(getResources().getColor(R.color.fc_orange_saturated));
            holder.wordCountView.setText(String.valueOf(count) + "/" + 200);
        }
    }

    public void navigateToOrderList() {

        Intent intent = new Intent();
        // In MyOrderListActivity.onNewIntent, updateAgain resets to the first tab and page and
        // reloads. Any non-null fromFlag makes its back handling open the home screen instead of
        // finishing.
        intent.putExtra("updateAgain", true);
        intent.putExtra("fromFlag", "mFromFlag");
        intent.setClass(MyOrderEvaluateAcitivity.this, MyOrderListActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an order list already in the task,
        // this one included.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_evaluation_submit:
                submitEvaluation();
                break;
            default:
                break;

        }
    }

}
