/*
 * Lets the user pick one identity check method from a list, then runs two check screens in a row
 * and launches the mobile-rebind screen. Each CheckMethodModel carries its method as a binary
 * string, which is parsed into one of six single-bit codes. The first step's screen is launched
 * from setupMethods. onActivityResult then uses selectedMethodCode and whether firstSessionCheck
 * is still empty to pick the next screen. The two sessionCheck JSON results are merged into
 * sessionParams and passed to the rebind screen. A "change method" result (4096) or a failed step
 * clears the state through resetCheckState, or closes the screen when only one method exists.
 */
package com.mivaro.epa_plugin.checkmethods.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.account.mobilechange.MobileBindNewAcitivity;
import com.mivaro.epa_plugin.bankcardmanager.AddShortCutCardActivity;
import com.mivaro.epa_plugin.checkmethods.model.CheckMethodModel;
import com.mivaro.epa_plugin.checkmethods.view.CheckMethodsAdapter;
import com.mivaro.epa_plugin.utils.custom_view.PluginHelper;
import com.mivaro.epa_plugin.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能： 验证方式选择
 */

public class CheckMethodsActivity extends EPAPluginBaseActivity {

    ListView methodListView;
    /**
     * Comes from the "checkmethods" intent extra, or from saved state. Its size picks the branch
     * in setupMethods: none, exactly one, or several.
     */
    ArrayList<CheckMethodModel> checkMethodModels;

    /**
     * Each code is one bit, matched against a model code parsed in base 2. For example, "100000"
     * gives 32 (idCardMethodCode) and "1" gives 1 (faceIdMethodCode). They are final fields with
     * constant initializers, so they are constant expressions and can serve as switch case labels.
     */
    public final int idCardMethodCode = 1 << 5;
    public final int smsMethodCode = 1 << 4;
    public final int bankCardMethodCode = 1 << 3;
    public final int bankMethodCode = 1 << 2;
    public final int shortCutCardMethodCode = 1 << 1;
    public final int faceIdMethodCode = 1;
    /**
     * -2 matches none of the six codes, so no switch case fires until a method is chosen;
     * resetCheckState puts this value back.
     */
    public int selectedMethodCode = -2;
    //选中的校验方式二进制
    public String selectedMethodBits = "";

    /**
     * Null or empty means the first step has not passed yet. onActivityResult uses this to decide
     * whether an OK result belongs to the first or the second step.
     */
    public String firstSessionCheck;
    public String secondSessionCheck;
    /**
     * Collects the key/value pair from each step's sessionCheck plus the "code" bits. On reset it
     * is replaced by a new object rather than emptied.
     */
    public JSONObject sessionParams = new JSONObject();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_check_method);
        setStatisticsName(getString(R.string.statisticsdata0026));
        setStatisticsTitle(getString(R.string.statisticsdata0026));
        // The intent extra takes priority; saved state is read only when the extra is missing.
        checkMethodModels = getIntent().getParcelableArrayListExtra("checkmethods");
        if(checkMethodModels == null && savedInstanceState != null) {
            checkMethodModels = savedInstanceState.getParcelableArrayList("checkmethods");
        }
        // Without a list there is nothing to offer and setupMethods would index a null list, so
        // the screen closes.
        if(checkMethodModels == null) {
            finish();
        } else{
            setupMethods();
            setHeadTitle("选择验证方式");
        }
    }

    private void setupMethods() {
        methodListView = (ListView) findViewById(R.id.check_methods);
        // An empty list hides the list view and shows the manual-service text in its place.
        if(checkMethodModels.size() == 0) {
            methodListView.setVisibility(View.GONE);
            TextView tv = (TextView) findViewById(R.id.rengong);
            tv.setVisibility(View.VISIBLE);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.show("");
                }
            });
        } else if(checkMethodModels.size() == 1) {
            try {
                // With exactly one method, no list is shown and its first step launches straight
                // from onCreate. A code that is not a binary string throws NumberFormatException;
                // a toast is shown and nothing is launched.
                selectedMethodCode = Integer.parseInt(checkMethodModels.get(0).code, 2);
                selectedMethodBits = checkMethodModels.get(0).code;
            } catch (Exception e) {
                ToastUtils.show("验证方式code非法");
                return;
            }
            // First-step routing: idCard goes to IDCardCheckActivity (133), bankCard to
            // BankCheckActivity (135), and the other four to the password check with
            // "changeMobile" (134). Apart from 139, onActivityResult routes by selectedMethodCode,
            // not by these request codes.
            switch (selectedMethodCode) {
                case idCardMethodCode:
                    startCheckActivity(IDCardCheckActivity.class, 133);
                    break;
                case smsMethodCode:
                case shortCutCardMethodCode:
                case bankMethodCode:
                case faceIdMethodCode:
                    Intent intent = new Intent(activity, PwdCheckActivity.class);
                    intent.putExtra("changeMobile", true);
                    launchForResult(intent, 134);
                    break;
                case bankCardMethodCode:
                    startCheckActivity(BankCheckActivity.class, 135);
                    break;
            }
            // Sends one analytics click per method after the launch; a parsed value outside the
            // six codes, e.g. "11" = 3, launches and reports nothing.
            switch (selectedMethodCode) {
                case idCardMethodCode:
                    PluginHelper.reportClick(getResources().getString(R.string.sn280002));
                    break;
                case smsMethodCode:
                    PluginHelper.reportClick(getResources().getString(R.string.sn280003));
                    break;
                case shortCutCardMethodCode:
                    PluginHelper.reportClick(getResources().getString(R.string.sn280006));
                    break;
                case bankMethodCode:
                    PluginHelper.reportClick(getResources().getString(R.string.sn280005));
                    break;
                case bankCardMethodCode:
                    PluginHelper.reportClick(getResources().getString(R.string.sn280004));
                    break;
                case faceIdMethodCode:
                    PluginHelper.reportClick(getResources().getString(R.string.sn280007));
                    break;
            }
        } else {
            // With two or more methods, the list is shown. Each tap repeats the same parse, launch
            // and report steps as the single-method case.
            methodListView.setVisibility(View.VISIBLE);
            findViewById(R.id.rengong).setVisibility(View.GONE);
            methodListView.setAdapter(new CheckMethodsAdapter(this, checkMethodModels));
            methodListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // position indexes the same list that was handed to the adapter, so a
                        // tapped row maps to its own model.
                        selectedMethodCode = Integer.parseInt(checkMethodModels.get(position).code, 2);
                        selectedMethodBits = checkMethodModels.get(position).code;
                    } catch (Exception e) {
                        ToastUtils.show("验证方式code非法");
                        return;
                    }
                    switch (selectedMethodCode) {
                        case idCardMethodCode:
                            startCheckActivity(IDCardCheckActivity.class, 133);
                            break;
                        case smsMethodCode:
                        case shortCutCardMethodCode:
                        case bankMethodCode:
                        case faceIdMethodCode:
                            Intent intent = new Intent(activity, PwdCheckActivity.class);
                            intent.putExtra("changeMobile", true);
                            launchForResult(intent, 134);
                            break;
                        case bankCardMethodCode:
                            startCheckActivity(BankCheckActivity.class, 135);
                            break;
                    }
                    switch (selectedMethodCode) {
                        case idCardMethodCode:
                            PluginHelper.reportClick(getResources().getString(R.string.sn280002));
                            break;
                        case smsMethodCode:
                            PluginHelper.reportClick(getResources().getString(R.string.sn280003));
                            break;
                        case shortCutCardMethodCode:
                            PluginHelper.reportClick(getResources().getString(R.string.sn280006));
                            break;
                        case bankMethodCode:
                            PluginHelper.reportClick(getResources().getString(R.string.sn280005));
                            break;
                        case bankCardMethodCode:
                            PluginHelper.reportClick(getResources().getString(R.string.sn280004));
                            break;
                        case faceIdMethodCode:
                            PluginHelper.reportClick(getResources().getString(R.string.sn280007));
                            break;
                    }
                }
            });
        }
    }

    private void startCheckActivity(Class desCls, int reqCode) {
        // Launches desCls with a plain intent; the result comes back to onActivityResult under
        // reqCode.
        launchForResult(new Intent(activity, desCls), reqCode);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so that onCreate can rebuild the list if the intent no longer carries it.
        outState.putParcelableArrayList("checkmethods", checkMethodModels);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);

        // 0x1 << 12 is 4096, the result that the check screens set when "change check method" is
        // tapped. It is tested before reqCode, so it resets from either step. With a single method
        // there is nothing else to choose, so the screen closes.
        if(resCode == 0x1 << 12) {
            if(checkMethodModels.size() == 1) {
                finish();
            } else {
                resetCheckState();
            }
        } else if(reqCode == 139 && resCode == -1) {
            activity.setResult(Activity.RESULT_OK);
            finish();
        } else if(resCode != Activity.RESULT_OK || data == null ||
                TextUtils.isEmpty(data.getStringExtra("sessionCheck"))) {
            //验证最外层未通过
            if(checkMethodModels.size() == 1) {
                // A cancel, any non-OK result, missing data or an empty sessionCheck from either
                // step lands here. A single method closes the screen; otherwise the state resets
                // so the user can choose again.
                finish();
            } else {
                resetCheckState();
            }
        } else {
            //首次验证通过
            if(TextUtils.isEmpty(firstSessionCheck)) {
                //记录
                firstSessionCheck = data.getStringExtra("sessionCheck");
                //如果首次验证为密码 或者身份证验证
                try {
                    // sessionCheck is JSON with "key" and "value"; for example,
                    // {"key":"k","value":"v"} adds k:v to sessionParams. On a parse error
                    // firstSessionCheck is already set, so the next OK result is handled as the
                    // second step.
                    JSONObject session = new JSONObject(firstSessionCheck);
                    sessionParams.put(session.getString("key"), session.getString("value"));
                } catch (JSONException e) {
                    ToastUtils.show("");
                    return;
                }
                //进到短信验证逻辑
                if (selectedMethodCode == 1 << 4 || selectedMethodCode == 1 << 5) {
                    // Second-step routing by bit: sms (16) or idCard (32) go to SMS check,
                    // bankCard (8) to card SMS check, faceId (1) to face check (137), bank (4) to
                    // card check (135), and shortCutCard (2) to adding a quick-pay card.
                    Intent intent = new Intent(activity, SMSCheckActivity.class);
                    launchForResult(intent, 136);
                } else if (selectedMethodCode == 1 << 3) {
                    //进到银行卡短信验证
                    Intent intent = new Intent(activity, BankCardSMSCheckActivity.class);
                    // cardNo and mobileNo come from the first step's result data and are passed to
                    // the card SMS screen.
                    intent.putExtra("cardNo", data.getStringExtra("cardNo"));
                    intent.putExtra("mobileNo", data.getStringExtra("mobileNo"));
                    launchForResult(intent, 136);
                } else if (selectedMethodCode == 1) {
                    //进入人脸识别
                   startCheckActivity(FaceIdCheckActivity.class, 137);
                } else if (selectedMethodCode == 1 << 2) {
                    //进到银行卡鉴权
                    startCheckActivity(BankCheckActivity.class, 135);
                } else if (selectedMethodCode == 1 << 1) {
                    //进到短捷卡支付
                    Intent intent = new Intent(activity, AddShortCutCardActivity.class);
                    intent.putExtra("bindNewMobile", true);
                    intent.putExtra("businessType", "quickpay");
                    launchForResult(intent, 136);
                }
            } else {
                //二次验证通过
                secondSessionCheck = data.getStringExtra("sessionCheck");
                JSONObject session = null;
                try {
                    // The second step's key/value joins the first one, and the selected bits are
                    // added under "code", e.g. "code":"1000" for bankCard. The whole object goes
                    // to the rebind screen as a JSON string under request 139.
                    session = new JSONObject(secondSessionCheck);
                    sessionParams.put(session.getString("key"), session.getString("value"));
                    //验证通过之后跳入换绑界面
                    Intent intent = new Intent(activity, MobileBindNewAcitivity.class);
                    sessionParams.put("code", selectedMethodBits);
                    intent.putExtra("sessionJson", sessionParams.toString());
                    launchForResult(intent, 139);
                } catch (JSONException e) {
                    // On a parse error nothing is launched and the collected state is kept.
                    ToastUtils.show("");
                }
            }
        }
    }

    private void resetCheckState() {
        // Restores the pre-selection state. Setting the session strings to "" counts as empty for
        // TextUtils.isEmpty, so the next OK result is treated as a first step again.
        selectedMethodCode = -2;
        selectedMethodBits = "";
        firstSessionCheck = "";
        secondSessionCheck = "";
        //清除sessionParams参数
        sessionParams = new JSONObject();
    }
}
