/*
 * Step-by-step area picker in which the user chooses a province, then a city, a district, and
 * finally a street, or a store when storeType is "transport". Each level is shown in one shared
 * ListView under four tab buttons with a sliding indicator. Chosen codes and names live in
 * selectionState, and a tab refuses clicks with a toast until every level above it has a code.
 * setAreaList and onAreaSelected take a type where 0 to 4 mean province, city, district, street
 * and store. The final pick builds a result Intent from the tab labels and codes and finishes with
 * RESULT_OK.
 */
package com.mivaro.mobile.msd.myebuy.area.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.model.persistent.Area;
import com.mivaro.mobile.msd.myebuy.area.AreaDataManager;
import com.mivaro.mobile.msd.myebuy.area.AreaSelectionState;
import com.mivaro.mobile.msd.myebuy.area.model.AreaOfSelected;
import com.mivaro.mobile.msd.utils.ToastUtil;
import com.mivaro.mobile.sdk.network.NetUtils;

import java.util.List;

public class AreaActivity extends BaseFragmentActivity implements
    DialogInterface.OnDismissListener, View.OnClickListener {

    /**
     * True when AreaDataManager finds a usable default for the city and district passed in;
     * showDefaultList then opens on that city's districts.
     */
    protected boolean hasDefaultArea = false;
    /**
     * When true and the application's isNewAddress flag is 1, the screen opens directly on the
     * street list of the passed district.
     */
    protected boolean hasStreetArea = false;
    DialogHelper dialogHelper;
    /**
     * "transport" turns the last level into a store list and changes the title and the street tab
     * label; any other value, including null, uses streets.
     */
    public String storeType;
    protected AreaDataManager areaDataManager;
    protected AreaSelectionState selectionState;
    DistrictAdapter districtAdapter;
    protected Button provinceTab;
    protected Button cityTab;
    protected Button districtTab;
    protected Button streetTab;
    protected ListView areaListView;
    protected View indicatorView;
    protected ProvinceAdapter provinceAdapter;
    protected CityAdapter cityAdapter;
    /**
     * Screen width divided by the tab count; moveIndicator multiplies it by the tab index to get
     * the indicator's x offset.
     */
    protected int indicatorWidth;
    private TextView titleView;
    private boolean openedFromProvince;
    private StreetAdapter streetAdapter;
    private StoreAdapter storeAdapter;
    /**
     * Passed to CityAdapter and StoreAdapter, and used to queue the empty-result runnables in
     * setAreaList.
     */
    private Handler callbackHandler = new AreaCallbackHandler(this);

    /**
     * Returns the picker to the province level; resetTabTexts also wipes selectionState, so every
     * earlier choice is dropped.
     */
    public void resetTabSelection() {
        provinceTab.setSelected(true);
        cityTab.setSelected(false);
        resetTabTexts();
        areaListView.setAdapter(provinceAdapter);
    }

    public void resetTabTexts() {
        provinceTab.setText(R.string.select_province);
        cityTab.setText(R.string.select_city);
        if (districtTab != null) {
            districtTab.setText(2131165919);
        }
        // Clearing state here keeps the tab labels and selectionState in step, because both go
        // back to "nothing chosen" together.
        selectionState.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishActivity(Activity.RESULT_CANCELED, 2131034129);
        Intent intent = getIntent();
        selectionState = new AreaSelectionState();

        // Only city and district codes and the city name are seeded from the extras; they must be
        // set before the AreaDataManager checks below, which read selectionState.
        selectionState.cityCode = intent.getStringExtra("cityCode");
        selectionState.cityName = intent.getStringExtra("cityName");
        selectionState.districtCode = intent.getStringExtra("districtCode");
        storeType = intent.getStringExtra("store");
        openedFromProvince = intent.getBooleanExtra("new_from_province", false);
        areaDataManager = new AreaDataManager();
        hasDefaultArea = areaDataManager.hasDefaultArea(selectionState);
        hasStreetArea = areaDataManager.hasStreetArea(selectionState);
        // initViews runs last because it depends on storeType, openedFromProvince and both flags
        // computed above.
        initViews();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        provinceTab.setSelected(true);
        cityTab.setSelected(false);
        if (districtTab != null) {
            districtTab.setSelected(false);
        }
        // The two- and three-tab pickers (CityActivity, DistrictActivity) have no street tab.
        if (streetTab != null) {
            streetTab.setSelected(false);
            // Without a street tab, the indicator keeps its current offset here, while the tab
            // highlights still return to province.
            moveIndicator(0);
            if ("transport".equals(storeType))
                streetTab.setText(getResources().getString(R.string.city_shop));
            else
                streetTab.setText(getResources().getString(R.string.city_street));
        }
        resetTabTexts();
        areaListView.setAdapter(provinceAdapter);
    }

    /**
     * For example, a 1080-pixel-wide display with 4 tabs gives 270, so tab 2 sits at 540; if the
     * layout has no indicator view, indicatorWidth stays 0.
     */
    protected void setIndicatorWidth(int tabs) {
        indicatorView = findViewById(R.id.tab_indicator);
        if (indicatorView != null) {
            ViewGroup.LayoutParams lp = indicatorView.getLayoutParams();
            WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            indicatorWidth = manager.getDefaultDisplay().getWidth() / tabs;
            lp.width = indicatorWidth;
            indicatorView.setLayoutParams(lp);
        }
    }

    protected void initViews() {
        setContentView(R.layout.myebuy_activity_area);

        // Transport mode only changes the title; the resource id used otherwise is kept as is.
        if ("transport".equals(storeType)) {
            setPageTitle(R.string.select_address);
        } else {
            setPageTitle(2131165917);
        }
        // The indicator must be sized before moveIndicator(0) so that the offsets match the four
        // tabs.
        setIndicatorWidth(4);
        provinceTab = (Button) findViewById(R.id.tab_province);
        cityTab = (Button) findViewById(R.id.tab_city);
        districtTab = (Button) findViewById(R.id.tab_district);
        streetTab = (Button) findViewById(R.id.tab_street);
        provinceTab.setSelected(true);
        moveIndicator(0);
        if ("transport".equals(storeType))
            streetTab.setText(R.string.city_shop);

        areaListView = (ListView) findViewById(R.id.area_list);
        provinceAdapter = new ProvinceAdapter(this, areaListView);

        // Transport always starts at the province list; otherwise a stored street area takes
        // priority, then showDefaultList decides between the district and province lists.
        if ("transport".equals(storeType)) {
            areaListView.setAdapter(provinceAdapter);
        } else {
            if (SuningEBuyApplication.getInstance().isNewAddress == 1) {
                if (hasStreetArea) {
                    provinceTab.setSelected(false);
                    cityTab.setSelected(false);
                    districtTab.setSelected(false);
                    streetTab.setSelected(true);
                    moveIndicator(3);
                    // The tabs show the stored names so finishWithSelection, which reads labels,
                    // returns them if the user picks a street straight away.
                    provinceTab.setText(selectionState.provinceName);
                    cityTab.setText(selectionState.cityName);
                    districtTab.setText(selectionState.districtName);
                    showStreetList(selectionState.districtCode);
                } else {
                    showDefaultList();
                }
            } else {
                showDefaultList();
            }
        }

        provinceTab.setOnClickListener(this);
        cityTab.setOnClickListener(this);
        districtTab.setOnClickListener(this);
        streetTab.setOnClickListener(this);
    }

    @Override
    public void setPageTitle(int resId) {
        // The title view is looked up once and cached; if the layout has none, the call does
        // nothing.
        if (titleView == null) {
            titleView = (TextView) findViewById(R.id.suning_title);
        }
        if (titleView != null) {
            titleView.setText(getString(resId));
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks on the tab that is already selected are ignored, so re-tapping the current level
        // neither reloads the list nor clears the state.
        if (!view.isSelected()) {
            switch (view.getId()) {
                case R.id.addr_clear_layout:
                    finish();
                    break;
                case R.id.tab_province:
                    selectProvinceTab();
                    break;
                case R.id.tab_city:
                    if (selectionState.provinceCode == null) {
                        displayToast(getResources().getString(R.string.f_select_province));
                        break;
                    }
                    selectCityTab();
                    break;
                case R.id.tab_district:
                    if (selectionState.provinceCode == null) {
                        displayToast(getResources().getString(R.string.f_select_province));
                        break;
                    }
                    if (selectionState.cityCode == null) {
                        displayToast(getResources().getString(R.string.f_select_city));
                        break;
                    }
                    selectDistrictTab();
                    break;
                case R.id.tab_street:
                    // Each tab checks every level above it in order and reports only the first
                    // missing one; for example, with a province chosen but no city, tapping street
                    // shows the select-city message.
                    if (selectionState.provinceCode == null) {
                        displayToast(getResources().getString(R.string.f_select_province));
                        break;
                    }
                    if (selectionState.cityCode == null) {
                        displayToast(getResources().getString(R.string.f_select_city));
                        break;
                    }
                    if (selectionState.districtCode == null) {
                        displayToast(getResources().getString(R.string.f_select_area));
                        break;
                    }
                    selectStreetTab();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Resets every tab label to its generic text and clears the whole selection, so lower choices
     * never outlive a new province pick.
     */
    private void selectProvinceTab() {
        provinceTab.setSelected(true);
        cityTab.setSelected(false);
        districtTab.setSelected(false);
        streetTab.setSelected(false);
        moveIndicator(0);
        provinceTab.setText(getResources().getString(R.string.city_province));
        cityTab.setText(getResources().getString(R.string.city_city));
        districtTab.setText(getResources().getString(R.string.city_district));
        if ("transport".equals(storeType))
            streetTab.setText(getResources().getString(R.string.city_shop));
        else
            streetTab.setText(getResources().getString(R.string.city_street));
        selectionState.clear();

        areaListView.setAdapter(provinceAdapter);
    }

    /**
     * Keeps the province but drops the city and district, then loads the cities of provinceCode;
     * the province tab keeps its chosen name.
     */
    private void selectCityTab() {
        provinceTab.setSelected(false);
        cityTab.setSelected(true);
        districtTab.setSelected(false);
        streetTab.setSelected(false);
        moveIndicator(1);
        cityTab.setText(getResources().getString(R.string.city_city));
        districtTab.setText(getResources().getString(R.string.city_district));
        if ("transport".equals(storeType))
            streetTab.setText(getResources().getString(R.string.city_shop));
        else
            streetTab.setText(getResources().getString(R.string.city_street));
        selectionState.clearCity();
        selectionState.clearDistrict();
        showCityList(selectionState.provinceCode);
    }

    /**
     * Keeps province and city, drops only the district, and reloads the districts of cityCode.
     */
    private void selectDistrictTab() {
        provinceTab.setSelected(false);
        cityTab.setSelected(false);
        districtTab.setSelected(true);
        streetTab.setSelected(false);
        moveIndicator(2);
        districtTab.setText(getResources().getString(R.string.city_district));
        if ("transport".equals(storeType))
            streetTab.setText(getResources().getString(R.string.city_shop));
        else
            streetTab.setText(getResources().getString(R.string.city_street));
        selectionState.clearDistrict();
        showDistrictList(selectionState.cityCode);
    }

    /**
     * Leaves selectionState and labels untouched and rebuilds the last-level list for
     * districtCode: stores in transport mode, streets otherwise.
     */
    private void selectStreetTab() {
        provinceTab.setSelected(false);
        cityTab.setSelected(false);
        districtTab.setSelected(false);
        streetTab.setSelected(true);
        moveIndicator(3);
        if ("transport".equals(storeType))
            showStoreList(selectionState.districtCode);
        else
            showStreetList(selectionState.districtCode);
    }

    /**
     * openedFromProvince overrides the default and starts fresh at province, which also clears the
     * seeded city; otherwise the seeded city's districts open with its names on the tabs. With no
     * default, only the province list is shown and the seeded codes remain in selectionState.
     */
    public void showDefaultList() {
        if (hasDefaultArea) {
            if (openedFromProvince) {
                selectProvinceTab();
            } else {
                provinceTab.setSelected(false);
                cityTab.setSelected(false);
                districtTab.setSelected(true);
                streetTab.setSelected(false);
                moveIndicator(2);
                provinceTab.setText(selectionState.provinceName);
                cityTab.setText(selectionState.cityName);
                showDistrictList(selectionState.cityCode);
            }
        } else {
            areaListView.setAdapter(provinceAdapter);
        }
    }

    /**
     * Data for a level whose adapter has not been created yet is dropped. Empty or null city,
     * district or street results show a toast and queue a runnable on callbackHandler instead of
     * updating the adapter, while province and store lists are passed on even when empty.
     */
    public void setAreaList(List<Area> datas, int type) {
        List<Area> temp = datas;
        switch (type) {
            case 0:
                if (provinceAdapter != null) {
                    provinceAdapter.setAreas(temp);
                }
                break;
            case 1:
                if (cityAdapter != null) {
                    if (temp == null || 0 == temp.size()) {
                        ToastUtil.showMessage("未查找到下辖地市");
                        callbackHandler.post(new CityEmptyRunnable(this));
                        return;
                    }
                    cityAdapter.setAreas(temp);
                }
                break;
            case 2:
                if (districtAdapter != null) {
                    if (temp == null || 0 == temp.size()) {
                        ToastUtil.showMessage("未查找到下辖区县");
                        callbackHandler.post(new DistrictEmptyRunnable(this));
                        return;
                    }
                    districtAdapter.setAreas(temp);
                }
                break;
            case 3:
                if (streetAdapter != null) {
                    if (temp == null || 0 == temp.size()) {
                        ToastUtil.showMessage("未查找到下辖街道");
                        callbackHandler.post(new StreetEmptyRunnable(this));
                        return;
                    }
                    streetAdapter.setAreas(temp);
                }
                break;
            case 4:
                if (storeAdapter != null) {
                    storeAdapter.setAreas(temp);
                }
                break;
            default:
                break;
        }
    }

    public void onAreaSelected(Area selectedArea, int type) {

        // Type 0 stores the province and moves the highlight to the city tab; loading the city
        // list does not happen in this method.
        switch (type) {
            case 0:
                provinceTab.setText(selectedArea.provinceName);
                selectionState.provinceCode = selectedArea.provinceCode;
                selectionState.provinceName = selectedArea.provinceName;
                provinceTab.setSelected(false);
                cityTab.setSelected(true);
                districtTab.setSelected(false);
                streetTab.setSelected(false);
                moveIndicator(1);
                break;
            case 1:
                cityTab.setText(selectedArea.cityName);
                provinceTab.setSelected(false);
                cityTab.setSelected(false);
                districtTab.setSelected(true);
                streetTab.setSelected(false);
                moveIndicator(2);
                // When a city code is already set and the chosen one matches it ignoring case,
                // only the tabs change. For example, a seeded "010" re-picked as "010" skips the
                // save, while a pick of "020" replaces the code and name and is saved through
                // areaDataManager.
                if (selectionState.cityCode != null
                    && (selectionState.cityCode == null || selectedArea.cityCode
                    .equalsIgnoreCase(selectionState.cityCode))) {
                    break;
                }
                selectionState.cityCode = selectedArea.cityCode;
                selectionState.cityName = selectedArea.cityName;
                // The saved names come from the tab labels, so the province name is whatever case
                // 0 put on the province tab.
                String provinceTabText = provinceTab.getText().toString();
                String cityTabText = cityTab.getText().toString();
                areaDataManager.saveSelectedCity(selectionState.provinceCode, provinceTabText,
                    selectionState.cityCode, cityTabText);
                break;
            case 2:
                districtTab.setText(selectedArea.districtName);
                selectionState.districtCode = selectedArea.districtCode;
                selectionState.districtName = selectedArea.districtName;
                provinceTab.setSelected(false);
                cityTab.setSelected(false);
                districtTab.setSelected(false);
                streetTab.setSelected(true);
                moveIndicator(3);
                break;
            // Street (3) and store (4) picks end the flow; the label is set first because
            // finishWithSelection reads names from the tabs.
            case 3:
                streetTab.setText(selectedArea.streetName);
                finishWithSelection(selectedArea);
                break;
            case 4:
                streetTab.setText(selectedArea.shopName);
                finishWithSelection(selectedArea);
                break;
            default:
                break;
        }
    }

    /**
     * Names are read from the tab labels and codes from selectionState, so the result shows
     * exactly what the user saw. The same values also go into an AreaOfSelected extra, which gets
     * street fields only outside transport mode.
     */
    public void finishWithSelection(Area areaData) {
        Intent in = new Intent();
        Bundle bundle = new Bundle();

        AreaOfSelected areaOfSelected = new AreaOfSelected();

        bundle.putString("province", provinceTab.getText().toString());
        bundle.putString("city", cityTab.getText().toString());
        bundle.putString("district", districtTab.getText().toString());
        bundle.putString("provinceCode", selectionState.provinceCode);
        bundle.putString("cityCode", selectionState.cityCode);
        bundle.putString("districtCode", selectionState.districtCode);

        areaOfSelected.setProvinceCode(selectionState.provinceCode);
        areaOfSelected.setProvinceName(provinceTab.getText().toString());
        areaOfSelected.setCityCode(selectionState.cityCode);
        areaOfSelected.setCityName(cityTab.getText().toString());
        areaOfSelected.setDistrictCode(selectionState.districtCode);
        areaOfSelected.setDistrictName(districtTab.getText().toString());

        // Transport results carry the shop name and code; otherwise they carry the street and
        // smTownCode.
        if ("transport".equals(storeType)) {
            bundle.putString("shop", areaData.shopName);
            bundle.putString("shopCode", areaData.shopCode);
            bundle.putString("cityCode", selectionState.cityCode);
        } else {
            bundle.putString("street", areaData.streetName);
            bundle.putString("streetCode", areaData.streetCode);
            bundle.putString("cityCode", selectionState.cityCode);
            bundle.putString("smTownCode", areaData.smTownCode);

            areaOfSelected.setStreetCode(areaData.streetCode);
            areaOfSelected.setStreetName(areaData.streetName);
        }

        in.putExtras(bundle);
        in.putExtra("areaOfSelected", areaOfSelected);
        setResult(Activity.RESULT_OK, in);
        finish();
    }

    /**
     * Each show method needs an active, connected network; without one it only toasts, and the
     * list keeps its previous adapter. A new adapter is built on every call with findId as the
     * parent code.
     */
    public void showCityList(String findId) {
        NetworkInfo active = NetUtils.getActiveNetwork(this);
        if (active != null && active.isConnected()) {
            cityAdapter = new CityAdapter(this, areaListView, findId,
                callbackHandler);
            areaListView.setAdapter(cityAdapter);
        } else {
            displayToast(R.string.network_exception);
        }
    }

    public void showDistrictList(String findId) {
        NetworkInfo active = NetUtils.getActiveNetwork(this);
        if (active != null && active.isConnected()) {
            districtAdapter = new DistrictAdapter(this, areaListView, findId, storeType);
            areaListView.setAdapter(districtAdapter);
        } else {
            displayToast(R.string.network_exception);
        }
    }

    public void showStreetList(String findId) {
        NetworkInfo active = NetUtils.getActiveNetwork(this);
        if (active != null && active.isConnected()) {
            streetAdapter = new StreetAdapter(this, areaListView, findId);
            areaListView.setAdapter(streetAdapter);
        } else {
            displayToast(R.string.network_exception);
        }
    }

    public void showStoreList(String findId) {
        NetworkInfo active = NetUtils.getActiveNetwork(this);
        if (active != null && active.isConnected()) {
            // The store list is keyed by both the chosen city and the district code passed in.
            storeAdapter = new StoreAdapter(this, areaListView, selectionState.cityCode, findId, callbackHandler);
            areaListView.setAdapter(storeAdapter);
        } else {
            displayToast(R.string.network_exception);
        }
    }

    // 移动标签指示条并突出当前标签
    protected void moveIndicator(int pos) {
        // Slides the indicator over 200 ms to indicatorWidth × pos, so position 3 at a width of
        // 270 lands at 810. An index outside 0 to 3 moves the indicator without restyling the
        // tabs.
        indicatorView.animate().translationX(indicatorWidth * pos)
            .setDuration(200).start();
        switch (pos) {
            // The active tab gets ebuy_color at size 15 and the others email_tag at size 13;
            // setTextSize with a bare number is in scaled pixels.
            case 0:
                provinceTab.setTextColor(getResources().getColor(
                    R.color.ebuy_color));
                cityTab.setTextColor(getResources()
                    .getColor(R.color.email_tag));
                districtTab.setTextColor(getResources().getColor(
                    R.color.email_tag));
                streetTab.setTextColor(getResources().getColor(
                    R.color.email_tag));
                provinceTab.setTextSize(15);
                cityTab.setTextSize(13);
                districtTab.setTextSize(13);
                streetTab.setTextSize(13);
                break;
            case 1:
                provinceTab.setTextColor(getResources().getColor(
                    R.color.email_tag));
                cityTab.setTextColor(getResources().getColor(
                    R.color.ebuy_color));
                districtTab.setTextColor(getResources().getColor(
                    R.color.email_tag));
                streetTab.setTextColor(getResources().getColor(
                    R.color.email_tag));
                provinceTab.setTextSize(13);
                cityTab.setTextSize(15);
                districtTab.setTextSize(13);
                streetTab.setTextSize(13);
                break;
            case 2:
                provinceTab.setTextColor(getResources().getColor(
                    R.color.email_tag));
                cityTab.setTextColor(getResources().getColor(
                    R.color.email_tag));
                districtTab.setTextColor(getResources().getColor(
                    R.color.ebuy_color));
                streetTab.setTextColor(getResources().getColor(
                    R.color.email_tag));
                provinceTab.setTextSize(13);
                cityTab.setTextSize(13);
                districtTab.setTextSize(15);
                streetTab.setTextSize(13);
                break;
            case 3:
                provinceTab.setTextColor(getResources().getColor(
                    R.color.email_tag));
                cityTab.setTextColor(getResources().getColor(
                    R.color.email_tag));
                districtTab.setTextColor(getResources().getColor(
                    R.color.email_tag));
                streetTab.setTextColor(getResources().getColor(
                    R.color.ebuy_color));
                provinceTab.setTextSize(13);
                cityTab.setTextSize(13);
                districtTab.setTextSize(13);
                streetTab.setTextSize(15);
                break;
        }
    }

    /**
     * Delegates to areaDataManager with the same level type numbering as setAreaList.
     */
    public boolean hasArea(int type, String addressName) {
        return areaDataManager.hasArea(type, addressName);
    }

}
