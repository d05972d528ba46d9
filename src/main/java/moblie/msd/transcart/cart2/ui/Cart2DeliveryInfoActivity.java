package moblie.msd.transcart.cart2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.msd.transcart.R;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart2.adapter.Cart2DeliveryCenterAdapter;
import moblie.msd.transcart.cart2.model.bean.response.Cart2ShopInfosResponse;

/**
 * The delivery of a shop's parcels ("cart2_shop_info"): how each is delivered and when it
 * arrives, with the times chosen so far ("cart2_o2o_time_info"). Back returns RESULT_OK so the
 * order page queries the order again.
 */
public class Cart2DeliveryInfoActivity extends SuningBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spc_cart2_delivery_info, true);
        setHeaderTitle(R.string.spc_cart2_delivery_info_title);
        Cart2ShopInfosResponse shopInfo = (Cart2ShopInfosResponse) getIntent().getSerializableExtra("cart2_shop_info");
        List<Cart2ShopInfosResponse> parcels = new ArrayList<>();
        if (shopInfo != null) {
            parcels.add(shopInfo);
        }
        Cart2DeliveryCenterAdapter adapter = new Cart2DeliveryCenterAdapter();
        adapter.setData(parcels);
        ((ListView) findViewById(R.id.lv_cart2_delivery)).setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent().putExtra("cart2No", getIntent().getStringExtra("cart2No")));
        super.onBackPressed();
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.spc_cart2_delivery_info_title);
    }
}
