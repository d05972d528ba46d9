package com.mivaro.epa_plugin.redpackets.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.BaseFragment2;
import com.mivaro.epa_plugin.R;

/**
 * The red packets were taken out: the money is in the wallet's balance. Done closes the page.
 */
public class RedPacketWithdrawResultFragment extends BaseFragment2 {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.epaplugin_fragment_redpacket_result, container, false);
        root.findViewById(R.id.redpacket_result_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return root;
    }
}
