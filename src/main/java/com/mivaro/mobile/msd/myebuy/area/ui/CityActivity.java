/*
 * Lets the user pick a province and then a city, with two tabs and a sliding indicator over one
 * shared ListView. AreaActivity supplies the shared state: selectionState, hasDefaultArea, the
 * adapters, areaDataManager and the indicator. initViews either opens straight on the preset
 * province's cities or calls selectStreetTab, which clears the selection and loads provinces. Each
 * list click comes back through onAreaSelected with the list level. Level 0 records the province
 * and moves the indicator to the city tab. Level 1 ends the page, through selectDistrictTab when
 * the storeHomeIntent extra was set and through saveSelectedArea otherwise.
 */
package com.mivaro.mobile.msd.myebuy.area.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.model.persistent.Area;
import com.mivaro.mobile.msd.myebuy.area.model.AreaOfSelected;
import com.mivaro.mobile.msd.myebuy.area.processor.DistrictProcessor;
import com.mivaro.mobile.sdk.network.NetUtils;

/**
 * 省份、城市两级地址选择页面
 */
public class CityActivity extends AreaActivity {
    /**
     * Read from the "storeHomeIntent" extra and false when absent. When true, a city click updates
     * selectionState, saves through areaDataManager and returns only "city" and "cityCode",
     * bypassing saveSelectedArea.
     */
    private boolean isStoreHome; //是否点击跳转到商家主页图标进入该页面

    /**
     * Passed to the DistrictProcessor constructor each time selectCityTab runs. Because the field
     * is public and not final, its value at that moment is what counts.
     */
    public String areaType = "1";
    /**
     * Replaced with a new processor on every selectCityTab call; no earlier instance is kept.
     */
    private DistrictProcessor cityProcessor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isStoreHome = getIntent().getBooleanExtra("storeHomeIntent", false);
    }

    @Override
    protected void initViews() {
        setIsUseSliding(false);
        setContentView(R.layout.area);
        setPageTitle(R.string.change_area);
        provinceTab = (Button) findViewById(R.id.province_tv);
        cityTab = (Button) findViewById(R.id.city_tv);
        areaListView = (ListView) findViewById(R.id.address_list);
        provinceTab.setOnClickListener(provinceClickListener);
        cityTab.setOnClickListener(cityClickListener);
        // The argument is the tab count, 2 here, while DistrictActivity passes 3 for its three
        // tabs. The indicator is later moved to indicatorWidth times the tab index.
        setIndicatorWidth(2);
        // 如果进入该页面时已包含省份地址信息，则不需要进行省份查询
        if (hasDefaultArea) {
            // The preset branch relies on selectionState already holding the province code and
            // name when this runs.
            provinceTab.setSelected(false);
            cityTab.setSelected(true);
            //将该省显示至 省份Tab上面
            provinceTab.setText(selectionState.provinceName);
            // Loads the cities of the preset province into the list. selectProvinceTab below only
            // recolours the tabs and slides the indicator to slot 1, the city tab.
            showCityList(selectionState.provinceCode);
            //选中该省份的城市
            selectProvinceTab();
        } else {
            // With no connected network this only shows a toast, and the tabs keep their layout
            // defaults.
            selectStreetTab();
        }
    }

    @Override
    public void onAreaSelected(Area area, int position) {
        // position is the list level the click came from, as the case comments say: 0 for a
        // province row, 1 for a city row. Any other value does nothing.
        switch (position) {
            case 0: // 点击省份列表时，更新省份Tab的内容为选中的省份
                provinceTab.setText(area.provinceName);
                // The province is kept in selectionState so the city step and the saved result can
                // read its code and name. The city tab text is not reset here.
                selectionState.provinceCode = area.provinceCode;
                selectionState.provinceName = area.provinceName;
                provinceTab.setSelected(false);
                cityTab.setSelected(true);
                //将省份的tab移动到现在的界面
                selectProvinceTab();
                break;
            case 1: // 点击城市列表时，更新城市Tab的内容为选中的城市
                // The city name goes onto the tab first because both branches below read the tab
                // text as the city name to save.
                cityTab.setText(area.cityName);
                provinceTab.setSelected(false);
                cityTab.setSelected(false);
                if (isStoreHome) { //商家地址一个界面，不需要选择商圈
                    // Set before selectDistrictTab because that method reads
                    // selectionState.cityCode for areaDataManager and the result extras.
                    selectionState.cityCode = area.cityCode;
                    selectionState.cityName = area.cityName;
                    selectDistrictTab();
                } else {
                    // saveSelectedArea calls finish(), and selectCityTab then still runs. It
                    // requests districts for selectionState.cityCode, which holds the clicked city
                    // only if assignCityCV ran.
                    saveSelectedArea(area); //保存选中的地址
                    //城市的tab移动到现在的界面
                    selectCityTab();
                }
                break;
        }
    }

    private void selectCityTab() {
        cityProcessor = new DistrictProcessor(areaType);
        cityProcessor.requestDistricts(selectionState.cityCode);
    }

    /**
     * Saves the province and city codes with the current tab texts, returns RESULT_OK with only
     * "city" and "cityCode" extras, and closes the page.
     */
    private void selectDistrictTab() {
        String province = provinceTab.getText().toString();
        String city = cityTab.getText().toString();
        areaDataManager.saveArea(selectionState.provinceCode, province, selectionState.cityCode, city);
        Intent intent = new Intent();

        Bundle bundle = new Bundle();
        bundle.putString("city", cityTab.getText().toString());
        bundle.putString("cityCode", selectionState.cityCode);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 保存选中的地址
     */
    private void saveSelectedArea(Area area) {
        // When "isFromCityAPI" is set, the result is an AreaOfSelected under "areaOfSelected".
        // Otherwise assignCityCV sets a bundle result, but only if no city code was stored yet or
        // the clicked code differs. If the code is unchanged, no result is set here. The four
        // preferences below are written on every path before finish().
        ContentValues cv;
        // On this path the result, cv and the preferences all hold area.cityCode;
        // selectionState is not updated.
        boolean isFromCityApi = getIntent().getBooleanExtra("isFromCityAPI", false);
        if (isFromCityApi) {
            Intent intent = new Intent();
            AreaOfSelected mAreaInfo = new AreaOfSelected();
            mAreaInfo.setProvinceCode(selectionState.provinceCode);
            mAreaInfo.setProvinceName(provinceTab.getText().toString());
            mAreaInfo.setCityCode(area.cityCode);
            mAreaInfo.setCityName(cityTab.getText().toString());
            intent.putExtra("areaOfSelected", mAreaInfo);
            setResult(Activity.RESULT_OK, intent);
            cv = new ContentValues();
            cv.put("provinceCode", selectionState.provinceCode);
            cv.put("cityCode", area.cityCode);

        } else {
            //本地城市编码为空时，直接更新为所选城市
            if (selectionState.cityCode == null) {
                cv = assignCityCV(area);
            } else {
                //对比所选城市编码和本地城市编码，一致时不更新
                if (selectionState.cityCode != null && area.cityCode.equalsIgnoreCase(selectionState.cityCode)) {
                    cv = null;
                } else {
                    cv = assignCityCV(area);
                }
            }
        }

        // These values come from area.cityCode and the current tab texts, not from
        // selectionState's city fields, so they hold the clicked city even when selectionState was
        // left unchanged.
        SuningEBuyConfig.getInstance().putPreferencesVal("cityCode",
                area.cityCode);
        SuningEBuyConfig.getInstance().putPreferencesVal("city",
                cityTab.getText().toString());
        SuningEBuyConfig.getInstance().putPreferencesVal("provinceCode",
                selectionState.provinceCode);
        SuningEBuyConfig.getInstance().putPreferencesVal("province",
                provinceTab.getText().toString());
        finish();
    }

    /**
     * 更新选中的城市并设置返回结果
     */
    private ContentValues assignCityCV(Area area) {
        // Records the clicked city in selectionState and persists it through areaDataManager. It
        // then sets RESULT_OK with four string extras and returns the province and city codes as
        // ContentValues.
        ContentValues cv;
        // Must come before saveArea and the bundle, which read selectionState.cityCode.
        selectionState.cityCode = area.cityCode;
        selectionState.cityName = area.cityName;
        String province = provinceTab.getText().toString();
        String city = cityTab.getText().toString();
        areaDataManager.saveArea(selectionState.provinceCode, province,
                selectionState.cityCode, city);
        Intent intent = new Intent();

        Bundle bundle = new Bundle();
        bundle.putString("province", provinceTab.getText().toString());
        bundle.putString("provinceCode", selectionState.provinceCode);
        bundle.putString("city", cityTab.getText().toString());
        bundle.putString("cityCode", area.cityCode);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);

        cv = new ContentValues();
        cv.put("provinceCode", selectionState.provinceCode);
        cv.put("cityCode", area.cityCode);

        return cv;
    }


    /**
     * Does nothing here, because this page stops at the city level.
     */
    @Override
    public void showDistrictList(String cityCode) {
        // 不需要
    }

    /**
     * 网络可用时重置选择并显示省份列表
     */
    final void selectStreetTab() {
        // The network check comes before any reset, so when offline the current tabs and selection
        // stay as they were.
        NetworkInfo network = NetUtils.getActiveNetwork(this);
        if (network == null || !network.isConnected()) {
            displayToast(R.string.network_null);
            return;
        }
        provinceTab.setSelected(true);
        cityTab.setSelected(false);
        provinceTab.setText(getResources().getString(R.string.select_province));
        cityTab.setText(getResources().getString(R.string.select_city));
        // The selection is cleared before the new ProvinceAdapter is built. Its constructor starts
        // loading provinces at once, and showProvinceTab puts the indicator on slot 0.
        selectionState.clear();
        provinceAdapter = new ProvinceAdapter(CityActivity.this, areaListView);
        areaListView.setAdapter(provinceAdapter);
        showProvinceTab();
    }

    /**
     * Marks the city tab as current: it gets the selected colour and the indicator slides to
     * indicatorWidth × 1 over 200 ms.
     */
    public void selectProvinceTab() {
        cityTab.setTextColor(getResources().getColor(R.color.text_address_selected));
        provinceTab.setTextColor(getResources().getColor(R.color.text_address_normal));
        indicatorView.animate().translationX(indicatorWidth * 1).setDuration(200).start();
    }

    /**
     * Mirror of selectProvinceTab: the province tab gets the selected colour and the indicator
     * returns to offset 0.
     */
    private void showProvinceTab() {
        provinceTab.setTextColor(getResources().getColor(R.color.text_address_selected));
        cityTab.setTextColor(getResources().getColor(R.color.text_address_normal));
        indicatorView.animate().translationX(indicatorWidth * 0).setDuration(200).start();
    }

    /**
     * Field initializers run while the activity object is constructed, before onCreate, so both
     * listeners already exist when initViews attaches them.
     */
    private View.OnClickListener provinceClickListener = new ProvinceTabClickListener(this);

    private View.OnClickListener cityClickListener = new CityTabClickListener(this);
}
