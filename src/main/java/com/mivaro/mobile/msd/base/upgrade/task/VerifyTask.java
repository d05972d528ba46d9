/*
 * Checks on a background thread that a downloaded package's SHA-1 fingerprint matches an expected
 * value, then reports the outcome to the listener on the main thread. A mismatching file is
 * deleted.
 */
package com.mivaro.mobile.msd.base.upgrade.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.mivaro.mobile.msd.base.upgrade.listener.UpgradeCallback;
import com.mivaro.mobile.msd.common.utils.SignUtility;

import java.io.File;

public class VerifyTask extends AsyncTask<Integer, Integer, Boolean> {
	private Context context;
	private UpgradeCallback listener;
	private String mHopeSign;
	private File apkFile;
    private int requestCode;

	public void setListener(UpgradeCallback listener) {
		this.listener = listener;
	}

	public VerifyTask(Context context, File apkFile, String hopeSign) {
		this.context = context;
		this.mHopeSign = hopeSign;
		this.apkFile = apkFile;
	}

	@Override
	protected Boolean doInBackground(Integer... params) {
		return verify(params);
	}

	/**
	 * Only request code 10000 runs the check; any other code, a missing code or a null file
	 * returns false and leaves the file in place. Both fingerprints are trimmed before comparison,
	 * and an empty one on either side counts as a mismatch.
	 */
	protected Boolean verify(Integer... params) {
		if (params == null || params.length <= 0 || apkFile == null) {
			return false;
		}

		requestCode = params[0];
		if(requestCode == 10000 && apkFile != null) {
			String sign = SignUtility.getSHA1Fingerprint(context, apkFile);
            if (TextUtils.isEmpty(sign) || TextUtils.isEmpty(mHopeSign) || !sign.trim().equals(mHopeSign.trim())) {
                deleteApk();
                return false;
            } else {
                return true;
            }
		}

		return false;
	}

	private void deleteApk() {
        if (apkFile != null && apkFile.exists()) {
            apkFile.delete();
        }
    }

	@Override
	protected void onPostExecute(Boolean result) {
		this.onVerified(result);
	}

	/**
	 * Runs on the main thread through onPostExecute, so the listener may touch the UI.
	 */
	protected void onVerified(Boolean outcome) {
		super.onPostExecute(outcome);
		if (listener != null) {
			listener.onResult2(outcome);
		}
	}

}
