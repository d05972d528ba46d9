/*
 * Copies every entry under the assets "res" folder into a fixed webcache_res directory in the
 * app's data area. It then records each copied file as a DownloadTask row in the download
 * database. handleL1Res is the entry point and handles one name at a time. The copy must come
 * before the database record, because the record's size and MD5 are read from the copied file.
 */
package com.mivaro.mobile.msd.host.webview.cache;

import android.content.Context;
import android.content.res.AssetManager;

import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.utils.Md5Utils;
import com.mivaro.mobile.sdk.webview.cache.DownloadTask;
import com.mivaro.mobile.sdk.webview.cache.db.DownloadDbManager;
import com.mivaro.mobile.sdk.webview.cache.db.DownloadDbManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

public class PackageResManager {

    private AssetManager mAssetManager;
    private Context mContext;
    
    public PackageResManager(Context context) {
        this.mContext = context;        
        mAssetManager = mContext.getAssets();
    }
    
    public void handleL1Res(){
        File resFile = new File("/data/data/com.mivaro.mobile.msd/app_webcache_res/");
        // mkdir creates only the last directory, so the parent data directory must already exist.
        if(!resFile.exists()){
            resFile.mkdir();
        }
        try {
            // An IOException from listing aborts the whole loop and is only logged. A failure
            // while copying one file is caught inside saveL1ResToFile, and that file's DB record
            // is still written.
            String[] list = mAssetManager.list("res");
            for (String string : list) {
                saveL1ResToFile("res", string);
                saveL1ResToDB("/data/data/com.mivaro.mobile.msd/app_webcache_res/", string);
            }
        } catch (IOException e) {
            LogX.printStackTrace(e);
        }
    }
    
    private void  saveL1ResToFile(String assetResDir,String fileName) {
        InputStream in = null;
        FileOutputStream fos = null;
        try {
            in = mAssetManager.open(assetResDir + "/" + fileName);
            // FileOutputStream truncates any existing file of the same name, so each run
            // overwrites earlier copies.
            File file = new File("/data/data/com.mivaro.mobile.msd/app_webcache_res/", fileName);
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024 + 420];
            int len = -1;
            while ((len = in.read(buffer)) != -1) {
                // Only len bytes are written, because the final read may not fill the buffer.
                fos.write(buffer, 0, len);
            }
        } catch (IOException e) {
            LogX.printStackTrace(e);
        } finally {
            // Both streams are closed in finally so they are released even when the copy throws.
            try {
                if (in != null) {
                    in.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                LogX.printStackTrace(e);
            }
        }               
    }
    
    private void saveL1ResToDB(String path, String fileName){
        DownloadDbManager dbManager= new DownloadDbManagerImpl(mContext);
        DownloadTask def = new DownloadTask(mContext);
        def.setName(fileName);
        // Start and finish times come from two separate clock reads and can differ by a
        // millisecond.
        def.setStartTime(System.currentTimeMillis());
        def.setFinishTime(System.currentTimeMillis());
        def.setStatus(11);
        File file = new File(path,fileName);
        // File.length returns 0 for a file that does not exist, so a failed copy is recorded with
        // size 0.
        def.setSize(file.length());
        def.setPath(file.getPath());
        def.setMd5(Md5Utils.getMd5ByFile(file));
        try {
            // A new DB manager is created per file; an insert failure is logged and the loop
            // continues.
            dbManager.insert(def);
        } catch (SQLException e) {
            LogX.printStackTrace(e);
        }
    }
}
