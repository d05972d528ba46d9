/*
 * Screen for entering a new delivery address: recipient name, sex, phone, city, detail address,
 * house number and a default flag. On creation it builds the views and snapshots the form. It then
 * asks for login when needed, registers for address callbacks and starts loading city data, with
 * the loader reporting through the activity's handler. The city comes from a picker or a
 * hard-coded default, and the detail address can be filled from a search screen opened for result.
 * Saving validates the input, packs the fields into an Intent and hands it to the request object,
 * while handleBack may first push the address coordinates to the callback registry.
 */
package com.mivaro.mobile.msd.myebuy.addressmanager.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.dl.ebuy.view.DelImgView;
import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.common.callback.ActivityCallbackRegistry;
import com.mivaro.mobile.msd.common.callback.AddressCallback;
import com.mivaro.mobile.msd.home.model.AddressInfo;
import com.mivaro.mobile.msd.home.model.DefaultAddress;
import com.mivaro.mobile.msd.host.location.LocationService;
import com.mivaro.mobile.msd.login.login.ui.Login;
import com.mivaro.mobile.msd.myebuy.addressmanager.model.CityBean;
import com.mivaro.mobile.msd.myebuy.addressmanager.model.NewDeliverAddressComponent;
import com.mivaro.mobile.msd.myebuy.addressmanager.request.AddressDeleteRequest;
import com.mivaro.mobile.msd.myebuy.addressmanager.request.AddressInitLoader;
import com.mivaro.mobile.msd.utils.CityPicker;
import com.mivaro.mobile.msd.utils.PasswordValidator;
import com.mivaro.mobile.sdk.network.NetUtils;
import com.mivaro.statistics.StatisticsProcessor;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 新增收货人地址
 */
public class AddAddsActivity extends BaseFragmentActivity implements View.OnClickListener,AddressCallback {
    /**
     * Log打印所用的标签
     */
    String tag = "AddAddsActivity";

    /**
     * 标签
     */
    private LinearLayout layoutTag;
    /**
     * 是否同一个城市
     */
    private boolean isSameCity = false;
    /**
     * 页面初始输入内容
     */
    private ContentValues draftValues;
    /**
     * 从搜索页选择的地址
     */
    private DefaultAddress selectedAddress;
    /**
     * 默认的经度，纬度
     */
    String defaultLng = "118.898702";
    /**
     * startAddressSearch always sends these defaults as x and y, whichever city is selected.
     */
    String defaultLat = "32.094472";
    /**
     * 默认的省份代码、城市代码
     */
    private String defaultProvCode = "100";
    private String defaultCityCode = "1000173";
    int maxLength = 30;
    /**
     * 城市信息列表
     */
    List<CityBean> cityList;
    /**
     * 用户选择的城市地址，当前城市地址
     */
    CityBean selectedCity, currentCity;
    /**
     * 姓名，电话，城市的输入框
     */
    private EditText nameEdit;
    EditText phoneEdit, cityEdit;
    /**
     * 清除姓名按钮，定位图标
     */
    private DelImgView clearView;
    private ImageView imageLocate;
    private LinearLayout layoutLocate;
    /**
     * 详细地址
     */
    EditText detailEdit;
    /**
     * 门牌号及单位门牌号
     */
    EditText houseNumberEdit;
    private RelativeLayout layoutHouse;
    /**
     * 性别：M或F
     */
    String userSex = "M";
    /**
     * 是否默认地址，性别选择
     */
    CheckBox checkDefault, checkMale, checkFemale;
    TextView textDefault, textMaleLabel, textFemaleLabel;

    /**
     * Declared above presenter, whose initializer passes this handler; Java runs field
     * initializers in textual order, so moving presenter above this line would hand it null.
     */
    private Handler handler = new AddAddsHandler(this);
    /**
     * 添加地址的上下文对象
     */
    Context context;
    /**
     * 来源页面，如"page_home", "page_cart1"
     */
    private String fromPage = "";
    /**
     * 未选择地址时使用的经度与纬度
     */
    private String fallbackLat , fallbackLng;

    /**
     * 保存按钮
     */
    private Button saveButton;
    /**
     * 列表区域，地址提示区域
     */
    private LinearLayout layoutNormal,layoutAddressTip;
    /**
     * 无地址显示的界面
     */
    private RelativeLayout layoutEmpty;
    /**
     * 编辑地址的方式：重新定位、搜索地址
     */
    private RelativeLayout layoutLocation, layoutSearch;

    /**
     * 定位服务
     */
    private LocationService locationService;
    /**
     * 是否正在重新定位
     */
    boolean isLocating = false;
    /**
     * 是否正在请求保存开始
     */
    boolean isSubmitting = false;

    boolean firstLoad = true;
    /**
     * 用户保存地址的内容对象
     */
    private NewDeliverAddressComponent deliverComponent = new NewDeliverAddressComponent();
    /**
     * 用户新增地址的请求对象
     */
    private AddressDeleteRequest presenter = new AddressDeleteRequest(handler, deliverComponent);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_addres, true);
        context = AddAddsActivity.this;
        setIsUseSatelliteMenu(false);
        // getStringExtra yields null when the caller passed no fromPage; handleBack puts the
        // constants on the left of equals, so null is handled without an exception.
        fromPage = getIntent().getStringExtra("fromPage");
        // Must run before the lines below, because layoutHouse, checkDefault, saveButton and the
        // edit fields used by initTitleBar and saveDraft are looked up here. The listeners it
        // attaches already exist because field initializers ran before onCreate.
        initViews();
        layoutHouse.setVisibility(View.VISIBLE);
        initTitleBar();
        // Installed after initViews, which sets the back listener to null, so swapping these two
        // lines would leave that listener null.
        setBackBtnOnClickListener(new BackClickListener(this));
        checkDefault.setOnCheckedChangeListener(new DefaultCheckedListener(this));
        // Runs after initViews so every view it reads exists, capturing the form before any user
        // input.
        saveDraft();
        //检查用户登录信息
        if (!Login.isLogin())
            showLoginView(handler);
        //新增回调
        ActivityCallbackRegistry.getInstance().register(this);
        /**
         * 初始化省市信息
         */
        fetchCities();
    }

    /**
     * 重新定位
     */
    final void requestLocation() {
        // isLocating is raised before the picker opens, so onClick will not open a second picker;
        // nothing in this method lowers it again.
        isLocating = true;
        CityPicker cityPicker = new CityPicker();
        cityPicker.init(this,context);
        cityPicker.show();
        cityPicker.setOnCityPickedListener(new LocateCallback(this));
    }

    /**
     * 在主线程中处理消息
     */
    private void postMessage(String message) {
        // A fresh handler bound to the main looper delivers the text on the UI thread, so callers
        // on other threads can use this method.
        new MessageHandler(this, getMainLooper(), message).sendEmptyMessage(0);
    }

    final void initLocation() {
        // The listener is attached before startLocation so a fix reported right after starting has
        // a receiver; onDestroy stops the service only if this method set the reference.
        locationService = LocationService.getInstance();
        locationService.setLocationListener(new LocateListener(this));
        locationService.startLocation(context);
    }

    /**
     * 设置默认城市-南京
     */
    final void setDefaultCity() {
        // currentCity is set to the same object, so until selectedCity is replaced by another
        // bean, the name comparison in startAddressSearch reports the same city.
        selectedCity = new CityBean();
        selectedCity.setCityName("南京市");
        selectedCity.setMdmCityCode(defaultCityCode);
        selectedCity.setLesCityCode("025");
        selectedCity.setB2cCityCode("9173");
        selectedCity.setProvCode(defaultProvCode);
        selectedCity.setProvName("江苏");
        currentCity = selectedCity;
        cityEdit.setText(selectedCity.getCityName());
    }

    /**
     * 初始化省市信息
     */
    private void fetchCities() {
        // The loading view is shown first, and the loader is given the activity's handler to
        // report its result.
        displayInnerLoadView();
        AddressInitLoader loader = new AddressInitLoader(handler);
        loader.load();
    }

    /**
     * 初始化相关视图
     */
    public void initViews() {
        // Clears the back listener; onCreate installs the real one right after this method
        // returns.
        setBackBtnOnClickListener(null);
        buffer = new StringBuffer();
        saveButton = (Button) findViewById(R.id.btn_title_right);
        saveButton.setText(R.string.click_to_submit);
        saveButton.setOnClickListener(clickListener);
        //无地址编辑形式
        layoutNormal = (LinearLayout) findViewById(R.id.pnl_list);
        layoutEmpty = (RelativeLayout) findViewById(R.id.pnl_empty);
        layoutLocation = (RelativeLayout) findViewById(R.id.pnl_locate);
        layoutSearch = (RelativeLayout) findViewById(R.id.pnl_search);
        layoutNormal.setVisibility(View.VISIBLE);
        layoutEmpty.setVisibility(View.GONE);
        layoutLocation.setOnClickListener(this);
        layoutSearch.setOnClickListener(this);
        //收件人：姓名
        nameEdit = (EditText) findViewById(R.id.edittext_name);
        clearView = (DelImgView) findViewById(R.id.image_clear);
        clearView.setOperEditText(nameEdit);
        phoneEdit = (EditText) findViewById(R.id.edittext_phone);
        //收件地址：详细地址，门牌号，
        detailEdit = (EditText) findViewById(R.id.click_to_redact_address);
        layoutHouse = (RelativeLayout) findViewById(R.id.pnl_house_number);
        houseNumberEdit = (EditText) findViewById(R.id.edittext_address_code);
        layoutAddressTip = (LinearLayout) findViewById(R.id.text_tip);
        layoutAddressTip.setOnClickListener(clickListener);
        //性别选择器
        layoutSex = (LinearLayout) findViewById(R.id.pnl_sex);
        layoutTag = (LinearLayout) findViewById(R.id.pnl_tag);
        checkMale = (CheckBox) findViewById(R.id.checkbox_sex_male);
        checkFemale = (CheckBox) findViewById(R.id.checkbox_sex_female);
        textMaleLabel = (TextView) findViewById(R.id.text_sex_male);
        textFemaleLabel = (TextView) findViewById(R.id.text_sex_female);
        checkMale.setOnClickListener(clickListener);
        checkFemale.setOnClickListener(clickListener);
        //城市，设置默认
        cityEdit = (EditText) findViewById(R.id.text_region);
        cityEdit.setOnClickListener(cityClickListener);
        checkDefault = (CheckBox) findViewById(R.id.checkbox_set_default);
        textDefault = (TextView) findViewById(R.id.text_default);
        //点击重新定位
        imageLocate = (ImageView) findViewById(R.id.image_locate);
        layoutLocate = (LinearLayout) findViewById(R.id.pnl_locate_again);
        layoutLocate.setOnClickListener(clickListener);
        imageLocate.setOnClickListener(clickListener);
        nameEdit.setOnFocusChangeListener(focusListener);
        phoneEdit.setOnFocusChangeListener(focusListener);
        detailEdit.setOnFocusChangeListener(focusListener);
        houseNumberEdit.setOnFocusChangeListener(focusListener);
        //监听用户编辑
        houseNumberEdit.addTextChangedListener(new HouseNumberWatcher(this));
        detailEdit.setOnClickListener(new DetailAddressClickListener(this));
    }

    private void saveDraft() {
        // Keys reuse view-style names. The default checkbox is stored as "1" or "0", and sex is
        // "M" when the male box is checked and "F" otherwise, even if the female box is unchecked
        // too.
        draftValues = new ContentValues();
        draftValues.put("mNameEditText", nameEdit.getText().toString());
        draftValues.put("mTelEditText", phoneEdit.getText().toString());
        draftValues.put("mSelectDetailAddressTextView", cityEdit.getText().toString());
        draftValues.put("mAddressEditText", detailEdit.getText().toString());
        draftValues.put("mPostalCode", houseNumberEdit.getText().toString());
        draftValues.put("mSetDefaultAdress", checkDefault.isChecked() ? "1" : "0");
        draftValues.put("userSex", checkMale.isChecked() ? "M" : "F");
    }

    /**
     * 设置标题栏，此方法在setContentView之后调用
     */
    private void initTitleBar() {
        setPageTitle(R.string.myebuy_addressmanager_addadds_title);
        saveButton.setVisibility(View.GONE);
        saveButton.setBackgroundDrawable(null);
        saveButton.setTextColor(getResources().getColor(R.color.RS006));
        saveButton.setText(R.string.click_to_submit);
        saveButton.setTextSize(16);

        layoutAddressTip.setVisibility(View.VISIBLE);

    }

    /**
     * 验证用户输入是否符合保存地址的要求
     */
    private boolean validateInput() {
        // Checks run in a fixed order and stop at the first failure, showing one toast per call;
        // when all pass, validate is returned unchanged as true.
        boolean validate = true;
        //验证姓名
        Pattern p = Pattern.compile("^[\u4e00-\u9fa5]{2,6}");
        Matcher m = p.matcher(nameEdit.getText().toString());
        if (!m.matches()) {
            displayToast(R.string.name_error);
            return false;
            //验证姓名;
        } else if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
            displayToast(R.string.add_msg_mobile);
            return false;
            //验证手机号码
        } else if (!PasswordValidator.isPhoneNumber(phoneEdit.getText().toString())) {
            displayToast(R.string.phone_number_error);
            return false;
            //验证手机号码;
        } else if (TextUtils.isEmpty(cityEdit.getText().toString().trim())) {
            displayToast(R.string.add_msg_city);
            return false;
            //验证城市信息
        } else if (TextUtils.isEmpty(detailEdit.getText().toString().trim())) {
            displayToast(R.string.add_msg_address);
            return false;
            //验证详细地址
        } else if (PasswordValidator.containsSpecialChars(detailEdit.getText().toString().trim())) {
            displayToast(R.string.special_chara_need_warning);
            return false;
            //验证地址信息
        } else if (TextUtils.isEmpty(houseNumberEdit.getText().toString())) {
            displayToast(R.string.add_msg_address_number);
            return false;
            //验证门牌号信息
        }
        return validate;
    }

    private StringBuffer buffer;
    private LinearLayout layoutSex;

    /**
     * 地址的"城市"栏的点击事件
     */
    private View.OnClickListener cityClickListener = new CityClickListener(this);
    /**
     * 添加地址页面的点击事件
     */
    private View.OnClickListener clickListener = new ViewClickListener(this);

    /**
     * 地址Id
     */
    String addressId;

    /**
     * 获取焦点事件
     */
    private View.OnFocusChangeListener focusListener = new InputFocusListener(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // locationService is set only by initLocation, so the null check covers screens where
        // location was never started.
        if (locationService != null)
            locationService.stop();
        // Pairs with the register call in onCreate so the registry stops calling this activity
        // after it is destroyed.
        ActivityCallbackRegistry.getInstance().unregister(this);
    }

    /**
     * 从搜索页选择的地址
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is compared with 4865, the same number startAddressSearch uses as its
        // request code, and requestCode is ignored. Any other result, or one without data, leaves
        // the detail text as it is.
        if (resultCode == 4865 && data != null) {
            selectedAddress = data.getParcelableExtra("addressInfo");
            detailEdit.setText(selectedAddress.getDetailAddress());
        }
    }

    /**
     * 返回键处理
     *
     * @param keyCode keyCode
     * @param event   event
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press with no repeat goes to backRecycle and is consumed; repeats and all other
        // keys return false without reaching the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0 ? backRecycle() : false;
    }

    @Override
    protected boolean backRecycle() {
        // The caller sees the add as not done.
        setResult(Activity.RESULT_CANCELED);
        finish();
        return true;
    }

    /**
     * 打开地址搜索页面
     */
    final void startAddressSearch() {
        // currentCity and selectedCity are both dereferenced here, so each must be set before this
        // runs. Names are compared, so picking another city makes isSameCity false.
        isSameCity = currentCity.getCityName().equals(selectedCity.getCityName());
        Intent intent = new Intent();
        intent.putExtra("isSameCity", isSameCity);
        intent.putExtra("x", defaultLng);
        intent.putExtra("y", defaultLat);
        intent.putExtra("from", "1");
        intent.putExtra("cityName", selectedCity.getCityName());
        intent.setClass(context, ReceiveAddrSearchActivity.class);
        // The chosen address comes back in onActivityResult, which matches on this same 4865.
        startActivityForResult(intent, 4865);
    }

    /**
     * 提交用户输入的地址信息
     */
    final void submitAddress() {
        // Without an active network the save stops with a toast before validation, so isSubmitting
        // is not raised.
        if (NetUtils.getActiveNetwork(this) == null) {
            displayToast(R.string.sn_network_unavailable_new_version);
        } else {
            boolean isVerify = validateInput();
            // isSubmitting stops a second tap from sending a duplicate request; this method never
            // clears it.
            if (!isVerify || isSubmitting)
                return;
            isSubmitting = true;
            Intent intent = new Intent();
            intent.putExtra("userName", nameEdit.getText().toString());
            intent.putExtra("userSex", userSex);
            intent.putExtra("phone", phoneEdit.getText().toString());
            intent.putExtra("provCode", selectedCity.getProvCode());
            intent.putExtra("cityCode", selectedCity.getMdmCityCode());
            intent.putExtra("cityName", selectedCity.getCityName());
            // Coordinates come from the address picked in search when there is one, otherwise from
            // the fallback fields.
            intent.putExtra("lng", selectedAddress != null ? selectedAddress.getBaiduX() : fallbackLng);
            intent.putExtra("lat", selectedAddress != null ? selectedAddress.getBaiduY() : fallbackLat);
            // Only plain spaces are stripped, so "Road 5 Unit" becomes "Road5Unit"; the house
            // number is sent as typed.
            intent.putExtra("detailAddress", detailEdit.getText().toString().
                    replace(" ", ""));
            intent.putExtra("houseNumber", houseNumberEdit.getText().toString());
            intent.putExtra("isDefault", checkDefault.isChecked() ? "Y" : "N");
            presenter.request(intent);
            // The loading view goes up after the request is handed off, and onRequestDone hides
            // it.
            displayInnerLoadView();
        }
    }

    /**
     * 点击编辑地址的不同类型
     */
    @Override
    public void onClick(View v) {
        // The search entry needs a selected city. With none, a toast asks for one; with a city
        // whose name is empty, the tap does nothing.
        switch (v.getId()) {
            case R.id.pnl_locate://重新定位
                if (!isLocating) {
                    hideKeyboard(detailEdit);
                    requestLocation();
                }
                break;
            case R.id.pnl_search:
                if (selectedCity != null) {
                    if (!TextUtils.isEmpty(selectedCity.getCityName())) {
                        startAddressSearch();
                    }
                } else {
                    displayToast(R.string.add_msg_city);
                }
                break;
        }
    }

    /**
     * 回调结果，页面可见时交给handler处理
     */
    @Override
    public void onAddressChanged(int result) {
        // Callbacks that arrive while the screen is not resumed are dropped; otherwise the result
        // is carried in arg1 of a message whose what is 32768.
        if (isOnResume())
            handler.sendMessage(handler.obtainMessage(32768, result, 0));
    }

    /**
     * 添加地址成功后，关闭界面
     */
    final void onRequestDone(int resultCode) {
        // Hides the loading view shown by submitAddress or queryAddressPosition, then closes the
        // screen.
        hideInnerLoadView();
        finish();
    }

    /**
     * 根据地址的百度坐标同步地址位置
     */
    void queryAddressPosition() {
        double yBaidu = 0;
        double xBaidu = 0;
        displayInnerLoadView();
        // A missing or malformed coordinate, including a null string, makes Double.valueOf throw.
        // The catch then hides the loading view and closes the screen without sending a position.
        try {
            if (selectedAddress != null) {
                xBaidu = Double.valueOf(selectedAddress.getBaiduX());
                yBaidu = Double.valueOf(selectedAddress.getBaiduY());
            } else {
                xBaidu = Double.valueOf(fallbackLng);
                yBaidu = Double.valueOf(fallbackLat);
            }
        } catch (Exception e) {
            e.printStackTrace();
            xBaidu = 0;
            hideInnerLoadView();
            finish();
            return;
        }

        // A null addressId is sent as an empty string.
        if (TextUtils.isEmpty(addressId))
            addressId = "";
        ActivityCallbackRegistry.getInstance().updatePosition(xBaidu, yBaidu, addressId);
    }

    /**
     * 点击本页面的返回按钮时执行的操作：
     * 从首页或购物车进入，或本地址即为当前收货地址时，同步地址位置；否则直接关闭页面
     */
    public void handleBack() {
        // Entries from "page_home" or "page_cart1" always sync the position. From anywhere else,
        // the sync happens only when this screen's addressId is non-empty and equals the id of the
        // application's current address, for example both "A1"; otherwise the screen just closes.
        AddressInfo mAddressInfo = SuningEBuyApplication.
                getInstance().mAddressInfo;
        //首页跳进，购物车跳进
        if ("page_home".equals(fromPage)
                || "page_cart1".equals(fromPage)) {
            queryAddressPosition();
        } else {
            if (mAddressInfo != null
                    && !TextUtils.isEmpty(mAddressInfo.getAddId())
                    && !TextUtils.isEmpty(addressId)
                    && addressId.equals(mAddressInfo.getAddId())) {
                queryAddressPosition();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the page pause to the statistics processor under a fixed page label.
        StatisticsProcessor.onPause(this, "\u8d2d\u7269\u6d41\u7a0b-\u8d2d\u7269-\u65b0\u589e\u5730\u5740");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard tied to the detail field each time the screen stops.
        hideKeyboard(detailEdit);
    }
}
