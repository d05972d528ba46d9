package moblie.msd.transcart.newcart3.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.msd.service.trans.TransPayService;
import com.mivaro.mobile.msd.transcart.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeStamp;

import java.util.ArrayList;
import java.util.List;

import cmbapi.CMBApi;
import moblie.msd.transcart.cart2.utils.IntentUtils;
import moblie.msd.transcart.cartpay.SuningPayInstance;
import moblie.msd.transcart.cartpay.contact.SuningNormalContact;
import moblie.msd.transcart.newcart3.adapter.NewCart3RecAdapter;
import moblie.msd.transcart.newcart3.constants.NewCart3Constants;
import moblie.msd.transcart.newcart3.model.bean.NewCart3RecBean;
import moblie.msd.transcart.newcart3.model.bean.NewCart3TimeBean;
import moblie.msd.transcart.newcart3.model.bean.payAndSalesListBean;
import moblie.msd.transcart.newcart3.presenter.NewCart3ToPayPresenter;
import moblie.msd.transcart.newcart3.utils.Cart3StatUtils;
import moblie.msd.transcart.newcart3.view.INewCart3ToPayView;

/**
 * The new pay page (cart3) of an order ("orderId", "omsOrderId"): the amount to pay ("payAmount",
 * in fen) and the time left to pay ("payTime", in seconds), the pay channels (the wallet, Alipay,
 * WeChat), and the pay button. A paid order leaves for the pay success page.
 */
public class NewConfirmToPayActivity extends SuningBaseActivity implements INewCart3ToPayView {
    private final List<NewCart3RecBean> mList = new ArrayList<>();
    private final List<NewCart3RecBean> mAddList = new ArrayList<>();
    private NewCart3RecAdapter mAdapter;
    private NewCart3ToPayPresenter mPresenter;
    private RecyclerView mRecyclerView;
    private TextView mTvToPay;
    private String mOrderId;
    private String mOmsOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newcart3_confirm_to_pay);
        mOrderId = getIntent().getStringExtra(NewCart3Constants.ORDER_ID);
        mOmsOrderId = getIntent().getStringExtra(NewCart3Constants.OMS_ORDER_ID);
        String payAmount = getIntent().getStringExtra("payAmount");
        String payTime = getIntent().getStringExtra("payTime");

        mPresenter = new NewCart3ToPayPresenter(this);
        // the rows' corners: "4" all round, "2" the top ones, "1" none, "3" the bottom ones
        mList.add(row(NewCart3RecAdapter.TYPE_TIME, timeBean(payAmount, payTime), "4"));
        mList.add(row(NewCart3RecAdapter.TYPE_THIRD, payPath(NewCart3Constants.PAY_SN), "2"));
        mList.add(row(NewCart3RecAdapter.TYPE_THIRD, payPath(NewCart3Constants.PAY_ALPAY), "1"));
        mList.add(row(NewCart3RecAdapter.TYPE_THIRD, payPath(NewCart3Constants.PAY_WX), "3"));
        mList.get(1).setChecked(true);
        mPresenter.setPayList(mList);

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_newcart3_pay_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewCart3RecAdapter(mList, this, this, System.currentTimeMillis(), mPresenter, mAddList);
        mRecyclerView.setAdapter(mAdapter);
        mPresenter.changePayPathList(mList, 1);

        mTvToPay = (TextView) findViewById(R.id.tv_newcart3_to_pay);
        mTvToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Cart3StatUtils.snpmClickStat(NewCart3Constants.STATIS_ns114_4);
                toPay();
            }
        });
    }

    private static NewCart3RecBean row(int type, Object data, String roundType) {
        NewCart3RecBean bean = new NewCart3RecBean();
        bean.setItemType(String.valueOf(type));
        bean.setData(data);
        bean.setRoundType(roundType);
        // a pay row names its channel by its pay code only when marked so
        bean.setOld(true);
        return bean;
    }

    private static NewCart3TimeBean timeBean(String payAmount, String payTime) {
        NewCart3TimeBean timeBean = new NewCart3TimeBean();
        timeBean.setNowPrice(payAmount);
        timeBean.setOldPrice(payAmount);
        timeBean.setTime(TextUtils.isEmpty(payTime) ? "0" : payTime);
        return timeBean;
    }

    private static payAndSalesListBean payPath(String payCode) {
        payAndSalesListBean bean = new payAndSalesListBean();
        bean.setPayCode(payCode);
        return bean;
    }

    /** Pays the order by the chosen channel. */
    private void toPay() {
        String payCode = mPresenter.getSelectedPayCode();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", mOrderId);
        bundle.putString("omsOrderId", mOmsOrderId);
        bundle.putString("paySource", SuningNormalContact.PAY_SOURCE[0]);
        bundle.putString("payTpye", TextUtils.isEmpty(payCode) ? SuningNormalContact.PAY_TYPE[0] : payCode);
        SuningPayInstance.getInstance().goToPay(this, bundle, new TransPayService.OnPayResultListener() {
            @Override
            public void onPaySuccess(String code, String msg, Bundle result) {
                IntentUtils.skipToPaySuccess(NewConfirmToPayActivity.this, mOmsOrderId);
                finish();
            }

            @Override
            public void onPayFail(String code, String msg, Bundle result) {
                displayToast(TextUtils.isEmpty(msg) ? getString(R.string.spc_pay_order_fail) : msg);
            }

            @Override
            public void onPayCancel(String code, String msg, Bundle result) {
                displayToast(R.string.spc_cancel_pay);
            }
        });
    }

    /**
     * The bank app's pay interface of this page; none is set up, so paying through the bank app
     * returns without opening it.
     */
    public CMBApi getCmbApi() {
        return null;
    }

    @Override
    public void setPayButton(int type, PayModeStamp payModeStamp) {
        if (type == -1) {
            mTvToPay.setEnabled(false);
            mTvToPay.setText(R.string.spc_newcart3_pay_time_out);
        } else {
            mTvToPay.setEnabled(true);
            mTvToPay.setText(R.string.spc_newcart3_to_pay);
        }
    }

    @Override
    public void refreshPayList() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setScrollHeadView() {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isChecked()) {
                mRecyclerView.scrollToPosition(i);
                return;
            }
        }
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.spc_newcart3_title);
    }
}
