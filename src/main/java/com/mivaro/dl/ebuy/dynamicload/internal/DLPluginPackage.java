package com.mivaro.dl.ebuy.dynamicload.internal;

/**
 * A loaded plug-in: its package name, the file it came from (if any) and the class loader its
 * classes come from.
 */
public class DLPluginPackage {

    public final String packageName;
    public final String path;
    public final ClassLoader classLoader;

    public DLPluginPackage(String packageName, String path, ClassLoader classLoader) {
        this.packageName = packageName;
        this.path = path;
        this.classLoader = classLoader;
    }
}
