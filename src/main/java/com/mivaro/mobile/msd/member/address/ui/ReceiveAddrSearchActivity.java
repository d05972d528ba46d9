/*
 * Lets the user search for a place by keyword within a city and pick one. A non-empty keyword
 * queries InterestPointService, while an empty keyword shows past picks stored in SearchHistoryDb.
 * Picking a suggestion first saves it to history. From the add-address or edit-address pages the
 * pick is then sent as a PoiEvent over the event bus. From any other page it is stored in the
 * address and POI services, and the activity returns result 1001. The city starts from the
 * cityCode extra and can change through CityPickerDialog or by tapping a history entry. queryToken
 * makes sure only the newest query's response updates the screen.
 */
package com.mivaro.mobile.msd.member.address.ui;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.custom.view.DeletableEditText;
import com.mivaro.mobile.msd.common.custom.view.ListViewForScrollView;
import com.mivaro.mobile.msd.maindata.interestpoint.model.PoiBean;
import com.mivaro.mobile.msd.maindata.interestpoint.model.ReceiveAddressBean;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.member.address.db.SearchHistoryDb;
import com.mivaro.mobile.msd.member.address.adapter.PlageSuggestionAdapter;
import com.mivaro.mobile.msd.member.address.adapter.PoiQueryHistoryAdapter;
import com.mivaro.mobile.msd.member.address.customview.CityPickerDialog;
import com.mivaro.mobile.msd.member.address.event.PoiEvent;
import com.mivaro.mobile.msd.member.address.model.CityBean;
import com.mivaro.mobile.msd.member.address.service.AddressService;
import com.mivaro.mobile.msd.member.address.util.CityHelper;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:地址搜索,关键字感应提示
 */
public class ReceiveAddrSearchActivity extends SuningActivity {
    private InterestPointService poiService;
    /**
     * Read from the "isSameCity" extra. When it is false, onCreate gives the search field focus.
     */
    private boolean sameCity;
    /**
     * Replaced by the resolved city's code in initCity, and later by the city picker or a history
     * tap. Each search uses the current value.
     */
    private String cityCode;
    private CityBean cityBean;

    /**
     * readIntentExtras overwrites this with getStringExtra, which can be null when extras exist
     * without this key. Comparisons use the literal's equals, so null simply matches no page.
     */
    private String fromPage = "";
    /**
     * Stops a second picker from opening while one is showing. It is reset in onDismissed.
     */
    private boolean cityPickerShowing = false;
    private Context activityContext;
    private LinearLayout backLayout;
    private DeletableEditText searchEditText;
    private TextView cityNameView;
    private ListViewForScrollView suggestionListView;
    private LinearLayout historyCleanLayout;
    private RelativeLayout noDataLayout;
    private TextView noHistoryTip;
    private LinearLayout historyTitleLayout;

    private PlageSuggestionAdapter suggestionAdapter;
    private PoiBean selectedPoi;
    /**
     * Shared with suggestionAdapter and changed in place, never reassigned.
     */
    private List<PoiBean> suggestionList = new ArrayList<PoiBean>();

    private SearchHistoryDb historyStore;
    private AddressService addressService;
    private ListViewForScrollView historyListView;
    private PoiQueryHistoryAdapter historyAdapter;
    /**
     * Replaced by the stored history in initServices before initViews builds the adapter, so
     * initServices must run first. Afterwards it is only refilled in place.
     */
    private List<PoiBean> historyList = new ArrayList<PoiBean>();
    /**
     * Incremented for each search and by clearSuggestions. Callbacks compare it with the value
     * they captured. For example, typing "ab" and then "abc" gives tokens 1 and 2, and a late
     * response for token 1 is dropped.
     */
    private int queryToken;

    /**
     * Switches to the result list and swaps in the new rows.
     */
    private void updateSuggestions(List<PoiBean> suggestions) {
        switchResultView(false);
        suggestionList.clear();
        suggestionList.addAll(suggestions);
        suggestionAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;

        setContentView(R.layout.activity_address_search);
        // The extras are read before anything else because initCity needs cityCode. initViews then
        // needs the history list loaded by initServices, and bindListeners needs the views.
        readIntentExtras();

        initServices();
        initViews();
        bindListeners();

        if (!sameCity) {
            searchEditText.setFocusable(true);
            searchEditText.setFocusableInTouchMode(true);
            searchEditText.requestFocus();
        }
        // Runs last because it writes into cityNameView.
        initCity();
    }

    private void initServices() {
        historyStore = SearchHistoryDb.getInstance(this);
        historyList = historyStore.getSearchHistory();
        poiService = SuningApplication.getInstance().getPoiService();
        addressService = SuningApplication.getInstance().getAddressService();
    }

    private void initCity() {
        // Any cityBean taken from the intent is overwritten by this lookup, and cityCode becomes
        // the looked-up city's code.
        cityBean = CityHelper.getCityByCode(cityCode);
        cityCode = cityBean.getMdmCityCode();
        cityNameView.setText(cityBean.getCityName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean onBackKeyPressed() {
        return super.onBackKeyPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void readIntentExtras() {
        // Without extras the defaults stay in place: sameCity is false, fromPage is "" and
        // cityCode is null.
        if (null != getIntent() && null != getIntent().getExtras()) {
            sameCity = getIntent().getBooleanExtra("isSameCity", false);
            fromPage = getIntent().getStringExtra("fromPage");
            cityCode = getIntent().getStringExtra("cityCode");
            cityBean = (CityBean) getIntent().getSerializableExtra("selectCityBean");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        // The keyboard is hidden before the activity stops.
        hideKeyboard(searchEditText);
        super.onStop();
    }

    public void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.btn_back);
        searchEditText = (DeletableEditText) findViewById(R.id.search_et);
        searchEditText.setLongClickable(false);
        cityNameView = (TextView) findViewById(R.id.tv_location_city);
        noHistoryTip = (TextView) findViewById(R.id.no_his_tip_textview);
        historyTitleLayout = (LinearLayout) findViewById(R.id.ll_history_tit);
        historyCleanLayout = (LinearLayout) findViewById(R.id.ll_history_clean);
        noDataLayout = (RelativeLayout) findViewById(R.id.nodata_msg_layout);
        suggestionListView = (ListViewForScrollView) findViewById(R.id.queryListview);
        historyListView = (ListViewForScrollView) findViewById(R.id.query_history_Listview);

        suggestionAdapter = new PlageSuggestionAdapter(this, suggestionList);
        historyAdapter = new PoiQueryHistoryAdapter(this, historyList);

        suggestionListView.setAdapter(suggestionAdapter);
        historyListView.setAdapter(historyAdapter);
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // cityCode is set before setText, so the search that the text watcher starts runs
                // in the history entry's city.
                PoiBean selectedBean = historyAdapter.getItem(position);
                String bigPlace = selectedBean.getPoiName();
                // History entries with an empty name are ignored.
                if (!TextUtils.isEmpty(bigPlace)) {
                    suggestionList.clear();
                    historyListView.setVisibility(View.GONE);
                    cityNameView.setText(selectedBean.getCityName());
                    cityCode = selectedBean.getMdmCityCode();
                    searchEditText.setText(bigPlace);
                }
            }
        });
        // 关键字列表点击后跳转
        suggestionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions outside suggestionList, and null entries, are ignored.
                if (position < suggestionList.size()
                        && suggestionList.get(position) != null) {
                    selectedPoi = suggestionList.get(position);
                    // Saved to history before either branch, so every pick is recorded.
                    saveHistory(selectedPoi);
                    // From the add and edit pages the result goes out only through the posted
                    // PoiEvent, and the activity finishes with no result code.
                    if ("page_addr_add".equals(fromPage) || "page_addr_edit".equals(fromPage)) {
                        ReceiveAddressBean amResult = new ReceiveAddressBean();
                        amResult.setPoiName(selectedPoi.getPoiName());
                        amResult.setCityName(selectedPoi.getCityName());
                        amResult.setPathName(selectedPoi.getAddress());
                        EventBusProvider.postEvent(new PoiEvent(selectedPoi));
                        finish();
                    } else {
                        // 本地保存"选中的位置信息"
                        addressService.updateFromPoi(selectedPoi, false);
                        // 本地保存"选中的位置的名称"
                        poiService.applyPoi(selectedPoi);
                        // Result code 1001 tells the caller the pick has already been applied to
                        // the services.
                        setResult(1001);
                        finish();
                    }
                }
            }
        });
        cityNameView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!cityPickerShowing) {
                    showCityPicker();
                }
            }
        });
        historyCleanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory();
            }
        });
        // Sets the initial history header and tip from the history loaded in initServices.
        if (historyList.size() > 0) {
            noHistoryTip.setVisibility(View.GONE);
            historyTitleLayout.setVisibility(View.VISIBLE);
            historyCleanLayout.setVisibility(View.VISIBLE);
        } else {
            noHistoryTip.setVisibility(View.VISIBLE);
            historyTitleLayout.setVisibility(View.GONE);
            historyCleanLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the in-memory lists, both adapters and the stored history, then shows the
     * empty-history tip.
     */
    private void clearHistory() {
        historyList.clear();
        historyAdapter.notifyDataSetChanged();
        suggestionList.clear();
        suggestionAdapter.notifyDataSetChanged();
        historyStore.clearHistory();
        noHistoryTip.setVisibility(View.VISIBLE);
        historyTitleLayout.setVisibility(View.GONE);
        historyCleanLayout.setVisibility(View.GONE);
    }

    /**
     * 显示城市选择列表
     */
    private void showCityPicker() {
        // The flag is set before the dialog shows and is cleared only in onDismissed.
        cityPickerShowing = true;
        final CityPickerDialog cityPickerDialog = new CityPickerDialog();
        cityPickerDialog.init(this, activityContext);

        cityPickerDialog.show();
        cityPickerDialog.setListener(new CityPickerDialog.CityPickerListener() {
            @Override
            public void onCitySelected(CityBean cityBean) {
                // cityCode is updated before the field is cleared. Clearing the text fires the
                // watcher's empty branch, which reloads history and bumps queryToken.
                ReceiveAddrSearchActivity.this.cityBean = cityBean;
                cityNameView.setText(ReceiveAddrSearchActivity.this.cityBean.getCityName());
                cityCode = ReceiveAddrSearchActivity.this.cityBean.getMdmCityCode();
                showKeyboard(searchEditText);

                searchEditText.setText("");
                suggestionList.clear();
                suggestionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDismissed() {
                cityPickerShowing = false;
            }
        });
    }

    /**
     * 保存历史记录到sqlite
     *
     * @param selectedPoi
     */
    protected void saveHistory(PoiBean selectedPoi) {
        // Deleting by name first means picking the same name twice leaves only one entry, holding
        // the latest city and district.
        historyStore.deleteHistory(selectedPoi.getPoiName());
        ContentValues cv = new ContentValues();
        cv.put("poiName", selectedPoi.getPoiName());
        cv.put("mdmCityCode", selectedPoi.getMdmCityCode());
        cv.put("cityName", selectedPoi.getCityName());
        cv.put("distName", selectedPoi.getDistName());
        historyStore.insert(cv);
    }

    protected void bindListeners() {
        backLayout.setOnClickListener(backClickListener);
        searchEditText.addTextChangedListener(textWatcher);
        // Returning false leaves every key to normal handling.
        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                }
                return false;
            }
        });
        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    TextWatcher textWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // The text is trimmed, so input made only of spaces, such as "  ", shows history instead
        // of searching.
        public void afterTextChanged(Editable s) {
            String keyword = searchEditText.getText().toString().trim();
            if ("".equals(keyword)) {
                clearSuggestions();
                historyList.clear();
                // History is re-read from the store each time the field empties, so picks saved
                // during this session appear.
                historyList.addAll(historyStore.getSearchHistory());
                if (historyList.size() > 0) {
                    noHistoryTip.setVisibility(View.GONE);
                    historyTitleLayout.setVisibility(View.VISIBLE);
                    historyCleanLayout.setVisibility(View.VISIBLE);
                    historyListView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    suggestionListView.setVisibility(View.GONE);
                    historyAdapter.notifyDataSetChanged();
                } else {
                    noDataLayout.setVisibility(View.GONE);
                    noHistoryTip.setVisibility(View.VISIBLE);
                    historyListView.setVisibility(View.GONE);
                    historyTitleLayout.setVisibility(View.GONE);
                    historyCleanLayout.setVisibility(View.GONE);
                }
            } else {
                noHistoryTip.setVisibility(View.GONE);
                historyListView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
                suggestionListView.setVisibility(View.VISIBLE);
                // Every non-empty change starts a new query. Earlier in-flight queries are dropped
                // through queryToken.
                searchPoi(cityCode, keyword);
            }
        }
    };

    private void searchPoi(String cityCode, String searchPlace) {
        // Captures this query's number so its callbacks can tell whether a newer query has
        // started.
        final int token = ++queryToken;
        poiService.queryAddressList(cityCode, searchPlace, new InterestPointService.PoiListCallback() {

            @Override
            public void onSuccess(List<PoiBean> poiList) {
                if (token != queryToken) {
                    return;
                }
                updateSuggestions(poiList);
            }

            @Override
            public void onEmpty(int errorNo, String errorInfo) {
                if (token != queryToken) {
                    return;
                }
                // An empty response shows the no-data layout and hides the suggestion list.
                switchResultView(true);
            }

            @Override
            public void onFailure(int errorNo, String errorInfo) {
                if (token != queryToken) {
                    return;
                }
                // On failure the previous suggestions stay, and only a toast is shown.
                displayToast(R.string.pub_tip_req_error_retry);
            }
        });
    }

    /**
     * true shows the no-data layout. false shows the suggestion list and also hides the history
     * header and clear button.
     */
    private void switchResultView(boolean noData) {
        if (noData) {
            noDataLayout.setVisibility(View.VISIBLE);
            suggestionListView.setVisibility(View.GONE);
        } else {
            historyTitleLayout.setVisibility(View.GONE);
            historyCleanLayout.setVisibility(View.GONE);
            suggestionListView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    private void clearSuggestions() {
        // Bumping the token stops an in-flight response from refilling the list after it has been
        // cleared.
        queryToken++;
        suggestionList.clear();
        suggestionAdapter.notifyDataSetChanged();
    }

    @Override
    public String getPagerStatistics() {
        // The page statistic name is formatted with the store code.
        return getString(R.string.page_search_address_statistic, getStatisticsStoreCode());
    }

}
