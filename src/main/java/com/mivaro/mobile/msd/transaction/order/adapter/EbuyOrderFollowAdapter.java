/*
 * Binds a list of logistics entries to timeline rows, each with a dot, top and bottom connector
 * lines, a description and a time. The first entry is drawn as the current step, with the focus
 * dot, a pub_color_333333 title and no top line. The last entry has no bottom line. When
 * OrderUtil.extractPhone finds a number in the description and OrderUtil.findSubstringRange
 * locates it, that range is colored and made tappable, and a tap hands the number to the
 * PhoneClickListener. setDataSource swaps the list and redraws.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.transaction.order.model.CenterOrderFollowBean;
import com.mivaro.mobile.msd.transaction.order.util.OrderUtil;

import java.util.List;

public class EbuyOrderFollowAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * May be null, and getCount then reports zero. getView reads this list directly, so it relies
     * on being called only for positions below getCount.
     */
    private List<CenterOrderFollowBean.DataBean.ItemlogisticsBean.LogisticsInfosBean> mData;
    private LayoutInflater mInflater;
    /**
     * May be null, in which case taps on a number do nothing.
     */
    private PhoneClickListener mClickPhoneLinstener;

    public EbuyOrderFollowAdapter(Context context, List<CenterOrderFollowBean.DataBean.ItemlogisticsBean.LogisticsInfosBean> data,
                             LayoutInflater inflater,
                                  PhoneClickListener clickPhoneLinstener) {
        mContext = context;
        mData = data;
        mInflater = inflater;
        mClickPhoneLinstener = clickPhoneLinstener;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData == null ? 0 : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mData == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FollowViewHolder followViewHolder;
        // The holder is stored as the row's tag on first inflation, so recycled rows skip the
        // findViewById lookups.
        if(convertView == null) {
            followViewHolder = new FollowViewHolder();
            convertView = mInflater.inflate(R.layout.item_center_order_follow_list, parent,false);
            followViewHolder.topLine = (ImageView) convertView.findViewById(R.id.tv_line_top);
            followViewHolder.bottomLine = (ImageView) convertView.findViewById(R.id.tv_line_bottom);
            followViewHolder.dot = (ImageView) convertView.findViewById(R.id.tv_line_dot);
            followViewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            followViewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(followViewHolder);
        } else {
            followViewHolder = (FollowViewHolder) convertView.getTag();
        }

        // With a single entry the row is both first and last. The top line stays INVISIBLE so the
        // dot keeps its place, and the bottom line is GONE.
        if(position == 0 && mData.size() == 1) {
            followViewHolder.topLine.setVisibility(View.INVISIBLE);
            followViewHolder.bottomLine.setVisibility(View.GONE);
            followViewHolder.dot.setImageResource(R.mipmap.icon_index_focus);
        } else if (position == 0) {
            followViewHolder.topLine.setVisibility(View.INVISIBLE);
            followViewHolder.bottomLine.setVisibility(View.VISIBLE);
            followViewHolder.dot.setImageResource(R.mipmap.icon_index_focus);
        } else {
            followViewHolder.topLine.setVisibility(View.VISIBLE);
            followViewHolder.bottomLine.setVisibility(View.VISIBLE);
            followViewHolder.dot.setImageResource(R.mipmap.icon_index_normal);
        }

        // Runs after the branch above and overrides its bottom line. With three entries, position
        // 2 gets VISIBLE in the else branch and then GONE here.
        if(position == mData.size() - 1) {
            followViewHolder.bottomLine.setVisibility(View.GONE);
        } else {
            followViewHolder.bottomLine.setVisibility(View.VISIBLE);
        }

        // Colors are set on every bind because a recycled row keeps the color from its previous
        // position.
        if(position == 0) {
            followViewHolder.title.setTextColor(mContext.getResources().getColor(R.color.pub_color_333333));
        } else {
            followViewHolder.title.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
        }

        CenterOrderFollowBean.DataBean.ItemlogisticsBean.LogisticsInfosBean executeBean = mData.get(position);
        String phone = OrderUtil.extractPhone(executeBean.getDesc());
        // An empty or null result means the description holds no number, so it is shown as plain
        // text.
        if(TextUtils.isEmpty(phone)) {
            followViewHolder.title.setText(executeBean.getDesc());
        } else {
            String canClickPhoneStr = executeBean.getDesc();
            // range holds the start and end offsets that are used directly as span bounds. Null
            // means the number was not found in the text.
            int[] range = OrderUtil.findSubstringRange(canClickPhoneStr, phone);
            if (range == null) {
                followViewHolder.title.setText(executeBean.getDesc());
            } else {
                SpannableString spannableString = new SpannableString(canClickPhoneStr);
                ClickableSpan clickableSpan = new ClickableSpan() {//设置可点击
                    @Override
                    public void onClick(View view) {
                        // The listener is read when the span is tapped, not when the row is bound.
                        if (mClickPhoneLinstener != null) {
                            mClickPhoneLinstener.onPhoneClick(phone);
                        }
                    }
                };
                spannableString.setSpan(clickableSpan, range[0], range[1], Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_color_40A6FF)), range[0], range[1], Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                followViewHolder.title.setText(spannableString);
                // Without LinkMovementMethod the ClickableSpan receives no taps.
                followViewHolder.title.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        followViewHolder.time.setText(executeBean.getCreateTime());

        return convertView;
    }

    /**
     * Caches the five row views found once per inflated layout.
     */
    class FollowViewHolder {
        ImageView topLine;
        ImageView bottomLine;
        ImageView dot;
        TextView title;
        TextView time;
    }

    /**
     * Keeps the given list reference. notifyDataSetChanged makes the list query getCount and
     * getView again.
     */
    public void setDataSource(List<CenterOrderFollowBean.DataBean.ItemlogisticsBean.LogisticsInfosBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public interface PhoneClickListener {
        void onPhoneClick(String phone);
    }

}
