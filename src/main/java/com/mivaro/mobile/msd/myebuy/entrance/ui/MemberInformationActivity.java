/*
 * Edits the member profile: head picture, nickname and gender, with links to the member center,
 * addresses, electronic card and real-name verification. Results arrive in handleMessage: login
 * outcomes, user info loads (8201/8202), gender replies (332–334) and head picture uploads
 * (792/793). onResume reloads user info whenever a user is logged in. A click while logged out
 * starts auto login and saves the view id, and a successful login clicks that view again. The
 * picture flow goes camera or gallery, then crop, then upload, with each step chained through
 * onActivityResult.
 */
package com.mivaro.mobile.msd.myebuy.entrance.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.dl.ebuy.dynamicload.config.SuningEnvConfig;
import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.camera.CropImageActivity;
import com.mivaro.mobile.msd.login.login.ui.Login;
import com.mivaro.mobile.msd.login.merge.ui.ElectronicCardActivity;
import com.mivaro.mobile.msd.myebuy.addressmanager.ui.ReceiveAddrChangeListActivity;
import com.mivaro.mobile.msd.myebuy.entrance.logical.SexUpdateRequest;
import com.mivaro.mobile.msd.myebuy.entrance.logical.UploadHeadPicProcessor;
import com.mivaro.mobile.msd.myebuy.entrance.model.UserInfo2;
import com.mivaro.mobile.msd.myebuy.entrance.util.GenderPickDialog;
import com.mivaro.mobile.msd.myebuy.entrance.util.PhotoPickDialog;
import com.mivaro.mobile.msd.common.utils.ClickUtils;
import com.mivaro.mobile.msd.utils.ToastUtil;
import com.mivaro.mobile.msd.common.utils.ExternalOverFroyoUtils;
import com.mivaro.mobile.msd.common.utils.ExternalUnderFroyoUtils;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;
import com.mivaro.mobile.sdk.utils.AndroidVersionCheckUtils;
import com.mivaro.mobile.sdk.utils.FunctionUtils;

import java.io.File;

/**
 * 编辑会员信息
 *
 */
public class MemberInformationActivity extends BaseFragmentActivity {
    private TextView nickNameText;
    private TextView genderText;
    private String nickName;
    private int pendingViewId;
    private int pendingRequestCode;
    private File headPicFile;
    private ImageLoader imageLoader;

    @Override
    public void handleMessage(Message msg) {
        // The loading view is hidden for every message, including those no case handles.
        hideInnerLoadView();
        switch (msg.what) {
        case 285:
            onLoginResult(true);
            break;
        case 291:
            onLoginResult(false);
            break;
        // Message 269 starts autoLogin again with this handler.
        case 269:
            autoLogin(mHandler);
            break;
        case 8201:
            onUserInfoLoaded(true,msg);
            break;
        case 8202:
            onUserInfoLoaded(false,null);
            break;
        // 332, 333 and 334 are the values ModifyNickNameAndSexProcessor uses for sex results. On
        // 332 the gender picked in the dialog ("1" or "2") is written to the cached user info and
        // shown, because obj carries only the toast text.
        case 332:
            hideInnerLoadView();
            ToastUtil.showMessage((String) msg.obj);
            if(SuningEBuyApplication.getInstance().mUserInfo != null){
                SuningEBuyApplication.getInstance().mUserInfo.gender =selectedGender;
            }
            genderText.setText(selectedGender);
            break;
        case 333:
            hideInnerLoadView();
            ToastUtil.showMessage((String)msg.obj);
            break;
        // 334 carries no text, so a fixed failure text is shown.
        case 334:
            hideInnerLoadView();
            ToastUtil.showMessage("修改性别失败");
            break;
        case 792:
            onHeadPicUploaded(true);
            break;
        case 793:
            onHeadPicUploaded(false);
            break;
        default:
            break;
        }
    }

    /**
     * Request codes for startActivityForResult, matched in onActivityResult. pendingRequestCode
     * keeps whichever of camera or gallery ran last, so a cancelled crop can reopen it.
     */
    private final int CROP_REQUEST_CODE = 241;
    private final int CAMERA_REQUEST_CODE = 242;
    private final int GALLERY_REQUEST_CODE = 243;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_information_activity, true);
        setPageTitle(R.string.setting_member_information);
        setBackBtnVisibility(View.VISIBLE);
        initViews();
    }

    private void initViews() {
        //默认头像
        imageLoader = new ImageLoader(this, R.drawable.default_background);
        // 待申请登录后的ViewId,初始化为无
        pendingViewId = -1;
        nickNameText = (TextView) findViewById(R.id.nick_name_value);
        genderText = (TextView) findViewById(R.id.gender_value);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    /**
     * 登录、退出结果
     */
    private void onLoginResult(boolean success) {
        // On success the page is refreshed and a click saved while logged out is replayed once.
        // pendingViewId is reset to -1 before performClick, so the replayed click is not saved
        // again. A failed login does nothing.
        if (success) {
            // 刷新界面
            refreshUserInfo();
            // 发起等待登录的请求
            if (pendingViewId > 0) {
                View targetView = findViewById(pendingViewId);
                pendingViewId = -1;
                if (targetView != null) {
                    targetView.performClick();
                }
            }
        }
    }

    /**
     * 刷新用户信息
     */
    private void refreshUserInfo() {
        // Nothing is requested while logged out, so the views keep their last values.
        if (Login.isLogin()) {
            // 已经登录
            getUserInfo(new UserInfoCallback(this));
        }
    }

    private void updateSex(String gender) {
        // The gender code goes to SexUpdateRequest with this activity's handler, so its reply
        // reaches handleMessage.
        sendRequest(new SexUpdateRequest(mHandler), gender);
    }

    /**
     * Holds the last picked gender code until a 332 reply applies it.
     */
    String selectedGender = "";

    /**
     * 用户信息查询结果
     */
    private void onUserInfoLoaded(boolean success, Message msg) {
        // Only a UserInfo2 in msg.obj is used; a failure or any other type leaves the views
        // unchanged. An empty head picture URL shows the default image, and a null or blank
        // nickname shows a prompt text instead.
        if (success && msg != null && msg.obj != null
                && msg.obj instanceof UserInfo2) {
            UserInfo2 userInfo = (UserInfo2) msg.obj;
            ImageView imageView = (ImageView) findViewById(R.id.head_photo);
            // 调用图片的头像
            if (TextUtils.isEmpty(userInfo.getHeadPicUrl())) {
                imageView.setImageResource(R.drawable.default_background);
            } else {
                imageLoader.loadImage(userInfo.getHeadPicUrl(), imageView);
            }
            nickName = userInfo.getNickName();
            if (nickName == null || TextUtils.isEmpty(nickName.trim())) {
                nickNameText.setText("设置个性昵称");
            } else {
                nickNameText.setText(nickName);
            }
            genderText.setText(userInfo.getGender());
        }
    }

    public void onClick(View v) {
        //防止过度点击
        if (ClickUtils.isFastDoubleClick(v.getId())) {
            return;
        }

        // When logged out, autoLogin starts and the id is saved; onLoginResult replays the click
        // after a successful login.
        if (!Login.isLogin()) {
            // 如果没有登录，登录后再执行点击
            autoLogin(mHandler);
            pendingViewId = v.getId();
            return;
        }
        String gatewayUrl = "";
        Intent photoIntent = null;
        switch (v.getId()) {
            case R.id.head_photo_layout:
                showPhotoDialog();
                break;
            case R.id.nick_name_layout:
                photoIntent = new Intent(MemberInformationActivity.this, ModifyNickNameActivity.class);
                photoIntent.putExtra("nickName", nickName);
                startActivity(photoIntent);
                break;
            case R.id.gender_layout:
                // The gender dialog is created once and reused.
                if (genderDialog == null) {
                     genderDialog = new GenderPickDialog(this, genderDialogListener);
                }
                genderDialog.show();
                break;
            case R.id.member_center_layout:// 会员中心
                gatewayUrl = SuningEBuyConfig.getInstance().mVIPWorldUrl;
                photoIntent = new Intent();
                photoIntent.putExtra("background", gatewayUrl);
                startWebview(photoIntent);
                break;
            case R.id.receiving_address_layout: // 收货地址
                FunctionUtils.redirectActivity(MemberInformationActivity.this, ReceiveAddrChangeListActivity.class);
                break;
            case R.id.electronic_card_layout:
                FunctionUtils.redirectActivity(MemberInformationActivity.this, ElectronicCardActivity.class);
                break;
            case R.id.real_name_verification_layout:
                SuningEBuyConfig config = SuningEBuyConfig.getInstance();
                SuningEnvConfig.Env env = config.env;
                String aqUrl = "";
                //如果是正式环境
                if (env == SuningEnvConfig.Env.PRD) {
                    aqUrl = "https://aq.prd.example/asc/wap/mobile/show_1.do";
                    //如果是预发环境
                } else if (env == SuningEnvConfig.Env.PRE) {
                    aqUrl = "http://aq.pre.example/asc/wap/mobile/show_1.do";
                    //其余都是测试环境
                } else {
                    aqUrl = "http://aq.sit.example/asc/wap/mobile/show_1.do";
                }
                photoIntent = new Intent();
                photoIntent.putExtra("activityName", getString(R.string.onlineshopping_realname_verification));
                photoIntent.putExtra("isShowTitle", true);
                photoIntent.putExtra("background", aqUrl);
                startWebview(photoIntent);
                break;
        }
    }

    PhotoPickDialog photoDialog;

    private void showPhotoDialog() {
        if (photoDialog == null) {
            photoDialog = new PhotoPickDialog(this, photoDialogListener);
        }
        photoDialog.show();
    }

    GenderPickDialog genderDialog;

    private View.OnClickListener genderDialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The dialog is dismissed first. Male then sends "1" and female sends "2"; any other
            // id only dismisses.
            if (genderDialog != null && genderDialog.isShowing()) {
                genderDialog.dismiss();
            }
            switch (v.getId()) {
                case R.id.gender_male:
                    selectedGender = "1";
                    updateSex(selectedGender);
                    break;
                case R.id.gender_female:
                    selectedGender = "2";
                    updateSex(selectedGender);
                    break;
                default:
                    break;
            }
        }

    };
    private View.OnClickListener photoDialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (photoDialog != null && photoDialog.isShowing()) {
                photoDialog.dismiss();
            }
            switch (v.getId()) {
                case R.id.sel_photo_camera:
                    openCamera();
                    break;
                case R.id.sel_photo_galllery:
                    openGallery();
                    break;
                default:
                    break;
            }
        }

    };

    final void openCamera() {
        try {
            File photoDir = getPhotoDir();
            // The camera writes to headpic.jpg in the photo directory, and onActivityResult reads
            // that file back for cropping. A directory that cannot be written to, or any
            // exception, shows a toast instead.
            if (photoDir.canWrite()) {
                pendingRequestCode = CAMERA_REQUEST_CODE;
                Intent gpsOptionsIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                gpsOptionsIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
                        photoDir, "headpic.jpg")));
                startActivityForResult(gpsOptionsIntent, CAMERA_REQUEST_CODE);
            } else {
                displayToast(getString(R.string.alert_sdcard_not_avaible));
            }
        } catch (Exception e) {
            displayToast(getString(R.string.alert_camera_not_avaible));
        }
    }

    final void openGallery() {
        // pendingRequestCode is set before the picker opens so a later cancelled crop returns to
        // the gallery.
        pendingRequestCode = GALLERY_REQUEST_CODE;
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, GALLERY_REQUEST_CODE);
    }

    private File getPhotoDir() {
        File cacheDir;
        // The cache directory helper is chosen by platform version, and the "bitmap" folder is
        // created if it is missing.
        if (AndroidVersionCheckUtils.hasGingerbread()) {
            cacheDir = ExternalOverFroyoUtils.getDiskCacheDir(this, "bitmap");
        } else {
            cacheDir = ExternalUnderFroyoUtils.getDiskCacheDir(this, "bitmap");
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery and camera results are sent to a 200 by 200 crop, and a crop result uploads
        // headpic200.jpg, the file cropImage asked for. A cancelled crop reopens its source: the
        // camera when pendingRequestCode is 242, otherwise the gallery, including when it is still
        // 0. A cancelled camera or gallery does nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GALLERY_REQUEST_CODE:
                    try {
                        // A null result intent throws here and is caught, showing a toast.
                        Uri uri = data.getData();
                        cropImage(uri, 200, 200);
                    } catch (Exception e) {
                        displayToast(getString(R.string.alert_gallery_not_avaible));
                    }
                    break;
                case CAMERA_REQUEST_CODE:
                    try {
                        Uri uri = Uri.fromFile(new File(getPhotoDir(), "headpic.jpg"));
                        cropImage(uri, 200, 200);
                    } catch (Exception e) {
                        displayToast(getString(R.string.alert_gallery_not_avaible));
                    }
                    break;
                case CROP_REQUEST_CODE:
                    headPicFile = new File(getPhotoDir(), "headpic200.jpg");
                    uploadHeadPic(headPicFile);
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (requestCode == CROP_REQUEST_CODE) {
                if (pendingRequestCode == CAMERA_REQUEST_CODE) {
                    openCamera();
                } else {
                    openGallery();
                }
            }
        }
    }

    // 裁剪图片方法实现
    public void cropImage(Uri uri, int outputX, int outputY) {
        // Devices whose model or device name matches these prefixes or exact values use the app's
        // CropImageActivity, and all others use the system crop action. Both ask for a 1:1 crop
        // written to headpic200.jpg in the photo directory.
        if (Build.MODEL.startsWith("HUAWEI P") || Build.DEVICE.startsWith("hwp")
                || Build.MODEL.equals("Nexus 4") || Build.DEVICE.equals("mako")) {
            Intent intent = new Intent(this, CropImageActivity.class);
            intent.setData(uri);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(getPhotoDir(), "headpic200.jpg")));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(intent, CROP_REQUEST_CODE);
        }else {
            // 调用系统中自带的图片剪裁
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(getPhotoDir(), "headpic200.jpg")));
            startActivityForResult(intent, CROP_REQUEST_CODE);
        }
    }

    /**
     * 上传头像到服务器
     */
    private void uploadHeadPic(File headpic) {
        // The loading view stays until 792 or 793 reaches handleMessage.
        displayInnerLoadView();
        new UploadHeadPicProcessor(mHandler).updateHeaderImage(headpic);
    }

    /**
     * 头像上传结果
     */
    private void onHeadPicUploaded(boolean success) {
        // On success the local cropped file is decoded and shown directly, not reloaded from the
        // server, and is then deleted. A null headPicFile skips this.
        if (success) {
            ImageView imageView = (ImageView) findViewById(R.id.head_photo);
            if (headPicFile != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(headPicFile.getAbsolutePath());
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
                headPicFile.delete();
                headPicFile = null;
            }
        } else {
            displayToast(R.string.headpic_upload_faild);
        }
    }
}
