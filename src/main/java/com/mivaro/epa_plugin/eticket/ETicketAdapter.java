/*
 * Binds ETicketBean items from BaseListAdapter's list into ticket rows, styled by the couponStatus
 * fixed at construction. Status "2" picks a background by ticket category and uses white text.
 * Statuses "4" and "5" use grey text, a stamp image on usedIcon and their own backgrounds. Rows
 * are recycled through a TicketViewHolder kept in the view tag, so each status branch resets the
 * views it styles. The amount line shows the discount when no coupon amount is set. Otherwise,
 * status "4" shows the amount and other statuses show the balance.
 */
package com.mivaro.epa_plugin.eticket;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.epa_plugin.R;

public class ETicketAdapter extends BaseListAdapter<ETicketBean> {

    private  LayoutInflater mInflater;
    private String couponStatus;

    public ETicketAdapter(Context context, String couponStatus) {
        // The inflater is fetched once from the construction context and reused for every new row.
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.couponStatus = couponStatus;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TicketViewHolder mHolder = null;
        // A new row looks up its child views once; a recycled row gets them back from the tag.
        if(null == convertView){
            mHolder = new TicketViewHolder();
            convertView = mInflater.inflate(R.layout.electronic_ticket_item_new, null, false);
            mHolder.ticketLayout = (RelativeLayout) convertView.findViewById(R.id.eticket_layout);
            mHolder.title = (TextView) convertView.findViewById(R.id.ticket_title);
            mHolder.desc = (TextView) convertView.findViewById(R.id.ticket_desc);
            mHolder.chargeLimit = (TextView) convertView.findViewById(R.id.charge_limit);
            mHolder.dateBegin = (TextView) convertView.findViewById(R.id.date_begin);
            mHolder.dateEnd = (TextView) convertView.findViewById(R.id.date_end);
            mHolder.usedIcon = (ImageView) convertView.findViewById(R.id.used_icon);
            mHolder.rmbIcon = (TextView) convertView.findViewById(R.id.rmb_icon);
            convertView.setTag(mHolder);
        }else{
            mHolder = (TicketViewHolder) convertView.getTag();
        }

        ETicketBean ticket = list.get(position);
        mHolder.title.setText(ticket.getCouponName());
        // A status outside "2", "4" and "5" changes no background, stamp or text colour, so a
        // recycled row keeps its earlier look.
        switch (couponStatus){
            case "2":
                // Categories "0" to "3" each pick a background; any other category leaves the
                // background the recycled row already had.
                if("0".equals(ticket.getCategory())) {
                    mHolder.ticketLayout.setBackgroundResource(R.drawable.eticket_bg_epa);
                }else if ("1".equals(ticket.getCategory())){
                    mHolder.ticketLayout.setBackgroundResource(R.drawable.eticket_bg_pay);
                }else if ("2".equals(ticket.getCategory())){
                    mHolder.ticketLayout.setBackgroundResource(R.drawable.rxj_ticket_bg);
                }else if ("3".equals(ticket.getCategory())){
                    mHolder.ticketLayout.setBackgroundResource(R.drawable.lc_ticket_bg);
                }
                // The description is filled only for category "3" with a non-empty quota;
                // otherwise it is cleared so recycled text does not linger.
                if(!TextUtils.isEmpty(ticket.getQuota())&& "3".equals(ticket.getCategory())){
                    mHolder.desc.setText(ticket.getQuota());
                } else {
                    mHolder.desc.setText("");
                }
                // Clears any stamp left from a row previously shown with status "4" or "5".
                mHolder.usedIcon.setBackgroundDrawable(null);
                mHolder.title.setTextColor(Color.WHITE);
                mHolder.chargeLimit.setTextColor(Color.WHITE);
                mHolder.rmbIcon.setTextColor(Color.WHITE);
                break;
            case "4":
                mHolder.ticketLayout.setBackgroundResource(R.drawable.eticket_bg);
                mHolder.usedIcon.setBackgroundResource(R.drawable.eticket_used);
                // 0xffaaaaaa is an opaque grey, shared by the title, the charge line and rmbIcon.
                mHolder.title.setTextColor(0xffaaaaaa);
                mHolder.chargeLimit.setTextColor(0xffaaaaaa);
                mHolder.rmbIcon.setTextColor(0xffaaaaaa);
                break;
            case "5":
                mHolder.ticketLayout.setBackgroundResource(R.drawable.eticket_overdue_bg);
                mHolder.usedIcon.setBackgroundResource(R.drawable.eticket_overdue);
                mHolder.title.setTextColor(0xffaaaaaa);
                mHolder.chargeLimit.setTextColor(0xffaaaaaa);
                mHolder.rmbIcon.setTextColor(0xffaaaaaa);
                break;
            default:
                break;
        }

        // For example, an empty amount with discount "8.5" shows "8.5" with rmbIcon hidden. Amount
        // "20" with balance "15" shows "20" under status "4" and "15" under any other status, with
        // rmbIcon visible.
        if(TextUtils.isEmpty(ticket.getCouponAmount())){
            mHolder.rmbIcon.setVisibility(View.GONE);
            mHolder.chargeLimit.setText(ticket.getCouponDiscount());
        }else{
            mHolder.rmbIcon.setVisibility(View.VISIBLE);
            if("4".equals(couponStatus))
                mHolder.chargeLimit.setText(ticket.getCouponAmount());
            else
                mHolder.chargeLimit.setText(ticket.getCouponBalance());
        }
        // Dates are shown exactly as the bean returns them, with no parsing or formatting.
        String dateBegin = ticket.getUseBeginDate();
        String dateEnd = ticket.getUseEndDate();

        mHolder.dateBegin.setText(dateBegin);
        mHolder.dateEnd.setText(dateEnd);
        return convertView;
    }

    class TicketViewHolder {
        public TextView title;
        public TextView chargeLimit;
        public TextView dateBegin;
        public TextView dateEnd;
        public TextView rmbIcon;
        public TextView desc;
        public RelativeLayout ticketLayout;
        public ImageView usedIcon;
    }
}
