/*
 * Shows the identity-card step of the real-name flow, choosing one of two fragments from the user
 * info that PrimaryRealNameHelper holds. If there is no user info, the activity closes before any
 * fragment is added. If a pending photo record exists (isExistRemainPIC), it shows the
 * under-review fragment with the back button. Otherwise it shows the submit form with a right-hand
 * cancel button. The back key and that cancel button both report CANCEL through cancelAndFinish.
 */
package com.mivaro.mobile.epa.primaryrealname.activity;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.fragment.PrnBaseFragment;
import com.mivaro.mobile.epa.primaryrealname.fragment.PrnIdInfoSubmitFragment;
import com.mivaro.mobile.epa.primaryrealname.fragment.PrnIdInfoUnderReviewFragment;
import com.mivaro.mobile.epa.primaryrealname.util.PrimaryRealNameHelper;

/**
 * @Desc      : 身份证信息主界面
 */
public class IdInfoSubmitActivity extends BaseActivity {
    /**
     * Reports CANCEL with the current auth flag to the callback, if one is registered, then
     * closes. Both the back key and the title's cancel button end up here.
     */
    private void cancelAndFinish() {
        if (PrimaryRealNameHelper.getCallback() != null) {
            PrimaryRealNameHelper.getCallback().onResult
                    (PrimaryRealNameProxy.PrimaryRealNameResult.CANCEL, PrimaryRealNameHelper.getAuthFlag(), "");
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        cancelAndFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final PrnBaseFragment fragment;
        final String tag;
        titleView.setTitle(R.string.prn_sdk_activate_id_info);
        // The back button starts hidden and only the under-review branch shows it again, so the
        // submit form offers only the right-hand cancel button.
        titleView.setBackButtonVisible(false);
        if (PrimaryRealNameHelper.getUserInfo() == null) {
            finish();
            return;

        } else if (PrimaryRealNameHelper.getUserInfo().isExistRemainPIC()) {
            fragment = new PrnIdInfoUnderReviewFragment();
            tag = "IdInfoUnderReview";
            titleView.showBackButton();
        } else {
            fragment = new PrnIdInfoSubmitFragment();
            tag = "IdInfoSubmit";
            titleView.setRightButton(false, R.string.prn_sdk_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelAndFinish();
                }
            });
        }
        // Only the two non-null branches reach this call, so fragment and tag are always assigned
        // here.
        addFragment(fragment, tag);
    }

}
