package com.mivaro.mobile.epa.advancedauth.ui;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.advancedauth.R;
import com.mivaro.mobile.epa.advancedauth.support.AuthStatistics;
import com.mivaro.mobile.faceid.FaceIdCardHelper;
import com.mivaro.mobile.faceid.ILiveness;
import com.mivaro.mobile.faceid.LivenessUtil;

/**
 * Second page: the recognised ID card. When the card is the account holder's ("isoneself" is
 * "1"), confirming starts face recognition, whose pictures then go up for the authentication;
 * otherwise the user may scan again or use the ordinary real-name flow.
 */
public class IdInfoFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.advanced_auth_2, container, false);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        boolean oneself = "1".equals(args.getString("isoneself"));

        ((TextView) rootView.findViewById(R.id.id_No)).setText(getString(R.string.advanced_auth_idno, nonNull(args.getString("idnumber"))));
        ((TextView) rootView.findViewById(R.id.id_validity)).setText(getString(R.string.advanced_auth_idvalidity, nonNull(args.getString("idvalidity"))));
        showImage((ImageView) rootView.findViewById(R.id.id_image_front), FaceIdCardHelper.frontImage, FaceIdCardHelper.frontImageData);
        showImage((ImageView) rootView.findViewById(R.id.id_image_back), FaceIdCardHelper.backImage, FaceIdCardHelper.backImageData);

        rootView.findViewById(R.id.Card_success).setVisibility(oneself ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.cardFail).setVisibility(oneself ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.confirm).setVisibility(oneself ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.auth_normal_style).setVisibility(oneself ? View.GONE : View.VISIBLE);

        rootView.findViewById(R.id.confirm).setOnClickListener(this);
        rootView.findViewById(R.id.reCapture).setOnClickListener(this);
        rootView.findViewById(R.id.to_normal_auth).setOnClickListener(this);
        return rootView;
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    private static void showImage(ImageView view, Bitmap bitmap, byte[] data) {
        if (bitmap == null && data != null) {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onClick(View v) {
        final AdvancedAuthActivity activity = (AdvancedAuthActivity) getActivity();
        if (v.getId() == R.id.confirm) {
            AuthStatistics.recordClick(getString(R.string.sn_300407));
            LivenessUtil.instance.callLiveness(activity, new ILiveness() {
                @Override
                public void confirm() {
                    activity.sendAuthRequest();
                }
            });
        } else if (v.getId() == R.id.reCapture) {
            AuthStatistics.recordClick(getString(R.string.sn_300408));
            getFragmentManager().popBackStack();
            activity.showFaceIdConfirm();
        } else if (v.getId() == R.id.to_normal_auth) {
            activity.openPreVersionAuth();
        }
    }
}
