/*
 * Entry point a host app uses to open one of the plugin's screens. start records the host's
 * FusionCallback in EPAFusionState and initialises the device fingerprint. It then maps a
 * CallServiceType to an activity class and launches it, either directly or for a result. Extras
 * come from the caller's Bundle. The keys "data", "requestCode" and the four RXD channel keys are
 * read from that Bundle rather than forwarded as-is. The nested interfaces define what the host
 * must supply back, such as login state, user id, token, payment and sharing.
 */
package com.mivaro.epa_plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.mivaro.epa_plugin.checkmethods.activity.PwdCheckActivity;
import com.mivaro.epa_plugin.auth.RealNameAuthActivity;
import com.mivaro.epa_plugin.h5.AccountRelateH5Activity;
import com.mivaro.epa_plugin.home.HomeActivity;
import com.mivaro.epa_plugin.home_mobile_charge.HomeChargeActivity;
import com.mivaro.epa_plugin.redpackets.ui.NewRedPacketDetailListActivity;
import com.mivaro.epa_plugin.redpackets.ui.NewRedPacketWithdrawActivity;
import com.mivaro.epa_plugin.router.NewRoutingActivity;
import com.mivaro.epa_plugin.router.RoutingActivity;
import com.mivaro.epa_plugin.scan_code.EpappQRCodeHandlerActivity;
import com.mivaro.epa_plugin.utils.base_classes.h5.CommonH5Activity;
import com.mivaro.epa_plugin.utils.DeviceFingerprintManager;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class EPAFusionProxy {
    /**
     * Identifies the calling host app. Each constant's string value equals its own name, so
     * toString and fromString round-trip, for example "EBUY_ANDROID" to EBUY_ANDROID.
     */
    public enum EPAFusionSourceType {
        EBUY_ANDROID("EBUY_ANDROID"),
        DOUYA_ANDROID("DOUYA_ANDROID"),
        XIAODIAN_ANDROID("XIAODIAN_ANDROID"),
        OTHER_ANDROID("OTHER_ANDROID");

        private String value;

        EPAFusionSourceType(String value) {
            this.value = value;
        }

        public String getResult() {
            return this.value;
        }

        @Override
        public String toString() {
            return this.value;
        }

        /**
         * Reverse index from string value to constant. The static block below fills it after all
         * constants exist.
         */
        private static final Map<String, EPAFusionSourceType> lookup = new HashMap<String, EPAFusionSourceType>();

        static {
            for (EPAFusionSourceType s : EnumSet.allOf(EPAFusionSourceType.class))
                lookup.put(s.toString(), s);
        }

        /**
         * Exact, case-sensitive lookup: "OTHER_ANDROID" gives OTHER_ANDROID, while
         * "other_android", an unknown string or null gives null.
         */
        public static EPAFusionSourceType fromString(String symbol) {
            return lookup.get(symbol);
        }
    }

    /**
     * Names the screen or flow to open in start. As with the source type, each string value equals
     * the constant name, so values can come from strings through fromString.
     */
    public enum CallServiceType {
        HOME("HOME"),
        HOME_CHARGE("HOME_CHARGE"),
        REALNAMEAUTH("REALNAMEAUTH"),
        ROUTING("ROUTING"),
        COMMONH5EBUY("COMMONH5EBUY"),
        NEWREDPACKET_DETAILLIST("NEWREDPACKET_DETAILLIST"),
        NEWREDPACKET_WITHDRAW("NEWREDPACKET_WITHDRAW"),
        NEWROUTING("NEWROUTING"),
        EPAPPQRCODE("EPAPPQRCODE"),
        ACCOUNTRELATEH5("ACCOUNTRELATEH5"),
        PWDCHECK("PWDCHECK"),
        RXD("RXD"),
        PAYMENTCODE("PAYMENTCODE");

        private String value;

        CallServiceType(String serviceType) {
            this.value = serviceType;
        }

        public String getResult() {
            return this.value;
        }

        @Override
        public String toString() {
            return this.value;
        }

        private static final Map<String, CallServiceType> lookup = new HashMap<String, CallServiceType>();

        static {
            for (CallServiceType s : EnumSet.allOf(CallServiceType.class))
                lookup.put(s.toString(), s);
        }

        /**
         * Returns null for any string that is not exactly one of the names, for example "home".
         * Passing that null to start makes it return without launching anything.
         */
        public static CallServiceType fromString(String symbol) {
            return lookup.get(symbol);
        }

    }

    /**
     * A null context, service type or callback makes the call return silently. Otherwise the
     * callback replaces any earlier one held in EPAFusionState before anything is launched, so
     * each host call rebinds the shared state.
     */
    public static void start(Context context, EPAFusionSourceType resourceType, CallServiceType calledServiceType, Bundle params, FusionCallback callback) {
        if (null == context || null == calledServiceType || null == callback)
            return;

        Intent intent;
        EPAFusionState.init(context, callback);
        DeviceFingerprintManager.initDeviceFingerprint();
        // PAYMENTCODE and NEWROUTING open the same activity. Every constant has a case here, so
        // the default branch is reached only for a constant without one.
        switch (calledServiceType) {
            case HOME:
                intent = new Intent(context, HomeActivity.class);
                break;
            case HOME_CHARGE:
                intent = new Intent(context, HomeChargeActivity.class);
                break;
            case PAYMENTCODE:
                intent = new Intent(context, NewRoutingActivity.class);
                break;
            case REALNAMEAUTH:
                intent = new Intent(context, RealNameAuthActivity.class);
                break;
            case ROUTING:
                intent = new Intent(context, RoutingActivity.class);
                // ROUTING passes the Bundle's "data" string as the intent URI. A missing Bundle or
                // key gives an empty URI.
                intent.setData(Uri.parse(params != null ? params.getString("data", "") : ""));
                break;
            case COMMONH5EBUY:
                intent = new Intent(context, CommonH5Activity.class);
                break;
            case NEWREDPACKET_DETAILLIST:
                intent = new Intent(context, NewRedPacketDetailListActivity.class);
                break;
            case NEWREDPACKET_WITHDRAW:
                intent = new Intent(context, NewRedPacketWithdrawActivity.class);
                break;
            case NEWROUTING:
                intent = new Intent(context, NewRoutingActivity.class);
                break;
            case EPAPPQRCODE:
                intent = new Intent(context, EpappQRCodeHandlerActivity.class);
                break;
            case ACCOUNTRELATEH5:
                intent = new Intent(context, AccountRelateH5Activity.class);
                break;
            case PWDCHECK:
                intent = new Intent(context, PwdCheckActivity.class);
                break;
            case RXD:
                // RXD builds its own intent in startRxd and returns immediately, so the extras,
                // flags and requestCode handling below do not apply to it. A null Bundle is
                // replaced by an empty one, so all four values are then null.
                Bundle rxdParams = params != null ? params : new Bundle();
                startRxd(context, rxdParams.getString("channel"), rxdParams.getString("channelType"), rxdParams.getString("channelCode"), rxdParams.getString("cooCode"));
                return;
            default:
                intent = new Intent(context, HomeActivity.class);
                break;
        }
        // ROUTING is excluded because its only input was already moved into the intent data.
        if (params != null && calledServiceType != CallServiceType.ROUTING) {
            intent.putExtras(params);
        }
        // Starting an activity from a non-Activity context, such as an application context,
        // requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // A result is requested only when the Bundle carries a "requestCode" other than -1 and the
        // context is an Activity. For example, requestCode 100 from an Activity calls
        // startActivityForResult(intent, 100), while the same Bundle with an application context
        // falls back to startActivity and no result is delivered.
        int requestCode = params != null ? params.getInt("requestCode", -1) : -1;
        if (requestCode != -1 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Opens the routing activity with the four channel values and a fixed "PayCode" extra. Called
     * directly, it skips the state and fingerprint initialisation that start performs, and it
     * never requests a result.
     */
    public static void startRxd(Context context, String channel, String channelType, String channelCode, String cooCode) {
        Bundle bundle = new Bundle();
        bundle.putString("channel", channel);
        bundle.putString("channelType", channelType);
        bundle.putString("channelCode", channelCode);
        bundle.putString("cooCode", cooCode);
        Intent intent = new Intent(context, NewRoutingActivity.class);
        intent.putExtra("PayCode", "9998");
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Host-implemented hooks that the plugin calls back into. EPAFusionState keeps the one passed
     * to start.
     */
    public interface FusionCallback {
        void onActivityResult(int requestCode, int resultCode, Bundle params);

        void onShare(final Context context, final int shareSite, String shareTitle, String shareContent, String url, Bitmap thumb);

        /**
         * 调用支付
         */
        void onPay(Context context, String channel, String channelType, String channelCode, String cooCode, String details,
                int requestCode, FusionParams fusionParams);

        void requestLogin(BooleanCallback loginCallback);

        boolean isLoggedIn();

        String getUserId();

        String getToken();
    }

    public interface BooleanCallback {
        public void onChanged(boolean value);
    }

    public interface StringCallback {
        public void onResult(String value);
    }

    /**
     * Empty marker type passed through onPay.
     */
    public interface FusionParams {
    }
}
