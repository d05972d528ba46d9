/*
 * Fills a ListView with an order's follow-up timeline, one row of title and time per
 * OrderFollowBean. The first row is drawn as the active step, with dark text, a focused dot and no
 * line above it; the last row has no line below it. After the title is set, getTelnum and
 * FunctionUtil.checkingPhone decide whether the title ends in a phone number, which then becomes a
 * tappable span reporting to FollowClickListener.onPhoneClick. Entries with serial status "010"
 * also get their last four characters turned into a link that reports to onStatusClick.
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

public class SXSOrderFollowAdapter extends BaseAdapter {

    private static final String TAG = SXSOrderFollowAdapter.class.getSimpleName();
    /**
     * 数据源
     */
    private List<OrderFollowBean> mDataList = new ArrayList<OrderFollowBean>();
    private LayoutInflater inflater;
    private Context mContext;
    private FollowClickListener mClickListener;

    /**
     * The caller's list is kept by reference, so changes to it appear after notifyDataSetChanged;
     * the click listener may be null, since each tap checks it.
     */
    public SXSOrderFollowAdapter(Context context, List<OrderFollowBean> followData, LayoutInflater inflater, FollowClickListener clickListener) {
        this.mContext = context;
        this.mDataList = followData;
        this.inflater = inflater;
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

    /**
     * Rows are recycled, so each branch below resets visibility, colors and the dot image; without
     * that, a reused row would keep the styling of the entry it showed before.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FollowViewHolder viewHolder;
        // 如果是第一次显示的Item 则新建一个解析这个布局文件，否则只需要修改该列表项的内容就行了。
        if (convertView == null) {
            // 解析该列表项的布局文件
            convertView = inflater.inflate(R.layout.layout_order_follow_item, null);
            viewHolder = new FollowViewHolder();
            viewHolder.lineTop = (TextView) convertView.findViewById(R.id.tv_line_top);
            viewHolder.lineBottom = (TextView) convertView.findViewById(R.id.tv_line_bottom);
            viewHolder.lineDot = (ImageView) convertView.findViewById(R.id.tv_line_dot);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            // getTag获得之前保存的列表项布局文件
            viewHolder = (FollowViewHolder) convertView.getTag();
        }
        OrderFollowBean eventBean = mDataList.get(position);
        SpannableString spanStr;
        if (eventBean != null) {
            viewHolder.title.setText(eventBean.getText());
            viewHolder.time.setText(eventBean.getCreateTime());

            if (position == 0) {
                viewHolder.lineTop.setVisibility(View.INVISIBLE);
                int color = mContext.getResources().getColor(R.color.pub_color_333333);
                viewHolder.title.setTextColor(color);
                viewHolder.time.setTextColor(color);
                viewHolder.lineDot.setImageResource(R.mipmap.icon_index_focus);
            } else {
                viewHolder.lineTop.setVisibility(View.VISIBLE);
                int color = mContext.getResources().getColor(R.color.pub_color_999999);
                viewHolder.title.setTextColor(color);
                viewHolder.time.setTextColor(color);
                viewHolder.lineDot.setImageResource(R.mipmap.icon_index_normal);
            }

            // With a single entry, position 0 is also the last, so both connecting lines are
            // hidden.
            if (position == mDataList.size() - 1) {
                viewHolder.lineBottom.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.lineBottom.setVisibility(View.VISIBLE);
            }

            // Spans are rebuilt from the title just set for this entry, so a recycled row does not
            // keep links from its previous entry.
            if(viewHolder.title.getText() != null){
                // getTelnum returns every match anywhere in the title, joined by commas. Only the
                // last eleven characters are linked, and only if they pass checkingPhone again, so
                // a number in the middle of the title gets no span.
                if(FunctionUtil.checkingPhone(getTelnum(viewHolder.title.getText().toString()))){

                    final String text = viewHolder.title.getText().toString();
                    // substring needs a title of at least eleven characters, or it throws
                    // StringIndexOutOfBoundsException.
                    String text1 = viewHolder.title.getText().toString().substring(text.length()-11,text.length());
                    if(FunctionUtil.checkingPhone(text1)){
                        SpannableString spannableString = new SpannableString(text);
                        spannableString.setSpan(
                                new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        if (mClickListener != null) {
                                            // The listener receives the same eleven trailing
                                            // characters that carry the span.
                                            mClickListener.onPhoneClick(text.substring(text.length() - 11, text.length()));
                                        }
                                    }
                                }, text.length() - 11, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        );
                        spannableString.setSpan(
                                new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_color_40A6FF)),
                                text.length() - 11, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                        viewHolder.title.setText(spannableString);
                        viewHolder.title.setMovementMethod(LinkMovementMethod.getInstance());
                    }

                }

                // Status "010" links the last four characters of the title, so the title must have
                // at least four. The text is read back from the view after any phone span was
                // applied.
                if("010".equals(eventBean.getSerialStatus())){
                    final String text = viewHolder.title.getText().toString();
                    spanStr = new SpannableString(text);
                    spanStr.setSpan(
                            new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    if (mClickListener != null) {
                                        mClickListener.onStatusClick();
                                    }
                                }
                            }, text.length() - 4, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    );
                    spanStr.setSpan(
                            new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_color_4A9EFF)),
                            text.length() - 4, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                    viewHolder.title.setText(spanStr);
                    viewHolder.title.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }

        }

        return convertView;
    }

    class FollowViewHolder {
        TextView lineTop;
        TextView lineBottom;
        ImageView lineDot;
        TextView title;
        TextView time;
    }

    /**
     * Callbacks for taps on the linked parts of a title: the trailing phone number, or the status
     * link.
     */
    public interface FollowClickListener{
        void onPhoneClick(String phone);
        void onStatusClick();
    }

    /**
     * Collects each match of 1 or 861, then one of the digits 3, 4, 5, 7 or 8, then nine more
     * digits, and joins the matches with commas. Two matches A and B give "A,B"; empty input or no
     * match gives an empty string.
     */
    public String getTelnum(String content) {

        String telnum = "";
        if (content.length() <= 0)
        return telnum;
        else {
        Pattern pattern2 = Pattern
        .compile("(1|861)(3|4|5|7|8)\\d{9}$*");
        Matcher m = pattern2.matcher(content);
        StringBuffer bf = new StringBuffer();
        while (m.find()) {
            bf.append(m.group()).append(",");
        }
        // Removes the comma left after the last match.
        int len = bf.length();
        if (len > 0) {
            bf.deleteCharAt(len - 1);
        }
        return bf.toString();
     }
    }
}
