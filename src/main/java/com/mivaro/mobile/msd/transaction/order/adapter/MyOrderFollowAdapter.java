/*
 * Binds OrderFollowBean logistics steps to timeline rows, choosing the title text by serial
 * status. Status "005" builds a sentence from two string resources around the operator and the
 * courier phone. Status "010" appends a resource suffix to the description, and other statuses use
 * the description alone. After the text is set, getTelnum scans it for mobile numbers, and the
 * trailing 11 characters can become a clickable span that calls onPhoneClick. On "010" rows the
 * last four characters then become a span that calls onStatusClick. The first row gets the focus
 * dot and no top line, and the last row hides its bottom line.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.mivaro.mobile.msd.common.utils.FunctionUtil;
import com.mivaro.mobile.msd.transaction.order.model.OrderFollowBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述: 物流详情适配器
 */
public class MyOrderFollowAdapter extends BaseAdapter {
    private static final String TAG = "MyOrderFollowAdapter";
    private Context mContext;
    /**
     * Replaced by the constructor argument, which must be non-null because getCount and getItem
     * call it directly.
     */
    private List<OrderFollowBean> mDataList = new ArrayList<OrderFollowBean>();
    private FollowClickListener mClickListener;
    private LayoutInflater inflater;

    public MyOrderFollowAdapter(Context context, List<OrderFollowBean> list, LayoutInflater li, FollowClickListener clickListener) {
        this.mContext = context;
        this.mDataList = list;
        this.inflater = li;
        this.mClickListener = clickListener;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyOrderFollowViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_order_follow_item, null);
            holder = new MyOrderFollowViewHolder();
            holder.topLine = convertView.findViewById(R.id.tv_line_top);
            holder.bottomLine = convertView.findViewById(R.id.tv_line_bottom);
            holder.dot = convertView.findViewById(R.id.tv_line_dot);
            holder.title = convertView.findViewById(R.id.tv_title);
            holder.time = convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (MyOrderFollowViewHolder) convertView.getTag();
        }

        final OrderFollowBean orderFollowBean = mDataList.get(position);
        if (orderFollowBean != null) {
            // The courier phone is appended last, so it ends the text and can become the trailing
            // link below.
            if ("005".equals(orderFollowBean.getSerialStatus())) {
                StringBuffer sb = new StringBuffer();
                sb.append(mContext.getResources().getString(R.string.order_follow_des_1));
                sb.append(orderFollowBean.getOperator());
                sb.append(mContext.getResources().getString(R.string.order_follow_des_2));
                sb.append(orderFollowBean.getCourierTel());
                holder.title.setText(sb);
            } else if ("010".equals(orderFollowBean.getSerialStatus())) {
                StringBuffer sb = new StringBuffer();

                // The order_follow_des_010 suffix ends the text, and the status link below covers
                // its last four characters.
                sb.append(orderFollowBean.getSerialDesc()).append(mContext.getResources().getString(R.string.order_follow_des_010));

                holder.title.setText(sb);
            } else {
                holder.title.setText(orderFollowBean.getSerialDesc());  //物流信息
            }
            holder.time.setText(orderFollowBean.getCreateTime());  //物流创建时间

            // The first row is the latest step. Its title and time use pub_color_333333 and it
            // shows the focus dot with no top line. Other rows use pub_color_999999.
            if (position == 0) {
                holder.topLine.setVisibility(View.INVISIBLE);
                int color = mContext.getResources().getColor(R.color.pub_color_333333);
                holder.title.setTextColor(color);
                holder.time.setTextColor(color);
                holder.dot.setImageResource(R.mipmap.icon_index_focus);
            } else {
                holder.topLine.setVisibility(View.VISIBLE);
                int color = mContext.getResources().getColor(R.color.pub_color_999999);
                holder.title.setTextColor(color);
                holder.time.setTextColor(color);
                holder.dot.setImageResource(R.mipmap.icon_index_normal);
            }
            if (position == mDataList.size() - 1) {
                // INVISIBLE rather than GONE keeps the row layout the same for the last entry.
                holder.bottomLine.setVisibility(View.INVISIBLE);
            } else {
                holder.bottomLine.setVisibility(View.VISIBLE);
            }
            if (holder.title.getText() != null) {
                // Scans the text just set for mobile numbers. Several matches come back joined by
                // commas.
                String str = getTelnum(holder.title.getText().toString());
                if (FunctionUtil.checkingPhone(str)) {
                    final String content = holder.title.getText().toString();
                    // Only the final 11 characters are linked, and only if they also pass
                    // checkingPhone. A number must therefore end the text to become tappable.
                    String str10 = content.substring(content.length() - 11, content.length());
                    if (FunctionUtil.checkingPhone(str10)) {
                        SpannableString spannableString = new SpannableString(content);
                        ClickableSpan clickableSpan = new ClickableSpan() { //设置可点击
                            @Override
                            public void onClick(View widget) {
                                if (mClickListener != null) {
                                    // Recomputes the same trailing 11 characters from the captured
                                    // text.
                                    mClickListener.onPhoneClick(content.substring(content.length() - 11, content.length()));
                                }

                            }
                        };
                        spannableString.setSpan(clickableSpan, content.length() - 11, content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_color_40A6FF)), content.length() - 11, content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        holder.title.setText(spannableString);
                        holder.title.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }
                if ("010".equals(orderFollowBean.getSerialStatus())) {
                    // Rebuilding from toString drops any phone span set above, so on a "010" row
                    // only the status link remains.
                    CharSequence sq = holder.title.getText().toString();
                    SpannableString spannableString = new SpannableString(sq);
                    ClickableSpan clickableSpan = new ClickableSpan() {//设置可点击
                        @Override
                        public void onClick(View widget) {
                            if (mClickListener != null) {
                                mClickListener.onStatusClick();
                            }

                        }
                    };
                    // Links the last four characters, which assumes the title is at least four
                    // characters long.
                    spannableString.setSpan(clickableSpan, sq.length() - 4, sq.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_color_4A9EFF)), sq.length() - 4, sq.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    holder.title.setText(spannableString);
                    holder.title.setMovementMethod(LinkMovementMethod.getInstance());

                }
            }
        }
        return convertView;
    }

    /**
     * 连接数字加逗号形式的电话
     */
    public String getTelnum(String text) {
        // Returns "" for empty text. For example, "call 13812345678" gives "13812345678".
        if (text.length() <= 0)
            return "";
        // Matches a "1" or "861" prefix, then a digit of 3, 4, 5, 7 or 8, then nine digits, so
        // each hit is 11 or 13 characters long.
        Pattern pattern = Pattern.compile("(1|861)(3|4|5|7|8)\\d{9}$*");
        Matcher matcher = pattern.matcher(text);
        StringBuffer bf = new StringBuffer();
        while (matcher.find()) {
            bf.append(matcher.group()).append(",");
        }
        // Removes the comma left after the last match.
        int end = bf.length();
        if (end > 0) {
            bf.deleteCharAt(end - 1);
        }
        return bf.toString();
    }

    class MyOrderFollowViewHolder {
        TextView topLine;
        TextView bottomLine;
        ImageView dot;
        TextView title;
        TextView time;
    }

    /**
     * onPhoneClick receives the trailing 11 characters of the title. onStatusClick fires from the
     * link on "010" rows.
     */
    public interface FollowClickListener {
        void onPhoneClick(String phone);

        void onStatusClick();
    }
}
