/*
 * Boots the app process: it records itself as the shared instance, points the network caller at an
 * environment and seeds two login cookies, clears the AR resource folder, starts the map SDK and
 * the statistics tools, opens the database with DbTableConfig as its table watcher, and creates
 * the location and user services. Other code reaches these through getInstance and the
 * SNApplication getters; the sale, device-info, network and transaction getters return null here.
 */
package com.mivaro.ar.storear;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.baidu.mapapi.SDKInitializer;
import com.mivaro.ar.storear.utils.ArResManager;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.vfast.util.FileUtils;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.sale.SaleService;
import com.mivaro.service.ebuy.service.statistics.StatisticsManager;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.system.NetConnectService;
import com.mivaro.service.ebuy.service.transaction.TransactionService;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;

import java.io.File;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.LinkedList;
import java.util.List;

public class StoreArApplication extends Application implements SNApplication {
	private static StoreArApplication instance;

	private List<Activity> activities = new LinkedList<Activity>();
	SuningDBHelper dbHelper;
	private LocationService locationService;
	private UserService userService;

	@Override
	public void onCreate() {
		// Set before super.onCreate and every init step, so getInstance already returns this
		// object while they run.
		instance = this;
		super.onCreate();
		initNetwork();
		SuningSP.init(this);

		// The AR resource folder is wiped at each launch, so nothing stored there lasts past a
		// restart.
		String path = ArResManager.getResHome(this);
		File file = new File(path);
		// FileUtils.deleteFile() removes the directory with all that it holds.
		if (file.exists()) {
			FileUtils.deleteFile(file);
		}

		SDKInitializer.initialize(this);

		initStatistics2();
		initCloudytrace();

		// Database version 1; DbTableConfig, set as watcher, answers the create and upgrade
		// callbacks, and its upgrade drops the download table.
		dbHelper = SuningDBHelper.getInstance(instance,1);
		dbHelper.setWatcher(DbTableConfig.getInstance());

		// The screens ask the user and location services for the member and the position (the
		// user service reads the location service's city, so that one is set up first).
		locationService = new LocationService();
		locationService.onApplicationCreate(this);
		userService = new UserService();
		userService.onApplicationCreate(this);
	}

	private void initCloudytrace() {
		CloudytraceStatisticsProcessor
				.setAppKey("AppKey")
				.setMAAKey("MAAKey")
				.enableDebug(true)
				.setUrlsitOrprd(0)
				.start(this);
	}

	public void initStatistics2() {
		StatisticsManager.getInstance().initStatistics(this);
	}

	/**
	 * The environment is chosen first, then the shared caller is initialised with debug output
	 * tied to the log switch, and only then are the login cookies added to it.
	 */
	private void initNetwork() {
		SuningUrl.initEnvironment("sit");
		SuningCaller caller = SuningCaller.getInstance();
		caller.init(this);
		caller.setDebug(SuningLog.logEnabled);

		if (SuningLog.logEnabled) {
		}
		setLoginCookie(
				"REMEMBER_ME_TOKEN_PLACEHOLDER",
				"TGC_TOKEN_PLACEHOLDER");
	}

	/**
	 * Registers the remember-me and TGC cookies with the shared caller under the passport
	 * ids/login URI. An empty rememberVal adds neither cookie, even when tgcVal is set; a
	 * malformed URI is logged and also adds nothing.
	 */
	private void setLoginCookie(String rememberVal, String tgcVal) {

		if (TextUtils.isEmpty(rememberVal)) {
			return;
		}

		URI ids_r_me_TGC_URI_SUNING_HTTPS = null;

		try {
			ids_r_me_TGC_URI_SUNING_HTTPS = new URI(
					SuningUrl.PASSPORT_SUNING_COM + "ids/login");
		} catch (URISyntaxException e) {
			SuningLog.e("setLoginCookie", e);
			return;
		}

		// Version-0 cookies with no domain, marked secure; ids_r_me covers path / while TGC is
		// limited to /ids/.
		HttpCookie ids_r_me = new HttpCookie("ids_r_me", rememberVal);
		ids_r_me.setVersion(0);
		ids_r_me.setDomain(null);
		ids_r_me.setPath("/");
		ids_r_me.setSecure(true);

		HttpCookie TGC = new HttpCookie("TGC", tgcVal);
		TGC.setVersion(0);
		TGC.setDomain(null);
		TGC.setPath("/ids/");
		TGC.setSecure(true);

		SuningCaller.getInstance().addCookie(ids_r_me_TGC_URI_SUNING_HTTPS,
				ids_r_me);
		SuningCaller.getInstance().addCookie(ids_r_me_TGC_URI_SUNING_HTTPS,
				TGC);
	}

	public static synchronized StoreArApplication getInstance() {
		if (null == instance) {
			instance = new StoreArApplication();
		}
		return instance;
	}


	public Application getApplication() {
		return this;
	}

	public UserService getUserService() {
		return userService;
	}

	public LocationService getLocationService() {
		return locationService;
	}

	public SaleService getSaleService() {
		return null;
	}

	public DeviceInfoService getDeviceInfoService() {
		return null;
	}

	public NetConnectService getNetConnectService() {
		return null;
	}

	public SuningDBHelper getSuningDBHelper() {
		return dbHelper;
	}

	public TransactionService getTransactionService() {
		return null;
	}
	/**
	 * Only appends; the list keeps a reference to every activity passed in.
	 */
	public void addActivity(Activity activity) {
		activities.add(activity);
	}
}
