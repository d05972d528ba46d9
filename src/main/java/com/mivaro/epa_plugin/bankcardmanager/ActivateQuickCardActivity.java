package com.mivaro.epa_plugin.bankcardmanager;

import android.os.Bundle;

import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.bankcardmanager.bean.BankCardInfoBean.BankCardInfo;

import java.util.ArrayList;

/**
 * 激活快捷支付: a bound card (extra "position" in BankCardDataHolder, or the card itself, extra
 * "bankcard_bundle_key", from the withdrawal cards) is signed for quick pay: first its details
 * (ActivateQuickCardInfoFragment), then the bank's mobile number and SMS code
 * (BankcardPhoneExplainDialog). RESULT_OK once it is signed.
 */
public class ActivateQuickCardActivity extends EPAPluginBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epaplugin_activity_fragment_frame);
        setHeadTitle("激活快捷支付");
        if (savedInstanceState == null) {
            // the withdrawal cards hand over the card itself, not its place in the loaded list
            BankCardInfo card = (BankCardInfo) getIntent().getSerializableExtra("bankcard_bundle_key");
            if (card != null) {
                ArrayList<BankCardInfo> cards = new ArrayList<>();
                cards.add(card);
                BankCardDataHolder.getInstance().setCardList(cards);
            }
            ActivateQuickCardInfoFragment fragment = new ActivateQuickCardInfoFragment();
            Bundle args = new Bundle();
            args.putInt("position", getIntent().getIntExtra("position", 0));
            fragment.setArguments(args);
            addFragment(fragment, ActivateQuickCardInfoFragment.TAG, false, R.id.frame);
        }
    }
}
