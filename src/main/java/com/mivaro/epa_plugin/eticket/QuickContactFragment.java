package com.mivaro.epa_plugin.eticket;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.utils.base_classes.h5.CommonH5Activity;

/**
 * The details of one electronic ticket of the list (argument "ticketBean"): its name, amount,
 * validity and where it can be used. An unused ticket ("couponStatus" "2") with an activity page
 * can be used from here.
 */
public class QuickContactFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.epafusion_customdialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.epaplugin_dialog_ticket_detail, container, false);
        final ETicketBean ticket = (ETicketBean) getArguments().getSerializable("ticketBean");
        String couponStatus = getArguments().getString("couponStatus");
        ((TextView) root.findViewById(R.id.ticket_detail_name)).setText(ticket.getCouponName());
        ((TextView) root.findViewById(R.id.ticket_detail_amount)).setText(ticket.getCouponAmount() + "元");
        ((TextView) root.findViewById(R.id.ticket_detail_date)).setText(
                "有效期：" + ticket.getUseBeginDate() + " - " + ticket.getUseEndDate());
        ((TextView) root.findViewById(R.id.ticket_detail_range)).setText(ticket.getRangeOfUse());
        View use = root.findViewById(R.id.ticket_detail_use);
        if ("2".equals(couponStatus) && !TextUtils.isEmpty(ticket.getActivityUrl())) {
            use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), CommonH5Activity.class);
                    intent.putExtra("url", ticket.getActivityUrl());
                    startActivity(intent);
                    dismissAllowingStateLoss();
                }
            });
        } else {
            use.setVisibility(View.GONE);
        }
        root.findViewById(R.id.ticket_detail_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return root;
    }
}
