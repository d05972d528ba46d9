/*
 * Lists the discounts that apply to the selected pay mode, one row for each coupon, sales activity
 * or random-sale offer, under a title bar whose back action pops the back stack. onCreate reads
 * the cashier bean, the checked model and mInstallments from the arguments, then picks which
 * promotion to show. onCreateView inflates the layout and fills the container at once through
 * showSalse, which calls addChild for each row. The container is never cleared before rows are
 * added, so a repeated showSalse on the same view appends a second copy of each row.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.newFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.utils.StatisticsDispatcher;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.Promotion;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.VirtualTicketBean;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.StringUtil;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

import java.util.ArrayList;

/**
 * 收银台中优惠活动Fragment
 */
public class NewPaySalseFragment extends NewPayBaseFragment {

    private LinearLayout salseContainer;
    private String salseMoneyFormat;
    private String orderMoneyFormat;
    private SheetPayTitleBar salseTitleBar;
    private int checkedModel;
    private String mInstallments;
    private LayoutInflater inflater;
    private PayChannelInfoBean mCurrentPayChannel;
    private CashierResponseInfoBean cashierPrepaResponseInfoBean;
    private View rootView;
    private Promotion currentPromotion;//活动优惠对象

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepare();
    }

    private void prepare() {
        // The activity's inflater is kept in a field for addChild; the onCreateView parameter with
        // the same name shadows it only inside that method.
        inflater = baseSheetActivity.getLayoutInflater();
        // The bean is read under the key cashierPrepaResponseInfoBean, not cashierBean as in the
        // other cashier fragments. The arguments must be present and hold it, and checkedModel
        // must be a valid position, or prepare throws.
        cashierPrepaResponseInfoBean = (CashierResponseInfoBean) getArguments().getParcelable("cashierPrepaResponseInfoBean");
        checkedModel = getArguments().getInt("checkedModel");
        mInstallments = getArguments().getString("mInstallments");

        mCurrentPayChannel = cashierPrepaResponseInfoBean.getPayModeStamp().get(checkedModel);
        if(mCurrentPayChannel.getPromotion()!=null){
            currentPromotion = mCurrentPayChannel.getPromotion();
        }
        // For the EPP_CREDITPAYMENT pay type, a non-null rxf promotion replaces the channel
        // promotion, while any other type or a null rxf promotion keeps the channel one; a credit
        // channel with both set therefore shows the rxf promotion.
        if("EPP_CREDITPAYMENT".equals(mCurrentPayChannel.getPayTypeCode())&&mCurrentPayChannel.getRxfPromotion()!=null){
            currentPromotion = mCurrentPayChannel.getRxfPromotion();
        }
        orderMoneyFormat = ResUtil.getString(R.string.paysdk_money_rmb);
        salseMoneyFormat = ResUtil.getString(R.string.sheet_pay_salse_detail_money);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sheet_pay_salse_fragment, null);
        interceptViewClickListener(rootView);
        initView();
        return rootView;
    }

    private void initView() {
        salseTitleBar = (SheetPayTitleBar) getView(rootView, R.id.sheet_pay_salse_titlebar);
        salseContainer = (LinearLayout) getView(rootView, R.id.sheet_pay_salse_container);

        salseTitleBar.initTitleBar(R.string.sheet_pay_salse_tip2,R.drawable.paysdk2_back, 1001);
        salseTitleBar.setTitleBarInterface(new SheetPayTitleBar.TitleBarInterface()
        {
            @Override
            public void onTitleBarClickListener(int which)
            {
                switch (which)
                {
                    case 0:
                        getFragmentManager().popBackStack();
                        break;
                    default:
                        break;
                }
            }
        });
        showSalse();

    }

    /**
     * 显示选中的支付方式所参与的优惠活动
     */
    private void showSalse() {
        // With no promotion, only the order-level random sale can still add a row.
        if (currentPromotion!=null)
        {
            //根据不同的分期信息获取对应优惠
            if(currentPromotion.getEppSalesInfoV2()!=null||currentPromotion.getEppCouponsInfo()!= null){
                if(currentPromotion.getEppCouponsInfo()!=null) {
                    // Coupon rows come first, each showing its coupon name and show amount.
                    for(VirtualTicketBean couponsInfo:currentPromotion.getEppCouponsInfo().getCouponsInfo()){
                       addChild(couponsInfo.getCouponName(),couponsInfo.getShowAmount());
                    }
                }
                // FunctionUtils picks the sales activities that match mInstallments, and each one
                // adds a row with its order sale amount; this runs whenever either sales info or
                // coupon info exists.
                ArrayList<SalesModeBean> salesModeBeanList = FunctionUtils.getAllSalesBean(currentPromotion.getEppSalesInfoV2(), mInstallments);
                int size = salesModeBeanList.size();
                for(int i = 0; i < size; ++i){
                    SalesModeBean salesModeBean = salesModeBeanList.get(i);
                    addChild(salesModeBean.getActivityName(),salesModeBean.getOrderSaleAmount());
                }
            }
            // Random sales pass an empty amount, so addChild shows the random-amount text instead
            // of a figure.
            if (currentPromotion.getChannelRandomSales() != null && currentPromotion.getChannelRandomSales().isIsChannelRandomSales()) {
                addChild(currentPromotion.getChannelRandomSales().getActivityName(), "");
            }
        }
        // The order random sale belongs to the cashier bean, not the pay mode, so its row appears
        // whatever promotion was chosen.
        if (cashierPrepaResponseInfoBean.getOrderRandomSales()!=null&&cashierPrepaResponseInfoBean.getOrderRandomSales().isIsOrderRandomSales())
        {
            addChild(cashierPrepaResponseInfoBean.getOrderRandomSales().getActivityName(),"");
        }
    }

    /**
     * 添加一条优惠活动项，金额为空时显示金额随机
     */
    private void addChild(String title,String amount) {
        View item = inflater.inflate(R.layout.sheet_salse_item, null);
        TextView itemTitle = (TextView) getView(item, R.id.sheet_pay_salse_item_title);
        TextView itemValue = (TextView) getView(item, R.id.sheet_pay_salse_item_val);
        itemTitle.setText(title);
        // TextUtils.isEmpty treats both null and an empty string as no amount; any other amount
        // goes through fenToYuan and is then placed into the sales money format.
        if(TextUtils.isEmpty(amount)){
            itemValue.setText("金额随机");
        } else{
            itemValue.setText(String.format(salseMoneyFormat, StringUtil.fenToYuan(amount)));
        }
        // Rows are appended in call order, which fixes the display order: coupons, sales
        // activities, channel random sale, then order random sale.
        salseContainer.addView(item);
    }

    /**
     * 添加订单活动
     *
     * @param orderSalesStr 订单活动描述
     */
    private void addOrder(String orderSalesStr) {
        String desc = orderSalesStr;
        View item = inflater.inflate(R.layout.sheet_salse_item, null);
        TextView itemTitle = (TextView) getView(item, R.id.sheet_pay_salse_item_title);
        TextView itemValue = (TextView) getView(item, R.id.sheet_pay_salse_item_val);
        itemTitle.setText(ResUtil.getString(R.string.sheet_salse_item_name));
        itemValue.setText(desc);
        salseContainer.addView(item);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        StatisticsDispatcher.onResume(getActivity(), ResUtil.getString(R.string.sdk_static_pay_salse));
    }

    @Override
    public void onPause()
    {
        // Here statistics are reported before super.onPause, the reverse of onResume, where super
        // runs first.
        StatisticsDispatcher.onPause(getActivity(),ResUtil.getString(R.string.sdk_static_pay_salse));
        super.onPause();
    }
}
