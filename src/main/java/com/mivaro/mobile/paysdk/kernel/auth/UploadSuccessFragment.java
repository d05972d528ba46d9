/*
 * Shows the screen that ImageUploader opens after a successful upload: it inflates the success
 * layout, sets the title from resources, and wires its single button to end the flow.
 */
package com.mivaro.mobile.paysdk.kernel.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mivaro.mobile.paysdk.kernel.AuthManager;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.base.BaseFragment2;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.ResourceUtils;

/**
 * 认证成功提示
 */
public class UploadSuccessFragment extends BaseFragment2 {

    private Button                 confirmButton;

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the container's layout parameters are not applied to
        // the root view.
        View view = inflater.inflate(R.layout.pay_kernel_realname_success, null);
        setTitle(ResourceUtils.getString5(R.string.paysdk_submit_pic_succes));
        initDefaultFloor();
        initTitle(view);

        // The layout must contain this id, or the setOnClickListener call below throws.
        confirmButton = (Button) view.findViewById(R.id.sheet_pay_upimage_success);
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Finishes the host activity, then reports ABORT to AuthManager, even though the
                // upload succeeded.
                getActivity().finish();
                AuthManager.getInstance().onAuthResult(KernelConfig.SDKResult.ABORT);
            }
        });
        return view;
    }

}
