/*
 * Shows the images of one folder in a grid and lets the user toggle them into a selection capped
 * at maxPicsNum. The selection arrives from the first screen and is shared with
 * SelectPictureAdapter. Back returns the selection with RESULT_OK. Confirm uploads it and returns
 * the server URL with RESULT_FIRST_USER, which the first screen recognises and forwards. When no
 * folder name is given, the query falls back to camera images.
 */
package com.mivaro.mobile.msd.base.webview.ui;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.common.custom.view.HeaderBuilder2;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;
import com.mivaro.mobile.msd.host.webview.utils.UploadUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class PicFromFolders2Activity extends SuningActivity implements
        AdapterView.OnItemClickListener {
    private String serverUrl;
    private TextView confirmButton;
    /**
     * The adapter holds this same set instance, so a change here shows on screen once
     * notifyDataSetChanged runs.
     */
    HashSet<String> selectedPaths;
    /**
     * Image paths of the folder, newest modified first, read once at creation.
     */
    private List<String> paths;
    private int selectedCount = 0;
    private int maxPicsNum = 5;
    private GridView imageGrid;
    private SelectPictureAdapter adapter;
    private Cursor cursor;
    private String folderName;
    private ImageLoader imageLoader;
    private String folderPath;

    /**
     * Sends the current selection back under "selected"; the first screen replaces its own set
     * with it.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent i = new Intent();
            i.putExtra("selected", selectedPaths);
            setResult(RESULT_OK, i);
            PicFromFolders2Activity.this.finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_pic_from_folders_2, true);
        setSatelliteMenuVisible(false);
        setHeaderBackVisible(true);
        // The parameters must be read first, because initViews builds the adapter from paths,
        // selectedPaths and imageLoader.
        readIntentParams();
        initViews();
    }

    private void initViews() {
        confirmButton.setText(R.string.confirm);
        this.setHeaderBackClickListener(backClickListener);
        updateConfirmState();

        imageGrid = (GridView) this.findViewById(R.id.pic_grid);
        imageGrid.setOnItemClickListener(this);

        adapter = new SelectPictureAdapter(this, this.paths, this.selectedPaths, imageLoader);
        imageGrid.setAdapter(adapter);
    }
    @Override
    protected void onCreateHeader(HeaderBuilder2 headerView) {
        super.onCreateHeader(headerView);
        confirmButton = headerView.addAction("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptiness is not checked here; updateConfirmState keeps the button disabled
                // while nothing is selected.
                showLoadingView();
                uploadSelected();
            }
        });
    }

    final void uploadSelected() {
        UploadUtils uploadUtils = new UploadUtils();
        // Handles the same message codes as the first screen, with 1101 as a failure with optional
        // text and 1102 as success. Any other code only hides the loading view.
        uploadUtils.uploadImage(this.serverUrl, selectedPaths, new Handler() {
            public void handleMessage(Message msg) {
                hideLoadingView();
                switch (msg.what) {
                case 1101: {
                    if (msg.obj != null) {
                        String message = (String) msg.obj;
                        SuningToast.showMessage(
                                PicFromFolders2Activity.this, message);
                    }
                }
                    break;
                case 1102: {
                    String picUrlOnServer = (String) msg.obj;
                    Intent i = new Intent();
                    i.putExtra("picsUrlOnServer", picUrlOnServer);
                    // RESULT_FIRST_USER (value 1) marks an upload done here, unlike RESULT_OK from
                    // back, so the first screen closes as well.
                    setResult(RESULT_FIRST_USER, i);
                    selectedPaths.clear();
                    updateConfirmState();
                    finish();
                }
                    break;
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void readIntentParams() {
        this.serverUrl = this.getIntent().getStringExtra("serverUrl");
        // The limit defaults to 5 when absent and is not clamped here; the first screen clamps it
        // before sending.
        this.maxPicsNum = this.getIntent().getIntExtra("maxPicsNum", 5);
        this.selectedPaths = (HashSet<String>) this.getIntent()
                .getSerializableExtra("selectedPicPaths");
        // Without a passed selection, an empty set is used, so later calls never see null.
        if (this.selectedPaths == null) {
            this.selectedPaths = new HashSet<>();
        }

        folderName = this.getIntent().getStringExtra("Buket");
        if (paths == null) {
            paths = new ArrayList<>();
        }
        loadImagePaths(folderName);
        if (imageLoader == null) {
            imageLoader = new ImageLoader(this);
        }
    }

    /**
     * Follows the same rules as the first screen: disabled and grey below 1, and the title shows
     * the count and the limit.
     */
    final void updateConfirmState() {
        selectedCount = selectedPaths.size();
        if (selectedCount < 1) {
            confirmButton.setEnabled(false);
            confirmButton.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            confirmButton.setEnabled(true);
            confirmButton.setTextColor(getResources().getColor(R.color.color_009bff));
        }
        this.setHeaderTitle("选择图片（" + selectedCount + "/" + maxPicsNum + "）");
    }

    /**
     * Every row's path is added to paths in cursor order; the cursor is closed on both branches.
     */
    private void loadImagePaths(String folderName) {
        cursor = queryImageCursor(folderName);
        if (cursor != null && cursor.moveToFirst()) {
            String lastPath = null;
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                String path = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                paths.add(path);
                // Keeps the directory of the path: "/sdcard/DCIM/Camera/a.jpg" gives
                // "/sdcard/DCIM/Camera".
                int lastEnd = path.lastIndexOf("/");
                lastPath = path.substring(0, lastEnd);
            }
            cursor.close();
            if ((folderName == null || "Camera".equals(folderPath)) && lastPath != null) {
                folderPath = lastPath;
            }
        } else if (cursor != null) {
            cursor.close();
        }
    }

    private Cursor queryImageCursor(String folderName) {
        ContentResolver contentResolver = this.getContentResolver();
        // A null folder name matches images whose file path contains "Camera"; otherwise the
        // bucket display name must match exactly.
        String selection = folderName == null ? MediaStore.Images.ImageColumns.DATA
                + " LIKE ?" : MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                + " = ?";
        String[] selectionArgs = folderName == null ? new String[] { "%Camera%" }
                : new String[] { folderName };
        String[] projection = { MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DATA };
        Cursor cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                selection, selectionArgs,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // If the Camera search finds nothing, or the query returns null, it closes any empty
        // cursor and retries with paths containing "DCIM". The result may still be null, and the
        // caller must close it.
        if (folderName == null) {
            if (cursor == null || cursor.getCount() == 0) {
                if (cursor != null) {
                    cursor.close();
                }
                selectionArgs = new String[] { "%DCIM%" };
                cursor = contentResolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection, selection, selectionArgs,
                        MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            }
        }
        return cursor;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = (String) adapter.getItem(position);
        // Tapping a selected image removes it. Tapping an unselected one adds it, unless the maximum
        // is already selected; then a tip is shown and nothing changes.
        if (selectedPaths.contains(path)) {
            selectedPaths.remove(path);
        } else {
            // Example: with a limit of 5 and 5 already chosen, tapping a new image only shows the
            // tip, while tapping a chosen one still removes it.
            if(selectedPaths.size() >= maxPicsNum){
                SuningToast.showMessage(this, R.string.pic_choose_max_num_tip);
            }else{
                selectedPaths.add(path);
            }
        }
        // Redraws the grid so the masks follow the set, then updates the counter and the button.
        adapter.notifyDataSetChanged();
        updateConfirmState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loader is released and set to null, so it cannot be used after destruction.
        if(imageLoader != null){
            imageLoader.destory();
            imageLoader = null;
        }
    }

    @Override
    public String getPagerStatistics() {
        return null;
    }
}
