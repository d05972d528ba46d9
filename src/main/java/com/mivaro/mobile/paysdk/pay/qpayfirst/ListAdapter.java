/*
 * Turns the fragment's parallel bank arrays into list rows. Each position is either a letter
 * header, as fragment.isLetter decides, or a bank row with a name, an icon loaded through a Volley
 * ImageLoader, a limit tip and a divider. mLetters and formatLimitStamp are read from the fragment
 * each time a row is drawn.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.imagework.ImageNetListener;
import com.mivaro.mobile.paysdk.pay.common.imagework.ImageWorker;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.StringUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;

class ListAdapter extends BaseAdapter {

	private String[] bankArray, bankIconUrl, dayLimit, singleLimit;
	AbsListView.LayoutParams banksParams;
	/**
	 * Each adapter creates its own ImageWorker, so every dataChange makes a new one.
	 */
	ImageLoader imageWorker;
	/**
	 * Both stay 0 when their array is null or empty.
	 */
	private int dayLen, singLen;
	private int maxLen;
	final BankListFragment fragment;

    public ListAdapter(BankListFragment bankListFragment, String[] bankArray, String[] bankIconUrl, String[] dayLimit, String[] singleLimit) {
        super();
        fragment = bankListFragment;
        this.bankArray = bankArray;
        this.bankIconUrl = bankIconUrl;
        this.dayLimit = dayLimit;
        this.singleLimit = singleLimit;
        imageWorker = new ImageWorker();
        banksParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        if (dayLimit != null && dayLimit.length > 0) {
            dayLen = dayLimit.length;
        }
        if (singleLimit != null && singleLimit.length > 0) {
            singLen = singleLimit.length;
        }
        // The shorter limit array bounds the tip. For example, day length 10 and single length 8
        // give 8, so positions 8 and above get no tip.
        maxLen = dayLen <= singLen ? dayLen : singLen;
    }

    @Override
    public int getCount() {
        // The count follows bankArray only; for bank rows, dayLimit and singleLimit are read at
        // the same position, and rows past the shorter of them get no tip.
        return bankArray.length;
    }

    @Override
    public Object getItem(int i) {
        return bankArray[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            // A new row is built only when no recycled view is supplied; otherwise its Holder
            // comes back from the tag.
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.paysdk_new_bank_list_item, null);
            holder = new Holder(this);
            holder.bankicon = (ImageView) convertView.findViewById(R.id.bankicon);
            holder.category = (TextView) convertView.findViewById(R.id.category);
            holder.bankname = (TextView) convertView.findViewById(R.id.bankname);
            holder.banktip = (TextView) convertView.findViewById(R.id.banktip);
            holder.line = (ImageView) convertView.findViewById(R.id.line);
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.bank_layout);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Header rows hide the bank layout, tip and divider; only a header at position 0 that
        // equals mLetters[0] is blue.
        if (fragment.isLetter(bankArray[position])) {
            holder.category.setText(bankArray[position]);
            holder.category.setVisibility(View.VISIBLE);
            holder.linearLayout.setVisibility(View.GONE);
            holder.banktip.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
            if ((position == 0) && bankArray[position].equals(fragment.mLetters[0])) {
                holder.category.setTextColor(ResUtil.getColor(R.color.paysdk_color_blue));
            } else {
                holder.category.setTextColor(ResUtil.getColor(R.color.paysdk_colorBlack));
            }
        } else {
            holder.category.setVisibility(View.GONE);
            holder.linearLayout.setVisibility(View.VISIBLE);
            // An empty name leaves whatever text the recycled view already holds.
            if (!TextUtils.isEmpty(bankArray[position])) {
                holder.bankname.setText(bankArray[position]);
            }
            // Any exception here, such as a position beyond bankIconUrl or a null array, is logged
            // and the icon request is skipped.
            try {
                ImageListener listener = ImageNetListener.getImageListener(holder.bankicon, R.drawable.paysdk_bank_default);
                imageWorker.get(bankIconUrl[position], listener);
                LogUtils.d("bankIcon", bankIconUrl[position]);
            } catch (Exception e) {
                LogUtils.e("bankIconUrl is wrong");
            }
            // The position is compared with maxLen first, so the array reads after it stay in
            // bounds; a null limit array gives maxLen 0, so it is never read.
            if (position >= maxLen || FunctionUtils.isEmpty(dayLimit[position]) || FunctionUtils.isEmpty(singleLimit[position])) {
                holder.banktip.setVisibility(View.INVISIBLE);
            } else {
                // A limit of "0" in either array hides the tip. For example, single "50000" and
                // day "200000" fill formatLimitStamp with fenToYuanForChannel("50000") and then
                // fenToYuanForChannel("200000").
                if ("0".equals(dayLimit[position]) || "0".equals(singleLimit[position])) {
                    holder.banktip.setVisibility(View.INVISIBLE);
                } else {
                    String day = dayLimit[position];
                    String sing = singleLimit[position];
                    holder.banktip.setVisibility(View.VISIBLE);
                    holder.banktip.setText(String.format(fragment.formatLimitStamp, StringUtil.fenToYuanForChannel(sing),
                            StringUtil.fenToYuanForChannel(day)));
                }
            }
            // The divider is hidden when the next row is a header, so the last bank of each
            // section has no line, while the final row of the list keeps one.
            if ((position + 1) < bankArray.length && fragment.isLetter(bankArray[position + 1])) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }
}
