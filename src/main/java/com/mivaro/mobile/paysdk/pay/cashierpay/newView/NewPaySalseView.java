/*
 * Builds a list of promotion rows inside the given LinearLayout. Each addChild call inflates one
 * name/value row, fills it according to the promotion status and appends it. removeExitView clears
 * earlier rows so a caller can rebuild the list. The amount format string is loaded once in the
 * constructor and reused for every row.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.newView;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.StringUtil;

public class NewPaySalseView {

    private LinearLayout salseContainer;

    private LayoutInflater inflater;

    private String saleFormat;

    public NewPaySalseView(LinearLayout linear) {
        this.salseContainer = linear;
        inflater = LayoutInflater.from(salseContainer.getContext());
        saleFormat = ResUtil.getString(R.string.sheet_pay_salse_detail_money);
    }

    public void removeExitView() {
        if (salseContainer.getChildCount() > 0) {
            salseContainer.removeAllViews();
        }
    }

    public void addChild(int status, String promValue, String promNameornoShow) {
        // Inflated with a null parent, so the row's root XML layout params are dropped and addView
        // gives it the container's default params.
        View salseRow = inflater.inflate(R.layout.sheet_main_salse, null);
        TextView promName = (TextView) salseRow
                .findViewById(R.id.heet_pay_main_salse_name);
        TextView promValueTv = (TextView) salseRow
                .findViewById(R.id.heet_pay_main_salse_val);
        // Any status other than 1, 2 or 3 leaves both TextViews with the layout's text, but the
        // row is still added.
        switch (status) {
            case 1: // 电子券
                promName.setText("电子券");
                promValueTv.setText(String.format(saleFormat,
                        StringUtil.fenToYuan(promValue)));
                break;
            case 2: // 立减
                promName.setText("立减");
                // The caller's text wins when it is non-empty; only an empty one falls back to
                // promValue run through fenToYuan and saleFormat.
                if (FunctionUtils.isEmpty(promNameornoShow)) {
                    promValueTv.setText(String.format(saleFormat,
                            StringUtil.fenToYuan(promValue)));
                } else {
                    promValueTv.setText(promNameornoShow);
                }
                break;
            // Status 3 ignores both promValue and promNameornoShow.
            case 3: // 立减随机
                promName.setText("立减");
                promValueTv.setText("金额随机");
                break;
        }
        salseContainer.addView(salseRow);
    }

}
