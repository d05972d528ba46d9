/*
 * Three-level province, city and district picker using three tabs over one ListView, with the
 * indicator width set for three slots. initViews either opens on the preset city's districts or
 * resets everything through selectProvinceTab. List clicks return through onAreaSelected with
 * level 0, 1 or 2. The first two store the choice in selectionState and move the indicator. The
 * third saves the choice and finishes. A saved choice is returned both as string extras and as an
 * AreaOfSelected, and is also written to SuningEBuyConfig preferences.
 */
package com.mivaro.mobile.msd.myebuy.area.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.model.persistent.Area;
import com.mivaro.mobile.msd.myebuy.area.model.AreaOfSelected;
import com.mivaro.mobile.sdk.network.NetUtils;

public class DistrictActivity extends AreaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.area3);
        setPageTitle(R.string.change_area);

        // 3 is the tab count; moveIndicator multiplies indicatorWidth by the tab index.
        setIndicatorWidth(3);
        provinceTab = (Button) findViewById(R.id.province_tv);
        cityTab = (Button) findViewById(R.id.city_tv);
        districtTab = (Button) findViewById(R.id.district_tv);
        provinceTab.setOnClickListener(provinceClickListener);
        cityTab.setOnClickListener(cityClickListener);
        districtTab.setOnClickListener(districtClickListener);

        areaListView = (ListView) findViewById(R.id.address_list);
        // Building the adapter starts a province load right away. In the else branch
        // selectProvinceTab replaces it with a fresh adapter, and only that one is set on the
        // list.
        provinceAdapter = new ProvinceAdapter(DistrictActivity.this, areaListView);
        // In the preset case selectionState already holds the province and city names and codes.
        // The indicator goes to slot 2 and the list shows districts of the preset city.
        if (hasDefaultArea) {
            provinceTab.setSelected(false);
            cityTab.setSelected(false);
            districtTab.setSelected(true);
            moveIndicator(2);
            provinceTab.setText(selectionState.provinceName);
            cityTab.setText(selectionState.cityName);
            showDistrictList(selectionState.cityCode);
        } else {
            selectProvinceTab();
        }
    }

    void selectProvinceTab() {
        NetworkInfo network = NetUtils.getActiveNetwork(this);
        // When offline this only shows a toast; tabs, selection and list stay as they were.
        if (network == null || !network.isConnected()) {
            displayToast(R.string.network_null);
            return;
        }

        provinceTab.setSelected(true);
        cityTab.setSelected(false);
        districtTab.setSelected(false);
        moveIndicator(0);
        provinceTab.setText(getResources().getString(R.string.select_province));
        cityTab.setText(getResources().getString(R.string.select_city));
        districtTab.setText(getResources().getString(R.string.select_district));

        // The selection is cleared at the same time as the tab texts, so no stale code survives
        // into the next pick.
        selectionState.clear();
        provinceAdapter = new ProvinceAdapter(DistrictActivity.this, areaListView);
        areaListView.setAdapter(provinceAdapter);
    }

    @Override
    public void onAreaSelected(Area area, int position) {
        // position is the list level: 0 province, 1 city, 2 district. Any other value does
        // nothing.
        switch (position) {
            case 0:
                provinceTab.setText(area.provinceName);
                selectionState.provinceCode = area.provinceCode;
                selectionState.provinceName = area.provinceName;
                provinceTab.setSelected(false);
                cityTab.setSelected(true);
                districtTab.setSelected(false);
                moveIndicator(1);
                break;
            case 1:
                cityTab.setText(area.cityName);
                // The city code must be stored here because assignDistrictCV later reads
                // selectionState.cityCode for the extras.
                selectionState.cityCode = area.cityCode;
                selectionState.cityName = area.cityName;
                provinceTab.setSelected(false);
                cityTab.setSelected(false);
                districtTab.setSelected(true);
                moveIndicator(2);
                break;
            case 2:
                // The district name goes onto the tab before saving because assignDistrictCV reads
                // the tab text as the district name.
                districtTab.setText(area.districtName);
                provinceTab.setSelected(false);
                cityTab.setSelected(false);
                districtTab.setSelected(false);
                saveSelectedArea(area);
                break;
        }
    }

    private void saveSelectedArea(Area area) {
        // assignDistrictCV runs when no district was stored yet or the clicked code differs,
        // ignoring case. Re-picking the same district finishes without a new result or any
        // preference writes.
        if (selectionState.districtCode == null) {
            assignDistrictCV(area);
        } else {
            if (selectionState.districtCode != null
                    && area.districtCode.equalsIgnoreCase(selectionState.districtCode)) {
            } else {
                assignDistrictCV(area);
            }
        }
        finish();
    }

    private void assignDistrictCV(Area area) {
        // Stored first because the bundle, the AreaOfSelected and the preferences all read
        // selectionState.districtCode.
        selectionState.districtCode = area.districtCode;
        selectionState.districtName = area.districtName;
        Intent intent = new Intent();

        Bundle bundle = new Bundle();
        bundle.putString("province", provinceTab.getText().toString());
        bundle.putString("provinceCode", selectionState.provinceCode);
        bundle.putString("city", cityTab.getText().toString());
        bundle.putString("cityCode", selectionState.cityCode);
        bundle.putString("district", districtTab.getText().toString());
        bundle.putString("districtCode", selectionState.districtCode);
        intent.putExtras(bundle);
        AreaOfSelected areaInfo = new AreaOfSelected();
        areaInfo.setProvinceCode(selectionState.provinceCode);
        areaInfo.setProvinceName(provinceTab.getText().toString());
        areaInfo.setCityCode(selectionState.cityCode);
        areaInfo.setCityName(cityTab.getText().toString());
        areaInfo.setDistrictCode(selectionState.districtCode);
        areaInfo.setDistrictName(districtTab.getText().toString());
        intent.putExtra("areaOfSelected", areaInfo);
        setResult(Activity.RESULT_OK, intent);
        ContentValues cv = new ContentValues();
        cv.put("provinceCode", selectionState.provinceCode);
        cv.put("cityCode", selectionState.cityCode);
        cv.put("districtCode", selectionState.districtCode);

        // This preference takes the city code from the clicked district's Area, while the bundle
        // above uses selectionState.cityCode.
        SuningEBuyConfig.getInstance().putPreferencesVal("cityCode",
                area.cityCode);
        SuningEBuyConfig.getInstance().putPreferencesVal("city",
                cityTab.getText().toString());
        SuningEBuyConfig.getInstance().putPreferencesVal("provinceCode",
                selectionState.provinceCode);
        SuningEBuyConfig.getInstance().putPreferencesVal("province",
                provinceTab.getText().toString());
        SuningEBuyConfig.getInstance().putPreferencesVal("districtCode",
                selectionState.districtCode);
        SuningEBuyConfig.getInstance().putPreferencesVal("district",
                districtTab.getText().toString());
    }

    private View.OnClickListener provinceClickListener = new DistrictTabClickListener(
            this);

    private View.OnClickListener cityClickListener = new DistrictTabClickListener2(
            this);

    private View.OnClickListener districtClickListener = new DistrictTabClickListener3(
            this);

    /**
     * On Android, returning false from both menu callbacks keeps this page's options menu from
     * being shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    protected void moveIndicator(int index) {
        // The indicator moves to indicatorWidth × index over 200 ms; for example, index 2 gives
        // twice the tab width. Indexes outside 0 to 2 still move it but leave the tab colours
        // unchanged.
        indicatorView.animate().translationX(indicatorWidth * index).setDuration(200).start();

        switch (index) {
            case 0:
                provinceTab.setTextColor(getResources().getColor(R.color.text_address_selected));
                cityTab.setTextColor(getResources().getColor(R.color.text_address_normal));
                districtTab.setTextColor(getResources().getColor(R.color.text_address_normal));
                break;
            case 1:
                provinceTab.setTextColor(getResources().getColor(R.color.text_address_normal));
                cityTab.setTextColor(getResources().getColor(R.color.text_address_selected));
                districtTab.setTextColor(getResources().getColor(R.color.text_address_normal));
                break;
            case 2:
                provinceTab.setTextColor(getResources().getColor(R.color.text_address_normal));
                cityTab.setTextColor(getResources().getColor(R.color.text_address_normal));
                districtTab.setTextColor(getResources().getColor(R.color.text_address_selected));
                break;
        }
    }

}
