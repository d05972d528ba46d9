package moblie.msd.transcart.cart2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.transcart.R;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart2.adapter.Cart2InfosAdapter;
import moblie.msd.transcart.cart2.model.bean.params.Cart2CommitOrderParams;
import moblie.msd.transcart.cart2.model.bean.response.Cart2CommitOrderDataResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2CommitOrderResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2QueryDataResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2QueryResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2ShopInfosResponse;
import moblie.msd.transcart.cart2.presenter.Cart2OrderCommitPresenter;
import moblie.msd.transcart.cart2.task.Cart2CloudQueryTask;
import moblie.msd.transcart.cart2.task.Cart2OrderSubmitTask;
import moblie.msd.transcart.cart2.utils.StringUtils;
import moblie.msd.transcart.newcart3.constants.NewCart3Constants;
import moblie.msd.transcart.newcart3.ui.NewConfirmToPayActivity;

/**
 * The order confirmation page (cart2) of a settled cart ("cart2No"): the delivery address, the
 * shops with their goods and delivery, the fees, and the button that submits the order. A
 * submitted order goes on to the pay page.
 */
public class ConfirmCart2OrderInfoActivity extends SuningBaseActivity {
    private static final int TYPE_ADRESS = 0;
    private static final int TYPE_SHOP = 1;
    private static final int TYPE_FEE = 2;

    private Cart2OrderCommitPresenter mPresenter;
    private Cart2InfosAdapter mAdapter;
    private TextView mTvTotal;
    private TextView mTvSubmit;
    private View mEmptyView;
    private String mCart2No;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spc_confirm_cart2_order_info);
        mCart2No = getIntent().getStringExtra("cart2No");
        String source = getIntent().getStringExtra("source");
        mPresenter = new Cart2OrderCommitPresenter(this, mCart2No, source, getIntent().getStringExtra("action"));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_cart2_infos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new Cart2InfosAdapter(this, this, mPresenter, source);
        recyclerView.setAdapter(mAdapter);
        mTvTotal = (TextView) findViewById(R.id.tv_cart2_total);
        mEmptyView = findViewById(R.id.tv_cart2_empty);
        mTvSubmit = (TextView) findViewById(R.id.tv_cart2_submit);
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder();
            }
        });
        queryCart2();
    }

    /** Queries the order as the server shows it now and draws it. */
    public void queryCart2() {
        Cart2CloudQueryTask task = new Cart2CloudQueryTask();
        task.setParams(mCart2No, "0", "1");
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> netTask, SuningNetResult result) {
                hideLoadingView();
                Cart2QueryResponse response = result == null ? null : (Cart2QueryResponse) result.getData();
                Cart2QueryDataResponse data = response == null ? null : response.getResultData();
                if (data == null || data.getMerchantInfos() == null || data.getMerchantInfos().isEmpty()) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mTvSubmit.setEnabled(false);
                    return;
                }
                mEmptyView.setVisibility(View.GONE);
                mTvSubmit.setEnabled(true);
                mPresenter.setCart2Info(response);
                data.setMerchantInfos(pageRows(data.getMerchantInfos()));
                mAdapter.setData(data);
                refreshPage();
            }
        });
        showLoadingView();
        task.execute();
    }

    /** The rows of the page: the address, one per shop, and the fees. */
    private static List<Cart2ShopInfosResponse> pageRows(List<Cart2ShopInfosResponse> shops) {
        List<Cart2ShopInfosResponse> rows = new ArrayList<>();
        Cart2ShopInfosResponse adress = new Cart2ShopInfosResponse();
        adress.setTypeHolder(TYPE_ADRESS);
        rows.add(adress);
        for (Cart2ShopInfosResponse shop : shops) {
            if (shop != null) {
                shop.setTypeHolder(TYPE_SHOP);
                rows.add(shop);
            }
        }
        Cart2ShopInfosResponse fee = new Cart2ShopInfosResponse();
        fee.setTypeHolder(TYPE_FEE);
        rows.add(fee);
        return rows;
    }

    /** Draws the page again from what is held, and the amount to pay. */
    public void refreshPage() {
        mAdapter.notifyDataSetChanged();
        double total = 0;
        if (mPresenter.getmRemixShopInfos() != null) {
            for (Cart2ShopInfosResponse shop : mPresenter.getmRemixShopInfos()) {
                total += StringUtils.parseDoubleByString(shop.getTotalAmount());
            }
        }
        mTvTotal.setText(getString(R.string.spc_price_flag, StringUtils.formatPrice1(String.valueOf(total))));
    }

    /** Submits the order; a submitted order goes on to the pay page. */
    private void submitOrder() {
        JSONObject order = new JSONObject();
        order.put("cart2No", mCart2No);
        order.put("payMethod", mPresenter.getPayMethod());
        order.put("bonusCheck", mPresenter.getBonusCheck());
        order.put("rewardCheck", mPresenter.getSaveRewardParams());
        order.put("orderMemo", mPresenter.getOrderMemoMap());
        Cart2CommitOrderParams params = new Cart2CommitOrderParams();
        params.setJsonObject(order.toJSONString());
        Cart2OrderSubmitTask task = new Cart2OrderSubmitTask();
        task.setParams(params, mPresenter.getCart2Info());
        task.setmCart2No(mCart2No);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> netTask, SuningNetResult result) {
                hideLoadingView();
                Cart2CommitOrderResponse response = result == null ? null : (Cart2CommitOrderResponse) result.getData();
                Cart2CommitOrderDataResponse data = response == null ? null : response.getResultData();
                if (result == null || !result.isSuccess() || data == null) {
                    displayToast(response != null && !TextUtils.isEmpty(response.getResultMsg())
                            ? response.getResultMsg() : getString(R.string.spc_cart2_submit_fail));
                    return;
                }
                Intent intent = new Intent(ConfirmCart2OrderInfoActivity.this, NewConfirmToPayActivity.class);
                intent.putExtra(NewCart3Constants.ORDER_ID, data.getOrderId());
                intent.putExtra(NewCart3Constants.OMS_ORDER_ID, data.getOmsOrderId());
                intent.putExtra("payAmount", data.getPayAmount());
                intent.putExtra("payTime", data.getPayTime());
                startActivity(intent);
                finish();
            }
        });
        showLoadingView();
        task.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address, delivery, coupon and card pages save their choice to the order: the order
        // is queried again when they come back.
        if (resultCode == RESULT_OK) {
            queryCart2();
        }
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.spc_cart2_title);
    }
}
