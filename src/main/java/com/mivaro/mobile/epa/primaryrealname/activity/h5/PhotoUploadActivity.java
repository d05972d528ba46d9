/*
 * Lets an H5 page hand over a chosen photo, shows a preview of it and uploads it, returning the
 * server id to the caller. The URI, size type and business type come from intent extras. The photo
 * is rejected if its path suffix is not an image type, and the caller is asked to choose again if
 * the file exceeds 10 MB. When the size type is "1", a file over 1 MB is compressed before the
 * preview. The select button stays disabled until the preview is set. Uploading goes through
 * OSSUtils, and each callback finishes with RESULT_OK plus serverId, or with RESULT_CANCELED.
 */
package com.mivaro.mobile.epa.primaryrealname.activity.h5;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.BitmapUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.oss.OSSUtils;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.util.PrnImageUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * @Desc      : 用于h5页面选择照片后上传，并返回serverId给h5
 */
public class PhotoUploadActivity extends Activity implements View.OnClickListener {

    private String businessType;
    private File photoFile;

    private ImageView photoView;
    private TextView reselectButton;
    private TextView selectButton;

    /**
     * Both upload callbacks skip all work when the activity is already destroyed. Otherwise they
     * dismiss the progress dialog and re-enable the select button before setting a result.
     */
    private OSSUtils.IOSSSuccess uploadSuccessCallback = new OSSUtils.IOSSSuccess() {
        @Override
        public void success(Map<String, String> map) {
            if (ActivityLifeCycleUtil.isActivityDestory(PhotoUploadActivity.this)) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            selectButton.setEnabled(true);

            Intent intent = new Intent();
            // The returned serverId is read from the map that OSSUtils hands back, under the same
            // key that uploadPhoto put the file's MD5 under.
            intent.putExtra("serverId", map.get("serverId"));
            setResult(RESULT_OK, intent);
            finish();
        }
    };
    private OSSUtils.IFail uploadFailCallback = new OSSUtils.IFail() {
        @Override
        public void fail(String errMsg) {
            if (ActivityLifeCycleUtil.isActivityDestory(PhotoUploadActivity.this)) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            selectButton.setEnabled(true);
            //失败后将toast提示给用户并关闭本activity
            if (!TextUtils.isEmpty(errMsg)) {
                ToastUtil.showMessage(errMsg);
            }
            setResult(RESULT_CANCELED);
            finish();
        }
    };

    private void initViews() {
        photoView = (ImageView) findViewById(R.id.prn_sdk_photo);
        reselectButton = (TextView) findViewById(R.id.prn_sdk_reselect);
        selectButton = (TextView) findViewById(R.id.prn_sdk_select);

        reselectButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        //默认disable，等加载完图片后enable，防止未加载时click空指针
        selectButton.setEnabled(false);
    }

    /**
     * A missing URI or unresolved path returns quietly, leaving the preview empty and select
     * disabled. The screen then stays open, and only reselect can leave it.
     */
    private void readIntentData() {
        final Uri photo = getIntent().getParcelableExtra("uri_path");
        String photoSize = getIntent().getStringExtra("size_type");
        businessType = getIntent().getStringExtra("business_type");

        //检查uri，并显示图片
        if (photo == null) {
            return;
        }
        String photoPath = BitmapUtil.getPath(this, photo);
        if (TextUtils.isEmpty(photoPath)) {
            return;
        }
        // The suffix match ignores case and needs no dot: "a.JPG", "a.jpg" and "xpng" all pass.
        String lowerPath = photoPath.toLowerCase(Locale.ROOT);
        if (!lowerPath.endsWith("jpg") && !lowerPath.endsWith("jpeg")
                && !lowerPath.endsWith("png") && !lowerPath.endsWith("gif")) {
            ToastUtil.showMessage(getString(R.string.prn_sdk_photo_type_error));
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        photoFile = new File(photoPath);
        // 10 * 1024 * 1024 is 10485760 bytes. A file that does not exist skips this check and
        // continues to the scan and decode.
        if (photoFile.exists() && photoFile.length() > 10 * 1024 * 1024) {
            CustomAlertDialog.showNoTitleLeftBtn(getFragmentManager(), "图片尺寸过大，请重新选择", "重新选择", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Result code 51 is the same code that the reselect button sends, so the
                    // caller handles an oversized file like a request to pick again.
                    setResult(51);
                    finish();
                }
            }, false);
            return;
        }
        //通知媒体库扫描该文件
        final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(photoFile));
        sendBroadcast(intent);

        // 1024 * 1024 is 1048576 bytes, so with size type "1" a 2 MB file is compressed and a 900
        // KB one is not. If compression throws, photoFile keeps the original file.
        if ("1".equals(photoSize) && photoFile.length() > 1024 * 1024) {
            try {
                photoFile = PrnImageUtil.compressImage(photoFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        Bitmap bitmap = PrnImageUtil.decodeBitmap(this, photoFile);
        photoView.setImageBitmap(bitmap);
        // Select is enabled only after every check has passed and the preview is set, which keeps
        // uploadPhoto from running before photoFile is ready.
        selectButton.setEnabled(true);
    }

    private void uploadPhoto() {
        if (photoFile == null) {
            ToastUtil.showMessage(getString(R.string.prn_sdk_photo_data_error));
            return;
        }
        if (TextUtils.isEmpty(businessType)) {
            ToastUtil.showMessage(getString(R.string.prn_sdk_photo_data_error));
            return;
        }
        // Disabling select and making the progress dialog non-dismissible stops a second upload
        // from starting while one is running.
        selectButton.setEnabled(false);
        ProgressViewDialog.getInstance().showProgressDialog(this);
        ProgressViewDialog.getInstance().setCannotDissmis();
        ArrayList<String> formateList = new ArrayList<>();
        formateList.add("image.jpg");
        HashMap<String, String> returnMap = new HashMap<>();
        // The MD5 of the final file, compressed or not, is computed before the upload and used as
        // serverId.
        returnMap.put("serverId", PrnImageUtil.computeMd5(photoFile));
        OSSUtils.getInstance().getAndUpload(businessType, formateList,returnMap,
                uploadSuccessCallback, uploadFailCallback);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.prn_sdk_reselect) {
            setResult(51);
            finish();
        } else if (id == R.id.prn_sdk_select) {
            uploadPhoto();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prn_sdk_activity_photo_upload);
        initViews();
        // readIntentData runs after initViews because it writes to photoView and selectButton,
        // which initViews looks up.
        readIntentData();
    }
}
