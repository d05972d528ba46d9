/*
 * Shows the entry screen for setting a password inside MobilePayPwdActivity. It sets the activity
 * title and, when the open button is tapped, swaps in PwdSetFragment. The casts of getActivity()
 * mean the fragment only works when MobilePayPwdActivity hosts it.
 */
package com.mivaro.mobile.paysdk.pay.password;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;

/**
 * description:密码设置入口
 */

public class PwdEntryFragment extends BaseFragment{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.paysdk_mobile_pwd_entery, null);
        interceptViewClickListener(rootView);
        // 设置标题
        ((MobilePayPwdActivity) getActivity()).setHeadTitle(ResUtil.getString(R.string.paysdk_mobile_pwd_title_yfb));
        // 开通按钮点击事件
        rootView.findViewById(R.id.paysdk_pwd_open_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PwdSetFragment setFragment = new PwdSetFragment();
                        // The same argument Bundle is forwarded because PwdSetFragment reads
                        // findType from its arguments to choose its title, its reset button and
                        // its request.
                        setFragment.setArguments(getArguments());
                        ((MobilePayPwdActivity)getActivity()).replaceFragment(setFragment, PwdSetFragment.class.getSimpleName(), true);
                    }
                });
        return rootView;
    }

}
