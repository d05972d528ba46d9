/*
 * Adds a home-screen shortcut that reopens the app at a route. createShortCut reads the name, icon
 * URL and route code from an Intent into static fields, then queries the launcher's favorites
 * provider for a shortcut with that name. If none exists, it downloads the icon on a background
 * thread. getBitmap posts success or failure to mHandler, whose handleMessage either calls
 * generateDesktopShortcut to broadcast the install intent or shows a failure toast. name,
 * routeCode and context are shared statics, so a second createShortCut before the first download
 * ends replaces the values the first shortcut will use.
 */
package com.mivaro.mobile.ucwv.utils;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.statistics.HttpUrlConnectionUtils;
import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.ucwv.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CreateShortcutUtil {

    public static final String SHORTCUT_PIC_URL = "shortcut_url";
    public static final String SHORTCUT_NAME = "shortcut_name";
    public static final String SHORTCUT_ROUTECODE = "shortcut_routeCode";
    private final static int GET_NETWORK_BITMAP_SUCCESS = 101;
    private final static int GET_NETWORK_BITMAP_FAIL = 102;
    private static final String ACTION_ADD_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
    private static String name = null;
    private static String routeCode = null;
    private static Context context;

    /**
     * Made without a Looper argument, this Handler binds to the looper of the thread that first
     * initializes the class, and handleMessage runs on that thread.
     */
    private static Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_NETWORK_BITMAP_SUCCESS:
                    Bitmap bmp = (Bitmap) msg.obj;
                    generateDesktopShortcut(bmp);
                    break;
                case GET_NETWORK_BITMAP_FAIL:
                    SuningToast.showMessage(context,"添加桌面快捷方式失败");
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 创建桌面快捷方式
     */
    public static void createShortCut(Context mcontext,Intent intent) {
        name = intent.getStringExtra(SHORTCUT_NAME);
        String url = intent.getStringExtra(SHORTCUT_PIC_URL);
        routeCode = intent.getStringExtra(SHORTCUT_ROUTECODE);
        // Stores the application context, so the static field does not hold onto an activity while
        // the download runs.
        context = mcontext.getApplicationContext();
        // A shortcut with the same title already present gives a toast and skips the download.
        if(hasShortCut(context,name)){
            SuningToast.showMessage(context,R.string.shortcut_already_exist);
        }else{
            // The network call runs off the calling thread; any IOException, including a malformed
            // URL, is reported as failure.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        getBitmap(url);
                    } catch (IOException e) {
                        mHandler.sendEmptyMessage(GET_NETWORK_BITMAP_FAIL);
                    }
                }
            }).start();
        }
    }

    static void generateDesktopShortcut(Bitmap bmp) {
        Bitmap shortcutIconBitMap;
        // A null bitmap, for example when decodeStream cannot read the downloaded data, is
        // replaced by the built-in icon_wv image.
        if(bmp == null){
            shortcutIconBitMap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_wv);
        }else{
            shortcutIconBitMap = bmp;
        }
        Intent shortcut = new Intent(
                ACTION_ADD_SHORTCUT);
        // Asks the launcher not to add a second shortcut with the same name.
        shortcut.putExtra("duplicate", false);

        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);

        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, shortcutIconBitMap);

        // The shortcut starts this named component in the app's own package, carrying routeCode as
        // the intent data so the launched screen knows where to go.
        ComponentName comp = new ComponentName(context.getPackageName(), "com.mivaro.mobile.ebuy.base.host.InitialActivityAlias");

        Intent intent = new Intent(Intent.ACTION_MAIN);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(comp);
        intent.setData(Uri.parse(routeCode));

        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        context.sendBroadcast(shortcut);
        SuningToast.showMessage(context,R.string.shortcut_create_success);
    }

    public static void getBitmap(String uri) throws IOException {
        // An empty URL is treated as failure without touching the network.
        if(TextUtils.isEmpty(uri)){
            mHandler.sendEmptyMessage(GET_NETWORK_BITMAP_FAIL);
        }else {
            URL url = new URL(uri);
            HttpURLConnection conn = HttpUrlConnectionUtils.openConnection(url);
            try {
                // Only the connect timeout is set here, to 5 seconds.
                conn.setConnectTimeout(5000);
                conn.setRequestMethod("GET");
                // Any status other than 200 sends the failure message instead of decoding.
                if (conn.getResponseCode() == 200) {
                    InputStream in = conn.getInputStream();
                    Bitmap bmp;
                    try {
                        bmp = BitmapFactory.decodeStream(in);
                    } finally {
                        // The stream is closed before the message is posted, and the outer finally
                        // disconnects even if decoding throws.
                        in.close();
                    }
                    Message message = mHandler.obtainMessage();
                    message.what = GET_NETWORK_BITMAP_SUCCESS;
                    message.obj = bmp;
                    mHandler.sendMessage(message);
                } else {
                    mHandler.sendEmptyMessage(GET_NETWORK_BITMAP_FAIL);
                }
            } finally {
                conn.disconnect();
            }
        }
    }

    public static boolean hasShortCut(Context context, String title) {
        // The provider authority is chosen by API level: launcher3 above API 18, launcher2
        // otherwise.
        String url = Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 ? "content://com.android.launcher3.settings/favorites?notify=true" : "content://com.android.launcher2.settings/favorites?notify=true";
        boolean result = false;
        Cursor cursor = null;
        try {
            ContentResolver cr = context.getContentResolver();
            cursor = cr.query(Uri.parse(url), null, "title=?", new String[] { title }, null);
            // Any matching row counts as an existing shortcut; the cursor is closed on each path.
            if (cursor != null && cursor.moveToFirst()) {
                cursor.close();
                result = true;
            } else {
                if(cursor != null){
                    cursor.close();
                }
            }
        } catch (Exception e) {
            if(cursor != null){
                cursor.close();
            }
            result = false;
        }
        return result;
    }
}
