package moblie.msd.transcart.cart2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.transcart.R;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.model.CouponList;
import moblie.msd.transcart.cart2.model.bean.params.Cart2QueryCouponParams;
import moblie.msd.transcart.cart2.model.bean.params.Cart2SaveCouponParams;
import moblie.msd.transcart.cart2.model.bean.params.Cart2SaveCouponUseParams;
import moblie.msd.transcart.cart2.model.bean.params.Cart2SettleCartCouponSaveInHeaderParams;
import moblie.msd.transcart.cart2.model.bean.response.CouponModel;
import moblie.msd.transcart.cart2.task.Cart2CouponQueryTask;
import moblie.msd.transcart.cart2.task.Cart2CouponSaveTask;

/**
 * The coupons the order may use ("cart2No"): tapping one uses it for the order, after which the
 * page returns RESULT_OK and the order page queries the order again.
 */
public class Cart2CouponListActivity extends SuningBaseActivity {
    private final List<CouponList> mCoupons = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private String mCart2No;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spc_cart2_coupon_list, true);
        setHeaderTitle(R.string.spc_cart2_coupon_title);
        mCart2No = getIntent().getStringExtra("cart2No");
        ListView listView = (ListView) findViewById(R.id.lv_cart2_coupons);
        listView.setEmptyView(findViewById(R.id.tv_cart2_coupons_empty));
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                useCoupon(mCoupons.get(position));
            }
        });
        queryCoupons();
    }

    private void queryCoupons() {
        Cart2QueryCouponParams params = new Cart2QueryCouponParams();
        params.setCart2No(mCart2No);
        Cart2CouponQueryTask task = new Cart2CouponQueryTask();
        task.setParams(params);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> netTask, SuningNetResult result) {
                hideLoadingView();
                CouponModel model = result == null ? null : (CouponModel) result.getData();
                mCoupons.clear();
                mAdapter.clear();
                if (result != null && result.isSuccess() && model != null && model.getCouponList() != null) {
                    for (CouponList coupon : model.getCouponList()) {
                        mCoupons.add(coupon);
                        mAdapter.add(getString(R.string.spc_cart2_coupon_item, coupon.getCouponDiscount(), coupon.getCouponThresholdDesc()));
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        showLoadingView();
        task.execute();
    }

    private void useCoupon(CouponList coupon) {
        Cart2SettleCartCouponSaveInHeaderParams header = new Cart2SettleCartCouponSaveInHeaderParams();
        header.setCart2No(mCart2No);
        Cart2SaveCouponUseParams use = new Cart2SaveCouponUseParams();
        use.setCouponNumber(coupon.getCouponNumber());
        use.setCouponType(coupon.getCouponType());
        List<Cart2SaveCouponUseParams> uses = new ArrayList<>();
        uses.add(use);
        Cart2SaveCouponParams params = new Cart2SaveCouponParams();
        params.setSettleCartCouponSaveInHeader(header);
        params.setSettleCartCouponSaveInfos(uses);
        Cart2CouponSaveTask task = new Cart2CouponSaveTask();
        task.setParams(params);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> netTask, SuningNetResult result) {
                hideLoadingView();
                if (result != null && result.isSuccess()) {
                    setResult(RESULT_OK, new Intent());
                    finish();
                } else {
                    displayToast(R.string.spc_cart2_save_fail);
                }
            }
        });
        showLoadingView();
        task.execute();
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.spc_cart2_coupon_title);
    }
}
