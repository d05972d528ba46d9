/*
 * Resolves an Android resource id from its name and type in the app's own package, and throws
 * instead of returning an id that does not exist.
 */
package com.mivaro.mobile.msd.wallet.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * 资源公共类
 */
public class ResourceUtils {
    public static int getResourceId(Context context, String name, String defType) {
        int resourceId;
        // TextUtils.isEmpty("") is always true, so the package searched is always the context's
        // own package name.
        String packageStr = TextUtils.isEmpty("") ? context.getPackageName() : "";
        resourceId = context.getResources().getIdentifier(name, defType, packageStr);
        // getIdentifier returns 0 when nothing matches, so an unknown name or a wrong type ends in
        // the RuntimeException below, never in a 0 id.
        if (resourceId > 0) {
            return resourceId;
        } else {
            //配置错误时应抛出异常
            throw new RuntimeException("获取资源文件失败");
        }
    }

}
