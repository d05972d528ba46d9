package com.mivaro.mobile.msd.myebuy.addressmanager.ui;

import android.view.View;

import com.mivaro.mobile.msd.R;

/** The add-address page's controls: save, the receiver's sex, the address tip, locate again. */
class ViewClickListener implements View.OnClickListener {

    private final AddAddsActivity activity;

    ViewClickListener(AddAddsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_title_right) {
            activity.submitAddress();
        } else if (id == R.id.checkbox_sex_male) {
            activity.userSex = "M";
            activity.checkMale.setChecked(true);
            activity.checkFemale.setChecked(false);
        } else if (id == R.id.checkbox_sex_female) {
            activity.userSex = "F";
            activity.checkMale.setChecked(false);
            activity.checkFemale.setChecked(true);
        } else if (id == R.id.text_tip) {
            if (activity.selectedCity != null && activity.currentCity != null) {
                activity.startAddressSearch();
            }
        } else if (id == R.id.pnl_locate_again || id == R.id.image_locate) {
            if (!activity.isLocating) {
                activity.requestLocation();
            }
        }
    }
}
