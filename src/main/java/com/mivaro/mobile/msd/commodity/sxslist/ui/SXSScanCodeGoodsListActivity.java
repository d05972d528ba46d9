/*
 * Shows the result of a barcode scan as a list: the scan model and barcode arrive as intent
 * extras, the header gets the query-result title with back visible and the satellite menu hidden,
 * and both values are handed to the adapter backing the list.
 */
package com.mivaro.mobile.msd.commodity.sxslist.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.sxslist.adapter.SXSScanGoodsAdapter;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSScanCodelModel;

public class SXSScanCodeGoodsListActivity extends SuningActivity {
    private ListView goodsListView;
    private SXSScanGoodsAdapter adapter;
    /**
     * Replaced in readIntent by the serialized extra, which is null when the intent lacks it;
     * barCode is likewise replaced by its extra.
     */
    private SXSScanCodelModel scanModel = new SXSScanCodelModel();
    private String barCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code_goods_list, true);
        readIntent();
        initHeader();
        initList();
    }

    private void readIntent() {
        scanModel = (SXSScanCodelModel) getIntent().getSerializableExtra("scanCodelModel");
        barCode = getIntent().getStringExtra("barCode");
    }

    private void initHeader() {
        setHeaderTitle(R.string.query_result);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
    }

    private void initList() {
        goodsListView = (ListView) findViewById(R.id.goods_list_view);
        adapter = new SXSScanGoodsAdapter(this);
        adapter.setData(scanModel, barCode);
        goodsListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
