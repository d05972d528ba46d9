/*
 * Opens a two-step image picker. It lists device folders that hold images, starts
 * PicFromFolders2Activity for the tapped folder, and keeps one selection that carries across
 * folders. It uploads that selection to serverUrl and hands the returned server URL back to its
 * caller. ImageFolderAdapter reads folderList directly. selectedPaths is sent to the second screen
 * and replaced by the set that screen returns. When the second screen uploads for itself, its
 * result is passed straight through, so both screens close.
 */
package com.mivaro.mobile.msd.base.webview.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.common.custom.view.HeaderBuilder2;
import com.mivaro.mobile.msd.common.utils.BitmapUtils;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;
import com.mivaro.mobile.msd.host.webview.utils.UploadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class PicFromFolders1Activity extends SuningActivity implements
        AdapterView.OnItemClickListener {
    private ListView folderListView;
    private TextView confirmButton;
    /**
     * One map per folder with the keys imageShow (a sample image path), folderName and imageNum,
     * all as strings.
     */
    List<HashMap<String, String>> folderList;
    ImageLoader imageLoader;
    private String serverUrl;
    /**
     * Absolute file paths chosen across all folders; it is replaced as a whole when the second
     * screen returns.
     */
    HashSet<String> selectedPaths = new HashSet<>(5);
    private int selectedCount = 0;
    private int maxChooseNum;

    private View.OnClickListener confirmClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // With nothing selected, a tap does nothing; updateConfirmState also disables the
            // button in that case.
            if (selectedPaths != null && selectedPaths.size() > 0) {
                showLoadingView();
                uploadSelected();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_pic_from_folders_1, true);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
        serverUrl = getIntent().getStringExtra("serverUrl");
        // Out-of-range limits fall back to 5: a value of 8 or 0 becomes 5, while 3 stays 3.
        maxChooseNum = getIntent().getIntExtra("pic_max_num_can_choose", 5);
        if (maxChooseNum < 1 || maxChooseNum > 5) {
            maxChooseNum = 5;
        }
        if (imageLoader == null) {
            imageLoader = new ImageLoader(this);
        }
        initViews();
    }

    private void initViews() {
        // confirmButton is assigned in onCreateHeader, so the header must already be built when
        // this runs.
        confirmButton.setText(R.string.confirm);
        updateConfirmState();
        folderListView = (ListView) findViewById(R.id.folder_list_view);
        folderListView.setOnItemClickListener(this);

        // folderList has to be filled before the adapter is attached, because the adapter reads it
        // for its count and its rows.
        loadFolders();
        ImageFolderAdapter imageFolderAdapter = new ImageFolderAdapter(this);
        folderListView.setAdapter(imageFolderAdapter);
    }

    @Override
    protected void onCreateHeader(HeaderBuilder2 headerView) {
        super.onCreateHeader(headerView);
        confirmButton = headerView.addAction("",
                confirmClickListener);
    }

    /**
     * Example: 2 paths with a limit of 5 give an enabled blue button and the title "选择图片（2/5）"; 0
     * paths give a grey disabled button and "（0/5）".
     */
    final void updateConfirmState() {
        selectedCount = selectedPaths.size();
        if (selectedCount < 1) {
            confirmButton.setEnabled(false);
            confirmButton.setTextColor(getResources().getColor(
                    R.color.color_999999));
        } else {
            confirmButton.setEnabled(true);
            confirmButton.setTextColor(getResources().getColor(
                    R.color.color_009bff));
        }
        this.setHeaderTitle("选择图片（" + selectedCount + "/" + maxChooseNum + "）");
    }

    private void loadFolders() {
        folderList = new ArrayList<>();
        /**
         * 获取所有包含图片的文件夹
         */
        Cursor cursor = BitmapUtils.queryImageFolderList(this);
        // A null cursor is treated as no storage and only shows a tip, leaving folderList empty.
        if (cursor == null) {
            displayToast("未找到图片，请确认是否已安装SD卡");
        } else if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                String path = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                String folderName = cursor
                        .getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
                String imageNum = cursor.getString(cursor
                        .getColumnIndexOrThrow("count"));
                HashMap<String, String> folderMap = new HashMap<>();

                folderMap.put("imageShow", path);
                folderMap.put("folderName", folderName);
                folderMap.put("imageNum", imageNum);
                // A "Camera" bucket found after the first row is moved to the front: the rows [A,
                // Camera, B] become [Camera, A, B]. A Camera bucket in row 0 is first already.
                if ("Camera".equals(folderName) && i != 0) {
                    folderList.add(0, folderMap);
                } else {
                    folderList.add(folderMap);
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The limit and the current selection go along so that the second screen can enforce the
        // total across folders; request code 0x1101 is matched in onActivityResult.
        Intent intentPto = new Intent(this, PicFromFolders2Activity.class);
        intentPto.putExtra("serverUrl", serverUrl);
        // 获取点击的文件夹名
        String Buket = folderList.get(position).get("folderName");
        intentPto.putExtra("Buket", Buket);

        intentPto.putExtra("maxPicsNum", maxChooseNum);
        intentPto.putExtra("selectedPicPaths", selectedPaths);

        this.startActivityForResult(intentPto, 0X1101);
    }

    @Override
    public String getPagerStatistics() {
        return "";
    }

    /**
     * 上传图片
     */
    final void uploadSelected() {
        // The Handler is created on the calling UI thread, so the upload result is handled there;
        // each message first hides the loading view.
        UploadUtils uploadUtils = new UploadUtils();
        uploadUtils.uploadImage(this.serverUrl, selectedPaths, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideLoadingView();
                switch (msg.what) {
                    // Failure: the optional text in obj is shown as a toast and the selection is
                    // kept, so the user can retry.
                    case 1101: {
                        if (msg.obj != null) {
                            String message = (String) msg.obj;
                            SuningToast.showMessage(PicFromFolders1Activity.this,
                                    message);
                        }
                    }
                        break;
                    // Success: obj holds the server URL string, which is returned as RESULT_OK;
                    // the selection is cleared and the screen closes.
                    case 1102: {
                        String picUrlOnServer = (String) msg.obj;
                        Intent i = new Intent();
                        i.putExtra("picsUrlOnServer", picUrlOnServer);
                        setResult(RESULT_OK, i);
                        selectedPaths.clear();
                        updateConfirmState();
                        finish();
                    }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0X1101) {
            // The second screen returned from its back action with its updated selection, which
            // replaces this one.
            if (resultCode == RESULT_OK) {
                selectedPaths = (HashSet<String>) data.getSerializableExtra("selected");
                updateConfirmState();
            } else if (resultCode == 0X01) {
                this.setResult(RESULT_OK, data);
                this.finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loader is released and set to null, so it cannot be used after destruction.
        if (imageLoader != null) {
            imageLoader.destory();
            imageLoader = null;
        }
    }

}
