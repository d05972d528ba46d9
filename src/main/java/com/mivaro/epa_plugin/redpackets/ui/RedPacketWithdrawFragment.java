package com.mivaro.epa_plugin.redpackets.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.BaseFragment2;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.redpackets.net.RedPacketWithdrawService;
import com.mivaro.epa_plugin.redpackets.net.bean.NewRedPacketWithdrawOrderInfoBean;
import com.mivaro.epa_plugin.redpackets.net.bean.RedPacketWithdrawBean;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;

/**
 * 红包提现: the red packet balance, and taking all of it out to the wallet's balance. The
 * withdrawal is confirmed on NewRedPacketPwdCheckActivity (request 666), whose success shows
 * the result.
 */
public class RedPacketWithdrawFragment extends BaseFragment2 {

    private final RedPacketWithdrawService service = new RedPacketWithdrawService();
    private TextView balanceText;
    private String balance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.epaplugin_fragment_redpacket_withdraw, container, false);
        balanceText = (TextView) root.findViewById(R.id.redpacket_balance);
        root.findViewById(R.id.redpacket_withdraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdraw();
            }
        });
        root.findViewById(R.id.redpacket_detail_entry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPage(new Intent(getActivity(), NewRedPacketDetailListActivity.class));
            }
        });
        ProgressHelper.getInstance().showProgress(getActivity());
        service.queryBalance(new ResultCallback<RedPacketWithdrawBean>() {
            @Override
            public void onResult(RedPacketWithdrawBean result) {
                ProgressHelper.getInstance().dismissProgress();
                if (ActivityUtils.isFinishing(getActivity()) || isDetached()) {
                    return;
                }
                balance = result.hbAmount;
                balanceText.setText(TextUtils.isEmpty(balance) ? "0.00" : balance);
            }
        });
        return root;
    }

    private void withdraw() {
        if (TextUtils.isEmpty(balance) || Double.parseDouble(balance) <= 0) {
            ToastUtils.show("暂无可提现的红包");
            return;
        }
        ProgressHelper.getInstance().showProgress(getActivity());
        service.createWithdrawOrder(balance, new ResultCallback<NewRedPacketWithdrawOrderInfoBean>() {
            @Override
            public void onResult(NewRedPacketWithdrawOrderInfoBean order) {
                ProgressHelper.getInstance().dismissProgress();
                if (order == null || ActivityUtils.isFinishing(getActivity()) || isDetached()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), NewRedPacketPwdCheckActivity.class);
                intent.putExtra("orderInfo", order);
                getActivity().startActivityForResult(intent, 666);
            }
        });
    }
}
