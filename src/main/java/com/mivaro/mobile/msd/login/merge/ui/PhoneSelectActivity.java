/*
 * Lets the user pick which of two phone numbers to bind, the card phone or the ebuy phone, both
 * passed in as extras. The choice is returned as "bindPhone" with RESULT_OK. The two check images
 * act as a radio pair: the ebuy image starts selected, and each click selects its own image and
 * clears the other. MergeAccoutActivity opens this page under 1014 and sends the returned number
 * in a login request.
 */
package com.mivaro.mobile.msd.login.merge.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;

/**
 * 手机号选择页面
 * 
 */
public class PhoneSelectActivity extends BaseFragmentActivity {

    ImageView cardPhoneCheck;
    ImageView ebuyPhoneCheck;
    Button confirmButton;

    private TextView cardPhoneView;
    private TextView ebuyPhoneView;
    private String ebuyPhone;
    private String cardPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_select);
        setIsUseSatelliteMenu(false);
        setPageTitle(R.string.app_name);
        initViews();
        backToLastPage(this, true);
    }

    private void initViews() {
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        cardPhoneCheck = (ImageView) findViewById(R.id.check_card);
        ebuyPhoneCheck = (ImageView) findViewById(R.id.check_ebuy);
        cardPhoneView = (TextView) findViewById(R.id.tv_cardPhone);
        ebuyPhoneView = (TextView) findViewById(R.id.tv_ebuyPhone);

        confirmButton.setOnClickListener(clickListener);
        cardPhoneCheck.setOnClickListener(clickListener);
        ebuyPhoneCheck.setOnClickListener(clickListener);

        ebuyPhone = getIntent().getStringExtra("ebuyPhone");
        cardPhone = getIntent().getStringExtra("cardPhone");
        cardPhoneView.setText(cardPhone);
        ebuyPhoneView.setText(ebuyPhone);
        // Because of this preselection, confirming without any click returns the ebuyPhone value.
        ebuyPhoneCheck.setSelected(true);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.btn_confirm:
                confirmSelection();
                break;
            case R.id.check_card:
                // Clicking an already selected image does nothing, so one image stays selected
                // after every click.
                if (!cardPhoneCheck.isSelected()) {
                    cardPhoneCheck.setSelected(true);
                    ebuyPhoneCheck.setSelected(false);
                }
                break;
            case R.id.check_ebuy:
                if (!ebuyPhoneCheck.isSelected()) {
                    ebuyPhoneCheck.setSelected(true);
                    cardPhoneCheck.setSelected(false);
                }
                break;
            default:
                break;
            }
        }
    };

    /**
     * 确认选择
     */
    final void confirmSelection() {
        if (cardPhoneCheck.isSelected() || ebuyPhoneCheck.isSelected()) {
            String bindPhone;
            // The card phone is chosen when its image is selected; otherwise the ebuy phone is
            // returned as passed in, even if it is null or empty.
            if (cardPhoneCheck.isSelected()) {
                bindPhone = cardPhone;
            } else {
                bindPhone = ebuyPhone;
            }
            Intent data = new Intent();
            data.putExtra("bindPhone", bindPhone);
            setResult(RESULT_OK, data);
            finish();
        } else {
            displayToast(R.string.select_phone_notice);
        }
    }
}
