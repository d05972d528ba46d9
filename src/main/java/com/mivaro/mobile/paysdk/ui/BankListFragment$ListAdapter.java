package com.mivaro.mobile.paysdk.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.core.imagework.ImageNetListener;
import com.mivaro.mobile.paysdk.core.imagework.ImageWorker;
import com.mivaro.mobile.paysdk.util.ResourceUtils;
import com.mivaro.mobile.paysdk.util.LogUtil2;

/**
 * Rows are of two kinds: letter headers, matched against uppercaseLetters, and bank rows with an
 * icon and a name.
 */
class BankListFragment$ListAdapter
        extends BaseAdapter {
    private String[] bankArray;
    /**
     * Indexed by the same position as bankArray, so it must be at least as long.
     */
    private String[] bankIconUrl;
    AbsListView.LayoutParams banksParams;
    ImageLoader imageWorker;
    final BankListFragment outerFragment;

    public BankListFragment$ListAdapter(BankListFragment fragment, String[] bankNames, String[] bankIconUrls) {
        outerFragment = fragment;
        bankArray = bankNames;
        bankIconUrl = bankIconUrls;
        this.imageWorker = new ImageWorker();
        banksParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getCount() {
        return bankArray.length;
    }

    @Override
    public Object getItem(int position) {
        return bankArray[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; every call builds a new row.
        TextView texeView = new TextView(outerFragment.activity);
        texeView.setGravity(Gravity.LEFT);
        texeView.setPadding(8, 10, 8, 10);
        texeView.setLayoutParams(banksParams);
        // 字母索引条目
        if (outerFragment.isUppercaseLetter(bankArray[position])) {
            texeView.setText(bankArray[position]);
            texeView.setBackgroundColor(ResourceUtils.getColor2(R.color.sdk_color_bg_letter));
            texeView.setTextColor(ResourceUtils.getColor2(R.color.sdk_color_little_black));
            // A header at the top gets blue text only when it is the first letter of
            // uppercaseLetters.
            if ((position == 0) && (bankArray[position].equals(outerFragment.uppercaseLetters[0]))) {
                texeView.setTextColor(ResourceUtils.getColor2(R.color.sdk_color_blue));
            }
            texeView.setTextSize(15);
            return texeView;
        }
        View itemView = LayoutInflater.from(outerFragment.getActivity()).inflate(R.layout.sdk_bank_list_item, null);
        ImageView bankIcon = (ImageView) itemView.findViewById(R.id.bank_icon);
        TextView bankName = ((TextView) itemView.findViewById(R.id.bank_name));
        View bankNameDivider = itemView.findViewById(R.id.divider_line);
        // 下一条是字母索引时隐藏分割线
        if ((position + 1 < bankArray.length) && (outerFragment.isUppercaseLetter(bankArray[(position + 1)]))) {
            bankNameDivider.setVisibility(View.GONE);
        }
        ImageLoader.ImageListener imageListener = ImageNetListener.getImageListener(bankIcon, R.drawable.sdk_bank_default);
        imageWorker.get(bankIconUrl[position], imageListener);
        LogUtil2.debug("bankIcon", bankIconUrl[position]);
        bankName.setText(bankArray[position]);
        bankName.setTextColor(ResourceUtils.getColor2(R.color.sdk_color_little_gray));
        return itemView;
    }
}
