/*
 * Loads cashier preparation data as soon as the screen opens. onCreate sets the layout, keeps the
 * intent extras and sends them in a request of type 1, and the SdkCashierPrepareBean result goes
 * to a CashierPrepareDataListener bound to this activity. The request is cancelled on destroy and
 * on back press, and back also finishes the cashier with ABORT.
 */
package com.mivaro.mobile.paysdk.ui;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.BaseActivity;
import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.core.SNPay;
import com.mivaro.mobile.paysdk.core.net.NetDataListener;
import com.mivaro.mobile.paysdk.model.sdk.SdkCashierPrepareBean;
import com.mivaro.mobile.paysdk.ui.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.ui.request.RequestSenderImpl;
import com.mivaro.mobile.paysdk.util.CashierHelper;

//收银台预加载界面Activity
public class CashierPrepareActivity extends BaseActivity {


    BaseCashierRequest<SdkCashierPrepareBean> prepareRequest;//请求付款发起、查询方法
    private NetDataListener<SdkCashierPrepareBean> prepareListener; //付款发起响应相关监听

    Bundle extras;//承接原生调用传参。


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_activity_prepare);
        extras = getIntent().getExtras();
        // extras must be read before this call, because the request is built from them.
        requestPrepareData();
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before a request exists.
        if (prepareRequest != null) {
            prepareRequest.cancelPendingRequests();
        }
        super.onDestroy();
    }

    //请求预加载数据
    private void requestPrepareData() {
        prepareRequest = new RequestSenderImpl<SdkCashierPrepareBean>();
        prepareListener = new CashierPrepareDataListener(this);
        prepareRequest.request(extras, 1
                , prepareListener, SdkCashierPrepareBean.class);
    }

    @Override
    public void onBackPressed() {
        if (prepareRequest != null) {
            prepareRequest.cancelPendingRequests();
        }
        // Back never returns to an earlier screen here. super is not called; the whole cashier is
        // closed with ABORT.
        CashierHelper.finishCashier(SNPay.SDKResult.ABORT);
    }

}
