package moblie.msd.transcart.groupbuy.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.e.PriceNumberUtils;

public class GroupBuySignUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passes "data" + data + an environment key to PriceNumberUtils.getSign. For data "abc", the input is "dataabc"
     * followed by the key. Changing the order or the literal prefix changes the sign.
     */
    public static String getSign(String data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 88873, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("data");
        sb.append(data);
        // production and test environments use different sign keys
        sb.append("prd".equals(SuningApplication.getInstance().getEnvService()) ? "PRD_SIGN_KEY_PLACEHOLDER" : "TEST_SIGN_KEY_PLACEHOLDER");
        return PriceNumberUtils.getSign(sb.toString());
    }
}
