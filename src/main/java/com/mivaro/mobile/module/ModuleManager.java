/*
 * Holds the process-wide registry of modules keyed by integer id, plus the service map, database
 * helper and Application, and resolves page ids to a module's router. A subclass supplies
 * registerModules, which calls registerModule for each module; registering stores the module under
 * its id and its simple class name and runs its init at once. route2 derives a module id from a
 * six-digit page id's first two digits or, for other lengths, from a mapping table when the switch
 * allows it, and ids with no positive module id go to a general router.
 */
package com.mivaro.mobile.module;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.router.PageRouter;
import com.mivaro.mobile.router.PageRouterMapping;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.service.ebuy.utils.routerUtil.PageRouterUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class ModuleManager {

	private static ModuleManager instance;
	private static String logTag = "ModuleManager";

	private Map<Integer, BaseModule> modules;
	private Map<String, Integer> moduleIds;
	private Map<String, SuningService> services;
	private SuningDBHelper dbHelper;

	private Application application;

	protected ModuleManager(Application application) {
		this.application = application;
		modules = new HashMap<Integer, BaseModule>();
		moduleIds = new HashMap<String, Integer>();
		services = new HashMap<String, SuningService>();
	}

	/**
	 * Replaces any earlier instance, so the last installed manager serves every static lookup.
	 */
	static ModuleManager install(ModuleManager moduleManager) {
		if (moduleManager == null)
			throw new RuntimeException("moduleManager is null");
		else {
			instance = moduleManager;
			instance.logStage("mm-init");
			return instance;
		}
	}

	void setDatabaseHelper(SuningDBHelper dbHelper) {
		this.dbHelper = dbHelper;
	}

	void setServices(Map<String, SuningService> services) {
		if (services == null)
			throw new RuntimeException("service map is null");
		this.services = services;
	}

	void build() {
		registerModules();
		instance.logStage("mm-build-completed");
	}

	static ModuleManager getInstance() {
		return instance;
	}

	SuningDBHelper getDatabaseHelper() {
		return dbHelper;
	}

	/**
	 * The first module registered under an id wins; later ones with that id are ignored and never
	 * initialised. If two ids hold modules of the same class, the name maps to the later id.
	 */
	protected final void registerModule(int moduleId, BaseModule module) {
		if (module == null)
			throw new RuntimeException("module is null");
		String moduleName = module.getClass().getSimpleName();
		if (!modules.containsKey(moduleId)) {
			modules.put(moduleId, module);
			moduleIds.put(moduleName, moduleId);
			module.init(this);
			logStage("mm-build-" + moduleId);
		}

	}

	BaseModule findModule(String moduleName) {
		if (TextUtils.isEmpty(moduleName))
			throw new RuntimeException("module name is null");
		if (!moduleIds.containsKey(moduleName))
			return null;
		else {
			int moduleId = moduleIds.get(moduleName);
			if (!modules.containsKey(moduleId))
				return null;
			else
				return modules.get(moduleId);

		}
	}

	protected abstract void registerModules();

	public void setPageRouter(BaseModule module, PageRouter pageRouter) {
		if(pageRouter == null)
			throw new RuntimeException("pageRouter is null");
		if (module == null)
			throw new RuntimeException("module is null");
		module.mPageRouter = pageRouter;
	}

	/**
	 * @param context
	 * @param requestCode
	 *            路由标识
	 */
	boolean route2(Context context, int requestCode, int pageId, Bundle extras) {
		String adTypeCode = String.valueOf(pageId);
		if (TextUtils.isEmpty(adTypeCode)) {
			SuningLog.e("adTypeCode is illegal");
			return false;
		}
		adTypeCode = adTypeCode.trim();
		int length = adTypeCode.length();
		SuningLog.e(logTag, "adTypeCode:" + adTypeCode);
		int adTypeCode_module = -1;
		// Six-digit ids pick the module from their first two digits, e.g. 110001 gives 11;
		// "-12345" also has six characters and gives -1, so it goes to the general router.
		if (length == 6) {
			// 用前两位来获取模块。
			adTypeCode_module = Integer.valueOf(adTypeCode.substring(0, 2));
		}else{
            SwitchManager manager= SwitchManager.getInstance(context);
            // The mapping table is consulted only when the switch value is "0", which is also the
            // default when unset; otherwise the module id stays -1.
            if("0".equals(manager.getSwitchValue("SWICH_PR", "0"))){//老PR
                adTypeCode_module = PageRouterMapping.getModuleId(pageId);
            }
		}
		if (adTypeCode_module > 0) {
			if (!modules.containsKey(adTypeCode_module)) {
				return false;
			} else {
				BaseModule module = modules.get(adTypeCode_module);
				if (module == null)
					return false;
				return module.mPageRouter.route(context, requestCode, pageId, extras);
			}
		}else{
            // This branch always reports success, so callers never run their fallback for these
            // ids; adId stays empty unless the extras carry one.
            String adId = "";
            if (extras!=null && extras.containsKey("adId")) {
                adId = extras.getString("adId");
            }
            PageRouterUtils.getInstance().route(requestCode, pageId, adId, extras);
            return true;
        }

	}

	/**
	 * Returns null for an unknown name, while an empty name throws.
	 */
	SuningService getService(String serviceName) {
		if (TextUtils.isEmpty(serviceName))
			throw new RuntimeException("service name is null");
		if (services.containsKey(serviceName))
			return services.get(serviceName);
		else
			return null;
	}

	protected void logStage(String stage) {
		SuningLog.d(stage);
	}

	Application getApplication() {
		return application;
	}

}
