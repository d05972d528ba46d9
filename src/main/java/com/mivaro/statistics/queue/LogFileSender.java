/*
 * Uploads queued log directories. Each record in the "sendQueueLogFile" queue holds system info
 * and a serialized LogFileData, joined by "!@!". For each record, run() first checks three things:
 * that the referenced directory exists and has content, that the network type is UPLOAD_NETWORK or
 * the data is flagged immediate, and that a packageInfo.json exists at the path
 * FileUtils.buildPath gives. It then zips the directory into the "cloudyTrace_files" subdirectory
 * and, if the archive is under 5 MiB, passes it to callback.sendLogFile. Records are deleted after
 * a successful upload and whenever data is malformed, missing, oversized or fails with
 * IOException; they stay for a later run when the network does not fit or another exception
 * occurs. The cursor is closed and the temporary directory cleared once the loop ends.
 */
package com.mivaro.statistics.queue;

import android.database.Cursor;
import android.text.TextUtils;

import com.mivaro.statistics.beans.LogFileData;
import com.mivaro.statistics.tools.LogUtil;
import com.mivaro.statistics.tools.RecordStore;
import com.mivaro.statistics.tools.StatisticsService;
import com.mivaro.statistics.transport.ServerConfig;
import com.mivaro.statistics.util.DeviceUtils;
import com.mivaro.statistics.util.FileUtils;
import com.mivaro.statistics.util.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * 日志文件发送任务
 *
 * 上传流程：打包->zip->上传
 *
 */
public final class LogFileSender extends SendQueueTask {
    public LogFileSender(RecordStore store, String queueName, ServerConfig serverConfig) {
        super(store, queueName, serverConfig);
    }

    @Override
    protected boolean sendData(String url, String data, String queueName) {
        // Always false; run() is overridden below and uploads through callback.sendLogFile without
        // calling this method.
        return false;
    }

    @Override
    public void run() {
        final RecordStore store = this.store;
        final String queueName = getQueueKey();
        // The cursor may be null, in which case nothing is sent but the finally block still clears
        // the temporary directory.
        Cursor query = store.query(queueName);
        try {
            if (query != null) {
                // 循环发送日志文件。
                while (query.moveToNext()) {
                    // Stays -1 if an exception is thrown before the _id column is read; the catch
                    // at the end of the loop body then passes that value to store.delete.
                    int id = -1;
                    try {
                        String value =
                                query.getString(query.getColumnIndex("value"));
                        id = query.getInt(query.getColumnIndex("_id"));
                        if (!TextUtils.isEmpty(value)) {
                            LogUtil.log("从数据库取出单条LogFileInfo信息：" + value);
                            // For example "sys_data:A!@!sendQueueLogFile:B" splits into two parts,
                            // and the prefix removal below leaves systemInfo "A" and logFileInfo
                            // "B". Any other part count deletes the record.
                            String[] dataArr = value.split("!@!");
                            LogUtil.log("解析LogFileInfo信息：" + Arrays.toString(dataArr));
                            if (dataArr.length == 2) {
                                String systemInfo = dataArr[0].replace("sys_data:", "");
                                String logFileInfo = dataArr[1].replace(getQueueKey() + ":", "");
                                LogUtil.log("LogFile:systemInfo:" + systemInfo + "  LogFileData:" + logFileInfo);

                                // A null result from parse sends control to the else branch below,
                                // which deletes the record.
                                LogFileData logFileData = LogFileData.parse(logFileInfo);
                                if (null != logFileData) {
                                    // 检测目标文件，是否存在
                                    File target = new File(logFileData.getPath());
                                    LogUtil.log("LogFile:检测" + logFileData.getPath() + "文件是否存在");
                                    if (target.exists()) {
                                        LogUtil.log("LogFile:文件存在,开始打包上传");
                                        // Only a successful callback upload sets this true; it
                                        // decides the deletion after the try, so every failure
                                        // path that must drop the record deletes it itself.
                                        boolean success = false;
                                        try {
                                            String netWorkType = DeviceUtils.getNetworkType(StatisticsService.getInstance().getContext());

                                            LogUtil.log("UploadLogFile:检测网络环境：当前网络" + netWorkType + " 是否立即发送：" + logFileData.isImmediate());
                                            // If neither condition holds, success stays false and
                                            // nothing is deleted, so the record is retried on a
                                            // later run, e.g. once the network type changes.
                                            if (TextUtils.equals(netWorkType, DeviceUtils.ConnectTypes.UPLOAD_NETWORK)
                                                    || logFileData.isImmediate()) {
                                                // 网络符合或要求立即发送时才压缩打包文件。
                                                LogUtil.log("UploadLogFile:网络验证通过开始压缩文件。。。");
                                                // 再次校验，确保文件存在并且非空
                                                target = new File(logFileData.getPath());
                                                // The target must be a directory whose measured size
                                                // is above zero; a plain file, an empty directory or
                                                // a vanished path deletes the record.
                                                if (target.exists() && target.isDirectory() && isDirHasContent(target)) {
                                                    LogUtil.log("UploadLogFile:压缩目标文件存在,是个目录");
                                                    // Zipping happens only when the file at this built
                                                    // path exists; if it is missing, the record is
                                                    // deleted without building an archive.
                                                    String basePath = FileUtils.buildPath(logFileData.getTag(), logFileData.getPath(), "packageInfo.json");
                                                    LogUtil.log("UploadLogFile:开始写入" + basePath);
                                                    File packageInfo = new File(basePath);
                                                    if (!TextUtils.isEmpty(basePath) && packageInfo.exists()) {
                                                        LogUtil.log("UploadLogFile:写入packageInfo.json成功");
                                                        // The archive goes into the "cloudyTrace_files"
                                                        // subdirectory under a name from
                                                        // getZipFileName(target name); the finally block of
                                                        // run() clears that directory after the whole loop.
                                                        String tempDir = FileUtils.getSubDir(StatisticsService.getInstance().getContext(), "cloudyTrace_files").getAbsolutePath()
                                                                + File.separator + StatisticsService.getInstance().getZipFileName(target.getName());
                                                        LogUtil.log("UploadLogFile:开始压缩文件 "
                                                                + tempDir);
                                                        // If zip leaves no file at tempDir, the else branch
                                                        // below deletes the record; an IOException thrown by
                                                        // zip is caught further down and also deletes it.
                                                        ZipUtils.zip(target.getPath(), tempDir);

                                                        File zipFile = new File(tempDir);
                                                        if (zipFile.exists()) {
                                                            // 只有压缩包大小小于 5M 才允许上传
                                                            if (isSizeAllowed(zipFile)) {
                                                                LogUtil.log("UploadLogFile:压缩成功 " + tempDir);
                                                                // The callback's boolean alone decides success; a
                                                                // false return keeps the record, so the directory is
                                                                // zipped and sent again on a later run.
                                                                boolean uploadResult = callback.sendLogFile(systemInfo, zipFile, queueName);
                                                                if (uploadResult) {
                                                                    success = true;
                                                                    LogUtil.log("UploadLogFile:上传成功 " + tempDir);
                                                                    // The source directory is removed only after a
                                                                    // confirmed upload, and only when the record asks
                                                                    // for it.
                                                                    if (logFileData.isDeleteSource()) {
                                                                        // 删除源文件
                                                                        FileUtils.delete(target);
                                                                        LogUtil.log("UploadLogFile:开始删除源文件夹 " + target + ":" + !target.exists());
                                                                    }
                                                                } else {
                                                                    success = false;
                                                                    LogUtil.log("UploadLogFile:上传失败 " + tempDir);
                                                                }
                                                                // 删除文件
                                                                if (target.exists()) {
                                                                    // 如果源文件未删除，才要删除 info
                                                                    FileUtils.delete(packageInfo);
                                                                }
                                                                // The archive is removed after every upload attempt,
                                                                // whatever the result. Just above, packageInfo.json
                                                                // is removed only while the source directory still
                                                                // exists, so that step is skipped when the directory
                                                                // was deleted after upload.
                                                                FileUtils.delete(zipFile);
                                                                LogUtil.log("UploadLogFile:开始删除zip包 " + zipFile + ":" + !zipFile.exists() + " packageInfo.json:" + !packageInfo.exists());
                                                            } else {
                                                                // 删除文件
                                                                FileUtils.delete(zipFile);
                                                                FileUtils.delete(packageInfo);
                                                                LogUtil.log("UploadLogFile:压缩包大小超过限制，开始删除zip包 " + zipFile + ":" + !zipFile.exists() + " packageInfo.json:" + !packageInfo.exists());
                                                                // Throwing sends control to the IOException catch
                                                                // below, which deletes the record, so an oversized
                                                                // directory is not retried.
                                                                throw new IOException("压缩包大小超过限制");
                                                            }
                                                        } else {
                                                            LogUtil.log("UploadLogFile:开始删除数据记录 " + id);
                                                            store.delete(id);
                                                        }
                                                    } else {
                                                        LogUtil.log("UploadLogFile:packageInfo文件不存在，" + basePath);
                                                        LogUtil.log("UploadLogFile:开始删除数据记录 " + id);
                                                        store.delete(id);
                                                    }
                                                } else {
                                                    LogUtil.log("UploadLogFile:日志文件大小不合规范或路径不存在，" + logFileData.getPath());
                                                    LogUtil.log("UploadLogFile:开始删除数据记录 " + id);
                                                    store.delete(id);
                                                }
                                            } else {
                                                // 网络不符合，算上传失败。
                                                success = false;
                                            }
                                        } catch (IOException e) {
                                            // An IOException from zipping or the size check
                                            // deletes the record and counts as a failure.
                                            LogUtil.log("Error on uploadFile:", e);
                                            LogUtil.log("LogFile:开始删除数据记录" + id);
                                            store.delete(id);
                                            success = false;
                                        } catch (Exception e) {
                                            // Any other exception keeps the record, so it is
                                            // attempted again on a later run.
                                            success = false;
                                            LogUtil.log("Error on uploadFile:", e);
                                        }
                                        if (success) {
                                            LogUtil.log("UploadLogFile:开始删除数据记录" + id);
                                            // 成功后删除数据记录。
                                            store.delete(id);
                                        }
                                    } else {
                                        // 日志路径都不存在，删除上传任务。
                                        LogUtil.log("UploadLogFile:开始删除数据记录" + id);
                                        store.delete(id);
                                    }
                                } else {
                                    LogUtil.log("UploadLogFile:开始删除数据记录" + id);
                                    store.delete(id);
                                }
                            } else {
                                // 错误的数据格式，删除。
                                store.delete(id);
                            }
                        } else {
                            // 错误的数据格式，删除。
                            store.delete(id);
                        }
                    } catch (Exception e) {
                        // Exceptions outside the upload try, such as reading columns or parsing,
                        // delete the record; the loop then moves on to the next row.
                        LogUtil.log(e);
                        LogUtil.log("UploadLogFile:开始删除数据记录" + id);
                        store.delete(id);
                    }
                }

            }
        } catch (Exception e2) {
            // Reached for failures outside per-record handling, such as cursor movement; any
            // remaining rows are skipped for this run.
            LogUtil.log(e2);
        } finally {
            if (query != null) {
                query.close();
            }
            // Clearing runs in its own try, so a failure here is logged and does not escape run().
            try {
                // 每次循环结束之后，清空临时目录内容
                FileUtils.clearDir(FileUtils.getSubDir(StatisticsService.getInstance().getContext(), "cloudyTrace_files"));
            } catch (Exception e2) {
                LogUtil.log(e2);
            }
        }
    }

    @Override
    public String getQueueKey() {
        return "sendQueueLogFile";
    }

    /**
     * 过滤空目录
     *
     * @param target 目录
     * @return true 非空目录
     */
    private static boolean isDirHasContent(File target) {
        // Returns true only when getFolderSize reports more than zero bytes; the two extra
        // arguments are passed through unchanged. Any exception yields false, which makes run()
        // delete the record.
        boolean hasContent = false;
        try {
            long size = FileUtils.getFolderSize(target, 10485760L, 500);
            LogUtil.log("UploadLogFile:文件夹大小 " + size);
            hasContent = size > 0L;
        } catch (Exception e) {
            LogUtil.log(e);
        }
        return hasContent;
    }

    /**
     * 压缩包不超过5M才允许发送
     *
     * @param zipFile 压缩包文件
     * @return true 文件大小小于5M
     */
    private static boolean isSizeAllowed(File zipFile) {
        // 1024 * 1024 * 5 is 5,242,880 bytes and the comparison is strict, so an archive of
        // exactly that size is rejected; an exception also yields false, which leads run() to
        // delete the archive and the record.
        boolean sizeAllowed = false;
        try {
            sizeAllowed = zipFile.length() < 1024 * 1024 * 5;
            LogUtil.log("UploadLogFile:文件大小 " + zipFile.length());
        } catch (Exception e) {
            LogUtil.log(e);
        }
        return sizeAllowed;
    }
}
