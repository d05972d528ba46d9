/*
 * Defines the database schema and the path that resets it. onCreate builds every table and the
 * unique indexes inside one transaction and seeds one city row and one district row; any exception
 * is logged and the whole batch rolls back. onUpgrade drops every table onCreate makes plus four
 * other fixed names, calls onCreate again and then resets stored preferences and switch keys, so
 * an upgrade discards all local table data. The static flags are set by onCreate and are shared by
 * every helper instance.
 */
package com.mivaro.dl.ebuy.dynamicload.database;

import static com.mivaro.dl.ebuy.dynamicload.database.DBConstants$AREA.*;
import static com.mivaro.dl.ebuy.dynamicload.database.DBConstants$BROWSERHISTORY.*;
import static com.mivaro.dl.ebuy.dynamicload.database.DBConstants$HISTORY.*;
import static com.mivaro.dl.ebuy.dynamicload.database.DBConstants$SWITCH.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.dl.ebuy.dynamicload.switchs.config.SwitchConstants;
import com.mivaro.mobile.sdk.logger.LogX;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SuningEBuyDBHelper extends SQLiteHelper {
    private Context mContext;
    /**
     * Static, so one value is shared across instances; onCreate sets it to false.
     */
    public static boolean mIsBoot;
    /**
     * Static; onCreate copies defaultBoolean into it, so after a create or an upgrade it holds
     * true unless defaultBoolean was changed first.
     */
    public static boolean bIsFirst;
    /**
     * Source value for bIsFirst in onCreate; it is public and not final, so other code can change
     * it before onCreate runs.
     */
    public static boolean defaultBoolean = true;

    /**
     * The database file name is fixed from DBConstants; only the version comes from the caller.
     */
    public SuningEBuyDBHelper(Context context, int version) {
        super(context, DBConstants.DB_NAME, version);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // These flags are set before the transaction begins, so they change even if table creation
        // later fails and rolls back.
        bIsFirst = defaultBoolean;
        mIsBoot = false;
        // All statements share one transaction: unless setTransactionSuccessful is reached,
        // endTransaction rolls back every table, index and seed row together.
        db.beginTransaction();
        // The five area tables chain by code: city rows carry pro_code, district rows carry
        // citycode, and street and store rows carry district_code. The province statement, for
        // example, builds create table if not exists table_province(_id integer primary key
        // autoincrement,pro_code text,pro_name text,datetime datetime).
        try {
            //省份
            db.execSQL("create table if not exists " + DBConstants$DB_TABLE.TABLE_PROVINCE + "(" + "_id"
                    + " integer primary key autoincrement," + AREA_PRO_CODE + " text," + AREA_PRO_NAME
                    + " text," + AREA_DATETIME + " datetime)");
            //市
            db.execSQL("create table if not exists " + DBConstants$DB_TABLE.TABLE_CITY + "(" + "_id"
                    + " integer primary key autoincrement," + AREA_PRO_CODE + " text,"
                    + AREA_PRO_NAME + " text," + AREA_CITYCODE + " text," + AREA_CITYNAME
                    + " text," + AREA_DATETIME + " datetime)");
            //区
            db.execSQL("create table if not exists " + DBConstants$DB_TABLE.TABLE_DISTRICT + "(" + "_id"
                    + " integer primary key autoincrement," + AREA_CITYCODE + " text,"
                    + AREA_DISTRICT_CODE + " text," + AREA_DISTRICT_NAME + " text," + AREA_DATETIME
                    + " datetime)");
            //街道
            db.execSQL("create table if not exists " + DBConstants$DB_TABLE.TABLE_STREET + "(" + "_id"
                    + " integer primary key autoincrement," + AREA_DISTRICT_CODE + " text,"
                    + AREA_STREET_CODE + " text," + AREA_STREET_NAME + " text," + AREA_DATETIME
                    + " datetime)");
            //商店
            db.execSQL("create table if not exists " + DBConstants$DB_TABLE.TABLE_STORE + "(" + "_id"
                    + " integer primary key autoincrement," + AREA_DISTRICT_CODE + " text,"
                    + AREA_STORE_CODE + " text," + AREA_STORE_NAME + " text," + AREA_DATETIME
                    + " datetime)");

            // Keyword history: type is an integer column, while date is plain text rather than
            // datetime.
            db.execSQL("create table if not exists " + DBConstants$DB_TABLE.TABLE_HISTORY + "(" + "_id"
                    + " integer primary key autoincrement," + HISTORY_KEYWORD + " text,"
                    + HISTORY_TYPE + " integer," + HISTORY_DATE + " text)");

            // The switch table holds just an autoincrement _id and one text value; the
            // browser-history table after it takes only seven of the BROWSERHISTORY keys as
            // columns.
            db.execSQL("create table if not exists " + DBConstants$DB_TABLE.TABLE_SWITCH + "(" + "_id"
                    + " integer primary key autoincrement," + SWITCH_VALUE + " text)");

            // 浏览历史
            db.execSQL("create table if not exists " + DBConstants$DB_TABLE.TABLE_BROWSER_HISTORY + "("
                    + "_id"
                    + " integer primary key autoincrement," + KEY_PRODUCTCODE + " text,"
                    + KEY_PRODUCT_ID
                    + " text," + KEY_PRICE + " text," + KEY_PRODECT_TITLE + " text,"
                    + KEY_PRODUCT_DESCRIPITION + " text," + KEY_BROWSER_TIME + " text," + KEY_SHOPCODE + " text)");

            // The address table gets the fifteen USER_ADDRESS columns after _id, and createtime is
            // the only integer among them.
            db.execSQL("create table  if  not exists " + DBConstants$DB_TABLE.TABLE_ADDRESS + "(" + "_id"
                    + " integer primary key autoincrement," + DBConstants$USER_ADDRESS.USER_TEL
                    + " text," + DBConstants$USER_ADDRESS.USER_ID + " text,"
                    + DBConstants$USER_ADDRESS.USER_PROVINCE + " text,"
                    + DBConstants$USER_ADDRESS.USER_ADDRESSNO + " text,"
                    + DBConstants$USER_ADDRESS.USER_TOWN + " text,"
                    + DBConstants$USER_ADDRESS.USER_ADDRESSCONTENT + " text,"
                    + DBConstants$USER_ADDRESS.USER_DISTRICT + " text,"
                    + DBConstants$USER_ADDRESS.USER_RECIPIENT + " text,"
                    + DBConstants$USER_ADDRESS.USER_CITY + " text,"
                    + DBConstants$USER_ADDRESS.USER_PROVINCENAME + " text,"
                    + DBConstants$USER_ADDRESS.USER_CITYNAME + " text,"
                    + DBConstants$USER_ADDRESS.USER_DISTRICTNAME
                    + " text," + DBConstants$USER_ADDRESS.USER_TOWNNAME + " text,"
                    + DBConstants$USER_ADDRESS.USER_USEDBYEASILYBUY + " text,"
                    + DBConstants$USER_ADDRESS.USER_CREATETIME + " integer" + ")");
            // From here on the tables have no _id or primary key, except scan history, login
            // history and notice, which again get an autoincrement _id. The download and update
            // tables below share one column list from TABLE_LOADDOWN.
            db.execSQL("create table if not exists " + DBConstants$DB_TABLE.TABLE_PRODUCT_SOURCE + " (" + DBConstants$TABLE_PRODUCT_SOURCE.KEY_SOURCE
                    + " text, " + DBConstants$TABLE_PRODUCT_SOURCE.kEY_SOURCE_DETAIL + " text, "
                    + DBConstants$TABLE_PRODUCT_SOURCE.KEY_PRICE + " text, "
                    + DBConstants$TABLE_PRODUCT_SOURCE.KEY_PRODUCTID + " text, "
                    + DBConstants$TABLE_PRODUCT_SOURCE.KEY_PRODUCTCODE + " text, "
                    + DBConstants$TABLE_PRODUCT_SOURCE.KEY_SUPPLIER_CODE + " text, "
                    + DBConstants$TABLE_PRODUCT_SOURCE.KEY_PACKAGE_TYPE + " text, "
                    + DBConstants$TABLE_PRODUCT_SOURCE.KEY_ACCESSORY_VERIFYID + " text, "
                    + DBConstants$TABLE_PRODUCT_SOURCE.KEY_STOREID + " text, "
                    + DBConstants$TABLE_PRODUCT_SOURCE.KEY_CHANNELTYPE + " text, "
                    + DBConstants$TABLE_PRODUCT_SOURCE.KEY_ISBARCODE + " text);");

            //创建应用下载表
            db.execSQL("CREATE TABLE IF NOT EXISTS " + DBConstants$DB_TABLE.TABLE_DOWNLOAD + " ("
                    + DBConstants$TABLE_LOADDOWN.APK_ID + " INTEGER ,"
                    + DBConstants$TABLE_LOADDOWN.APPNAME + " VARCHAR(100),"
                    + DBConstants$TABLE_LOADDOWN.DOWNLOAD_PATH + " VARCHAR(100),"
                    + DBConstants$TABLE_LOADDOWN.VERSION + " VARCHAR(50),"
                    + DBConstants$TABLE_LOADDOWN.VCODE + " INTEGER,"
                    + DBConstants$TABLE_LOADDOWN.PACKAGENAME + " VARCHAR(50),"
                    + DBConstants$TABLE_LOADDOWN.THREAD_ID + " INTEGER,"
                    + DBConstants$TABLE_LOADDOWN.STATUS + " INTEGER,"
                    + DBConstants$TABLE_LOADDOWN.DOWN_LENGTH + " INTEGER,"
                    + DBConstants$TABLE_LOADDOWN.FILE_SIZE + " INTEGER,"
                    + DBConstants$TABLE_LOADDOWN.FILE_DIR + " VARCHAR(150),"
                    + DBConstants$TABLE_LOADDOWN.FILE_NAME + " VARCHAR(50),"
                    + DBConstants$TABLE_LOADDOWN.CREATE_TIME + " VARCHAR(50),"
                    + DBConstants$TABLE_LOADDOWN.ICON_PATH + " VARCHAR(100),"
                    + DBConstants$TABLE_LOADDOWN.INSTALLED + " INGEGER DEFAULT 0,"
                    + DBConstants$TABLE_LOADDOWN.ISGAME + " VARCHAR(50))");
            //anzhuo应用更新
            db.execSQL("CREATE TABLE IF NOT EXISTS " + DBConstants$DB_TABLE.TABLE_UPDATE + " ("
                    + DBConstants$TABLE_LOADDOWN.APK_ID + " INTEGER ,"
                    + DBConstants$TABLE_LOADDOWN.APPNAME + " VARCHAR(100),"
                    + DBConstants$TABLE_LOADDOWN.DOWNLOAD_PATH + " VARCHAR(100),"
                    + DBConstants$TABLE_LOADDOWN.VERSION + " VARCHAR(50),"
                    + DBConstants$TABLE_LOADDOWN.VCODE + " INTEGER,"
                    + DBConstants$TABLE_LOADDOWN.PACKAGENAME + " VARCHAR(50),"
                    + DBConstants$TABLE_LOADDOWN.THREAD_ID + " INTEGER,"
                    + DBConstants$TABLE_LOADDOWN.STATUS + " INTEGER,"
                    + DBConstants$TABLE_LOADDOWN.DOWN_LENGTH + " INTEGER,"
                    + DBConstants$TABLE_LOADDOWN.FILE_SIZE + " INTEGER,"
                    + DBConstants$TABLE_LOADDOWN.FILE_DIR + " VARCHAR(150),"
                    + DBConstants$TABLE_LOADDOWN.FILE_NAME + " VARCHAR(50),"
                    + DBConstants$TABLE_LOADDOWN.CREATE_TIME + " VARCHAR(50),"
                    + DBConstants$TABLE_LOADDOWN.ICON_PATH + " VARCHAR(100),"
                    + DBConstants$TABLE_LOADDOWN.INSTALLED + " INGEGER DEFAULT 0,"
                    + DBConstants$TABLE_LOADDOWN.ISGAME + " VARCHAR(50))");


            //创建应用搜索历史表
            db.execSQL("CREATE TABLE IF NOT EXISTS " + DBConstants$DB_TABLE.TABLE_APP_KEYWORD_HISTORY + "("
                    + DBConstants$TABLE_APP_KEYWORD_HISTORY.KEYWORD + " VARCHAR(100),"
                    + DBConstants$TABLE_APP_KEYWORD_HISTORY.COUNT + " INTEGER DEFAULT 1,"
                    + DBConstants$TABLE_APP_KEYWORD_HISTORY.LAST_TIME + " VARCHAR(100))");
            //已安装应用表
            db.execSQL("CREATE TABLE IF NOT EXISTS " + DBConstants$DB_TABLE.TABLE_INSTALLED + " ("
                    + DBConstants$TABLE_INSTALLED.APPNAME + " VARCHAR(100) ,"
                    + DBConstants$TABLE_INSTALLED.ICONID + " INTEGER,"
                    + DBConstants$TABLE_INSTALLED.VERSIONCODE + " INTEGER,"
                    + DBConstants$TABLE_INSTALLED.VERSION + " VARCHAR(50),"
                    + DBConstants$TABLE_INSTALLED.PACKAGENAME + " VARCHAR(100),"
                    + DBConstants$TABLE_INSTALLED.APKPATH + " VARCHAR(150),"
                    + DBConstants$TABLE_INSTALLED.FLAG + " INTEGER,"
                    + DBConstants$TABLE_INSTALLED.ISIGNORED + " VARCHAR(50),"
                    + DBConstants$TABLE_INSTALLED.IGNOREDVERSION + " VARCHAR(50))");
            // 门店记录表
            db.execSQL("CREATE TABLE IF NOT EXISTS " + DBConstants$DB_TABLE.TABLE_STORE_HISTORY + " (" + DBConstants$TABLE_STORE_HISTORY.LONGITUDE + " double ,"
                    + DBConstants$TABLE_STORE_HISTORY.LATITUDE + " double,"
                    + DBConstants$TABLE_STORE_HISTORY.STORENAME + " text,"
                    + DBConstants$TABLE_STORE_HISTORY.NETSTOREINFOID + " text,"
                    + DBConstants$TABLE_STORE_HISTORY.CITYNAME + " text,"
                    + DBConstants$TABLE_STORE_HISTORY.DISTNAME + " text,"
                    + DBConstants$TABLE_STORE_HISTORY.ADDRESS + " text,"
                    + DBConstants$TABLE_STORE_HISTORY.BUSINESSHOURS + " text,"
                    + DBConstants$TABLE_STORE_HISTORY.BUSLINE + " text,"
                    + DBConstants$TABLE_STORE_HISTORY.FLOORLAYOUTS + " text,"
                    + DBConstants$TABLE_STORE_HISTORY.SYMBOL + " text,"
                    + DBConstants$TABLE_STORE_HISTORY.CARPARK + " text,"
                    + DBConstants$TABLE_STORE_HISTORY.TELEPHONE + " text,"
                    + DBConstants$TABLE_STORE_HISTORY.STORELEVEL + " text,"
                    + DBConstants$TABLE_STORE_HISTORY.STORE_TIME + " datetime)");

            // 扫码历史记录
            db.execSQL("CREATE TABLE IF NOT EXISTS " + DBConstants$DB_TABLE.TABLE_SCAN_CODE_HISTORY
                    + "(_id integer primary key autoincrement," +
                    DBConstants$SCAN_CODE_HISTORY.SCAN_NAME + " text," + DBConstants$SCAN_CODE_HISTORY.SCAN_URL + " text," + DBConstants$SCAN_CODE_HISTORY.SCAN_PRODUCTCODE + " text,"
                    + DBConstants$SCAN_CODE_HISTORY.SCAN_TIME + " text)");

            //创建M码登录记录表
            db.execSQL("create table if not exists " + DBConstants$DB_TABLE.TABLE_LOGIN_HISTORY + "("
                    + "_id"
                    + " integer primary key autoincrement," + DBConstants$LOGINHISTORY.USERNAME + " text,"
                    + DBConstants$LOGINHISTORY.PASSWORD + " text,"
                    + DBConstants$LOGINHISTORY.DATE + " datetime)");

            //消息中心
            db.execSQL("create table if not exists " + DBConstants$DB_TABLE.TABLE_NOTICE_CATEGORY + "(" + "_id"
                    + " integer primary key autoincrement," + DBConstants$NOTICE_CATEGORY.NOTICE_CATEGORY_CONTENT + " text," + DBConstants$NOTICE_CATEGORY.NOTICE_CATEGORY_IMGRES
                    + " integer," + DBConstants$NOTICE_CATEGORY.NOTICE_CATEGORY_SHOW_TIME
                    + " text," + DBConstants$NOTICE_CATEGORY.NOTICE_CATEGORY_ORIGIN_TIME + " datetime,"
                    + DBConstants$NOTICE_CATEGORY.NOTICE_CATEGORY_TITLE + " text,"
                    + DBConstants$NOTICE_CATEGORY.NOTICE_CATEGORY_TYPE + " integer,"
                    + DBConstants$NOTICE_CATEGORY.NOTICE_CATEGORY_UNREADNUM + " integer)");

            //创建索引
            db.execSQL("create unique index index_storename" + " on "
                    + DBConstants$DB_TABLE.TABLE_STORE_HISTORY + "(" + DBConstants$TABLE_STORE_HISTORY.STORENAME + ")");
            // None of the index statements use if not exists, so running them when an index
            // already exists throws and rolls back the whole transaction. onUpgrade avoids this by
            // first dropping every indexed table, which in SQLite also drops its indexes.
            db.execSQL("create unique index index_pro" + " on "
                    + DBConstants$DB_TABLE.TABLE_PROVINCE + "(" + AREA_PRO_CODE + ")");
            // Uniqueness is on the pair, so one citycode may appear under different pro_code
            // values, but the same pair twice is rejected.
            db.execSQL("create unique index index_city" + " on "
                    + DBConstants$DB_TABLE.TABLE_CITY + "(" + AREA_PRO_CODE + "," + AREA_CITYCODE + ")");
            // Same pattern one level down: a district code is unique only within its city code.
            db.execSQL("create unique index index_dist" + " on "
                    + DBConstants$DB_TABLE.TABLE_DISTRICT + "(" + AREA_CITYCODE + "," + AREA_DISTRICT_CODE + ")");
            // Street codes are unique per district code, and the store index below applies the
            // same rule to store codes.
            db.execSQL("create unique index index_town" + " on "
                    + DBConstants$DB_TABLE.TABLE_STREET + "(" + AREA_DISTRICT_CODE + "," + AREA_STREET_CODE + ")");
            db.execSQL("create unique index index_shop" + " on "
                    + DBConstants$DB_TABLE.TABLE_STORE + "(" + AREA_DISTRICT_CODE + "," + AREA_STORE_CODE + ")");

            //时间
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Formatted once in the default time zone as a four-digit year, then month, day,
            // hours, minutes and seconds, each two digits. Both seed rows get this same stamp.
            final String dateNow = sdf.format(new Date());
            //市
            final String insertCity = "insert into " + DBConstants$DB_TABLE.TABLE_CITY
                    + "(" + AREA_CITYCODE + "," + AREA_CITYNAME + "," + AREA_PRO_CODE + ","
                    + AREA_PRO_NAME + "," + AREA_DATETIME + ")"
                    + "values" + "(" + "'9173'" + "," + "'南京市'" + ","
                    + "'100'" + "," + "'江苏省'" + "," + "'" + dateNow + "'" + ")";
            //区
            final String insertDist = "insert into " + DBConstants$DB_TABLE.TABLE_DISTRICT
                    + "(" + AREA_CITYCODE + "," + AREA_DISTRICT_CODE
                    + "," + AREA_DISTRICT_NAME + "," + AREA_DATETIME + ")"
                    + "values" + "(" + "'9173'" + "," + "'11365'" + ","
                    + "'玄武区'" + "," + "'" + dateNow + "'" + ")";
            // The seed city and district rows carry the same city code string, so the district
            // links to that city through citycode. Each value is inlined between single quotes and
            // is either a fixed literal or the formatted date.
            db.execSQL(insertCity);
            db.execSQL(insertDist);
            // Reached only if every statement above succeeded; this mark is what makes
            // endTransaction commit.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // The exception is logged and not rethrown, so onCreate returns normally even when
            // nothing was committed, and the caller sees no error.
            LogX.je(this, e);
        } finally {
            // Runs on both paths: it commits if the transaction was marked successful and rolls
            // back otherwise.
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every upgrade takes this same path whatever oldVersion and newVersion are, and all
        // stored rows are lost. The drops run outside any transaction and outside any try, so a
        // failing drop throws out of onUpgrade before onCreate is reached.
        db.execSQL("DROP TABLE IF EXISTS " + DBConstants$DB_TABLE.TABLE_PROVINCE);
        db.execSQL("DROP TABLE IF EXISTS " + DBConstants$DB_TABLE.TABLE_CITY);
        db.execSQL("DROP TABLE IF EXISTS " + DBConstants$DB_TABLE.TABLE_DISTRICT);
        db.execSQL("DROP TABLE IF EXISTS " + DBConstants$DB_TABLE.TABLE_STREET);
        db.execSQL("DROP TABLE IF EXISTS " + DBConstants$DB_TABLE.TABLE_STORE);
        db.execSQL("DROP TABLE IF EXISTS " + DBConstants$DB_TABLE.TABLE_HISTORY);
        db.execSQL("DROP TABLE IF EXISTS " + DBConstants$DB_TABLE.TABLE_SWITCH);
        db.execSQL("DROP TABLE IF EXISTS " + DBConstants$DB_TABLE.TABLE_BROWSER_HISTORY);
        // These four names have no constant and onCreate does not recreate them, so after an
        // upgrade they stay gone.
        db.execSQL("DROP TABLE IF EXISTS table_userinfo");
        db.execSQL("DROP TABLE IF EXISTS table_searchinfo");
        db.execSQL("DROP TABLE IF EXISTS table_pageinfo");
        db.execSQL("DROP TABLE IF EXISTS table_crashinfo");
        db.execSQL("DROP TABLE IF EXISTS " + DBConstants$DB_TABLE.TABLE_PRODUCT_SOURCE);
        db.execSQL("DROP TABLE IF EXISTS " + DBConstants$DB_TABLE.TABLE_ADDRESS);
        db.execSQL("DROP TABLE IF EXISTS " + DBConstants$DB_TABLE.TABLE_DOWNLOAD);
        db.execSQL("DROP TABLE IF EXISTS " + DBConstants$DB_TABLE.TABLE_UPDATE);
        db.execSQL("DROP TABLE IF EXISTS " + DBConstants$DB_TABLE.TABLE_APP_KEYWORD_HISTORY);
        db.execSQL("DROP TABLE IF EXISTS " + DBConstants$DB_TABLE.TABLE_INSTALLED);
        db.execSQL("DROP TABLE IF EXISTS " + DBConstants$DB_TABLE.TABLE_STORE_HISTORY);
        // 登录历史
        db.execSQL("DROP TABLE IF EXISTS " + DBConstants$DB_TABLE.TABLE_LOGIN_HISTORY);
        // 扫一扫
        db.execSQL("DROP TABLE IF EXISTS " + DBConstants$DB_TABLE.TABLE_SCAN_CODE_HISTORY);
        // 消息中心
        db.execSQL("DROP TABLE IF EXISTS " + DBConstants$DB_TABLE.TABLE_NOTICE_CATEGORY);
        // Rebuilds the schema and seed rows and resets bIsFirst and mIsBoot. Errors inside
        // onCreate are only logged, so the preference reset below still runs.
        onCreate(db);
        //清空Preferences信息
        initEbuyPreferences();
    }

    /**
     * Opens the private MSDPreferences file through the config singleton's context, not through
     * this helper's mContext. That singleton must already hold a non-null context, or
     * getSharedPreferences throws NullPointerException.
     */
    private void initEbuyPreferences() {
        SharedPreferences saveInfo = SuningEBuyConfig.getInstance().mContext.getSharedPreferences("MSDPreferences",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = saveInfo.edit();
        // Stored as the string false, not as a boolean, so readers must use getString; getBoolean
        // on this key would throw ClassCastException.
        editor.putString("localCity", "false");
        editor.putInt("UpdataCity", 0);
        // 清空保存的楼层信息版本号
        editor.putString("currentfloorversion", "");
        //清空保存的开关版本号
        editor.putString("currentswitchversion", "");
        // Removes each key listed in SwitchConstants.SWITCH, and an empty array removes nothing.
        // The two version strings above are overwritten rather than removed, so readers get the
        // stored value instead of their default.
        for (int i = 0; i < SwitchConstants.SWITCH.length; i++) {
            editor.remove(SwitchConstants.SWITCH[i]);
        }
        // commit writes synchronously, so the reset values are persisted before onUpgrade returns.
        editor.commit();
    }

}
