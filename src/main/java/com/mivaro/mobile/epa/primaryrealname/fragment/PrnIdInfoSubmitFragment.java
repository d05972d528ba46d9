package com.mivaro.mobile.epa.primaryrealname.fragment;

import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.faceid.FaceIdCardHelper;
import com.mivaro.mobile.faceid.FaceIdConfirmCallback;

import org.json.JSONObject;

/**
 * Uploads photos of both sides of the identity card, taken with the ID card scan, for review.
 */
public class PrnIdInfoSubmitFragment extends PrnBaseFragment {

    private TextView stateText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = newPage();
        addText(page, "上传身份证照片", 17, 0xFF353D44);
        addText(page, "请拍摄本人二代身份证正反面，照片需清晰完整。", 14, 0xFF999999);
        stateText = addText(page, "尚未拍摄", 14, 0xFF999999);
        addButton(page, "拍摄身份证", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capture();
            }
        });
        return (View) page.getParent();
    }

    private void capture() {
        FaceIdCardHelper.instance.confirmFaceId(getActivity(), new FaceIdConfirmCallback() {
            @Override
            public void confirm() {
                upload();
            }
        });
    }

    private void upload() {
        byte[] front = FaceIdCardHelper.instance.getIdFrontImage();
        byte[] back = FaceIdCardHelper.instance.getIdBackImage();
        if (front == null || back == null) {
            ToastUtil.showMessage("拍摄数据为空，请重试。");
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("idFront", Base64.encodeToString(front, Base64.NO_WRAP));
            data.put("idBack", Base64.encodeToString(back, Base64.NO_WRAP));
        } catch (Exception e) {
            return;
        }
        request("uploadIdImage", data, new RequestCallback() {
            @Override
            public void onSuccess(JSONObject responseData) {
                FaceIdCardHelper.instance.clearIdImages(getActivity());
                stateText.setText("已上传");
                getBaseActivity().replaceFragment(new PrnIdInfoUnderReviewFragment(), "IdInfoUnderReview", false);
                getBaseActivity().titleView.showBackButton();
            }
        });
    }
}
