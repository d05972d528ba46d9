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
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.transcart.R;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart2.model.bean.params.Cart2QuerySnCardParams;
import moblie.msd.transcart.cart2.model.bean.params.Cart2SaveSnCardParams;
import moblie.msd.transcart.cart2.model.bean.response.Cart2SnCardResponse;
import moblie.msd.transcart.cart2.task.Cart2QueryCardTask;
import moblie.msd.transcart.cart2.task.Cart2SaveSnCardTask;

/**
 * The gift cards that may pay for the order: tapping one uses it for the order,
 * after which the page returns RESULT_OK.
 */
public class Cart2SuningCardActivity extends SuningBaseActivity {
    private final List<String> mCardNos = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spc_cart2_card, true);
        setHeaderTitle(R.string.spc_cart2_card_title);
        ListView listView = (ListView) findViewById(R.id.lv_cart2_cards);
        listView.setEmptyView(findViewById(R.id.tv_cart2_cards_empty));
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                useCard(mCardNos.get(position));
            }
        });
        queryCards();
    }

    private String cart2No() {
        return getIntent().getStringExtra("cart2No");
    }

    private void queryCards() {
        Cart2QuerySnCardParams params = new Cart2QuerySnCardParams();
        params.setSource("android");
        params.setVersion(SuningApplication.getInstance().getDeviceInfoService().versionName);
        params.setCart2No(cart2No());
        Cart2QueryCardTask task = new Cart2QueryCardTask();
        task.setParams(params);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> netTask, SuningNetResult result) {
                hideLoadingView();
                Cart2SnCardResponse response = result == null ? null : (Cart2SnCardResponse) result.getData();
                mCardNos.clear();
                mAdapter.clear();
                if (result != null && result.isSuccess() && response != null && response.getCardList() != null) {
                    for (Cart2SnCardResponse.CardInfo card : response.getCardList()) {
                        mCardNos.add(card.getCardNo());
                        mAdapter.add(getString(R.string.spc_cart2_card_item, card.getCardName(), card.getBalance()));
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        showLoadingView();
        task.execute();
    }

    private void useCard(String cardNo) {
        Cart2SaveSnCardParams params = new Cart2SaveSnCardParams();
        params.setSource("android");
        params.setVersion(SuningApplication.getInstance().getDeviceInfoService().versionName);
        params.setCart2No(cart2No());
        params.setCardNo(cardNo);
        Cart2SaveSnCardTask task = new Cart2SaveSnCardTask();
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
        return getString(R.string.spc_cart2_card_title);
    }
}
