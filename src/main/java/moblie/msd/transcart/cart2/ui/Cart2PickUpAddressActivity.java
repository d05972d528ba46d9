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

import moblie.msd.transcart.cart2.model.bean.params.Cart2PickQueryParams;
import moblie.msd.transcart.cart2.model.bean.response.Cart2PickQueryReponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2PickQueryStoreInfo;
import moblie.msd.transcart.cart2.task.Cart2PickUpQueryTask;
import moblie.msd.transcart.cart2.utils.Cart2Utils;

/**
 * The stores the order may be picked up at ("cart2No", the chosen one "self_store_code"). The
 * store tapped is given back ("pick_store_code", "pick_store_name") with RESULT_OK.
 */
public class Cart2PickUpAddressActivity extends SuningBaseActivity {
    private final List<Cart2PickQueryStoreInfo> mStores = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spc_cart2_pick_up_address, true);
        setHeaderTitle(R.string.spc_cart2_pick_address_title);
        ListView listView = (ListView) findViewById(R.id.lv_pick_stores);
        listView.setEmptyView(findViewById(R.id.tv_pick_stores_empty));
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_2, android.R.id.text1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Cart2PickQueryStoreInfo store = mStores.get(position);
                setResult(RESULT_OK, new Intent().putExtra("pick_store_code", store.getStoreCode())
                        .putExtra("pick_store_name", store.getStoreName()));
                finish();
            }
        });
        queryStores();
    }

    protected void queryStores() {
        Cart2PickQueryParams params = new Cart2PickQueryParams();
        params.setCart2No(getIntent().getStringExtra("cart2No"));
        params.setCityCode(getIntent().getStringExtra("pickCityCode"));
        params.setLng(Cart2Utils.getUseLng());
        params.setLat(Cart2Utils.getUseLat());
        Cart2PickUpQueryTask task = new Cart2PickUpQueryTask();
        task.setParams(params);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> netTask, SuningNetResult result) {
                hideLoadingView();
                Cart2PickQueryReponse response = result == null ? null : (Cart2PickQueryReponse) result.getData();
                showStores(result != null && result.isSuccess() && response != null ? response.getStoreList() : null);
            }
        });
        showLoadingView();
        task.execute();
    }

    protected void showStores(List<Cart2PickQueryStoreInfo> stores) {
        mStores.clear();
        mAdapter.clear();
        if (stores != null) {
            for (Cart2PickQueryStoreInfo store : stores) {
                if (store != null) {
                    mStores.add(store);
                    mAdapter.add(store.getStoreName() + "  " + (store.getStoreAddress() == null ? "" : store.getStoreAddress()));
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.spc_cart2_pick_address_title);
    }
}
