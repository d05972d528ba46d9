/*
 * A single image slot: an add button and a delete button are inflated into this layout, and a tap
 * on either is passed, with this view, to a FileChooser.OnClickListener. Once setImageSrc fills
 * the slot, the add button stops reacting and getUFile can turn a locally picked image into an
 * upload part.
 */
package com.mivaro.mobile.msd.host.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.ucwv.model.UFile;
import com.mivaro.mobile.msd.host.webview.utils.Utils;

public class FileChooser extends LinearLayout implements
		android.view.View.OnClickListener {

	private Bitmap mBitmap;
	private String mBitmapName;
	
	private ImageView mFileChooserAdd;
	private ImageView mFileChooserDelete;
	private OnClickListener mOnClickListener;
	private boolean isNativePic = false;

	public FileChooser(Context context) {
		super(context);
		initView();
	}

	public FileChooser(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.view_file_chooser, null);
		mFileChooserAdd = (ImageView) view
				.findViewById(R.id.file_chooser_add);
		mFileChooserDelete = (ImageView) view
				.findViewById(R.id.file_chooser_delete);
		addView(view);
		mFileChooserAdd.setOnClickListener(this);
		mFileChooserDelete.setOnClickListener(this);
	}
	
	public void setImageSrc(String imageUrl, Bitmap bitmap){
		setImageSrc(imageUrl, bitmap, true);
	}
	
	public void setImageSrc(String imageUrl, Bitmap bitmap, boolean isNativePic){
		mBitmapName = Utils.getBitmapName(imageUrl);
		mBitmap = bitmap;
		this.isNativePic = isNativePic;
		// Removing the add listener means a filled slot can only be cleared through delete, which
		// is shown only for local pictures.
		mFileChooserAdd.setOnClickListener(null);
		mFileChooserAdd.setImageBitmap(mBitmap);
		if (isNativePic) {
			mFileChooserDelete.setVisibility(View.VISIBLE);
		}
	}
	
	public UFile getUFile(){
		// Returns null before any image is set and for images not marked as local.
		if (!isNativePic) {
			return null;
		}
		UFile uFile = new UFile();
		uFile.setFormName("images");
		// Without a name from the URL, the bitmap's hash code names the file, e.g. 12345 gives
		// "12345.jpg".
		if (TextUtils.isEmpty(mBitmapName)) {
			uFile.setFileName(mBitmap.hashCode()+".jpg");
		} else {
			uFile.setFileName(mBitmapName);
		}
		uFile.setData(Utils.bitmap2byteArr(mBitmap));
		return uFile;
	}
	
	/**
	 * Overloads, rather than replaces, View.setOnClickListener, since it takes this class's own
	 * interface type.
	 */
	public void setOnClickListener (OnClickListener listener){
		mOnClickListener = listener;
	}

	@Override
	public void onClick(View v) {
		if (mOnClickListener==null) {
			return;
		}
		switch (v.getId()) {
		case R.id.file_chooser_add:
			mOnClickListener.addImageListener(this);
			break;

		case R.id.file_chooser_delete:
			mOnClickListener.delImageListener(this);
			break;
		}
	}
	
	public interface OnClickListener{
		void addImageListener(View v);
		void delImageListener(View v);
	}

}
