package moblie.msd.transcart.cart4.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.transcart.R;

import moblie.msd.transcart.cart4.adapter.PaySuccessAdapter;
import moblie.msd.transcart.cart4.model.bean.response.PaySuccessResponse;
import moblie.msd.transcart.cart4.presenter.PaySuccessPresenter;
import moblie.msd.transcart.cart4.task.PaySuccessTak;
import moblie.msd.transcart.cart4.utils.Cart4Utils;

/**
 * The pay success page (cart4) of the orders paid ("omsOrderId", several joined by "&&"): it
 * loads the order's pay success detail and shows its sections (the success head, the amounts,
 * the rewards and tasks).
 */
public class PaySuccessPleteActivity extends SuningBaseActivity {
    private PaySuccessPresenter mPresenter;
    private PaySuccessAdapter mAdapter;
    private String mOmsOrderId;
    private String mJumpSource;
    private View mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spc_pay_success);
        mOmsOrderId = getIntent().getStringExtra("omsOrderId");
        mJumpSource = getIntent().getStringExtra("jumpSource");
        mPresenter = new PaySuccessPresenter(this, mJumpSource, mOmsOrderId);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_pay_success);
        mEmptyView = findViewById(R.id.tv_pay_success_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PaySuccessAdapter(this, this, mPresenter);
        recyclerView.setAdapter(mAdapter);
        loadPaySuccess();
    }

    /** Loads the pay success detail of the orders. */
    public void loadPaySuccess() {
        PaySuccessTak task = new PaySuccessTak();
        task.setParams(mJumpSource, Cart4Utils.getOrders(mOmsOrderId));
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> netTask, SuningNetResult result) {
                hideLoadingView();
                PaySuccessResponse response = result == null ? null : (PaySuccessResponse) result.getData();
                boolean hasData = result != null && result.isSuccess() && response != null
                        && response.getResultData() != null && !response.getResultData().isEmpty();
                mEmptyView.setVisibility(hasData ? View.GONE : View.VISIBLE);
                if (hasData) {
                    mAdapter.setData(response.getResultData());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        showLoadingView();
        task.execute();
    }

    @Override
    public void onBackPressed() {
        if (mPresenter.isSkipOrder()) {
            mPresenter.dealSkipOrder();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.spc_cart4_pay_success_title);
    }
}
