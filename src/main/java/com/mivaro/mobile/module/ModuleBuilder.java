/*
 * Gathers a manager, database helper and service map on one shared static instance and installs
 * them. withModuleManager is static and the other setters also write to that shared instance, so
 * every chain configures the same object.
 */
package com.mivaro.mobile.module;

import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.service.ebuy.service.base.SuningService;

import java.util.Map;

public class ModuleBuilder {

    public static ModuleBuilder instance = new ModuleBuilder();

    private SuningDBHelper dbHelper;
    private Map<String, SuningService> services;

    private ModuleManager moduleManager;

    public static ModuleBuilder withModuleManager(ModuleManager moduleManager) {
        instance.moduleManager = moduleManager;
        return instance;
    }

    public ModuleBuilder withDatabaseHelper(SuningDBHelper dbHelper) {
        instance.dbHelper = dbHelper;
        return instance;
    }

    public ModuleBuilder withServices(Map<String, SuningService> services) {
        instance.services = services;
        return instance;
    }

    /**
     * The helper and services are set before build registers modules because each module's init
     * reads the helper; a null manager or service map throws.
     */
    public void build() {
        ModuleManager moduleManager = ModuleManager.install(instance.moduleManager);
        moduleManager.setDatabaseHelper(instance.dbHelper);
        moduleManager.setServices(instance.services);
        moduleManager.build();
    }

}
