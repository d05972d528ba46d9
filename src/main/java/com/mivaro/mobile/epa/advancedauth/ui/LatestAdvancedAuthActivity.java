package com.mivaro.mobile.epa.advancedauth.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.mivaro.mobile.advancedauth.R;

import java.io.ByteArrayOutputStream;

/**
 * The ordinary real-name flow: a photo of the user holding the ID card and the card's validity,
 * handed to AdvancedAuthManager's callback for upload. The flow closes this screen when the upload
 * is answered.
 */
public class LatestAdvancedAuthActivity extends Activity {

    private static final int REQUEST_CAPTURE = 1;

    private LatestAdvancedAuthCaptureFragment captureFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.latest_advancedauth_activity);
        AdvancedAuthManager.instance.activity = this;
        captureFragment = new LatestAdvancedAuthCaptureFragment();
        getFragmentManager().beginTransaction()
                .replace(R.id.latest_advanced_auth_content, captureFragment, LatestAdvancedAuthCaptureFragment.class.getSimpleName())
                .commit();
    }

    /**
     * Opens the camera for the hand-held ID card photo.
     */
    public void startCapture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAPTURE);
        } else {
            Toast.makeText(this, "未检测到相机设备", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps the shown photo as JPEG for the upload and lets the flow send it.
     */
    public void submitCapture() {
        Bitmap bitmap = captureFragment.capturedBitmap;
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        AdvancedAuthManager.captureData = out.toByteArray();
        if (AdvancedAuthManager.instance.callback != null) {
            AdvancedAuthManager.instance.callback.onComplete();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            captureFragment.setCapturedBitmap((Bitmap) data.getExtras().get("data"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AdvancedAuthManager.instance.activity == this) {
            AdvancedAuthManager.instance.activity = null;
        }
    }
}
