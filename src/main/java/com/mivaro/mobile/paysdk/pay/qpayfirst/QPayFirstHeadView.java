/*
 * Builds a header view for a bank ListView that lists recommended banks. Each row shows an icon, a
 * name and, when both limits are set, a text with the single and daily limit. The constructor
 * inflates the header once. Each call to headViewShow then detaches that header, rebuilds its rows
 * from the given list and attaches it again. Icons are fetched through ImageWorker, with a default
 * bank drawable as the placeholder.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.imagework.ImageNetListener;
import com.mivaro.mobile.paysdk.pay.common.imagework.ImageWorker;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.StringUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.BankInfo;

import java.util.ArrayList;

public class QPayFirstHeadView {
    private View headView;
    private LinearLayout recommondBankLayout;
    private LayoutInflater inflater;
    private BaseActivity context;
    private ListView mBankListView;
    private ImageWorker imageWorker;
    /**
     * Format string filled with the single limit first and the daily limit second.
     */
    private String formatLimitStamp;

    public QPayFirstHeadView(BaseActivity context, ListView mBankListView) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mBankListView = mBankListView;
        imageWorker = new ImageWorker();
        formatLimitStamp = ResUtil.getString(R.string.paysdk2_str_limit_stamp);
        // The header is inflated once here and reused. headViewShow removes and re-adds this same
        // instance.
        initHeadView();

    }

    public void initHeadView() {
        headView = inflater.inflate(R.layout.paysdk_fragment_bankrecommond_layout, null);
        recommondBankLayout = (LinearLayout) headView.findViewById(R.id.sdk_recommond_layout);

    }

    /**
     * A null or empty list leaves any existing header and its rows untouched.
     */
    public void headViewShow(ArrayList<BankInfo> recommondBankList) {
        if (recommondBankList != null && recommondBankList.size() > 0) {
            // Removal targets this header instance only. The next check re-adds the header only
            // when the list is left with no headers at all.
            if (mBankListView.getHeaderViewsCount() > 0) {
                mBankListView.removeHeaderView(headView);
                recommondBankLayout.removeAllViews();
            }
            if (mBankListView.getHeaderViewsCount() == 0) {
                addRecmoondBank(recommondBankList);
                mBankListView.addHeaderView(headView);
            }
        }
    }

    private void addRecmoondBank(ArrayList<BankInfo> bankList) {
        // A new ImageWorker is created for each rebuild, replacing the one made in the
        // constructor.
        imageWorker = new ImageWorker();
        if (bankList != null && bankList.size() > 0) {
            for (int i = 0; i < bankList.size(); i++) {
                addChildBank(i, bankList.get(i), bankList.size());
            }
        }
    }

    private void addChildBank(int i, BankInfo bankInfo, int bankSize) {
        View childBank = inflater.inflate(R.layout.paysdk_bank_list_item, null);
        ImageView icon = (ImageView) childBank.findViewById(R.id.bank_icon);
        TextView bankName = (TextView) childBank.findViewById(R.id.bank_name);
        TextView sdk2_restrict = (TextView) childBank.findViewById(R.id.sdk2_banklist_restrict);
        View divederLine = childBank.findViewById(R.id.divider_line);
        // The last row hides its divider. For example, with 3 banks the row at index 2 has no line
        // below it.
        if (i == bankSize - 1) {
            divederLine.setVisibility(View.GONE);
        }
        // If starting the icon load throws, the error is only logged. The row is still added with
        // its name and without a fetched icon.
        try {
            ImageListener listener = ImageNetListener.getImageListener(icon, R.drawable.paysdk_bank_default);
            imageWorker.get(bankInfo.getBankIconUrl(), listener);
        } catch (Exception e) {
            LogUtils.e("bankIconUrl is wrong");
        }
        bankName.setTextColor(ResUtil.getColor(R.color.paysdk_color_little_gray));
        bankName.setText(bankInfo.getBankRescName());
        // INVISIBLE rather than GONE keeps the limit's space, so rows keep the same layout whether
        // or not a limit is shown.
        sdk2_restrict.setVisibility(View.INVISIBLE);
        // Both limits must be non-empty and not "0". For example, single "50000" with day "0"
        // leaves the text hidden.
        if (!TextUtils.isEmpty(bankInfo.getDayLimit()) && !TextUtils.isEmpty(bankInfo.getSingleLimit()) &&
                !"0".equals(bankInfo.getDayLimit()) && !"0".equals(bankInfo.getSingleLimit())) {
            sdk2_restrict.setVisibility(View.VISIBLE);
            sdk2_restrict.setText(String.format(formatLimitStamp, StringUtil.fenToYuanForChannel(bankInfo.getSingleLimit()),
                    StringUtil.fenToYuanForChannel(bankInfo.getDayLimit())));
        }
        // Rows are appended in the order of the list passed in.
        recommondBankLayout.addView(childBank);
    }
}
