package com.mivaro.mobile.msd.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.FaceDetector;

/**
 * Puts the crop frame on the image: around the face found when face detection is asked for, else
 * in the middle, four fifths of the shorter side, in the asked aspect ratio.
 */
class FaceDetectionRunnable implements Runnable {

    private final CropImageActivity activity;

    FaceDetectionRunnable(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final Bitmap bitmap = activity.mBitmap;
        if (bitmap == null) {
            return;
        }
        final FaceDetector.Face face = activity.mDoFaceDetection ? detectFace(bitmap) : null;
        activity.mHandler.post(new Runnable() {
            @Override
            public void run() {
                CropHighlightView hv = face != null ? faceHighlight(bitmap, face) : defaultHighlight(bitmap);
                activity.mImageView.add(hv);
                activity.mImageView.invalidate();
                if (activity.mImageView.mHighlightViews.size() == 1) {
                    activity.mCrop = activity.mImageView.mHighlightViews.get(0);
                    activity.mCrop.focused = true;
                }
            }
        });
    }

    private FaceDetector.Face detectFace(Bitmap bitmap) {
        try {
            float scale = bitmap.getWidth() > 256 ? 256.0f / bitmap.getWidth() : 1.0f;
            Matrix m = new Matrix();
            m.setScale(scale, scale);
            Bitmap small = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true)
                    .copy(Bitmap.Config.RGB_565, false);
            if (small.getWidth() % 2 != 0) {
                small = Bitmap.createBitmap(small, 0, 0, small.getWidth() - 1, small.getHeight());
            }
            FaceDetector.Face[] faces = new FaceDetector.Face[1];
            int found = new FaceDetector(small.getWidth(), small.getHeight(), 1).findFaces(small, faces);
            if (found > 0 && faces[0] != null) {
                scaleFactor = 1 / scale;
                return faces[0];
            }
        } catch (RuntimeException e) {
            // no face found
        }
        return null;
    }

    private float scaleFactor = 1;

    private CropHighlightView faceHighlight(Bitmap bitmap, FaceDetector.Face face) {
        PointF mid = new PointF();
        face.getMidPoint(mid);
        float r = face.eyesDistance() * scaleFactor * 2;
        float x = mid.x * scaleFactor;
        float y = mid.y * scaleFactor;
        Rect imageRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF faceRect = new RectF(x, y, x, y);
        faceRect.inset(-r, -r);
        if (faceRect.left < 0) {
            faceRect.inset(-faceRect.left, -faceRect.left);
        }
        if (faceRect.top < 0) {
            faceRect.inset(-faceRect.top, -faceRect.top);
        }
        if (faceRect.right > imageRect.right) {
            faceRect.inset(faceRect.right - imageRect.right, faceRect.right - imageRect.right);
        }
        if (faceRect.bottom > imageRect.bottom) {
            faceRect.inset(faceRect.bottom - imageRect.bottom, faceRect.bottom - imageRect.bottom);
        }
        CropHighlightView hv = new CropHighlightView(activity.mImageView);
        hv.setup(activity.mImageView.getImageViewMatrix(), imageRect, faceRect, activity.mCircleCrop,
                activity.mAspectX != 0 && activity.mAspectY != 0);
        return hv;
    }

    private CropHighlightView defaultHighlight(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Rect imageRect = new Rect(0, 0, width, height);
        int cropWidth = Math.min(width, height) * 4 / 5;
        int cropHeight = cropWidth;
        if (activity.mAspectX != 0 && activity.mAspectY != 0) {
            if (activity.mAspectX > activity.mAspectY) {
                cropHeight = cropWidth * activity.mAspectY / activity.mAspectX;
            } else {
                cropWidth = cropHeight * activity.mAspectX / activity.mAspectY;
            }
        }
        int x = (width - cropWidth) / 2;
        int y = (height - cropHeight) / 2;
        RectF cropRect = new RectF(x, y, x + cropWidth, y + cropHeight);
        CropHighlightView hv = new CropHighlightView(activity.mImageView);
        hv.setup(activity.mImageView.getImageViewMatrix(), imageRect, cropRect, activity.mCircleCrop,
                activity.mAspectX != 0 && activity.mAspectY != 0);
        return hv;
    }
}
