/*
 * Downloads the update package into a given file on a background thread while a progress dialog is
 * shown. onPreExecute opens the dialog, doInBackground streams the HTTP body to the file and
 * publishes progress, and onPostExecute closes the dialog and passes the outcome to the listener.
 * Dismissing the dialog sets a shared cancel flag that stops the copy loop and turns the reported
 * outcome to false.
 */
package com.mivaro.mobile.msd.base.upgrade.task;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.SuningHurlStack;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.base.upgrade.listener.UpgradeStateListener;
import com.mivaro.mobile.msd.base.upgrade.ui.UpgradeProgressDialog;
import com.mivaro.statistics.tools.SNInstrumentation;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 下载任务
 *
 */
public class DownloadTask extends AsyncTask<Void, Integer, Boolean> {
	private static final String TAG = DownloadTask.class.getSimpleName();
	private UpgradeProgressDialog progressDialog;
	private File apkFile;
	private String url;
	/**
	 * Volatile because the dismiss listener sets it on the main thread while the copy loop reads
	 * it on the worker thread.
	 */
	volatile boolean cancelled;
	private UpgradeStateListener listener;
	private SuningActivity activity;
	/**
	 * Last whole percent published; it starts at 0, so nothing is published until the download
	 * reaches 1 percent.
	 */
	private int lastProgress;

	public DownloadTask(SuningActivity activity, File apkFile, String url) {
		this.activity = activity;
		this.apkFile = apkFile;
		this.url = url;
	}

	public void setListener(UpgradeStateListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new UpgradeProgressDialog();
		progressDialog.createDialog(activity);
		progressDialog.show();
		progressDialog.setDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				cancelled = true;
			}
		});
	}

	@Override
	protected void onPostExecute(Boolean result) {
		this.finish(result);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		this.updateProgress(values);
	}

	/**
	 * Runs on the main thread. The dialog is closed before the listener is called, and a cancelled
	 * download is reported as false even when the copy ended without error.
	 */
	protected void finish(Boolean result) {
		super.onPostExecute(result);
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (listener != null) {
			listener.onStateChanged(result && !cancelled);
		}
	}

	protected Boolean download(Void... params) {
		return downloadFile(url);
	}

	protected void updateProgress(Integer... values) {
		super.onProgressUpdate(values);
		// Progress needs both the total length and the bytes read, in the order downloadFile
		// publishes them.
		if (values == null || values.length < 2) {
			return;
		}
		if (progressDialog != null) {
			progressDialog.updateProgress(values[0], values[1]);
		}
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return download(params);
	}

	/**
	 * Returns false without touching the file when the request throws, there is no response, the
	 * status is not 200, there is no body, or the body length is unknown or zero. Only after these
	 * checks is the old file deleted and rewritten. Once the client exists, its connections are
	 * shut down on every path, including the early return inside the second try.
	 */
	private boolean downloadFile(String url) {
		boolean result = false;
		if (apkFile == null) {
			return result;
		}

		DefaultHttpClient client = new DefaultHttpClient();
		HttpResponse response = null;

		try {
			URL oriURLRaw = new URL(url);
			SuningHurlStack.UrlFilter urlFilter = SuningCaller.getInstance()
					.getTaskUrlFilter();
			URL oriURL = oriURLRaw;
			// When a URL filter is installed it may rewrite the address; otherwise the raw URL is
			// used.
			if (null != urlFilter) {
				oriURL = urlFilter.performFiltering(oriURL);
			}
			HttpGet get = new HttpGet(oriURL.toString());
			 response = SNInstrumentation.execute(client, get);
		} catch (Exception e) {
			SuningLog.d(TAG, e.toString());
			client.getConnectionManager().shutdown();
			return result;
		}

		if (response == null) {
			client.getConnectionManager().shutdown();
			return result;
		}
		int status = response.getStatusLine().getStatusCode();
		if (HttpStatus.SC_OK != status) {
			client.getConnectionManager().shutdown();
			return result;
		}

		HttpEntity entity = response.getEntity();
		if (entity == null) {
			client.getConnectionManager().shutdown();
			return result;
		}

		long totalLength = entity.getContentLength();
		if (totalLength <= 0) {
			client.getConnectionManager().shutdown();
			return result;
		}

		FileOutputStream fileOut = null;
		BufferedInputStream bis = null;

		try {
			InputStream ins = entity.getContent();
			if (ins == null) {
				return result;
			}
			if (apkFile.exists()) {
				apkFile.delete();
			}
			fileOut = new FileOutputStream(apkFile);
			bis = new BufferedInputStream(ins);
			byte[] temp = new byte[1024];
			long totalReaded = 0;

			int readedLength = 0;
			while ((readedLength = bis.read(temp)) != -1) {
				// Checked after each read, so a cancel stops before that chunk is written. result
				// still becomes true below, and finish combines it with this flag.
				if(cancelled) {
					break;
				}
				fileOut.write(temp, 0, readedLength);

				totalReaded += readedLength;
				// The modulo turns an exact 100 back into 0, and the equality check below restores
				// it. For example, with 2048 bytes the percent is 50 after 1024 bytes, and after
				// 2048 bytes it is 100 % 100 = 0, which the check then sets to 100.
				double percent = totalReaded * 1.0 / totalLength * 100.0 % 100;
				int readedPercent = percent > 100 ? 100 : (int) percent;

				if (totalReaded == totalLength) {
					readedPercent = 100;
				}

				if (lastProgress != readedPercent) {
					// Publishing only when the whole percent changes keeps the dialog to about a
					// hundred updates; both lengths are cast to int for the dialog.
					publishProgress((int) totalLength, (int) totalReaded);
					lastProgress = readedPercent;
				}
			}
			result = true;
		} catch (Exception e) {
			SuningLog.d(TAG, e.toString());
			result = false;
		} finally {
			try {
				if (fileOut != null) {
					fileOut.flush();
					fileOut.close();
				}
				if (bis != null) {
					bis.close();
				}
			} catch (Exception e) {
				SuningLog.d(TAG, e.toString());
			}
			client.getConnectionManager().shutdown();
		}
		return result;
	}
}
