/*
 * First step of a photo picker: it lists the device's image folders with a cover, a name and an
 * image count, and keeps the set of chosen file paths, at most five. Tapping a folder opens
 * PicFromFolders2Activity for a result, passing the current set; the set it hands back replaces
 * this one, and an upload finished there is passed on to this activity's caller. Confirming here
 * uploads the set through UploadUtils. The reply arrives in handleMessage through mHandler and, on
 * success, returns the server URL to the caller.
 */
package com.mivaro.mobile.msd.host.webview.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.host.webview.utils.UploadUtils;
import com.mivaro.mobile.msd.common.utils.BitmapUtils;
import com.mivaro.mobile.msd.utils.ToastUtil;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 从文件夹选取照片1
 */
public class PicFromFolders1Activity extends BaseFragmentActivity 
	implements AdapterView.OnItemClickListener{

	/**
	 * onActivityResult checks this request code before it reads either kind of result from the
	 * folder screen.
	 */
	private static final int REQCODE_FROM_FOLDER = 0x1101;
	private int selectedPicNum = 0;
	private TextView txtConfirm;
	
	ImageLoader mImageLoader;
	
	private ListView mLvFolder;
	
	List<HashMap<String, String>> mList;
	/**
	 * The selection shared by both picker screens; onActivityResult replaces it whole, and its
	 * size drives refreshTitleText.
	 */
	HashSet<String> selectPicPaths = new HashSet<String>(5);

	String serverUrl;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pic_from_folders1, true);

		setBackBtnVisibility(View.VISIBLE);
		setIsUseSatelliteMenu(false);
		
		Intent i = this.getIntent();
		// The upload target, passed on unchanged to the folder screen and to UploadUtils.
		serverUrl = i.getStringExtra("serverUrl");
		
		//缓存图片，避免每次都读取sd卡
		if (mImageLoader == null) {
			mImageLoader = new ImageLoader(this);
		}
		
		initWidget();
	}
	
	private void initWidget() {
		txtConfirm = (TextView) this.findViewById(R.id.txt_title_right);
		txtConfirm.setText(R.string.btn_confirm);
		txtConfirm.setVisibility(View.VISIBLE);
		txtConfirm.setOnClickListener(lsnClick);

		// Must run after txtConfirm is assigned, because it enables or greys out that view.
		refreshTitleText();
		mLvFolder = (ListView) findViewById(R.id.lv_pic_1);
		mLvFolder.setOnItemClickListener(this);
		// 获取相册中所有文件夹名称、封面图片路径以及该文件夹下图片数量
		getFolder();
		// getFolder has already filled mList, which the adapter reads by position.
		mLvFolder.setAdapter(new ImageFolderAdapter());		
	}
	
	private void refreshTitleText() {
		selectedPicNum = selectPicPaths.size();
		// With nothing chosen the confirm text is disabled, so the upload click cannot fire on an
		// empty set.
		if(selectedPicNum < 1){
			txtConfirm.setEnabled(false);
			txtConfirm.setTextColor(getResources().getColor(R.color.gray19));
		}else {
			txtConfirm.setEnabled(true);
			txtConfirm.setTextColor(getResources().getColor(R.color.gray21));
		}
		setPageTitle("选择图片（"+selectedPicNum+"/5）");
	}

	// 获取相册中所有文件夹名称、封面图片路径以及该文件夹下图片数量，Camera文件夹排在最前
	private void getFolder() {
		mList = new ArrayList<HashMap<String, String>>();
		Cursor cursor = BitmapUtils.queryImageFolderList(this);
		// A null cursor leaves mList empty, so the list shows no rows.
		if (cursor == null) {
			displayToast("未找到图片，请确认是否已安装SD卡");
		} else {
			// moveToFirst fails on an empty cursor and the loop is skipped; the cursor is still
			// closed below.
			if (cursor.moveToFirst()) {
				for (int i = 0; i < cursor.getCount(); i++) {
					cursor.moveToPosition(i);
					String imageShow = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
					String folderName = cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name"));
					String imageNum = cursor.getString(cursor.getColumnIndexOrThrow("count"));
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("imageShow", imageShow);
					map.put("folderName", folderName);
					map.put("imageNum", imageNum);
					// A Camera row found later is inserted at the front, so rows A, Camera, B
					// become Camera, A, B; a Camera row that is already first is simply appended.
					if ("Camera".equals(folderName) && i != 0) {
						mList.add(0, map);
					} else {
						mList.add(map);
					}
				}
			}
			cursor.close();
		}
	}

	// ListView适配器
	class ImageFolderAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemViewHolder holder = new ItemViewHolder();
			if (null == convertView) {
				convertView = LayoutInflater.from(PicFromFolders1Activity.this).inflate(R.layout.item_pic_from_folder,
						null);
				holder.mIvImg = (ImageView) convertView.findViewById(R.id.iv_folder_img);
				holder.mTvFolderName = (TextView) convertView.findViewById(R.id.tv_folder_name);
				holder.mTvImgNum = (TextView) convertView.findViewById(R.id.tv_folder_img_num);
				convertView.setTag(holder);
			} else {
				holder = (ItemViewHolder) convertView.getTag();
				// A recycled row is reset to the loading placeholder before the new cover is
				// requested, so the previous folder's cover does not stay in place.
				holder.mIvImg.setImageResource(R.drawable.img_loading);
			}

			holder.mTvFolderName.setText(mList.get(position).get("folderName"));
			holder.mTvImgNum.setText(mList.get(position).get("imageNum"));
			// Covers are requested at 100 by 100, with the loading drawable as placeholder.
			BitmapUtils.loadImageWithImageLoaderFromSD(mImageLoader, PicFromFolders1Activity.this, holder.mIvImg, mList.get(position).get("imageShow"),
					R.drawable.img_loading, 100, 100, null);
			return convertView;
		}

		class ItemViewHolder {
			ImageView mIvImg;
			TextView mTvFolderName;
			TextView mTvImgNum;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this,PicFromFolders2Activity.class);
		intent.putExtra("serverUrl", serverUrl);
		intent.putExtra("Buket", mList.get(position).get("folderName"));
		// The cap of five matches the count shown in this screen's title.
		intent.putExtra("maxPicsNum", 5);
		intent.putExtra("selectedPicPaths", selectPicPaths);

		startActivityForResult(intent, REQCODE_FROM_FOLDER);
	}
	
	private View.OnClickListener lsnClick = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.txt_title_right://完成
				//上传选中的图片
				if(selectPicPaths!=null && selectPicPaths.size()>0){
					displayInnerLoadView();
					UploadUtils uploadUtils = new UploadUtils();
					uploadUtils.uploadImage(serverUrl, selectPicPaths, mHandler);
				}
				break;
			default:
				break;
			}
		}
		
	};
	
	@Override
	public void handleMessage(Message msg) {
		// Every reply hides the loading view first, whether the upload succeeded, failed or sent
		// some other code.
		hideInnerLoadView();
		switch (msg.what) {
			case 0x9115://上传图片成功
				String url = (String) msg.obj;
				Intent i = new Intent();
				i.putExtra("picsUrlOnServer", url);
				this.setResult(RESULT_OK, i);
				selectPicPaths.clear();
				refreshTitleText();
				finish();
				break;
				
			case 0x9116://上传图片失败
				if (msg.obj != null) {
					ToastUtil.showMessage((String) msg.obj);
				}
				break;
			default:
				break;
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_OK means the folder screen came back through its back button with the updated
		// set. Result code 1 means it did the upload itself, so its data, which carries
		// picsUrlOnServer, is forwarded to the caller as RESULT_OK.
		if(requestCode == REQCODE_FROM_FOLDER && resultCode==RESULT_OK) {	//从folder2页面返回
			//提取selectedpath
			selectPicPaths = (HashSet<String>)data.getSerializableExtra("selected");
			refreshTitleText();
		}else if(requestCode == REQCODE_FROM_FOLDER && resultCode==1) {	//提交上传成功
			this.setResult(RESULT_OK, data);
			this.finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the image cache and drops the reference so it is not used after destruction.
		if (mImageLoader != null) {
			mImageLoader.destory();
			mImageLoader = null;
		}
	}
}
