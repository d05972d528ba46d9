/*
 * Lets a logged-in user edit or delete one saved delivery address. onCreate reads the source page
 * and the two services, wires the views, fills them from a sticky AddressSelectedEvent, then
 * snapshots the field values so that hasChanges can compare against them at save time. Picking a
 * city, a point of interest (handled in onSuningEvent) or a sub-location clears the fields that
 * depend on it, and a new POI triggers loadPoiLevels, which decides whether a sub-location is
 * required. Saving validates the form and sends it through AddressService.updateAddress, and
 * success may store the address locally before finishing; deleting asks for confirmation first.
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
import com.mivaro.mobile.msd.maindata.interestpoint.model.ReceiveAddressBean;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.member.address.customview.CityPickerDialog;
import com.mivaro.mobile.msd.member.address.customview.DeleteImageView;
import com.mivaro.mobile.msd.member.address.event.AddressSelectedEvent;
import com.mivaro.mobile.msd.member.address.event.PoiEvent;
import com.mivaro.mobile.msd.member.address.model.CityBean;
import com.mivaro.mobile.msd.member.address.model.PoiLevelBean;
import com.mivaro.mobile.msd.member.address.model.ReceiveAddressDetail;
import com.mivaro.mobile.msd.member.address.service.AddressService;
import com.mivaro.mobile.msd.member.address.util.CityHelper;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.util.Cart2Util;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.utils.NetUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 编辑地址activity
 * 
 */
public class ReceiveAddrEditActivity extends SuningActivity implements
        View.OnClickListener {

    private String logTag = "ReceiveAddrEditActivity";

    private Context context;
    private RelativeLayout cityRel;
    private RelativeLayout addressRel;
    private LinearLayout saveLayout;

    private DeleteImageView deleteImage;
    private EditText receiverName;
    private EditText phoneEdit;
    private EditText addressEdit;
    private EditText cityEdit;
    private TextView headerAction;

    private TextView poiLocation;
    private RelativeLayout poiDetailRel;
    private View poiDivider;
    private EditText poiDetailEdit;
    private TextView houseNumLocation;
    private EditText houseNumberEdit;
    private PoiDetailPopup poiDetailPopup;

    private ReceiveAddressDetail addressDetail;

    private String cityName;
    /**
     * Guards against opening a second picker: set in showCityPicker and cleared only by the
     * dialog's onDismissed callback.
     */
    private boolean cityPickerShowing = false;
    /**
     * Created in initViews and rebuilt in loadStickyAddress, so initViews must run before the
     * sticky address is loaded.
     */
    private StringBuffer cityBuffer;
    /**
     * Set only from the sticky event; it stays null when no event was waiting, and that null is
     * sent on update and delete.
     */
    private String addressId;
    /**
     * Starts from CityHelper in initCity, is replaced by the loaded address's city and later by
     * any picker choice; submitAddress takes the province and city codes from here.
     */
    private CityBean currentCity;// 当前的城市
    /**
     * Null until the sticky address or a PoiEvent sets it; submitAddress reads its id directly.
     */
    private PoiBean selectedPoi;// 已选择地址
    /**
     * Defaults to "page_addr_edit"; "page_home" and "page_cart2" change both the save rule and
     * what happens after success.
     */
    private String fromPage;// 当前页面来源

    /**
     * Overwritten from the loaded address; submitAddress sends currentCity's codes, not these
     * fields.
     */
    private String provCode = "100"; // 省编码
    private String mdmCityCode = "1000173"; // 市编码
    /**
     * Set only by the loadPoiLevels callbacks. It starts false and loadStickyAddress leaves it
     * false, so a loaded address needs no sub-location until a new POI is picked.
     */
    private boolean poiDetailRequired = false;
    /**
     * Upper limit enforced by the house-number TextWatcher.
     */
    int maxInputLength = 30;

    /**
     * Its fixed keys are shared by snapshotInitialValues, hasChanges and the phone check in
     * validateInput.
     */
    private ContentValues initialValues;// 编辑初始值

    private InterestPointService poiService;// 兴趣点服务类
    private AddressService addressService;// 收货地址服务类

    private CityBean storedCity;// 保存的城市
    /**
     * Id of the chosen sub-location; reset to "" whenever the city or the POI changes.
     */
    private String poiPath = "";

    /**
     * Lets phoneFocusListener clear the phone field on its first focus only.
     */
    private boolean phoneFieldUntouched = true;
    private boolean unusedFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address, true);
        context = this;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setSatelliteMenuVisible(false);

        // The order matters: services and fromPage first, then views, then city and loaded
        // address, and only then the snapshot, so loaded values count as the unchanged baseline.
        readFromIntent();
        initViews();
        initCity();
        loadStickyAddress();
        snapshotInitialValues();
        initPoiPopup();
        // When not logged in, login opens; the listener opens it again each time result code 2
        // comes back.
        if (!isLogin()) {
            gotoLogin(new LoginListener() {

                @Override
                public void onLoginResult(int resultCode) {
                    if (2 == resultCode) {
                        gotoLogin(this);
                    }
                }
            });
        }
    }

    private void initHeaderTitle() {
        // Uses headerAction, which onCreateHeader creates; the delete label is set on it here.
        setHeaderTitle(R.string.edit_address);
        headerAction.setText(R.string.delete);
    }

    @Override
    protected void onCreateHeader(HeaderBuilder2 headerBuilder) {
        super.onCreateHeader(headerBuilder);
        // Created with empty text; clicking it opens the delete confirmation.
        headerAction = headerBuilder.addAction("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });
    }

    /**
     * 显示省市区列表
     */
    private void showCityPicker() {
        CityPickerDialog mCityPickerDialog = new CityPickerDialog();
        mCityPickerDialog.init(this, context);
        mCityPickerDialog.show();
        // The listener below clears this flag when the dialog closes.
        cityPickerShowing = true;
        // 城市变化监听
        mCityPickerDialog.setListener(new CityPickerDialog.CityPickerListener() {

            @Override
            public void onDismissed() {
                cityPickerShowing = false;
            }

            @Override
            public void onCitySelected(CityBean cityBean) {

                currentCity = cityBean;

                // The POI, sub-location and house number belong to the old city, so they are
                // cleared only when the name differs; picking the same city keeps them.
                if (!cityEdit.getText().toString()
                        .equals(currentCity.getCityName())) {
                    addressEdit.setText("");
                    selectedPoi = null;
                    poiPath = "";
                    poiDetailEdit.setText("");
                    houseNumberEdit.setText("");
                }

                cityEdit.setText(currentCity.getCityName());
            }
        });
    }

    /**
     * 保存地址
     */
    private void saveAddress() {
        // With no active network, only a toast is shown and nothing is validated.
        if (NetUtils.getActiveNetwork(this) != null) {
            boolean goodToSave = validateInput();
            if (goodToSave) {
                // From home or cart2 the address is always sent, even unchanged; from anywhere
                // else an unchanged form closes with RESULT_CANCELED and no request.
                if ("page_home".equals(fromPage)
                        || "page_cart2".equals(fromPage)) {
                    submitAddress();
                } else if (!hasChanges()) {
                    setResult(RESULT_CANCELED);
                    finish();
                } else {
                    submitAddress();
                }
            }
        } else {
            displayToast(R.string.network_withoutnet);
        }
    }

    /**
     * 提交地址
     */
    void submitAddress() {
        // These extras are what AddressService.updateAddress receives; the keys must match what it
        // reads.
        Intent intent = new Intent();
        // 地址编码
        intent.putExtra("addressId", addressId);
        // 收货人名字
        intent.putExtra("userName", receiverName.getText().toString());
        // 联系电话
        intent.putExtra("phone", phoneEdit.getText().toString());
        // 省份编码
        intent.putExtra("provCode", currentCity.getProvCode());
        // 城市编码
        intent.putExtra("cityCode", currentCity.getMdmCityCode());
        intent.putExtra("poiId", selectedPoi.getPoiId());
        intent.putExtra("poiPath", poiPath);
        intent.putExtra("pathName", poiDetailEdit.getText().toString());
        intent.putExtra("houseNumber", houseNumberEdit.getText().toString());// 门牌号

        // Kept in a field because onSubmitSucceeded passes it to saveAddressLocally after the
        // callback returns.
        addressDetail = new ReceiveAddressDetail();
        addressDetail.setUserName(receiverName.getText().toString());
        addressDetail.setPhone(phoneEdit.getText().toString());
        addressDetail.setPoiPath(poiPath);
        addressDetail.setPathName(poiDetailEdit.getText().toString());
        addressDetail.setHouseNumber(houseNumberEdit.getText().toString());

        showLoadingView();
        addressService.updateAddress(intent, new AddressService.SaveCallback() {
            @Override
            public void onSuccess() {
                hideLoadingView();
                onSubmitSucceeded();
            }

            @Override
            public void onError(int code, String status) {
                hideLoadingView();
                displayToast(R.string.shoppingcart_modify_address_fail);
            }
        });
    }

    /**
     * 删除地址
     */
    private void confirmDelete() {
        View.OnClickListener positiveLis = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetUtils.getActiveNetwork(ReceiveAddrEditActivity.this) != null) {
                    // The address the service currently holds as active cannot be deleted; an id
                    // match gives a toast, and a null addressId or null address goes on to delete.
                    ReceiveAddressBean address = addressService.getAddress();
                    if (address != null && addressId != null
                            && addressId.equals(address.getAddressId())) {
                        displayToast(R.string.address_manager_adds_using);
                    } else {
                        showLoadingView();
                        deleteAddress();
                    }
                } else {
                    displayToast(R.string.network_withoutnet);
                }
            }
        };

        View.OnClickListener negativeLis = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };

        // Cancel is the left button and confirm the right; cancel's listener does nothing.
        displayDialog(null, getResources().getString(R.string.shoppingcart_delete_address_or_not),
                getResources().getString(R.string.cancel), negativeLis,
                getResources().getString(R.string.pub_confirm), positiveLis);// 确定右侧
    }


    private void deleteAddress() {
        showLoadingView();
        addressService.deleteAddress(addressId, new AddressService.ResultCallback() {
            @Override
            public void onSuccess() {
                hideLoadingView();
                displayToast(R.string.address_delete_succ);
                Intent intent = new Intent();
                intent.putExtra("addressId", addressId);
                // Result code 11 carries the deleted id back to the caller.
                setResult(11, intent);
                finish();
            }

            @Override
            public void onError(int errorCode, String msg) {
                hideLoadingView();
                displayToast(R.string.address_delete_fail);
            }
        });
    }

    private void readFromIntent() {
        fromPage = getIntent().getStringExtra("fromPage");
        if (TextUtils.isEmpty(fromPage)) {
            fromPage = "page_addr_edit";
        }
        poiService = SuningApplication.getInstance().getPoiService();
        addressService = SuningApplication.getInstance().getAddressService();
    }

    private void initCity() {
        // Used only as the starting city; loadStickyAddress replaces it when an address was passed
        // in.
        currentCity = CityHelper.getCurrentCity();
        cityEdit.setText(currentCity.getCityName());
    }

    private void initPoiPopup() {
        poiDetailPopup = new PoiDetailPopup(this, context);
        poiDetailPopup
                .setListener(new PoiDetailPopup.OnPoiSelectListener() {

                    @Override
                    public void onSelect(String pathId, String poiPath) {
                        // The popup hands over an id and a display name; the parameter named
                        // poiPath holds the name, so the field has to be qualified with the
                        // activity's this.
                        ReceiveAddrEditActivity.this.poiPath = pathId;
                        poiDetailEdit.setText(poiPath);
                        // The house number refers to the old sub-location, so it is cleared.
                        houseNumberEdit.setText("");
                    }
                });
    }

    /**
     * 加载Poi详细信息
     * 
     * @param poiId
     */
    void loadPoiLevels(String poiId) {
        // A non-empty level list makes the sub-location required and shows its row; an empty
        // result makes it optional and hides the row; an error makes it optional and leaves the
        // row as it was.
        addressService.loadPoiLevels(poiId, new AddressService.PoiLevelListCallback() {
            @Override
            public void onSuccess(List<PoiLevelBean> result) {
                poiDetailRequired = true;
                setPoiDetailVisible(false);
            }

            @Override
            public void onEmpty(int code, String message) {
                poiDetailRequired = false;
                setPoiDetailVisible(true);
            }

            @Override
            public void onError(int code, String message) {
                poiDetailRequired = false;
            }
        });
    }

    public void initViews() {
        initHeaderTitle();
        cityBuffer = new StringBuffer();

        cityRel = (RelativeLayout) findViewById(R.id.address_city_rel);
        addressRel = (RelativeLayout) findViewById(R.id.receiver_address_rel); // 选择地址
        poiDetailRel = (RelativeLayout) findViewById(R.id.receiver_address_poi_detail);// 详细门牌
        poiDivider = findViewById(R.id.receiver_address_poi_detail_divide);
        poiLocation = (TextView) findViewById(R.id.poi_location);// 详细门牌提示
        houseNumLocation = (TextView) findViewById(R.id.house_num_location); // 门牌号控件标题
        houseNumberEdit = (EditText) findViewById(R.id.address_postal_code); // 门牌号
        cityRel.setOnClickListener(this);
        addressRel.setOnClickListener(this);
        poiDetailRel.setOnClickListener(this);

        // 收件人名字的EditText
        receiverName = (EditText) findViewById(R.id.receiver_name);
        deleteImage = (DeleteImageView) findViewById(R.id.img_delete);

        // Touching the name shows the clear icon bound to this field and forces focus; returning
        // false lets the EditText still handle the touch itself.
        receiverName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    deleteImage.setVisibility(View.VISIBLE);
                    deleteImage.bindEditText(receiverName);
                }

                receiverName.setFocusable(true);
                receiverName.setFocusableInTouchMode(true);
                receiverName.requestFocus();
                return false;
            }
        });

        // The clear icon is hidden again as soon as the name field loses focus.
        receiverName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                SuningLog.d(logTag, "onFocusChange---" + hasFocus);
                if (!hasFocus) {
                    deleteImage.setVisibility(View.GONE);
                }
            }
        });

        phoneEdit = (EditText) findViewById(R.id.receiver_phonenumber);
        addressEdit = (EditText) findViewById(R.id.address_edittext_id);
        poiDetailEdit = (EditText) findViewById(R.id.edit_poi_detail);
        saveLayout = (LinearLayout) findViewById(R.id.ll_save);
        saveLayout.setOnClickListener(actionClickListener);

        cityEdit = (EditText) findViewById(R.id.edit_city);
        cityEdit.setOnClickListener(cityClickListener);

        // One listener serves three fields, but it only acts on the phone field's id.
        phoneEdit.setOnFocusChangeListener(phoneFocusListener);
        addressEdit.setOnFocusChangeListener(phoneFocusListener);
        houseNumberEdit.setOnFocusChangeListener(phoneFocusListener);

        // 门牌号限制长度为30
        houseNumberEdit.addTextChangedListener(new TextWatcher() {
            private int inputLength = 0;
            int selectionEnd = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                // inputLength ends up as the field's full length after the change, read from the
                // view.
                inputLength = before + count;
                inputLength = houseNumberEdit.length();
                
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputLength > maxInputLength) {
                    selectionEnd = houseNumberEdit.getSelectionEnd();
                    // This cuts the excess characters just before the cursor. For example, typing 2
                    // characters at the end of a 30-character entry gives a length of 32 and
                    // deletes positions 30 to 32. The delete fires the watcher again with length
                    // 30, so it does not repeat.
                    int excess = inputLength - maxInputLength;
                    if (selectionEnd >= excess) {
                        s.delete(selectionEnd - excess, selectionEnd);
                    } else {
                        s.delete(maxInputLength, inputLength);
                    }
                    displayToast(R.string.input_length_max_30);
                }
            }
        });

        // A null city gives a toast, and a city with an empty name does nothing; unlike the row
        // click, this path does not check Cart2Util.isFromCart2Address.
        addressEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) { 
                if (currentCity != null) {
                    if (!TextUtils.isEmpty(currentCity.getCityName())) {
                        openChooseAddress();
                    }
                } else {
                    displayToast(R.string.act_address_manager_choose_address);
                } 
            }
        });

        poiDetailEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same rule as the sub-location row click: the popup opens only for a POI with a
                // non-empty id.
                if (selectedPoi != null) {
                    if (!TextUtils.isEmpty(selectedPoi.getPoiId())) {
                        poiDetailPopup.show(selectedPoi.getPoiId(), poiPath);
                        poiDetailPopup.showPopup();
                    }
                } else {
                    displayToast(R.string.act_address_manager_choose_poi);
                }
            }
        });
    }

    /**
     * 初始化对比信息
     */
    private void snapshotInitialValues() {

        // Taken after loadStickyAddress so the loaded values are the baseline; the sub-location
        // text is not recorded, so hasChanges ignores it.
        initialValues = new ContentValues();

        initialValues.put("mNameEditText", receiverName.getText().toString());
        initialValues.put("mTelEditText", phoneEdit.getText().toString());
        initialValues.put("mSelectDetailAddressTextView", cityEdit.getText()
                .toString());
        initialValues.put("mAddressEditText", addressEdit.getText().toString());
        initialValues.put("mPostalCode", houseNumberEdit.getText().toString());
    }

    /**
     * 比较当前值和初始值是否相同
     * 
     * @return
     */
    private boolean hasChanges() {
        // With no snapshot, everything counts as changed and the save goes ahead.
        if (initialValues == null) {
            return true;
        }

        // Any single differing field is enough; for example, changing only the house number from
        // "12" to "12A" returns true at the last check.
        if (!receiverName.getText().toString().equals(initialValues.get("mNameEditText"))) {
            return true;
        }
        if (!phoneEdit.getText().toString().equals(initialValues.get("mTelEditText"))) {
            return true;
        }
        if (!cityEdit.getText().toString().equals(initialValues.get("mSelectDetailAddressTextView"))) {
            return true;
        }
        if (!addressEdit.getText().toString().equals(initialValues.get("mAddressEditText"))) {
            return true;
        }
        if (!houseNumberEdit.getText().toString().equals(initialValues.get("mPostalCode"))) {
            return true;
        }

        return false;
    }

    /**
     * 加载待编辑的地址
     */
    private void loadStickyAddress() {
        // Without a waiting event, the form keeps the default city and empty fields.
        AddressSelectedEvent event = EventBusProvider.getStickyEvent(AddressSelectedEvent.class);
        if (event == null) {
            SuningLog.d(logTag, "---getStickyEvent null");
            return;
        }

        SuningLog.d(logTag, "---getStickyEvent succ");
        // The event is removed after reading, so it is used only once.
        EventBusProvider.removeStickyEvent(event);

        ReceiveAddressBean address = event.getAddress();
        receiverName.setText(address.getUserName());
        phoneEdit.setText(address.getPhone());
        addressId = address.getAddressId();
        provCode = address.getProvCode();
        mdmCityCode = address.getMdmCityCode();

        cityBuffer.setLength(0);
        cityName = address.getCityName();
        // Built from the loaded codes and made current, so the update sends them unless the city
        // picker changes the city.
        storedCity = new CityBean();
        storedCity.setMdmCityCode(mdmCityCode);
        storedCity.setCityName(cityName);
        storedCity.setProvCode(provCode);
        currentCity = storedCity;
        cityBuffer.append(cityName);
        cityEdit.setText(cityBuffer.toString());
        saveLayout.setVisibility(View.VISIBLE);

        // 门牌号
        houseNumberEdit.setText(address.getHouseNumber());
        
        // Rebuilt from the address so that the update and saveAddressLocally have a POI; fields
        // the address does not carry are set to "".
        selectedPoi = new PoiBean();
        selectedPoi.setAddress(address.getPoiName());
        selectedPoi.setCityName(address.getCityName());
        selectedPoi.setDistName("");
        selectedPoi.setDistCode("");
        selectedPoi.setDistanceShow("");
        selectedPoi.setFirstSpell("");
        selectedPoi.setLesCityCode(address.getLesCityCode());
        selectedPoi.setMdmCityCode(address.getMdmCityCode());
        selectedPoi.setPoiId(address.getPoiId());
        selectedPoi.setPoiName(address.getPoiName());
        selectedPoi.setStoreCode(address.getStoreCode());

        selectedPoi.setStoreLocation(address.getStoreLocation());
        selectedPoi.setStoreName("");
        selectedPoi.setStoreStatus(address.getStoreStatus());

        addressEdit.setText(selectedPoi.getPoiName());
        poiPath = address.getPoiPath();
        // An empty path name calls setPoiDetailVisible(true), which hides the sub-location row;
        // otherwise the row is shown and filled.
        if (TextUtils.isEmpty(address.getPathName())) {
            setPoiDetailVisible(true);
        } else {
            setPoiDetailVisible(false);
            poiDetailEdit.setText(address.getPathName());
        }
    }

    private boolean validateInput() {
        Pattern pattern;
        Matcher matcher;

        // The name must be 2 to 6 characters, all in U+4E00 to U+9FA5, and matches() requires the
        // whole string; for example, three such characters pass, while one, seven, or any Latin
        // letter fail.
        pattern = Pattern.compile("^[\u4E00-\u9FA5]{2,6}");
        matcher = pattern.matcher(receiverName.getText().toString());

        // The empty check runs before the pattern so that an empty name gets its own message.
        if (TextUtils.isEmpty(receiverName.getText().toString())) {
            displayToast(R.string.shoppingcart_name_empty_prompt);
            return false;
        }

        if (!matcher.matches()) {
            displayToast(R.string.shoppingcart_name_format_wrong_prompt);
            return false;
        }

        if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
            displayToast(R.string.tel_is_null_message);
            return false;
        }

        // The phone format is only checked when the text differs from the snapshot, so an
        // unchanged loaded number passes whatever StringUtil.isPhone would say.
        if (!phoneEdit.getText().toString().equals(initialValues.get("mTelEditText"))
                && !StringUtil.isPhone(phoneEdit.getText().toString())) {
            displayToast(R.string.shoppingcart_phonenum_format_wrong_prompt);
            return false;
        }

        // City and POI are trimmed, so whitespace alone fails; the house number is not trimmed, so
        // a space passes.
        if (TextUtils.isEmpty(cityEdit.getText().toString().trim())) {
            displayToast(R.string.act_address_manager_choose_address);
            return false;
        }

        if (TextUtils.isEmpty(addressEdit.getText().toString().trim())) {
            displayToast(R.string.act_address_manager_choose_poi);
            return false;
        }

        // Only enforced after loadPoiLevels returned levels for the chosen POI.
        if (poiDetailRequired
                && TextUtils.isEmpty(poiDetailEdit.getText().toString().trim())) {
            displayToast(R.string.act_address_manager_choose_poi_detail);
            return false;
        }

        if (TextUtils.isEmpty(houseNumberEdit.getText().toString())) {
            displayToast(R.string.address_manager_houseNumber_null);
            return false;
        }

        return true;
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
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // Only the first press goes through; held-key repeats fall through to return
                // false.
                if (event.getRepeatCount() == 0) {
                    return onBackKeyPressed();
                }
                break;
            }
            default:
                break;
        }
        return false;
    }

    @Override
    protected boolean onBackKeyPressed() {
        // The cancel result is set before finishing, so the caller sees no change.
        setResult(RESULT_CANCELED);
        finish();
        return super.onBackKeyPressed();
    }

    public void onSubmitSucceeded() {
        // Read after the update, so it is the address the service currently treats as active.
        ReceiveAddressBean addr = addressService.getAddress();
        // From home or cart2 the address is always stored locally and result code 72 is returned.
        if ("page_home".equals(fromPage) || "page_cart2".equals(fromPage)) {
            saveAddressLocally(selectedPoi, addressDetail, addressId);
            setResult(72);
            finish();
        } else if (addr != null && !TextUtils.isEmpty(addr.getAddressId())
                && !TextUtils.isEmpty(addressId) && addressId.equals(addr.getAddressId())) {
            saveAddressLocally(selectedPoi, addressDetail, addressId);
            finish();
        } else {
            finish();
        }
    }

    /**
     * 保存地址信息到本应用
     */
    void saveAddressLocally(PoiBean poi, ReceiveAddressDetail detail, String addressId) {
        // Updates the service from the POI, fills in the detail for this id, then applies the POI
        // to the POI service.
        addressService.updateFromPoi(poi, true);
        addressService.fillAddressDetail(detail, addressId);
        poiService.applyPoi(poi);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_city_rel:
                // The keyboard is hidden first; the picker is skipped while one is showing or when
                // Cart2Util.isFromCart2Address is true.
                if (!cityPickerShowing) {
                    hideKeyboard2();
                    if (!Cart2Util.isFromCart2Address()) {
                        showCityPicker();
                    }
                }
                break;

            case R.id.receiver_address_rel:

                // Needs a current city with a name; only a null city gives a toast.
                if (currentCity != null) {
                    if (!TextUtils.isEmpty(currentCity.getCityName())) {
                        if (!Cart2Util.isFromCart2Address()) {
                            openChooseAddress();
                        }
                    }
                } else {
                    displayToast(R.string.act_address_manager_choose_address);
                }

                break;
            case R.id.receiver_address_poi_detail:
                if (selectedPoi != null) {
                    if (!TextUtils.isEmpty(selectedPoi.getPoiId())) {
                        poiDetailPopup.show(selectedPoi.getPoiId(), poiPath);
                        poiDetailPopup.showPopup();
                    }
                } else {
                    displayToast(R.string.act_address_manager_choose_poi);
                }
                break;

            default:
                break;
        }
    }

    private void openChooseAddress() {
        Intent intent = new Intent();
        // Request code 4865; onActivityResult here ignores results, and this class takes chosen
        // POIs in onSuningEvent.
        intent.setClass(context, ChooseAddrActivity.class);
        intent.putExtra("fromPage", "page_addr_edit");
        intent.putExtra("cityCode", currentCity.getMdmCityCode());
        startActivityForResult(intent,
                4865);
    }

    /**
     * 控制详细门牌栏的显示，传入true时隐藏详细门牌栏
     * 
     * @param visible
     */
    private void setPoiDetailVisible(boolean visible) {
        // true hides the sub-location row, its label and divider and relabels the house-number
        // field as the whole detail line; false shows them with the house-number wording.
        if (visible) {
            poiLocation.setVisibility(View.GONE);
            poiDetailRel.setVisibility(View.GONE);
            poiDivider.setVisibility(View.GONE);
            houseNumLocation.setText(R.string.act_address_manager_detail_title);
            houseNumberEdit.setHint(getString(R.string.act_address_manager_please_input));
        } else {
            poiLocation.setVisibility(View.VISIBLE);
            poiDetailRel.setVisibility(View.VISIBLE);
            poiDivider.setVisibility(View.VISIBLE);
            houseNumLocation.setText(R.string.act_address_manager_zipcode_hint);
            houseNumberEdit.setHint(getString(R.string.act_address_manager_please_input2));
        }
    }

    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // In the views set up here, only the save layout uses this listener.
            switch (v.getId()) {
            // 保存地址
            case R.id.ll_save:
                saveAddress();
                break;
            // 删除地址
            case R.id.commit_btn:
                confirmDelete();
                break;
            }
        }
    };

    private View.OnClickListener cityClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Same guard and cart2 check as the city row in onClick.
            if (cityPickerShowing) {
                return;
            }
            if (!Cart2Util.isFromCart2Address()) {
                showCityPicker();
            }
        }
    };

    private View.OnFocusChangeListener phoneFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                switch (v.getId()) {
                case R.id.receiver_phonenumber:
                    // The first focus on the phone field wipes the loaded number, so it must be
                    // typed again; the new text then goes through the format check in
                    // validateInput.
                    if (phoneFieldUntouched) {
                        phoneEdit.setText("");
                        phoneFieldUntouched = false;
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground.
        hideKeyboard2();
    }

    @Override
    public String getPagerStatistics() {
        // Fills the page statistics string with the current store code.
        return getString(R.string.page_modify_address_statistic,
                getStatisticsStoreCode());
    }

    public void onSuningEvent(PoiEvent poiEvent) {
        SuningLog.d(logTag, "EventBus--onSuningEvent---");
        // 判断当前的服务类型是否一致
        if ("page_cart2".equals(fromPage)
                && !getPointService().getStoreMold().equals(poiEvent.getPoiBean().getStoreMold())) {
            displayAlertMessag(getString(R.string.address_is_not_match_storeid));
        } else {
            // The new POI clears the sub-location id and text and the house number, since they
            // belong to the old POI.
            selectedPoi = poiEvent.getPoiBean();
            addressEdit.setText(selectedPoi.getPoiName());
            poiPath = "";
            poiDetailEdit.setText("");
            houseNumberEdit.setText("");
            // Levels are loaded only for a POI with a non-empty id; otherwise poiDetailRequired
            // keeps its old value.
            if (selectedPoi != null
                    && !TextUtils.isEmpty(selectedPoi.getPoiId())) {
                loadPoiLevels(selectedPoi.getPoiId());
            }
        }
    }

}
