/*
 * Builds one list row per bound card, showing the bank name and the card number filled into the
 * tail format string. getView inflates a fresh row on every call without reusing convertView. It
 * hides the divider of the last row unless setFootViewTag has said a footer follows it.
 */
package com.mivaro.mobile.paysdk.pay.password.retrieve_paypwd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.adapter.SdkAdapter;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sdklogin.CardBinItemInfo;

import java.util.ArrayList;

public class RetrieveBankAdapter extends SdkAdapter<CardBinItemInfo> {

    /**
     * True while the list has a "show more" footer, so the last row keeps its divider above it.
     */
    private boolean hasFootView = false;
    private Context context;

    private LayoutInflater inflater;
    private String tailStr;
    public RetrieveBankAdapter(Context context) {
        datas = new ArrayList<CardBinItemInfo>();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        tailStr = context.getResources().getString(R.string.paysdk2_str_format_tail);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
			view = inflater.inflate(R.layout.paysdk2_bank_msg_item, null);
			TextView bankMsg = (TextView) view.findViewById(R.id.sdk_bank_list_name);
			bankMsg.setText(datas.get(position).getBankName());
			TextView tailMsg = (TextView) view.findViewById(R.id.sdk_bank_list_tail);;
			tailMsg.setText(String.format(tailStr, datas.get(position).getCardNo()));
			View line = view.findViewById(R.id.sdk_bank_list_line);
			// Example: with three cards and no footer, position 2 is the last row and its line is
			// hidden.
			if (position == getCount() - 1 && !hasFootView){
				line.setVisibility(View.GONE);
			}
        return view;
    }

    public void setFootViewTag(boolean hasIt){
        hasFootView = hasIt;
    }

}
