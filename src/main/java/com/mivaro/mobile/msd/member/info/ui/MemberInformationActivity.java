/*
 * Shows a logged-in member's avatar, nickname, gender and birthday, and lets the user change each
 * one. onResume queries the user service and then sends a member info task with id 200.
 * onNetResult routes replies by task id: 200 fills the views, 201 applies a gender change and 203
 * applies a birthday change. A click made while logged out is stored in pendingClickId and
 * replayed after a successful login; a birthday click waits until the next id 200 reply sets
 * canModifyBirthday. An avatar change goes from camera or gallery to a crop request, then to an
 * upload whose outcome comes back as a Message through ActivityHandler.
 */
package com.mivaro.mobile.msd.member.info.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.custom.view.HeaderImageView;
import com.mivaro.mobile.msd.camera.CropImageActivity;
import com.mivaro.mobile.msd.common.utils.ExternalOverFroyoUtils;
import com.mivaro.mobile.msd.common.utils.ExternalUnderFroyoUtils;
import com.mivaro.mobile.msd.common.utils.TimesUtils;
import com.mivaro.mobile.msd.member.info.customview.BirthdayPickerDialog;
import com.mivaro.mobile.msd.member.info.customview.SexSelectDialog;
import com.mivaro.mobile.msd.member.info.task.AvatarUploader;
import com.mivaro.mobile.msd.member.info.task.MemberBaseInfoTask;
import com.mivaro.mobile.msd.member.info.task.SaveMemberInfoTask;
import com.mivaro.mobile.msd.member.info.model.MemberBasicInfo;
import com.mivaro.mobile.ucwv.view.SelectPictureDialog;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.UserInfo;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 会员信息页面
 * 支持修改昵称、换头像、修改性别、修改生日
 */
public class MemberInformationActivity extends SuningActivity {

    /**
     * Created lazily by showPictureDialog and reused; pictureClickListener dismisses it after any
     * button press.
     */
    private SelectPictureDialog pictureDialog; // 图片选择对话框
    /**
     * Created on the first gender click and kept for later clicks.
     */
    private SexSelectDialog sexDialog; // 性别选择框
    private HeaderImageView headerImageView; // 头像
    private TextView nickNameView; // 昵称
    private TextView sexView; // 性别
    /**
     * Row whose click is replayed from showMemberInfo after a login started by a birthday click.
     */
    private ViewGroup birthLayout; // 出生年月块
    private TextView birthView; // 出生年月

    // 图片请求码：裁剪、拍照、图库
    private final int requestCrop = 241, requestCamera = 242, requestGallery = 243;
    /**
     * Holds requestCamera or requestGallery, set when that source is launched, so that a cancelled
     * crop reopens the same source.
     */
    private int pictureSource; // 图片选择标示位
    /**
     * -1 means no stored click; onClick sets it when logged out, and resumeAfterLogin replays it
     * only when it is above 0.
     */
    private int pendingClickId; // 登录前点击的控件id
    // Set after login when the birthday click waits for the member info reply.
    private boolean replayBirthClick = false;

    /**
     * Set when a crop succeeds and read by updateHeadPicture once the upload result arrives.
     */
    private File croppedHeadPic; // 裁剪后的头像文件
    /**
     * Holds the activity only weakly, so a late upload message does not keep a finished activity
     * alive; messages that arrive after it has been collected are dropped.
     */
    private static class ActivityHandler extends Handler {
        WeakReference<MemberInformationActivity> activityRef;
        ActivityHandler(MemberInformationActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            MemberInformationActivity activity = activityRef.get();
            if (activity != null)
                activity.dispatchMessage(msg);
        }
    }

    /**
     * Created at the end of onCreate and passed to AvatarUploader, so uploads need onCreate to
     * have run.
     */
    private ActivityHandler activityHandler;
    /**
     * Application context, used for strings, colors and page statistics.
     */
    private Context context;
    private String nickName; // 昵称
    /**
     * Display text of the gender being saved; sexClickListener sets it before the id 201 request,
     * and it is shown only when that reply succeeds.
     */
    private String selectedGender = ""; // 选中的性别文字
    /**
     * False until the first id 200 reply, so a birthday click made before that reply is refused
     * with a toast.
     */
    private  boolean canModifyBirthday = false; //生日是否可以修改
    /**
     * Last confirmed birthday, in year-month-day form, used to preset the picker; a reply with an
     * empty birthday leaves the old value here.
     */
    private String birthday = ""; //生日
    /**
     * Value sent with the id 203 request; it is copied into birthday only when that reply
     * succeeds.
     */
    private String pendingBirthday = ""; // 待保存的生日

    // 部分机型（Nexus、HUAWEI、EVA）使用文档选择器及FileProvider
    private boolean useDocumentProvider = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_information, true);
        setSatelliteMenuVisible(false);
        setHeaderTitle(R.string.act_mystore_member_info);
        initViews();
        SuningLog.i("Build.MODEL " + Build.MODEL + " Build.device " + Build.DEVICE);
        // The document picker path is taken only on API 19 and later, and only for models whose
        // name contains one of these three markers; launchGallery, onActivityResult and cropImage
        // all branch on this flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.MODEL.contains("Nexus") || Build.MODEL.contains("HUAWEI") || Build.MODEL.contains("EVA")) {
                useDocumentProvider = true;
            }
        }
        activityHandler = new ActivityHandler(this);
    }

    /**
     * 页面统计
     */
    @Override
    public String getPagerStatistics() {
        // Relies on context, which initViews sets, so it works only after onCreate.
        return context.getString(R.string.page_my_info_statistic, getStatisticsStoreCode());
    }

    /**
     * 初始化页面布局
     */
    private void initViews() {
        context = SuningApplication.getInstance().getApplicationContext();
        // Starts with no stored click to replay.
        pendingClickId = -1;
        headerImageView = (HeaderImageView) findViewById(R.id.hiv_member_info_header);
        nickNameView = (TextView) findViewById(R.id.tv_member_nickname);
        sexView = (TextView) findViewById(R.id.tv_member_sex);
        birthLayout = (ViewGroup) findViewById(R.id.rl_member_birth);
        birthView = (TextView) findViewById(R.id.tv_member_birth);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so a nickname saved in ModifyNickNameActivity shows up on
        // return.
        loadUserInfo();
    }

    @Override
    public void onNetResult(SuningJsonTask strJsonRequest, SuningNetResult result) {
        // Null results and unknown ids are ignored.
        if (strJsonRequest != null) {
            int id = strJsonRequest.getId();
            if (id == 200) {
                if (result != null) {
                    if (result.isSuccess()) {
                        showMemberInfo(true, (MemberBasicInfo) result.getData());
                    } else {
                        // On a failed load showMemberInfo does nothing, so the views keep what
                        // they showed before.
                        showMemberInfo(false, null);
                    }
                }
            } else if (id == 201) {
                //性别修改接口
                if (result != null) {
                    if (result.isSuccess()) {
                        displayToast((String) result.getData());
                        if (getUserService().getUserInfo() != null) {
                            // Keeps the cached UserInfo gender in step with the saved value.
                            getUserService().getUserInfo().gender = selectedGender;
                        }
                        sexView.setText(selectedGender);
                    } else {
                        displayToast(result.getErrorMessage());
                    }
                }
            } else if (id == 203){
                //生日修改接口
                if (result != null) {
                    if (result.isSuccess()) {
                        displayToast((String) result.getData());
                        // The birthday is only confirmed here, after the server accepts it.
                        birthday = pendingBirthday;
                        birthView.setText(birthday);
                    } else {
                        displayToast(result.getErrorMessage());
                    }
                }

            }
        }
    }

    /**
     * 登录后，继续进行之前的操作
     */
    private void resumeAfterLogin(boolean isRestart) {
        // Login result 3 reaches here with false, so nothing is reloaded or replayed in that case.
        if (isRestart) {
            loadUserInfo();
            // Replaying the birthday click now would see the previous canModifyBirthday, so only a
            // flag is set here.
            if (pendingClickId == R.id.rl_member_birth) {
                // canModifyBirthday is known only after the reply to id 200, so the click is
                // replayed from showMemberInfo.
                replayBirthClick = true;
            } else if (pendingClickId > 0) {
                // Any other stored click, such as the avatar or gender row, is replayed at once.
                View view = findViewById(pendingClickId);
                if (view != null) {
                    view.performClick();
                }
            }
        }
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // Does nothing while logged out; onQueryFail is empty, so a failed query is ignored.
        if (isLogin()) {
            getUserService().queryUserInfo(false, new UserService.QueryUserInfoCallback() {

                @Override
                public void onQuerySuccess(UserInfo userInfo) {
                    // The customer number from the user service selects the member whose info is
                    // loaded.
                    MemberBaseInfoTask task = new MemberBaseInfoTask();
                    task.setCustNum(userInfo.custNum);
                    task.setId(200);
                    executeNetTask(task);
                }

                @Override
                public void onQueryFail(int errorCode, String msg) {
                }
            });
        }
    }

    /**
     * 显示基本信息
     * @param isSuccess 是否成功
     * @param result 会员基本信息
     */
    private void showMemberInfo(boolean isSuccess, MemberBasicInfo result) {
        // When isSuccess is true, result must not be null; onNetResult passes the reply data here.
        if (isSuccess) {
            //标记需要刷新
            SuningSP.getInstance().putPreferencesVal("sp_show_is_reflush", true);
            // 设置头像信息
            if (TextUtils.isEmpty(result.getHeaderImageUrl())) {
                headerImageView.setImageResource(R.mipmap.icon_mystore_head);
            } else {
                Meteor.with(this).loadImage(result.getHeaderImageUrl(), headerImageView);
            }
            nickName = result.getNickName();
            // A nickname that is only whitespace counts as unset and shows the prompt text
            // instead.
            if (nickName == null || TextUtils.isEmpty(nickName.trim())) {
                nickNameView.setText(context.getString(R.string.act_mystore_set_nickname));
            } else {
                nickNameView.setText(nickName);
            }
            // 设置性别信息
            if (TextUtils.isEmpty(result.getGender())) {
                sexView.setText(context.getString(R.string.act_mystore_set_sex));
            } else {
                sexView.setText(result.getGender());
            }

            // 设置生日修改框
            if (result.getCanModifyBirthday()) {
                (( TextView) findViewById(R.id.tv_member_birth_title)).setTextColor(context.getResources().getColor(R.color.pub_color_353D44));
            } else {
                (( TextView) findViewById(R.id.tv_member_birth_title)).setTextColor(context.getResources().getColor(R.color.pub_color_DCDCDC));
            }
            canModifyBirthday = result.getCanModifyBirthday();
            // 设置生日信息
            if (TextUtils.isEmpty(result.getBirthday())) {
                birthView.setText(context.getString(R.string.act_mystore_birthday_notice));
            } else {
                birthday = result.getBirthday();
                birthView.setText(result.getBirthday());
            }
            // The flag is cleared before the click, so a later id 200 reply does not reopen the
            // picker.
            if (replayBirthClick) {
                replayBirthClick = false;
                birthLayout.performClick();
            }
        }
    }

    public void onClick(View v) {
        // Fast repeated clicks are dropped.
        if (TimesUtils.isFastDoubleClick()) {
            return;
        }
        // While logged out, the login screen is opened and the clicked view id is stored for
        // replay.
        if (!isLogin()) {
            gotoLogin(new LoginListener() {
                @Override
                public void onLoginResult(int result) {
                    // Result 1 replays the click after a reload; result 3 calls
                    // resumeAfterLogin(false), which does nothing.
                    if (result == 1) {
                        resumeAfterLogin(true);
                    } else if (result == 3) {
                        resumeAfterLogin(false);
                    }
                }
            });
            pendingClickId = v.getId();
        } else {
            switch (v.getId()) {
                // 选择头像
                case R.id.rl_member_info_header:
                    showPictureDialog();
                    break;
                // 修改昵称
                case R.id.rl_member_info_nickname:
                    Intent intent = new Intent(MemberInformationActivity.this, ModifyNickNameActivity.class);
                    // Passes the current nickname, which is null if member info has not loaded
                    // yet.
                    intent.putExtra("nickName", nickName);
                    startActivity(intent);
                    break;
                // 选择性别
                case R.id.rl_member_sex:
                    if (sexDialog == null) {
                        sexDialog = new SexSelectDialog(this, sexClickListener);
                    }
                    sexDialog.show();
                    break;
                //修改生日
                case R.id.rl_member_birth:
                    //判断是否可修改
                    if (!canModifyBirthday ) {
                        displayToast(R.string.mystore_meminfo_cannt_modify_birth);
                        break;
                    }
                    //加载当前已有生日时间
                    int year = 0, month = 0, day = 0;
                    if (!TextUtils.isEmpty(birthday)) {
                        // For example, "1990-5-12" splits into 1990, 5 and 12.
                        String[] date = birthday.split("-");
                        if (date != null && date.length == 3) {
                            try {
                                year = Integer.parseInt(date[0]);
                                month = Integer.parseInt(date[1]);
                                day = Integer.parseInt(date[2]);
                            }catch (NumberFormatException e){
                                // On a parse failure, year and month are reset to 0.
                                year = 0;
                                month = 0;
                            }
                        }
                    }
                    BirthdayPickerDialog birthdayPickerDialog = new BirthdayPickerDialog(this, year, month, day);
                    birthdayPickerDialog.setOnDateSelectedListener(new BirthdayPickerDialog.OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(int year, int month, int day) {
                            // The date is joined with hyphens and no padding: 1990, 5, 12 gives
                            // "1990-5-12", the same form the parser above reads back.
                            pendingBirthday = year + "-" + month + "-" + day;
                            SaveMemberInfoTask task = new SaveMemberInfoTask(2, pendingBirthday);
                            // The reply comes back to onNetResult under id 203.
                            task.setId(203);
                            executeNetTask(task);
                        }
                    });
                    birthdayPickerDialog.show();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Launches the camera or the gallery for the matching button, then dismisses the dialog for
     * any button.
     */
    private View.OnClickListener pictureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_picture_selectfrom_camera) {
                launchCamera();
            } else if (v.getId() == R.id.btn_picture_selectfrom_storage) {
                launchGallery();
            }
            if (pictureDialog.isShowing()) {
                pictureDialog.dismiss();
            }
        }
    };

    /**
     * 显示图片选择对话框
     */
    private void showPictureDialog() {
        if (pictureDialog == null) {
            pictureDialog = new SelectPictureDialog(this, pictureClickListener);
        }
        pictureDialog.show();
    }

    /**
     * 启动照相
     */
    private void launchCamera() {
        try {
            File imageDir = getHeadPicDir();
            // pictureSource is set only when the camera is actually launched; an unwritable
            // directory shows a toast instead.
            if (imageDir.canWrite()) {
                pictureSource = requestCamera;
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the full-size photo to headpic.jpg, and the requestCamera
                // branch of onActivityResult reads that same file.
                File file = new File(imageDir, "headpic.jpg");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                startActivityForResult(intent, requestCamera);
            } else {
                displayToast(context.getString(R.string.act_mystore_sdcard_unabled));
            }
        } catch (Exception e) {
            displayToast(context.getString(R.string.act_myebuy_camera_unabled));
            SuningLog.e(this, e);
        }
    }

    /**
     * 启动图库
     */
    private void launchGallery() {
        // Set first, so a cancelled crop reopens the gallery.
        pictureSource = requestGallery;
        Intent intent = new Intent();
        // Document-provider devices use the openable document picker; others use the generic
        // content chooser.
        if (useDocumentProvider) {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        intent.setType("image/*");
        startActivityForResult(intent, requestGallery);
    }

    /**
     * 获取头像图片的存储目录
     */
    private File getHeadPicDir() {
        File externalCacheDir = null;
        // GINGERBREAD and later use ExternalOverFroyoUtils and older levels use
        // ExternalUnderFroyoUtils, both with the "bitmap" subfolder; the folder is created if
        // absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            externalCacheDir = ExternalOverFroyoUtils.getDiskCacheDir(this, "bitmap");
        } else {
            externalCacheDir = ExternalUnderFroyoUtils.getDiskCacheDir(this, "bitmap");
        }
        if (!externalCacheDir.exists()) {
            externalCacheDir.mkdirs();
        }
        return externalCacheDir;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Declared outside the try, so the finally block can close it.
        Cursor cursor = null;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The crop result is read back from headpic200.jpg, the output path cropImage gave
                // the crop activity; the two names must match.
                case requestCrop: // 截取图片后，保存头像
                    croppedHeadPic = new File(getHeadPicDir(), "headpic200.jpg");
                    uploadHeadPic(croppedHeadPic);
                    break;
                case requestCamera:
                    try {
                        File file = new File(getHeadPicDir(), "headpic.jpg");
                        if (useDocumentProvider) {
                            // Document-provider devices get a FileProvider content URI; other
                            // devices crop from a plain file URI.
                            Uri uri = FileProvider.getUriForFile(this,"com.mivaro.mobile.msd.fileprovider",file);
                            cropImage(uri, 200, 200);
                        } else {
                            cropImage(Uri.fromFile(file), 200, 200);
                        }
                    } catch (Exception e) {
                        displayToast(context.getString(R.string.act_mystore_device_error_nopic));
                        SuningLog.e(this, e);
                    }
                    break;
                case requestGallery:
                    if (useDocumentProvider) {
                        if (null != data) {
                            Uri selectedImageUri = data.getData();
                            String picturePath = null;
                            try {
                                String docId;
                                // Below API 19 the DATA column is read directly from the returned
                                // URI.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                                    cursor = this.getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
                                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                    cursor.moveToFirst();
                                    picturePath = cursor.getString(columnIndex);
                                } else {
                                    // A media document id looks like "image:42"; splitting on the
                                    // colon gives type and id, and id 42 is then looked up in the
                                    // external images table.
                                    docId = DocumentsContract.getDocumentId(selectedImageUri);
                                    selectedImageUri.getPathSegments();
                                    String[] split = docId.split(":");
                                    // Ids without a colon part, and documents from other
                                    // authorities, are cropped from their own URI with no lookup;
                                    // the finally block still runs on this return.
                                    if (split.length < 2 || !"com.android.providers.media.documents".equals(selectedImageUri.getAuthority())) {
                                        // Documents from other sources are cropped from their own URI.
                                        cropImage(selectedImageUri, 200, 200);
                                        return;
                                    }
                                    String imageId = split[1];
                                    // Select the item that matches the document ID.
                                    String[] projection = {MediaStore.Images.Media.DATA};
                                    cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "_id=?",
                                            new String[]{imageId}, null);
                                    int pathColumn = cursor.getColumnIndex(projection[0]);

                                    // When no row matches, picturePath stays null and nothing is
                                    // cropped.
                                    if (cursor.moveToFirst()) {
                                        picturePath = cursor.getString(pathColumn);
                                    }
                                }
                                if (null != picturePath) {
                                    // The resolved file path is wrapped as a FileProvider URI
                                    // before it goes to the crop app.
                                    Uri uri = FileProvider.getUriForFile(this,"com.mivaro.mobile.msd.fileprovider",new File(picturePath));
                                    cropImage(uri, 200, 200);
                                }

                            } catch (Exception e) {
                                displayToast(context.getString(R.string.act_mystore_device_error_nopic));
                                SuningLog.e(this, e);
                            } finally {
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                        }
                    } else {
                        try {
                            // Other devices pass the returned URI straight to the crop step; a
                            // null data intent throws here and shows the error toast.
                            cropImage(data.getData(), 200, 200);
                        } catch (Exception e) {
                            displayToast(context.getString(R.string.act_mystore_device_error_nopic));
                            SuningLog.e(this, e);
                        }
                    }
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == requestCrop) {
            // A cancelled crop reopens the camera if that was the source; otherwise, including
            // when pictureSource is still 0, it reopens the gallery.
            if (pictureSource == requestCamera) {
                launchCamera();
            } else {
                launchGallery();
            }
        }
    }

    /**
     * 图片裁剪
     *
     * @param uri 图片的原始地址
     * @param w 截取后图片的宽
     * @param h 截取后图片的高
     */
    public void cropImage(Uri uri, int w, int h) {
            // HUAWEI P-series and Nexus 4 devices, matched by model or device code, use the in-app
            // CropImageActivity; all others use the system crop action. Both ask for a 1:1 crop of
            // w by h, which callers pass as 200 by 200.
            if (Build.MODEL.startsWith("HUAWEI P") || Build.DEVICE.toLowerCase().startsWith("hwp")
                    || Build.MODEL.equals("Nexus 4") || Build.DEVICE.equals("mako")) {
                Intent intent = new Intent(this, CropImageActivity.class);
                intent.setData(uri);// 设置Data
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", w);
                intent.putExtra("outputY", h);
                intent.putExtra("output", Uri.fromFile(new File(getHeadPicDir(), "headpic200.jpg")));
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                startActivityForResult(intent, requestCrop);
            } else {
                Intent intent = new Intent("com.android.camera.action.CROP");
                if (useDocumentProvider) {
                    // Lets the crop app read a content URI issued by the FileProvider.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                intent.setDataAndType(uri, "image/*");
                intent.putExtra("crop", "true");
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", w);
                intent.putExtra("outputY", h);
                intent.putExtra("scale", true);
                intent.putExtra("scaleUpIfNeeded", true);
                // The crop is written to headpic200.jpg, which the requestCrop branch of
                // onActivityResult then uploads.
                intent.putExtra("output", Uri.fromFile(new File(getHeadPicDir(), "headpic200.jpg")));
                startActivityForResult(intent, requestCrop);
            }

    }

    private void uploadHeadPic(File f) {
        // A loading view is shown while AvatarUploader runs; its result is posted to
        // activityHandler and ends in dispatchMessage.
        showLoadingView();
        new AvatarUploader(activityHandler).uploadAvatar(f);
    }

    /**
     * 处理头像上传结果消息
     * @param msg 上传结果
     */
    public void dispatchMessage(Message msg) {
        // Per these branches, 1701 marks a successful upload and 1702 a failed one; other codes
        // are ignored.
        switch (msg.what) {
            case 1701:
                updateHeadPicture(true);
                break;
            case 1702:
                updateHeadPicture(false);
                break;
            default:
                break;
        }
    }

    /**
     * 更新头像显示
     */
    private void updateHeadPicture(boolean isSuccess) {
        // 直接更换头像显示
        if (isSuccess) {
            if (croppedHeadPic != null) {
                // Shows the local cropped file, not a downloaded copy; the file is then deleted
                // and the field cleared, so a repeated success message does nothing.
                Bitmap bm = BitmapFactory.decodeFile(croppedHeadPic.getAbsolutePath());
                if (bm != null) {
                    headerImageView.setImageBitmap(bm);
                }
                croppedHeadPic.delete();
                croppedHeadPic = null;
            }
        } else {
            displayToast(R.string.set_head_pic_fail);
        }
    }

    /**
     * Maps the male or female button to a code and its display text, and sends the code with
     * SaveMemberInfoTask(0, code) under id 201.
     */
    private View.OnClickListener sexClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String sex = "";
            if (v.getId() == R.id.btn_male) {
                sex = "124000000010";
               selectedGender = context.getString(R.string.act_mystore_sex_male);
            } else if (v.getId() == R.id.btn_female) {
                sex = "124000000020";
                selectedGender = context.getString(R.string.act_mystore_sex_female);
            }
            // Other buttons leave the code empty, so no request is sent and selectedGender stays
            // as before; the dialog is dismissed either way.
            if (!TextUtils.isEmpty(sex) && !TextUtils.isEmpty(sex.trim())) {
                SaveMemberInfoTask task = new SaveMemberInfoTask(0, sex);
                task.setId(201);
                executeNetTask(task);
            }
            if (sexDialog.isShowing()) {
                sexDialog.dismiss();
            }
        }
    };
}
