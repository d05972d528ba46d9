package com.mivaro.mobile.msd.interestpoint.widget.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.msd.interestpoint.R;
import com.mivaro.mobile.msd.interestpoint.interfaces.IMapDialogCallBack;

/**
 * Asks which map app shows the way to the store: AMap (0), Baidu (1) or Tencent (2).
 */
public class ChooseMapDialog extends DialogFragment implements View.OnClickListener {

    private IMapDialogCallBack mapCallBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_interestpoint_choose_map, container, false);
        view.findViewById(R.id.tv_map_amap).setOnClickListener(this);
        view.findViewById(R.id.tv_map_baidu).setOnClickListener(this);
        view.findViewById(R.id.tv_map_tencent).setOnClickListener(this);
        view.findViewById(R.id.tv_map_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_map_cancel || mapCallBack == null) {
            dismissAllowingStateLoss();
            return;
        }
        mapCallBack.onClickMapCallBack(id == R.id.tv_map_amap ? 0 : id == R.id.tv_map_baidu ? 1 : 2);
    }

    /** Builds the dialog with the page that takes the choice. */
    public static class Builder {
        private IMapDialogCallBack mapCallBack;

        public Builder setMapCallBack(IMapDialogCallBack mapCallBack) {
            this.mapCallBack = mapCallBack;
            return this;
        }

        public ChooseMapDialog build() {
            ChooseMapDialog dialog = new ChooseMapDialog();
            dialog.mapCallBack = mapCallBack;
            return dialog;
        }
    }
}
