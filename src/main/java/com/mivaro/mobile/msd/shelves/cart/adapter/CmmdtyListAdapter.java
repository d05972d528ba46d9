/*
 * Backs a ListView that shows cart lines read-only. notifyData copies the given items into the
 * adapter's own list and refreshes the view. getView reuses rows through a view holder and fills
 * in each row's spec or weight, price, quantity and shortened name. It also sets the visibility of
 * a divider above the row.
 */
package com.mivaro.mobile.msd.shelves.cart.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.shelves.cart.model.ShelvesCart1Model;

import java.util.ArrayList;
import java.util.List;

public class CmmdtyListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Owned by the adapter. notifyData copies into this list, so later edits to the caller's list
     * are not shown until notifyData runs again.
     */
    private List<ShelvesCart1Model> productList = new ArrayList<>();

    public CmmdtyListAdapter(Context context) {
        mContext = context;
    }

    public void notifyData(List<ShelvesCart1Model> aproductList) {

        // Null or empty input is ignored and the previous rows stay on screen. This method cannot
        // clear the list.
        if (aproductList == null || aproductList.isEmpty()) {
            return;
        }
        this.productList.clear();
        this.productList.addAll(aproductList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return productList.size();
    }

    @Override
    public Object getItem(int position) {
        return productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids carry no identity.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CmmdtyViewHolder holder;
        // A recycled row already carries its holder in its tag, so inflation and view lookups
        // happen only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shelves_cmmdty_list, null);
            holder = new CmmdtyViewHolder();
            holder.lineView = convertView.findViewById(R.id.view_line);
            holder.nameText = (TextView) convertView.findViewById(R.id.cmmdty_name);
            holder.specText = (TextView) convertView.findViewById(R.id.cmmdty_spe);
            holder.priceText = (TextView) convertView.findViewById(R.id.cmmdty_price);
            holder.qtyText = (TextView) convertView.findViewById(R.id.cmmdty_qty);
            convertView.setTag(holder);
        } else {
            holder = (CmmdtyViewHolder) convertView.getTag();
        }
        ShelvesCart1Model item = productList.get(position);
        if (item != null) {
            // Weight products show their weight instead of a spec. Weight-unit items get the "件"
            // suffix and the others get "Kg", for example "1.5Kg".
            if (item.isWeightProduct()) {
                if (item.isWeightUnitProduct()) {
                    holder.specText.setText(item.getWeight() + "件");
                } else {
                    holder.specText.setText(item.getWeight() + "Kg");
                }
            } else {
                holder.specText.setText(item.getCommdtySpec());
            }

            // The formatted price appears only when the sale price parses above zero. "0", an
            // empty value or an unparseable value falls back to 0 and shows the no-price text.
            holder.priceText.setText((StringUtil.stringToDouble(item.getSalesPrice(), 0d) > 0d) ? mContext.getString(R.string.price_value, item.getSalesPrice()) : mContext.getString(R.string.goods_no_price));


            StringBuffer sbf = new StringBuffer();
            sbf.append("x").append(String.valueOf(item.getCmmdtyQty()));
            holder.qtyText.setText(sbf.toString());
            // The divider is hidden on the first row only, so dividers appear between rows and
            // never above the top one.
            holder.lineView.setVisibility(position > 0 ? View.VISIBLE : View.GONE);

            String name;
            // Grade products display their grade name in place of the commodity name.
            if (item.isGradeProduct()) {
                name = item.getGradeName();
            } else {
                name = item.getCmmdtyName();
            }
            // Names longer than 20 characters are cut. A 25-character name shows its first 20
            // characters followed by "...".
            if (!TextUtils.isEmpty(name) && name.length() > 20) {
                StringBuffer ssb = new StringBuffer(name.substring(0, 20));
                ssb.append("...");
                holder.nameText.setText(ssb.toString());
            } else {
                holder.nameText.setText(name);
            }
        }
        return convertView;
    }

    /**
     * Caches a row's views in the row's tag so that recycled rows skip the view lookups.
     */
    class CmmdtyViewHolder {
        TextView nameText;
        TextView specText;
        TextView priceText;
        TextView qtyText;
        View lineView;
    }
}
