/*
 * Gathers shared string keys, default codes and integer codes in one interface. Every field in an
 * interface is implicitly public, static and final, so the fields written with public final static
 * behave exactly like the bare ones. All values are compile-time constants, so the compiler copies
 * them into each class that reads them, and changing one means recompiling those classes too.
 * PUSH_MSG_TIME_DELAY is multiplied in int arithmetic, 1000*60*15 = 900000, which fits in an int
 * before it is widened to long.
 */
package com.mivaro.dl.ebuy.dynamicload.config;

public interface Constants {
	
    /**
     * 返回键退出app的时间差
     */
    String EXIT_TO_BACK_TIME = "exit_to_back_time";
	
	/**
	 * store code
	 */
	String STORECODE = "shopCode";
	/**
	 * last update time for user header picture update
	 */
	String Last_USERPICTURE_Update_Time = "lastUpdateTime";
	/**
	 * Location keys come in code and name pairs, such as provinceCode with province, down to the
	 * street level.
	 */
	String PROVINCECODE = "provinceCode";
	String PROVINCE = "province";
	String CITYCODE = "cityCode";
	String CITY = "city";
	String DISTRICTCODE = "districtCode";
	String DISTRICT = "district";
	String STREETCODE = "streetCode";
	String STREET = "street";
	String SWID = "swid";
	String LOCALCITY = "localCity";
	public final static String GPSLCFAILTIME = "gpsLcFailTime";
	String LOCATION_CITY = "locationCity";
	/**
	 * gps code
	 */
	String GPSCITYCODE = "gpsCityCode";
	/**
	 * gps city
	 */
	String GPSCITY = "gpsCity";
	/**
	 * set default district code
	 */
	String DISTRICT_DEFAULT = "11365";
	/**
	 * is set city and flood
	 */
	String IS_SETCITYFLOOR="is_setcityfloor";
	/**
	 * is set city 
	 */
	String SETCITY="setcity";
	/**
	 * set default city code
	 */
	String CITY_DEFAULT="9173";
	/**
	 * set default province code
	 */
	String PROVINCECODE_DEFAULT="100";
	/**
	 * Pairs with STORECODE in the same code-and-name style as the location keys.
	 */
	String STORE="shop";
	String PACKAGENAME="packageName";
	
	public final static String HOMEFLOORVERSION="currentfloorversion";
	
	public final static String HOMESWITCHVERSION="currentswitchversion";
	
	String IS_OPEN_TELE_BOOK="openTeleBook";
	
	String UPDATADISTRICT="UpdataDistrict";
	String UPDATACITY="UpdataCity";
	
	/**
	 * synchronize data statue no.
	 */
	int STATUE_SYN_NO = 0;
	
	/**
	 * synchronize data statue ing.
	 */
	int STATUE_SYN_ING = 1;
	
	/**
	 * synchronize data statue ed.
	 */
	int STATUE_SYN_ED = 2;
	
	/**
	 * logon account.
	 */
	String PREFS_LOGON_ACCOUNT = "logonAccount";
	
	/**
	 * logon cust num.
	 */
	String PREFS_LOGON_CUSTNUM = "logonCustnum";
	
	/**
	 * logon password.
	 */
	String PREFS_LOGON_PWD = "logonPassword";
	
	/**
	 * logon tgc.
	 */
	String PREFS_LOGON_TGC = "TGC";
	
	/**
	 * logon is auto logon.
	 */
	String PREFS_AUTO_LOGON = "isAutoLogon";
	
	/**
	 * save login remember me
	 */
	String PREFS_LOGON_REM_ME = "ids_r_me";
	
	/**
	 * save isSendDeviceInfo to sharePrefence
	 */
	String PREFS_IS_SEND_DEVICE_INFO = "push_send_device_info";
	
	/**
	 * Several stored key strings differ from their field names; for example, PREFS_LOGON_REM_ME
	 * holds ids_r_me. Search by the string value when tracing stored data.
	 */
	String PREFS_CUR_UER_CIPHER = "curUerCipher";
	
    /**
     * PUBLIC_ZERO and PUBLIC_ONE hold 0 and 1, the same values as NUMBER0 and NUMBER1 below.
     */
    int PUBLIC_ZERO = 0;
	
	int PUBLIC_ONE = 1;
	
	String IMAGE_MODEL = "imageModel";
	
	/**
	 * 查询搜索源
	 */
	public final static int GET_SEARCHSOURCE_SUCCESS = 32;
	/**
	 * No value repeats among these message codes (32 to 34, 39, 40, 41) and the 4100 to 4103
	 * group, so reusing one would make two results look the same to code that compares against
	 * them.
	 */
	public final static int GET_SEARCHSOURCE_FAIL = 33;
	public final static int GET_SEARCHSOURCE_EMPTY = 34;
	
	
	public final static int GET_LBS_SUCCESS = 39;
	public final static int GET_LBS_FAIL = 40;
	
	/**
	 * login lose
	 */
	public final static int LOGIN_LOSE = 41;
	
	//调用内部广播所使用的权限
	String PERMISSION_BROADCAST="com.mivaro.mobile.msd.RECEIVER_BROADCAST";
		
	//调用内部service所使用的权限
	String PERMISSION_SERVICE="com.mivaro.mobile.msd.START_SERVICE";

	 
	public final static int REQUEST_CODE_ADDRESS = 1;
	
	
    /**
     *
     * 程序退出广播
     */
    public static final String ACTION_EXIT_BROADCAST = "android.intent.action.SUNINGEXIT";
	
	/**
	 * the request index of onCreate
	 */
	int ACTIVITY_ONCREATE = 0;
	
	/**
	 * the request index of onResume
	 */
	int ACTIVITY_ONRESUME= 1;
	/**
	 * the request index of onPause
	 */
	int ACTIVITY_ONPAUSE= 2;
	/**
	 * the request index of onDestrory
	 */
	int ACTIVITY_ONDESTORY= 3;
	  /**
     * 底部购物车更新
     */
	String ACTION_BOTTOM_CART_UPD = "com.mivaro.mobile.msd.bottom.updCart";
	/**
	 * 购物车更新
	 */
	String ACTION_CART_UPD = "com.mivaro.mobile.msd.updCart";

	/**
	 * 购物车更新广播的关键字
	 */
	public static final String KEY_CART_UPD_BROADCAST = "cartUpd";
	
	/**
	 * begin download
	 */
	String ACTION_STARTDOWNLOAD = "action_start_download";

	/**
	 * downloaded
	 */
	String ACTION_DOWNLOADED = "downloaded";
	
	/**
	 * Each NUMBERn holds exactly n; for example, NUMBER160 is 160.
	 */
	int NUMBER0 = 0;
	int NUMBER1 = 1;
	int NUMBER2 = 2;
	int NUMBER3 = 3;
	int NUMBER4 = 4;
	int NUMBER5 = 5;
	int NUMBER6 = 6;
	int NUMBER7 = 7;
	int NUMBER8 = 8;
	int NUMBER9 = 9;
	int NUMBER10 = 10;
	int  NUMBER20 = 20;
	int  NUMBER50 = 50;
	int NUMBER99 = 99;
	int  NUMBER160 = 160;
	int NUMBER120 = 120;
	int NUMBER240 = 240;
	
	/**
	 * 数字字符串
	 */
	String STRING_NUMNER_ZERO = "0";
	/**
	 * Decimal-digit strings that match their names.
	 */
	String STRING_NUMNER_ONE = "1";
	String STRING_NUMNER_TWO = "2";
	String STRING_NUMNER_THREE = "3";
	String STRING_NUMNER_FIVE = "5";
	/**
	 * 商品操作参数
	 */
	String OPERATION_PRODUCT = "operation";
	String OPERATION_PRODUCT_CODE = "cmmdtyCode";
	String OPERATION_PRODUCT_NAME = "cmmdtyName";
	String OPERATION_ITEM_NO = "itemNo";
	String OPERATION_PRODUCT_MODIFY_STATUS = "tickStatus";
	String OPERATION_PRODUCT_MODIFY_NUMS = "cmmdtyQty";
	/**
	 * 操作:add(添加),delete(删除),modify(修改),check(查询是否存在)
	 */
	String OPERATION_ADD = "add";
	/**
	 * Each operation name has a string code beside it: add is "1", delete is "0" and modify is
	 * "2". Check has no code of its own, and OPERATION_MODIFY_CHECK joins check and modify with a
	 * vertical bar.
	 */
	String OPERATION_VALUE_ADD = "1";
	String OPERATION_DELETE = "delete";
	String OPERATION_VALUE_DELETE = "0";
	String OPERATION_MODIFY = "modify";
	String OPERATION_CHECK = "check";
	String OPERATION_VALUE_MODIFY = "2";
	String OPERATION_MODIFY_CHECK = "check|modify";
    /**
	 * 存储的值及存储状态
	 */
	public static final String STORAGE_VALUE_NO_ID = "";
	public static final String STORAGE_VALUE_ERROR_ID = "-1";
	public static final String STORAGE_VALUE_LOCATION_ERROR = "-2";
	/**
	 * Although written as public int, this stays constant, because interface fields are static and
	 * final whatever modifiers are written; STORAGE_STATUE_ING is always 0.
	 */
	public int STORAGE_STATUE_ING = 0;
	public int STORAGE_STATUE_END = 1;
	/**
	 * 定位完成广播
	 */
	public static final String ACTION_LOCATE_COMPLETED = "com.mivaro.mobile.msd.LOCATE_COMLETED";
	public static final String ACTION_HOME_UPDIALOG_SHOW="android.intent.action.VERSION_DIALOG_SHOW";
	
	/**
	 * Logon Id
	 */
	String LOGONID = "logonId";
	String RED_PACKAGE_SHOW = "myebuy_redpackage_show";
	String ACTION_UPDATE_ALL_DATA="action_update_all_data"; 
	String ACTION_DOWNLOAD_FINISH="action_download_finish";
    /**
     * 账户的3个KEY
     * */
	String ACCOUNT_KEY1="key1";
	String ACCOUNT_KEY2="key2";
	String ACCOUNT_KEY3="key3";
	/**
	 * 推送消息subscriber的名字
	 */
	String PUSH_MSG_SUB = "push_msg_sub";
	/**
     * PUSH消息更新的时间间隔(15分钟)
     */
    long PUSH_MSG_TIME_DELAY = 1000*60*15;
    
    /**
     * 登陆相关常量
     */
    String PREFS_NAME = "MSDPreferences";
    String PREFS_CARD_PHONE = "card_phone";
    String SP_IS_LOGON_COOKIE_SAVED = "is_cookie_saved";
    /**
     * 首页要闻
     */
    int GET_HOMEINFO_SUCCESS = 4100;
    /**
     * Home-page codes start at 4100, far from the low codes above. SUCCESS and FAIL alternate,
     * even for success and odd for failure: 4100 and 4101, then 4102 and 4103.
     */
    int GET_HOMEINFO_FAIL = 4101;
    
    /**
     * 首页进行中订单列表
     */
    int GET_HOMEPAGEORDERLIST_SUCCESS = 4102;
    int GET_HOMEPAGEORDERLIST_FAIL = 4103;
}
