/*
 * Second step of the photo picker: it shows every image of one folder in a grid, newest first, and
 * toggles paths in the selection set received from the first step, up to maxPicsNum. The back
 * button returns the set with RESULT_OK. Confirm uploads the set through UploadUtils, and a
 * successful reply finishes with result code 1 and the server URL. getData must run before
 * initView, because the adapter is built from the path list and the set that getData fills, and
 * the adapter keeps sharing those same objects.
 */
package com.mivaro.mobile.msd.host.webview.ui;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.host.webview.utils.UploadUtils;
import com.mivaro.mobile.msd.utils.ToastUtil;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/*
 *从文件夹选取照片2
 */
public class PicFromFolders2Activity extends BaseFragmentActivity 
	implements AdapterView.OnItemClickListener{
	
	private ImageLoader mImageLoader;
	
	private TextView txtConfirm;
	private int selectedPicNum = 0;
	/**
	 * The default is 5, and the maxPicsNum extra replaces it. This value feeds the title
	 * text and limits the selection.
	 */
	private int maxSelected = 5;

	/**
	 * Never null after getData; the adapter holds this same instance, so changes made here appear
	 * after notifyDataSetChanged.
	 */
	HashSet<String> mSelectedPicPaths;
	
	private GridView mGdvPre;
	private SelectPictureAdapter mAdapter ;
	
	private Cursor mCursor;
	private List<String> mImagePaths;
	private String mTargetFolder;
	private String mCameraFolder;

	String serverUrl;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pic_from_folders2, true);
		setIsUseSatelliteMenu(false);
		setBackBtnVisibility(View.VISIBLE);

		getData();
		
		initView();
	}
	
	private void initView() {
		txtConfirm = (TextView) this.findViewById(R.id.txt_title_right);
		txtConfirm.setText(R.string.btn_confirm);
		txtConfirm.setVisibility(View.VISIBLE);
		txtConfirm.setOnClickListener(lsnClick);
		this.findViewById(R.id.iv_title_back).setOnClickListener(lsnClick);		

		refreshTitleText();
		mGdvPre = (GridView) findViewById(R.id.gdv_pre);

		mGdvPre.setOnItemClickListener(this);

		mAdapter = new SelectPictureAdapter(this, mImagePaths, mSelectedPicPaths, mImageLoader);
		mGdvPre.setAdapter(mAdapter);
	}
	
	@SuppressWarnings("unchecked")
	private void getData() {
		Intent i = this.getIntent();
		serverUrl = i.getStringExtra("serverUrl");
		maxSelected = i.getIntExtra("maxPicsNum", 5);
		
		// A missing extra gives null, which is replaced by an empty set so that later size and
		// contains calls work.
		mSelectedPicPaths = (HashSet<String>)i.getSerializableExtra("selectedPicPaths");
		if(mSelectedPicPaths==null)
			mSelectedPicPaths = new HashSet<String>();

		// A null folder name makes the query look for camera images instead.
		mTargetFolder = i.getStringExtra("Buket"); 
		if(mImagePaths == null) {
			mImagePaths = new ArrayList<String>();
		}
		
		// 获取传入文件夹中的图片路径
		getImagePaths(mTargetFolder);
		
		if (mImageLoader == null) {
			mImageLoader = new ImageLoader(this);
		}
	}

	
	private void refreshTitleText() {
		selectedPicNum = mSelectedPicPaths.size();
		if(selectedPicNum < 1) {
			txtConfirm.setEnabled(false);
			txtConfirm.setTextColor(getResources().getColor(R.color.gray19));
		}else {
			txtConfirm.setEnabled(true);
			txtConfirm.setTextColor(getResources().getColor(R.color.gray21));
		}
		setPageTitle("选择图片（"+selectedPicNum+"/"+maxSelected+"）");
	}
	
	/**
	 * 根据文件夹名，遍历获得图片
	 */
	private void getImagePaths(String tarFolder) {
		// A cursor with at least one row is read; any cursor is closed.
		mCursor = queryImagesByFolder(tarFolder);
		if (null != mCursor && mCursor.moveToFirst()) {
			String folderPath = null;
			for (int i = 0; i < mCursor.getCount(); i++) {
				mCursor.moveToPosition(i);
				String path = mCursor.getString(mCursor.getColumnIndexOrThrow("_data"));
				mImagePaths.add(path);
				// folderPath ends up as the directory of the last row; for example,
				// /sdcard/DCIM/Camera/a.jpg gives /sdcard/DCIM/Camera.
				folderPath = path.substring(0, path.lastIndexOf("/"));
			}
			mCursor.close();
			// That directory is stored in mCameraFolder only when no folder was named or when
			// mCameraFolder already equals Camera.
			if(tarFolder==null || "Camera".equals(mCameraFolder)) {
				if(folderPath != null) {
					mCameraFolder = folderPath;
				}
			}
		} else if (null != mCursor) {
			mCursor.close();
		}
	}

	/**
	 * 根据文件夹名，匹配获取数据；未传入文件夹名时查找相机图片
	 * @param folder
	 */
	private Cursor queryImagesByFolder(String folder) {
		String selection;
		String[] args;
		ContentResolver cr = getContentResolver();
		// Without a folder name the query matches any path that contains Camera; with a name it
		// matches the bucket display name exactly, bound as an argument.
		if (null == folder) {
			selection = MediaStore.Images.ImageColumns.DATA + " LIKE ?"; 
			args = new String[] {"%Camera%"};
		} else {
			selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?"; 
			args = new String[] {folder}; 
		}
		String[] projection = new String[] { MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA };
		// The most recently modified images come first in the grid.
		String sortOrder = MediaStore.Images.ImageColumns.DATE_MODIFIED
				+ " DESC";
		
		Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, args, sortOrder);

		// Only the camera search retries: if nothing matched Camera, it closes the empty cursor
		// and tries paths that contain DCIM. A named folder with no rows returns its empty cursor.
		if (null == folder && (null == cursor || 0 == cursor.getCount())) {
			if (null != cursor) {
				cursor.close();
			}
			args = new String[] {"%DCIM%"};
			cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, args, sortOrder);
		}

		return cursor;
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String path = (String)mAdapter.getItem(position);
		// Tapping toggles the selection: a path already in the set is removed.
		if(mSelectedPicPaths.contains(path)) {
			mSelectedPicPaths.remove(path);
		}else {
			// Adding stops at maxSelected paths, while removing a selected path is always allowed.
			if(mSelectedPicPaths.size()>=maxSelected) {
				ToastUtil.showMessage(this, "最多选择"+maxSelected+"张图片");
			}else {
				mSelectedPicPaths.add(path);
			}
		}
            
		// Redraws the grid so the adapter's cover overlay follows the new selection.
		mAdapter.notifyDataSetChanged();

		refreshTitleText();
	}
	
	private View.OnClickListener lsnClick = new View.OnClickListener() {	
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_title_back:
				//回传
				Intent i = new Intent();
				// Returned with RESULT_OK so the first screen adopts this selection, including any
				// removals made here.
				i.putExtra("selected", mSelectedPicPaths);
				setResult(RESULT_OK, i);
				finish();
				break;
				
			case R.id.txt_title_right:
				// The confirm text is disabled while the set is empty, so this upload only runs
				// when at least one path is chosen.
				displayInnerLoadView();
				UploadUtils uploadUtils = new UploadUtils();
				uploadUtils.uploadImage(serverUrl, mSelectedPicPaths, mHandler);
				break;
			}
		}
	};
	
	@Override
	public void handleMessage(Message msg) {
		hideInnerLoadView();
		switch (msg.what) {
		case 0x9115://上传图片成功
			String url = (String) msg.obj;
			Intent i = new Intent();
			i.putExtra("picsUrlOnServer", url);
			// Result code 1, not RESULT_OK, tells the first screen that the upload is done and
			// that this data should go straight to its caller.
			this.setResult(1, i);
			mSelectedPicPaths.clear();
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each picker screen creates and destroys its own ImageLoader.
		if (mImageLoader != null) {
			mImageLoader.destory();
			mImageLoader = null;
		}
	}
}
