/*
 * Entry screen for changing the bound phone, offering two choices: the old phone is still usable,
 * or it is not. Both call updateSupportTypes with editType "0" and validOldNum "0" or "1". If the
 * reply needs validation, the user goes to CheckMethodsActivity with the server's methods.
 * Otherwise the user goes straight to MobileBindNewAcitivity with a session JSON whose code is
 * "000000". When either screen returns RESULT_OK, this screen also finishes with RESULT_OK.
 */
package com.mivaro.epa_plugin.account.mobilechange;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.account.bind.MobileBindApi;
import com.mivaro.epa_plugin.checkmethods.activity.CheckMethodsActivity;
import com.mivaro.epa_plugin.checkmethods.model.CheckMethodInfo;
import com.mivaro.epa_plugin.checkmethods.model.CheckMethodModel;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.custom_view.PluginHelper;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description： 绑定手机首页
 */
public class MobileBindHomeActivity extends EPAPluginBaseActivity implements View.OnClickListener {

    /**
     * Used for CheckMethodsActivity; the new-mobile screen uses 139, and onActivityResult treats
     * both alike.
     */
    private final int checkMethodsRequestCode = 203;

    private MobileBindApi bindApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_mobile_binded);
        setHeadTitle("修改绑定手机");
        setStatisticsName(getString(R.string.statisticsdata0025));
        setStatisticsTitle(getString(R.string.statisticsdata0025));
        TextView mobileUse = (TextView) findViewById(R.id.mobile_use);
        TextView mobileNouse = (TextView) findViewById(R.id.mobile_nouse);
        mobileUse.setOnClickListener(this);
        mobileNouse.setOnClickListener(this);

        bindApi = new MobileBindApi();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mobile_use) {
            PluginHelper.reportClick(getResources().getString(R.string.sn250001));
            ProgressHelper.getInstance().showProgress(this);
            // validOldNum "0" for the usable-phone choice, "1" below for the unusable one.
            bindApi.updateSupportTypes("0", "0", bindCallback);
        } else if (id == R.id.mobile_nouse) {
            PluginHelper.reportClick(getResources().getString(R.string.sn250002));
            ProgressHelper.getInstance().showProgress(this);
            bindApi.updateSupportTypes("0", "1", bindCallback);
        }
    }

    private MobileBindApi.CheckMethodCallback bindCallback = new MobileBindApi.CheckMethodCallback() {
        @Override
        public void onSuccess(CheckMethodInfo info) {
            // Returns early if the activity is already destroyed.
            if (ActivityUtils.isActivityDestroyed(MobileBindHomeActivity.this))
                return;
            ProgressHelper.getInstance().dismissProgress();

            // needValidate comes from the server data, or is forced on by MobileBindApi for code
            // 3589.
            if (info.needValidate) {
                startCheckMethods(info.checkMethods);
            } else {
                JSONObject sessionJson = new JSONObject();
                try {
                    // With no validation needed, the next screen gets a session JSON holding only
                    // code "000000".
                    sessionJson.put("code", "000000");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent changeIntent = new Intent(activity, MobileBindNewAcitivity.class);
                changeIntent.putExtra("sessionJson", sessionJson.toString());
                launchForResult(changeIntent, 139);
            }

        }

        @Override
        public void onFailure(String errTip) {
            ProgressHelper.getInstance().dismissProgress();
            ToastUtils.show(errTip);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code returning RESULT_OK ends this screen with RESULT_OK, so the whole flow
        // closes together.
        if (resultCode == RESULT_OK) {
            activity.setResult(RESULT_OK);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void startCheckMethods(ArrayList<CheckMethodModel> checkMethods) {
        Intent intent = new Intent(activity, CheckMethodsActivity.class);
        // Sets the class loader so the Parcelable CheckMethodModel list can be unmarshalled from
        // the extras.
        intent.setExtrasClassLoader(CheckMethodModel.class.getClassLoader());
        intent.putParcelableArrayListExtra("checkmethods", checkMethods);
        launchForResult(intent, checkMethodsRequestCode);
    }
}
