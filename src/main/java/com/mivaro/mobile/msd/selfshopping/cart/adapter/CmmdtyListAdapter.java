/*
 * Renders a read-only list of cart products in a ListView, one row per SelfCart1Model showing
 * spec, price, quantity and name. notifyData replaces the backing list and refreshes the view.
 * getView inflates a row or recycles one through a ViewHolder tag, then fills it from the product
 * at that position. The price shown depends on the shared "vip" preference, which is read again on
 * every bind.
 */
package com.mivaro.mobile.msd.selfshopping.cart.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.selfshopping.cart.model.SelfCart1Model;

import java.util.ArrayList;
import java.util.List;

public class CmmdtyListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Rows the adapter owns, refilled by copying, so later changes to the caller's list do not
     * show until notifyData is called again.
     */
    private List<SelfCart1Model> productList = new ArrayList<>();

    public CmmdtyListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A null or empty list is ignored and the rows already shown stay on screen.
     */
    public void notifyData(List<SelfCart1Model> lists) {
        if (lists != null && !lists.isEmpty()) {
            this.productList.clear();
            this.productList.addAll(lists);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public Object getItem(int i) {
        return productList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // child views are cached in the tag; recycled rows reuse that cached holder.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_self_cmmdty_list, null);
            viewHolder = new ViewHolder();
            viewHolder.divider = view.findViewById(R.id.view_line);
            viewHolder.nameView = (TextView) view.findViewById(R.id.cmmdty_name);
            viewHolder.specView = (TextView) view.findViewById(R.id.cmmdty_spe);
            viewHolder.priceView = (TextView) view.findViewById(R.id.cmmdty_price);
            viewHolder.quantityView = (TextView) view.findViewById(R.id.cmmdty_qty);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        SelfCart1Model product = productList.get(i);
        if (product != null) {
            // Weighed goods show their weight with a unit suffix, "件" for per-piece weight items
            // and "Kg" otherwise, in place of the spec text.
            if (product.isWeightProduct()) {
                if (product.isWeightUnitProduct()) {
                    viewHolder.specView.setText(product.getWeight() + "件");
                } else {
                    viewHolder.specView.setText(product.getWeight() + "Kg");
                }
            } else {
                viewHolder.specView.setText(product.getCommdtySpec());
            }

            // The member price is used only when the "vip" preference equals "0" and the product
            // has a VIP price that parses above zero; otherwise the sales price is shown in the
            // 444444 colour.
            if ("0".equals(SuningSP.getInstance().getPreferencesVal("vip", ""))
                    && !TextUtils.isEmpty(product.getVipPrice()) && StringUtil.getDoubleFromStr(product.getVipPrice()) > 0) {
                String priceStr = StringUtil.stringToDouble(product.getVipPrice(), 0d) > 0 ? mContext.getString(R.string.price_value, product.getVipPrice()) : mContext.getString(R.string.goods_no_price);
                SpannableStringBuilder builder = new SpannableStringBuilder(priceStr);
                builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_color_333333)), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.priceView.setText(builder);
                viewHolder.priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_vip_member, 0);
            } else {
                // A sales price that does not parse above zero, such as "0" or an empty string,
                // shows the no-price text instead of a formatted value.
                String priceStr = StringUtil.stringToDouble(product.getSalesPrice(), 0d) > 0 ? mContext.getString(R.string.price_value, product.getSalesPrice()) : mContext.getString(R.string.goods_no_price);
                SpannableStringBuilder builder = new SpannableStringBuilder(priceStr);
                builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_color_444444)), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.priceView.setText(builder);
            }

            StringBuffer num = new StringBuffer();
            num.append("x").append(String.valueOf(product.getCmmdtyQty()));
            viewHolder.quantityView.setText(num.toString());

            // The divider is hidden on the first row only, so separators appear between rows and
            // not above the list.
            viewHolder.divider.setVisibility(i > 0 ? View.VISIBLE : View.GONE);
            // Grade products use their grade name. Names longer than 20 characters are cut to the
            // first 20 plus "...", so a 25-character name shows as 23 characters.
            String productName = product.isGradeProduct() ? product.getGradeName() : product.getCmmdtyName();
            if (!TextUtils.isEmpty(productName) && productName.length() > 20) {
                StringBuffer name = new StringBuffer();
                name.append(productName.substring(0, 20));
                name.append("...");
                viewHolder.nameView.setText(name.toString());
            } else {
                viewHolder.nameView.setText(productName);
            }
        }
        return view;
    }

    /**
     * Caches a row's child views so findViewById runs only when the row is first inflated.
     */
    class ViewHolder {
        View divider;
        TextView nameView;
        TextView specView;
        TextView priceView;
        TextView quantityView;
    }

}
