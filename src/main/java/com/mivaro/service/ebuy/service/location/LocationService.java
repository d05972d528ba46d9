/*
 * Keeps the app's current delivery address in memory, persists it as JSON in a preference store,
 * mirrors its codes into public cookies, and tells registered watchers when it changes. Province,
 * city, district, town and store lists come from task objects that answer through onResult. There
 * the task id picks the result type, and the callback stored as the task's tag receives it;
 * province lists can also arrive through a main-thread Handler. An address missing a required code
 * is repaired asynchronously by looking up cities and districts, and most repairs are dropped if
 * the current address changed meanwhile. Database-backed queries use the helper that
 * onApplicationCreate supplies.
 */
package com.mivaro.service.ebuy.service.location;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.DatabaseListener;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask.OnResultListener;
import com.mivaro.mobile.ebuy.snsdk.util.HostNameConverter;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.ormlite.support.ConnectionSource;
import com.mivaro.ormlite.table.TableUtils;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;
import com.mivaro.service.ebuy.service.location.model.City;
import com.mivaro.service.ebuy.service.location.model.District;
import com.mivaro.service.ebuy.service.location.model.Province;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.location.model.Store;
import com.mivaro.service.ebuy.service.location.model.Town;
import com.mivaro.service.ebuy.service.location.task.AllCityTask;
import com.mivaro.service.ebuy.service.location.task.CityTask;
import com.mivaro.service.ebuy.service.location.task.DistrictTask;
import com.mivaro.service.ebuy.service.location.task.ProvinceTask;
import com.mivaro.service.ebuy.service.location.task.StoreTask;
import com.mivaro.service.ebuy.service.location.task.TownTask;
import com.mivaro.service.ebuy.service.location.util.LocationUtil;

import java.net.URI;
import java.net.URISyntaxException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class LocationService implements OnResultListener,
		SuningService {

	/**
	 * Preference key under which saveAddress stores the current address as JSON and
	 * getLatestAddress reads it back.
	 */
	private static final String KEY_LATEST_ADDRESS_V2 = "latest_address_v2";
	/**
	 * Preference key for the address-data version; updateAllCity writes it, and the city,
	 * district, town and all-city tasks receive it through setVersion.
	 */
	private static final String KEY_LATEST_ADDRESS_VERSION = "latest_address_version";
	/**
	 * Task ids; onResult switches on them to decide how to cast the result data and which callback
	 * type the tag must have.
	 */
	private static final int TASK_QUERY_PROVINCE = 1;
	private static final int TASK_QUERY_CITY = 2;
	private static final int TASK_QUERY_DISTRICT = 3;
	private static final int TASK_QUERY_TOWN = 4;
	private static final int TASK_QUERY_STORE = 5;
	private static final int TASK_QUERY_ALL_CITY = 6;

	/**
	 * Never null within this class: the constructor sets it, and each later assignment here stores
	 * an address that was checked for null or newly built.
	 */
	SNAddress mAddress; // 本地地址
	/**
	 * False only while the built-in default is in use; updateAddress and updateAddressExclude set
	 * it for any non-null argument, legal or not, and queryAddressNotDefault reads it.
	 */
	private boolean hasUpdate; // 地址是否更新过
	private EBuyLocation mLocation;
	private Context mContext;
	private SuningDBHelper mDBHelper;
	/**
	 * Created on the first add; may hold the same watcher more than once.
	 */
	private ArrayList<CityWatcher> mCityListeners;
	/**
	 * Registered on the database helper in onApplicationCreate; defines the schema of the five
	 * location tables.
	 */
	private DatabaseListener mDBWatcher = new DatabaseListener() {

		@Override
		public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
			// A failure is logged, and the tables after the failing one are not created.
			try {
				TableUtils.createTableIfNotExists(connectionSource, Province.class);
				TableUtils.createTableIfNotExists(connectionSource, City.class);
				TableUtils.createTableIfNotExists(connectionSource, District.class);
				TableUtils.createTableIfNotExists(connectionSource, Town.class);
				TableUtils.createTableIfNotExists(connectionSource, Store.class);
			} catch (SQLException e) {
				SuningLog.e(this, e);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion,
				int newVersion) {
			// Any version change discards all cached location rows: each table is dropped,
			// ignoring ones that do not exist, then rebuilt empty by onCreate.
			try {
				TableUtils.dropTable(connectionSource, Province.class, true);
				TableUtils.dropTable(connectionSource, City.class, true);
				TableUtils.dropTable(connectionSource, District.class, true);
				TableUtils.dropTable(connectionSource, Town.class, true);
				TableUtils.dropTable(connectionSource, Store.class, true);
				onCreate(db, connectionSource);
			} catch (SQLException e) {
				SuningLog.e(this, e);
			}
		}
	};
	/**
	 * Bound to the main looper, so province results routed through it reach their callbacks on the
	 * main thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			// ProvinceTask sends the stored provinces as a message with its id
			if (msg.what == TASK_QUERY_PROVINCE) {
				callQueryProvinceResult((List<Province>) msg.obj);
			}
		}
	};

	/**
	 * 静态方法 获取默认地址
	 */
	public static final SNAddress getDefaultAddress() {
		// Builds fresh objects on each call, all stamped with the current time; the codes are
		// fixed literals.
		long updateTime = System.currentTimeMillis();
		final Province province = new Province("江苏", "100", "", "", updateTime);
		final City city = new City(province, "南京市", "9173", "025", "1000173", updateTime);
		final District district = new District(city, "玄武区", "11365",
				"0250101", "", updateTime);
		return new SNAddress(district);
	}

	/**
	 * Loads the address at construction, so getAddress and the getters have a value before any
	 * query has run.
	 */
	public LocationService() {
		initAddress();
	}

	private void initAddress() {
		// Prefers the persisted address; if it lacks a required code, a repair starts and may
		// replace mAddress later through sendCityChanged.
		mAddress = getLatestAddress();
		if (mAddress == null) {
			mAddress = getDefaultAddress();
			hasUpdate = false;
		} else {
			if (isIllegalAddress(mAddress)) {
				correctAddress(mAddress);
			}
			hasUpdate = true;
		}
		// Cookies are synchronised at once with whatever address is current, even one still
		// awaiting repair.
		synchronizeCookie(mAddress);
	}

	@Override
	public void onApplicationCreate(SNApplication app) {
		// Supplies the context and database helper handed to the tasks, and hooks the schema
		// listener into the helper.
		mContext = app.getApplication();
		mDBHelper = app.getSuningDBHelper();
		mDBHelper.addListener(mDBWatcher);
	}

	@Override
	public void onApplicationExit(SNApplication app) {

	}

	@Override
	public void onApplicationDestory(SNApplication app) {
		// Persists the current address on shutdown, in addition to the save done on every change.
		saveAddress(mAddress);
	}

	@Override
	public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
		// Results of cancelled tasks are dropped, and no callback is invoked.
		if (task.isCanceled()) {
			return;
		}
		Object tag;
		// Each case casts result.getData() to the type its task produces and hands it to the tag
		// only if the tag has the matching callback type; any other tag, including null, means the
		// result is discarded.
		switch (task.getId()) {
		case TASK_QUERY_PROVINCE:
			// Shares the queue with the Handler path; whichever delivery comes first empties the
			// queue, so a later one for the same query notifies nobody.
			callQueryProvinceResult((List<Province>) result.getData());
			break;
		case TASK_QUERY_CITY:
			List<City> list = (List<City>) result.getData();
			if (task.getTag() != null && task.getTag() instanceof QueryCityCallback) {
				((QueryCityCallback) task.getTag()).onQueryResult(list);
			}
			break;
		case TASK_QUERY_DISTRICT:
			List<District> list2 = (List<District>) result.getData();
			if (task.getTag() != null && task.getTag() instanceof QueryDistrictCallback) {
				((QueryDistrictCallback) task.getTag()).onQueryResult(list2);
			}
			break;
		case TASK_QUERY_TOWN:
			List<Town> list3 = (List<Town>) result.getData();
			if (task.getTag() != null && task.getTag() instanceof QueryTownCallback) {
				((QueryTownCallback) task.getTag()).onQueryResult(list3);
			}
			break;
		case TASK_QUERY_STORE:
			List<Store> list4 = (List<Store>) result.getData();
			if (task.getTag() != null && task.getTag() instanceof QueryStoreCallback) {
				((QueryStoreCallback) task.getTag()).onQueryResult(list4);
			}
			break;
		case TASK_QUERY_ALL_CITY:
			// updateAllCity tags its task with the version String, so that result fails the
			// instanceof check and reaches no callback.
			tag = task.getTag();
			if ((tag != null) && (tag instanceof QueryAddressCallback)) {
				QueryAddressCallback cb = (QueryAddressCallback) task.getTag();
				Object obj = result.getData();
				// Anything other than a City, including null data, is reported to the callback as
				// null.
				if (obj != null && obj instanceof City) {
					City city = (City) obj;
					cb.onQueryResult(new SNAddress(city));
				} else {
					cb.onQueryResult(null);
				}
			}
			break;
		}
	}

	/**
	 * Callbacks waiting for the province query in flight; a non-empty list means a query is
	 * running.
	 */
	private List<QueryProvinceCallback> mQueryProvinceCallbacks = new ArrayList<QueryProvinceCallback>();

	/**
	 * 查询省份，先加到队列中，若队列中存在正在查询的省份，此处则不再执行数据库查询
	 */
	public synchronized void queryProvinceList(boolean refresh,
			QueryProvinceCallback callback) {
		// Coalesces concurrent calls: while callbacks are queued, a new caller only joins the
		// queue and shares the running query's result. A null callback is never queued, so a query
		// started for it leaves the queue empty and does not stop the next call from starting
		// another.
		if (!mQueryProvinceCallbacks.isEmpty()) {
			addQueryProvinceCallback(callback);
			SuningLog.i("queryProvinceList", "query province list, on querying...");
			return;
		}
		addQueryProvinceCallback(callback);
		SuningLog.d("queryProvinceList", "start to query province list...");
		ProvinceTask task = new ProvinceTask();
		task.setId(TASK_QUERY_PROVINCE);
		task.setOnResultListener(this);
		// With refresh, the task runs without the database helper; otherwise it gets the helper
		// and the Handler.
		if (refresh) {
			task.execute();
		} else {
			task.execute(mDBHelper, mHandler);
		}
	}

	/**
	 * Ignores null and skips a callback already queued, so each queued callback is told once per
	 * query.
	 */
	private void addQueryProvinceCallback(QueryProvinceCallback callback) {
		if (callback != null) {
			synchronized (mQueryProvinceCallbacks) {
				if (!mQueryProvinceCallbacks.contains(callback)) {
					mQueryProvinceCallbacks.add(callback);
				}
			}
		}
	}

	/**
	 * Calls every queued callback with the same list, then clears the queue so that the next
	 * queryProvinceList starts a new task.
	 */
	final void callQueryProvinceResult(List<Province> list) {
		synchronized (mQueryProvinceCallbacks) {
			if (!mQueryProvinceCallbacks.isEmpty()) {
				for (QueryProvinceCallback callback : mQueryProvinceCallbacks) {
					callback.onQueryResult(list);
				}
				mQueryProvinceCallbacks.clear();
			}
		}
	}

	/**
	 * 查询城市
	 */
	public void queryCityList(Province province, boolean refresh, QueryCityCallback callback) {
		// The callback travels as the task tag and is called from onResult; with refresh false,
		// the task also gets the database helper and Handler, as for provinces.
		SuningLog.d("queryCityList", "start to query city list...");
		CityTask task = new CityTask(province);
		task.setId(TASK_QUERY_CITY);
		task.setOnResultListener(this);
		task.setVersion(SuningSP.getInstance().getPreferencesVal(
				KEY_LATEST_ADDRESS_VERSION, ""));
		task.setTag(callback);
		if (refresh) {
			task.execute();
		} else {
			task.execute(mDBHelper, mHandler);
		}
	}

	/**
	 * 查询县区
	 */
	public void queryDistrictList(City city, boolean refresh,
			QueryDistrictCallback callback) {
		// Same flow as queryCityList, for the districts of the given city.
		SuningLog.d("queryDistrictList", "start to query district list...");
		DistrictTask task = new DistrictTask(city);
		task.setId(TASK_QUERY_DISTRICT);
		task.setOnResultListener(this);
		task.setVersion(SuningSP.getInstance().getPreferencesVal(
				KEY_LATEST_ADDRESS_VERSION, ""));
		task.setTag(callback);
		if (refresh) {
			task.execute();
		} else {
			task.execute(mDBHelper, mHandler);
		}
	}

	/**
	 * 查询城镇
	 */
	public void queryTownList(District district, QueryTownCallback callback) {
		// Unlike the other list queries, this task always runs without the database helper or
		// Handler.
		SuningLog.d("queryTownList", "start to query town list...");
		TownTask task = new TownTask(district);
		task.setId(TASK_QUERY_TOWN);
		task.setOnResultListener(this);
		task.setVersion(SuningSP.getInstance().getPreferencesVal(
				KEY_LATEST_ADDRESS_VERSION, ""));
		task.setTag(callback);
		task.execute();
	}

	/**
	 * 查询门店列表
	 */
	public void queryStoreList(District district, boolean refresh,
			QueryStoreCallback callback) {
		SuningLog.d("queryStoreList", "start to query store list...");
		// The refresh flag goes to the StoreTask itself, no version is set, and execute always
		// gets no arguments.
		StoreTask task = new StoreTask(district, refresh);
		task.setId(TASK_QUERY_STORE);
		task.setOnResultListener(this);
		task.setTag(callback);
		task.execute();
	}

	public void updateLocation(EBuyLocation location) {
		// Only stored; getLocation, the coordinate getters and queryAddressNotDefault read it.
		mLocation = location;
	}

	/**
	 * 更新地址
	 */
	public void updateAddress(SNAddress address) {
		// A null address leaves the state unchanged. A legal address replaces mAddress at once and
		// notifies every watcher; an illegal one is not stored but handed to correctAddress, whose
		// code-based repair may replace mAddress later.
		if (mAddress != null) {
			SuningLog.i("updateAddress", "current success : " + mAddress.toString());
		}
		if (address == null) {
			SuningLog.e("updateAddress", "update address fail : address is null.");
		} else {
			if (!hasUpdate) {
				hasUpdate = true;
			}
			if (isIllegalAddress(address)) {
				correctAddress(address);
			} else {
				SNAddress oldAddress = mAddress;
				mAddress = address;
				sendCityChanged(mAddress, oldAddress);
				SuningLog.d("updateAddress", "update address success : " + mAddress.toString());
			}
		}
	}

	/**
	 * Like updateAddress, but the given watcher is not notified. An illegal address is always
	 * repaired by city and district names, not by the code-based checks, and the result is applied
	 * only if the lookup finds a district.
	 */
	public void updateAddressExclude(SNAddress address, final CityWatcher watcher) {
		if (mAddress != null) {
			SuningLog.i("updateAddressInPrivate", "current success : " + mAddress.toString());
		}
		if (address == null) {
			SuningLog.e("updateAddressInPrivate", "update address fail : address is null.");
		} else {
			if (!hasUpdate) {
				hasUpdate = true;
			}
			if (isIllegalAddress(address)) {
				correctAddress(address, new QueryAddressCallback() {

					@Override
					public void onQueryResult(SNAddress correctAddress) {
						if (correctAddress != null) {
							SNAddress oldAddress = mAddress;
							mAddress = correctAddress;
							sendCityChangedExclude(mAddress, oldAddress, watcher);
						} else {
							SuningLog.w("updateAddressInPrivate", "correct address fail.");
						}
					}
				});
			} else {
				SNAddress oldAddress = mAddress;
				mAddress = address;
				sendCityChangedExclude(mAddress, oldAddress, watcher);
				SuningLog.d("updateAddressInPrivate", "update address success : " + mAddress.toString());
			}
		}
	}

	/**
	 * 同步地址Cookie
	 */
	private void synchronizeCookie(SNAddress SNAddress) {
		// Cookies are set on the cookie domain derived from the site URL's host; if that URL
		// cannot be parsed, no cookie is set.
		if (SNAddress != null) {
			URI uri;
			try {
				uri = new URI(SuningUrl.WWW_SUNING_COM);
			} catch (URISyntaxException e) {
				SuningLog.e("setLoginCookie", e);
				return;
			}
			String host = HostNameConverter.toCookieDomain(uri.getHost());

			SuningCaller.getInstance().addPublicCookie("cityId", SNAddress.getCityB2CCode(), host);
			SuningCaller.getInstance().addPublicCookie("districtId", SNAddress.getDistrictB2CCode(), host);
			// newCity joins the city's PD, MDM and B2C codes with underscores: codes P, M and B
			// give "P_M_B".
			String newCity = new StringBuffer(SNAddress.getCityPDCode()).append("_").append(SNAddress.getCityMDMCode())
					.append("_").append(SNAddress.getCityB2CCode()).toString();
			SuningCaller.getInstance().addPublicCookie("newCity", newCity, host);
			SuningCaller.getInstance().addPublicCookie("district_pd_code", SNAddress.getDistrictPDCode(), host);
		}
	}

	/**
	 * An address is illegal when any of these four codes is null or empty.
	 */
	private boolean isIllegalAddress(SNAddress address) {
		return TextUtils.isEmpty(address.getProvinceB2CCode()) ||
				TextUtils.isEmpty(address.getCityB2CCode()) ||
				TextUtils.isEmpty(address.getDistrictB2CCode()) ||
				TextUtils.isEmpty(address.getDistrictlesCode());
	}

	/**
	 * 地址校验
	 */
	private void correctAddress(SNAddress address) {
		// Repairs by the first missing code: without a province code only the names can help;
		// without a city code, the province's first city is used; otherwise, the city's first
		// district is used.
		if (TextUtils.isEmpty(address.getProvinceB2CCode())) {
			correctAddress(address, new QueryAddressCallback() {

				@Override
				public void onQueryResult(SNAddress correctAddress) {
					if (correctAddress != null) {
						SNAddress oldAddress = mAddress;
						mAddress = correctAddress;
						sendCityChanged(mAddress, oldAddress);
						SuningLog.d("updateAddress", "correct address with no province b2c code success.");
					} else {
						SuningLog.e("updateAddress", "correct address with no province b2c code fail.");
					}
				}
			});
		} else if (TextUtils.isEmpty(address.getCityB2CCode())) { // 城市b2c code为空，按省份取第一个城市拼装为地址
			SuningLog.e("updateAddress", "city b2c code is empty, set first city of province.");
			final Province province = new Province(address.getProvinceName(),
							address.getProvinceB2CCode(), address.getProvincePDCode(),
							address.getProvinceMDMCode(), System.currentTimeMillis());
			// Snapshot of the current address; the city result is used only if mAddress still
			// equals it, so a newer address set meanwhile is not overwritten.
			final SNAddress latestAddress = mAddress;
			queryCityList(province, false, new QueryCityCallback() {

				@Override
				public void onQueryResult(List<City> cities) {
					if (latestAddress.equals(mAddress)) {
						if (cities != null && !cities.isEmpty()) {
							SuningLog.d("updateAddress", "correct city success.");
							// correctDistrict then picks that city's first district and applies
							// the result.
							correctDistrict(new SNAddress(cities.get(0)));
						} else {
							SuningLog.e("updateAddress", "correct city fail.");
						}
					}
				}
			});
		} else if (TextUtils.isEmpty(address.getDistrictB2CCode()) ||
				TextUtils.isEmpty(address.getDistrictlesCode())) { // 县区b2c code为空，按城市取第一个县区拼装为地址
			correctDistrict(address);
		}
	}

	/**
	 * 地址校验，根据城市名和县区名
	 */
	public void correctAddress(SNAddress address, final QueryAddressCallback callback) {
		// Needs both names: the city name finds a city, then the district name picks one of its
		// districts. If either name is missing, the callback gets null without any query.
		if (TextUtils.isEmpty(address.getCityName()) || TextUtils.isEmpty(address.getDistrictName())) {
			if (callback != null) {
				callback.onQueryResult(null);
			}
			return;
		}
		final String districtName = address.getDistrictName();
		// The all-city task answers through onResult, which turns the found City into an address
		// or null, and that value goes on to the district-name step.
		queryAddressByCityName(address.getCityName(), new QueryAddressCallback() {

			@Override
			public void onQueryResult(SNAddress snAddress) {
				correctAddress(snAddress, districtName, callback);
			}
		});
	}

	/**
	 * 地址校验，根据县区名
	 */
	final void correctAddress(SNAddress address, final String districtName, final QueryAddressCallback callback) {
		// When the city-name lookup yields null, the caller's callback gets null.
		if (address == null || TextUtils.isEmpty(districtName)) {
			if (callback != null) {
				callback.onQueryResult(null);
			}
			return;
		}
		// The province and city are rebuilt from the found address so the district query uses its
		// codes; the repaired address itself comes from the matching district.
		long updateTime = System.currentTimeMillis();
		Province province = new Province(address.getProvinceName(),
						address.getProvinceB2CCode(), address.getProvincePDCode(),
						address.getProvinceMDMCode(), updateTime);
		City city = new City(province, address.getCityName(),
				address.getCityB2CCode(), address.getCityPDCode(), address.getCityMDMCode(), updateTime);
		queryDistrictList(city, false, new QueryDistrictCallback() {

			@Override
			public void onQueryResult(List<District> list) {
				// The first district that LocationUtil.isAddressNameEquals accepts wins; an empty,
				// null or unmatched list gives null.
				if (list != null && !list.isEmpty()) {
					for (District district : list) {
						if (LocationUtil.isAddressNameEquals(district.getName(), districtName)) {
							if (callback != null) {
								callback.onQueryResult(new SNAddress(district));
							}
							return;
						}
					}
					if (callback != null) {
						callback.onQueryResult(null);
					}
				} else if (callback != null) {
					callback.onQueryResult(null);
				}
			}
		});
	}

	/**
	 * 地址校验，根据城市b2c code
	 */
	final void correctDistrict(SNAddress address) {
		// Needs the province and city codes to build the query; without them nothing changes and
		// no watcher is called.
		if (TextUtils.isEmpty(address.getProvinceB2CCode()) || TextUtils.isEmpty(address.getCityB2CCode())) {
			SuningLog.e("correctDistrict", "province b2c code & city b2c code are empty, correct fail.");
			return;
		}
		SuningLog.e("updateAddress", "district b2c code is empty, set first district of city.");
		final long updateTime = System.currentTimeMillis();
		final Province province = new Province(address.getProvinceName(),
						address.getProvinceB2CCode(), address.getProvincePDCode(), address.getProvinceMDMCode(), updateTime);
		final City city = new City(province, address.getCityName(),
				address.getCityB2CCode(), address.getCityPDCode(), address.getCityMDMCode(), updateTime);
		// Snapshot compared when the districts arrive; if mAddress changed meanwhile, or no
		// district comes back, the repair is dropped silently.
		final SNAddress latestAddress = mAddress;
		queryDistrictList(city, false, new QueryDistrictCallback() {

			@Override
			public void onQueryResult(List<District> list) {
				if (latestAddress.equals(mAddress) && list != null && !list.isEmpty()) {
					SuningLog.d("updateAddress", "correct district success.");
					// The first district in the list becomes the address; watchers see the
					// snapshot as the previous address.
					mAddress = new SNAddress(list.get(0));
					sendCityChanged(mAddress, latestAddress);
				}
			}
		});
	}

	public SNAddress getAddress() {
		return mAddress;
	}

	/**
	 * Gives the callback a real address where possible. A persisted or updated address is passed
	 * as is. Otherwise the located city name is looked up, and the result is null when no City
	 * comes back. Failing that, the built-in default is used. A null callback makes this a no-op.
	 */
	public void queryAddressNotDefault(QueryAddressCallback callback) {
		if (callback != null) {
			if (hasUpdate) {
				callback.onQueryResult(mAddress);
			} else {
				if (mLocation != null) {
					queryAddressByCityName(mLocation.cityName, callback);
				} else {
					callback.onQueryResult(mAddress);
				}
			}
		}
	}

	/**
	 * 根据城市code查询地址
	 */
	public void queryAddressByCityCode(String cityCode, QueryAddressCallback callback) {
		// Both city lookups answer through the TASK_QUERY_ALL_CITY case of onResult, which wraps
		// the found City in an address or passes null.
		SuningLog.d("queryAddressByCityCode", "start to query target address..." + cityCode);
		AllCityTask task = new AllCityTask(mContext, mDBHelper);
		task.setId(TASK_QUERY_ALL_CITY);
		task.setOnResultListener(this);
		task.setVersion(SuningSP.getInstance().getPreferencesVal(
				KEY_LATEST_ADDRESS_VERSION, ""));
		task.setTag(callback);
		task.executeCityCode(cityCode, mHandler);
	}

	/**
	 * 根据城市名查询地址
	 */
	public void queryAddressByCityName(String cityName,
			QueryAddressCallback callback) {
		SuningLog.d("queryAddressByCityName", "start to query target address..." + cityName);
		// Same routing as queryAddressByCityCode, searching by name instead.
		AllCityTask task = new AllCityTask(mContext, mDBHelper);
		task.setId(TASK_QUERY_ALL_CITY);
		task.setOnResultListener(this);
		task.setVersion(SuningSP.getInstance().getPreferencesVal(KEY_LATEST_ADDRESS_VERSION, ""));
		task.setTag(callback);
		task.executeCityName(cityName, mHandler);
	}

	public void updateAllCity(String localVersion) {
		// Starts a full city download only when a non-empty version differs from the stored one.
		if (TextUtils.isEmpty(localVersion)) {
			return;
		}
		String update = SuningSP.getInstance().getPreferencesVal(
				KEY_LATEST_ADDRESS_VERSION, "");
		if (TextUtils.isEmpty(update) || !update.equals(localVersion)) {
			// The version is stored before the task runs, so a repeat call with the same version
			// starts nothing, whatever the first task's outcome.
			SuningSP.getInstance().putPreferencesVal(KEY_LATEST_ADDRESS_VERSION, localVersion);
			SuningLog.d("updateAllCity", "start to update all city...");
			AllCityTask task = new AllCityTask(mContext, mDBHelper);
			task.setId(TASK_QUERY_ALL_CITY);
			task.setOnResultListener(this);
			task.setVersion(localVersion);
			task.setTag(localVersion);
			task.execute();
		}
	}

	public void addCityChangedListener(CityWatcher l) {
		if (mCityListeners == null) {
			mCityListeners = new ArrayList<CityWatcher>();
		}
		// Duplicates are kept, so a watcher added twice is notified twice per change.
		mCityListeners.add(l);
	}

	public void removeCityChangedListener(CityWatcher l) {
		if (mCityListeners != null) {
			// Removes only the first occurrence of the watcher.
			int index = mCityListeners.indexOf(l);
			if (index >= 0) {
				mCityListeners.remove(index);
			}
		}
	}

	final void sendCityChanged(SNAddress address, SNAddress oldAddress) {
		// Cookies are set first, then the address is persisted, then watchers run, so a watcher
		// that reads the cookies or the stored address already sees the new one.
		synchronizeCookie(address);
		saveAddress(address);
		if (mCityListeners != null) {
			// This is a copy of the list, so watchers added or removed during dispatch do not
			// change this round.
			ArrayList<CityWatcher> mCityListenersCopy = new ArrayList<CityWatcher>(mCityListeners);
			int count = mCityListenersCopy.size();
			for (int i = 0; i < count; i++) {
				mCityListenersCopy.get(i).onCityChanged(address, oldAddress);
			}
		}
	}

	final void sendCityChangedExclude(SNAddress address,
			SNAddress oldAddress, CityWatcher watcher) {
		synchronizeCookie(address);
		saveAddress(address);
		if (mCityListeners != null) {
			ArrayList<CityWatcher> mCityListenersCopy = new ArrayList<CityWatcher>(mCityListeners);
			int count = mCityListenersCopy.size();
			CityWatcher cityWatcher;
			for (int i = 0; i < count; i++) {
				cityWatcher = mCityListenersCopy.get(i);
				// Skips the given watcher by identity, so every copy of it in the list is skipped;
				// the others are notified as in sendCityChanged.
				if (cityWatcher != watcher) {
					cityWatcher.onCityChanged(address, oldAddress);
				}
			}
		}
	}

	private void saveAddress(SNAddress address) {
		// A null address is not written, so the previously saved value stays.
		if (address != null) {
			SuningSP.getInstance().putPreferencesVal(KEY_LATEST_ADDRESS_V2,
					address.toJSONString());
		}
	}

	/**
	 * 获取持久化的最新地址
	 */
	private SNAddress getLatestAddress() {
		// Parses the saved JSON; initAddress falls back to the default when this yields null.
		return SNAddress.getSNAddress(
				SuningSP.getInstance().getPreferencesVal(KEY_LATEST_ADDRESS_V2, ""));
	}

	/**
	 * 以下方法都是从地址中获取信息
	 */
	public String getProvinceB2CCode() {
		// These getters delegate to mAddress, which this class never leaves null, so they need no
		// null check.
		return mAddress.getProvinceB2CCode();
	}

	public String getProvinceName() {
		return mAddress.getProvinceName();
	}

	public String getCityB2CCode() {
		return mAddress.getCityB2CCode();
	}

	public String getCityPDCode() {
		return mAddress.getCityPDCode();
	}

	public String getCityMDMCode() {
		return mAddress.getCityMDMCode();
	}

	public String getCityName() {
		return mAddress.getCityName();
	}

	public String getDistrictB2CCode() {
		return mAddress.getDistrictB2CCode();
	}

	public String getDistrictPDCode() {
		return mAddress.getDistrictPDCode();
	}

	public String getDistrictName() {
		return mAddress.getDistrictName();
	}

	public String getDistrictlesCode() {
		return mAddress.getDistrictlesCode();
	}

	public String getDistrictstreetCode() {
		return mAddress.getDistrictstreetCode();
	}

	public EBuyLocation getLocation() {
		return mLocation;
	}

	public double getLongitude() {
		// Without a location, both coordinates read as 0.
		return mLocation != null ? mLocation.longitude : 0;
	}

	public double getLatitude() {
		return mLocation != null ? mLocation.latitude : 0;
	}

	/**
	 * Called after the new address has been stored and the cookies set; prevAddress is the address
	 * that was replaced.
	 */
	public interface CityWatcher {

		public void onCityChanged(SNAddress currAddress, SNAddress prevAddress);
	}

	/**
	 * Receives null when a lookup or repair finds no address.
	 */
	public interface QueryAddressCallback {

		public void onQueryResult(SNAddress snAddress);
	}

	public interface QueryCityCallback {

		public void onQueryResult(List<City> list);
	}

	public interface QueryDistrictCallback {

		public void onQueryResult(List<District> list);
	}

	/**
	 * All queued callbacks receive the same list from a single province query.
	 */
	public interface QueryProvinceCallback {

		public void onQueryResult(List<Province> list);
	}

	public interface QueryStoreCallback {

		public void onQueryResult(List<Store> list);
	}

	public interface QueryTownCallback {

		public void onQueryResult(List<Town> list);
	}
}
