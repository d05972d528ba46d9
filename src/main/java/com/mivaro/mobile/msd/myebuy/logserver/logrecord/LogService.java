/*
 * Collects this app's own logcat output into timestamped files on external storage and deletes old
 * ones. onCreate resolves the log folder, creates a partial wake lock, and registers a media-mount
 * receiver and a local receiver for start and stop actions. A start creates a collection thread.
 * collectLogcat saves the new file's path in shared preferences, then streams logcat lines that
 * contain the own pid into that file until the collecting flag is cleared or the stream ends. A
 * stop lists processes with ps and kills logcat entries owned by the app's user. onDestroy clears
 * the flag, closes open streams and unregisters both receivers.
 */
package com.mivaro.mobile.msd.myebuy.logserver.logrecord;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 日志收集服务
 */
public class LogService extends Service {

	/**
	 * Held so onDestroy can unregister the same instance that registerReceivers registered with
	 * the context.
	 */
	public static MediaReceiver mediaReceiver;
	public static boolean running = false;
	/**
	 * Kept for the same reason, but registered and unregistered through LocalBroadcastManager
	 * rather than the context.
	 */
	public ControlReceiver controlReceiver;
	PowerManager.WakeLock wakeLock;

	private Process logcatProcess;
	private BufferedReader logReader;
	/**
	 * Loop guard read by collectLogcat. It starts true in the constructor and is only set false in
	 * onDestroy, which makes the read loop exit at its next check.
	 */
	private boolean collecting;
	private FileOutputStream logOutput;

	private OutputStreamWriter logWriter;
	/**
	 * A file with exactly this name is skipped by deleteExpiredLogs.
	 */
	private String logFileName = "Log.log";
	private SimpleDateFormat logTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	private String logDir;
	/**
	 * The same pattern names new files in newLogFilePath and parses them back in isExpired, so
	 * changing it on one side breaks expiry detection.
	 */
	private SimpleDateFormat fileNameFormat = new SimpleDateFormat(
			"yyyy-MM-dd HHmmss");
	private Process shellProcess;
	/**
	 * Own process id as decimal text, set at the start of each collection run and used to filter
	 * logcat lines.
	 */
	private String pid;

	public LogService() {
		logReader = null;
		collecting = true;
		logOutput = null;
	}

	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onCreate() {
		super.onCreate();
		init();
		registerReceivers();
	}

	/**
	 * 初始化日志存储路径，创建日志文件夹及唤醒锁
	 */
	private void init() {
		ensureLogDir();
		PowerManager pm = (PowerManager) getApplicationContext()
				.getSystemService(POWER_SERVICE);
		// The lock is only created here; this method does not acquire it.
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "LogService");
	}

	/**
	 * 注册广播
	 */
	private void registerReceivers() {
		IntentFilter medialFilter = new IntentFilter();
		// Media mount broadcasts carry a file: URI as data, and an intent with data only matches a
		// filter that lists its scheme, so the scheme line is required.
		medialFilter.addAction("android.intent.action.MEDIA_MOUNTED");
		medialFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
		medialFilter.addDataScheme("file");
		mediaReceiver = new MediaReceiver(this);
		registerReceiver(mediaReceiver, medialFilter);
		IntentFilter controlFilter = new IntentFilter();
		controlFilter.addAction("start_logcat_collect");
		controlFilter.addAction("stop_logcat_collect");
		controlReceiver = new ControlReceiver(this);
		// Only broadcasts sent through LocalBroadcastManager in this process reach this receiver,
		// and onDestroy must unregister it through the same manager.
		LocalBroadcastManager.getInstance(getApplicationContext())
				.registerReceiver(controlReceiver, controlFilter);
	}
	
	/**
	 * 清除logcat日志缓存
	 */
	final void clearLogCache() {
		// Runs logcat -c and waits for it to exit. A nonzero exit code or any exception is only
		// reported through writeLog, never thrown.
		List<String> arrayList = new ArrayList<String>();
		arrayList.add("logcat");
		arrayList.add("-c");
		Process process = null;
		try {
			process = Runtime.getRuntime().exec(
					arrayList.toArray(new String[arrayList.size()]));
			ProcessReader errorReader = new ProcessReader(this,
					process.getErrorStream());
			ProcessReader inputReader = new ProcessReader(this,
					process.getInputStream());
			// Both output streams get readers that are started before waitFor, so the child's
			// output is consumed while the method waits.
			errorReader.start();
			inputReader.start();
			if (process.waitFor() != 0)
				writeLog("clearLogCache clearLogCache proc.waitFor() != 0");
		} catch (Exception ex) {
			writeLog("clearLogCache failed");
		} finally {
			try {
				// If exec threw, process is still null here, and the resulting exception is caught
				// by the inner catch.
				process.destroy();
			} catch (Exception ex) {
				writeLog("clearLogCache failed");
			}
		}
	}

	/**
	 * kill logcat进程
	 */
	private void killLogcatProcesses(List<ProcessInfo> list) {
		// Ends any shell process first, then kills each ps entry named logcat (case-insensitive)
		// whose user column equals the user of this app's package row.
		if (shellProcess != null)
			shellProcess.destroy();
		// Despite the name, this holds a user name, because findPid returns the user column. If no
		// row matches the package it is null, and no logcat entry can match.
		String pid = findPid(getPackageName(), list);
		ProcessInfo info;
		for (Iterator<ProcessInfo> it = list.iterator(); it.hasNext();) {
			info = it.next();
			if (info.name.toLowerCase().equals("logcat")
					&& info.user.equals(pid))
				android.os.Process.killProcess(Integer.parseInt(info.pid));
		}
	}
	
	/**
	 * 查找指定包名进程所属的用户
	 */
	private String findPid(String packageName, List<ProcessInfo> list) {
		ProcessInfo info;
		// Returns the user column of the first row whose name equals the package name exactly, or
		// null when no row does.
		String pid = null;
		for (Iterator<ProcessInfo> it = list.iterator(); it.hasNext();) {
			info = it.next();
			if (info.name.equals(packageName)) {
				pid = info.user;
				break;
			}
		}
		return pid;

	}

	/**
	 * 解析ps输出的进程信息
	 */
	private List<ProcessInfo> parseProcessList(List<String> list) {
		List<ProcessInfo> processList = new ArrayList<ProcessInfo>();
		ProcessInfo processInfo;
		String[] stringArray;
		ArrayList<String> temp;
		// Starting at 1 skips the ps header row. Each row is split on single spaces and empty
		// tokens are dropped, so runs of spaces collapse. Only rows with exactly nine tokens are
		// kept, with tokens 0, 1, 2 and 8 taken as user, pid, parent pid and name; a row of eight
		// or ten tokens is skipped.
		for (int i = 1; i < list.size(); i++) {
			stringArray = list.get(i).split(" ");
			temp = new ArrayList<String>();
			for (String item : stringArray) {
				if (!"".equals(item)) {
					temp.add(item);
				}
			}
			if (temp.size() == 9) {
				processInfo = new ProcessInfo(this);
				processInfo.user = temp.get(0);
				processInfo.pid = temp.get(1);
				processInfo.ppid = temp.get(2);
				processInfo.name = temp.get(8);
				processList.add(processInfo);
			}
		}
		return processList;
	}

	final List<String> getAllProcess() {
		ArrayList<String> list = new ArrayList<String>();
		Process process = null;
		ProcessReader inputReader;

		try {
			// Runs ps and returns the list handed to the stdout reader. On failure the error only
			// goes to writeLog and the list is returned as it stands.
			process = Runtime.getRuntime().exec("ps");
			ProcessReader errorReader = new ProcessReader(this,
					process.getErrorStream());
			inputReader = new ProcessReader(this, process.getInputStream(),
					list);
			errorReader.start();
			inputReader.start();
			if (process.waitFor() != 0)
				writeLog("getAllProcess proc.waitFor() != 0");
		} catch (Exception ex) {
			writeLog("getAllProcess failed");
		} finally {
			try {
				process.destroy();
			} catch (Exception ex) {
				writeLog("getAllProcess failed");
			}
		}
		return list;

	}

	/**
	 * 收集日志过程
	 */
	final void collectLogcat() {
		pid = "" + android.os.Process.myPid();
		String logfilePath = newLogFilePath();
		// The path is committed under log_path in the logserver preferences before logcat starts,
		// so that key names the current run's file while it is still being written.
		SharedPreferences.Editor editorLogPath = getSharedPreferences(
				"logserver", Context.MODE_PRIVATE).edit();
		editorLogPath.putString("log_path", logfilePath);
		editorLogPath.commit();
		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss:SSS");
		try {
			File logfile = new File(logfilePath);
			String cmd = "logcat *:v | grep \"(" + pid + ")\"";
			logcatProcess = Runtime.getRuntime().exec(cmd);
			logReader = new BufferedReader(new InputStreamReader(
					logcatProcess.getInputStream()), 1024);
			logOutput = new FileOutputStream(logfile);
			// The collecting flag is checked both before and after the blocking readLine, so a
			// flag cleared while waiting stops the loop as soon as the call returns. A null line
			// means logcat's output has ended.
			do {
				if (!collecting) {
					break;
				}
				String line = logReader.readLine();
				if (line == null || !collecting) {
					break;
				}
				// Keeps only non-empty lines that contain the own pid text, prefixed with the
				// local time. For example, a line read 3 ms after 10:00:05 is written as its MM-dd
				// date, then 10:00:05:003, a space, and the line.
				if (line.length() != 0 && logOutput != null
						&& line.contains(pid)) {
					logOutput.write((new StringBuilder())
							.append(formatter.format(new Date())).append(" ")
							.append(line).append("\n").toString().getBytes());
				}
			} while (true);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Each field is set to null after cleanup, so onDestroy does not close it a second
			// time once a run has finished.
			if (logcatProcess != null) {
				logcatProcess.destroy();
				logcatProcess = null;
			}
			if (logReader != null) {
				try {
					logReader.close();
					logReader = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (logOutput != null) {
				try {
					logOutput.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				logOutput = null;
			}
		}
	}
	
	/**
	 * 生成新的日志文件路径
	 */
	public String newLogFilePath() {
		ensureLogDir();
		// The file name is the current time in fileNameFormat plus .log, which is exactly the form
		// isExpired parses back after stripExtension.
		String date = fileNameFormat.format(new Date());
		String fileName = date + ".log";
		return logDir + File.separator + fileName;
	}

	/**
	 * 存储路径
	 */
	private void ensureLogDir() {
		// logDir is assigned on every call, even when storage is not mounted; only folder creation
		// is skipped then. A failed mkdirs is only reported through writeLog.
		logDir = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator + "SNEbuy" + File.separator + "log";
		String sdStatus = Environment.getExternalStorageState();
		if (!sdStatus.equals(Environment.MEDIA_MOUNTED))
			return;
		File dir = new File(logDir);
		if (!dir.isDirectory() && !dir.mkdirs()) {
			writeLog("move file failed,dir is not created succ");
		}
	}
	
	/**
	 * 删除过期日志
	 */
	final void deleteExpiredLogs() {
		// Deletes each folder entry, except Log.log, whose name before the first dot parses as a
		// time more than seven days old. Names that don't parse are kept, because isExpired
		// returns false on ParseException.
		File logDirectory = new File(logDir);
		if (!logDirectory.isDirectory())
			return;
		File[] files = logDirectory.listFiles();
		File aFile;
		String fileName;
		for (int i = 0; i < files.length; i++) {
			aFile = files[i];
			fileName = aFile.getName();
			if (logFileName.equals(fileName))
				continue;
			if (isExpired(stripExtension(fileName)))
				aFile.delete();
		}

	}
	
	/**
	 * 删除过期日志判断
	 */
	private boolean isExpired(String fileName) {
		// The cutoff is now minus seven calendar days. A file stamped eight days ago parses to a
		// date before the cutoff and is expired; one stamped six days ago is not.
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, -7);
		Date date = calendar.getTime();
		boolean isExpired = false;
		try {
			isExpired = fileNameFormat.parse(fileName).before(date);
		} catch (ParseException e) {
		}
		return isExpired;
	}

	private void writeLog(String msg) {
		// Messages are dropped while logWriter is null, and write failures are printed and
		// swallowed.
		if (logWriter != null)
			try {
				Date date = new Date();
				logWriter.write(logTimeFormat.format(date) + " : "
						+ msg);
				logWriter.write("\n");
				logWriter.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
	}

	private String stripExtension(String fileName) {
		// Cuts at the first dot, so for a name like a.b.log only "a" is returned.
		return fileName.substring(0, fileName.indexOf("."));
	}

	public void onDestroy() {
		// The flag is cleared first so the collection loop sees it. Closing the reader and
		// destroying logcat below also end a readLine that is blocked.
		collecting = false;
		super.onDestroy();
		writeLog("LogService onDestroy");
		if (logOutput != null) {
			try {
				logOutput.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (logReader != null) {
			try {
				logReader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (logcatProcess != null) {
			logcatProcess.destroy();
		}
		if (logWriter != null) {
			try {
				logWriter.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (shellProcess != null) {
			shellProcess.destroy();
		}
		// Each receiver is unregistered through the same route it was registered with.
		unregisterReceiver(mediaReceiver);
		LocalBroadcastManager.getInstance(getApplicationContext())
				.unregisterReceiver(controlReceiver);
	}

	final void startCollect() {
		// Each call creates and starts a new LogCollectThread.
		Thread collectThread = new LogCollectThread(this);
		collectThread.start();
	}

	final void stopCollect() {
		// Runs on the caller's thread: it waits for ps to exit before parsing and killing, and it
		// leaves the collecting flag unchanged.
		List<String> processList;
		List<ProcessInfo> processInfoList;
		processList = getAllProcess();
		processInfoList = parseProcessList(processList);
		killLogcatProcesses(processInfoList);
	}
}
