/*
 * Edits one delivery address: the fields are filled from the launching intent's extras and checked
 * locally, then sent through an address-save request. Results of the save and delete requests come
 * back on the shared handler. onCreate must run initViews before loadIntentData, and
 * saveFormSnapshot after it, so the snapshot holds the loaded values that isFormChanged and the
 * phone check in validateInput compare against. A tap on the city row opens
 * ReceiveAddrSearchActivity with request code 4865, and a tap on the detail-address row opens a
 * CityPicker. Address-change notifications arrive through the registry registration made in
 * onCreate and removed in onDestroy.
 */
package com.mivaro.mobile.msd.myebuy.addressmanager.ui;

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
import com.mivaro.mobile.msd.home.model.AddressInfo;
import com.mivaro.mobile.msd.home.model.DefaultAddress;
import com.mivaro.mobile.msd.login.login.ui.Login;
import com.mivaro.mobile.msd.myebuy.addressmanager.model.CityBean;
import com.mivaro.mobile.msd.myebuy.addressmanager.model.NewDeliverAddressComponent;
import com.mivaro.mobile.msd.myebuy.addressmanager.request.AddressDeleteRequest;
import com.mivaro.mobile.msd.myebuy.addressmanager.request.AddressManager2;
import com.mivaro.mobile.msd.myebuy.addressmanager.request.AddressSaveRequest;
import com.mivaro.mobile.msd.common.callback.ActivityCallbackRegistry;
import com.mivaro.mobile.msd.common.callback.AddressCallback;
import com.mivaro.mobile.msd.utils.CityPicker;
import com.mivaro.mobile.msd.utils.ConfirmDialog;
import com.mivaro.mobile.msd.utils.DialogUtils;
import com.mivaro.mobile.msd.utils.PasswordValidator;
import com.mivaro.mobile.sdk.network.NetUtils;
import com.mivaro.statistics.StatisticsProcessor;

import java.util.regex.Pattern;

/**
 * Acts as the click listener only for the city and detail-address rows registered in initViews,
 * and as the AddressCallback registered with ActivityCallbackRegistry; every other control uses
 * one of the listener objects created in the fields below.
 */
public class ReceiveAddrEditActivity extends BaseFragmentActivity
        implements View.OnClickListener, AddressCallback {

    /******************************** attribute ******************************/
    private DelImgView clearButton;
    Context context;

    private Button saveButton;
    private LinearLayout addressContainer;
    private RelativeLayout detailRow;
    private RelativeLayout addressRow;
    private RelativeLayout cityRow;
    private EditText nameEditText;
    EditText phoneEditText;
    EditText addressEditText;
    CheckBox maleCheckBox;
    CheckBox femaleCheckBox;
    CheckBox defaultCheckBox;
    TextView maleLabel;
    TextView femaleLabel;
    TextView defaultLabel;
    private RelativeLayout addressLayout;
    EditText citySelectEditText;
    EditText postalCodeEditText;
    private LinearLayout cityLayout;
    private LinearLayout sexLayout;
    private LinearLayout sexLayoutFemale;
    private LinearLayout defaultLayout;
    private ImageView clearIcon;
    private StringBuffer cityBuffer;
    private String logTag = "ReceiveAddrEditActivity";
    String addId;
    boolean isLocating = false;
    /**
     * Replaced by the isDefault extra; the value "Y" locks the default checkbox on in
     * loadIntentData.
     */
    String defaultFlag = "N";
    /**
     * Starts as "M"; loadIntentData replaces it with the userSex extra, falling back to "M" when
     * that extra is empty, and returnResult sends it as userSex.
     */
    String userSexCode = "M";
    private String userId;
    /**
     * Built from the intent's city extras; openCitySelector compares its name with currentCity's
     * name to set isSameCity.
     */
    private CityBean originalCity;
    /**
     * Starts as the same object as originalCity, so the two names match until something assigns a
     * different CityBean here.
     */
    CityBean currentCity;
    private String cityName;
    /**
     * Both codes are overwritten by the provCode and cityCode extras whenever the intent carries
     * extras, even when those extras are null.
     */
    private String provinceCode = "100";
    private String defaultCityCode = "1000173";
    private String distName;
    private String detailAddress;
    String longitude;
    String latitude;
    int maxLength = 30;
    private String fromPage = "";
    private DefaultAddress selectedAddress;
    boolean isEnabled = true;

    private boolean isSameCity = false;
    private ConfirmDialog confirmDialog;

    /**
     * Form values captured once after loading; isFormChanged and the phone check in validateInput
     * compare against it.
     */
    private ContentValues formSnapshot;

    /**
     * Field initializers run top to bottom, so the handler must be declared before the request
     * objects below that take it in their constructors.
     */
    private Handler handler = new EditActivityHandler(this);

    private View.OnClickListener cityClickListener = new AddressClickListener(this);
    private View.OnClickListener buttonClickListener = new ButtonClickListener(this);

    private View.OnFocusChangeListener focusListener = new FocusChangeListener(this);
    AddressManager2 addressManager = new AddressManager2(handler);

    private NewDeliverAddressComponent deliverComponent = new NewDeliverAddressComponent();
    /**
     * The save and delete requests share one NewDeliverAddressComponent and both report back on
     * the same handler.
     */
    private AddressSaveRequest addressSaveRequest = new AddressSaveRequest(handler, deliverComponent);

    private AddressDeleteRequest addressDeleteRequest = new AddressDeleteRequest(handler, deliverComponent);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_editor, true);
        context = this;
        setIsUseSatelliteMenu(false);
        fromPage = getIntent().getStringExtra("fromPage");
        // Must come first, because loadIntentData writes into the views that initViews looks up.
        initViews();
        addressLayout.setVisibility(View.VISIBLE);
        loadIntentData();
        // Set after initViews, because initViews clears the back-button listener to null.
        setBackBtnOnClickListener(new BackClickListener(this));
        defaultCheckBox.setOnCheckedChangeListener(new DefaultCheckListener(this));
        // Taken after loadIntentData so the snapshot holds the loaded address rather than empty
        // fields.
        saveFormSnapshot();
        // When no user is logged in, the login view is shown with the handler so that its outcome
        // is posted back to this screen.
        if (!Login.isLogin()) {
            showLoginView(handler);
        }
        ActivityCallbackRegistry.getInstance().register(this);
    }

    public void initViews() {
        setBackBtnOnClickListener(null);
        cityBuffer = new StringBuffer();
        saveButton = (Button) findViewById(R.id.tv_context);
        saveButton.setText(R.string.caption_save);
        saveButton.setOnClickListener(buttonClickListener);
        addressContainer = (LinearLayout) findViewById(R.id.select_address_layout);
        detailRow = (RelativeLayout) findViewById(R.id.select_auto_address);
        addressRow = (RelativeLayout) findViewById(R.id.select_detail_address);
        cityRow = (RelativeLayout) findViewById(R.id.row_city);
        addressContainer.setVisibility(View.VISIBLE);
        detailRow.setVisibility(View.GONE);
        addressRow.setOnClickListener(this);
        cityRow.setOnClickListener(this);
        nameEditText = (EditText) findViewById(R.id.user_name);
        clearButton = (DelImgView) findViewById(R.id.iv_clear);
        // Ties the clear icon to the name field.
        clearButton.setOperEditText(nameEditText);
        phoneEditText = (EditText) findViewById(R.id.phone);
        addressEditText = (EditText) findViewById(R.id.detail_address);
        addressLayout = (RelativeLayout) findViewById(R.id.merge_detail);
        postalCodeEditText = (EditText) findViewById(R.id.house_number);
        cityLayout = (LinearLayout) findViewById(R.id.city_row);
        cityLayout.setOnClickListener(buttonClickListener);
        sexLayout = (LinearLayout) findViewById(R.id.sex_layout_male);
        sexLayoutFemale = (LinearLayout) findViewById(R.id.sex_layout_female);
        maleCheckBox = (CheckBox) findViewById(R.id.female_male);
        femaleCheckBox = (CheckBox) findViewById(R.id.sex_male);
        maleLabel = (TextView) findViewById(R.id.label_male);
        femaleLabel = (TextView) findViewById(R.id.label_female);
        maleCheckBox.setOnClickListener(buttonClickListener);
        femaleCheckBox.setOnClickListener(buttonClickListener);
        citySelectEditText = (EditText) findViewById(R.id.input_city);
        citySelectEditText.setOnClickListener(cityClickListener);
        defaultCheckBox = (CheckBox) findViewById(R.id.sync_default_address);
        defaultLabel = (TextView) findViewById(R.id.address_default);
        clearIcon = (ImageView) findViewById(R.id.clear1);
        defaultLayout = (LinearLayout) findViewById(R.id.default_address);
        defaultLayout.setOnClickListener(buttonClickListener);
        clearIcon.setOnClickListener(buttonClickListener);
        nameEditText.setOnFocusChangeListener(focusListener);
        phoneEditText.setOnFocusChangeListener(focusListener);
        addressEditText.setOnFocusChangeListener(focusListener);
        postalCodeEditText.setOnFocusChangeListener(focusListener);
        // The postal-code field is the one bound to R.id.house_number, and its text is sent as
        // houseNumber.
        postalCodeEditText.addTextChangedListener(new PostalCodeWatcher(this));
        addressEditText.setOnClickListener(new DetailAddressClickListener(this));
    }

    /**
     * Stores each field as a string; the default flag is stored as "1" or "0", and sex is stored
     * as "M" when maleCheckBox is checked and "F" otherwise.
     */
    private void saveFormSnapshot() {
        formSnapshot = new ContentValues();
        formSnapshot.put("mNameEditText", nameEditText.getText().toString());
        formSnapshot.put("mTelEditText", phoneEditText.getText().toString());
        formSnapshot.put("mSelectDetailAddressTextView", citySelectEditText.getText().toString());
        formSnapshot.put("mAddressEditText", addressEditText.getText().toString());
        formSnapshot.put("mPostalCode", postalCodeEditText.getText().toString());
        formSnapshot.put("mSetDefaultAdress", defaultCheckBox.isChecked() ? "1" : "0");
        formSnapshot.put("userSex", maleCheckBox.isChecked() ? "M" : "F");
    }

    /**
     * Returns true at the first field that differs, and a missing snapshot counts as changed. Sex
     * is compared through userSexCode, not the checkbox. For example, a load with userSex "F"
     * checks the female box, so the snapshot holds "F"; if userSexCode later becomes "M", the
     * result is true.
     */
    private boolean isFormChanged() {
        if (formSnapshot == null) {
            return true;
        }
        if (!nameEditText.getText().toString().equals(formSnapshot.get("mNameEditText"))) {
            return true;
        }
        if (!phoneEditText.getText().toString().equals(formSnapshot.get("mTelEditText"))) {
            return true;
        }
        if (!citySelectEditText.getText().toString().equals(formSnapshot.get("mSelectDetailAddressTextView"))) {
            return true;
        }
        if (!addressEditText.getText().toString().equals(formSnapshot.get("mAddressEditText"))) {
            return true;
        }
        if (!postalCodeEditText.getText().toString().equals(formSnapshot.get("mPostalCode"))) {
            return true;
        }
        if (!((defaultCheckBox.isChecked() ? "1" : "0").equals(formSnapshot.get("mSetDefaultAdress")))) {
            return true;
        }
        // A null code is treated as "M" and written back to the field.
        if (userSexCode == null) {
            userSexCode = "M";
        }
        return !userSexCode.equals(formSnapshot.get("userSex"));
    }

    private void loadIntentData() {
        setPageTitle(R.string.address_edit);
        Bundle data = getIntent().getExtras();
        // With no extras, the views keep their layout defaults and originalCity and currentCity
        // stay null.
        if (data != null) {
            userId = data.getString("userId");
            userSexCode = data.getString("userSex");
            if (TextUtils.isEmpty(userSexCode)) {
                userSexCode = "M";
            }
            nameEditText.setText(data.getString("userName"));
            phoneEditText.setText(data.getString("phone"));
            // Reads the raw extra, so an empty userSex sets userSexCode to "M" without checking
            // either box here.
            if ("M".equals(data.getString("userSex"))) {
                maleCheckBox.setChecked(true);
                maleLabel.setTextColor(context.getResources().getColor(R.color.pub_color_222222));
                femaleLabel.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
                femaleCheckBox.setChecked(false);
            } else if ("F".equals(data.getString("userSex"))) {
                maleCheckBox.setChecked(false);
                femaleCheckBox.setChecked(true);
                maleLabel.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
                femaleLabel.setTextColor(context.getResources().getColor(R.color.pub_color_222222));
            }
            addressEditText.setText(data.getString("detailAddress"));
            addId = data.getString("addId");
            provinceCode = data.getString("provCode");
            defaultCityCode = data.getString("cityCode");
            defaultFlag = data.getString("isDefault");
            // An address that is already the default keeps its checkbox on and disabled, together
            // with its row, so it cannot be unset here.
            if ("Y".equals(defaultFlag)) {
                defaultCheckBox.setChecked(true);
                defaultCheckBox.setEnabled(false);
                defaultLayout.setEnabled(false);
                defaultLayout.setClickable(false);
                defaultLabel.setTextColor(context.getResources().getColor(R.color.pub_color_222222));
            }
            // Clears the buffer before the city name is appended, so the city field holds only
            // this load's name.
            cityBuffer.setLength(0);
            cityName = data.getString("cityName");
            originalCity = new CityBean();
            originalCity.setMdmCityCode(defaultCityCode);
            originalCity.setCityName(cityName);
            originalCity.setProvCode(provinceCode);
            currentCity = originalCity;
            distName = data.getString("distName");
            detailAddress = data.getString("detailAddress");
            // The baiduX and baiduY extras become longitude and latitude; returnResult may later
            // overwrite both from selectedAddress.
            longitude = data.getString("baiduX");
            latitude = data.getString("baiduY");
            cityBuffer.append(data.getString("cityName"));
            citySelectEditText.setText(cityBuffer.toString());
            saveButton.setVisibility(View.VISIBLE);
            saveButton.setBackgroundDrawable(null);
            saveButton.setTextColor(getResources().getColor(R.color.pub_color_FFFFFF));
            saveButton.setText(R.string.caption_save);
            saveButton.setTextSize(16);
            cityLayout.setVisibility(View.VISIBLE);
            postalCodeEditText.setText(data.getString("houseNumber"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.row_city:
                // With a null currentCity a toast asks for a city; a city with an empty name does
                // nothing.
                if (currentCity != null) {
                    if (!TextUtils.isEmpty(currentCity.getCityName())) {
                        openCitySelector();
                    }
                } else {
                    displayToast(R.string.common_city);
                }
                break;

            case R.id.select_detail_address:
                // While isLocating is true, further taps are ignored; startLocating sets it, and
                // it stays true until something resets it.
                if (!isLocating) {
                    hideKeyboard2();
                    startLocating();
                }
                break;

            default:
                break;
        }
    }

    final void openCitySelector() {
        // Expects originalCity to have been built in loadIntentData, which happens only when the
        // intent carried extras.
        isSameCity = originalCity.getCityName().equals(currentCity.getCityName());
        Intent postalCodeTextIntent = new Intent();
        postalCodeTextIntent.putExtra("isSameCity", isSameCity);
        postalCodeTextIntent.putExtra("x", longitude);
        postalCodeTextIntent.putExtra("y", latitude);
        postalCodeTextIntent.putExtra("from", "1");
        postalCodeTextIntent.putExtra("cityName", currentCity.getCityName());
        postalCodeTextIntent.setClass(context, ReceiveAddrSearchActivity.class);
        // Request code 4865; the chosen entry is read back in onActivityResult.
        startActivityForResult(postalCodeTextIntent, 4865);
    }

    final void startLocating() {
        // Set before the picker is shown, so a second tap cannot open another one.
        isLocating = true;
        CityPicker cityPicker = new CityPicker<>();
        cityPicker.init(this, context);
        cityPicker.show();
        cityPicker.setOnCityPickedListener(new CityClickListener(this));
    }

    private void showMessageAsync(String message) {
        // Posts a single empty message to a LocationCallback bound to the main looper, which
        // carries the text to the UI thread.
        new LocationCallback(this, getMainLooper(), message).sendEmptyMessage(0);
    }

    final void submitAddress() {
        // The network check comes first, so validation toasts are not shown while offline.
        if (NetUtils.getActiveNetwork(this) == null) {
            displayToast(R.string.networkerror);
            return;
        }
        if (!validateInput()) {
            return;
        }
        // Arrivals from the home page or from the cart always save, even an unchanged address.
        // From elsewhere, an unchanged form closes the screen with RESULT_CANCELED and sends no
        // request.
        if ("page_home".equals(fromPage) || "page_cart1".equals(fromPage)) {
            returnResult();
        } else {
            if (!isFormChanged()) {
                setResult(RESULT_CANCELED);
                finish();
            } else {
                returnResult();
            }
        }
    }

    void returnResult() {
        // The intent is the payload for addressSaveRequest, not a result passed to setResult.
        Intent indexIntent = new Intent();
        indexIntent.putExtra("addId", addId);
        indexIntent.putExtra("userId", userId);
        indexIntent.putExtra("userName", nameEditText.getText().toString());
        indexIntent.putExtra("userSex", userSexCode);
        indexIntent.putExtra("phone", phoneEditText.getText().toString());
        indexIntent.putExtra("provCode", currentCity.getProvCode());
        indexIntent.putExtra("cityCode", currentCity.getMdmCityCode());
        indexIntent.putExtra("cityName", currentCity.getCityName());
        // A search selection overrides the loaded coordinates, and the coordinate fields keep the
        // new values afterwards.
        if (selectedAddress != null) {
            longitude = selectedAddress.getBaiduX();
            latitude = selectedAddress.getBaiduY();
        }
        indexIntent.putExtra("lng", longitude);
        indexIntent.putExtra("lat", latitude);
        indexIntent.putExtra("distName", distName);
        // Every space is removed, so "Road 12 A" is sent as "Road12A".
        String addressDetail = addressEditText.getText().toString().replace(" ", "");
        indexIntent.putExtra("detailAddress", addressDetail);
        indexIntent.putExtra("houseNumber", postalCodeEditText.getText().toString());
        indexIntent.putExtra("isDefault", defaultCheckBox.isChecked() ? "Y" : "N");
        addressSaveRequest.save(indexIntent);
        // The loader stays up until onRequestFinished hides it.
        displayInnerLoadView();
    }

    /**
     * Checks run in order; the first failure shows its toast and returns false.
     */
    private boolean validateInput() {
        if (!Pattern.compile("^[\u4e00-\u9fa5]{2,6}").matcher(nameEditText.getText().toString()).matches()) {
            displayToast(R.string.begin_chinese);
            return false;
        }
        if (TextUtils.isEmpty(phoneEditText.getText().toString())) {
            displayToast(R.string.shopping_phone_no_empty);
            return false;
        }

        // The phone format is checked only when the number differs from the snapshot, so an
        // unchanged number passes as long as it is not empty.
        if (!(phoneEditText.getText().toString().equals(formSnapshot.get("mTelEditText")))) {
            if (!PasswordValidator.isPhoneNumber(phoneEditText.getText().toString())) {
                displayToast(R.string.shopping_phone_unverified);
                return false;
            }
        }

        if (TextUtils.isEmpty(citySelectEditText.getText().toString().trim())) {
            displayToast(R.string.common_city);
            return false;
        }

        if (TextUtils.isEmpty(addressEditText.getText().toString().trim())) {
            displayToast(R.string.delivery_address);
            return false;
        }
        if (PasswordValidator.hasIllegalChars(addressEditText.getText().toString().trim())) {
            displayToast(R.string.address_hint);
            return false;
        }
        // The house-number field is checked only for emptiness; its format is never checked.
        if (TextUtils.isEmpty(postalCodeEditText.getText().toString())) {
            displayToast(R.string.input_postcode);
            return false;
        }
        return true;
    }

    /**
     * Builds a delete-confirmation dialog whose confirm and cancel actions go to separate listener
     * objects.
     */
    final void showConfirmDialog() {
        confirmDialog = DialogUtils.createConfirmDialog(this, new DialogConfirmListener(this),
                new DialogCancelListener(this));
        DialogUtils.showDialog(this, confirmDialog, null, getResources().getString(R.string.delete_address),
                getResources().getString(R.string.confirm),
                getResources().getString(R.string.cancel));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCallbackRegistry.getInstance().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Data is taken only when resultCode is 4865 and data is present; selectedAddress keeps
        // the entry so that returnResult and updateLocation can read its coordinates.
        if (resultCode == 4865 && data != null) {
            selectedAddress = data.getParcelableExtra("addressInfo");
            addressEditText.setText(selectedAddress.getDetailAddress());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled; key repeats and other keys return false, which
        // leaves them unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return backRecycle();
        } else {
            return false;
        }
    }

    @Override
    protected boolean backRecycle() {
        // Going back always reports RESULT_CANCELED, whatever was edited.
        setResult(RESULT_CANCELED);
        finish();
        return true;
    }

    @Override
    public void onAddressChanged(int status) {
        // Notifications that arrive while the screen is not resumed are dropped; otherwise the
        // status travels as arg1 of message 32768.
        if (isOnResume()) {
            handler.sendMessage(handler.obtainMessage(32768, status, 0));
        }
    }

    /**
     * The status is ignored: the loader is hidden and the screen closes.
     */
    final void onRequestFinished(int status) {
        hideInnerLoadView();
        finish();
    }

    /**
     * 从首页或购物车进入，或编辑的是当前使用的地址时，切换到该地址的位置
     * <p>
     * 否则直接关闭页面
     */
    public void handleBack() {
        AddressInfo mAddressInfo = SuningEBuyApplication.getInstance().mAddressInfo;
        if ("page_home".equals(fromPage) || "page_cart1".equals(fromPage)) {
            updateLocation();
        } else if (mAddressInfo != null && !TextUtils.isEmpty(mAddressInfo.getAddId()) && !TextUtils.isEmpty(addId)
                && addId.equals(mAddressInfo.getAddId())) {
            updateLocation();
        } else {
            finish();
        }
    }

    void updateLocation() {
        displayInnerLoadView();
        double lat = 0.0;
        double longitude = 0.0;
        try {
            // The local longitude shadows the field, hence this.longitude below. Null or
            // non-numeric coordinate text throws; the catch then hides the loader and closes the
            // screen without switching location.
            if (selectedAddress != null) {
                longitude = Double.valueOf(selectedAddress.getBaiduX());
                lat = Double.valueOf(selectedAddress.getBaiduY());
            } else {
                longitude = Double.valueOf(this.longitude);
                lat = Double.valueOf(this.latitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
            hideInnerLoadView();
            finish();
            return;
        }
        if (TextUtils.isEmpty(addId)) {
            // A null id is sent as an empty string.
            addId = "";
        }
        ActivityCallbackRegistry.getInstance().switchLocation(longitude, lat, addId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard2();
        // Reports the page pause to StatisticsProcessor under a fixed page name.
        StatisticsProcessor.onPause(this, "购物流程-购物-编辑地址");
    }
}
