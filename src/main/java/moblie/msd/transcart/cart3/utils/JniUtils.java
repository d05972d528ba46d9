/*
 * Loads the native library jnikey when the class is first initialized and exposes four static
 * native methods whose string results come from that library.
 */
package moblie.msd.transcart.cart3.utils;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 功能描述: (jni密钥工具)
 */

public class JniUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        System.loadLibrary("jnikey");
    }

    public static native String getParamsKey();

    public static native String getTestParamsKey();

    public static native String getPasswordKey();

    public static native String getPayEbuySdk2AppId();
}
