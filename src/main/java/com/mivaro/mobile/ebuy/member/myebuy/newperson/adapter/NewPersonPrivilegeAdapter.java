/*
 * Binds floor items into rows, each with a title, a description, an optional icon and a divider,
 * and makes items that have a link clickable. getView inflates a row only once, keeps its child
 * views in a holder stored as the row's tag, and sets every field again on reuse so a recycled row
 * keeps nothing from its earlier item. A click records two statistics events with the item's trick
 * point, then opens a page through the router and passes the link under the key adId.
 */
package com.mivaro.mobile.ebuy.member.myebuy.newperson.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.EbuyFloorItem;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.router.PageRouter;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.List;

public class NewPersonPrivilegeAdapter extends BaseAdapter {

    /**
     * Used both to inflate rows and to start image loads and page navigation, so it must stay
     * valid while the adapter is attached.
     */
    Context mContext;
    List<EbuyFloorItem> list;

    public NewPersonPrivilegeAdapter(Context context, List<EbuyFloorItem> list){
        mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view asks for no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for any position, so code that needs an item must read it from the list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PrivilegeViewHolder holder = null;
        if (convertView == null) {
            holder = new PrivilegeViewHolder();
            // Inflated with no parent, so the root's layout attributes are not resolved against
            // the containing view.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.myebuy_gv_new_member_right_item, null);
            holder.rightItemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_right_item);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_right_icon);
            holder.title = (TextView) convertView.findViewById(R.id.tv_right_title);
            holder.desc = (TextView) convertView.findViewById(R.id.tv_right_desc);
            holder.line = convertView.findViewById(R.id.ll_right_line);
            convertView.setTag(holder);
        } else {
            holder = (PrivilegeViewHolder) convertView.getTag();
        }
        // Positions 0, 2, 4 show the divider and 1, 3, 5 hide it. Both branches are needed because
        // a recycled row keeps the visibility set for its earlier position.
        if (position % 2 != 0){
            holder.line.setVisibility(View.GONE);
        }else{
            holder.line.setVisibility(View.VISIBLE);
        }
        final EbuyFloorItem floorItem = list.get(position);
        holder.title.setText(floorItem.getName());
        holder.desc.setText(floorItem.getDescContent());
        if (!TextUtils.isEmpty(floorItem.getIconUrl())) {
            Meteor.with(mContext).loadImage(floorItem.getIconUrl(), holder.icon);
        } else {
            // Clearing the drawable stops a recycled row from showing the previous item's icon
            // when this item has none.
            holder.icon.setImageDrawable(null);
        }
        final String clickUrl = floorItem.getLinkUrl();
        if (!TextUtils.isEmpty(clickUrl)) {
            holder.rightItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Appending an empty string turns the trick point into text, so a null value
                    // is sent as the word null.
                    StatisticsTools.setClickEvent(floorItem.getTrickPoint()+"");
                    StatisticsTools.setSPMClick("139", "11", floorItem.getTrickPoint()+"", null, null);
                    Bundle bundle = new Bundle();
                    bundle.putString("adId", clickUrl);
                    PageRouter.pageRouter(mContext, 280001,
                            110001, bundle);
                }
            });
        } else {
            // Removing the listener stops a row that was recycled from a linked item from staying
            // clickable.
            holder.rightItemLayout.setOnClickListener(null);
        }
        return convertView;
    }

    class PrivilegeViewHolder {
        RelativeLayout rightItemLayout;
        ImageView icon;
        TextView title;
        TextView desc;
        View line;
    }
}
