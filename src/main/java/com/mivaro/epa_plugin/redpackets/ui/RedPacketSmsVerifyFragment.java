package com.mivaro.epa_plugin.redpackets.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.BaseFragment2;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.redpackets.net.RedPacketWithdrawService;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.ListViewUtils;
import com.mivaro.epa_plugin.utils.ToastUtils;

/**
 * The withdrawal asked for an SMS code too: the code sent to the bound mobile (argument
 * "new_repkg_sms_phoneno") confirms the order ("new_repkg_sms_consumno") with its verify id
 * ("new_repkg_sms_verifyid"). The page closes with RESULT_OK once it is done.
 */
public class RedPacketSmsVerifyFragment extends BaseFragment2 {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.epaplugin_fragment_redpacket_sms, container, false);
        final Bundle args = getArguments();
        ((TextView) root.findViewById(R.id.redpacket_sms_tip)).setText(
                "验证码已发送至 " + ListViewUtils.maskMobile(args.getString("new_repkg_sms_phoneno")));
        final EditText codeEdit = (EditText) root.findViewById(R.id.redpacket_sms_code);
        root.findViewById(R.id.redpacket_sms_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("请输入短信验证码");
                    return;
                }
                new RedPacketWithdrawService().verifySms(code, args.getString("new_repkg_sms_verifyid"),
                        args.getString("new_repkg_sms_consumno"), new RedPacketWithdrawService.WithdrawCallback() {
                            @Override
                            public void onSuccess() {
                                if (!ActivityUtils.isFinishing(getActivity())) {
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                }
                            }

                            @Override
                            public void onSmsRequired(String verifyId) {
                                args.putString("new_repkg_sms_verifyid", verifyId);
                            }

                            @Override
                            public void onError(String code, String msg) {
                                ToastUtils.show(msg);
                            }
                        });
            }
        });
        return root;
    }
}
