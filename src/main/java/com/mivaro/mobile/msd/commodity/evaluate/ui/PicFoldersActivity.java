/*
 * Lists the device's image folders from the media store, each with a sample thumbnail, name and
 * image count, and keeps a set of selected image paths capped by a maximum taken from the intent.
 * onCreate reads that maximum and creates the set, then initView refreshes the header and fills
 * the list. onCreateHeader supplies the confirm button, which updateConfirmState enables and
 * disables. A click on that button returns the selection through finishWithResult.
 * onActivityResult takes an updated set back from a child screen and either refreshes the header
 * or finishes at once with that set.
 */
package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.options.LoadOptions;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.common.custom.view.HeaderBuilder2;
import com.mivaro.mobile.msd.common.utils.BitmapUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class PicFoldersActivity extends SuningActivity implements AdapterView.OnItemClickListener {

    // 文件夹集合
    private List<HashMap<String, String>> folderList;
    // 相册列表UI控件
    private ListView folderListView;

    // 总选中集合
    private HashSet<String> selectedPaths;
    // 总最大值
    private int maxCount;
    // 总选中数
    private int selectedCount = 0;

    // 确定按钮事件
    private View.OnClickListener confirmClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The confirm button is also disabled at zero selections, so this check only stops an
            // empty result from being returned.
            if (selectedPaths != null && selectedPaths.size() > 0) {
                // 完成返回(已选路径)
                finishWithResult();
            }
        }
    };
    // 确定按钮控件
    private TextView confirmButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_folderlist, true);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);

        // 加载最大值
        loadMaxCount();
        // 总选中集合
        selectedPaths = new HashSet<String>(maxCount);
        // 初始化控件
        initView();
    }

    /**
     * 加载最大值
     */
    private void loadMaxCount() {
        // The maximum is 5 when the extra is absent, and also when getIntExtra falls back to its
        // default.
        if (getIntent().hasExtra("picnum")) {
            maxCount = getIntent().getIntExtra("picnum", 5);
        } else {
            maxCount = 5;
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // 更新header
        updateConfirmState();

        folderListView = (ListView) findViewById(R.id.lv_folder);
        folderListView.setOnItemClickListener(this);
        loadFolders();
        folderListView.setAdapter(new ImageFolderAdapter());
    }

    /**
     * 更新Header
     */
    private void updateConfirmState() {
        // The count is always recomputed from the set, so any replaced set is reflected here. This
        // relies on confirmButton having been assigned by onCreateHeader.
        selectedCount = selectedPaths.size();
        if (selectedCount < 1) {
            confirmButton.setEnabled(false);
            confirmButton.setTextColor(getResources().getColor(R.color.pub_color_909090));
        } else {
            confirmButton.setEnabled(true);
            confirmButton.setTextColor(getResources().getColor(R.color.pub_color_fifteen));
        }

        // The title shows the selected count and the maximum, for example 2 and 5, in the string
        // resource's two placeholders.
        setHeaderTitle(MessageFormat.format(getResources().getString(R.string.evaluate_upload_pic_title), selectedCount, maxCount));
    }

    /**
     * 加载所有文件夹
     */
    private void loadFolders() {
        folderList = new ArrayList<HashMap<String, String>>();
        Cursor cursor = BitmapUtils.queryImageFolderList(this);
        // A null cursor is reported as missing storage. An empty cursor fails moveToFirst and
        // leaves the list empty.
        if (cursor == null) {
            displayToast(getResources().getString(R.string.evaluate_upload_pic_noSdCard));
        } else if (cursor.moveToFirst()) {
            // Each row gives one folder: a sample image path, the bucket name, and the "count"
            // column supplied by the query helper.
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                // 获取文件路径
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                // 文件夹名称
                String bucketDisplayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                String COUNT = "count";
                // 文件夹数量
                String bucketPicCount = cursor.getString(cursor.getColumnIndexOrThrow(COUNT));
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("imageShow", path);
                hashMap.put("folderName", bucketDisplayName);
                hashMap.put("imageNum", bucketPicCount);
                // A "Camera" folder is moved to the front unless it is already first. For example,
                // rows A, Camera, B produce Camera, A, B.
                if ("Camera".equals(bucketDisplayName) && i != 0) {
                    folderList.add(0, hashMap);
                } else {
                    folderList.add(hashMap);
                }
            }
        }
        // Closed in every non-null case, including an empty cursor.
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    protected void onCreateHeader(HeaderBuilder2 builder) {
        super.onCreateHeader(builder);
        confirmButton = builder.addTextAction(R.string.pub_confirm, confirmClickListener);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    // ImageFolderAdapter 适配器
    class ImageFolderAdapter extends BaseAdapter {

        public int getCount() {
            return folderList.size();
        }

        public Object getItem(int item) {
            return folderList.get(item);
        }

        public long getItemId(int id) {
            return id;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh holder is created on each call but replaced by the stored one whenever a row
            // is recycled.
            FolderViewHolder holder = new FolderViewHolder() ;
            if (convertView == null) {
                convertView = LayoutInflater.from(PicFoldersActivity.this)
                        .inflate(R.layout.publish_folder_list_item, null);

                holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_image);
                holder.folderName = (TextView) convertView.findViewById(R.id.tv_folder_name);
                holder.imageCount = (TextView) convertView.findViewById(R.id.tv_image_num);
                convertView.setTag(holder);
            } else {
                holder = (FolderViewHolder) convertView.getTag();
                // Resets a recycled row to the placeholder so it does not show the previous
                // folder's image while the new one loads.
                holder.thumbnail.setImageResource(R.mipmap.default_small);
            }
            holder.folderName.setText(folderList.get(position).get("folderName"));
            holder.imageCount.setText(folderList.get(position).get("imageNum"));
            LoadOptions options = new LoadOptions();
            // Thumbnails are decoded at 100 x 100 into the row's ImageView.
            options.setOutputSize(100, 100);
            options.placeHolder(R.mipmap.default_small);
            options.into(holder.thumbnail);
            Meteor.with(PicFoldersActivity.this)
                    .loadImage(folderList.get(position).get("imageShow"), options);
            return convertView;
        }

        class FolderViewHolder{
            ImageView thumbnail;
            TextView folderName;
            TextView imageCount;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0x1101 is handled. RESULT_OK replaces the selection and refreshes the
        // header, while 0x1102 replaces it and finishes immediately.
        if (requestCode == 0x1101) {
            if (resultCode == Activity.RESULT_OK) {
                // The child's set replaces the current one rather than being merged into it.
                selectedPaths = (HashSet<String>) data.getSerializableExtra("selected");
                updateConfirmState();
            } else if (resultCode == 0x1102) {
                selectedPaths = (HashSet<String>) data.getSerializableExtra("selected");
                // 完成返回(已选路径)
                finishWithResult();
            }
        }
    }

    /**
     * 完成返回(已选路径)
     */
    private void finishWithResult() {
        // The launching intent is reused as the result, so its other extras go back too. The
        // custom result code 0x1102 is used rather than RESULT_OK.
        Intent data = getIntent();
        data.putExtra("selected", selectedPaths);
        setResult(0x1102, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
