/*
 * Crops an image named by the launching intent's data URI. onCreate reads the crop options from
 * the extras and decodes the bitmap, shrinking and rotating it if needed. It then shows the bitmap
 * in CropImageView and starts a background job with CropFaceDetectionCallback. onSaveClicked
 * copies the region of mCrop into a new bitmap, optionally clears everything outside a circle and
 * scales it. It then either returns the bitmap inline in the result intent or starts a background
 * job that carries it to saving. mSaving stops a second save, and mBitmap is recycled once
 * cropped, so nothing may draw from it after a save.
 */
package com.mivaro.mobile.msd.camera;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.mivaro.mobile.msd.R;

import java.io.IOException;
import java.io.OutputStream;

public class CropImageActivity extends MonitoredActivity {
    ImageItem mImage;
    CropImageView mImageView;

    boolean mWaitingToPick;
    boolean mSaving; // Whether the "save" button is already clicked.

    CropHighlightView mCrop;

    // These are various options can be specified in the intent.
    private Bitmap.CompressFormat mOutputFormat = Bitmap.CompressFormat.JPEG;
    /**
     * Output target from MediaStore.EXTRA_OUTPUT; the outputFormat extra is read only when this is
     * non-null, and saveOutput writes and sets a result only when it is non-null.
     */
    private Uri mSaveUri = null;
    boolean mDoFaceDetection = false;
    boolean mCircleCrop = false;
    private ContentResolver mContentResolver;

    Bitmap mBitmap;

    private static final String TAG = "CropImageActivity";
    final Handler mHandler = new Handler();
    /**
     * Result code sent back when no bitmap could be loaded; it differs from RESULT_OK (-1) and
     * RESULT_CANCELED (0).
     */
    private static final int RESULT_ERROR = 2;
    int mAspectX;
    int mAspectY;
    private boolean mScale;
    private boolean mScaleUp = true;

    /**
     * Upper bound in pixels on each side of the loaded bitmap; larger images are scaled down with
     * their aspect ratio kept.
     */
    private static final int MAX_IMAGE_LENGHT = 1000;
    private int mOutputX;
    private int mOutputY;
    private ImageList mAllImages;

    Runnable mRunFaceDetection = new FaceDetectionRunnable(this);

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        mContentResolver = getContentResolver();

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_crop);
        mImageView = (CropImageView) findViewById(R.id.image);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Any non-null "circleCrop" string turns on circle mode and forces a 1:1 aspect, but
            // aspectX/aspectY extras read below still override that aspect.
            if (extras.getString("circleCrop") != null) {
                mCircleCrop = true;
                mAspectX = 1;
                mAspectY = 1;
            }
            mSaveUri = (Uri) extras.getParcelable(MediaStore.EXTRA_OUTPUT);
            if (mSaveUri != null) {
                String outputFormatString = extras.getString("outputFormat");
                if (!TextUtils.isEmpty(outputFormatString)) {
                    // Only the exact enum names of PNG or JPEG are passed to valueOf, which throws
                    // on other names; any other value keeps the JPEG default.
                    if (Bitmap.CompressFormat.PNG.toString().equals(outputFormatString)
                            || Bitmap.CompressFormat.JPEG.toString().equals(outputFormatString)) {
                        mOutputFormat = Bitmap.CompressFormat.valueOf(outputFormatString);
                    }
                }
            }

            initCropBitmap(intent.getData());

            mAspectX = extras.getInt("aspectX", mAspectX);
            mAspectY = extras.getInt("aspectY", mAspectY);
            mOutputX = extras.getInt("outputX");
            mOutputY = extras.getInt("outputY");
            mScale = extras.getBoolean("scale", true);
            mScaleUp = extras.getBoolean("scaleUpIfNeeded", true);
            // Face detection is on only when "noFaceDetection" is present and false; without the
            // key it stays off.
            mDoFaceDetection = extras.containsKey("noFaceDetection") ? !extras.getBoolean("noFaceDetection") : false;
        }
        // Covers both a missing extras bundle and a failed decode; the activity ends with
        // RESULT_ERROR before any button is wired.
        if (mBitmap == null) {
            setResult(RESULT_ERROR);
            finish();
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findViewById(R.id.btn_cancel).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.btn_ok).setOnClickListener(new SaveClickListener(this));

        startFaceDetection();
    }

    private void initCropBitmap(Uri uri) {
        if (uri != null) {
            try {
                Bitmap mBitmap2 = MediaStore.Images.Media.getBitmap(mContentResolver, uri);
                int width = mBitmap2.getWidth();
                int height = mBitmap2.getHeight();
                int orientation = getOrientation(uri);
                // Example: 2000x1500 with orientation 0 gives nWidth 1000 and nHeight
                // 1000/2000*1500 = 750, so the scale is 0.5 each way. For 800x3000, width is kept
                // and nHeight 3000 exceeds the cap, so nWidth = 1000/3000*800 = 266 and nHeight
                // 1000.
                if (width > MAX_IMAGE_LENGHT || height > MAX_IMAGE_LENGHT || orientation != 0) {
                    int nWidth = width;
                    int nHeight = height;
                    if (width > MAX_IMAGE_LENGHT) {
                        nWidth = MAX_IMAGE_LENGHT;
                        nHeight = (int) (nWidth / (float) width * height);
                    }
                    if (nHeight > MAX_IMAGE_LENGHT) {
                        nWidth = (int) (MAX_IMAGE_LENGHT / (float) nHeight * nWidth);
                        nHeight = MAX_IMAGE_LENGHT;
                    }
                    Matrix matrix = new Matrix();
                    matrix.setScale((float) nWidth / (float) width, (float) nHeight / (float) height);
                    // preRotate applies the rotation before the scale, so the scale factors are
                    // computed from the unrotated width and height.
                    matrix.preRotate(orientation);
                    mBitmap = Bitmap.createBitmap(mBitmap2, 0, 0, width, height, matrix, true);
                    // The full-size decode is released once the scaled or rotated copy exists.
                    mBitmap2.recycle();
                } else {
                    mBitmap = mBitmap2;
                }
            } catch (Exception e) {
                Log.e(TAG, "Cannot get bitmap: " + uri, e);
            }
        }
    }

    private int getOrientation(Uri photoUri) {
        int result = 0;
        String scheme = photoUri.getScheme().toString();
        // Only content URIs are queried for the MediaStore orientation column; every other scheme
        // yields 0, meaning no rotation.
        if (scheme.compareTo("content") == 0) {
            Cursor cursor = getContentResolver().query(photoUri, null, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        result = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION));
                    }
                } catch (IllegalArgumentException e) {
                    result = 0;
                } finally {
                    cursor.close();
                }
            }
        }
        return result;
    }

    private void startFaceDetection() {
        // Skips showing the image and starting the job once the activity is finishing.
        if (isFinishing()) {
            return;
        }

        Resources resources = getResources();
        // The full bitmap is shown before the background job starts, so the image is visible while
        // detection runs.
        mImageView.setImageBitmapResetBase(mBitmap, true);
        CropUtils.startBackgroundJob(this, null, resources.getString(R.string.run_face_detection),
                new CropFaceDetectionCallback(this), mHandler);
    }

    final void onSaveClicked() {
        // Ignores taps before a crop highlight exists and every tap after a save has begun;
        // mSaving is only ever set to true, so one save per activity.
        if (mCrop == null || mSaving) {
            return;
        }
        mSaving = true;

        Bitmap croppedImage;
        Rect r = mCrop.getCropRect();
        // Fixed output size without scaling centres the crop rect and the output on each other.
        // Example: crop 300x200 and output 100x100 give dx 100 and dy 50, so r is inset to its
        // central 100x100. A 50x50 crop gives dx -25, so dstRect is inset by 25 and the crop is
        // drawn 1:1 in the middle.
        if (mOutputX != 0 && mOutputY != 0 && !mScale) {
            croppedImage = Bitmap.createBitmap(mOutputX, mOutputY, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(croppedImage);
            Rect dstRect = new Rect(0, 0, mOutputX, mOutputY);
            int dx = (r.width() - dstRect.width()) / 2;
            int dy = (r.height() - dstRect.height()) / 2;

            r.inset(Math.max(0, dx), Math.max(0, dy));
            dstRect.inset(Math.max(0, -dx), Math.max(0, -dy));

            canvas.drawBitmap(mBitmap, r, dstRect, null);

            // The source is cleared from the view and recycled here, so mBitmap must not be drawn
            // again.
            mImageView.clear();
            mBitmap.recycle();
        } else {
            int width = r.width();
            int height = r.height();
            // Circle crops need ARGB_8888 so the corners can become transparent, because RGB_565
            // has no alpha channel.
            croppedImage = Bitmap.createBitmap(width, height, mCircleCrop ? Bitmap.Config.ARGB_8888
                    : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(croppedImage);
            Rect dstRect = new Rect(0, 0, width, height);
            canvas.drawBitmap(mBitmap, r, dstRect, null);

            mImageView.clear();
            mBitmap.recycle();

            if (mCircleCrop) {
                // Clear everything outside the circle
                Canvas c = new Canvas(croppedImage);
                Path p = new Path();
                p.addCircle(width / 2F, height / 2F, width / 2F, Path.Direction.CW);
                // The DIFFERENCE clip limits drawing to the area outside the circle, and drawing
                // with CLEAR mode then zeroes those pixels.
                c.clipPath(p, Region.Op.DIFFERENCE);
                c.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
            }

            // Scaling to outputX/outputY happens only after the circle mask, so the mask is cut at
            // crop resolution.
            if (mOutputX != 0 && mOutputY != 0 && mScale) {
                croppedImage = CropUtils.transform(new Matrix(), croppedImage, mOutputX, mOutputY, mScaleUp, true);
            }
        }

        // The result replaces the source in the view and its highlights are dropped while saving
        // proceeds.
        mImageView.setImageBitmapResetBase(croppedImage, true);
        mImageView.center(true, true);
        mImageView.mHighlightViews.clear();

        Bundle myExtras = getIntent().getExtras();
        // Inline return applies when the caller passed a "data" parcelable or set "return-data";
        // the bitmap travels in the result intent with action "inline-data" and no file is
        // written.
        if (myExtras != null
                && (myExtras.getParcelable("data") != null || myExtras.getBoolean("return-data"))) {
            Bundle extras = new Bundle();
            extras.putParcelable("data", croppedImage);
            setResult(Activity.RESULT_OK,
                    new Intent().setAction("inline-data").putExtras(extras));
            finish();
        } else {
            // Otherwise the cropped bitmap goes to CropSaveCompleteCallback in a background job
            // with a saving message.
            CropUtils.startBackgroundJob(this, null, getResources().getString(R.string.saving_image),
                    new CropSaveCompleteCallback(this, croppedImage), mHandler);
        }
    }

    /**
     * Writes the cropped image to the requested output uri.
     */
    final void saveOutput(Bitmap croppedImage) {
        // Without an output URI, nothing is written and no result is set here.
        if (mSaveUri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = mContentResolver.openOutputStream(mSaveUri);
                if (outputStream != null) {
                    // Quality 75 affects JPEG only; PNG is lossless and ignores it.
                    croppedImage.compress(mOutputFormat, 75, outputStream);
                }
            } catch (IOException ex) {
                Log.e(TAG, "Cannot open file: " + mSaveUri, ex);
            } finally {
                CropUtils.closeSilently(outputStream);
            }
            Bundle extras = new Bundle();
            // The result intent's action is the output URI string, and its extras bundle is empty.
            setResult(RESULT_OK, new Intent(mSaveUri.toString()).putExtras(extras));
        }

        // SaveOutputCallBack is posted to the main-thread handler with the bitmap before the
        // activity finishes.
        mHandler.post(new SaveOutputCallBack(this, croppedImage));

        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mAllImages != null) {
            mAllImages.close();
        }

        super.onDestroy();
    }

}
