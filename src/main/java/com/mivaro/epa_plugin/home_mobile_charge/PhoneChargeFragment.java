/*
 * Runs a phone top-up screen where one formatted number field feeds two child fragments, one for
 * cash credit and one for data plans, and tabIndex decides which is shown. Typing, picking a
 * device contact, choosing a correction and receiving the history list all end in setText or edits
 * that run numberWatcher. For a full-length entry, numberWatcher validates the number, settles a
 * display name, may offer near-match contact corrections, and asks MobileChargeApi for carrier
 * details. Result callbacks registered on the MobileChargeApi and HomeChargeApi singletons update
 * the view. An order reply goes to startPay, which drives the SNPay cashier and closes the order
 * on a failed outcome. Each API callback checks the host activity and the fragment's attachment
 * before touching views.
 */
package com.mivaro.epa_plugin.home_mobile_charge;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.BaseFragment2;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.h5.MobileChargeSuccessActivity;
import com.mivaro.epa_plugin.home_mobile_charge.adapter.LocalPhoneNumberAdapter;
import com.mivaro.epa_plugin.home_mobile_charge.api.HomeChargeApi;
import com.mivaro.epa_plugin.mobile_charge.adapter.CorrectPhoneNumberAdapter;
import com.mivaro.epa_plugin.mobile_charge.api.MobileChargeApi;
import com.mivaro.epa_plugin.mobile_charge.bean.AutoPhoneNumberAdapter;
import com.mivaro.epa_plugin.mobile_charge.bean.ContactInfo;
import com.mivaro.epa_plugin.mobile_charge.bean.HistoryBean;
import com.mivaro.epa_plugin.mobile_charge.bean.ContactLoader;
import com.mivaro.epa_plugin.mobile_charge.bean.SelectedItem;
import com.mivaro.epa_plugin.trust_login.TrustLoginManager;
import com.mivaro.epa_plugin.utils.AccountUtils;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.prefs.SharedPrefsHelper;
import com.mivaro.epa_plugin.utils.ContactsHelper;
import com.mivaro.epa_plugin.utils.InputUtil;
import com.mivaro.epa_plugin.utils.ListViewUtils;
import com.mivaro.epa_plugin.utils.Logger;
import com.mivaro.epa_plugin.utils.PhoneNumberFormat;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.base_classes.h5.CommonH5Activity;
import com.mivaro.epa_plugin.utils.custom_view.DialogUtils;
import com.mivaro.epa_plugin.utils.custom_view.ImageCycleView;
import com.mivaro.epa_plugin.utils.custom_view.NoPastedAutoCompleteTextView;
import com.mivaro.epa_plugin.utils.custom_view.PluginHelper;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;
import com.mivaro.mobile.epa.kits.utils.PermissionUtil;
import com.mivaro.mobile.paysdk.pay.CashierInterface;
import com.mivaro.mobile.paysdk.pay.SNPay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PhoneChargeFragment extends BaseFragment2 {

    // 上下文
    private Activity hostActivity;

    // 话费充值
    private TextView tabCashText, tabGprsText;
    private TextView cashUnderline, gprsUnderline;
    private TextView mobileLine;
    private ImageView clearButton, gprsDot;
    private NoPastedAutoCompleteTextView mobileNumInput;
    private TextView carrierText;
    private RelativeLayout phoneCouponLayout;
    private TextView phoneCouponText;
    private ImageCycleView banner;
    private MobileCashFragment cashChargeModel;
    private MobileGprsFragment gprsChargeModel;
    private LinearLayout chargeButtonLayout;
    private Button cashChargeButton;

    //通讯录
    private ContactLoader contactLoader;
    /**
     * Device contacts from ContactLoader, replaced by the loader's list in ContactsLoadCallback
     * and used there to build localAdapter.
     */
    private ArrayList<ContactInfo> contacts = new ArrayList<>();
    private LocalPhoneNumberAdapter localAdapter;

    // 其它
    private List<SelectedItem> correctCandidates;// 修正选择数据
    private PopupWindow correctPopup;
    private CorrectPhoneNumberAdapter correctAdapter;
    /**
     * contactNames maps numbers to the names shown in the carrier line and is filled from contact
     * picks, history replies and savedContactNames; savedContactNames is the device contact map
     * from ContactsHelper and is only read, for name lookup and near-match corrections.
     */
    private Map<String, String> contactNames, savedContactNames;// 通讯录
    /**
     * Upper bound on the candidates findCorrectNumbers collects; its search stops as soon as this
     * many are found.
     */
    private final int maxCorrectCount = 3;// 修正选择数目
    /**
     * Length of the raw text in the field, not of the number: checks against this use the text,
     * while refreshCarrierInfo checks 11 characters of getPhoneNumber, which strips spaces, so
     * both pass together only when the text holds exactly two spaces.
     */
    private final int phoneLength = 13;// 手机号长度

    /**
     * History entries from the server; the same list object backs autoAdapter, and
     * AutoNumberCallback replaces list and adapter together.
     */
    private LinkedList<HistoryBean.PhoneNumberEntry> autoNumbers;
    private AutoPhoneNumberAdapter autoAdapter;
    private SharedPrefsHelper prefs;
    /**
     * Whether the data tab has been opened this month by the logged-in user, mirrored in prefs
     * under the key built in updateGprsDot.
     */
    private boolean queried = false;
    /**
     * Order number from the last startPay reply, read by the cashier callback to close a failed
     * order and by openChargeSuccess.
     */
    private String orderNo = "";
    private static final int tabCash = 0;
    private static final int tabGprs = 1;
    private static final int REQUEST_CONTACT = 102;
    private static final int REQUEST_CONTACT_PERMISSION = 152;
    /**
     * Currently shown tab, tabCash or tabGprs; initData overrides it from the mCodeType argument,
     * and every tab-dependent method branches on it.
     */
    private int tabIndex = tabCash;// 1代表流量

    private View rootView;
    private BroadcastReceiver adsReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Keeps the host activity, which the listeners use for broadcasts and which builds the
     * adapters and the correction popup.
     */
    @Override
    public void onAttach(Activity activity) {
        hostActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindViews must run before initData, since updateTabStyle and loadOffers there use
        // rootView, the tab texts and the child fragments; initData also registers the history
        // callback before loadChargeConfig sends the history query.
        rootView = inflater.inflate(R.layout.fragment_phone_charge, container, false);
        bindViews(rootView);
        initNumberInput(rootView);
        initLoginState();
        initData();
        loadChargeConfig();
        // Pan mode shifts the window rather than resizing it, so the number field stays visible
        // above the soft keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_PAN);
        return rootView;
    }

    /**
     * Registers a listener that re-queries the number history after a successful login, then
     * starts a login when none has succeeded yet, so history loads once the user is signed in.
     */
    private void initLoginState() {
        //登录成功后查询历史号码
        setLoginListener(new TrustLoginManager.LoginResultListener() {
            @Override
            public void onResult(boolean loginSuccess) {
                // A login can finish after the fragment is gone; no query is sent then.
                if (ActivityUtils.isDestroyed(getActivity()) || isDetached()) {
                    //fragment已经销毁，不处理任何刷新，一切等fragment销毁，重建完成再执行；
                } else {
                    //fragment正常显示中，刷新信息
                    if (loginSuccess) {
                        MobileChargeApi.instance.queryMobileHistory();
                    }
                }
            }
        });

        //没有进行登陆， 直接发起登陆
        if (!TrustLoginManager.loginSucceeded) {
            startLogin();
        }
    }

    /**
     * 绑定控件
     *
     * @param v rootView
     */
    private void bindViews(View v) {
        // All clickable controls, the two tabs, the clear and contact icons, the coupon row and
        // the charge button, share tabClickListener, which dispatches on the view id.
        RelativeLayout cashLayout = (RelativeLayout) v.findViewById(R.id.tab_cash);
        tabCashText = (TextView) cashLayout.findViewById(R.id.text);
        cashLayout.setOnClickListener(tabClickListener);
        cashUnderline = (TextView) v.findViewById(R.id.underline1);

        RelativeLayout gprsLayout = (RelativeLayout) v.findViewById(R.id.tab_gprs);
        tabGprsText = (TextView) gprsLayout.findViewById(R.id.text2);
        gprsLayout.setOnClickListener(tabClickListener);
        gprsUnderline = (TextView) v.findViewById(R.id.underline2);
        gprsDot = (ImageView) v.findViewById(R.id.gprs_dot);

        //删除按钮
        clearButton = (ImageView) v.findViewById(R.id.mobile_delete);
        clearButton.setOnClickListener(tabClickListener);

        //联系人
        ImageView contactsButton = (ImageView) v.findViewById(R.id.mobile_list);
        contactsButton.setOnClickListener(tabClickListener);

        //banner
        banner = (ImageCycleView) v.findViewById(R.id.banner);
        // Sized from the screen width as soon as the view is found.
        resizeBanner(banner);

        mobileLine = (TextView) v.findViewById(R.id.mobile_layout_line);

        //话费优惠券
        phoneCouponLayout = (RelativeLayout) v.findViewById(R.id.rl_phone_coupon);
        phoneCouponLayout.setOnClickListener(tabClickListener);
        phoneCouponText = (TextView) v.findViewById(R.id.tv_phone_coupon);

        // 话费/流量，分别实例化
        cashChargeModel = new MobileCashFragment();
        // Both child fragments are added at once into their own containers; updateTabStyle later
        // toggles which container is visible instead of swapping fragments.
        addFragment(cashChargeModel, "", false, R.id.layout_mobile_cash);
        gprsChargeModel = new MobileGprsFragment();
        addFragment(gprsChargeModel, "", false, R.id.layout_mobile_gprs);

        //底部工具栏
        chargeButtonLayout = (LinearLayout) v.findViewById(R.id.layout_charge_btn);
        cashChargeButton = (Button) v.findViewById(R.id.cash_charge);
        cashChargeButton.setOnClickListener(tabClickListener);
    }

    /**
     * Only asks for the history list; the reply is handled by the history callback set in
     * initData.
     */
    private void loadChargeConfig() {
        //查询历史号码
        MobileChargeApi.instance.queryMobileHistory();
    }

    /**
     * 初始数据
     */
    private void initData() {
        // prefs has to exist before updateGprsDot at the end of this method reads the monthly
        // data-tab flag.
        prefs = new SharedPrefsHelper(getActivity());

        // 通讯录信息
        contactNames = new HashMap<>();
        // 修正候选集合初始化
        correctCandidates = new ArrayList<>();

        //读取联系人接口
        ContactsLoadCallback callback = new ContactsLoadCallback();
        // Contacts come back through ContactsLoadCallback, the only place localAdapter is created.
        contactLoader = new ContactLoader(getActivity(), callback);
        contactLoader.load();

        //历史号码回调
        MobileChargeApi.instance.setHistoryCallback(new AutoNumberCallback());

        //下单结果回调
        MobileChargeApi.instance.setResponseCallback(new ResponseCallback());

        // Two order callbacks are registered; they differ only in reading the order payload from
        // the response key or the responseData key.
        MobileChargeApi.instance.setResponseDataCallback(new ResponseDataCallback());

        // Coupon-count and business-hall replies go to inner callbacks; only the coupon count is
        // queried here.
        HomeChargeApi.instance.setCouponCountCallback(new CouponCountCallback());

        HomeChargeApi.instance.setBusinessHallCallback(new BusinessHallCallback());

        HomeChargeApi.instance.queryCouponCount();

        // 获取传回的标记
        if (getArguments() != null) {
            // A missing mCodeType key reads as 0, which is tabCash.
            tabIndex = getArguments().getInt("mCodeType");
        }

        // 切换标签样式
        updateTabStyle();

        // 加载话费/流量优惠信息
        loadOffers();

        // 流量标签红点
        updateGprsDot();
    }

    /**
     * Makes the banner span the full screen width with a height of 28 percent of it; a
     * 1080-pixel-wide screen gives 302 pixels, as the cast truncates 302.4.
     */
    @Override
    protected void resizeBanner(View v) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        v.getLayoutParams().width = width;
        v.getLayoutParams().height = (int) (width * 0.28);
        v.invalidate();
    }

    private void initNumberInput(View v) {
        // Device contact map loaded when the view is created and used by numberWatcher and
        // findCorrectNumbers.
        savedContactNames = ContactsHelper.getContactMap(getActivity());
        mobileNumInput = (NoPastedAutoCompleteTextView) v.findViewById(R.id.mobile_num);

        // 格式化的输入框
        mobileNumInput.addTextChangedListener(numberWatcher);
        //输入框输入类型
        InputUtil.setPhoneInputType(mobileNumInput);

        carrierText = (TextView) v.findViewById(R.id.mobile_carrier);
        autoNumbers = new LinkedList<>();
        // Starts empty and is replaced when the history reply arrives.
        autoAdapter = new AutoPhoneNumberAdapter(hostActivity, autoNumbers);
        //只显示自动补全
        mobileNumInput.setAdapter(autoAdapter);
        mobileNumInput.setDropDownBackgroundResource(R.drawable.frame_bg);
        mobileNumInput.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // On each press, a number taken from the history list is cleared so another can be picked,
        // unless the correction popup is open; otherwise a non-empty field shows the clear button.
        mobileNumInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (!autoNumbers.isEmpty() && !TextUtils.isEmpty(mobileNumInput.getText())
                                && !isCorrectPopShowing() && isNumberInList()) {
                            //号码在自动补全序列中则清空
                            mobileNumInput.getText().clear();
                        } else if (mobileNumInput.getText().length() > 0) {
                            //显示删除按钮
                            clearButton.setVisibility(View.VISIBLE);
                        }

                        // The history dropdown opens only while the text is not exactly
                        // phoneLength characters long.
                        if (!autoNumbers.isEmpty() && autoNumbers.size() > 0
                                && mobileNumInput.getText().length() != phoneLength) {
                            mobileNumInput.showDropDown();
                        }
                        break;
                    default:
                        break;
                }
                // Returning false lets the field handle the touch as usual, so focus and the
                // cursor still move.
                return false;
            }
        });

        // Broadcasts control_ads_action on each focus change, carrying false while the field has
        // focus and true after it loses focus, which is also when the clear button hides.
        mobileNumInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                Intent intent = new Intent("control_ads_action");
                if (hasFocus) {
                    intent.putExtra("", "false");
                    hostActivity.sendBroadcast(intent);
                } else {
                    intent.putExtra("", "true");
                    hostActivity.sendBroadcast(intent);
                    clearButton.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows the data-tab dot only for a logged-in user whose monthly flag is set, after the 14th
     * of the month, while the cash tab is active; without a login the dot keeps its current state.
     */
    private void updateGprsDot() {
        if (TrustLoginManager.loginSucceeded) {
            // The key joins user id, year and Calendar.MONTH without separators; the month is
            // zero-based, and each new month gives a new key whose flag reads as unset until the
            // data tab is opened again.
            String gprsFlag = AccountUtils.getUserId() + Calendar.getInstance().get(Calendar.YEAR) + Calendar.getInstance().get(Calendar.MONTH);
            Logger.debug(gprsFlag);
            queried = (Boolean) prefs.get(gprsFlag, false);
            if (queried && Calendar.getInstance().get(Calendar.DAY_OF_MONTH) > 14 && tabIndex == 0) {
                gprsDot.setVisibility(View.VISIBLE);
            } else {
                gprsDot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tab branches do nothing when the tapped tab is already active, so repeated taps send no
     * report and no query.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tab_cash) {
                // 是否在执行查询
                if (tabIndex != tabCash) {
                    PluginHelper.reportClickByResId(hostActivity, R.string.sn050111);
                    // 往话费充值
                    tabIndex = tabCash;
                    // These three calls read tabIndex, so it must change first; refreshCarrierInfo
                    // then reuses the newly shown model's cached carrier line or queries again for
                    // an 11-character number it has not looked up.
                    updateTabStyle();
                    refreshCarrierInfo();
                    loadOffers();
                }
            } else if (id == R.id.tab_gprs) {
                // 是否在执行查询
                if (tabIndex != tabGprs) {
                    // The first data-tab visit in a month by a logged-in user stores the flag
                    // under the same key updateGprsDot reads.
                    if (TrustLoginManager.loginSucceeded && !queried) {
                        String gprsFlag = AccountUtils.getUserId() + Calendar.getInstance().get(Calendar.YEAR) + Calendar.getInstance().get(Calendar.MONTH);
                        queried = true;
                        prefs.put(gprsFlag, queried);
                    }
                    // The dot is hidden on entering the data tab whether or not the user is logged
                    // in.
                    gprsDot.setVisibility(View.GONE);
                    PluginHelper.reportClickByResId(hostActivity, R.string.sn050210);
                    // 往流量充值
                    tabIndex = tabGprs;
                    updateTabStyle();
                    refreshCarrierInfo();
                    loadOffers();
                }
            } else if (id == R.id.mobile_delete) {// 清除所输号码
                // Clearing the text fires numberWatcher, which hides the clear button, restores
                // the history adapter and gives both child models an empty number.
                mobileNumInput.getEditableText().clear();
                carrierText.setVisibility(View.GONE);
            } else if (id == R.id.mobile_list) {// 联系人列表
                if (tabIndex == tabCash) {
                    PluginHelper.reportClickByResId(hostActivity, R.string.sn050101);
                } else {
                    PluginHelper.reportClickByResId(hostActivity, R.string.sn050201);
                }
                // 调用系统联系人界面
                pickContact();
            } else if (id != R.id.cash_charge && id == R.id.rl_phone_coupon) {
                // Opens the coupon list screen from the coupon row.
                Intent intent = new Intent(instance, PhoneCouponListActivity.class);
                launchActivity(intent);
            }
        }
    };

    // 手机号自动补全
    private TextWatcher numberWatcher = new TextWatcher() {
        // Switches the dropdown source by the edit in progress: inserting one character at index
        // 3, the fourth character, swaps in the device contact adapter; deleting the character at
        // index 4 swaps back to history; removing all 13 characters at once also returns to
        // history.
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // 根据输入位置切换下拉适配器
            Log.i("222", "onTextChanged----->has" + after + " chat from " + start + " to change " + count + " chat");
            if (after == 0 && start == 4 && count == 1) {
                mobileNumInput.setAdapter(autoAdapter);
            }
            if (after == 1 && start == 3 && count == 0) {
                mobileNumInput.setAdapter(localAdapter);
            }
            if (after == 0 && start == 0 && count == 13) {
                mobileNumInput.setAdapter(autoAdapter);
            }
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            // Only a change to exactly phoneLength characters runs the lookups below; any other
            // length dismisses the correction popup and hides the carrier line.
            if (s.length() == 0) {
                // 恢复联想下拉的适配器
                mobileNumInput.setAdapter(autoAdapter);
                // 隐藏清除按钮
                clearButton.setVisibility(View.GONE);
            } else {
                // 显示清除按钮
                clearButton.setVisibility(View.VISIBLE);
            }

            // 号码更新时更新模型
            cashChargeModel.phoneNumber = getPhoneNumber();
            // Both child models get the stripped number on every edit, even while it is
            // incomplete.
            gprsChargeModel.phoneNumber = getPhoneNumber();

            // 用于检查手机号码
            if (s.length() == phoneLength) {
                // 进行手机号校验
                if (isValidPhone()) {
                    //没有登录直接进行登录操作
                    if (!TrustLoginManager.loginSucceeded) {
                        // A complete entry that passes isValidPhone starts a login when none has
                        // succeeded, without waiting for it, then closes the dropdown and
                        // keyboard.
                        startLogin();
                    }
                    mobileNumInput.dismissDropDown();
                    ListViewUtils.hideKeyboard(hostActivity, mobileNumInput);
                    // num is the stripped number; the steps below settle the display name, then
                    // refresh carrier info, clear focus and pass the number to HomeChargeApi,
                    // except when the correction popup opens, which returns before any of those.
                    String num = getPhoneNumber();
                    // A number found in the device contacts takes that contact's name and skips
                    // the correction check; otherwise, unless it is the account's own number, near
                    // matches among the contacts open the correction popup.
                    if (!TextUtils.isEmpty(savedContactNames.get(num))) {
                        String cti = savedContactNames.get(num);
                        String orgCti = contactNames.get(num);
                        // Stores the contact name unless contactNames already holds exactly the
                        // same name.
                        if (TextUtils.isEmpty(orgCti) || (!TextUtils.isEmpty(orgCti) && !orgCti.equals(cti))) {
                            // 输入的手机号在联系人中，则以联系人为主
                            contactNames.put(num, cti);
                        }
                    } else {
                        // 判断号码联想功能
                        if (!num.equals(AccountUtils.getAccountPhone()) && findCorrectNumbers(num)) {
                            // 进入修正界面
                            showCorrectPopup();
                            // 不再查询余额和号码归属地
                            return;
                        } else {
                            // 根据历史号码查找姓名
                            String nameInList = contactNames.get(num);
                            // The history list is searched only when no name is known yet; an
                            // empty result leaves contactNames unchanged, so getDisplayName falls
                            // back to its not-in-contacts text.
                            if (TextUtils.isEmpty(nameInList)) {
                                nameInList = findNameInList(num);
                                // 联系人更新
                                if (!TextUtils.isEmpty(nameInList)) {
                                    // 检查后加入通讯录
                                    contactNames.put(num, nameInList);
                                }
                            }
                        }
                    }
                    // 刷新归属地
                    refreshCarrierInfo();
                    // 取消焦点
                    mobileNumInput.clearFocus();
                    // 隐藏删除按钮
                    clearButton.setVisibility(View.GONE);

                    // 同步号码
                    HomeChargeApi.instance.setPhoneNumber(num);
                }
            } else {
                // 手机号位数不够，隐藏修正键盘
                dismissCorrectPopup();
                // 隐藏已查询到的归属地
                carrierText.setVisibility(View.GONE);
            }
        }
    };

    // UI更新
    public Handler handler = new Handler() {
        // Codes 1001 and 1003 show the carrier line from the cash or data model's last query, 1002
        // hides it, 1004 shows the data-tab dot only on the cash tab, and 1005 replaces the text
        // with the formatted String in msg.obj and closes the correction popup.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    carrierText.setText(getDisplayName(cashChargeModel.lastPhoneNumber) + " [" + cashChargeModel.cashInfo.getProvince() + cashChargeModel.cashInfo.getOperator() + "]");
                    carrierText.setVisibility(View.VISIBLE);
                    break;
                case 1002:
                    carrierText.setVisibility(View.GONE);
                    break;
                case 1003:
                    carrierText.setText(getDisplayName(gprsChargeModel.lastQueriedPhone) + " [" + gprsChargeModel.queryResult.getProvince() + gprsChargeModel.queryResult.getOperator() + "]");
                    carrierText.setVisibility(View.VISIBLE);
                    break;
                case 1004:
                    if (tabIndex == tabCash) {
                        gprsDot.setVisibility(View.VISIBLE);
                    }
                    break;
                // Setting the text reruns numberWatcher, so a chosen correction is validated and
                // looked up like a typed number.
                case 1005:
                    // 整个号码
                    mobileNumInput.setText(PhoneNumberFormat.format((String) msg.obj));
                    // 消除选择框
                    dismissCorrectPopup();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CONTACT:
                // Only a successful pick is handled; cancelled picks and other request codes are
                // ignored.
                if (Activity.RESULT_OK == resultCode) {
                    //联系人结果返回处理
                    handleContactResult(data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 联系人结果返回处理
     *
     * @param data 结果data
     */
    public void handleContactResult(Intent data) {
        // Reads the picked contact's name and all of its phone numbers, then fills the field
        // directly, asks the user to choose, or offers the settings screen when no contact row can
        // be read.
        if (data != null && data.getData() != null) {
            ContentResolver reContentResolverol = getActivity().getContentResolver();
            Cursor cursor = reContentResolverol.query(data.getData(), null, null, null, null);
            ArrayList<String> numbers = new ArrayList<>();
            String displayName = "";
            // 读取所选联系人
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String contactId = cursor.getString(cursor.getColumnIndex(""));
                // Fetches every phone row whose CONTACT_ID equals the picked contact's id.
                Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                if (phone != null) {
                    // 遍历当前联系人所有号码
                    while (phone.moveToNext()) {
                        // 手机号码
                        String phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Spaces and hyphens are removed so the number matches the stripped form
                        // used by getPhoneNumber; for example 12-34 5 becomes 12345.
                        phoneNumber = phoneNumber.replace(" ", "");
                        phoneNumber = phoneNumber.replaceAll("-", "");
                        phoneNumber = phoneNumber.trim();
                        numbers.add(phoneNumber);
                    }
                    phone.close();
                }
                cursor.close();
                // Several numbers open a chooser; exactly one is stored with the contact name and
                // formatted into the field, which fires numberWatcher; a contact with no numbers
                // changes nothing.
                if (numbers.size() > 1) {
                    // 显示弹窗
                    showNumberChooser(displayName, numbers);
                } else if (numbers.size() == 1) {
                    contactNames.put(numbers.get(0), displayName);
                    mobileNumInput.setText(PhoneNumberFormat.format(numbers.get(0)));
                }
            } else {
                // When no contact row can be read, a dialog appears whose confirm action opens the
                // system settings screen.
                DialogUtils.showDialog("号码读取失败，请确认是否已开启通讯录权限", "", "",
                        null, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                                startActivity(intent);
                                DialogUtils.dismiss();
                            }
                        }, getActivity().getFragmentManager(), true, "");
            }
            // Runs after the field has been set, so it sees the picked number; while a chooser is
            // open the field still holds the previous one.
            refreshCarrierInfo();
        }
    }

    // 显示多号码弹窗
    private void showNumberChooser(final String name, ArrayList<String> numbers) {
        // Lists the numbers as single-choice items with the first preselected, so confirming
        // without a tap picks index 0; the dialog cannot be dismissed by back or an outside touch,
        // and cancelling leaves the field as it was.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 3);
        final String[] items = new String[numbers.size()];
        for (int i = 0; i < numbers.size(); i++) {
            items[i] = numbers.get(i);
        }
        builder.setTitle(name);
        final ChoiceListener choiceListener = new ChoiceListener();
        builder.setSingleChoiceItems(items, 0, choiceListener);
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reads the index last recorded by ChoiceListener, so name and number come from
                // the same item.
                int index = choiceListener.getSelectedIndex();
                contactNames.put(items[index], name);
                mobileNumInput.setText(PhoneNumberFormat.format(items[index]));
            }
        });
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // nothing
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    // 记录多号码弹窗中选中的位置
    private class ChoiceListener implements DialogInterface.OnClickListener {
        /**
         * Starts at 0 to match the item preselected in showNumberChooser.
         */
        private int selectedIndex = 0;

        /**
         * For single-choice item clicks the second argument is the tapped item's position.
         */
        public void onClick(DialogInterface dialog, int whichButton) {
            selectedIndex = whichButton;
        }

        public int getSelectedIndex() {
            return this.selectedIndex;
        }
    }

    // 更新话费/流量切换样式
    private void updateTabStyle() {
        // Shows exactly one child container and highlights the matching tab text; an index that is
        // neither tab changes nothing.
        if (tabIndex == tabCash) {
            rootView.findViewById(R.id.layout_mobile_cash).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.layout_mobile_gprs).setVisibility(View.GONE);
            tabCashText.setTextColor(getResources().getColor(R.color.color1f86ed));
            tabGprsText.setTextColor(getResources().getColor(R.color.color353d44));
        } else if (tabGprs == tabIndex) {
            rootView.findViewById(R.id.layout_mobile_cash).setVisibility(View.GONE);
            rootView.findViewById(R.id.layout_mobile_gprs).setVisibility(View.VISIBLE);
            tabCashText.setTextColor(getResources().getColor(R.color.color353d44));
            tabGprsText.setTextColor(getResources().getColor(R.color.color1f86ed));
        }
    }

    // 查询手机号运营商信息
    private void refreshCarrierInfo() {
        // Queries only for an 11-character stripped number that differs from the active model's
        // last queried one, reloading that model's amounts or goods first; an unchanged, non-empty
        // number reuses the cached province and operator.
        if (tabIndex == tabCash) {
            // 判断位数并且是否已查询过该号码
            if (getPhoneNumber().length() == 11 && !cashChargeModel.lastPhoneNumber.equals(getPhoneNumber())) {
                cashChargeModel.fillAmounts();
                MobileChargeApi.instance.queryPhoneInfo(getPhoneNumber(), "");
            } else {
                // Same display format as handler message 1001: display name, then province and
                // operator in brackets.
                if (cashChargeModel.lastPhoneNumber.equals(getPhoneNumber()) && !cashChargeModel.lastPhoneNumber.isEmpty()) {
                    carrierText.setText(getDisplayName(cashChargeModel.lastPhoneNumber) + " [" + cashChargeModel.cashInfo.getProvince() + cashChargeModel.cashInfo.getOperator() + "]");
                    carrierText.setVisibility(View.VISIBLE);
                }
            }
        } else if (tabGprs == tabIndex) {
            // 判断位数并且是否已查询过该号码
            if (getPhoneNumber().length() == 11 && !gprsChargeModel.lastQueriedPhone.equals(getPhoneNumber())) {
                gprsChargeModel.loadGoodsList();
                MobileChargeApi.instance.queryPhoneInfo(getPhoneNumber(), "");
            } else {
                if (gprsChargeModel.lastQueriedPhone.equals(getPhoneNumber()) && !gprsChargeModel.lastQueriedPhone.isEmpty()) {
                    carrierText.setText(getDisplayName(gprsChargeModel.lastQueriedPhone) + " [" + gprsChargeModel.queryResult.getProvince() + gprsChargeModel.queryResult.getOperator() + "]");
                    carrierText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    // 加载优惠信息
    private void loadOffers() {
        // Requests offers for the active tab only while its oneKeyStatus is empty or -1; the cash
        // tab passes type 0 and the data tab 1,2.
        if (tabIndex == tabCash) {
            if ("".equals(cashChargeModel.oneKeyStatus) || "-1".equals(cashChargeModel.oneKeyStatus)) {
                MobileChargeApi.instance.queryOffers("0");
            }
        } else if (tabGprs == tabIndex) {
            if ("".equals(gprsChargeModel.oneKeyStatus) || "-1".equals(gprsChargeModel.oneKeyStatus)) {
                MobileChargeApi.instance.queryOffers("1,2");
            }
        }
    }

    /**
     * The typed text with every space removed, so a 13-character entry holding two spaces gives 11
     * characters.
     */
    public String getPhoneNumber() {
        String phoneNumber = mobileNumInput.getText().toString();
        return phoneNumber.replaceAll(" ", "");
    }

    /**
     * Returns an empty name whenever the current input is the account's own number, whatever num
     * is; otherwise the stored contact name, or the not-in-contacts text when none is stored.
     */
    public String getDisplayName(String num) {
        // 本机的手机号
        if (getPhoneNumber().equals(AccountUtils.getAccountPhone())) {
            return "";
        }
        String name = "";
        if (!TextUtils.isEmpty(contactNames.get(num))) {
            name = contactNames.get(num);
        } else {
            name = "不在通讯录中";
        }
        return name;
    }

    /**
     * Requires exactly phoneLength characters and a leading 1, and shows a toast for the first
     * rule that fails.
     */
    private boolean isValidPhone() {
        boolean isValidPhone = false;
        if (mobileNumInput.getText().length() != phoneLength) {
            ToastUtils.show("请先输入手机号");
        } else if (!mobileNumInput.getText().toString().startsWith("1")) {
            ToastUtils.show(getString(R.string.mobile_charge_input_right_phonenumber));
        } else {
            isValidPhone = true;
        }
        return isValidPhone;
    }

    /**
     * Opens the given URL in the in-app web screen.
     */
    @Override
    public void openUrl(String redirectUrl) {
        Intent intent = new Intent(instance, CommonH5Activity.class);
        intent.putExtra("url", redirectUrl);
        launchActivity(intent);
    }

    // 充值校验后进行支付
    public void startPay(String result, final String phoneNumber) {
        // Expects a JSON string with orderInfo and Order_no; a missing key or bad JSON is only
        // logged, and the cashier does not open.
        try {
            JSONObject jsonObject = new JSONObject(result);
            String orderInfo = jsonObject.getString("orderInfo");
            // Kept in a field because the cashier callback and the success screen read it later.
            orderNo = jsonObject.getString("Order_no");
            // 支付回调设置
            SNPay.getInstance().setCashierInterface(new CashierInterface() {
                @Override
                public void onCashierUpdate(SNPay.SDKResult updateResult, Map<String, Object> mResultMap) {
                    // The cashier reports later; once the activity is destroyed no toast, screen
                    // or order close happens.
                    if (ActivityUtils.isDestroyed(getActivity())) {
                        return;
                    }

                    // Every listed outcome except SUCCESS closes the order with the saved number;
                    // NEEDLOGON also starts a login, and ERROR shows the cashier's payErrorMsg
                    // when present, else a generic hint.
                    switch (updateResult) {
                        case SUCCESS:
                            // 跳转成功
                            openChargeSuccess();
                            break;
                        case FAILURE:
                            ToastUtils.show(getString(R.string.payment_failure));
                            MobileChargeApi.instance.closeOrder(orderNo, phoneNumber);
                            break;
                        case ABORT:
                            ToastUtils.show(getString(R.string.operation_has_been_cancelled));
                            MobileChargeApi.instance.closeOrder(orderNo, phoneNumber);
                            break;
                        case NEEDLOGON:
                            startLogin();
                            MobileChargeApi.instance.closeOrder(orderNo, phoneNumber);
                            break;
                        case ERROR:
                            if (mResultMap != null && mResultMap.containsKey("payErrorMsg") && !TextUtils.isEmpty((String) mResultMap.get("payErrorMsg"))) {
                                ToastUtils.show(mResultMap.get("payErrorMsg") + "");
                            } else {
                                ToastUtils.show(getString(R.string.paysdk_errorhint));
                            }
                            MobileChargeApi.instance.closeOrder(orderNo, phoneNumber);
                            break;
                        default:
                            break;
                    }
                }
            });
            // The listener is set on the SNPay singleton before pay starts, so this payment's
            // result reaches it.
            Bundle mBundle = new Bundle();
            mBundle.putString("orderInfo", orderInfo);
            //调用paysdk
            SNPay.getInstance().pay(mBundle, getActivity());
        } catch (Exception e) {
            Logger.debug(e.getMessage());
        }
    }

    /**
     * 查找修正手机号放入集合中
     *
     * @return 是否有修正建议
     */
    private boolean findCorrectNumbers(String realNumber) {
        // 清空生成列表
        if (correctCandidates != null) {
            // Candidates are contacts whose number has the same length and differs in one or two
            // positions; the list is cleared first, and the popup adapter shares this list object.
            correctCandidates.clear();
        }
        // 检查号码与联系人
        if (TextUtils.isEmpty(realNumber)) {
            return false;
        }
        // A number already in the contacts needs no correction, and without a contact map nothing
        // can be compared.
        if (savedContactNames == null || savedContactNames.containsKey(realNumber)) {
            // 联系人列表为空或包含本手机号跳过检查
            return false;
        }
        // correctIndex1 and correctIndex2 hold the first and second differing positions, and -1
        // when unused.
        int correctIndex1 = -1, correctIndex2 = -1;
        int diffCount = 0;
        int len = realNumber.length();
        // 遍历所有联系人
        for (Map.Entry<String, String> entry : savedContactNames.entrySet()) {
            SelectedItem selectedItem;
            String num = entry.getKey();
            String name = entry.getValue();
            // Entries without a number or name, or with a different length, are skipped.
            if (TextUtils.isEmpty(num) || TextUtils.isEmpty(name) || len != num.length()) {
                continue;
            } else {
                // 查找包含错误个数
                diffCount = 0;
                correctIndex1 = -1;
                correctIndex2 = -1;
                // 逐位比较字符串
                for (int i = 0; i < len; i++) {
                    // Example: 12345 against 12355 differs only at index 3, giving 3 and -1;
                    // against 12366 it gives 3 and 4; a third difference resets both to -1 and
                    // stops comparing.
                    char a = realNumber.charAt(i);
                    char b = num.charAt(i);
                    if (a != b) {
                        // 当有两处以上差异时，跳过该字符串
                        if (++diffCount == 1) {
                            correctIndex1 = i;
                        } else if (diffCount == 2) {
                            correctIndex2 = i;
                        } else {
                            correctIndex1 = -1;
                            correctIndex2 = -1;
                            break;
                        }
                    }
                }
                // Equal indices can only mean both are -1, which happens for an identical number
                // or one with three or more differences; both cases are rejected.
                if (correctIndex1 == correctIndex2) {
                    continue;
                } else {
                    // 通过了检测，添加到候选列表
                    selectedItem = new SelectedItem(correctIndex1, correctIndex2, name, num);
                }
            }
            // Up to maxCorrectCount candidates are taken in the map's iteration order, so with
            // more matches the chosen ones depend on that order.
            if (correctCandidates != null && correctCandidates.size() < maxCorrectCount) {
                correctCandidates.add(selectedItem);
                if (correctCandidates.size() == maxCorrectCount) {
                    // 候选已够
                    break;
                }
            }
        }
        // True when at least one candidate was collected.
        if (correctCandidates == null || correctCandidates.size() == 0) {
            return false;
        }
        return true;
    }

    // 跳转充值成功页面
    private void openChargeSuccess() {
        // Passes the saved order number as orderId.
        Intent intent = new Intent(instance, MobileChargeSuccessActivity.class);
        intent.putExtra("orderId", orderNo);
        launchActivity(intent);
    }

    // 显示修正选择
    private void showCorrectPopup() {
        // The popup is built once; later calls point the adapter at the refilled candidate list
        // and refresh it.
        if (correctPopup == null) {
            createCorrectPopup();
        } else {
            // 刷新数据源
            correctAdapter.setmList(correctCandidates);
            correctAdapter.notifyDataSetChanged();
        }
        // Errors while showing are logged and the popup stays hidden.
        try {
            correctPopup.showAsDropDown(mobileLine);
        } catch (Exception e) {
            Logger.debug(e.getMessage());
        }
    }

    // 消除修正选择
    private void dismissCorrectPopup() {
        // Dismisses only a popup that is showing; errors are logged.
        if (correctPopup != null && correctPopup.isShowing()) {
            try {
                correctPopup.dismiss();
            } catch (Exception e) {
                Logger.debug(e.getMessage());
            }
        }
    }

    // 创建修正选择
    private void createCorrectPopup() {
        // Inflated without a parent because the view belongs to the popup, not the fragment
        // layout.
        View correctView = LayoutInflater.from(hostActivity).inflate(R.layout.correct_phonenumber_dropdown, null);
        ListView correctNumberList = (ListView) correctView.findViewById(R.id.correct_number_list);
        View keepButton = correctView.findViewById(R.id.correct_number_keep);
        // The keep button accepts the typed number: it drops focus, closes the popup and runs the
        // carrier lookup that afterTextChanged skipped by returning early.
        keepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mobileNumInput != null) {
                    mobileNumInput.clearFocus();
                }
                // 消除弹出框
                dismissCorrectPopup();
                // 刷新界面
                refreshCarrierInfo();
            }
        });
        // The adapter receives the handler; message 1005 on it replaces the text with a chosen
        // number and closes this popup.
        correctAdapter = new CorrectPhoneNumberAdapter(handler, correctCandidates, hostActivity);
        correctNumberList.setAdapter(correctAdapter);
        // The width comes from mobileLine when the popup is first built and is not updated later.
        correctPopup = new PopupWindow(correctView, mobileLine.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 通过历史号码匹配名字
     *
     * @param numInput 手机号码
     * @return 联系人名字
     */
    private String findNameInList(String numInput) {
        // Returns the name of the first history entry with exactly this number, or an empty string
        // for no match or empty input.
        if (!TextUtils.isEmpty(numInput)) {
            if (autoNumbers.size() > 0) {
                for (HistoryBean.PhoneNumberEntry phoneNumberEntry : autoNumbers) {
                    if (numInput.equals(phoneNumberEntry.number)) {
                        return phoneNumberEntry.name;
                    }
                }
            }
        }
        return "";
    }

    /**
     * Logs and returns whether the correction popup exists and is showing.
     */
    private boolean isCorrectPopShowing() {// 修正框是否显示中
        Logger.debug("isCorrectPopWindowShowing  " + (correctPopup != null && correctPopup.isShowing()));
        return correctPopup != null && correctPopup.isShowing();
    }

    /**
     * @return 号码是否在自动补全序列中
     */
    private boolean isNumberInList() {
        // Compares the stripped input with each history number, skipping entries without one.
        String mobileNum = getPhoneNumber();
        for (HistoryBean.PhoneNumberEntry phoneNumberEntry : autoNumbers) {
            Logger.debug(phoneNumberEntry.toString());
            if (!TextUtils.isEmpty(phoneNumberEntry.number)) {
                if (phoneNumberEntry.number.equals(mobileNum)) {
                    return true;
                }
            }
        }
        return false;
    }

    // 加载联系人回调接口
    private class ContactsLoadCallback implements ResultCallback<Object> {
        /**
         * localAdapter is created only for a non-empty list; with no contacts it keeps its
         * previous value.
         */
        @Override
        public void onResult(Object result) {
            // 判断Fragment 是否已经被销毁
            if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
                // Fragment 已经被销毁
                return;
            }
            contacts = contactLoader.getContacts();
            if (contacts != null && contacts.size() != 0) {
                localAdapter = new LocalPhoneNumberAdapter(hostActivity, contacts);
            }
        }
    }

    /**
     * 查询历史用户接口回调
     */
    private class AutoNumberCallback implements ResultCallback<HistoryBean> {
        /**
         * On 5015, when PluginHelper reports a login, it registers a listener that re-queries
         * history after login and starts a login; on an empty error code it replaces the history
         * list and prefills the field.
         */
        @Override
        public void onResult(HistoryBean result) {
            // 判断Fragment 是否已经被销毁
            if (ActivityUtils.isDestroyed(getActivity()) || isDetached()) {
                //fragment已经销毁，不处理任何刷新，一切等fragment销毁，重建完成再执行；
            } else {
                if ("5015".equals(result.getResponseCode())) {
                    //fragment正常显示中，刷新信息
                    if (PluginHelper.isLogin()) {
                        setLoginListener(new TrustLoginManager.LoginResultListener() {
                            @Override
                            public void onResult(boolean loginSuccess) {
                                if (ActivityUtils.isDestroyed(getActivity()) || isDetached()) {
                                    //fragment已经销毁，不处理任何刷新，一切等fragment销毁，重建完成再执行；
                                } else {
                                    //fragment正常显示中，刷新信息
                                    if (loginSuccess) {
                                        MobileChargeApi.instance.queryMobileHistory();
                                    }
                                }
                            }
                        });
                        startLogin();
                    }
                } else if ("".equals(result.getErrorCode())) {
                    // List and adapter are replaced together so the touch listener, findNameInList
                    // and the dropdown all see the new entries.
                    autoNumbers = result.getPhoneNumbers();
                    autoAdapter = new AutoPhoneNumberAdapter(getActivity(), autoNumbers);
                    mobileNumInput.setAdapter(autoAdapter);
                    // The first history entry is formatted into the field; with an empty list the
                    // account's own number is used with an empty name. setText runs numberWatcher,
                    // which has already updated both models before the explicit assignments.
                    if (result.getPhoneNumbers().size() > 0) {
                        String phoneNumberStr = result.getPhoneNumbers().get(0).number;
                        contactNames.put(phoneNumberStr, result.getPhoneNumbers().get(0).name);
                        mobileNumInput.setText(PhoneNumberFormat.format(phoneNumberStr));
                        cashChargeModel.phoneNumber = getPhoneNumber();
                        gprsChargeModel.phoneNumber = getPhoneNumber();
                    } else {
                        String localNum = AccountUtils.getAccountPhone();
                        contactNames.put(localNum, "");
                        mobileNumInput.setText(PhoneNumberFormat.format(localNum));
                        cashChargeModel.phoneNumber = getPhoneNumber();
                        gprsChargeModel.phoneNumber = getPhoneNumber();
                    }
                }
            }
        }
    }

    /**
     * 查询返回接口回调
     */
    private class ResponseCallback implements MobileChargeApi.Callback<ApiResponse> {
        /**
         * The loading indicator is dismissed before the lifecycle check, so it also goes away when
         * the fragment is gone. On 0000 the string under the response key goes to startPay, and
         * JSON errors are dropped without a message.
         */
        @Override
        public void onResult(ApiResponse result, String phoneNumber) {
            //去除loading框
            ProgressHelper.getInstance().dismissProgress();
            // 判断Fragment 是否已经被销毁
            if (ActivityUtils.isDestroyed(getActivity()) || isDetached()) {
                //fragment已经销毁，不处理任何刷新，一切等fragment销毁，重建完成再执行；
            } else {
                //fragment正常显示中，刷新信息
                if ("5015".equals(result.getResponseCode())) {
                    startLogin();
                } else if ("0000".equals(result.getResponseCode())) {
                    try {
                        JSONObject jsonObject = result.getJSONObjectData();
                        if (jsonObject.has("response")) {
                            String orderResult = jsonObject.getString("response");
                            startPay(orderResult, phoneNumber);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    if (!TextUtils.isEmpty(result.getResponseMsg())) {
                        ToastUtils.show(result.getResponseMsg());
                    }
                }
            }
        }
    }

    /**
     * Handled like ResponseCallback, except that the order payload is read from the responseData
     * key.
     */
    private class ResponseDataCallback implements MobileChargeApi.Callback<ApiResponse> {
        @Override
        public void onResult(ApiResponse result, String phoneNumber) {
            //去除loading框
            ProgressHelper.getInstance().dismissProgress();
            // 判断Fragment 是否已经被销毁
            if (ActivityUtils.isDestroyed(getActivity()) || isDetached()) {
                //fragment已经销毁，不处理任何刷新，一切等fragment销毁，重建完成再执行；
            } else {
                //fragment正常显示中，刷新信息
                if ("5015".equals(result.getResponseCode())) {
                    startLogin();
                } else if ("0000".equals(result.getResponseCode())) {
                    try {
                        JSONObject jsonObject = result.getJSONObjectData();
                        if (jsonObject.has("responseData")) {
                            String orderResult = jsonObject.getString("responseData");
                            startPay(orderResult, phoneNumber);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    if (!TextUtils.isEmpty(result.getResponseMsg())) {
                        ToastUtils.show(result.getResponseMsg());
                    }
                }
            }
        }
    }

    /**
     * 优惠券数量查询返回接口回调
     */
    private class CouponCountCallback implements HomeChargeApi.Callback {
        /**
         * On 0000 the coupon row follows totalNums: a positive count shows it with the count, zero
         * or negative hides it, and a missing field or parse error shows a JSON error toast. On
         * 5015 it logs in and re-queries the count.
         */
        @Override
        public void onResponse(ApiResponse result) {
            // 判断Fragment 是否已经被销毁
            if (ActivityUtils.isDestroyed(getActivity()) || isDetached()) {
                //fragment已经销毁，不处理任何刷新，一切等fragment销毁，重建完成再执行；
            } else {
                if ("5015".equals(result.getResponseCode())) {
                    //fragment正常显示中，刷新信息
                    if (PluginHelper.isLogin()) {
                        setLoginListener(new TrustLoginManager.LoginResultListener() {
                            @Override
                            public void onResult(boolean loginSuccess) {
                                if (ActivityUtils.isDestroyed(getActivity()) || isDetached()) {
                                    //fragment已经销毁，不处理任何刷新，一切等fragment销毁，重建完成再执行；
                                } else {
                                    //fragment正常显示中，刷新信息
                                    if (loginSuccess) {
                                        HomeChargeApi.instance.queryCouponCount();
                                    }
                                }
                            }
                        });
                        startLogin();
                    }
                } else if ("0000".equals(result.getResponseCode())) {
                    try {
                        JSONObject jsonObject = result.getJSONObjectData();
                        //处理有优惠券情况
                        if (jsonObject.has("totalNums")) {
                            int totalNums = jsonObject.getInt("totalNums");
                            if (totalNums > 0) {
                                phoneCouponLayout.setVisibility(View.VISIBLE);
                                phoneCouponText.setText(String.format(getResources().getString(R.string.phone_coupon_num_tip), totalNums));
                            } else if (totalNums == 0) {
                                phoneCouponLayout.setVisibility(View.GONE);
                                phoneCouponText.setText(String.format(getResources().getString(R.string.phone_coupon_num_tip), totalNums));
                            } else {
                                phoneCouponLayout.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtils.show(getActivity().getString(R.string.jsonerror));
                        }
                    } catch (Exception e) {
                        ToastUtils.show(getActivity().getString(R.string.jsonerror));
                    }
                } else {
                    if (!TextUtils.isEmpty(result.getResponseMsg())) {
                        ToastUtils.show(result.getResponseMsg());
                    }
                }
            }
        }
    }

    /**
     * 业务大厅跳转地址返回接口回调
     */
    private class BusinessHallCallback implements HomeChargeApi.Callback {
        /**
         * Broadcasts business_hall_action with a success flag and, on success, the redirectUrl; a
         * failure response with an empty message sends no broadcast.
         */
        @Override
        public void onResponse(ApiResponse result) {
            // 判断Fragment 是否已经被销毁
            if (ActivityUtils.isDestroyed(getActivity()) || isDetached()) {
                //fragment已经销毁，不处理任何刷新，一切等fragment销毁，重建完成再执行；
            } else {
                Intent intent = new Intent("business_hall_action");
                if ("0000".equals(result.getResponseCode())) {
                    try {
                        JSONObject jsonObject = result.getJSONObjectData();
                        if (jsonObject.has("redirectUrl")) {
                            String businessHallUrl = jsonObject.getString("redirectUrl");
                            intent.putExtra("success", true);
                            intent.putExtra("url", businessHallUrl);
                        } else {
                            intent.putExtra("success", false);
                            ToastUtils.show(getActivity().getString(R.string.jsonerror));
                        }
                        getActivity().sendBroadcast(intent);
                    } catch (Exception e) {
                        intent.putExtra("success", false);
                        getActivity().sendBroadcast(intent);
                        ToastUtils.show(getActivity().getString(R.string.jsonerror));
                    }
                } else {
                    if (!TextUtils.isEmpty(result.getResponseMsg())) {
                        intent.putExtra("success", false);
                        getActivity().sendBroadcast(intent);
                        //跳转失败提示
                        Logger.debug("ChargePhoneFragment", result.getResponseMsg());
                    }
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (null != outState) {
            // Puts this flag into the saved state before the superclass saves it.
            outState.putBoolean("UnRestoreFragmentsState", true);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only when a receiver has been set.
        if (adsReceiver != null) {
            getActivity().unregisterReceiver(adsReceiver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 通过手机权限进入联系人列表
     */
    private void pickContact() {
        // The grant state is read from the first value of the map returned for READ_CONTACTS; when
        // it is granted the contact picker opens at once.
        Map<String, Boolean> permissionResult = PermissionUtil.checkAppPermissions(getActivity(), Manifest.permission.READ_CONTACTS);
        if (permissionResult != null && (Boolean) permissionResult.values().toArray()[0]) {
            //已有权限，直接打开联系人
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQUEST_CONTACT);
        } else {
            // 6.0及以上系统且需要说明权限用途
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                // This dialog's confirm action requests the permission with
                // REQUEST_CONTACT_PERMISSION, the code onPermissionResult handles; the other
                // dialog only closes itself.
                DialogUtils.showDialog(getResources().getString(R.string.contact_permission_tip), getResources().getString(R.string.permission_confirm), "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PermissionUtil.applyAppPermissions(getActivity(), REQUEST_CONTACT_PERMISSION, Manifest.permission.READ_CONTACTS);
                        DialogUtils.dismiss();
                    }
                }, null, getFragmentManager(), false);
            } else {
                //缺少权限
                DialogUtils.showDialog(getResources().getString(R.string.contact_permission_tip_without_pop), getResources().getString(R.string.permission_confirm), "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtils.dismiss();
                    }
                }, null, getFragmentManager(), false);
            }
        }
    }

    /**
     * Opens the picker only when exactly one result came back and it is granted; any other outcome
     * for this request code shows the failure toast.
     */
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CONTACT_PERMISSION) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQUEST_CONTACT);
            } else {
                ToastUtils.show(getResources().getString(R.string.permission_fail));
            }
        }
    }
}
