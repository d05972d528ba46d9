package com.mivaro.mobile.paysdk.pay.virtual_ticket.use_coupon.ui;

import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.virtual_ticket.use_coupon.ui.custom_view.ImageViewCheckBox;

/**
 * The views of one coupon row, kept as the row's tag.
 */
class TicketViewHolder {

    final ImageViewCheckBox checkBox;
    final TextView balanceText;
    final TextView labelText;
    final TextView couponNameText;
    final TextView validityText;

    TicketViewHolder(View row) {
        checkBox = (ImageViewCheckBox) row.findViewById(R.id.paysdk2_virtual_ticket_checkbox);
        balanceText = (TextView) row.findViewById(R.id.paysdk2_virtual_ticket_balance);
        labelText = (TextView) row.findViewById(R.id.paysdk2_virtual_ticket_label);
        couponNameText = (TextView) row.findViewById(R.id.paysdk2_virtual_ticket_name);
        validityText = (TextView) row.findViewById(R.id.paysdk2_virtual_ticket_validity);
    }
}
