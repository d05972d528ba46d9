/*
 * List adapter that draws one row per PersonSize, showing the name, four labelled values, sex
 * images and a default checkbox. It forwards delete, edit and checkbox taps to a
 * SizeMessageListener. The owner supplies the list through setmList, which stores the reference,
 * and must call notifyDataSetChanged itself. Rows reuse their child views through an ItemHolder
 * kept in the view tag. All three listeners are rebound on every getView, so each one refers to
 * the row's current position.
 */
package com.mivaro.mobile.ebuy.member.myebuy.mysize.util;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.commonview.CircleImageView;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.mysize.model.PersonSize;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.List;

public class SizeMessageAdapter extends BaseAdapter {
    private List<PersonSize> mList;
    private Context mContext;
    /**
     * Receives the row callbacks. While it is null, delete, edit and checkbox taps only record
     * statistics.
     */
    private SizeMessageListener deleteSizeCakkback;
    /**
     * Caches a row's child views so that recycled rows skip repeated findViewById calls.
     */
    private class ItemHolder {
        CircleImageView header;
        TextView nameView;
        ImageView sexView;
        TextView heightView;
        TextView weightView;
        TextView sizeView;
        TextView shoeSizeView;
        CheckBox checkBox;
        TextView deleteView;
        TextView alterView;
        LinearLayout checkLayout;
    }

    public SizeMessageAdapter(Context context) {
        mContext = context;
    }

    public void setmList(List<PersonSize> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // Returns 0 for a null or empty list, otherwise its size.
        return mList != null && mList.size() > 0 ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // getView reads mList directly, so it does not use these fixed values.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ItemHolder holder;
        // A new row is inflated only when there is no recycled view. Otherwise the cached holder
        // is taken from the tag.
        if (convertView == null) {
            holder = new ItemHolder();
            convertView = View.inflate(mContext, R.layout.myebuy_person_size_item, null);
            holder.header = (CircleImageView) convertView.findViewById(R.id.person_size_header);
            holder.nameView = (TextView) convertView.findViewById(R.id.person_size_name);
            holder.sexView = (ImageView) convertView.findViewById(R.id.person_size_sex);
            holder.heightView = (TextView) convertView.findViewById(R.id.person_size_high);
            holder.weightView = (TextView) convertView.findViewById(R.id.person_size_weight);
            holder.sizeView = (TextView) convertView.findViewById(R.id.person_size_size);
            holder.shoeSizeView = (TextView) convertView.findViewById(R.id.person_size_shoezize);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.person_size_check);
            holder.deleteView = (TextView) convertView.findViewById(R.id.person_size_delete);
            holder.alterView = (TextView) convertView.findViewById(R.id.person_size_alter);
            holder.checkLayout = (LinearLayout) convertView.findViewById(R.id.chenk_layout);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        PersonSize ps = mList.get(position);
        if (ps != null) {
            holder.nameView.setText(ps.getRealName());
            holder.heightView.setText(Html.fromHtml(getBLcolor(mContext, ps.getHeight(), 1)));
            holder.weightView.setText(Html.fromHtml(getBLcolor(mContext, ps.getWeight(), 2)));
            holder.sizeView.setText(Html.fromHtml(getBLcolor(mContext, ps.getSize(), 3)));
            holder.shoeSizeView.setText(Html.fromHtml(getBLcolor(mContext, ps.getShoeSize(), 4)));
            // The old listener is cleared before setChecked, so binding a recycled row does not
            // fire a callback and send a default-change request for the row it showed before.
            holder.checkBox.setOnCheckedChangeListener(null);
            // Only "100000000010" shows as checked. Any other value, null included, shows
            // unchecked.
            if ("100000000010".equals(ps.getIsDefault())) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            // One sex code selects the girl images. The other code and any unknown or null value
            // select the boy images.
            if ("124000000020".equals(ps.getSex())) {
                holder.header.setImageResource(R.drawable.normal_girl);
                holder.sexView.setImageResource(R.drawable.girl);
            } else if ("124000000010".equals(ps.getSex())) {
                holder.header.setImageResource(R.drawable.normal_boy);
                holder.sexView.setImageResource(R.drawable.boy);
            } else {
                holder.header.setImageResource(R.drawable.normal_boy);
                holder.sexView.setImageResource(R.drawable.boy);
            }
        }
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event id is "13025" followed by 22 + position*3. Position 0 gives "1302522"
                // and position 2 gives "1302528". Edit uses offset 21 and the checkbox uses 23, so
                // each row gets three consecutive ids.
                StatisticsTools.setClickEvent("13025"+(22+position*3));
                if (deleteSizeCakkback != null) {
                    // The record is read from mList when the tap happens, using the position
                    // captured when the row was last bound.
                    deleteSizeCakkback.onDeleteSize(mList.get(position).getInfoId());
                }
            }
        });
        holder.alterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("13025"+(21+position*3));
                if (deleteSizeCakkback != null) {
                    deleteSizeCakkback.onEditSize(mList.get(position), mList.get(position).getInfoId());
                }
            }
        });
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                StatisticsTools.setClickEvent("13025"+(23+position*3));
                if (deleteSizeCakkback!=null){
                    // Passes the box's new checked state along with the record's id and name. The
                    // activity then decides whether to send a request.
                    deleteSizeCakkback.onCheckChanged(mList.get(position).getInfoId(),holder.checkBox.isChecked(),mList.get(position).getRealName());
                }
            }
        });

        return convertView;
    }

    /**
     * Builds an HTML fragment: a grey label chosen by flag (1 height, 2 weight, 3 size, any other
     * value shoe size), followed by the value in #222222. For example, flag 2 with "60" gives the
     * weight label and then "60". A null str is appended as the text "null".
     */
    private static String getBLcolor(Context context, String str, int flag) {
        StringBuilder builder = new StringBuilder("");
        builder.append("<html>");
        builder.append("<span>");
        builder.append("<font color=\"#999999\">");
        if (flag == 1) {
            builder.append(context.getString(R.string.myebuy_person_high_two));
        } else if (flag == 2) {
            builder.append(context.getString(R.string.myebuy_person_weight_two));
        } else if (flag == 3) {
            builder.append(context.getString(R.string.myebuy_person_size_two));
        } else {
            builder.append(context.getString(R.string.myebuy_person_shoe_size_two));
        }
        builder.append("</span>");
        builder.append("<span>");
        builder.append("<font color=\"#222222\">");
        builder.append(str);
        builder.append("</span>");
        builder.append("</html>");
        return builder.toString();
    }

    public void setDeleteListener(SizeMessageListener listener) {
        this.deleteSizeCakkback = listener;
    }

    /**
     * Callbacks the adapter raises for row taps. Each one passes the record's infoId read from the
     * list at tap time.
     */
    public interface SizeMessageListener {
        void onDeleteSize(String infoId);

        void onEditSize(PersonSize size, String infoId);

        void onCheckChanged(String infoId, boolean isCheck, String realName);
    }
}
