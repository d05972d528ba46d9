/*
 * Lets the user pick a point of interest within one city. On every resume it asks the POI service
 * for the current city's area addresses, copies them into poiList, sorts them and shows them
 * through SortAdapter, with a letter side bar and a search box that filters by substring or by
 * getSelling prefix. The city starts from the intent's cityCode and can be switched from the title
 * through CityPickerDialog, which clears the list and reloads. Picking an item either posts a
 * PoiEvent, when opened from the add or edit address pages, or writes the POI into the address and
 * POI services, and then finishes with a result code.
 */
package com.mivaro.mobile.msd.member.address.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.custom.view.ClearEditText;
import com.mivaro.mobile.msd.common.custom.view.SideBar;
import com.mivaro.mobile.msd.common.utils.CharacterParser;
import com.mivaro.mobile.msd.maindata.interestpoint.util.PoiComparator;
import com.mivaro.mobile.msd.maindata.interestpoint.model.PoiBean;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.member.address.adapter.SortAdapter;
import com.mivaro.mobile.msd.member.address.customview.CityPickerDialog;
import com.mivaro.mobile.msd.member.address.event.PoiEvent;
import com.mivaro.mobile.msd.member.address.model.CityBean;
import com.mivaro.mobile.msd.member.address.service.AddressService;
import com.mivaro.mobile.msd.member.address.util.CityHelper;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.util.Cart2Util;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择地址
 */

public class ChooseAddrActivity
        extends SuningActivity
        implements OnClickListener {

    private String tag = "ChooseAddrActivity";
    private RelativeLayout titleLayout;
    private RelativeLayout searchLayout;
    private TextView titleText;
    private ImageView searchImage;
    private LinearLayout backLayout;
    private TextView cancelText;
    private SideBar sideBar;
    private TextView dialogText;
    private ClearEditText searchEdit;
    private ListView cityListView;
    private SortAdapter adapter;
    private CharacterParser characterParser;
    private PoiComparator poiComparator;
    /**
     * Holds the full sorted result of the last load for the current city; it is cleared and
     * refilled in place and never reassigned, and filterPois always filters from it.
     */
    private List<PoiBean> poiList = new ArrayList<>();
    private TextView hintText;
    private TextView noDataText;
    private RelativeLayout noDataLayout;
    private InterestPointService poiService;

    private CityBean selectedCity;
    /**
     * Set while a CityPickerDialog is open so that a second tap on the title cannot open another
     * one; cleared on selection or dismissal.
     */
    private boolean isSwitchingCity = false; // 是否正在切换城市
    private Context context;
    /**
     * Compared against "page_addr_add" and "page_addr_edit" to decide both whether the city can be
     * switched and how a chosen POI is delivered.
     */
    private String fromPage; // 来源页面 为了区分是不是那个编辑地址的页面
    /**
     * Starts as the intent extra, then is replaced by the resolved city's getMdmCityCode value in
     * loadDefaultCity and on each city switch; loadPois always queries with it.
     */
    private String cityCode;
    private AddressService addressService;

    /**
     * Read from the intent with a default of true; false hides the back button through
     * setBackVisibility.
     */
    boolean canBack = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_choose);
        context = this;
        // initViews must run before loadDefaultCity, which writes the title, and initIntentData
        // must too, because it supplies cityCode; the first load happens in onResume, after the
        // adapter below exists.
        initViews();
        initIntentData();
        loadDefaultCity();
        // The adapter wraps poiList itself, so showPois can refill that list in place and then
        // reapply the current search filter.
        adapter = new SortAdapter(ChooseAddrActivity.this, poiList);
        cityListView.setAdapter(adapter);
    }


    /**
     * Shows the loading view and then queries with the current cityCode; each of the three
     * callbacks hides the loading view first and then shows the list, the no-data state or a retry
     * dialog.
     */
    void loadPois() {
        showLoadingView(false);
        poiService.queryAreaAddress(cityCode, new InterestPointService.AreaAddressCallback() {
            @Override
            public void onSuccess(List<PoiBean> poiBeanList) {
                hideLoadingView();
                showPois(poiBeanList);
            }

            @Override
            public void onEmpty(int errorTyoe, String errorInfo) {
                hideLoadingView();
                showNoData();
            }

            @Override
            public void onFailure(int errorType, String errorInfo) {
                hideLoadingView();
                showLoadError();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to this screen refreshes the list for the current
        // city and keeps any active search through showPois.
        loadPois();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with initIntentData, which sets enabled to true on the same service instance.
        poiService.enabled = false;
    }

    private void initIntentData() {
        fromPage = getIntent().getStringExtra("fromPage");
        cityCode = getIntent().getStringExtra("cityCode");
        canBack = getIntent().getBooleanExtra("canBack", true);
        // The service comes from the application singleton, so it is shared with other code and
        // outlives this activity.
        poiService = SuningApplication.getInstance().getPoiService();
        poiService.enabled = true;

        addressService = SuningApplication.getInstance().getAddressService();

        setBackVisibility(canBack ? View.VISIBLE : View.INVISIBLE);

    }

    /**
     * VISIBLE shows the button and gives it a finish handler through setBackClickListener; any
     * other value is applied as the button's visibility, for example INVISIBLE when canBack is
     * false.
     */
    public void setBackVisibility(int visibility) {

        if (visibility == View.VISIBLE) {
            setBackClickListener(null);
        } else {
            LinearLayout btnBack = (LinearLayout) findViewById(R.id.btn_back);
            if (btnBack != null) {
                btnBack.setVisibility(visibility);
            }
        }
    }

    /**
     * A null listener installs a handler that only finishes the activity; in either case the
     * button is made visible if the layout has it.
     */
    public void setBackClickListener(View.OnClickListener backClick) {

        LinearLayout btnBack = (LinearLayout) findViewById(R.id.btn_back);
        if (btnBack != null) {
            btnBack.setVisibility(View.VISIBLE);
            if (backClick != null) {
                btnBack.setOnClickListener(backClick);
            } else {
                btnBack.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
    }

    private void loadDefaultCity() {

        // getCityByCode falls back to the default city when the code is empty, the city list is
        // unavailable or no city matches, so selectedCity is not null here and cityCode is
        // normalized to that city's code; an unknown code, for example, ends up as the default
        // city's code.
        selectedCity = CityHelper.getCityByCode(cityCode);

        cityCode = selectedCity.getMdmCityCode();
        titleText.setText(selectedCity.getCityName());

    }

    private void initViews() {

        titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
        searchLayout = (RelativeLayout) findViewById(R.id.rl_search);
        // The search bar starts hidden; the search icon swaps it in for the title bar.
        searchLayout.setVisibility(View.GONE);
        titleText = (TextView) findViewById(R.id.tv_title);
        searchImage = (ImageView) findViewById(R.id.im_search);
        backLayout = (LinearLayout) findViewById(R.id.btn_back);
        searchEdit = (ClearEditText) findViewById(R.id.et_search);
        cancelText = (TextView) findViewById(R.id.tv_cancel);
        noDataText = (TextView) findViewById(R.id.txt_address_nodata_msg);
        noDataLayout = (RelativeLayout) findViewById(R.id.nodata_msg_layout);
        hintText = (TextView) findViewById(R.id.tv_hint);
        cityListView = (ListView) findViewById(R.id.country_lvcountry);

        backLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                titleLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                searchEdit.setText("");
                searchEdit.requestFocus();
            }
        });
        cancelText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                titleLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                searchEdit.setText("");
                // Restores the unfiltered, sorted list and its side bar after leaving search mode.
                filterPois("");
            }
        });

        titleText.setOnClickListener(this);


        characterParser = CharacterParser.getInstance();
        poiComparator = new PoiComparator();

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // getPositionForSection gives -1 when no item starts with the touched letter, and
                // in that case the list stays where it is.
                if (position != -1) {
                    cityListView.setSelection(position);
                }
            }
        });

        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Ignores positions at or past the adapter's item count, so only real list entries
                // are handled.
                if (position < adapter.getCount()) {

                    PoiBean poiBean = (PoiBean) adapter.getItem(position);

                    // From the add or edit address pages the POI is handed back only as a
                    // PoiEvent; from anywhere else it is written into the address service, applied
                    // as the current POI, and a statistic is sent.
                    if ("page_addr_add".equals(fromPage)
                            || "page_addr_edit".equals(fromPage)) {
                        EventBusProvider.postEvent(new PoiEvent(poiBean));
                        SuningLog.d(tag, "EventBus--postEvent---");
                    } else {
                        addressService.updateFromPoi(poiBean, false);
                        poiService.applyPoi(poiBean);
                        poiService.sendStatistic("04");
                    }

                    // Both paths end with result code 1002 and close the screen.
                    setResult(1002);
                    finish();
                }
            }
        });


        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterPois(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterPois(String filterStr) {

        List<PoiBean> filterList = new ArrayList<>();

        // With an empty filter, filterList is poiList itself rather than a copy, so the sort below
        // sorts poiList in place and the adapter receives that same list.
        if (TextUtils.isEmpty(filterStr)) {
            filterList = poiList;
        } else {
            filterList.clear();
            for (PoiBean poiBean : poiList) {
                String name = poiBean.getPoiName();
                // An item matches if its name contains the filter anywhere, or if getSelling of
                // the name starts with it; both tests are case-sensitive, so a filter "ab" keeps a
                // name containing "ab" but not one containing only "AB".
                if (name.indexOf(filterStr.toString()) != -1 ||
                        characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterList.add(poiBean);
                }
            }
        }

        // A non-empty result shows the hint and side bar; an empty one hides them and shows the
        // search no-data message, which is also what an empty poiList with no search text
        // produces.
        if (filterList.size() > 0) {

            hintText.setVisibility(View.VISIBLE);
            sideBar.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);

        } else {
            hintText.setVisibility(View.GONE);
            sideBar.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            noDataText.setText(getResources().getString(R.string.no_area_address_for_search));

        }

        // 根据a-z进行排序
        Collections.sort(filterList, poiComparator);
        adapter.updateListView(filterList);
    }

    private void showLoadError() {

        // Cancel closes the screen; retry calls loadPois again with the same cityCode.
        displayDialog(null, getResources().getString(R.string.storage_error),
                getResources().getString(R.string.pub_cancel),
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                },
                getResources().getString(R.string.eva_retry),
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadPois();
                    }
                });

    }


    private void showNoData() {
        // Hides the list itself, unlike an empty search result in filterPois, which leaves it
        // visible; showList undoes this.
        cityListView.setVisibility(View.GONE);
        sideBar.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        noDataText.setText(getResources().getString(R.string.no_area_address));

    }

    private void showList() {
        noDataLayout.setVisibility(View.GONE);
        cityListView.setVisibility(View.VISIBLE);
        sideBar.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.VISIBLE);
    }

    private void showPois(List<PoiBean> poiBeanList) {

        // Called first so that a no-data state left by an earlier load or city is cleared.
        showList();
        poiList.clear();
        poiList.addAll(poiBeanList);
        Collections.sort(poiList, poiComparator);   // 对List重新进行排序
        // Reapplies whatever is in the search box, so a reload that happens during a search stays
        // filtered.
        filterPois(searchEdit.getText().toString());

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_title:

                // The city stays fixed when coming from the add or edit address pages, while a
                // picker is already open, or when Cart2Util.isFromCart2Address() is true.
                if (!"page_addr_add".equals(fromPage)
                        && !"page_addr_edit".equals(fromPage)) {
                    if (!isSwitchingCity && !Cart2Util.isFromCart2Address())
                        showCityPicker();
                }

                break;
            default:
                break;
        }
    }


    private void showCityPicker() {

        // Set before showing the dialog so repeated title taps are ignored until onCitySelected or
        // onDismissed resets it.
        isSwitchingCity = true;
        CityPickerDialog cityPickerDialog = new CityPickerDialog();
        cityPickerDialog.init(this, context);
        cityPickerDialog.show();
        cityPickerDialog.setListener(new CityPickerDialog.CityPickerListener() {

            @Override
            public void onCitySelected(CityBean selected) {

                isSwitchingCity = false;
                selectedCity = selected;
                cityCode = selectedCity.getMdmCityCode();
                titleText.setText(selectedCity.getCityName());

                // Removes the old city's entries at once so they are not shown while the new
                // city's POIs load.
                poiList.clear();
                adapter.notifyDataSetChanged();
                loadPois();
            }

            @Override
            public void onDismissed() {
                isSwitchingCity = false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getPagerStatistics() {
        // Formats the page statistics string with the value from getStatisticsStoreCode().
        return getString(R.string.page_list_address_statistic, getStatisticsStoreCode());
    }

}
