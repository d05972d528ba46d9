package com.mivaro.mobile.epa.advancedauth.ui;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mivaro.mobile.advancedauth.R;
import com.mivaro.mobile.epa.advancedauth.support.AuthStatistics;

/**
 * First page of the advanced real-name flow: what is needed, the face recognition agreement, and
 * the button that starts the ID card scan. The button works only while the agreement is accepted.
 */
public class IdCardFragment extends Fragment implements View.OnClickListener {

    private CheckBox agreeBox;
    private TextView startButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.advanced_auth_1, container, false);
        agreeBox = (CheckBox) rootView.findViewById(R.id.checkBox);
        startButton = (TextView) rootView.findViewById(R.id.toCardId);
        startButton.setOnClickListener(this);
        rootView.findViewById(R.id.treaty).setOnClickListener(this);
        agreeBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                startButton.setEnabled(isChecked);
                startButton.setBackgroundResource(isChecked ? R.drawable.advanced_auth_btn_blue : R.drawable.advanced_auth_btn_grey);
            }
        });
        startButton.setEnabled(agreeBox.isChecked());
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toCardId) {
            AuthStatistics.recordClick(getString(R.string.sn_300404));
            ((AdvancedAuthActivity) getActivity()).showFaceIdConfirm();
        } else if (v.getId() == R.id.treaty) {
            startActivity(new Intent(getActivity(), AdvancedAuthTreatyActivity.class));
        }
    }
}
