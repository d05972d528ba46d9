/*
 * Lists coupons with a checked state per position, kept in a SparseArray as 1 for unchecked and 2
 * for checked, alongside a list of the checked beans. The caller toggles a row with
 * setCheckStateMap and reports through notifyPaymentIsZeroNow whether the amount due has reached
 * zero, which redraws every row. While it is zero, unchecked coupons are drawn in the unusable
 * colours and checked ones stay normal. The row checkbox only mirrors the stored state and takes
 * no taps itself.
 */
package com.mivaro.mobile.paysdk.pay.virtual_ticket.use_coupon.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.VirtualTicketBean;
import com.mivaro.mobile.paysdk.pay.common.utils.AmountUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc：可用优惠券支付界面的Adapter
 *
 */
@SuppressLint("UseSparseArrays")
public class VirtualTicketListAdapter extends ArrayAdapter<VirtualTicketBean> {

    private LayoutInflater layoutInflater;
    /**
     * 勾选的券
     */
    private List<VirtualTicketBean> selectedBeans = new ArrayList<>();
    /**
     * 勾选状态:key-position, value: 1 未勾选, 2 已勾选
     */
    private SparseArray<Integer> checkBoxStates = new SparseArray<>();
    /**
     * When true, setUsableCoupons greys every row still in state 1.
     */
    private boolean isPaymentNowZero = false;

    public VirtualTicketListAdapter(Context context, List<VirtualTicketBean> objects) {
        super(context, 0, objects);
        layoutInflater = LayoutInflater.from(context);
        initCheckBoxStates();
    }

    /**
     * 初始化CheckBox状态
     */
    public void initCheckBoxStates() {
        // Fills an entry only for positions that exist now and clears the selection; getView reads
        // an entry for every position, so this must run again after the item list changes.
        for (int i = 0; i < getCount(); i++) {
            checkBoxStates.put(i, 1);
        }
        selectedBeans.clear();
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        VirtualTicketBean bean = getItem(position);
        TicketViewHolder ticketHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.paysdk2_adapter_virtual_ticket_selected_layout, null);
            ticketHolder = new TicketViewHolder(convertView);
            convertView.setTag(ticketHolder);
        } else {
            ticketHolder = (TicketViewHolder) convertView.getTag();
        }
        setBalance(bean, ticketHolder);
        setCouponName(bean, ticketHolder);
        setValidityEnding(bean, ticketHolder);
        setUsableCoupons(position, bean, ticketHolder);
        // The box is made neither focusable nor clickable so a tap lands on the list row, where
        // the caller decides the new state.
        ticketHolder.checkBox.setState(checkBoxStates.get(position));
        ticketHolder.checkBox.setFocusable(false);
        ticketHolder.checkBox.setClickable(false);
        return convertView;
    }

    private void setUsableCoupons(int position, VirtualTicketBean bean, TicketViewHolder ticketHolder) {
        if (isPaymentNowZero) {  //应付金额已经为0，禁用其他未选中的优惠券
            // With the amount at zero, a row in state 1 is drawn unusable and a row in state 2
            // stays usable, so the user can still uncheck it.
            if (checkBoxStates.get(position) == 1) {
                setItemUsable(ticketHolder, false);
            } else {
                setItemUsable(ticketHolder, true);
            }
        } else {       //应付金额大于0，启用全部优惠券
            setItemUsable(ticketHolder, true);
        }
    }

    private void setValidityEnding(VirtualTicketBean bean, TicketViewHolder ticketHolder) {
        String validityTime = "";
        try {
            // Keeps the text before the first space, so "D T" shows "D"; if splitting throws, the
            // raw value is used.
            validityTime = bean.getValidityEnding().split(" ")[0];
        } catch (Exception e) {
            validityTime=bean.getValidityEnding();
        }
        // The prefix is the Chinese label for the expiry date.
        ticketHolder.validityText.setText("有效期至" + validityTime);
    }

    private void setCouponName(VirtualTicketBean bean, TicketViewHolder ticketHolder) {
        ticketHolder.couponNameText.setText(bean.getCouponName());
    }

    private void setBalance(VirtualTicketBean bean, TicketViewHolder ticketHolder) {
        String balanceProcessed = AmountUtils.formatAmount(bean.getBalance());
        ticketHolder.balanceText.setText(balanceProcessed);
    }

    /**
     * 是否可用
     *
     * @param ticketHolder
     */
    private void setItemUsable(TicketViewHolder ticketHolder, boolean isUsable) {
        if (isUsable) {    //可用
            ticketHolder.balanceText.setTextColor(getContext().getResources().
                    getColor(R.color.paysdk_color_virtual_ticket_value_txt));
            ticketHolder.labelText.setTextColor(getContext().getResources().
                    getColor(R.color.paysdk_color_little_gray));
            ticketHolder.couponNameText.setTextColor(getContext().getResources().
                    getColor(R.color.paysdk_color_little_gray));
            ticketHolder.validityText.setTextColor(getContext().getResources().
                    getColor(R.color.paysdk2_color_black));
        } else {  //不可用
            ticketHolder.balanceText.setTextColor(getContext().getResources().
                    getColor(R.color.paysdk_color_virtual_ticket_unusable));
            ticketHolder.labelText.setTextColor(getContext().getResources().
                    getColor(R.color.paysdk_color_virtual_ticket_unusable));
            ticketHolder.couponNameText.setTextColor(getContext().getResources().
                    getColor(R.color.paysdk_color_virtual_ticket_unusable));
            ticketHolder.validityText.setTextColor(getContext().getResources().
                    getColor(R.color.paysdk_color_virtual_ticket_unusable));
        }
    }

    /**
     * Only updates state and the selection list without redrawing; the caller must refresh the
     * list. Checking the same position twice adds the bean twice, and unchecking removes one
     * matching occurrence.
     */
    public void setCheckStateMap(int position, boolean isChecked) {
        if (isChecked) {
            checkBoxStates.put(position, 2);
            selectedBeans.add(getItem(position));
        } else {
            checkBoxStates.put(position, 1);
            selectedBeans.remove(getItem(position));
        }
    }

    /**
     * Stores the flag and redraws all rows so setUsableCoupons applies it at once.
     */
    public void notifyPaymentIsZeroNow(boolean isZero) {
        isPaymentNowZero = isZero;
        notifyDataSetChanged();
    }

    /**
     * The cast holds because the field is created as an ArrayList and never reassigned; the live
     * list is returned, so changes by the caller affect the adapter's selection.
     */
    public ArrayList<VirtualTicketBean> getSelectedBeans() {
        return (ArrayList<VirtualTicketBean>) selectedBeans;
    }

}
