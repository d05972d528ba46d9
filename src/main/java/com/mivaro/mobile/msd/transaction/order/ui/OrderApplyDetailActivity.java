/*
 * Drives a screen where the user fills in and submits an after-sales refund application for one
 * order item: amount, reason, description and uploaded pictures. onCreate reads the intent extras,
 * binds the views, wires the listeners, builds the picture strip and requests the reason list.
 * Network replies come back through onNetResult and are routed by task id: 1 for reasons, 2 for
 * submit, 3 for picture delete. A picture is taken or picked, cropped to 200x200 into a fixed
 * cache file, then uploaded, and the upload result arrives as a Handler message. applyParams
 * gathers the form and imageUrls holds the uploaded picture paths shown by pictureAdapter; when
 * modifyParams is passed, the form is prefilled from it and applyParams is replaced by it.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.camera.CropImageActivity;
import com.mivaro.mobile.msd.common.utils.ExternalOverFroyoUtils;
import com.mivaro.mobile.msd.common.utils.ExternalUnderFroyoUtils;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.transaction.order.adapter.ApplyUpLoadPicAdapter;
import com.mivaro.mobile.msd.transaction.order.customview.ApplyReasonDialog;
import com.mivaro.mobile.msd.transaction.order.customview.DecimalInputFilter;
import com.mivaro.mobile.msd.transaction.order.model.ApplyCommitParams;
import com.mivaro.mobile.msd.transaction.order.model.ApplyDetailCancelModel;
import com.mivaro.mobile.msd.transaction.order.model.ReasonItem;
import com.mivaro.mobile.msd.transaction.order.model.RefundHeader;
import com.mivaro.mobile.msd.transaction.order.model.RefundReasonsModel;
import com.mivaro.mobile.msd.transaction.order.request.DeleteFileTask;
import com.mivaro.mobile.msd.transaction.order.request.RefundApplySubmitTask;
import com.mivaro.mobile.msd.transaction.order.request.RefundFileUploader;
import com.mivaro.mobile.msd.transaction.order.request.RefundReasonsTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.Cart2GoodsListView;
import com.mivaro.mobile.ucwv.view.SelectPictureDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请售后填写
 *
 */
public class OrderApplyDetailActivity extends SuningActivity {
    /**
     * Set to this activity in initData. It is used for strings, dialogs and navigation.
     */
    private Context context;
    private Views views;
    /**
     * Comes from the "params" extra. It supplies the displayed order data and the maximum refund
     * amount that the price watcher compares against on every edit.
     */
    private RefundHeader refundHeader;
    private ApplyReasonDialog reasonDialog;
    // 拍照&从相册选择对话框
    private SelectPictureDialog pictureDialog;
    private ApplyUpLoadPicAdapter pictureAdapter;

    /**
     * These request codes tell onActivityResult which step finished. A crop result starts the
     * upload, and a cancelled crop reopens the source recorded in pendingRequest.
     */
    private final int REQUEST_CROP = 241;// 裁剪
    private final int REQUEST_CAMERA = 242;// 相机
    private final int REQUEST_GALLERY = 243;// 相册
    /**
     * True only on KITKAT or later when Build.MODEL contains one of the three listed substrings.
     * It selects ACTION_OPEN_DOCUMENT for the gallery, document-id path resolution, and
     * FileProvider URIs for cropping.
     */
    private boolean isHuaWeiP = false;
    /**
     * Set when a crop returns and cleared after a successful upload is recorded. While it is null,
     * an upload success message adds nothing.
     */
    private File pictureFile; // 要上传的图片文件
    private MessageHandler messageHandler;
    /**
     * Server paths of uploaded pictures, in the order they were added. On submit they are joined
     * with commas, and the adapter is refreshed from this list after each change.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Maps each uploaded path to the local file that was sent. It is written only in
     * onUploadResult.
     */
    private Map<String, File> filesByUrl = new HashMap<>();

    /**
     * The URL whose id-3 delete request is in flight. It is removed from imageUrls only when that
     * request reports success.
     */
    private String pendingDeleteUrl = "";
    /**
     * Either REQUEST_CAMERA or REQUEST_GALLERY, whichever was used last, so a cancelled crop can
     * reopen the same source.
     */
    private int pendingRequest;
    /**
     * The form being built. fillModifyInfo swaps it for modifyParams, so later setters write into
     * the passed-in object.
     */
    private ApplyCommitParams applyParams;

    // 修改时申请单传入的参数
    private ApplyCommitParams modifyParams;
    private String placeholderText = "";
    /**
     * When empty, the success dialog's order-detail button opens OrderServiceActivity before
     * finishing; otherwise it only finishes.
     */
    private String fromOrder = "";
    private String orderItemId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. initData must come first because fillOrderInfo (called from
        // bindViews) writes into applyParams and reads refundHeader, and initPictureList needs the
        // bound list view. fillModifyInfo runs after fillOrderInfo, so values being modified
        // overwrite the header defaults.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_apply_detail,true);
        initData();
        initHeader();
        bindViews();
        setListeners();
        initPictureList();
        loadRefundReasons();
    }

    private void initData() {
        if (getIntent() != null) {
            orderItemId = getIntent().getStringExtra("orderItemId");
            refundHeader = (RefundHeader) getIntent().getSerializableExtra("params");
            modifyParams = (ApplyCommitParams) getIntent().getSerializableExtra("modifyParams");
            fromOrder = getIntent().getStringExtra("fromOrder");
        }
        context = this;
        applyParams = new ApplyCommitParams();
        // Both conditions are needed: the SDK must be at least KITKAT and the model string must
        // contain one of the substrings. Otherwise isHuaWeiP stays false and the plain GET_CONTENT
        // and file-URI paths are used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (Build.MODEL.contains("Nexus") || Build.MODEL.contains("HUAWEI") || Build.MODEL.contains("EVA"))) {
            isHuaWeiP = true;
        }
        // The handler receives upload results from RefundFileUploader and forwards them to
        // handleUploadMessage.
        messageHandler = new MessageHandler(this);
    }

    private void initHeader() {
        setHeaderTitle(R.string.apply_of_money);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
    }

    private void bindViews() {
        views = new Views();
        views.orderIdView = (TextView) findViewById(R.id.order_id);
        views.orderDateView = (TextView) findViewById(R.id.order_date);
        views.commodityPicView = (ImageView) findViewById(R.id.iv_cmmdty_pic);
        views.commodityNameView = (TextView) findViewById(R.id.tv_cmmdty_name);
        views.commodityPriceView = (TextView) findViewById(R.id.tv_cmmdty_price);
        views.commoditySpecView = (TextView) findViewById(R.id.tv_cmmdty_spec);

        views.totalPriceEdit = (EditText) findViewById(R.id.tv_cmmdty_total_price);
        views.priceTipView = (TextView) findViewById(R.id.tv_price_tip);
        views.reasonLayout = (RelativeLayout) findViewById(R.id.rl_reason);
        views.reasonView = (TextView) findViewById(R.id.tv_cmmdty_reason);
        views.questionEdit = (EditText) findViewById(R.id.rt_question);

        views.picturesList = (Cart2GoodsListView) findViewById(R.id.pictures_list);

        views.commitButton = (TextView) findViewById(R.id.tv_apply_commit);

        // 选择退货申请原因dialog
        reasonDialog = new ApplyReasonDialog(context, new ReasonPickListener());
        // This runs at the end of bindViews, after every view is looked up and before setListeners
        // attaches the price watcher.
        fillOrderInfo();
    }

    private void setListeners() {
        views.reasonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog only shows if it is not already showing, so repeated taps do not
                // stack it.
                if (reasonDialog != null && !reasonDialog.isShowing()) {
                    reasonDialog.show();
                }
            }
        });
        views.commitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submitApply();
            }
        });
        // The filter acts on typed input before the TextWatcher below sees the resulting text.
        InputFilter[] filters = {new DecimalInputFilter()};
        views.totalPriceEdit.setFilters(filters);
        views.totalPriceEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String price = s.toString();
                // Example with a maximum of "100.00": typing "120" gives 120 > 100, so the tip is
                // shown and the previously stored amount is kept. Typing "80" hides the tip and
                // stores "80". Empty text also takes the else branch and stores "", which
                // submitApply then rejects. Unparsable text is read as 0.0.
                if (!TextUtils.isEmpty(price) && StringUtil.stringToDouble(price, 0.0) > StringUtil.stringToDouble(refundHeader.getMaxApplyRefundPrice(), 0.0)) {
                    views.priceTipView.setVisibility(View.VISIBLE);
                } else {
                    views.priceTipView.setVisibility(View.GONE);
                    applyParams.setApplyRefundAmount(s.toString());
                }
            }
        });

    }

    /**
     * Fills the fixed fields, then runs the checks in order. The first failing check shows its
     * toast and stops; only when every check passes is submit task id 2 sent.
     */
    private void submitApply() {

        applyParams.setApp("android");
        applyParams.setAppVersion(SuningApplication.getInstance().getDeviceInfoService().versionName);
        applyParams.setDescription(views.questionEdit.getText().toString());

        // 多张图片地址以逗号分割
        StringBuffer imgurl = new StringBuffer();
        // Example: ["a","b","c"] becomes "a,b,c" with no trailing comma. An empty list gives "".
        if (imageUrls != null && imageUrls.size() > 0) {
            for (int i = 0; i < imageUrls.size(); i++) {
                imgurl.append(imageUrls.get(i));
                if (i != imageUrls.size() - 1) {
                    imgurl.append(",");
                }
            }
        }

        applyParams.setImageUrls(imgurl.toString());


        // The amount read here is whatever the price watcher or prefill last stored, not the
        // current EditText text.
        if (TextUtils.isEmpty(applyParams.getApplyRefundAmount())) {
            ToastUtil.showMessage(context.getString(R.string.tip_input_apply_money));
        } else if (StringUtil.stringToDouble(applyParams.getApplyRefundAmount(),0.0) <= 0) {
            ToastUtil.showMessage(context.getString(R.string.tip_input_apply_money_not_right));
        } else if (views.priceTipView.getVisibility() == View.VISIBLE) {
            ToastUtil.showMessage(views.priceTipView.getText().toString());
        } else if (TextUtils.isEmpty(applyParams.getRefundReason())) {
            ToastUtil.showMessage(context.getString(R.string.tip_input_apply_reason));
        } else if (TextUtils.isEmpty(applyParams.getDescription())) {
            ToastUtil.showMessage(context.getString(R.string.tip_input_apply_question));
        } else if (pictureAdapter.getCount() <= 1) {
            ToastUtil.showMessage(context.getString(R.string.tip_input_apply_picture));
        } else {
            showLoadingView();
            RefundApplySubmitTask requestSubmit = new RefundApplySubmitTask();
            requestSubmit.setParams(applyParams);
            // The id 2 routes the reply to handleApplyResult in onNetResult.
            requestSubmit.setId(2);
            executeNetTask(requestSubmit);
        }

    }

    /**
     * 处理申请售后成功后的返回值
     */
    private void handleApplyResult(SuningNetResult result) {

        // Every level must be present: a successful result, its data model, the inner data and its
        // result. A null at any level, or an isSuccess other than "1", ends at the failure toast.
        if (result != null && result.isSuccess()) {
            ApplyDetailCancelModel applyResultModel = (ApplyDetailCancelModel) result.getData();
            if (applyResultModel != null && applyResultModel.getData() != null&&applyResultModel.getData().getResult()!=null) {
                // Only an isSuccess of "1" shows the dialog. Any other outcome leaves the page
                // open and shows a failure message.
                if ("1".equals(applyResultModel.getData().getResult().getIsSuccess())) {
                    showApplySuccessDialog();
                    return;
                }
            }
        }
        displayToast("提交失败，请稍后重试");
    }

    /**
     * 显示申请成功
     */
    private void showApplySuccessDialog() {
        // In modify mode there is one confirm button that just closes the page. A new application
        // gets two buttons: home tab, or order service list.
        if (modifyParams != null) {
            String positiveLabel = context.getResources().getString(R.string.app_dialog_confirm);
            displayDialog("", context.getResources().getString(R.string.apply_modify_money_success), false, "",
                    null, positiveLabel, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
        } else {
            String positiveLabel = context.getResources().getString(R.string.goto_main_page);
            String negativeLabel = context.getResources().getString(R.string.go_order_detail);
            displayDialog("", context.getResources().getString(R.string.apply_money_success), false, positiveLabel,
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            new IntentNavigator(context).gotoHomeTab();
                            finish();
                        }
                    }, negativeLabel, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                        	// The order service page is opened with "postionIndex" "1" only when
                        	// the screen was not reached with a fromOrder value; either way this
                        	// page finishes.
                        	if (TextUtils.isEmpty(fromOrder)) {
                        		Intent intent = new Intent();
								intent.setClass(context, OrderServiceActivity.class);
								intent.putExtra("postionIndex", 1 + "");
								startActivity(intent);
                        	}
                        	finish();
                        }
                    });
        }
    }

    /**
     * On failure the list is left unchanged and no message is shown; the loading view was already
     * hidden in onNetResult.
     */
    private void handleDeletePictureResult(SuningNetResult result) {
        if (result != null && result.isSuccess()) {
            // List.remove(Object) drops only the first entry equal to pendingDeleteUrl.
            imageUrls.remove(pendingDeleteUrl);
            pictureAdapter.notifyData(imageUrls);
        }
    }

    /**
     * Stores the reason id in the params while the label shows the reason text. The submit check
     * looks only at the stored id.
     */
    private class ReasonPickListener implements ApplyReasonDialog.OnReasonSelectedListener {

        @Override
        public void onReasonSelected(String reason, String reasonId) {
            applyParams.setRefundReason(reasonId);
            views.reasonView.setText(reason);
        }
    }

    private void initPictureList() {
        // The listener routes the adapter's add tap to the picture dialog and its delete tap to a
        // server delete.
        pictureAdapter = new ApplyUpLoadPicAdapter(context, new PicturePickListener());
        views.picturesList.setOrientation(LinearLayout.HORIZONTAL);
        views.picturesList.setAdapter(pictureAdapter);
        pictureAdapter.notifyDataSetChanged();
        // Called here rather than from bindViews because prefilling needs pictureAdapter. By this
        // point setListeners has attached the price watcher.
        fillModifyInfo();

    }

    private class PicturePickListener implements ApplyUpLoadPicAdapter.PictureActionListener {
        @Override
        public void onCameraClick() {
            showPictureDialog();
        }

        @Override
        public void onPictureDelete(String url) {
            // Holds the URL until the id-3 reply arrives; a later delete tap replaces it.
            pendingDeleteUrl = url;
            showLoadingView();
            DeleteFileTask requestSubmit = new DeleteFileTask();
            requestSubmit.setPath(url);
            requestSubmit.setId(3);
            executeNetTask(requestSubmit);
        }
    }

    /**
     * Task id 1 asks for the reasons for the intent's orderItemId. onNetResult then passes them to
     * reasonDialog.
     */
    private void loadRefundReasons() {
        showLoadingView();
        RefundReasonsTask requestSubmit = new RefundReasonsTask();
        requestSubmit.setParams(orderItemId);
        requestSubmit.setId(1);
        executeNetTask(requestSubmit);
    }

    /**
     * 弹出拍照/从相册选择对话框
     */
    private void showPictureDialog() {
        // Created lazily on first use and reused afterwards.
        if (pictureDialog == null) {
            pictureDialog = new SelectPictureDialog(this, dialogListener);
        }
        pictureDialog.show();
    }

    private View.OnClickListener dialogListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_picture_selectfrom_camera) {
                openCamera();
            } else if (v.getId() == R.id.btn_picture_selectfrom_storage) {
                openGallery();
            }
            // Runs after either source has been launched. Any other button id only dismisses the
            // dialog.
            if (pictureDialog.isShowing()) {
                pictureDialog.dismiss();
            }
        }
    };

    /**
     * 打开相机
     */
    private void openCamera() {
        // Camera output goes to returnpic.jpg in the photo directory; the REQUEST_CAMERA result
        // rebuilds that same path to crop it. Any exception, for example when no app can take the
        // intent, shows the camera-unavailable toast.
        try {
            File pictureDir = getPhotoDir();
            // pendingRequest is set only when the directory is writable, so a failed check leaves
            // the previous source recorded.
            if (pictureDir.canWrite()) { // 判断sdcard是否可写
                pendingRequest = REQUEST_CAMERA;
                Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File tempFile = new File(pictureDir, "returnpic.jpg");
                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                startActivityForResult(imageCaptureIntent, REQUEST_CAMERA);
            } else {
                displayToast(context.getString(R.string.act_mystore_sdcard_unabled));
            }
        } catch (Exception e) {
            displayToast(context.getString(R.string.act_myebuy_camera_unabled));
            SuningLog.e(this, e);
        }
    }

    /**
     * 获取图片路径
     */
    private File getPhotoDir() {
        // Picks the cache helper by SDK level and creates the "bitmap" directory if it is missing.
        // Camera, crop and result handling all call this, so they agree on one folder.
        File pictureDir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            pictureDir = ExternalOverFroyoUtils.getDiskCacheDir(this, "bitmap");
        } else {
            pictureDir = ExternalUnderFroyoUtils.getDiskCacheDir(this, "bitmap");
        }
        if (!pictureDir.exists()) {
            pictureDir.mkdirs();
        }
        return pictureDir;
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        pendingRequest = REQUEST_GALLERY;
        Intent innerIntent = new Intent();
        // ACTION_OPEN_DOCUMENT returns a document-provider URI, which onActivityResult resolves to
        // a file path when isHuaWeiP is set.
        if (isHuaWeiP) { // 4.4及以上部分机型适配
            innerIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            innerIntent.addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            innerIntent.setAction(Intent.ACTION_GET_CONTENT);
        }
        innerIntent.setType("image/*");
        startActivityForResult(innerIntent, REQUEST_GALLERY);
    }

    /**
     * Both branches ask for a 1:1 crop at width x height and write to returnpic200.jpg in the
     * photo directory; the REQUEST_CROP result reads that fixed file back.
     */
    public void cropPicture(Uri inUri, int width, int height) {
        String brand = Build.DEVICE;
        // Matches devices by codename prefix or model. These use the in-app CropImageActivity; all
        // others use the system crop action.
        boolean isIgnored = brand.toLowerCase().startsWith("hwp") || Build.MODEL.startsWith("HUAWEI P")
                || Build.DEVICE.equals("mako") || Build.MODEL.equals("Nexus 4");
        if (isIgnored) {// 这些机型使用自带的裁剪页面
            Intent panIntent = new Intent(this, CropImageActivity.class);
            panIntent.setData(inUri);
            panIntent.putExtra("aspectX", 1);
            panIntent.putExtra("aspectY", 1);
            panIntent.putExtra("outputX", width);
            panIntent.putExtra("outputY", height);
            panIntent.putExtra("output", Uri.fromFile(new File(getPhotoDir(), "returnpic200.jpg")));
            panIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(panIntent, REQUEST_CROP);
        } else {
            Intent innerIntent = new Intent("com.android.camera.action.CROP");
            if (isHuaWeiP) {
                // Only on isHuaWeiP devices is the input a FileProvider URI, so the crop app needs
                // read permission to open it.
                innerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            innerIntent.setDataAndType(inUri, "image/*");
            innerIntent.putExtra("crop", "true");
            innerIntent.putExtra("aspectX", 1);
            innerIntent.putExtra("aspectY", 1);
            innerIntent.putExtra("outputX", width);
            innerIntent.putExtra("outputY", height);
            innerIntent.putExtra("scale", true);
            innerIntent.putExtra("scaleUpIfNeeded", true);
            File file = new File(getPhotoDir(), "returnpic200.jpg");
            innerIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startActivityForResult(innerIntent, REQUEST_CROP);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancels from the camera or gallery are ignored; only a cancelled crop reopens a source.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_GALLERY:
                    if (isHuaWeiP) {
                        if (data != null) {
                            Uri uri = data.getData();
                            String path = null;
                            Cursor cur = null;
                            try {
                                // This branch reads the file path straight from the returned URI's
                                // DATA column.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                    String[] proj = {MediaStore.Images.Media.DATA};
                                    cur = getContentResolver().query(uri, proj, null, null, null);
                                    int column_index = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                    cur.moveToFirst();
                                    path = cur.getString(column_index);
                                } else if (!"com.android.providers.media.documents".equals(uri.getAuthority())) {
                                    cropPicture(uri, 200, 200);
                                    break;
                                } else {
                                    // A media document id has the form "type:id", for example
                                    // "image:42". The part after the colon, "42", is looked up as
                                    // the _ID in external images to get its DATA path.
                                    String wholeID = DocumentsContract.getDocumentId(uri);
                                    List<String> l = uri.getPathSegments();
                                    String id = wholeID.split(":")[1];
                                    String[] column = {MediaStore.Images.Media.DATA};
                                    String sel = MediaStore.Images.Media._ID + "=?";
                                    cur = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column,
                                            sel, new String[]{id}, null);
                                    int columnIndex = cur.getColumnIndex(column[0]);
                                    if (cur.moveToFirst()) {
                                        path = cur.getString(columnIndex);
                                    }
                                }
                                // If no path resolves, nothing is cropped and no message is shown.
                                if (path == null) {
                                    break;
                                }
                                // 根据照片的路径生成新的URI再传入裁剪
                                Uri ImageUri = FileProvider.getUriForFile(this, "com.mivaro.mobile.msd.fileprovider",
                                        new File(path));
                                // The resolved path is wrapped in a FileProvider URI under this
                                // authority so the crop activity can read the file.
                                cropPicture(ImageUri, 200, 200);
                            } catch (Exception e) {
                                displayToast(context.getString(R.string.act_mystore_device_error_nopic));
                                SuningLog.e(this, e);
                            } finally {
                                if (cur != null) {
                                    cur.close();
                                }
                            }
                        }
                    } else {
                        try {
                            // A null data makes data.getData() throw; the catch then shows the
                            // no-picture toast.
                            cropPicture(data.getData(), 200, 200);
                        } catch (Exception e) {
                            displayToast(context.getString(R.string.act_mystore_device_error_nopic));
                            SuningLog.e(this, e);
                        }
                    }
                    break;
                case REQUEST_CAMERA:
                    try {
                        // Must match the file name openCamera passed as EXTRA_OUTPUT, since the
                        // capture intent returns no data of its own here.
                        File pictureDir = getPhotoDir();
                        File file = new File(pictureDir, "returnpic.jpg");
                        if (isHuaWeiP) {
                            Uri ImageUri = FileProvider.getUriForFile(this, "com.mivaro.mobile.msd.fileprovider", file);
                            cropPicture(ImageUri, 200, 200);
                        } else {
                            cropPicture(Uri.fromFile(file), 200, 200);
                        }
                    } catch (Exception e) {
                        displayToast(context.getString(R.string.act_mystore_device_error_nopic));
                        SuningLog.e(this, e);
                    }
                    break;
                case REQUEST_CROP:
                    // The crop output is read from the fixed file name set in cropPicture, not
                    // from the returned intent.
                    pictureFile = new File(getPhotoDir(), "returnpic200.jpg");
                    uploadPicture(pictureFile);
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (requestCode == REQUEST_CROP) {
                // Any source other than the camera is treated as the gallery, including the
                // initial 0 value of pendingRequest.
                if (pendingRequest == REQUEST_CAMERA) {
                    openCamera();
                } else {
                    openGallery();
                }
            }
        }
    }

    /**
     * 上传商品图片
     */
    private void uploadPicture(File file) {
        // The uploader reports back asynchronously through messageHandler rather than through
        // onNetResult.
        showLoadingView();
        RefundFileUploader uploader = new RefundFileUploader(messageHandler);
        uploader.uploadFile(file);
    }

    /**
     * Code 1701 carries the uploaded server path in msg.obj; code 1702 means failure. Other codes
     * are ignored.
     */
    public void handleUploadMessage(Message msg) {
        switch (msg.what) {
            case 1701:
                String path = (String) msg.obj;
                onUploadResult(true, path);
                break;
            case 1702:
                onUploadResult(false, "");
                break;
        }
    }

    private void onUploadResult(boolean success, String path) {
        if (success) {
            // Records the path and its file, deletes the local crop output, then clears
            // pictureFile so a repeated success message does not add the same picture twice.
            if (pictureFile != null) {
                imageUrls.add(path);
                filesByUrl.put(path, pictureFile);
                pictureFile.delete();
                pictureFile = null;
                pictureAdapter.notifyData(imageUrls);
            }
        } else {
            displayToast(R.string.set_head_pic_fail);
        }
    }
    /**
     * Static, holding only a weak reference, so queued messages do not keep a finished activity
     * alive; messages arriving after it is collected are dropped.
     */
    private static class MessageHandler extends Handler {
        WeakReference<OrderApplyDetailActivity> activityRef;

        MessageHandler(OrderApplyDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            OrderApplyDetailActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleUploadMessage(msg);
            }
        }
    }
    /**
     * Holds the view references looked up once in bindViews.
     */
    private class Views {
        TextView orderIdView; // 售后单号
        TextView orderDateView; // 下单时间
        ImageView commodityPicView; // 商品图片
        TextView commodityNameView; // 商品名称
        TextView commodityPriceView; // 单品价格
        TextView commoditySpecView; // 数量/规格

        EditText totalPriceEdit; // 申请金额
        /**
         * Shows the maximum-amount text. Its visibility doubles as the over-limit flag checked in
         * submitApply.
         */
        TextView priceTipView;
        RelativeLayout reasonLayout; // 售后原因
        TextView reasonView; // 售后原因
        EditText questionEdit; // 问题描述

        Cart2GoodsListView picturesList;

        TextView commitButton; // 申请提交
    }
    /**
     * 显示申请单信息
     */
    private void fillOrderInfo() {
        // With no header, the fields stay empty and applyParams gets no order item id or amount
        // from here.
        if (refundHeader != null) {
            views.orderIdView.setText(refundHeader.getItemNo());
            views.orderDateView.setText(refundHeader.getOrderItemTime());
            Meteor.with(context).loadImage(refundHeader.getImageUrl(), views.commodityPicView);
            views.commodityPriceView.setText(context.getString(R.string.renmingbi) + refundHeader.getSalesPrice());
            views.commoditySpecView.setText("x" + refundHeader.getCmmdtyQty());
            views.commodityNameView.setText(refundHeader.getCmmdtyName());
            applyParams.setOrderItemId(refundHeader.getItemNo());

            //退货
            views.priceTipView.setText(getString(R.string.max_apply_money, refundHeader.getMaxApplyRefundPrice()));
            // The price watcher is not attached yet at this point, so setText does not store the
            // amount. The next line stores it directly.
            views.totalPriceEdit.setText(refundHeader.getMaxApplyRefundPrice());
            applyParams.setApplyRefundAmount(refundHeader.getMaxApplyRefundPrice());


        }

    }

    /**
     * 修改信息回显
     */
    private void fillModifyInfo() {

        if (modifyParams != null) {
            //标题改为修改售后申请单
            setHeaderTitle(R.string.apply_of_modify);
            // Replacing the object discards the order item id and amount that fillOrderInfo set,
            // unless modifyParams carries its own.
            applyParams = modifyParams;
            // The watcher is attached by now, so this setText checks the amount against the header
            // maximum and stores it in the new applyParams.
            views.totalPriceEdit.setText(modifyParams.getApplyRefundAmount());
            // The stored refundReason holds the reason value. onNetResult later maps it to the
            // matching key once the reason list arrives.
            views.reasonView.setText(modifyParams.getRefundReason());
            views.questionEdit.setText(modifyParams.getDescription());
            if (!TextUtils.isEmpty(modifyParams.getImageUrls())) {
                // A trailing comma is appended so the last segment is also ended by a comma.
                // Example: "a,,b" becomes "a,,b,", giving segments "a", "" and "b"; only "a" and
                // "b" are added.
                String images2 = modifyParams.getImageUrls() + ",";
                int m = 0;
                for (int k = 0; k < images2.length(); k++) {
                    if (',' == images2.charAt(k)) {
                        if(!TextUtils.isEmpty(images2.substring(m, k)) && !",".equals(images2.substring(m,k))) {
                            imageUrls.add(images2.substring(m, k));
                        }
                        m = k + 1;
                    }
                }
            }
            pictureAdapter.notifyData(imageUrls);
        }
    }
    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        super.onNetResult(task, result);
        // The loading view is hidden for every reply, whatever its id, before it is routed.
        hideLoadingView();
        switch (task.getId()) {
            case 1:// 获取服务单原因
                if (result == null || !result.isSuccess()) {
                    break;
                }
                RefundReasonsModel refundReasonsModel = (RefundReasonsModel) result.getData();
                if (refundReasonsModel != null && refundReasonsModel.getData() != null
                        && refundReasonsModel.getData().size() > 0) {
                    List<ReasonItem> items = refundReasonsModel.getData();
                    int index = 0;

                    // 修改时回显
                    if (modifyParams != null) {
                        // In modify mode, finds the item whose value equals the stored reason,
                        // swaps the key into the params, and uses that position as the dialog's
                        // preselection. With no match, index stays 0 and the stored reason is left
                        // as it was.
                        for (int i = 0; i < items.size(); i++) {
                            if (modifyParams.getRefundReason().equals(items.get(i).getReasonValue())) {
                                applyParams.setRefundReason(items.get(i).getReasonKey());
                                index = i;
                                break;
                            }
                        }
                    }
                    // Only reached with a non-empty list; a failed or empty reply leaves the
                    // dialog without reasons.
                    reasonDialog.setReasons(items, index);
                }
                break;
            case 2:// 申请售后提交
                handleApplyResult(result);
                break;
            case 3:
                handleDeletePictureResult(result);
                break;
        }
    }
}
