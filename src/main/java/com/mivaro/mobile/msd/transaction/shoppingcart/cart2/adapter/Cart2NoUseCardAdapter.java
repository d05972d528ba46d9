/*
 * Lists cards that cannot be used on this order, each with its usage range, catalog name and
 * balance. The balance becomes a spanned string: the first character of the currency resource at
 * the 36px size, the integer digits at the 60px size, and any fraction back at the 36px size.
 * notifyData swaps in a fresh copy of the data and always refreshes, and getItem returns the card
 * model at a position.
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
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.NoUseableCardModel;

import java.util.ArrayList;
import java.util.List;

public class Cart2NoUseCardAdapter extends BaseAdapter {

    /**
     * Replaced by a new list on every non-empty notifyData, so earlier references to it no longer
     * follow the adapter.
     */
    private List<NoUseableCardModel> unuseableCardList = new ArrayList<>();
    private Context mContext;

    public Cart2NoUseCardAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Null or empty data keeps the previous cards, but the refresh below still runs either way.
     */
    public void notifyData(List<NoUseableCardModel> data) {
        if (null != data && data.size() > 0) {
            unuseableCardList = new ArrayList<>();
            unuseableCardList.clear();
            unuseableCardList.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return unuseableCardList.size();
    }

    @Override
    public Object getItem(int position) {
        return unuseableCardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoUseCardViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.xd_no_useful_card_item, null);
            holder = new NoUseCardViewHolder();
            holder.cardPrice = (TextView) convertView.findViewById(R.id.tv_card_price);
            holder.cardInfo = (TextView) convertView.findViewById(R.id.tv_card_info);
            holder.cardName = (TextView) convertView.findViewById(R.id.tv_card_name);
            convertView.setTag(holder);
        } else {
            holder = (NoUseCardViewHolder) convertView.getTag();
        }

        NoUseableCardModel noUseableCardModel = unuseableCardList.get(position);
        // A null entry skips all binding, so a recycled row would keep the text of whatever card
        // it showed before.
        if (null != noUseableCardModel) {
            holder.cardInfo.setText(noUseableCardModel.getUseRange());
            holder.cardName.setText(noUseableCardModel.getCardCatalogName());

            // The formatted balance is split on a literal dot. If the formatted text is "12.50",
            // price becomes ["12", "50"], and text with no dot gives a single element.
            String[] price = StringUtil.formatePrice(noUseableCardModel.getCardBalance()).split("\\.");
            SpannableStringBuilder spBuilder = new SpannableStringBuilder(new StringBuilder(mContext.getString(R.string.renmingbi)));
            // The span covers only index 0 to 1, so only the first character of the currency
            // resource gets the smaller size.
            spBuilder.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_36px)),
                    0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (price.length > 0) {
                spBuilder.append(price[0]);
                // Spans from index 1 to the current end, which covers just the integer digits
                // appended above.
                spBuilder.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_60px)),
                        1,  spBuilder.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Records where the fraction will begin, so its span covers only the dot and the
            // fraction digits.
            int start = spBuilder.length();
            // With no dot in the formatted balance, no fraction is appended and the amount ends
            // after the integer digits.
            if (price.length > 1) {
                spBuilder.append(".").append(price[1]);
                spBuilder.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_36px)),
                        start, spBuilder.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.cardPrice.setText(spBuilder);
        }

        return convertView;
    }

    private class NoUseCardViewHolder {
        TextView cardPrice;
        TextView cardInfo;
        TextView cardName;
    }
}
