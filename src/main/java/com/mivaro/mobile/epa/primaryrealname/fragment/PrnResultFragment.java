package com.mivaro.mobile.epa.primaryrealname.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The last page: the authentication passed. Done (or back) reports SUCCESS.
 */
public class PrnResultFragment extends PrnBaseFragment {

    /** The tag this page is shown under. */
    public static final String companion = "PrnResult";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = newPage();
        addText(page, "实名认证成功", 20, 0xFF353D44);
        addText(page, "您已完成实名认证，可以正常使用钱包服务。", 14, 0xFF999999);
        addButton(page, "完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        return (View) page.getParent();
    }
}
