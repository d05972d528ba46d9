package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.password.model.CardBinItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The bound quick-pay cards of FindPwdByCardFragment: bank name and masked number per row.
 */
public class RetrieveBankAdapter extends BaseAdapter {

    private final List<CardBinItemInfo> cards = new ArrayList<CardBinItemInfo>();
    private final LayoutInflater inflater;
    private final String tailFormat;
    private boolean hasFootView = false;

    public RetrieveBankAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        tailFormat = context.getResources().getString(R.string.pay_kernel_card_tail);
    }

    public void addAll(List<CardBinItemInfo> items) {
        if (items != null) {
            cards.addAll(items);
        }
    }

    public void clearList() {
        cards.clear();
    }

    /**
     * Must be true while the "more cards" footer is on the list, so the last row keeps its
     * divider above it.
     */
    public void setFootViewTag(boolean hasIt) {
        hasFootView = hasIt;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public CardBinItemInfo getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.pay_kernel_bank_msg_item, parent, false);
        ((TextView) view.findViewById(R.id.pay_kernel_bank_name)).setText(cards.get(position).getBankName());
        ((TextView) view.findViewById(R.id.pay_kernel_bank_tail)).setText(String.format(tailFormat, cards.get(position).getCardNo()));
        view.findViewById(R.id.pay_kernel_bank_line).setVisibility(
                position == getCount() - 1 && !hasFootView ? View.GONE : View.VISIBLE);
        return view;
    }
}
