/*
 * Feeds a ListView with saved payment-history accounts and reports taps back to its owner through
 * a Handler rather than a listener interface. getView inflates a swipe-to-delete row once, keeps
 * an AccountViewHolder in the row's tag, and rebinds text through setContentView on every call. A
 * tap on the row content sends message what 1 with the bean. A tap on the delete button sends what
 * 3 with the bean and its position in arg1, then closes the swipe row. The adapter keeps the
 * caller's list and never adds to or removes from it, so deleting the item is left to whoever
 * handles message 3.
 */
package com.mivaro.epa_plugin.home_mobile_charge.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.home_mobile_charge.view.SwipeDeleteView;
import com.mivaro.epa_plugin.mobile_charge.bean.PaymentHistoryBean;

import java.util.ArrayList;

/**
 * 功能: 历史账户列表的Adapter
 */
public class HistoryAccountAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<PaymentHistoryBean> mLstHistoryBean;
    private Handler mHandler;
    private PaymentHistoryBean historyBean;

    public HistoryAccountAdapter(Context context, ArrayList<PaymentHistoryBean> lstHistoryBean, Handler handler) {
        this.mContext = context;
        this.mLstHistoryBean = lstHistoryBean;
        this.mHandler = handler;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return mLstHistoryBean == null ? 0 : mLstHistoryBean.size();
    }

    @Override
    public Object getItem(int position) {
        // A negative or out-of-range position yields null instead of throwing.
        if (mLstHistoryBean != null && position >= 0 && mLstHistoryBean.size() > position) {
            return mLstHistoryBean.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final AccountViewHolder mAccountViewHolder;
        // Listeners are attached only when a row is first inflated. They read holder.position at
        // click time, and that field is refreshed at the end of every getView, so a recycled row
        // always reports the item it currently shows.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The root of list_item_life_charge_account must be a SwipeDeleteView, because the
            // delete handler casts the row view to that type.
            view = layoutInflater.inflate(R.layout.list_item_life_charge_account, null);
            mAccountViewHolder = new AccountViewHolder();
            mAccountViewHolder.accountName = (TextView) view.findViewById(R.id.tv_account_name);
            mAccountViewHolder.accountNumber = (TextView) view.findViewById(R.id.tv_account_number);
            mAccountViewHolder.accountFamily = (TextView) view.findViewById(R.id.tv_account_family);
            mAccountViewHolder.lineView = (TextView) view.findViewById(R.id.tv_line);
            mAccountViewHolder.contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
            mAccountViewHolder.deleteButton = (Button) view.findViewById(R.id.btn_del);
            mAccountViewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Message message = new Message();
                    message.what = 1;
                    // Message what 1 carries the tapped PaymentHistoryBean as obj.
                    message.obj = mLstHistoryBean.get(mAccountViewHolder.position);
                    mHandler.sendMessage(message);
                }
            });

            // The inner listener needs an effectively final reference to the row in order to close
            // it.
            final View finalView = view;
            mAccountViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Message message = new Message();
                    // Message what 3 also puts the position in arg1 so the receiver can act by
                    // index; the swipe row is closed after the message is queued.
                    message.what = 3;
                    message.obj = mLstHistoryBean.get(mAccountViewHolder.position);
                    message.arg1 = mAccountViewHolder.position;
                    mHandler.sendMessage(message);
                    ((SwipeDeleteView) finalView).close();
                }
            });
            view.setTag(mAccountViewHolder);
        } else {
            mAccountViewHolder = (AccountViewHolder) view.getTag();
        }

        mAccountViewHolder.position = position;
        setContentView(position, mAccountViewHolder);
        return view;
    }

    /**
     * Fills the name and number views for one position. It checks the size itself, so a stale
     * position leaves the row untouched instead of throwing.
     */
    private void setContentView(final int position, AccountViewHolder viewHolder) {
        if (mLstHistoryBean != null && mLstHistoryBean.size() > position) {
            // A null entry leaves every view as last bound, which on a recycled row is the
            // previous item's text.
            if (mLstHistoryBean.get(position) != null) {
                PaymentHistoryBean historyBean = mLstHistoryBean.get(position);
                // An empty name and the literal string "null" both count as missing. The separator
                // is set INVISIBLE, not GONE, so it keeps its space in the layout.
                if (!TextUtils.isEmpty(historyBean.getChargeUserName()) && !"null".equals(historyBean.getChargeUserName())) {
                    viewHolder.accountName.setText(historyBean.getChargeUserName());
                    viewHolder.lineView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.accountName.setText("");
                    viewHolder.lineView.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(historyBean.getChargeAccount())) {
                    String content = historyBean.getChargeAccount();
                    // Account numbers longer than 12 characters keep the first 5 and the last 4
                    // around an ellipsis; for example 1234567890123456 becomes 12345...3456.
                    // Values of 12 or fewer characters are shown whole.
                    if (content.length() > 12) {
                        content = content.substring(0, 5) + "..." + content.substring(content.length() - 4);
                        viewHolder.accountNumber.setText(content);
                    } else {
                        viewHolder.accountNumber.setText(historyBean.getChargeAccount());
                    }
                } else {
                    viewHolder.accountNumber.setText("");
                }
            }
        }
    }

    /**
     * Caches the row's views plus the position last bound, which the click listeners read.
     */
    private class AccountViewHolder {
        private TextView accountName;
        private TextView accountNumber;
        private TextView accountFamily;
        private TextView lineView;
        private LinearLayout contentLayout;
        private Button deleteButton;
        private int position;
    }
}
