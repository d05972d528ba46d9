/*
 * Shows the outcome of a successful bind. It reads the model, account, accessToken and scene from
 * the launching Intent. By provider type it picks the icon, the tips and the statistics values,
 * and it shows the phone number with its middle characters masked. The confirm button and a task
 * posted for five seconds later both set the same RESULT_OK intent, carrying accessToken and
 * scene, and finish the page.
 */
package com.mivaro.mobile.login.unionLogin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.login.LoginBaseActivity;
import com.mivaro.mobile.login.LoginEnvironment;
import com.mivaro.mobile.login.R;
import com.mivaro.mobile.login.ResourceStrings;
import com.mivaro.mobile.login.unionLogin.model.UnionLogonModel;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

/**
 * 联合登录绑定成功页面
 *
 */
public class UnionLogonBindSuccessActivity extends LoginBaseActivity {
    private String account;
    /**
     * Set in initViews from the provider type to 0, 1, 2 or 3. It stays 0 when the model is null
     * or the provider is unknown.
     */
    int platform;
    private UnionLogonModel model;
    /**
     * accessToken and scene are read from the launching Intent and only put back into the result
     * Intent.
     */
    String accessToken;
    String scene;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initViews looks up its views.
        setContentWithTitle(R.layout.activity_unionlogon_success, true);
        setActionVisible(false);
        setTitleTextRes(R.string.unionlogon_pagetitle_step4);
        initViews();
    }

    /**
     * 初始化页面
     */
    private void initViews() {
        model = (UnionLogonModel) getIntent().getSerializableExtra("model");
        account = getIntent().getStringExtra("account");
        accessToken = getIntent().getStringExtra("accessToken");
        scene = getIntent().getStringExtra("scene");
        // 根据类型设置页面图标
        ImageView loginIcon = (ImageView) findViewById(R.id.unionlogon_icon);
        ImageView bindIcon = (ImageView) findViewById(R.id.unionlogon_bind_icon);
        TextView tip1 = (TextView) findViewById(R.id.tv_union_logon_tip1);
        TextView tip2 = (TextView) findViewById(R.id.tv_union_logon_tip2);
        // 账户部分隐藏
        String accountFuzzy = (TextUtils.isEmpty(account) || account.length() < 9) ? account
                : account.substring(0, 3) + "******" + account.substring(9, account.length());
        // accountFuzzy, built above, keeps the first three characters and everything from index 9
        // on. For example, "12345678901" becomes "123******01". A null, empty or shorter-than-9
        // account is shown unmasked.
        if (model != null && model.providerType.equals("AppWeixinProvider")) {
            platform = 0;
            loginIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_icon_unionlogon_wechat));
            // tip1 joins the model's nickname with the provider's name; tip2 shows the masked
            // account.
            tip1.setText(ResourceStrings.getString(R.string.unionlogon_bind_success_tip1, model.nickName + getString(R.string
            .union_logon_wechat)));
            tip2.setText(ResourceStrings.getString(R.string.unionlogon_bind_success_tip2, accountFuzzy));
            getPageStatisticsData().setLayer4(getString(R.string.layer4_wx_success));
        } else if (model != null && model.providerType.equals("AppQQProvider")) {
            platform = 1;
            loginIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_icon_unionlogon_qq));
            tip1.setText(ResourceStrings.getString(R.string.unionlogon_bind_success_tip1, model.nickName + getString(R.string
            .union_logon_qq)));
            tip2.setText(ResourceStrings.getString(R.string.unionlogon_bind_success_tip2, accountFuzzy));
            getPageStatisticsData().setLayer4(getString(R.string.layer4_qq_success));
        } else if (model != null && model.providerType.equals("EppProvider")) {
            // EppProvider sets neither tip, so the layout's own text stays; the bind icon changes
            // only when the environment reports 2.
            platform = 2;
            loginIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_icon_unionlogon_yfb));
            if (LoginEnvironment.getInstance().getEnvironment() == 2) {
                bindIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_icon_unionlogon_redbaby));
            }
            getPageStatisticsData().setLayer4(getString(R.string.layer4_yfb_success));
        } else if (model != null && model.providerType.equals("AppAlipayProvider")) {
            platform = 3;
            loginIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_icon_unionlogon_zfb));
            tip1.setText(ResourceStrings.getString(R.string.unionlogon_bind_success_tip1, model.nickName + getString(R.string
                    .union_logon_zfb)));
            tip2.setText(ResourceStrings.getString(R.string.unionlogon_bind_success_tip2, accountFuzzy));
        }
        // Runs after the provider branches because getPageName reads platform.
        getPageStatisticsData().setPageName(getPageName());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Platform 2 logs no click event here.
                if (platform == 0) {
                    StatisticsTools.setClickEvent("1160229");
                } else if (platform == 1) {
                    StatisticsTools.setClickEvent("1170229");
                } else if(platform == 3){
                    StatisticsTools.setClickEvent("1040229");
                }
                Intent intent = new Intent();
                intent.putExtra("accessToken", accessToken);
                intent.putExtra("scene", scene);
                // The bind page passes this intent on to its own caller when it sees RESULT_OK.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        // 5s后自动返回
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Builds the same result as the button, so the caller gets the same extras whether
                // the user tapped or waited.
                Intent intent = new Intent();
                intent.putExtra("accessToken", accessToken);
                intent.putExtra("scene", scene);
                setResult(RESULT_OK,intent);
                finish();
            }
        }, 5000);
    }

    @Override
    public String getPageName() {
        String pageName;
        // Any value other than 0–2, including 3 for AppAlipayProvider, uses the wx page name.
        switch (platform) {
            case 0:
                pageName = getString(R.string.unionlogon_pagetitle_statistic_step4_wx);
                break;
            case 1:
                pageName = getString(R.string.unionlogon_pagetitle_statistic_step4_qq);
                break;
            case 2:
                pageName = getString(R.string.unionlogon_pagetitle_statistic_step4_yfb);
                break;
            default:
                pageName = getString(R.string.unionlogon_pagetitle_statistic_step4_wx);
                break;
        }
        return pageName;
    }
}
