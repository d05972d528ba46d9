/*
 * Lists cards that can be applied to the order, each with a checkbox, usage range, catalog name
 * and balance. The balance is spanned in the same way as for unusable cards: a small currency
 * sign, large integer digits and a small fraction. Each checkbox writes its state back into the
 * card model as the check flag "1" or "0". Callers read those flags through getUseableCardList
 * after the user has toggled cards.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.UseableCardModel;

import java.util.ArrayList;
import java.util.List;

public class Cart2UseCardAdapter extends BaseAdapter {

    /**
     * Holds the card models whose check flags the checkboxes update. A non-empty notifyData
     * replaces this list with a new one.
     */
    private List<UseableCardModel> useableCardList = new ArrayList<>();
    private Context mContext;

    public Cart2UseCardAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Null or empty data keeps the previous cards, but the refresh still runs.
     */
    public void notifyData(List<UseableCardModel> data) {
        if (null != data && data.size() > 0) {
            useableCardList = new ArrayList<>();
            useableCardList.clear();
            useableCardList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the current list reference. After a later non-empty notifyData, a reference taken
     * earlier no longer matches the adapter.
     */
    public List<UseableCardModel> getUseableCardList() {
        return useableCardList;
    }

    @Override
    public int getCount() {
        return useableCardList.size();
    }

    @Override
    public Object getItem(int position) {
        return useableCardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows report id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        UseCardViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.xd_useful_card_item, null);
            holder = new UseCardViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_check_card);
            holder.cardPrice = (TextView) convertView.findViewById(R.id.tv_card_price);
            holder.cardInfo = (TextView) convertView.findViewById(R.id.tv_card_info);
            holder.cardName = (TextView) convertView.findViewById(R.id.tv_card_name);
            convertView.setTag(holder);
        } else {
            holder = (UseCardViewHolder) convertView.getTag();
        }

        // a recycled view still carries the listener of its previous position
        holder.checkBox.setOnCheckedChangeListener(null);

        UseableCardModel useableCardModel = useableCardList.get(position);
        if (null != useableCardModel) {
            // The box is ticked only for a flag of exactly "1". Any other value, including null,
            // leaves it unticked.
            if ("1".equals(useableCardModel.getCheckCardFlag())) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            holder.cardInfo.setText(useableCardModel.getUseRange());
            holder.cardName.setText(useableCardModel.getCardCatalogName());

            // Splits the formatted balance on a literal dot, so "12.50" gives ["12", "50"]. The
            // spans below size the sign, the integer part and the fraction separately.
            String[] price = StringUtil.formatePrice(useableCardModel.getCardBalance()).split("\\.");
            SpannableStringBuilder spBuilder = new SpannableStringBuilder(new StringBuilder(mContext.getString(R.string.renmingbi)));
            // Only the first character of the currency resource gets the 36px size.
            spBuilder.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_36px)),
                    0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (price.length > 0) {
                spBuilder.append(price[0]);
                spBuilder.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_60px)),
                        1, spBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The fraction span starts here, just after the integer digits.
            int start = spBuilder.length();
            if (price.length > 1) {
                spBuilder.append(".").append(price[1]);
                spBuilder.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_36px)),
                        start, spBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.cardPrice.setText(spBuilder);
        }

        // Attached only after setChecked has run, so binding a row does not itself write a flag
        // back into the model.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses the position captured when this row was bound and stores "1" or "0" in that
                // card's model, which is what getUseableCardList then shows.
                useableCardList.get(position).setCheckCardFlag(isChecked ? "1" : "0");
            }
        });

        return convertView;
    }

    private class UseCardViewHolder {
        CheckBox checkBox;
        TextView cardPrice;
        TextView cardInfo;
        TextView cardName;
    }
}
