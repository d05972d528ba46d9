package moblie.msd.transcart.cart2.utils;

import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.e.PriceNumberUtils;

/**
 * The sign of the member invoice requests: "data" + data + the environment's sign key, digested
 * by PriceNumberUtils.getSign (as GroupBuySignUtils does for the group-buy page).
 */
public class SignUtils {

    public static String getSign(String data) {
        StringBuilder sb = new StringBuilder();
        sb.append("data");
        sb.append(data);
        // production and test environments use different sign keys
        sb.append("prd".equals(SuningApplication.getInstance().getEnvService()) ? "PRD_SIGN_KEY_PLACEHOLDER" : "TEST_SIGN_KEY_PLACEHOLDER");
        return PriceNumberUtils.getSign(sb.toString());
    }
}
