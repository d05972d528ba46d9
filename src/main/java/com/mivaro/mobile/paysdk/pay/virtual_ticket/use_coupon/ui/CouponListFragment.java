/*
 * Shows the order's wallet coupons and tracks which ones are chosen. The adapter holds the
 * selection state, and remaining() recomputes the amount still due from it on every change. Each
 * row tap toggles one coupon, then updates the amount label and the adapter's zero-due flag
 * together. The Use button passes the cashier bean and the chosen coupons on to
 * NewPayEnteryActivity.
 */
package com.mivaro.mobile.paysdk.pay.virtual_ticket.use_coupon.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.VirtualTicketBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.StringUtil;

import java.math.BigDecimal;

/**
 * The wallet coupons the order can use: tapping one selects it and takes its balance off the
 * amount to pay. Once nothing is left to pay, the other coupons can't be chosen. "Use" goes on to
 * the cashier with the chosen coupons.
 */
public class CouponListFragment extends Fragment {

    private CashierResponseInfoBean cashierBean;
    private VirtualTicketListAdapter adapter;
    private TextView payAmountText;

    public CouponListFragment() {
    }

    public CouponListFragment(CashierResponseInfoBean cashierBean) {
        // The bean is stored under "cashierBean", the same key that onCreate reads it back from.
        Bundle args = new Bundle();
        args.putParcelable("cashierBean", cashierBean);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so cashierBean is ready when the adapter and
        // remaining() need it.
        cashierBean = getArguments().getParcelable("cashierBean");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk2_fragment_coupon_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.paysdk2_coupon_list);
        payAmountText = (TextView) view.findViewById(R.id.paysdk2_coupon_pay_amount);
        Button useButton = (Button) view.findViewById(R.id.paysdk2_coupon_use_btn);
        adapter = new VirtualTicketListAdapter(getActivity(), cashierBean.getCouponInfo());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                VirtualTicketBean bean = adapter.getItem(position);
                boolean selected = adapter.getSelectedBeans().contains(bean);
                // Deselecting is always allowed, but a new selection is refused once nothing is
                // due. Example: total 1000 fen with one 1200-fen coupon chosen gives remaining 0,
                // so a tap on another unchosen row returns here.
                if (!selected && remaining().signum() <= 0) {
                    return;
                }
                // The selection changes first, so that showRemaining computes from the new set.
                adapter.setCheckStateMap(position, !selected);
                showRemaining();
            }
        });
        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewPayEnteryActivity.class);
                intent.putExtra("cashierBean", cashierBean);
                intent.putParcelableArrayListExtra("selectedCoupons", adapter.getSelectedBeans());
                startActivity(intent);
                // Finishing the host activity takes this screen off the back stack.
                getActivity().finish();
            }
        });
        // Shows the amount due before any tap.
        showRemaining();
        return view;
    }

    /**
     * What is left to pay (fen) after the chosen coupons.
     */
    private BigDecimal remaining() {
        // Example: total 1000 fen with coupons of 300 and 500 leaves 200. With coupons of 800 and
        // 500, the result is -300, which is clamped to zero below.
        BigDecimal left = new BigDecimal(cashierBean.getOrderInfo().getTotalFee());
        for (VirtualTicketBean bean : adapter.getSelectedBeans()) {
            left = left.subtract(new BigDecimal(bean.getBalance()));
        }
        return left.signum() < 0 ? BigDecimal.ZERO : left;
    }

    private void showRemaining() {
        BigDecimal left = remaining();
        // remaining() is in fen and is converted to yuan for display.
        payAmountText.setText(ResUtil.getString(R.string.paysdk_money_rmb, StringUtil.fenToYuan(left.toPlainString())));
        // The flag is true only when the chosen coupons cover the whole total.
        adapter.notifyPaymentIsZeroNow(left.signum() == 0);
    }
}
