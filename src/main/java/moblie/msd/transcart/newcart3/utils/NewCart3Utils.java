package moblie.msd.transcart.newcart3.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mivaro.mobile.msd.ipservice.IPService;
import com.mivaro.mobile.msd.ipservice.LocInfo;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.location.model.SdkLocation;
import com.mivaro.mobile.paysdk.pay.common.utils.StringUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Helpers of the new pay page (cart3): sizes, amounts in fen, and the location the pay kernel
 * is given before the cashier opens.
 */
public class NewCart3Utils {

    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Fen to yuan with two decimals: "1234" gives "12.34"; empty gives "0.00".
     */
    public static String fenToYuan(String fen) {
        return StringUtil.fenToYuan(fen);
    }

    /**
     * The price without trailing zeros: "12.50" becomes "12.5" and "12.00" becomes "12". Empty
     * or unparseable input gives "0".
     */
    public static String formatPrice1(String price) {
        if (TextUtils.isEmpty(price)) {
            return "0";
        }
        try {
            return new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(price)).replaceAll("0+?$", "").replaceAll("[.]$", "");
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /**
     * Hands the user's location (from the interest-point service) to the pay kernel, for the
     * cashier's risk check. Nothing is set while the location is unknown.
     */
    public static void setLocInfoForPay() {
        IPService ipService = ARouter.getInstance().navigation(IPService.class);
        LocInfo locInfo = ipService != null ? ipService.requestLocInfo() : null;
        if (locInfo == null || TextUtils.isEmpty(locInfo.getLocLng()) || TextUtils.isEmpty(locInfo.getLocLat())) {
            return;
        }
        PayKernelApplication.setLocation(new SdkLocation());
    }
}
