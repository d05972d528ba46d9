package moblie.msd.transcart.cart2.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.msd.transcart.R;

import moblie.msd.transcart.cart2.model.bean.response.Cart2PickQueryStoreInfo;

/**
 * Where a pick-up store is ("store_map_info"): its name, address, opening hours and distance.
 */
public class Cart2PickAddressMapActivity extends SuningBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spc_cart2_pick_address_map, true);
        setHeaderTitle(R.string.spc_cart2_pick_map_title);
        Cart2PickQueryStoreInfo storeInfo = (Cart2PickQueryStoreInfo) getIntent().getSerializableExtra("store_map_info");
        if (storeInfo != null) {
            ((TextView) findViewById(R.id.tv_pick_store_name)).setText(storeInfo.getStoreName());
            ((TextView) findViewById(R.id.tv_pick_store_address)).setText(storeInfo.getStoreAddress());
            ((TextView) findViewById(R.id.tv_pick_store_time)).setText(storeInfo.getBusinessTime());
            ((TextView) findViewById(R.id.tv_pick_store_distance)).setText(storeInfo.getDistance());
        }
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.spc_cart2_pick_map_title);
    }
}
