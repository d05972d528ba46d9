package com.mivaro.mobile.msd.common.custom.view.camera;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.common.utils.upload.CUploadUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Takes a photo for a web page and uploads it: the picture of the camera, cut to the "size" of the
 * page, goes to the page's "uploadUrl"; the address the server gives back is returned as
 * "picUrl", empty when the photo or the upload failed.
 */
public class TakePhotoActivity extends SuningActivity {

    private CameraContainer cameraContainer;
    private String uploadUrl;
    private boolean capturing;

    private final Handler uploadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            hideLoadingView();
            if (msg.what == CUploadUtils.UPLOAD_IMAGE_SUCCESS && msg.obj instanceof String) {
                finishWithPicture((String) msg.obj);
            } else {
                finishWithPicture("");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo);
        Intent intent = getIntent();
        uploadUrl = intent.getStringExtra("uploadUrl");
        ((TextView) findViewById(R.id.take_photo_title)).setText(intent.getStringExtra("title"));
        cameraContainer = (CameraContainer) findViewById(R.id.take_photo_camera);
        cameraContainer.setCaptureSize(intent.getIntExtra("size", 0));
        findViewById(R.id.take_photo_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.take_photo_shutter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
    }

    private void takePhoto() {
        if (capturing) {
            return;
        }
        capturing = true;
        cameraContainer.setOnPictureSavedListener(new CameraContainer.PictureSavedListener() {
            @Override
            public void onCaptureStarted() {
            }

            @Override
            public void onPictureSaved(final String fileName) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        upload(fileName);
                    }
                });
            }
        });
    }

    private void upload(String fileName) {
        capturing = false;
        if (TextUtils.isEmpty(fileName)) {
            displayToast(R.string.take_pic_fail);
            return;
        }
        if (TextUtils.isEmpty(uploadUrl)) {
            finishWithPicture("");
            return;
        }
        showLoadingView();
        Set<String> paths = new HashSet<String>();
        paths.add(fileName);
        new CUploadUtils().uploadImage(uploadUrl, paths, "", uploadHandler);
    }

    private void finishWithPicture(String picUrl) {
        Intent result = new Intent();
        result.putExtra("picUrl", picUrl);
        setResult(RESULT_OK, result);
        finish();
    }
}
