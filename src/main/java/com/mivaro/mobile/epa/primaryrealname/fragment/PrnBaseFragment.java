package com.mivaro.mobile.epa.primaryrealname.fragment;

import android.app.Fragment;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;
import com.mivaro.mobile.epa.primaryrealname.activity.BaseActivity;
import com.mivaro.mobile.epa.primaryrealname.util.PrimaryRealNameHelper;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Base of the real-name pages: builds a plain form and sends the page's request to the wallet
 * gateway ("realName/<service>.do", the data encrypted).
 */
public class PrnBaseFragment extends Fragment {

    /**
     * The answer of a page's request whose code is "0000"; other codes are shown to the user,
     * and "5015" ends the flow as NEED_LOGON.
     */
    protected interface RequestCallback {
        void onSuccess(JSONObject responseData);
    }

    protected BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    protected int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * An empty page in a scroll view; the page's root view is its parent.
     */
    protected LinearLayout newPage() {
        ScrollView scroll = new ScrollView(getActivity());
        scroll.setBackgroundColor(0xFFF2F2F2);
        LinearLayout page = new LinearLayout(getActivity());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(dp(16), dp(16), dp(16), dp(16));
        scroll.addView(page);
        return page;
    }

    protected TextView addText(LinearLayout page, String text, int sizeSp, int color) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        view.setPadding(0, dp(6), 0, dp(6));
        page.addView(view);
        return view;
    }

    protected EditText addField(LinearLayout page, String label, String hint, int inputType) {
        LinearLayout row = new LinearLayout(getActivity());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(Color.WHITE);
        row.setPadding(dp(12), 0, dp(12), 0);
        TextView labelView = new TextView(getActivity());
        labelView.setText(label);
        labelView.setTextColor(0xFF353D44);
        labelView.setMinWidth(dp(80));
        row.addView(labelView);
        EditText edit = new EditText(getActivity());
        edit.setHint(hint);
        edit.setInputType(inputType);
        edit.setBackground(null);
        row.addView(edit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(1);
        page.addView(row, params);
        return edit;
    }

    protected TextView addButton(LinearLayout page, String text, View.OnClickListener listener) {
        TextView button = new TextView(getActivity());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        button.setBackgroundColor(0xFF3399FF);
        button.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(46));
        params.topMargin = dp(24);
        page.addView(button, params);
        return button;
    }

    /**
     * Sends data to realName/&lt;service&gt;.do with a progress dialog.
     */
    protected void request(String service, JSONObject data, final RequestCallback callback) {
        String body;
        try {
            data.put("token", PrimaryRealNameHelper.getToken() == null ? "" : PrimaryRealNameHelper.getToken());
            data.put("bizId", PrimaryRealNameHelper.getBizId() == null ? "" : PrimaryRealNameHelper.getBizId());
            body = "data=" + URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(data.toString()), "UTF-8");
        } catch (Exception e) {
            ToastUtil.showMessage(e.getMessage());
            return;
        }
        String url = Environment_Config.getInstance().fitsHttpsUrl + "realName/" + service + ".do?service=" + service;
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        NetworkBeanRequest request = new NetworkBeanRequest(url, body, new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean response) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                if (ActivityLifeCycleUtil.isActivityDestory(getActivity()) || !isAdded()) {
                    return;
                }
                JSONObject result = response == null ? null : response.result;
                String code = GetJsonAttributeUtil.getString(result, "responseCode");
                if ("0000".equals(code)) {
                    JSONObject responseData = GetJsonAttributeUtil.getJSONObject(result, "responseData");
                    callback.onSuccess(responseData == null ? new JSONObject() : responseData);
                } else if ("5015".equals(code)) {
                    finishFlow(PrimaryRealNameProxy.PrimaryRealNameResult.NEED_LOGON, null);
                } else {
                    ToastUtil.showMessage(GetJsonAttributeUtil.getString(result, "responseMsg"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                ToastUtil.showMessage(VolleyErrorHelper.getMessage(error));
            }
        });
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    /**
     * Closes the flow's screen and tells the host.
     */
    protected void finishFlow(PrimaryRealNameProxy.PrimaryRealNameResult result, String message) {
        getActivity().finish();
        if (PrimaryRealNameHelper.getCallback() != null) {
            PrimaryRealNameHelper.getCallback().onResult(result, PrimaryRealNameHelper.getAuthFlag(), message);
        }
    }
}
