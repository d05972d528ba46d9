package com.mivaro.mobile.sdk.webview.cache.db;

import com.mivaro.mobile.sdk.webview.cache.DownloadTask;

import java.sql.SQLException;
import java.util.List;

/** The record of the finished downloads. */
public interface DownloadDbManager {

    void insert(DownloadTask task) throws SQLException;

    void delete(String name) throws SQLException;

    List<DownloadTask> queryAll() throws SQLException;
}
