/*
 * Runs a screen for entering a new delivery address: receiver name, phone, city, a point of
 * interest (POI), an optional POI sub-level path and a house number. Startup fills the city from
 * CityHelper and the POI from the POI service's saved choice, then asks the address service for
 * that POI's sub-levels; the answer decides whether the detail row is shown and whether it must be
 * filled. Changing the POI, or picking a city with a different name, clears the detail path and
 * house number that belonged to the old choice. Saving checks the network and the form, sends the
 * values through AddressService.saveAddress, and on success finishes, writing the new POI back
 * into the services only when opened from the home or cart pages.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.custom.view.HeaderBuilder2;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.maindata.interestpoint.model.PoiBean;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.maindata.interestpoint.util.PoiConverter;
import com.mivaro.mobile.msd.member.address.customview.CityPickerDialog;
import com.mivaro.mobile.msd.member.address.customview.DeleteImageView;
import com.mivaro.mobile.msd.member.address.event.PoiEvent;
import com.mivaro.mobile.msd.member.address.model.CityBean;
import com.mivaro.mobile.msd.member.address.model.PoiLevelBean;
import com.mivaro.mobile.msd.member.address.model.ReceiveAddressDetail;
import com.mivaro.mobile.msd.member.address.service.AddressService;
import com.mivaro.mobile.msd.member.address.util.CityHelper;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.util.Cart2Util;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.utils.NetUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as the click listener for the city, address and POI-detail rows itself; the save layout
 * and the city edit field use separate listener fields instead.
 */
public class ReceiveAddrAddActivity extends SuningActivity implements OnClickListener {
    private String logTag = "ReceiveAddrAddActivity";

    /** 上下文 */
    private Context context;
    /** POI弹窗 */
    private PoiDetailPopup poiDetailPopup;
    /** 城市 */
    private CityBean selectedCity;

    /** 地址详情 */
    private ReceiveAddressDetail addressDetail;
    /** 地址id  */
    private String addressId;
    /** POI */
    private PoiBean selectedPoi;

    /** 服务 */
    private InterestPointService poiService;
    /**
     * Supplies the city list, POI sub-levels and address saving; it is assigned in
     * readIntentAndServices, so it is null until onCreate has run that step.
     */
    private AddressService addressService;

    /** 城市数据是否加载成功 */
    private boolean cityListLoaded = false;
    /** 是否正在创建地址 */
    private boolean submitting = false;
    /** 是否有POI级别数据 */
    private boolean poiLevelLoaded = false;

    /** UI */
    private LinearLayout saveLayout;
    private EditText receiverNameEdit;
    private EditText phoneEdit;
    private RelativeLayout cityRel;
    private EditText cityEdit;
    private RelativeLayout receiverAddressRel;
    private EditText addressEdit;
    private RelativeLayout poiDetailRel;
    private EditText poiDetailEdit;
    private View poiDivide;
    private RelativeLayout postalCodeLayout;
    private TextView poiLocationText;
    private TextView houseNumText;
    private EditText postalCodeEdit;
    private DeleteImageView deleteImage;

    /**
     * Holds the field texts captured once by buildContentValues, keyed by field names.
     */
    private ContentValues contentValues;

    /**
     * Upper bound on the house-number length, enforced by the TextWatcher on postalCodeEdit after
     * each change rather than by an input filter.
     */
    int maxPostalLength = 30;// 门牌号最大限制;
    /** 来源页面 */
    private String fromPage = "";

    /** 首次获取焦点 */
    private boolean firstPhoneFocus = true;

    /**
     * Path of the sub-level picked in the popup; reset to empty whenever the POI changes or a city
     * with a different name is picked, and sent as it stands, possibly empty, on save.
     */
    private String poiPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address, true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        context = this;
        initViews();
        readIntentAndServices();
        setSatelliteMenuVisible(false);
        setHeaderBackVisible(true);
        // Captures the field texts at this point, before initCity and initPoiFromCache write the
        // city and address.
        buildContentValues();

        // Views must exist before these steps write into them, and initPoiFromCache needs both
        // services from readIntentAndServices because it reads the saved POI and queries its
        // sub-levels.
        initCity();
        initPoiFromCache();
        initPoiPopup();

        // Login is requested only after the form is built; when the login result equals 2, the
        // same listener starts login again, so the prompt repeats for as long as that result comes
        // back.
        if(!isLogin()) {
            gotoLogin(new LoginListener() {
                @Override
                public void onLoginResult(int result) {
                    if (2 == result) {
                        gotoLogin(this);
                    }
                }
            });
        }
    }

    private void initTitle() {
        setHeaderTitle(R.string.new_address);
    }

    @Override
    protected void onCreateHeader(HeaderBuilder2 builder) {
        super.onCreateHeader(builder);
    }

    /**
     * 初始化城市
     */
    private void initCity() {
        // The current city seeds the city field and is later used for the chooser's city code and
        // for the province and city codes sent on save.
        selectedCity = CityHelper.getCurrentCity();
        cityEdit.setText(selectedCity.getCityName());
    }

    /**
     * 初始化POI弹窗
     */
    private void initPoiPopup() {
        // On a pick, the detail path and name are stored and the house number is cleared, since it
        // belonged to the previous detail.
        poiDetailPopup = new PoiDetailPopup(this, context);
        poiDetailPopup.setListener(new PoiDetailPopup.OnPoiSelectListener() {
            @Override
            public void onSelect(String path, String poiName) {
                poiPath = path;
                poiDetailEdit.setText(poiName);
                postalCodeEdit.setText("");
            }
        });
    }

    /**
     * 用已保存的POI初始化地址
     */
    private void initPoiFromCache() {
        String id = poiService.getPoiId();
        String name = poiService.getPoiName();
        // A saved POI is used if either its id or its name is present; the bean is then rebuilt
        // from the service's stored choice and its sub-levels are fetched, which sets the detail
        // row's visibility.
        if (!TextUtils.isEmpty(id) || !TextUtils.isEmpty(name)) {
            selectedPoi = PoiConverter.toPoiBean(poiService.getChoosePoiInfo());
            addressEdit.setText(selectedPoi.getPoiName());

            queryPoiLevels(selectedPoi.getPoiId());
        }
    }

    /**
     * 读取参数并初始化各模块
     */
    private void readIntentAndServices() {
        // 读取入参
        fromPage = getIntent().getStringExtra("fromPage");
        // A missing or empty origin becomes this page's own tag, so finishWithResult then only
        // finishes without touching the services.
        if (TextUtils.isEmpty(fromPage)) {
            fromPage = "page_addr_add";
        }

        poiService = SuningApplication.getInstance().getPoiService();
        addressService = SuningApplication.getInstance().getAddressService();
    }

    /**
     * 显示城市选择对话框
     */
    private void showCityPicker() {
        // The flag is true only while a picker opened with a non-empty city list is on screen;
        // onDismissed clears it, and both city click handlers skip opening another picker while it
        // is true.
        List<CityBean> cities = addressService.getCityList();
        cityListLoaded = cities != null && !cities.isEmpty();

        CityPickerDialog cityPickerDialog = new CityPickerDialog();
        cityPickerDialog.init(this, context);
        cityPickerDialog.show();
        cityPickerDialog.setListener(new CityPickerDialog.CityPickerListener() {
            @Override
            public void onCitySelected(CityBean cityBean) {
                selectedCity = cityBean;
                // Dependent fields are cleared only when the picked city's name differs from the
                // one shown; picking the same city again keeps the POI, detail path and house
                // number.
                if (!cityEdit.getText().toString().equals(selectedCity.getCityName())) {
                    addressEdit.setText("");
                    selectedPoi = null;
                    poiPath = "";
                    poiDetailEdit.setText("");
                    postalCodeEdit.setText("");
                }
                cityEdit.setText(selectedCity.getCityName());
            }

            @Override
            public void onDismissed() {
                cityListLoaded = false;
            }
        });
    }

    private void submitAddress() {
        // The network is checked before validation, so an offline tap shows only the no-network
        // toast and no field errors.
        if(NetUtils.getActiveNetwork(this) == null) {
            displayToast(R.string.network_withoutnet);
            return;
        }

        // The submitting flag blocks a second request while one is pending; it is set just before
        // saveAddress and cleared in every callback.
        if (!validateInput() || submitting) return;

        // The intent only carries named extras for saveAddress; the codes come from selectedCity
        // and the POI id from selectedPoi, while names, phone, path name and house number come
        // straight from the fields.
        Intent bundle = new Intent();
        bundle.putExtra("userName", receiverNameEdit.getText().toString());
        bundle.putExtra("phone", phoneEdit.getText().toString());
        bundle.putExtra("provCode", selectedCity.getProvCode());
        bundle.putExtra("provName", selectedCity.getProvName());
        bundle.putExtra("cityCode", selectedCity.getMdmCityCode());
        bundle.putExtra("poiId", selectedPoi.getPoiId());
        bundle.putExtra("poiPath", poiPath);
        bundle.putExtra("pathName", poiDetailEdit.getText().toString());
        bundle.putExtra("houseNumber", postalCodeEdit.getText().toString());

        // 拼接报文数据
        addressDetail = new ReceiveAddressDetail();
        // This object keeps the user-entered parts so finishWithResult can pass it, together with
        // the id returned on success, to fillAddressDetail.
        addressDetail.setUserName(receiverNameEdit.getText().toString());
        addressDetail.setPhone(phoneEdit.getText().toString());
        addressDetail.setPoiPath(poiPath);
        addressDetail.setPathName(poiDetailEdit.getText().toString());
        addressDetail.setHouseNumber(postalCodeEdit.getText().toString());

        submitting = true;
        showLoadingView();
        // Each callback hides the loading view and clears submitting; only onSuccess stores the
        // returned id and leaves the page.
        addressService.saveAddress(bundle, new AddressService.TextResultCallback() {
            @Override
            public void onSuccess(String addrId) {
                hideLoadingView();
                submitting = false;
                addressId = addrId;
                finishWithResult();
            }

            @Override
            public void onDataError(String message) {
                hideLoadingView();
                submitting = false;
                // An empty error message shows nothing, while onEmpty always shows the generic
                // failure toast.
                if (!TextUtils.isEmpty(message)) {
                    displayToast(message);
                }
            }

            @Override
            public void onEmpty(int code, String message) {
                hideLoadingView();
                submitting = false;
                displayToast(R.string.add_address_fail);
            }
        });
    }

    // 取POI
    public void onSuningEvent(PoiEvent event) {
        SuningLog.d(logTag, "EventBus--poiEventBus");
        // When opened from the cart page, a POI whose store type differs from the current one is
        // refused with an alert, and the previous POI and fields stay as they were.
        if ("page_cart2".equals(fromPage) && !getPointService().getStoreMold().equals(event.getPoiBean().getStoreMold())) {
            displayAlertMessag(getString(R.string.address_is_not_match_storeid));
        } else {
            selectedPoi = event.getPoiBean();
            addressEdit.setText(selectedPoi.getPoiName());

            // A new POI invalidates the old sub-level path, its name and the house number, so all
            // three are cleared before the sub-levels are queried again.
            poiPath = "";
            poiDetailEdit.setText("");
            postalCodeEdit.setText("");

            if (selectedPoi != null && !TextUtils.isEmpty(selectedPoi.getPoiId())) {
                queryPoiLevels(selectedPoi.getPoiId());
            }
        }
    }


    /**
     * 查询POI下级列表
     */
    void queryPoiLevels(String poiId) {
        // A success answer shows the detail row and makes it required in validateInput; an empty
        // answer hides it and makes it optional; an error clears the flag but leaves the rows as
        // they were.
        addressService.loadPoiLevels(poiId, new AddressService.PoiLevelListCallback() {
            @Override
            public void onSuccess(List<PoiLevelBean> data) {
                poiLevelLoaded = true;
                setPoiViewsVisible(false);
            }

            @Override
            public void onEmpty(int code, String message) {
                poiLevelLoaded = false;
                setPoiViewsVisible(true);
            }

            @Override
            public void onError(int code, String message) {
                poiLevelLoaded = false;
            }
        });
    }

    private OnClickListener cityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same rule as the city row in onClick: while no picker with data is showing, the
            // keyboard is hidden, and the picker opens only if Cart2Util does not report a cart
            // address flow.
            if (!cityListLoaded) {
                hideKeyboard2();
                if (!Cart2Util.isFromCart2Address()) {
                    showCityPicker();
                }
            }
        }
    };

    public void initViews() {
        initTitle();
        saveLayout = (LinearLayout) findViewById(R.id.ll_save);
        saveLayout.setOnClickListener(saveClickListener);
        cityRel = (RelativeLayout) findViewById(R.id.address_city_rel);
        receiverAddressRel = (RelativeLayout) findViewById(R.id.receiver_address_rel);
        poiDetailRel = (RelativeLayout) findViewById(R.id.receiver_address_poi_detail);
        poiDivide = findViewById(R.id.receiver_address_poi_detail_divide);
        poiLocationText = (TextView) findViewById(R.id.poi_location);
        houseNumText = (TextView) findViewById(R.id.house_num_location);
        postalCodeEdit = (EditText) findViewById(R.id.address_postal_code);

        // The POI rows start in the hidden layout, with the house-number label and hint of the
        // no-sub-level case, until queryPoiLevels reports sub-levels.
        setPoiViewsVisible(true);

        cityRel.setOnClickListener(this);
        receiverAddressRel.setOnClickListener(this);
        poiDetailRel.setOnClickListener(this);
        receiverNameEdit = (EditText) findViewById(R.id.receiver_name);
        deleteImage = (DeleteImageView) findViewById(R.id.img_delete);
        receiverNameEdit.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On finger down the delete icon appears only if the name has text, and it is
                // bound to this field.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (receiverNameEdit.getText().length() > 0) {
                        deleteImage.setVisibility(View.VISIBLE);
                    }
                    deleteImage.bindEditText(receiverNameEdit);
                }
                receiverNameEdit.setFocusable(true);
                receiverNameEdit.setFocusableInTouchMode(true);
                receiverNameEdit.requestFocus();
                // Returning false lets the edit text handle the touch as usual, so the cursor and
                // keyboard still work.
                return false;
            }
        });

        receiverNameEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the delete icon; it is shown again only by a touch, not by
                // gaining focus.
                if (!hasFocus) {
                    deleteImage.setVisibility(View.GONE);
                }
            }
        });

        phoneEdit = (EditText) findViewById(R.id.receiver_phonenumber);
        addressEdit = (EditText) findViewById(R.id.address_edittext_id);
        poiDetailEdit = (EditText) findViewById(R.id.edit_poi_detail);
        postalCodeLayout = (RelativeLayout) findViewById(R.id.layout_address_postal_code);
        cityEdit = (EditText) findViewById(R.id.edit_city);
        cityEdit.setOnClickListener(cityClickListener);

        phoneEdit.setOnFocusChangeListener(focusChangeListener);
        addressEdit.setOnFocusChangeListener(focusChangeListener);
        postalCodeEdit.setOnFocusChangeListener(focusChangeListener);
        postalCodeEdit.addTextChangedListener(new TextWatcher() {
            private int inputLength = 0;
            int selectionEnd = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // inputLength ends as the field's full length after the change, which
                // afterTextChanged compares with maxPostalLength.
                inputLength = before + count;
                inputLength = postalCodeEdit.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the house number grows past maxPostalLength, the excess characters just
                // before the cursor are cut off. For example, 28 characters plus 5 pasted at the end gives
                // a length of 33 with the cursor at 33, so delete(30, 33) leaves 30.
                if (inputLength > maxPostalLength) {
                    selectionEnd = postalCodeEdit.getSelectionEnd();
                    // Deleting from s runs this watcher again with the trimmed length, which is
                    // then within the limit, so the cut and toast happen once per overlong change.
                    s.delete(selectionEnd - (inputLength - maxPostalLength), selectionEnd);
                    displayToast(R.string.input_length_max_30);
                }
            }
        });
        addressEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null city shows a toast, but a city with an empty name does nothing.
                if (selectedCity != null) {
                    if (!TextUtils.isEmpty(selectedCity.getCityName())) {
                        gotoChooseAddress();
                    }
                } else {
                    displayToast(R.string.act_address_manager_choose_address);
                }
            }
        });
        poiDetailEdit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no POI a toast asks for one; a POI without an id does nothing; otherwise
                // the popup is given that POI's id and shown.
                if (selectedPoi != null) {
                    if (!TextUtils.isEmpty(selectedPoi.getPoiId())) {
                        poiDetailPopup.show(selectedPoi.getPoiId(), "");
                        poiDetailPopup.showPopup();
                    }
                } else {
                    displayToast(R.string.act_address_manager_choose_poi);
                }

            }
        });

    }

    OnClickListener saveClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only the save layout is registered with this listener, so only that id is matched.
            switch (v.getId()) {
                case R.id.ll_save:
                    submitAddress();
                    break;
            }
        }
    };

    private OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            if (hasFocus) {
                switch (v.getId()) {
                    case R.id.receiver_phonenumber:
                        // The phone field is cleared the first time it gains focus, removing any
                        // text present at startup; later focus changes keep what the user typed.
                        if (firstPhoneFocus) {
                            phoneEdit.setText("");
                            firstPhoneFocus = false;
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    };

    private void buildContentValues() {
        contentValues = new ContentValues();
        contentValues.put("mNameEditText", receiverNameEdit.getText().toString());
        contentValues.put("mTelEditText", phoneEdit.getText().toString());
        contentValues.put("mSelectDetailAddressTextView", cityEdit.getText().toString());
        contentValues.put("mAddressEditText", addressEdit.getText().toString());
        contentValues.put("mPostalCode", postalCodeEdit.getText().toString());
    }

    private boolean validateInput() {
        // Checks run in form order and stop at the first failure, showing one toast for it and
        // returning false.
        boolean isInputVlid = true;
        // The name must be 2 to 6 characters, all from the given Unicode range; matches() needs
        // the whole text to fit, so a longer name or one with other characters fails.
        String regex = "^[\u4e00-\u9fa5]{2,6}";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(receiverNameEdit.getText().toString());
        if (TextUtils.isEmpty(receiverNameEdit.getText().toString())) {
            displayToast(R.string.shoppingcart_name_empty_prompt);
            isInputVlid = false;
        } else if (!matcher.matches()) {
            displayToast(R.string.shoppingcart_name_format_wrong_prompt);
            isInputVlid = false;
        } else if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
            displayToast(R.string.tel_is_null_message);
            isInputVlid = false;
        } else if (!StringUtil.isPhone(phoneEdit.getText().toString())) {
            displayToast(R.string.shoppingcart_phonenum_format_wrong_prompt);
            isInputVlid = false;
        } else if (TextUtils.isEmpty(cityEdit.getText().toString().trim())) {
            displayToast(R.string.act_address_manager_choose_address);
            isInputVlid = false;
        } else if (TextUtils.isEmpty(addressEdit.getText().toString().trim())) {
            displayToast(R.string.act_address_manager_choose_poi);
            isInputVlid = false;
        } else if (poiLevelLoaded  && TextUtils.isEmpty(poiDetailEdit.getText().toString().trim())) {
            displayToast(R.string.act_address_manager_choose_poi_detail);
            isInputVlid = false;
        } else if (TextUtils.isEmpty(postalCodeEdit.getText().toString())) {
            displayToast(R.string.address_manager_houseNumber_null);
            isInputVlid = false;
        }
        return isInputVlid;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled; repeats and any other key return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return onBackKeyPressed();
        }
        return false;
    }

    @Override
    protected boolean onBackKeyPressed() {
        // 收货地址页面，点击返回还是关闭界面
        setResult(RESULT_CANCELED);
        // The cancel result is set before finishing so the caller receives it; the base method
        // then runs as well.
        finish();
        return super.onBackKeyPressed();
    }

    /**
     * 返回数据给发起方并关闭自身
     */
    private void finishWithResult() {
        // Only the home and cart origins get the saved POI written into the address and POI
        // services and result code 62; any other origin just finishes with the result left as
        // before, canceled by default.
        if ("page_home".equals(fromPage) || "page_cart2".equals(fromPage)) {
            addressService.updateFromPoi(selectedPoi, true);
            addressService.fillAddressDetail(addressDetail, addressId);
            poiService.applyPoi(selectedPoi);

            setResult(62);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Same gate as cityClickListener: no second picker while one with data is open, and
            // none in a cart address flow.
            case R.id.address_city_rel:
                if (!cityListLoaded) {
                    hideKeyboard2();
                    if (!Cart2Util.isFromCart2Address()) {
                        showCityPicker();
                    }
                }
                break;
            case R.id.receiver_address_rel:
                // A null city shows a toast, while a city with an empty name does nothing.
                if (selectedCity != null) {
                    if (!TextUtils.isEmpty(selectedCity.getCityName())) {
                        gotoChooseAddress();
                    }
                } else {
                    displayToast(R.string.act_address_manager_choose_address);
                }
                break;
            case R.id.receiver_address_poi_detail:
                // The detail popup opens only for a POI with an id; with no POI a toast asks the
                // user to pick one first.
                if (selectedPoi != null) {
                    if (!TextUtils.isEmpty(selectedPoi.getPoiId())) {
                        poiDetailPopup.show(selectedPoi.getPoiId(), "");
                        poiDetailPopup.showPopup();
                    }
                } else {
                    displayToast(R.string.act_address_manager_choose_poi);
                }
            default:
                break;
        }
    }

    /**
     * 前往选择POI页面
     */
    private void gotoChooseAddress() {
        Intent intent = new Intent();
        intent.setClass(context, ChooseAddrActivity.class);
        // The chooser is told it was opened from this page and gets the city's code to scope its
        // search.
        intent.putExtra("fromPage", "page_addr_add");
        intent.putExtra("cityCode", selectedCity.getMdmCityCode());
        startActivityForResult(intent, 0x1301);
    }

    /**
     * 设置POI相关组件可见性
     *
     * @param gone 是否隐藏
     */
    private void setPoiViewsVisible(boolean gone) {
        // The parameter means hide: true hides the location label, detail row and divider and uses
        // the plain label and hint for the house-number field; false shows them and switches label
        // and hint to the second set.
        if (gone) {
            poiLocationText.setVisibility(View.GONE);
            poiDetailRel.setVisibility(View.GONE);
            poiDivide.setVisibility(View.GONE);
            houseNumText.setText(R.string.act_address_manager_detail_title);
            postalCodeEdit.setHint(getString(R.string.act_address_manager_please_input));
        } else {
            poiLocationText.setVisibility(View.VISIBLE);
            poiDetailRel.setVisibility(View.VISIBLE);
            poiDivide.setVisibility(View.VISIBLE);
            houseNumText.setText(R.string.act_address_manager_zipcode_hint);
            postalCodeEdit.setHint(getString(R.string.act_address_manager_please_input2));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The keyboard is hidden each time the screen stops, such as when the chooser opens or the
        // page finishes.
        hideKeyboard2();
    }

    @Override
    public String getPagerStatistics() {
        // The statistics page name is a string resource filled with the current store code.
        return getString(R.string.page_add_address_statistic, getStatisticsStoreCode());
    }
}
