/*
 * Hosts the advanced verification image-upload flow, starting with a CardValidityFragment that
 * gets this activity's intent extras as its arguments. Back pops the fragment stack. When nothing
 * is left, a confirm dialog asks whether to give up, and confirming finishes the activity and
 * reports ABORT through AuthManager.
 */
package com.mivaro.mobile.paysdk.kernel.auth;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.paysdk.kernel.AuthManager;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.base.BaseActivity;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;

/**
 * 高级实名认证——上传图片界面
 */
public class UploadImageActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CardValidityFragment fragment = new CardValidityFragment();
        fragment.setArguments(getIntent().getExtras());
        showFragment(fragment, CardValidityFragment.class.getSimpleName(), false);
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            showGiveUpDialog(false);
        }
    }

    /**
     * The flag only picks the message text. This activity only passes false, so the
     * advanced-verification wording is what appears.
     */
    private void showGiveUpDialog(boolean giveUpEditInfo) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCancelable", false);
        CustomDialog2.setLeftButtonText(bundle, R.string.paysdk_cancel);
        CustomDialog2.setRightButtonText(bundle, R.string.paysdk_confrim);
        if(giveUpEditInfo){
            CustomDialog2.setContent(bundle, "是否放弃实名认证？");
        }else{
            CustomDialog2.setContent(bundle, "尚未完成高级实名认证，确定放弃当前操作？");
        }
        // Cancel only closes the dialog and leaves the current screen and its fragments as they
        // were.
        CustomDialog2.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog2.dismissDialog();
            }
        });
        CustomDialog2.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes the dialog, ends this activity, then reports ABORT so the auth
                // result listener learns the flow was abandoned.
                CustomDialog2.dismissDialog();
                finish();
                AuthManager.getInstance().onAuthResult(KernelConfig.SDKResult.ABORT);
            }
        });
        CustomDialog2.showDialog(getSupportFragmentManager(), bundle);
    }

}
