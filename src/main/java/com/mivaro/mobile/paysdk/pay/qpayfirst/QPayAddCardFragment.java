package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.utils.StatisticsDispatcher;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.OrderInfoBean;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.StringUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.view.EditTextUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.paysdk.pay.qpayfirst.net.QPayNetHelper;

/**
 * Quick pay's first page: the order's amount, the card number to pay with, and the banks that
 * can be used. The card number is checked (its bank and kind), then the card's form follows
 * (QPaySignCardFragment).
 */
public class QPayAddCardFragment extends BaseFragment implements View.OnClickListener {

    private CashierResponseInfoBean cashierBean;
    private OrderInfoBean orderInfo;
    private EditText cardNumEdit;
    private Button nextButton;
    private QPayNetHelper netHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cashierBean = getArguments().getParcelable("cashierBean");
        orderInfo = cashierBean.getOrderInfo();
        netHelper = new QPayNetHelper();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk_fragment_qpaysecond_addcard_layout, container, false);
        interceptViewClickListener(view);
        setQpayAddCardFragmentTitle();
        TextView money = (TextView) view.findViewById(R.id.paysdk_addcard_money);
        money.setText(Html.fromHtml(ResUtil.getString(R.string.paysdk_pay) + "<font color=\"#ff5a00\">"
                + StringUtil.fenToYuan(orderInfo.getTotalFee()) + "</font>" + ResUtil.getString(R.string.paysdk_yuan)));
        cardNumEdit = (EditText) view.findViewById(R.id.paysdk_addcard_cardnum);
        ImageView delete = (ImageView) view.findViewById(R.id.paysdk_addcard_cardnum_delete);
        EditTextUtils.editTextAndDelBtn(cardNumEdit, delete);
        EditTextUtils.setEditTextAddSpace(cardNumEdit, 4);
        nextButton = (Button) view.findViewById(R.id.next);
        nextButton.setEnabled(false);
        cardNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int digits = s.toString().replace(" ", "").length();
                nextButton.setEnabled(digits >= 14 && digits <= 23);
            }
        });
        nextButton.setOnClickListener(this);
        view.findViewById(R.id.paysdk_addcard_banklist).setOnClickListener(this);
        return view;
    }

    public void setQpayAddCardFragmentTitle() {
        setHeadTitle(ResUtil.getString(R.string.paysdk_head_title_add_card));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.paysdk_addcard_banklist) {
            BankListFragment bankList = new BankListFragment();
            bankList.setArguments(getArguments());
            ((BaseActivity) getActivity()).addFragment(bankList, BankListFragment.class.getSimpleName(), true);
            return;
        }
        final String cardNum = cardNumEdit.getText().toString().replace(" ", "");
        ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_loading));
        Bundle params = new Bundle();
        params.putString("cardNo", cardNum);
        params.putString("payOrderId", orderInfo.getPayOrderId());
        params.putString("orderType", orderInfo.getOrderType());
        params.putStringArray("merchantOrderIds", orderInfo.getMerchantOrderIds());
        netHelper.sendCardBinCheckRequest(params, new NetDataListener<CashierBean>() {
            @Override
            public void onUpdate(CashierBean bean) {
                ProgressView.getInstance().dismissProgress();
                if (ActivityUtil.isFragmentDestory(getActivity(), QPayAddCardFragment.this) || bean.getError() != null) {
                    return;
                }
                CardBinCheck cardBinCheck = (CardBinCheck) bean.getResponseData();
                if (!"0000".equals(bean.getResponseCode()) || cardBinCheck == null) {
                    ToastUtil.showMessage(bean.getResponseMsg());
                    return;
                }
                Bundle args = new Bundle(getArguments());
                args.putParcelable("cardBinCheck", cardBinCheck);
                args.putString("cardNum", cardNum);
                args.putString("bankNameAbbr", cardBinCheck.getBankNameAbbr());
                QPaySignCardFragment signCard = new QPaySignCardFragment();
                signCard.setArguments(args);
                ((BaseActivity) getActivity()).addFragment(signCard, QPaySignCardFragment.class.getSimpleName(), true);
            }
        });
    }

    @Override
    public void onDestroy() {
        netHelper.cancelPendingRequests();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        StatisticsDispatcher.onResume(getActivity(), ResUtil.getString(R.string.sdk_static_pay_addcard));
        super.onResume();
    }

    @Override
    public void onPause() {
        StatisticsDispatcher.onPause(getActivity(), ResUtil.getString(R.string.sdk_static_pay_addcard));
        super.onPause();
    }
}
