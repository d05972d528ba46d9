/*
 * Shows the user's electronic card: its number, its password and a code image loaded from a URL
 * built on a configured base. An empty-state layout replaces the card when no number exists. User
 * info is requested through getUserInfo on create, again on onNewIntent, and on an OK result for
 * request 1021. An OK for 1022 chains into BindPhoneMailActivity with fixed steps under request
 * 1023.
 */
package com.mivaro.mobile.msd.login.merge.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.utils.ConfirmDialog;
import com.mivaro.mobile.msd.utils.DialogUtils;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;

public class ElectronicCardActivity extends BaseFragmentActivity {
    Button actionButton;
    String cardNo;
    private LinearLayout cardLayout;
    private TextView cardNumView;
    private LinearLayout cardNumLayout;
    private TextView cardPwdView;
    private TextView tipView;
    private LinearLayout emptyLayout;
    private LinearLayout bindLayout;
    private ImageView codeImage;
    /**
     * Created in onCreate and destroyed in onDestroy; loadCodeImage uses it, so it must exist
     * before showCardInfo receives a non-empty image code.
     */
    private ImageLoader imageLoader;
    private ConfirmDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card, true);
        setPageTitle(R.string.card_info);
        initViews();
        backToLastPage(this, true);
        imageLoader = new ImageLoader(this, R.drawable.icon_default_photo);
        loadUserInfo();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A reused instance refreshes the user info here instead of in onCreate.
        loadUserInfo();
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imageLoader.destory();
    }

    private void initViews() {
        cardLayout = (LinearLayout) findViewById(R.id.layout_card);
        cardNumView = (TextView) findViewById(R.id.tv_cardNum);
        cardNumLayout = (LinearLayout) findViewById(R.id.layout_cardNum);
        cardPwdView = (TextView) findViewById(R.id.tv_cardPwd);
        tipView = (TextView) findViewById(R.id.tv_tip);
        emptyLayout = (LinearLayout) findViewById(R.id.layout_empty);
        bindLayout = (LinearLayout) findViewById(R.id.layout_bind);

        actionButton = (Button) findViewById(R.id.btn_bottom);
        codeImage = (ImageView) findViewById(R.id.iv_code);

        bindLayout.setOnClickListener(new BindLayoutClickListener(this));

        actionButton.setOnClickListener(new ActionButtonClickListener(this));
    }

    Handler handler = new ElectronicCardHandler(this);

    private void loadUserInfo() {
        getUserInfo(new LoadUserInfoCallback(this));
    }

    /**
     * Always launches in phone mode with verifyType "mail_account_logon" and no account extra. The
     * bind page therefore shows the rebind title, leaves the number editable and applies the phone
     * format check. reqCode serves only as the activity request code and is not sent as an extra.
     */
    private void openBindPhone(String getCodeStep, String verifyCodeStep, int reqCode) {
        Intent intent = new Intent(this, BindPhoneMailActivity.class);
        intent.putExtra("isPhone", true);
        intent.putExtra("verifyType", "mail_account_logon");
        intent.putExtra("stepGetCode", getCodeStep);
        intent.putExtra("stepVerifyCode", verifyCodeStep);
        startActivityForResult(intent, reqCode);
    }

    /**
     * Same request as loadUserInfo, with a different callback object.
     */
    final void reloadUserInfo() {
        getUserInfo(new ReloadUserInfoCallback(this));
    }

    final void onBindResult() {
    }

    /**
     * 显示卡信息
     */
    final void showCardInfo(String[] cardInfo) {
        // Expects at least three entries: number, password and image code at indices 0, 1 and 2. A
        // shorter array throws ArrayIndexOutOfBoundsException.
        String cardNum = cardInfo[0];
        String cardPwd = cardInfo[1];
        String picUrl = cardInfo[2];
        // An empty number hides both card layouts and shows the empty layout with the not-bound
        // tip.
        if (!TextUtils.isEmpty(cardNum)) {
            cardNumView.setText(cardNum);
            cardLayout.setVisibility(View.VISIBLE);
            cardNumLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            tipView.setText(R.string.card_tip_bind);
        } else {
            cardLayout.setVisibility(View.GONE);
            cardNumLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            tipView.setText(R.string.card_tip_notbind);
        }
        // The password falls back to a placeholder string; an empty image code skips loading and
        // leaves the view as it was.
        if (!TextUtils.isEmpty(cardPwd)) {
            cardPwdView.setText(cardPwd);
        } else {
            cardPwdView.setText(R.string.electronic_card_non);
        }

        if (!TextUtils.isEmpty(picUrl)) {
            loadCodeImage(codeImage, picUrl);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are acted on; a cancelled child screen changes nothing here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 1020:
                onBindResult();
                break;
            // 刷新
            case 1021:
                loadUserInfo();
                break;
            // A confirmed 1022 result starts phone binding with steps "mabcscc" and "mabcvcc" and
            // waits for it under 1023.
            case 1022:
                openBindPhone("mabcscc", "mabcvcc", 1023);
                break;
            // 手机绑定后返回
            case 1023:
                onBindResult();
                break;
            default:
                break;
            }
        }
    }

    /**
     * 加载图片
     * 
     */
    private void loadCodeImage(ImageView view, String codeNo) {
        int width = 0, height = 0;
        if (view.getWidth() > 0) {
            width = view.getWidth();
        }
        if (view.getHeight() > 0) {
            height = view.getHeight();
        }
        String codeUrl = null;
        // The URL is the configured base, then the code, then a fixed suffix, so code "X1" gives
        // base + "X1_0_174x73.jpg".
        codeUrl = SuningEBuyConfig.getInstance().mElecTwoCodePic + codeNo + "_0_" + 174 + "x"
                + 73 + ".jpg";// 获取网络图片链接
        imageLoader.loadImage(codeUrl, view);
    }
    
    
    /**
     * 弹出对话框
     */
    final void showDialog2() {
        // Each call creates a new dialog and stores it in the field in place of the previous one;
        // its buttons report to ConfirmDialogListener, and the last text passed to
        // showConfirmDialog is empty.
        dialog = DialogUtils.createConfirmDialog(ElectronicCardActivity.this, new ConfirmDialogListener(this), null);
        Resources res=getResources();
        DialogUtils.showConfirmDialog(this, dialog,res.getString(
                R.string.dialog_n_title),res.getString(
                        R.string.dialog_n_bt_left),res.getString(
                                R.string.dialog_n_bt_right) , "");
    }
}
