/*
 * Tells the user how to change their identity details and lets them start that change. The change
 * button shows a progress dialog and submits PrnChangeInfoRequest. On success it opens the change
 * page in PrnH5Activity and closes this screen. On failure the error code decides between a
 * support-contact layout, a duplicate-request dialog and a toast. The help button opens the help
 * page in PrnH5Activity, and the confirm button only closes the screen.
 */
package com.mivaro.mobile.epa.primaryrealname.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.activity.h5.PrnH5Activity;
import com.mivaro.mobile.epa.primaryrealname.config.PrnConfigManager;
import com.mivaro.mobile.epa.primaryrealname.net.PrnChangeInfoRequest;
import com.mivaro.mobile.epa.primaryrealname.util.PrimaryRealNameHelper;
import com.mivaro.mobile.epa.primaryrealname.view.TitleView;

public class PrnInfoChangeGuideActivity extends Activity implements View.OnClickListener {

    private TextView changeButton;
    private TextView helpButton;
    private PrnChangeInfoRequest changeRequest;

    /**
     * Both handlers return at once if the activity has already been destroyed, so a late network
     * reply never touches dismissed views or starts a new screen.
     */
    private PrnChangeInfoRequest.PrnChangeInfoCallback changeCallback = new PrnChangeInfoRequest.PrnChangeInfoCallback() {
        @Override
        public void onSuccess() {
            if (ActivityLifeCycleUtil.isActivityDestory(PrnInfoChangeGuideActivity.this)) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // The URL is the configured change URL with the helper's serial prefix appended
            // directly, with no separator added. The activity finishes right after starting the H5
            // page, so leaving that page does not come back to this guide.
            openH5Page(PrnConfigManager.getInstance().getChangeUrl()
                    + PrimaryRealNameHelper.getSerialPrefix());
            finish();
        }

        @Override
        public void onFail(String errCode, String errMsg) {
            if (ActivityLifeCycleUtil.isActivityDestory(PrnInfoChangeGuideActivity.this)) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // A999 and A556 replace the guide with the support layout. A551 and A555 mean a
            // request was already made: they show a dialog that is passed false and whose button
            // closes the screen. Any other code shows the server's errMsg as a toast.
            if ("A999".equals(errCode) || "A556".equals(errCode)) {
                showErrorLayout();
            } else if ("A551".equals(errCode) || "A555".equals(errCode)) {
                String info = "您已经提交变更身份申请,\n请勿重复提交";
                CustomAlertDialog.showNoTitleRightBtn(getFragmentManager(), info, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                },false);
            } else {
                ToastUtil.showMessage(errMsg);
            }
        }
    };

    private void initViews() {
        TitleView titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setTitle("变更身份信息");
        titleView.showBackButton();

        changeButton = (TextView) findViewById(R.id.prn_sdk_towap_change);
        helpButton = (TextView) findViewById(R.id.prn_sdk_towap_help);
    }

    /**
     * 打开h5
     *
     * @param url url
     */
    private void openH5Page(final String url) {
        Intent intent = new Intent(this, PrnH5Activity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void bindClickListeners() {
        changeButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        findViewById(R.id.prn_sdk_confirm).setOnClickListener(this);
    }

    /**
     * The guide and error layouts are swapped by visibility in the same content view, so the guide
     * cannot be restored without recreating the activity.
     */
    private void showErrorLayout() {
        //显示错误布局，客服提示可点击拨号
        findViewById(R.id.prn_sdk_layout_guide).setVisibility(View.GONE);
        findViewById(R.id.prn_sdk_layout_error).setVisibility(View.VISIBLE);
        SpannableString spantip = new SpannableString(getResources().getString(R.string.prn_sdk_kefu_tip));
        // Only the last five characters of the support tip string get the blue colour, so the
        // clickable part is expected at the end of that resource string.
        spantip.setSpan(new ForegroundColorSpan(Color.parseColor("#3399ff")), spantip.length() - 5, spantip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.prn_sdk_kefu_tip)).setText(spantip);
        findViewById(R.id.prn_sdk_kefu_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                String service_phone = "tel:5550100";
                Uri data = Uri.parse(service_phone);
                intent.setData(data);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.prn_sdk_towap_change) {
            //点击去变更 跳h5
            ProgressViewDialog.getInstance().showProgressDialog(this);
            changeRequest.submit(changeCallback,this);
        } else if (id == R.id.prn_sdk_towap_help) {
            //点击帮助 跳h5
            openH5Page(PrnConfigManager.getInstance().getHelpUrl());
        } else if (id == R.id.prn_sdk_confirm) {
            //点击关闭，关闭当前activity
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prn_sdk_activity_guide);
        initViews();
        bindClickListeners();

        // The request object is created during onCreate, so it exists before any click can reach
        // onClick.
        changeRequest = new PrnChangeInfoRequest();
    }
}
