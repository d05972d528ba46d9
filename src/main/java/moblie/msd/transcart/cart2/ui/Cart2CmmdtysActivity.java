package moblie.msd.transcart.cart2.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.msd.transcart.R;

import moblie.msd.transcart.cart2.adapter.Cart2CmmdtysAdapter;
import moblie.msd.transcart.cart2.model.bean.response.Cart2ShopInfosResponse;

/**
 * The goods of one shop of the order ("cart2_shop_info"), listed in full.
 */
public class Cart2CmmdtysActivity extends SuningBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spc_cart2_cmmdtys, true);
        setHeaderTitle(R.string.spc_cart2_cmmdtys_title);
        Cart2ShopInfosResponse shopInfo = (Cart2ShopInfosResponse) getIntent().getSerializableExtra("cart2_shop_info");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_cart2_cmmdtys);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Cart2CmmdtysAdapter adapter = new Cart2CmmdtysAdapter(this,
                shopInfo == null ? "" : shopInfo.getStoreOrigin(),
                shopInfo == null ? "" : shopInfo.getCmmdtyCount(),
                shopInfo == null ? "" : shopInfo.getStoreName());
        recyclerView.setAdapter(adapter);
        if (shopInfo != null) {
            adapter.setData(shopInfo.getCmmdtyList());
        }
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.spc_cart2_cmmdtys_title);
    }
}
