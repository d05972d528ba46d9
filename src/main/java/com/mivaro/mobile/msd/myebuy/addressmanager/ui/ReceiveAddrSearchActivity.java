/*
 * Lets the user find a receiving address, either by typing a keyword that is looked up within
 * cityName, or, when opened for the same city, by listing places around the map point passed in
 * the intent. onCreate reads the extras, builds the views, and then branches on sameCity.
 * AddressQueryTask and AddressSearchTask are both given mHandler, and handleMessage applies list
 * results (message 41) to addressList, the list the suggestion adapter was built over. While
 * resumed, the activity is registered as an AddressCallback; an address change becomes a handler
 * message that sets result 1001 and finishes.
 */
package com.mivaro.mobile.msd.myebuy.addressmanager.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.callback.ActivityCallbackRegistry;
import com.mivaro.mobile.msd.common.callback.AddressCallback;
import com.mivaro.mobile.msd.mixsearch.view.DeletableEditText;
import com.mivaro.mobile.msd.myebuy.addressmanager.adapter.PlageSuggestionAdapter;
import com.mivaro.mobile.msd.myebuy.addressmanager.model.PlageSuggestionAddressBean;
import com.mivaro.mobile.msd.myebuy.addressmanager.request.AddressQueryTask;
import com.mivaro.mobile.msd.myebuy.addressmanager.request.AddressSearchTask;
import com.mivaro.mobile.msd.utils.ToastUtil;
import com.mivaro.mobile.sdk.logger.LogX;

import java.util.ArrayList;
import java.util.List;

public class ReceiveAddrSearchActivity extends BaseFragmentActivity implements AddressCallback {

    DeletableEditText searchEditText;// 搜索输入框
    PlageSuggestionAddressBean selectedAddress;
    private Context activityContext;// 上下文

    private ListView suggestionListView;// 提示地址列表
    private LinearLayout clearLayout;

    private PlageSuggestionAdapter suggestionAdapter;// 提示地址列表的适配器

    private boolean sameCity;// 是否搜索本市
    private String pointX;// 地图中心点经度值
    private String pointY;// 地图中心点纬度值
    String fromSource = "0";// 来源
    /**
     * Backing list shared with suggestionAdapter; it is only ever mutated in place and followed by
     * notifyDataSetChanged, never reassigned.
     */
    List<PlageSuggestionAddressBean> addressList = new ArrayList<>();
    /**
     * Keyword query in flight, kept so the next search() can cancel it; set to null once
     * cancelled.
     */
    AddressQueryTask searchTask;
    TextWatcher searchWatcher = new SearchTextWatcher(this);
    String cityName;

    @Override
    public void handleMessage(Message msg) {
        // Messages are dispatched by their what code; 32768 is the one this activity posts itself
        // from onAddressChanged, with the status in arg1.
        switch (msg.what) {
            case 40:
                ToastUtil.showMessage(2131166741);
                break;
            case 269:
                hideInnerLoadView();
                autoLogin(mHandler);
                break;
            case 328:
                showLoginView(mHandler);
                break;
            case 41:
                // A null or empty result list clears the previous suggestions.
                updateSuggestions((List<PlageSuggestionAddressBean>) msg.obj);
                break;
            case 285:
                break;
            case 291:
                finish();
                LogX.i(this, "MSG_JUMPACTIVITY finish");
                break;
            case 32768:
                finishWithResult(msg.arg1);
                break;
            default:
                hideInnerLoadView();
                break;
        }
    }

    /**
     * Copies into the existing addressList instead of reassigning it, because the adapter built in
     * initViews was given that same list; a reply of three beans leaves exactly those three rows.
     */
    private void updateSuggestions(List<PlageSuggestionAddressBean> list) {
        addressList.clear();
        if (list != null) {
            addressList.addAll(list);
        }
        suggestionAdapter.notifyDataSetChanged();
    }

    private View.OnClickListener clearClickListener = new ClearClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        setContentView(R.layout.myebuy_address_plagesearch);

        // Extras must be read before branching on sameCity below, and the views must exist before
        // bindListeners attaches listeners to them.
        readIntentExtras();
        initViews();
        bindListeners();
        // Same-city mode searches at once around the map centre with the keyboard hidden;
        // otherwise the field takes focus and the keyboard is shown after a delay, ready for
        // typing.
        if (sameCity) {
            LogX.d("ReceiveAddrSearchActivity", "hideKeyboard");
            hideKeyboard(searchEditText);// 同城隐藏键盘
            searchAddress(pointX, pointY);
        } else {
            LogX.d("ReceiveAddrSearchActivity", "showKeyboard");
            searchEditText.setFocusable(true);
            searchEditText.setFocusableInTouchMode(true);
            searchEditText.requestFocus();
            delayShowKeyboad(searchEditText);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void readIntentExtras() {
        sameCity = getIntent().getBooleanExtra("isSameCity", false);
        pointX = getIntent().getStringExtra("x");
        pointY = getIntent().getStringExtra("y");
        // getStringExtra returns null when "from" is absent, so fromSource then loses its "0"
        // initial value.
        fromSource = getIntent().getStringExtra("from");
        cityName = getIntent().getStringExtra("cityName");
    }

    /*
     * 发起地址搜索*/
    private void searchAddress(String x, String y) {
        // The task reports back through mHandler; String.valueOf turns a null coordinate into the
        // text "null" rather than throwing.
        AddressSearchTask task = new AddressSearchTask(mHandler);
        task.search(String.valueOf(x), String.valueOf(y));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so the registry holds this activity only
        // while it is in the foreground.
        ActivityCallbackRegistry.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        ActivityCallbackRegistry.getInstance().unregister(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        hideKeyboard(searchEditText);

        super.onStop();
    }

    public void initViews() {
        clearLayout = (LinearLayout) findViewById(R.id.addr_clear_layout);
        searchEditText = (DeletableEditText) findViewById(R.id.search_address);
        searchEditText.setLongClickable(false);
        suggestionListView = (ListView) findViewById(R.id.suggestion_list);
        suggestionAdapter = new PlageSuggestionAdapter(this, addressList);
        suggestionListView.setAdapter(suggestionAdapter);
        suggestionListView.setOnItemClickListener(new SuggestionItemClickListener(this));
    }

    protected void bindListeners() {
        clearLayout.setOnClickListener(clearClickListener);
        setBackBtnOnClickListener(null);
        searchEditText.addTextChangedListener(searchWatcher);
        searchEditText.setOnKeyListener(new SearchKeyListener(this));
    }

    /** Looks up the places of the city whose names hold keyword; the lookup before is dropped. */
    final void search(String keyword) {
        if (searchTask != null) {
            searchTask.cancel();
            searchTask = null;
        }
        // keyword must be non-null; an empty field cancels any pending query and empties the list
        // without sending a request.
        if (keyword.length() == 0) {
            clearSuggestions();
            return;
        }
        searchTask = new AddressQueryTask(mHandler);
        searchTask.query(keyword, cityName);
    }

    final void clearSuggestions() {
        addressList.clear();
        suggestionAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean backRecycle() {
        return super.backRecycle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAddressChanged(int what) {
        LogX.d("ReceiveAddrSearchActivity", "backResult() what :  " + what + " isOnResume: " + isOnResume());
        // The resumed check matches the registration window; the finish is deferred through
        // mHandler, so it runs from handleMessage rather than inside this callback.
        if (isOnResume()) {
            mHandler.sendMessage(mHandler.obtainMessage(32768, what, 0));
        }
    }


    /*
    * 返回
    *
    * @param what
    * 状态*/
    private void finishWithResult(int what) {
        // what is only logged; the caller always gets result code 1001 and no data Intent.
        LogX.d("ReceiveAddrSearchActivity", " updFindIDData(): " + what);
        hideInnerLoadView();
        setResult(1001);
        finish();
    }
}
