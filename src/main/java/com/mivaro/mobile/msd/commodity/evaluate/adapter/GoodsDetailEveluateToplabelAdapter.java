/*
 * Shows evaluation tags on the goods-detail page as "name(count)" chips, highlighting those whose
 * flag is "01" or "02". The constructor copies the given tags into the adapter's own ArrayList, so
 * later changes to the caller's list do not appear, and clearData empties only that copy before
 * refreshing. getView skips binding for positions past the list or null entries, so a recycled
 * view keeps its previous content in those cases.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.evaluate.model.EveLuateToplabel;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailEveluateToplabelAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The adapter's own copy. It is assigned once in the constructor and never set to null, so the
     * null checks below always pass.
     */
    private List<EveLuateToplabel> mEveLuateToplabelList;

    public GoodsDetailEveluateToplabelAdapter(Context context,
            List<EveLuateToplabel> EveLuateToplabelList) {
        this.mContext = context;
        this.mEveLuateToplabelList = new ArrayList<EveLuateToplabel>();
        // addAll reads the argument, so the constructor needs a non-null list.
        this.mEveLuateToplabelList.addAll(EveLuateToplabelList);
    }

    @Override
    public int getCount() {
        return mEveLuateToplabelList == null ? 0 : mEveLuateToplabelList.size();
    }

    @Override
    public Object getItem(int position) {
        return mEveLuateToplabelList == null ? null : mEveLuateToplabelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_commodity_goodsdetail_evwluate_item, null);
            holder.labelText = (TextView) convertView.findViewById(R.id.eveluate_toplable_item_tv);
            holder.labelLayout = (LinearLayout) convertView.findViewById(R.id.eveluate_toplable_item_ll);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Out-of-range positions and null tags skip the bind, leaving whatever text and background
        // a recycled view already had.
        if (mEveLuateToplabelList != null && mEveLuateToplabelList.size() > position) {
            EveLuateToplabel eveLuateToplabel = mEveLuateToplabelList.get(position);
            if (eveLuateToplabel != null) {
                holder.labelText.setText(eveLuateToplabel.getName() + "(" + eveLuateToplabel.getCount() + ")");
                // Flags "01" and "02" get the pressed background; any other flag, including null,
                // gets the normal one, since equals on the literal tolerates null.
                if ("01".equals(eveLuateToplabel.getFlag())
                        || "02".equals(eveLuateToplabel.getFlag())) {
                    holder.labelText.setBackgroundResource(R.drawable.goodsdetail_eveluate_labelbg_press);
                } else {
                    holder.labelText.setBackgroundResource(R.drawable.goodsdetail_eveluate_labelbg);
                }
            }
        }

        return convertView;
    }

    /**
     * Empties only the internal copy; the list passed to the constructor is left as it was.
     */
    public void clearData() {
        if (null != mEveLuateToplabelList) {
            mEveLuateToplabelList.clear();
            notifyDataSetChanged();
        }
    }

    static class ViewHolder {
        TextView labelText;
        LinearLayout labelLayout;
    }
}
