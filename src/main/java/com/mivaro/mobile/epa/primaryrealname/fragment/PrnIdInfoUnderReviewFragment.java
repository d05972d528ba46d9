package com.mivaro.mobile.epa.primaryrealname.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The identity card photos wait for review; the user can only leave.
 */
public class PrnIdInfoUnderReviewFragment extends PrnBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = newPage();
        addText(page, "身份证信息审核中", 20, 0xFF353D44);
        addText(page, "我们会在2个工作日内完成审核，并以短信形式告知到您。", 14, 0xFF999999);
        addButton(page, "我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        return (View) page.getParent();
    }
}
