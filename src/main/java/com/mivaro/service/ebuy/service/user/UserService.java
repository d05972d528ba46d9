/*
 * Runs the signed-in user's session: password, phone and union login, cookie-based auto login,
 * logout, user-info lookup and the list of delivery receivers with a selected and a default entry.
 * Requests run as network tasks; tasks with an id report back through onResult, which routes them
 * by that id, while phone and union login report through their own listeners. Callers waiting on
 * the same kind of request are queued in per-kind callback lists, each notified once and then
 * cleared, and a non-empty list marks a request in flight. Login state lives in two flags, the
 * cached user info and receiver lists, cookies held by SuningCaller and preferences in SuningSP,
 * with receiver entries keyed by customer number. onApplicationCreate must run first, since it
 * supplies the context and location service the other methods use.
 */
package com.mivaro.service.ebuy.service.user;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.DatabaseListener;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.ormlite.support.ConnectionSource;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;
import com.mivaro.service.ebuy.service.user.model.UserInfo;
import com.mivaro.service.ebuy.service.user.task.AutoLoginTask;
import com.mivaro.service.ebuy.service.user.task.CorrectReceiverTask;
import com.mivaro.service.ebuy.service.user.task.LoginTask;
import com.mivaro.service.ebuy.service.user.task.LogoutTask;
import com.mivaro.service.ebuy.service.user.task.PhoneLoginTask;
import com.mivaro.service.ebuy.service.user.task.QueryReceiverList2Task;
import com.mivaro.service.ebuy.service.user.task.QueryReceiverListTask;
import com.mivaro.service.ebuy.service.user.task.QueryUserInfoTask;
import com.mivaro.service.ebuy.service.user.task.UnionLoginTask;
import com.mivaro.service.ebuy.service.user.util.AccountManagerUtil;
import com.mivaro.service.ebuy.service.user.util.CookieKeeper;

import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用户服务 : 用户登录、登出
 */
public class UserService implements SuningNetTask.OnResultListener, SuningService {

    /**
     * Task ids that onResult switches on to route each finished task to its handler; each task
     * gets its id through setId before execute, so the values must stay distinct.
     */
    private static final int TASK_LOGIN = 0x01;
    private static final int TASK_LOGOUT = 0x02;
    private static final int TASK_QUERY_USER_INFO = 0x04;
    private static final int TASK_QUERY_RECEIVER_LIST = 0x05;
    private static final int TASK_AUTO_LOGIN = 0x06;
    private static final int TASK_QUERY_RECEIVER_LIST2 = 0x07;
    private static final int TASK_CORRECT_RECEIVER = 0x08;

    /**
     * Failure types put in the login callback bundle under "loginFailType"; LOGIN_FAIL_BAD_NETWORK
     * is also compared with a result's data type to spot network failures.
     */
    public static final int LOGIN_FAIL_NEED_VERIFICODE = 1001;
    public static final int LOGIN_FAIL_NOT_ONLINE_MEMBER = 1002;
    public static final int LOGIN_FAIL_HIGH_RISK = 1003;
    public static final int LOGIN_FAIL_LOGON_PROTECT = 1004;
    public static final int LOGIN_FAIL_MALICIOURSS_REGISTER = 1005;
    public static final int LOGIN_FAIL_LOCKED_BY_SELF = 1006;
    public static final int LOGIN_FAIL_OTHER_ERROR = 1007;
    public static final int LOGIN_FAIL_IS_GRAPED = 1008;
    public static final int LOGIN_FAIL_BAD_PASSWORD = 1009;
    public static final int LOGIN_FAIL_BAD_NETWORK = 1010;
    public static final int LOGIN_FAIL_PHONE_VERIFY_LOGIN_ERROR = 1011;
    public static final int LOGIN_FAIL_UNION_LOGIN_ERROR = 1012;


    /**
     * The latest task of each kind is kept so that a new login, phone login or union login can
     * cancel one still running.
     */
    private LoginTask mLoginTask;
    private LogoutTask mLogoutTask;
    private PhoneLoginTask mPhoneLoginTask;
    private UnionLoginTask mUnionLoginTask;
    private QueryUserInfoTask mQueryUserInfoTask;
    private QueryReceiverList2Task mQueryReceiverList2Task;
    private QueryReceiverListTask mQueryReceiverListTask;
    /* 待废弃 */
    @Deprecated
    private List<SNReceiver> receiverList;
    /**
     * Cached delivery receiver list; null means not loaded, dropped on logout or refresh, or
     * failed, and queryReceiverList2 only serves it without a request while it is non-null.
     */
    private List<SNReceiver> receiverList2;
    /**
     * Set by afterLogin and cleared by logout, failed auto login or setLoginState(false);
     * isLogin() also counts isIdRmeSetted, so this flag alone does not decide login state.
     */
    private boolean isLogined = false;  //设置是否已经登录
    /**
     * Set only by the two password login overloads and used by saveLoginCookie as the account the
     * cookies are saved under; phone and union login leave the previous value in place.
     */
    private String loginAccount;

    /**
     * Cached user info, replaced on each successful query, set to null by a failed query or
     * logout.
     */
    private UserInfo userInfo;

    /* 待废弃 */
    @Deprecated
    public int unreadMsgNum = 0;

    private LocationService mLocationService;

    /**
     * Suffixes of the preference keys for saved receivers; getReceiverSPKey puts the logged-in
     * customer number in front of them, so each customer keeps separate entries.
     */
    private static final String KEY_DEFAULT_RECEIVER = "default_receiver";
    private static final String KEY_SELECTED_RECEIVER = "selected_receiver";

    /**
     * Current delivery receiver, loaded from preferences in afterLogin, set by
     * updateReceiver(SNReceiver, boolean) and cleared by clearSelectReceiver, including on a city
     * change.
     */
    SNReceiver mSelectedReceiver;

    /**
     * Last default receiver seen; onQueryReceiverList2Result compares address numbers against it
     * so that it acts only when the server's default changes.
     */
    private SNReceiver mDefaultReceiver;

    /**
     * Null until onApplicationCreate runs; tasks, switches and CookieKeeper all take it.
     */
    private Context mContext;
    /**
     * True once an ids_r_me cookie is found in SuningCaller or restored from storage; it makes
     * isLogin() true before any login request has finished.
     */
    public boolean isIdRmeSetted = false;
    /**
     * Registered with the location service at start-up and also passed with the selected address
     * to updateAddressExclude when a receiver is chosen.
     */
    private LocationService.CityWatcher mCityWatcher = new ReceiverCityWatcher();
    private DatabaseListener mDBWatcher = new DatabaseWatcher();

    /**
     * Waiting callbacks per request kind; each list is locked on itself, and a non-empty list for
     * logout, user info or receivers means a request is already running, so new callers join it
     * instead of starting another.
     */
    private List<LoginCallback> mLoginCallbacks = new ArrayList<LoginCallback>();
    private List<LogoutCallback> mLogoutCallbacks = new ArrayList<LogoutCallback>();
    private List<QueryUserInfoCallback> mQueryUserInfoCallbacks = new ArrayList<QueryUserInfoCallback>();
    /* 待废弃 */
    @Deprecated
    private List<QueryReceiverListCallback>  mQueryReceiverListCallback = new ArrayList<QueryReceiverListCallback>();
    private List<QueryReceiverListCallback>  mQueryReceiverList2Callback = new ArrayList<QueryReceiverListCallback>();

    /**
     * All setup happens in onApplicationCreate, not here.
     */
    public UserService() {
    }
    /**
     * 获取SelectedReceiver
     */
    private SNReceiver getSPReceiver(String key) {
        // Reads the receiver's JSON text under the per-customer key with "" as the default and
        // lets SNReceiver.getSNReceiver build the object; callers treat a null result as no saved
        // receiver.
        return SNReceiver.getSNReceiver(SuningSP.getInstance()
                .getPreferencesVal(getReceiverSPKey(key), ""));
    }

    /**
     * 保存SelectedReceiver
     */
    private void saveSPReceiver(SNReceiver r, String key) {
        // An empty key is ignored; a null receiver overwrites the saved entry with an empty
        // string.
        if (!TextUtils.isEmpty(key)) {
            String value = r == null ? "" : r.toJSONString();
            SuningSP.getInstance().putPreferencesVal(getReceiverSPKey(key), value);
        }
    }
    /**
     * 获取SharedPreferenceKey
     */
    private String getReceiverSPKey(String key) {
        // Example: logged in with customer number "123", "selected_receiver" becomes
        // "123selected_receiver"; when logged out getLoginCustNum() is "" and the key is just
        // "selected_receiver".
        return getLoginCustNum() + key;
    }
    /**
     * 初始化
     */
    @Override
    public void onApplicationCreate(SNApplication app) {
        // Context and location service must be stored before anything else, because autoLogin and
        // the receiver methods use them; the city watcher is registered once here.
        mContext = app.getApplication();
        mLocationService = app.getLocationService();
        mLocationService.addCityChangedListener(mCityWatcher);
        // The "loginauto" switch defaults to "0"; only "1" sends an auto-login request, and
        // autoLogin itself restores the cookie first, while any other value only restores the
        // cookie with no network call.
        final String autoLogin = SwitchManager.getInstance(mContext).getSwitchValue("loginauto","0");
        // 自动登录
        if("1".equals(autoLogin)){
            SuningLog.i("onApplicationCreate auto login context " + mContext);
            autoLogin();
        }else{
           checkAndSetLoginCookie();
        }
    }
    /**
     * 应用退出
     */
    @Override
    public void onApplicationExit(SNApplication app) {

    }
    /**
     * 应用销毁
     */
    @Override
    public void onApplicationDestory(SNApplication app) {

    }
    /**
     * 增加登录回调
     */
    private void addLoginCallback(LoginCallback callback) {
        // Null callbacks are ignored and an equal callback is not added twice, so each caller
        // hears the result once per round.
        if (callback != null) {
            synchronized (mLoginCallbacks) {
                if (!mLoginCallbacks.contains(callback)) {
                    mLoginCallbacks.add(callback);
                }
            }
        }
    }
    /**
     * 回调登录结果
     */
    final void setLoginCallback(boolean success, Bundle bundle) {
        // Delivers one result to every waiting login callback and empties the list, so the next
        // login starts a fresh round; the bundle is null on success. Callbacks run while the
        // list's lock is held.
        synchronized (mLoginCallbacks) {
            if (!mLoginCallbacks.isEmpty()) {
                for (LoginCallback  callback : mLoginCallbacks) {
                    callback.onLoginResult(success, bundle);
                }
                mLoginCallbacks.clear();
            }
        }
    }
    /**
     * 增加登出回调
     */
    private void addLogoutCallback(LogoutCallback callback) {
        if (callback != null) {
            synchronized (mLogoutCallbacks) {
                if (!mLogoutCallbacks.contains(callback)) {
                    mLogoutCallbacks.add(callback);
                }
            }
        }
    }
    /**
     * 登出结果回调
     */
    private void callbackLogoutResult(boolean success) {
        // Same one-shot delivery for logout: every waiting callback gets the result, then the list
        // is cleared, which also ends the in-flight state that logout() checks.
        synchronized (mLogoutCallbacks) {
            if (!mLogoutCallbacks.isEmpty()) {
                for (LogoutCallback  callback : mLogoutCallbacks) {
                    callback.onLogoutResult(success);
                }
                mLogoutCallbacks.clear();
            }
        }
    }
    /**
     *  查询个人信息回调
     */
    private void addQuerUserInfoCallback(QueryUserInfoCallback callback) {
        if (callback != null) {
            synchronized (mQueryUserInfoCallbacks) {
                if (!mQueryUserInfoCallbacks.contains(callback)) {
                    mQueryUserInfoCallbacks.add(callback);
                }
            }
        }
    }
    /**
     * 添加收货地址的回调
     */
    @Deprecated
    private void addQueryReceiverListCallback(QueryReceiverListCallback callback) {
        if (callback != null) {
            synchronized (mQueryReceiverListCallback) {
                if (!mQueryReceiverListCallback.contains(callback)) {
                    mQueryReceiverListCallback.add(callback);
                }
            }
        }
    }
    /**
     * 添加配送地址回调
     */
    private void addQueryReceiverList2Callback(QueryReceiverListCallback callback) {
        if (callback != null) {
            synchronized (mQueryReceiverList2Callback) {
                if (!mQueryReceiverList2Callback.contains(callback)) {
                    mQueryReceiverList2Callback.add(callback);
                }
            }
        }
    }
    /**
     * 判断当前网络请求任务是否运行
     */
    private <T> boolean isTaskRunning(SuningNetTask<T> task) {
        // A null task counts as not running, so the first request of a kind has nothing to cancel.
        if (task != null && task.isRunning()) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * 判断网络请求是否正常，正常进行处理
     */
    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        // Results of cancelled tasks are dropped, so a login replaced by a newer one never reaches
        // the callbacks; unknown ids are ignored.
        if (!task.isCanceled()) {
            switch (task.getId()) {
                case TASK_LOGIN:
                    onPassportLoginResult(result);
                    break;
                case TASK_LOGOUT:
                    onLogoutResult(result);
                    break;
                case TASK_QUERY_USER_INFO:
                    onQueryUserInfoResult(result);
                    break;
                case TASK_QUERY_RECEIVER_LIST:
                    onQueryReceiverListResult(result);
                    break;
                case TASK_AUTO_LOGIN:
                    onAutoLoginResult(result);
                    break;
                case TASK_QUERY_RECEIVER_LIST2:
                    onQueryReceiverList2Result(result);
                    break;
                case TASK_CORRECT_RECEIVER:
                    // The correction handler needs the task itself because its callback is carried
                    // in the task's tag.
                    onCorrectReResult(task, result);
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * 自动登录
     */
    public void autoLogin(){
        // A request is sent only when an ids_r_me cookie exists or could be restored; otherwise
        // nothing happens and nobody is notified.
        if(checkAndSetLoginCookie()){
            AutoLoginTask mAutoLoginTask = new AutoLoginTask(mContext);
            mAutoLoginTask.setId(TASK_AUTO_LOGIN);
            mAutoLoginTask.setOnResultListener(this);
            mAutoLoginTask.execute();
        }
    }
    /**
     * 自动登录结果展示
     */
    private void onAutoLoginResult(SuningNetResult result){
        // Success goes through afterLogin(true), which skips cookie saving and login callbacks.
        // Failure clears isLogined but leaves isIdRmeSetted as it is, so isLogin() stays true if
        // the cookie had been set.
        SuningLog.i("onAutoLoginResult ......."+result.isSuccess());
        if(result.isSuccess()){
            afterLogin(true);
        }else{
            isLogined = false;
        }
    }
    /**
     * 登录
     */
    public synchronized void login(String account,String password,String verifyCode,String sliderToken, String activePromotionLoginFlag,LoginCallback callback) {
        // The running task is cancelled so onResult drops its result; callbacks queued by the
        // earlier call stay and receive the new attempt's result instead.
        if (isTaskRunning(mLoginTask)) {
            mLoginTask.cancel();
        }
        addLoginCallback(callback);
        // Stored before execute so saveLoginCookie later files the cookies under this account.
        loginAccount = account;
        mLoginTask = new LoginTask(account, password, verifyCode,sliderToken, activePromotionLoginFlag);
        mLoginTask.setContext(mContext);
        mLoginTask.setId(TASK_LOGIN);
        mLoginTask.setOnResultListener(this);
        mLoginTask.execute();
    }
    /**
     * Same as the overload above without the promotion flag.
     */
    public synchronized void login(String account,String password,String verifyCode,String sliderToken,LoginCallback callback) {
        if (isTaskRunning(mLoginTask)) {
            mLoginTask.cancel();
        }
        addLoginCallback(callback);
        loginAccount = account;
        mLoginTask = new LoginTask(account, password, verifyCode,sliderToken);
        mLoginTask.setContext(mContext);
        mLoginTask.setId(TASK_LOGIN);
        mLoginTask.setOnResultListener(this);
        mLoginTask.execute();
    }
    /**
     * 手机验证码登录
     */
    public synchronized void phoneLogin(String mMmobileTel,LoginCallback callback){
        // The phone task gets no id or result listener, so its outcome arrives only through the
        // listener below, not through onResult.
        if (isTaskRunning(mPhoneLoginTask)) {
            mPhoneLoginTask.cancel();
        }
        addLoginCallback(callback);
        mPhoneLoginTask = new PhoneLoginTask(mMmobileTel);
        mPhoneLoginTask.setAutoPhoneLoginListener(new PhoneLoginTask.AutoPhoneLoginListener() {

            @Override
            public void autoPhoneLoginSucess() {
                // Success takes the full path: cookies saved, login callbacks told, login event
                // posted and receivers reloaded.
                afterLogin(false);
            }

            @Override
            public void phoneLoginFail(BasicNetResult result) {
                // A failure type is reported only when the result carries no JSON; with JSON data
                // nothing is sent here and waiting callbacks stay queued.
                JSONObject obj = (JSONObject) result.getData();
                if(obj == null){
                    Bundle bundle = new Bundle();
                    bundle.putInt("loginFailType", LOGIN_FAIL_PHONE_VERIFY_LOGIN_ERROR);
                    setLoginCallback(false, bundle);
                }
            }

            @Override
            public void autoPhoneLoginFail(BasicNetResult result) {
                // Same mapping as onPassportLoginResult: no JSON means a network or other failure,
                // and JSON is decoded by dealLoginFail.
                JSONObject obj = (JSONObject) result.getData();
                if(obj == null){
                    Bundle bundle = new Bundle();
                    if(result.getDataType() == LOGIN_FAIL_BAD_NETWORK){
                        bundle.putInt("loginFailType", LOGIN_FAIL_BAD_NETWORK);
                        bundle.putString("loginFailErrorcode", String.valueOf(result.getErrorCode()));
                    }else{
                        bundle.putInt("loginFailType", LOGIN_FAIL_OTHER_ERROR);
                    }
                    setLoginCallback(false, bundle);
                }else{
                    dealLoginFail(obj);
                }
            }
        });
        mPhoneLoginTask.execute();
    }
    /**
     * 联合登录
     */
    public synchronized void unionLogin(String uid,String unionType,LoginCallback callback){
        // Like phoneLogin: the union task reports only through its listener, and a running one is
        // cancelled first.
        if (isTaskRunning(mUnionLoginTask)) {
            mUnionLoginTask.cancel();
        }
        addLoginCallback(callback);
        mUnionLoginTask = new UnionLoginTask(uid,unionType);
        mUnionLoginTask.setAutoUnionLoginListener(new UnionLoginTask.AutoUnionLoginListener() {
            @Override
            public void autoUnionLoginSucess() {
                afterLogin(false);
            }

            @Override
            public void unionLoginFail(BasicNetResult result) {
                JSONObject obj = (JSONObject) result.getData();
                // As in phoneLoginFail, only a result without JSON produces a failure callback
                // here.
                if(obj == null){
                    Bundle bundle = new Bundle();
                    bundle.putInt("loginFailType", LOGIN_FAIL_UNION_LOGIN_ERROR);
                    setLoginCallback(false, bundle);
                }
            }

            @Override
            public void autoUnionLoginFail(BasicNetResult result) {
                JSONObject obj = (JSONObject) result.getData();
                if(obj == null){
                    Bundle bundle = new Bundle();
                    if(result.getDataType() == LOGIN_FAIL_BAD_NETWORK){
                        bundle.putInt("loginFailType", LOGIN_FAIL_BAD_NETWORK);
                        bundle.putString("loginFailErrorcode", String.valueOf(result.getErrorCode()));
                    }else{
                        bundle.putInt("loginFailType", LOGIN_FAIL_OTHER_ERROR);
                    }
                    setLoginCallback(false, bundle);
                }else{
                    dealLoginFail(obj);
                }
            }
        });
        mUnionLoginTask.execute();
    }
    /**
     * 登录结果展示
     */
    public void onPassportLoginResult(SuningNetResult result) {
        // Example: a failed result with no data and data type 1010 gives loginFailType 1010 plus
        // the error code as text; any other data type gives 1007; a JSON body goes to
        // dealLoginFail.
        if (result.isSuccess()) {
            afterLogin(false);
        } else {
            JSONObject obj = (JSONObject) result.getData();
            if(obj == null){
                Bundle bundle = new Bundle();
                if(result.getDataType() == LOGIN_FAIL_BAD_NETWORK){
                    bundle.putInt("loginFailType", LOGIN_FAIL_BAD_NETWORK);
                    bundle.putString("loginFailErrorcode", String.valueOf(result.getErrorCode()));
                }else{
                    bundle.putInt("loginFailType", LOGIN_FAIL_OTHER_ERROR);
                }
                setLoginCallback(false, bundle);
            }else{
                dealLoginFail(obj);
            }
        }
    }
    /**
     * 登录请求异常处理
     */
    public void dealLoginFail(JSONObject obj){
        // Maps the server's errorCode text, ignoring case, to a failure type and extra bundle
        // fields, then always fails the waiting login callbacks. optString yields "" for a missing
        // field, so a missing errorCode ends in the last branch with type 1007 and an empty code.
        Bundle bundle = new Bundle();
        String errorCode = obj.optString("errorCode");
        String snapshotId = obj.optString("snapshotId");
        if ("needVerifyCode".equalsIgnoreCase(errorCode)) {
            // If errorCode is needVerifyCode but the needVerifyCode field is absent, the bundle
            // stays empty and callbacks get no loginFailType.
            if (obj.has("needVerifyCode")) {
                boolean isShowImage = obj.optBoolean("needVerifyCode");
                boolean isShowSlider = obj.optBoolean("isUseSlideVerifycode");
                bundle.putInt("loginFailType", LOGIN_FAIL_NEED_VERIFICODE);
                bundle.putString("loginFailErrorcode", errorCode);
                bundle.putBoolean("loginFailNeedVerify", isShowImage);
                bundle.putBoolean("loginFailSliderVerify", isShowSlider);
            }
        }else if ("CARD_PASSWORD_VERIFY_SUCCESS".equalsIgnoreCase(errorCode)
                || "CARD_PASSWORD_VERIFY_FAILED".equalsIgnoreCase(errorCode)
                || "CARD_PASSWORD_INITIAL".equalsIgnoreCase(errorCode)) {
            // These three card-password codes all map to the same type, with the code passed on so
            // the caller can tell them apart.
            bundle.putInt("loginFailType", LOGIN_FAIL_NOT_ONLINE_MEMBER);
            bundle.putString("loginFailErrorcode", errorCode);
        }else if ("highRiskAccount".equalsIgnoreCase(errorCode)
                || "suspectedHighRiskAccount".equalsIgnoreCase(errorCode)) {
            // Risk, protection, register and lock cases also pass snapshotId, which is "" when the
            // field is missing.
            bundle.putInt("loginFailType", LOGIN_FAIL_HIGH_RISK);
            bundle.putString("loginFailErrorcode", errorCode);
            bundle.putString("loginFailSnapshotId", snapshotId);
        }else if ("suspiciousLogin".equalsIgnoreCase(errorCode)) {
            bundle.putInt("loginFailType", LOGIN_FAIL_LOGON_PROTECT);
            bundle.putString("loginFailErrorcode", errorCode);
            bundle.putString("loginFailSnapshotId", snapshotId);
        }else if ("maliciousRegister".equalsIgnoreCase(errorCode)) {
            bundle.putInt("loginFailType", LOGIN_FAIL_MALICIOURSS_REGISTER);
            bundle.putString("loginFailErrorcode", errorCode);
            bundle.putString("loginFailSnapshotId", snapshotId);
        }else if ("lockedBySelf".equalsIgnoreCase(errorCode)) {
            bundle.putInt("loginFailType", LOGIN_FAIL_LOCKED_BY_SELF);
            bundle.putString("loginFailErrorcode", errorCode);
            bundle.putString("loginFailSnapshotId", snapshotId);
        }else if ("badPassword.msg2".equalsIgnoreCase(errorCode)
                || "badPassword.msg1".equalsIgnoreCase(errorCode)) {
            // isGraped true gives type 1008 with no remaining count; otherwise type 1009 with
            // remainTimes, which optInt reads as 0 when missing.
            if(obj.optBoolean("isGraped")){
                bundle.putInt("loginFailType", LOGIN_FAIL_IS_GRAPED);
                bundle.putString("loginFailErrorcode", errorCode);
            }else {
                int remainTimes = obj.optInt("remainTimes");
                bundle.putInt("loginFailType", LOGIN_FAIL_BAD_PASSWORD);
                bundle.putString("loginFailErrorcode", errorCode);
                bundle.putInt("loginFailRemainTimes", remainTimes);
            }
        }else{
            bundle.putInt("loginFailType", LOGIN_FAIL_OTHER_ERROR);
            bundle.putString("loginFailErrorcode", errorCode);
        }
        setLoginCallback(false, bundle);
    }
    /**
     * 登录成功收尾工作
     */
    public void afterLogin(boolean open) {
        // The flag is set first because getSPReceiver and queryReceiverList2 below check
        // isLogin(); without it the saved receivers would be read under the logged-out key and the
        // refresh would fail at once with 5015.
        this.isLogined = true;
        SuningCaller.getInstance().getCookies();
        // open is true only for auto login: cookies are then not saved again and no login
        // callbacks are called, since autoLogin queues none.
        if (!open) {
            saveLoginCookie();
            setLoginCallback(true, null);
        }
        // Also empties any stored login password.
        statisticLoginInfo();
        // The event type tells listeners whether the session came from auto login or an explicit
        // login.
        if(open){
            EventBusProvider.postEvent(new UserEvent(UserEvent.TYPE_AUTO_LOGIN));
        }else{
            EventBusProvider.postEvent(new UserEvent(UserEvent.TYPE_LOGIN));
        }
        // Saved receivers are reloaded for this customer, then the list is refreshed and the saved
        // selection re-picked by its address number; with no saved selection the refresh runs with
        // a null address number and nothing is re-selected.
        mDefaultReceiver = getSPReceiver(KEY_DEFAULT_RECEIVER);
        mSelectedReceiver = getSPReceiver(KEY_SELECTED_RECEIVER);
        String addressNo = null;
        if (mSelectedReceiver != null) {
            addressNo = mSelectedReceiver.getAddressNo();
        }
        updateReceiver(addressNo);
    }
    /**
     *  记录Cookie值
     */
    private void saveLoginCookie() {
        // Reads the three session cookies and saves them under loginAccount, but only when
        // ids_r_me is present; tgc and authId may be empty.
        String ids_r_me = SuningCaller.getInstance().getCookieValue(
                "ids_r_me");
        String tgc = SuningCaller.getInstance().getCookieValue(
                "TGC");
        String authId = SuningCaller.getInstance().getCookieValue(
                "authId");
        SuningLog.d("saveAccountInfo", "save id_rm_me: " + !TextUtils.isEmpty(ids_r_me)
                + "; save tgc: " + !TextUtils.isEmpty(tgc));
        if (!TextUtils.isEmpty(ids_r_me)) {
            CookieKeeper.saveCookies(mContext, loginAccount, ids_r_me, tgc, authId);
        }
    }
    /**
     * 保存登录账号和相关Cookie值
     */
    public void saveAccountLoginCookie() {
        // Same as saveLoginCookie except that the account comes from the "logonAccount" preference
        // instead of loginAccount.
        String ids_r_me = SuningCaller.getInstance().getCookieValue(
                "ids_r_me");
        String tgc = SuningCaller.getInstance().getCookieValue(
                "TGC");
        String authId = SuningCaller.getInstance().getCookieValue(
                "authId");
        String mobile = SuningSP.getInstance().getPreferencesVal("logonAccount", "");
        SuningLog.d("saveAccountLoginCookie", "save id_rm_me: " + !TextUtils.isEmpty(ids_r_me)
                + "; save tgc: " + !TextUtils.isEmpty(tgc));
        if(!TextUtils.isEmpty(ids_r_me)){
            CookieKeeper.saveCookies(mContext, mobile, ids_r_me, tgc, authId);
        }
    }
    /**
     * 账号登录统计信息
     */
    private void statisticLoginInfo() {
        // Reports the login with the user info when both the account preference and userInfo
        // exist; otherwise only the stored customer number is sent, and nothing is sent when that
        // is empty too.
        String phone = SuningSP.getInstance().getPreferencesVal("logonAccount", "");
        if (!TextUtils.isEmpty(phone) && userInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putString("loginName", phone);
            bundle.putString("membershipNumber", userInfo.custNum);
            bundle.putString("userId", userInfo.userId);
            StatisticsTools.login(bundle);
        } else {
            String custNo = SuningSP.getInstance().getPreferencesVal("logonCustnum", "");
            if (!TextUtils.isEmpty(custNo)) {
                Bundle bundle = new Bundle();
                bundle.putString("membershipNumber", custNo);
                StatisticsTools.login(bundle);
            }
        }
        //清除保存的登录密码
        String password = SuningSP.getInstance().getPreferencesVal("logonPassword", "");
        // Writes only when a password is present, so an empty entry is left alone.
        if(!TextUtils.isEmpty(password)){
            SuningSP.getInstance().putPreferencesVal("logonPassword","");
        }
    }
    /**
     * 检查并设置登录cookie
     */
    public synchronized boolean checkAndSetLoginCookie() {
        // Returns true when ids_r_me is already in SuningCaller or setLoginCookie restored it, and
        // marks isIdRmeSetted in both cases; false leaves the flag unchanged.
        boolean isAccountInfoSetted = true;
        if (SuningCaller.getInstance().getCookie("ids_r_me") != null) {
            isIdRmeSetted = true;
            SuningLog.i("---auto login---", "cookie already exist");
        } else if (setLoginCookie()) {
            isIdRmeSetted = true;
            SuningLog.i("---auto login---", "cookie setted");
        } else {
            isAccountInfoSetted = false;
            SuningLog.i("---auto login---", "cookie doesnt exist");
        }
        return isAccountInfoSetted;
    }
    /**
     * 设置登录相关cookie值
     */
    private boolean setLoginCookie() {
        // Restores session cookies from storage: a one-time move from AccountManagerUtil on first
        // run, then a CookieKeeper lookup for the stored account, then the cookies are put into
        // SuningCaller.
        String ids_r_me = "";
        String tgc = "";
        String authId = "";
        String mobile = SuningSP.getInstance().getPreferencesVal("logonAccount", "");

        // isFirstInstall is cleared before the move, so the move runs at most once even if nothing
        // is found.
        boolean isFisrtInstall = SuningSP.getInstance().getPreferencesVal("isFirstInstall",true);
        if (isFisrtInstall) {
            SuningSP.getInstance().putPreferencesVal("isFirstInstall", false);
            ids_r_me = AccountManagerUtil.getAccountInfoOld(mContext);
            // The moved value is saved and the old store cleared only when both an account and a
            // value exist; tgc and authId are saved as "".
            if(!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(ids_r_me)){
                CookieKeeper.saveCookies(mContext, mobile, ids_r_me, "", "");
                AccountManagerUtil.clearAccountInfo(mContext);
            }
            SuningLog.d("---cookieLogin old", "get id_rm_me: " + !TextUtils.isEmpty(ids_r_me));
        }

        // Skipped when the move already yielded ids_r_me, so in that case tgc and authId stay "".
        if(TextUtils.isEmpty(ids_r_me)){
            Bundle bundle = CookieKeeper.getCookies(mContext, mobile);
            if(bundle != null){
                ids_r_me = bundle.getString("idrme");
                tgc = bundle.getString("tgc");
                authId = bundle.getString("authId");
                SuningLog.i("---cookieLogin", "get id_rm_me: " + !TextUtils.isEmpty(ids_r_me)
                        + "; tgc: "
                        + !TextUtils.isEmpty(tgc)
                        + "; authId: " + !TextUtils.isEmpty(authId));
            }
        }
        boolean result = false;
        // Without ids_r_me no cookie is added and the caller reports no stored session.
        if (TextUtils.isEmpty(ids_r_me)) {
            result = false;
        } else {
            URI uri;
            URI httpUri;
            try {
                // A URI that cannot be parsed returns false before any cookie is added, so cookies
                // are never half-installed.
                uri = new URI(SuningUrl.PASSPORT_SUNING_COM + "ids/login");
                if("prd".equals(SuningUrl.ENVIRONMENT)){
                    httpUri = new URI(".shop.example");
                }else {
                    httpUri = new URI(".shop-test.example");
                }
            } catch (URISyntaxException e) {
                SuningLog.e("setLoginCookie", e);
                return false;
            }
            // Set Cookie
            HttpCookie cookie = new HttpCookie("ids_r_me",
                    ids_r_me);
            // ids_r_me and TGC carry no domain and are marked secure, and both are added for the
            // passport URI; TGC is limited to the "/ids/" path.
            cookie.setVersion(0);
            cookie.setDomain(null);
            cookie.setPath("/");
            cookie.setSecure(true);
            HttpCookie cookieTgc = new HttpCookie("TGC",
                    tgc);
            cookieTgc.setVersion(0);
            cookieTgc.setDomain(null);
            cookieTgc.setPath("/ids/");
            cookieTgc.setSecure(true);
            HttpCookie authIdCookie = new HttpCookie("authId",
                    authId);
            authIdCookie.setVersion(0);
            // authId and custno are instead bound to the host of httpUri and are added for that
            // URI.
            authIdCookie.setDomain(httpUri.getHost());
            authIdCookie.setPath("/");
            // The customer number comes from preferences and may be "", in which case the custno
            // cookie holds an empty value.
            String commCustNo = SuningSP.getInstance().getPreferencesVal("logonCustnum", "");
            HttpCookie commCustNoCookie = new HttpCookie("custno", commCustNo);
            commCustNoCookie.setVersion(0);
            commCustNoCookie.setDomain(httpUri.getHost());
            commCustNoCookie.setPath("/");

            SuningCaller.getInstance().addCookie(uri, cookie);
            SuningCaller.getInstance().addCookie(uri, cookieTgc);
            SuningCaller.getInstance().addCookie(httpUri, authIdCookie);
            SuningCaller.getInstance().addCookie(httpUri, commCustNoCookie);
            result = true;
        }
        return result;
    }
    /**
     * 登出
     */
    public synchronized void logout(LogoutCallback callback) {
        // Three paths: already logged out gives an immediate success to the caller; a logout in
        // flight (callbacks queued) just adds this caller; otherwise a new task starts.
        if (!isLogin()) {
            if (callback != null) {
                callback.onLogoutResult(true);
            }
            SuningLog.e("logout", "has logout.");
        } else if (!mLogoutCallbacks.isEmpty()) {
            addLogoutCallback(callback);
            SuningLog.d("logout", "on logouting...");
        } else {
            SuningLog.i("logout", "start to logout...");
            addLogoutCallback(callback);
            mLogoutTask = new LogoutTask();
            mLogoutTask.setId(TASK_LOGOUT);
            mLogoutTask.setOnResultListener(this);
            mLogoutTask.execute();
        }
    }
    /**
     * 注销网页版
     */
    public void logoutByWeb() {
        // Tears down the local session the same way as a successful network logout, without
        // sending a logout request.
        isLogined = false;
        userInfo = null;

        if (receiverList != null) {
            receiverList.clear();
            receiverList = null;
        }
        if (receiverList2 != null) {
            receiverList2.clear();
            receiverList2 = null;
        }

        // Cookies named "__snuotr" are taken before removeAllCookies and re-added by keepCookie
        // afterwards; reversing the order would lose them.
        Map<URI, HttpCookie> cookies = SuningCaller.getInstance().getUriCookie("__snuotr");
        SuningCaller.getInstance().removeAllCookies();
        // Clears stored cookies, resets isIdRmeSetted and blanks the stored account, so isLogin()
        // turns false and later auto login finds nothing to restore.
        clearTGCcookie();
        keepCookie(cookies);

        StatisticsTools.loginOut();
        callbackLogoutResult(true);
        EventBusProvider.postEvent(new UserEvent(UserEvent.TYPE_LOGOUT));

    }
    /**
     * 登出结果提示
     */
    private void onLogoutResult(SuningNetResult result) {
        // Only a successful response clears the session; on failure callbacks get false and all
        // state stays.
        if (result.isSuccess()) {
            isLogined = false;
            userInfo = null;

            if (receiverList != null) {
                receiverList.clear();
                receiverList = null;
            }
            if (receiverList2 != null) {
                receiverList2.clear();
                receiverList2 = null;
            }

            Map<URI, HttpCookie> cookies = SuningCaller.getInstance().getUriCookie("__snuotr");
            SuningCaller.getInstance().removeAllCookies();
            clearTGCcookie();
            keepCookie(cookies);

            StatisticsTools.loginOut();
            callbackLogoutResult(true);
            EventBusProvider.postEvent(new UserEvent(UserEvent.TYPE_LOGOUT));
        }else{
            callbackLogoutResult(false);
        }
    }

    private void keepCookie(Map<URI, HttpCookie> cookies) {
        // Entries with a null key or value are skipped; a null or empty map adds nothing.
        if (cookies != null && !cookies.isEmpty()) {
            for (Map.Entry<URI, HttpCookie> entry : cookies.entrySet()) {
                if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                    SuningLog.d("keepCookie", entry.getKey().toString() + " : " + entry.getValue().toString());
                    SuningCaller.getInstance().addCookie(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    /**
     * Clears the CookieKeeper store, resets the cookie flag and blanks the stored account name.
     */
    private void clearTGCcookie() {
        CookieKeeper.clearCookies();
        isIdRmeSetted = false;
        SuningSP.getInstance().putPreferencesVal("logonAccount", "");
    }
    /**
     * 查询用户信息
     */
    public synchronized void queryUserInfo(boolean forceQuery, QueryUserInfoCallback callback) {
        // Four paths: not logged in fails at once with 5015; a cached user (unless forced) is
        // returned and its level saved; a query in flight just gains this callback; otherwise a
        // task is started with the stored account.
        if (!isLogin()) {
            if (callback != null) {
                callback.onQueryFail(5015, "");
            }
            SuningLog.e("queryUserInfo", "query user info, not login.");
        } else if (!forceQuery && userInfo != null) {
            SuningSP.getInstance().putPreferencesVal("logonCustLevel",userInfo.custLevelNum);
            if (callback != null) {
                callback.onQuerySuccess(userInfo);
            }
            SuningLog.d("queryUserInfo", "query user info, user info exsit.");
        } else if (!mQueryUserInfoCallbacks.isEmpty()) {
            addQuerUserInfoCallback(callback);
            SuningLog.i("queryUserInfo", "query user info, on querying...");
        } else {
            SuningLog.d("queryUserInfo", "start to query user info...");
            addQuerUserInfoCallback(callback);
            String preAccount = SuningSP.getInstance().getPreferencesVal(
                    "logonAccount", "");
            mQueryUserInfoTask = new QueryUserInfoTask(preAccount);
            mQueryUserInfoTask.setId(TASK_QUERY_USER_INFO);
            mQueryUserInfoTask.setOnResultListener(this);
            mQueryUserInfoTask.execute();
        }
    }
    /**
     * 查询用户信息提示
     */
    private void onQueryUserInfoResult(SuningNetResult result) {
        if (result.isSuccess()) {
            // The two EPP states are read from the previous object and copied onto the new one, so
            // they survive a refresh; with no previous object both become false.
            boolean eppBindState = false;
            boolean eppRealNameState = false;
            //记录之前的绑定与实名状态
            if (null != userInfo) {
                eppBindState = userInfo.getEppBindState();
                eppRealNameState = userInfo.getEppRealNameState();
            }
            userInfo = (UserInfo) result.getData();
            if (null != userInfo) {
                //将之前的状态放入当前用户信息中
                userInfo.setEppBindState(eppBindState);
                userInfo.setEppRealNameStat(eppRealNameState);
                String account = SuningSP.getInstance().getPreferencesVal("logonAccount", "");
                // The customer level is stored even when no account name is saved; the login
                // report needs the account name.
                SuningSP.getInstance().putPreferencesVal("logonCustLevel", userInfo.custLevelNum);
                if (!TextUtils.isEmpty(account)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("loginName", account);
                    bundle.putString("membershipNumber", userInfo.custNum);
                    bundle.putString("userId", userInfo.userId);
                    StatisticsTools.login(bundle);
                }
            }
        } else {
            // A failed query drops the cached user, so the next non-forced query asks the server
            // again.
            userInfo = null;
        }
        synchronized (mQueryUserInfoCallbacks) {
            if (!mQueryUserInfoCallbacks.isEmpty()) {
                // The outcome is chosen by whether userInfo is null, not by isSuccess, so a
                // success with no data is reported to callbacks as a failure with the result's
                // error code.
                if (userInfo != null) {
                    for(QueryUserInfoCallback  callback : mQueryUserInfoCallbacks){
                        callback.onQuerySuccess(userInfo);
                    }
                } else {
                    for(QueryUserInfoCallback  callback : mQueryUserInfoCallbacks){
                        callback.onQueryFail(result.getErrorCode(), result.getErrorMessage());
                    }
                }
                mQueryUserInfoCallbacks.clear();
            }
        }
    }
    /**
     * 更新配送地址
     */
    @Deprecated
    public void performReceiverListUpdate() {
        // Drops both cached lists and forces a new delivery list request; the callback does
        // nothing, so the visible effect is the default-receiver handling in
        // onQueryReceiverList2Result.
        if (receiverList != null) {
            receiverList.clear();
            receiverList = null;
        }
        if (receiverList2 != null) {
            receiverList2.clear();
            receiverList2 = null;
        }
        queryReceiverList2(true, new QueryReceiverListCallback() {
            @Override
            public void onQuerySuccess(List<SNReceiver> result) {
            }

            @Override
            public void onQueryFail(int errorCode, String errorMessage) {
            }
        });
    }
    /**
     * 更新收货地址
     */
    public void updateReceiver(final String addressNo) {
        // Forces a fresh list, then selects the first receiver whose address number matches and
        // has it corrected. Example: with addressNo "A1" and a list holding "A1", that entry
        // becomes the selection; if "A1" is gone and the current selection is "A1", the selection
        // is cleared. A null or empty addressNo only refreshes the list.
        SuningLog.d("UserService", "updateReceiver: " + addressNo);
        if (receiverList != null) {
            receiverList.clear();
            receiverList = null;
        }
        if (receiverList2 != null) {
            receiverList2.clear();
            receiverList2 = null;
        }
        queryReceiverList2(true, new QueryReceiverListCallback() {

            @Override
            public void onQuerySuccess(List<SNReceiver> result) {
                if (result != null && !TextUtils.isEmpty(addressNo)) {
                    boolean found = false;
                    for (SNReceiver receiver : result) {
                        if (receiver != null && receiver.getAddressNo().equals(addressNo)) {
                            updateReceiver(receiver, true);
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        // 找不到选中地址时，清除原选中地址
                        if (mSelectedReceiver != null
                                && mSelectedReceiver.getAddressNo().equals(addressNo)) {
                            clearSelectReceiver();
                        }
                    }
                }
            }

            @Override
            public void onQueryFail(int errorCode, String errorMessage) {
            }
        });
    }

    /**
     * Runs only when city code, district code and receiver name are all non-empty; the refreshed
     * list is then searched for a receiver matching all four values.
     */
    public void updateReceiver(final String cPDCode, final String dPDCode, final String receiverName, final String addressContent) {
        if(!TextUtils.isEmpty(cPDCode) && !TextUtils.isEmpty(dPDCode) && !TextUtils.isEmpty(receiverName)) {
            SuningLog.d("UserService", "updateReceiver: " + addressContent);
            if (receiverList != null) {
                receiverList.clear();
                receiverList = null;
            }
            if (receiverList2 != null) {
                receiverList2.clear();
                receiverList2 = null;
            }
            queryReceiverList2(true, new QueryReceiverListCallback() {
                @Override
                public void onQuerySuccess(List<SNReceiver> result) {
                    if (result != null) {
                        for (SNReceiver receiver : result) {
                            if (receiver != null) {
                                SNAddress address = receiver.getAddress();
                                // The first receiver matching city code, district code, name and
                                // address text is selected with correction, and the search stops
                                // there.
                                if (address != null && address.getCityPDCode().equals(cPDCode)
                                        && address.getDistrictPDCode().equals(dPDCode)
                                        && receiver.getReceiverName().equals(receiverName)
                                        && receiver.getAddressContent().equals(addressContent)) {
                                    updateReceiver(receiver, true);
                                    return;
                                }
                            }
                        }
                    }
                }

                @Override
                public void onQueryFail(int i, String s) {

                }
            });
        }else{
            SuningLog.w("UserService", "B2C code or phone is null.");
            return;
        }
    }

    public void updateReceiver(SNReceiver r, boolean isNeedCorrect) {
        // Null receivers and those isIllegal() rejects are ignored. Otherwise the receiver is
        // saved under the selected key, re-read from its JSON form into mSelectedReceiver, and its
        // address is handed to the location service.
        if (r != null && !r.isIllegal()) {
            SuningLog.d("UserService", "updateReceiver: " + r.toJSONString());
            saveSPReceiver(r, KEY_SELECTED_RECEIVER);
            mSelectedReceiver = SNReceiver.getSNReceiver(r.toJSONString());
            mLocationService.updateAddressExclude(mSelectedReceiver.getAddress(),
                    mCityWatcher);
            // The corrected receiver is applied with isNeedCorrect false, so correction runs once
            // per selection and cannot recurse; a null correction keeps the current choice.
            if (isNeedCorrect) {
                correctReceiver(mSelectedReceiver, new QueryReceiverCallback() {

                    @Override
                    public void onQueryResult(SNReceiver result) {
                        if (result != null) {
                            updateReceiver(result, false);
                        }
                    }
                });
            }
        }
    }

    /**
     * Clears the selection in memory and overwrites the saved entry for the current customer.
     */
    final void clearSelectReceiver() {
        mSelectedReceiver = null;
        saveSPReceiver(mSelectedReceiver, KEY_SELECTED_RECEIVER);
    }

    public SNReceiver getSelectedReceiver() {
        // Returns null when logged out even if a receiver is still held in the field.
        if (isLogin()) {
            return mSelectedReceiver;
        } else {
            return null;
        }
    }
    /**
     * 查询配送地址
     */
    @Deprecated
    public synchronized void queryReceiverList(boolean forceQuery, QueryReceiverListCallback callback) {
        // Same four-path pattern as queryReceiverList2, but filling the deprecated receiverList
        // through a QueryReceiverListTask built with "2".
        if (!isLogin()) {
            if (callback != null) {
                callback.onQueryFail(5015, "");
            }
            SuningLog.e("queryReceiverList", "query receiver list, not login.");
        } else if (!forceQuery && receiverList != null) {
            if (callback != null) {
                callback.onQuerySuccess(receiverList);
            }
            SuningLog.d("queryReceiverList", "query receiver list, receiver list exsit.");
        } else if (!mQueryReceiverListCallback.isEmpty()) {
            addQueryReceiverListCallback(callback);
            SuningLog.i("queryReceiverList", "query receiver list, on querying...");
        } else {
            SuningLog.d("queryReceiverList", "start to query receiver list...");
            addQueryReceiverListCallback(callback);
            mQueryReceiverListTask = new QueryReceiverListTask("2");
            mQueryReceiverListTask.setId(TASK_QUERY_RECEIVER_LIST);
            mQueryReceiverListTask.setOnResultListener(this);
            mQueryReceiverListTask.execute();
        }
    }

    /**
     * Four paths: not logged in fails at once with 5015; an existing list (unless forced) is
     * returned; a query in flight just gains this callback; otherwise a new task starts. The
     * forced calls in this class clear the list first, so they always reach the last two paths.
     */
    public synchronized void queryReceiverList2(boolean forceQuery, QueryReceiverListCallback callback) {
        if (!isLogin()) {
            if (callback != null) {
                callback.onQueryFail(5015, "");
            }
            SuningLog.e("queryReceiverList", "query receiver list 2, not login.");
        } else if (!forceQuery && receiverList2 != null) {
            if (callback != null) {
                callback.onQuerySuccess(receiverList2);
            }
            SuningLog.d("queryReceiverList", "query receiver list 2, receiver list exsit.");
        } else if (!mQueryReceiverList2Callback.isEmpty()) {
            addQueryReceiverList2Callback(callback);
            SuningLog.i("queryReceiverList", "query receiver list 2, on querying...");
        } else {
            SuningLog.d("queryReceiverList", "start to query receiver list 2...");
            addQueryReceiverList2Callback(callback);
            mQueryReceiverList2Task = new QueryReceiverList2Task();
            mQueryReceiverList2Task.setId(TASK_QUERY_RECEIVER_LIST2);
            mQueryReceiverList2Task.setOnResultListener(this);
            mQueryReceiverList2Task.execute();
        }
    }

    /**
     * 收货地址纠错
     */
    public void correctReceiver(SNReceiver r, QueryReceiverCallback callback) {
        // A null receiver or one without an address gets an immediate null result and no request
        // is sent.
        if (r == null || r.getAddress() == null) {
            if (callback != null) {// 参数检查
                callback.onQueryResult(null);
            }
        } else {
            SuningLog.d("correctReceiver", "start to correct receiver...");
            CorrectReceiverTask correctReTask = new CorrectReceiverTask(r);
            correctReTask.setId(TASK_CORRECT_RECEIVER);
            correctReTask.setOnResultListener(this);
            // The callback rides in the task's tag and is read back by onCorrectReResult; the task
            // is not kept in a field, so several corrections can run at once.
            correctReTask.setTag(callback);
            correctReTask.execute();
        }
    }
    /**
     * 处理收货地址列表查询结果
     */
    private void onQueryReceiverListResult(SuningNetResult result) {
        // Entries isIllegal() rejects are removed in place from the returned list before it is
        // cached and handed out.
        if (result.isSuccess()) {
            @SuppressWarnings("unchecked")
            List<SNReceiver> list = (List<SNReceiver>) result.getData();
            receiverList = list;
            if (receiverList != null) {
                Iterator<SNReceiver> iter = receiverList.iterator();
                while (iter.hasNext()) {
                    SNReceiver r = iter.next();
                    if (r.isIllegal()) {
                        iter.remove();
                    }
                }
            }
        } else {
            receiverList = null;
        }

        // Every waiting callback gets the cached list, or the error code and message when the list
        // is null, and the queue is emptied.
        synchronized (mQueryReceiverListCallback) {
            if (!mQueryReceiverListCallback.isEmpty()) {
                if (receiverList != null) {
                    for(QueryReceiverListCallback callback : mQueryReceiverListCallback){
                        callback.onQuerySuccess(receiverList);
                    }
                } else {
                    for(QueryReceiverListCallback callback : mQueryReceiverListCallback){
                        callback.onQueryFail(result.getErrorCode(), result.getErrorMessage());
                    }
                }
                mQueryReceiverListCallback.clear();
            }
        }
    }
    /**
     * 处理配送地址列表查询结果
     */
    private void onQueryReceiverList2Result(SuningNetResult result) {
        if (result.isSuccess()) {
            @SuppressWarnings("unchecked")
            List<SNReceiver> list = (List<SNReceiver>) result.getData();
            receiverList2 = list;
            if (receiverList2 != null) {
                Iterator<SNReceiver> iter = receiverList2.iterator();
                while (iter.hasNext()) {
                    SNReceiver r = iter.next();
                    // Null or illegal entries are removed. A default entry whose address number
                    // differs from mDefaultReceiver (or when none is known) is saved as the new
                    // default and also selected with correction. Example: known default "A1",
                    // server marks "B2" default, so "B2" is saved and selected; if "A1" is still
                    // default, nothing changes.
                    if (r == null || r.isIllegal()) {
                        iter.remove();
                    } else if (r.isDefaultReceiver()
                            && (mDefaultReceiver == null || !mDefaultReceiver
                            .getAddressNo().equals(r.getAddressNo()))) {
                        saveSPReceiver(r, KEY_DEFAULT_RECEIVER);
                        mDefaultReceiver = SNReceiver
                                .getSNReceiver(r.toJSONString());
                        updateReceiver(r, true);
                    }
                }
            }
        } else {
            receiverList2 = null;
        }

        synchronized (mQueryReceiverList2Callback) {
            if (!mQueryReceiverList2Callback.isEmpty()) {
                // As in the other query handlers, success or failure is decided by whether the
                // list is null, and the queue is cleared after delivery.
                if (receiverList2 != null) {
                    for(QueryReceiverListCallback callback : mQueryReceiverList2Callback){
                        callback.onQuerySuccess(receiverList2);
                    }
                } else {
                    for(QueryReceiverListCallback callback : mQueryReceiverList2Callback){
                        callback.onQueryFail(result.getErrorCode(), result.getErrorMessage());
                    }
                }
                mQueryReceiverList2Callback.clear();
            }
        }
    }

    private void onCorrectReResult(SuningNetTask task, SuningNetResult result) {
        // Results whose tag is not a QueryReceiverCallback are dropped; instanceof is already
        // false for a null tag.
        if (task.getTag() == null || !(task.getTag() instanceof QueryReceiverCallback)) {
            return;
        }

        SNReceiver r2 = null;
        // A failed correction passes null, which callers treat as keeping the current receiver.
        if (result.isSuccess()) {
            SNReceiver r = (SNReceiver) result.getData();
            r2 = r;
        }
        ((QueryReceiverCallback) task.getTag()).onQueryResult(r2);
    }
    /**
     * 登录状态检查
     */
    public boolean isLogin() {
        // Logged in when a login completed or a session cookie is in place, so the state can read
        // true before auto login has finished.
        return isLogined || isIdRmeSetted;
    }

    /**
     * Reports only whether a stored ids_r_me exists for the saved account; it sends no request and
     * changes no state.
     */
    public boolean actAutoLogin(){
        String username = SuningSP.getInstance().getPreferencesVal("logonAccount", "");
        Bundle bundle =  CookieKeeper.getCookies(mContext, username);
        if(bundle != null && !TextUtils.isEmpty(bundle.getString("idrme"))){
            return true;
        }
        return false;
    }

    public void setLoginState(boolean loginState){
        // Setting false also clears isIdRmeSetted so isLogin() really turns false; setting true
        // leaves that flag as it is.
        isLogined = loginState;
        if(!isLogined){
            isIdRmeSetted = false;
        }
    }
    /**
     * 获取用户信息
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * The account the member signed in with last ("" when none).
     */
    public String getLogonAccount() {
        // Read on each call rather than cached.
        return SuningSP.getInstance().getPreferencesVal("logonAccount", "");
    }

    /**
     * Read from preferences each call; "" when none is stored.
     */
    public String getCustNum() {
        return SuningSP.getInstance().getPreferencesVal("logonCustnum", "");
    }

    /**
     * Returns "" while logged out, which is what makes the receiver preference keys fall back to
     * the bare suffix.
     */
    public String getLoginCustNum() {
        return isLogin() ? getCustNum() : "";
    }

    /**
     * Saves the message type and its text, stored as "" when empty or null, so getLatestMessage
     * can rebuild it later, then posts the event; a null event does nothing.
     */
    public synchronized void updateMessage(MessageEvent event){
        if(event != null){
            SuningSP.getInstance().putPreferencesVal("yunxin_message_type",event.messageType);
            String text = TextUtils.isEmpty(event.numText)?"":event.numText;
            SuningSP.getInstance().putPreferencesVal("yunxin_message_num_text",text);
            EventBusProvider.postEvent(event);
        }
    }

    /**
     * Rebuilds the last saved message, with type 0 and "" text when nothing was saved.
     */
    public MessageEvent getLatestMessage(){
        int type = SuningSP.getInstance().getPreferencesVal("yunxin_message_type",0);
        String text = SuningSP.getInstance().getPreferencesVal("yunxin_message_num_text","");
        return new MessageEvent(type,text);
    }
    /**
     * 获取用户等级
     */
    public String getCustLevel() {
        // Refreshed whenever a user info query succeeds or is served from cache.
        return SuningSP.getInstance().getPreferencesVal("logonCustLevel", "");
    }

    public List<SNReceiver> getReceiverList() {
        // With no list a new empty list is returned, so changes to it are not kept; otherwise the
        // cached list itself is returned.
        if (receiverList == null) {
            return new ArrayList<SNReceiver>();
        } else {
            return receiverList;
        }
    }
    /**
     * 收货地址监听
     */
    private class ReceiverCityWatcher implements LocationService.CityWatcher {
        /**
         * Any city change drops the selected receiver, both in memory and in preferences.
         */
        @Override
        public void onCityChanged(SNAddress oldAddr, SNAddress newAddr) {
            SuningLog.d("UserServie", "City Changed, clear Receiver.");
            clearSelectReceiver();
        }
    }
    /**
     * 数据库监听
     */
    private class DatabaseWatcher implements DatabaseListener {

        /**
         * Both database hooks are empty and do nothing on create or upgrade.
         */
        @Override
        public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
            // 数据库创建
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
                              int oldVersion, int newVersion) {
            // 数据库更新
        }
    }
    /**
     * 登录状态监听
     */
    public interface LoginCallback {
        /**
         * success is true with a null bundle; on failure the bundle holds loginFailType and, case
         * by case, loginFailErrorcode, loginFailSnapshotId, loginFailRemainTimes and the two
         * verify flags.
         */
        public void onLoginResult(boolean success, Bundle data);
    }
    /**
     * 登出状态监听
     */
    public interface LogoutCallback{
        /**
         * Called once per logout round; success is true also when the user was already logged out.
         */
        public void onLogoutResult(boolean success);
    }
    /**
     * 用户信息查询
     */
    public interface QueryUserInfoCallback {
        /**
         * onQueryFail receives 5015 when not logged in, otherwise the failed result's code and
         * message.
         */
        public void onQuerySuccess(UserInfo result);
        public void onQueryFail(int errorCode, String errorMessage);
    }
    /**
     * 配送地址查询
     */
    public interface QueryReceiverListCallback {
        /**
         * Shared by both receiver queries; onQuerySuccess gets the cached, filtered list itself.
         */
        public void onQuerySuccess(List<SNReceiver> result);
        public void onQueryFail(int errorCode, String errorMessage);
    }
    /**
     * onQueryResult gets the corrected receiver, or null when the input had no address or the
     * request failed.
     */
    public interface QueryReceiverCallback {
        public void onQueryResult(SNReceiver result);
    }
}
