/*
 * Turns cart error results into monitoring reports. uomForShowCart walks the error-origin list of
 * a loaded cart and looks up each item's activity id, product code and service type in the cart's
 * store lists. getErrorMsg then maps the backend error code to a monitor code plus a '#'-joined
 * description ending in that backend code, and the result is handed to StatisticsUtils.uomStat.
 * The modify, merge-modify, take-order and image-load paths instead match error codes against
 * fixed constants and send an ErrorReport map through CartStatistics.reportError. The class keeps
 * no mutable state, and its five reporting methods are static synchronized, so they run one at a
 * time on the class lock.
 */
package moblie.msd.transcart.cart1.utils;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.d.CartStatistics;
import com.mivaro.mobile.common.d.ErrorReport;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.ipservice.IPService;

import java.util.List;
import java.util.Map;

import moblie.msd.transcart.cart1.model.ModifyShopcartBean;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.ui.PolymerizationShopcartFragment;
import moblie.msd.transcart.cart2.utils.StatisticsUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 购物车1异常监控上报工具类
 */
public class UomCartUtils {

    /**
     * Log tag, used only when the take-order JSON cannot be parsed.
     */
    private static final String TAG = UomCartUtils.class.getSimpleName();

    /**
     * Codes compared with the first error of a modify result: M-003 is reported as xd-cart1-100003
     * and 081 as xd-cart1-100004, both in uomForModifyCart and in uomForMergeModifyCart.
     */
    private static final String NSTFS_CART1_M_003 = "NSTFS-CART1-M-003";
    private static final String NSTFS_CART1_081 = "NSTFS-CART1-081";

    /**
     * Settlement error codes matched in uomForTakeOrder, in this order: 0003 to xd-cart1-100005,
     * 061 to 100006, 067 to 100007, 065 to 100008 and 058 to 100009.
     */
    private static final String NSTFS_CART_CART1TOSETTLE_0003 = "NSTFS-CART_CART1TOSETTLE-0003";
    private static final String NSTFS_CART_CART1TOSETTLE_061 = "NSTFS-CART_CART1TOSETTLE-061";
    private static final String NSTFS_CART_CART1TOSETTLE_067 = "NSTFS-CART_CART1TOSETTLE-067";
    private static final String NSTFS_CART_CART1TOSETTLE_065 = "NSTFS-CART_CART1TOSETTLE-065";
    private static final String NSTFS_CART_CART1TOSETTLE_058 = "NSTFS-CART_CART1TOSETTLE-058";
    private static final String NSTFS_CART1_041 = "NSTFS-CART1-041";

    /**
     * Reports each entry in the cart's error-origin list with one uomStat call. Each call carries
     * the entry's own store code and the caller's errorDesc. A null bean, null result data, or a
     * null or empty list sends nothing, and null entries are skipped without stopping the loop.
     */
    public static synchronized void uomForShowCart(ShopCartBean shopCartBean, String errorCode, String errorDesc,
                                                   String ossVersion, String ossAction, String machineName,
                                                   String moduleName) {
        if (shopCartBean == null) {
            return;
        }

        ShopCartBean.ShopcartBeanInfo resultData = shopCartBean.getResultData();
        if (resultData == null) {
            return;
        }

        // The fragment class name is passed as the last uomStat argument for every entry in this
        // loop.
        String snFtUrl = PolymerizationShopcartFragment.class.getName();
        List<ShopCartBean.ErrorOriginInfosBean> errorOriginInfosBeanList = resultData.getErrorOriginList();
        if (errorOriginInfosBeanList != null && errorOriginInfosBeanList.size() > 0) {
            for (int i = 0; i < errorOriginInfosBeanList.size(); i++) {
                // Entries are read by index. A null entry is skipped, so a list of [null, e] still
                // reports e.
                ShopCartBean.ErrorOriginInfosBean errorOriginInfosBean = errorOriginInfosBeanList.get(i);
                if (errorOriginInfosBean == null) {
                    continue;
                }
                // Each of these three lookups rescans every store and item for the same item
                // number. An item number that is null, empty or "0" makes all three return null,
                // and getErrorMsg writes that as the text null wherever a branch uses the value.
                String activityId = getActivityId(shopCartBean, errorOriginInfosBean.getItemNo());
                String cmmdtyCode = getCmmdtyCode(shopCartBean, errorOriginInfosBean.getItemNo());
                String serviceType = getServiceType(shopCartBean, errorOriginInfosBean.getItemNo());
                // The backend code and message of the entry go in. The monitor code comes back in
                // str[0], and the '#'-joined description in str[1].
                String[] str = getErrorMsg(errorOriginInfosBean.getErrorCode(), errorOriginInfosBean.getErrorMessage(), activityId, errorOriginInfosBean
                        .getStoreCode(), cmmdtyCode, serviceType);

                // Guards the two indexes read below before anything is sent.
                if (str != null && str.length >= 2) {
                    StatisticsUtils.uomStat(moduleName, str[0], str[1], "", errorOriginInfosBean.getStoreCode(), errorDesc,
                            "\u82cf\u5b81\u5c0f\u5e97&\u8d2d\u7269\u8f66", snFtUrl);
                }

            }
        }

    }

    /**
     * 返回数组：[0] 监控错误码，[1] 错误描述（用户、门店等信息以 # 分隔后拼接原错误码）
     */
    public static String[] getErrorMsg(String errorCode, String errorMessage, String activityId, String storeCode, String cmmdtyCode, String serviceType) {
        // storeType and pickUpPid stay empty strings unless the IP service supplies them. Every
        // branch below writes them into the description.
        String storeType = "";
        String pickUpPid = "";
        String[] uomhka = new String[2];
        // The IP service is resolved through ARouter on each call. If the service, its IP info or
        // the pick-up point is null, the matching field keeps its empty default. requestIPInfo()
        // is called again for each read, so each value is taken from that call's result.
        IPService ipService = ARouter.getInstance().navigation(IPService.class);
        if (ipService != null) {
            if (ipService.requestIPInfo() != null) {
                storeType = ipService.requestIPInfo().getPoiId();
                if (ipService.requestIPInfo().getPickUpPoint() != null) {
                    pickUpPid = ipService.requestIPInfo().getPickUpPoint().getStoreCode();
                }
            }
        }

        StringBuilder error = new StringBuilder();
        // Every description starts with a fixed label followed by '#'. The helper called in each
        // branch then appends user, store and pick-up fields, each ending in '#'.
        error.append("\u8f661\u5c55\u793a").append("#");

        // Branches differ in which helper writes the leading fields, which extra field (store
        // code, activity id or service type) follows, and the monitor code put in [0]. Example for
        // O2OCSC-01-0044 with custNum C1, storeType P1, pickUpPid S1 and storeCode 7001: the
        // result is [xd-jhcart1-100012, label#C1#P1#S1#7001#O2OCSC-01-0044].
        if ("O2OCSC-01-0002".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            uomhka[0] = "xd-jhcart1-100001";
            uomhka[1] = "O2OCSC-01-0002";
        } else if ("O2OCSC-01-0003".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            uomhka[0] = "xd-jhcart1-100002";
            uomhka[1] = "O2OCSC-01-0003";
        } else if ("O2OCSC-01-0012".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            uomhka[0] = "xd-jhcart1-100003";
            uomhka[1] = "O2OCSC-01-0012";
        } else if ("O2OCSC-01-0017".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            uomhka[0] = "xd-jhcart1-100004";
            uomhka[1] = "O2OCSC-01-0017";
        } else if ("O2OCSC-01-0018".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            uomhka[0] = "xd-jhcart1-100005";
            uomhka[1] = "O2OCSC-01-0018";
        } else if ("O2OCSC-01-0019".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            uomhka[0] = "xd-jhcart1-100006";
            uomhka[1] = "O2OCSC-01-0019";
        } else if ("O2OCSC-01-0020".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            uomhka[0] = "xd-jhcart1-100007";
            uomhka[1] = "O2OCSC-01-0020";
        } else if ("O2OCSC-01-0042".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            uomhka[0] = "xd-jhcart1-100011";
            uomhka[1] = "O2OCSC-01-0042";
        } else if ("O2OCSC-01-0044".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            // storeCode is appended after the pick-up field in the 01-0044, 09-0001 to 09-0003,
            // and FIMS-0003, 0013, 0022, 0023 and 0025 branches.
            error.append(storeCode).append("#");
            uomhka[0] = "xd-jhcart1-100012";
            uomhka[1] = "O2OCSC-01-0044";
        } else if ("O2OCSC-09-0001".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            error.append(storeCode).append("#");
            uomhka[0] = "xd-jhcart1-100014";
            uomhka[1] = "O2OCSC-09-0001";
        } else if ("O2OCSC-09-0002".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            error.append(storeCode).append("#");
            uomhka[0] = "xd-jhcart1-100015";
            uomhka[1] = "O2OCSC-09-0002";
        } else if ("O2OCSC-09-0003".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            error.append(storeCode).append("#");
            uomhka[0] = "xd-jhcart1-100016";
            uomhka[1] = "O2OCSC-09-0003";
        } else if ("O2OCSC-10-0002".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            uomhka[0] = "xd-jhcart1-100017";
            uomhka[1] = "O2OCSC-10-0002";
        } else if ("O2OCSC-10-0003".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            uomhka[0] = "xd-jhcart1-100018";
            uomhka[1] = "O2OCSC-10-0003";
        } else if ("O2OCSC-10-0004".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            uomhka[0] = "xd-jhcart1-100019";
            uomhka[1] = "O2OCSC-10-0004";
        } else if ("O2OCSC-13-0001".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            // activityId is appended in the 13-xxxx, NSGIF, O2OSYS-01-0032, 14-0001, 90-xxxx and
            // AQMS branches. A null id from getActivityId is written as the text null, giving for
            // example ...#S1#null#O2OCSC-13-0001.
            error.append(activityId).append("#");
            uomhka[0] = "xd-jhcart1-100020";
            uomhka[1] = "O2OCSC-13-0001";
        } else if ("O2OCSC-13-0002".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            error.append(activityId).append("#");
            uomhka[0] = "xd-jhcart1-100021";
            uomhka[1] = "O2OCSC-13-0002";
        } else if ("O2OCSC-13-0012".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            error.append(activityId).append("#");
            uomhka[0] = "xd-jhcart1-100022";
            uomhka[1] = "O2OCSC-13-0012";
        } else if ("O2OCSC-13-0013".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            error.append(activityId).append("#");
            uomhka[0] = "xd-jhcart1-100023";
            uomhka[1] = "O2OCSC-13-0013";
        } else if ("O2OCSC-13-0014".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            error.append(activityId).append("#");
            uomhka[0] = "xd-jhcart1-100024";
            uomhka[1] = "O2OCSC-13-0014";
        } else if ("O2OCSC-13-0015".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            error.append(activityId).append("#");
            uomhka[0] = "xd-jhcart1-100025";
            uomhka[1] = "O2OCSC-13-0015";
        } else if ("O2OCSC-13-0016".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            error.append(activityId).append("#");
            uomhka[0] = "xd-jhcart1-100026";
            uomhka[1] = "O2OCSC-13-0016";
        } else if ("O2OCSC-13-0017".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            error.append(activityId).append("#");
            uomhka[0] = "xd-jhcart1-100027";
            uomhka[1] = "O2OCSC-13-0017";
        } else if ("O2OCSC-13-0018".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            error.append(activityId).append("#");
            uomhka[0] = "xd-jhcart1-100029";
            uomhka[1] = "O2OCSC-13-0018";
        } else if ("O2OCSC-13-0019".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            error.append(activityId).append("#");
            uomhka[0] = "xd-jhcart1-100030";
            uomhka[1] = "O2OCSC-13-0019";
        } else if ("O2OCSC-NSGIF-0001".equals(errorCode)) {
            // Only NSGIF-0001 uses getStoreCodeType. Its description therefore carries storeCode
            // between custNum and storeType, not after pickUpPid, and then adds activityId.
            getStoreCodeType(error, storeCode, storeType, pickUpPid);
            error.append(activityId).append("#");
            uomhka[0] = "xd-jhcart1-100008";
            uomhka[1] = "O2OCSC-NSGIF-0001";
        } else if ("O2OCSC-NSGIF-0002".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            error.append(activityId).append("#");
            uomhka[0] = "xd-jhcart1-100009";
            uomhka[1] = "O2OCSC-NSGIF-0002";
        } else if ("O2OSYS-01-0032".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            error.append(activityId).append("#");
            // O2OSYS-01-0032, 13-0020, 14-0001, 90-0001 and 90-0002 all share monitor code
            // xd-jhcart1-100010. In [0] they can only be told apart by the backend code at the end
            // of [1].
            uomhka[0] = "xd-jhcart1-100010";
            uomhka[1] = "O2OSYS-01-0032";
        } else if ("O2OCSC-13-0020".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            error.append(activityId).append("#");
            uomhka[0] = "xd-jhcart1-100010";
            uomhka[1] = "O2OCSC-13-0020";

        } else if ("O2OCSC-14-0001".equals(errorCode)) {
            // Only 14-0001 uses getInterestType, which leaves out custNum. Its description is
            // therefore label#storeType#pickUpPid#activityId#O2OCSC-14-0001.
            getInterestType(error, storeType, pickUpPid);
            error.append(activityId).append("#");
            uomhka[0] = "xd-jhcart1-100010";
            uomhka[1] = "O2OCSC-14-0001";

        } else if ("O2OCSC-90-0001".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            error.append(activityId).append("#");
            uomhka[0] = "xd-jhcart1-100010";
            uomhka[1] = "O2OCSC-90-0001";

        } else if ("O2OCSC-90-0002".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            error.append(activityId).append("#");
            uomhka[0] = "xd-jhcart1-100010";
            uomhka[1] = "O2OCSC-90-0002";

        } else if ("O2OCSC-AQMS-0001".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            error.append(activityId).append("#");
            uomhka[0] = "xd-jhcart1-100035";
            uomhka[1] = "O2OCSC-AQMS-0001";

        } else if ("O2OCSC-AQMS-0002".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            error.append(activityId).append("#");
            uomhka[0] = "xd-jhcart1-100036";
            uomhka[1] = "O2OCSC-AQMS-0002";

        } else if ("O2OCSC-AQMS-0003".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            error.append(activityId).append("#");
            uomhka[0] = "xd-jhcart1-100037";
            uomhka[1] = "O2OCSC-AQMS-0003";

        } else if ("O2OCSC-FIMS-0001".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            uomhka[0] = "xd-jhcart1-100038";
            uomhka[1] = "O2OCSC-FIMS-0001";

        } else if ("O2OCSC-FIMS-0002".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            uomhka[0] = "xd-jhcart1-100039";
            uomhka[1] = "O2OCSC-FIMS-0002";

        } else if ("O2OCSC-FIMS-0003".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            error.append(storeCode).append("#");
            uomhka[0] = "xd-jhcart1-100040";
            uomhka[1] = "O2OCSC-FIMS-0003";

        } else if ("O2OCSC-FIMS-0006".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            uomhka[0] = "xd-jhcart1-100041";
            uomhka[1] = "O2OCSC-FIMS-0006";

        } else if ("O2OCSC-FIMS-0007".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            uomhka[0] = "xd-jhcart1-100042";
            uomhka[1] = "O2OCSC-FIMS-0007";

        } else if ("O2OCSC-FIMS-0008".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            uomhka[0] = "xd-jhcart1-100043";
            uomhka[1] = "O2OCSC-FIMS-0008";

        } else if ("O2OCSC-FIMS-0009".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            uomhka[0] = "xd-jhcart1-100044";
            uomhka[1] = "O2OCSC-FIMS-0009";

        } else if ("O2OCSC-FIMS-0010".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            uomhka[0] = "xd-jhcart1-100045";
            uomhka[1] = "O2OCSC-FIMS-0010";

        } else if ("O2OCSC-FIMS-0011".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            uomhka[0] = "xd-jhcart1-100046";
            uomhka[1] = "O2OCSC-FIMS-0011";

        } else if ("O2OCSC-FIMS-0012".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            uomhka[0] = "xd-jhcart1-100047";
            uomhka[1] = "O2OCSC-FIMS-0012";

        } else if ("O2OCSC-FIMS-0013".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            error.append(storeCode).append("#");
            uomhka[0] = "xd-jhcart1-100048";
            uomhka[1] = "O2OCSC-FIMS-0013";

        } else if ("O2OCSC-FIMS-0014".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            uomhka[0] = "xd-jhcart1-100049";
            uomhka[1] = "O2OCSC-FIMS-0014";

        } else if ("O2OCSC-FIMS-0015".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            uomhka[0] = "xd-jhcart1-100050";
            uomhka[1] = "O2OCSC-FIMS-0015";

        } else if ("O2OCSC-FIMS-0016".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            uomhka[0] = "xd-jhcart1-100051";
            uomhka[1] = "O2OCSC-FIMS-0016";

        } else if ("O2OCSC-FIMS-0017".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            // FIMS-0017, 0027 and 0028 append the service type that getServiceType read from the
            // first service property of the matched item.
            error.append(serviceType).append("#");
            uomhka[0] = "xd-jhcart1-100052";
            uomhka[1] = "O2OCSC-FIMS-0017";

        } else if ("O2OCSC-FIMS-0018".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            uomhka[0] = "xd-jhcart1-100053";
            uomhka[1] = "O2OCSC-FIMS-0018";

        } else if ("O2OCSC-FIMS-0019".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            uomhka[0] = "xd-jhcart1-100054";
            uomhka[1] = "O2OCSC-FIMS-0019";

        } else if ("O2OCSC-FIMS-0020".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            uomhka[0] = "xd-jhcart1-100055";
            uomhka[1] = "O2OCSC-FIMS-0020";

        } else if ("O2OCSC-FIMS-0021".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            uomhka[0] = "xd-jhcart1-100056";
            uomhka[1] = "O2OCSC-FIMS-0021";

        } else if ("O2OCSC-FIMS-0022".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            error.append(storeCode).append("#");
            uomhka[0] = "xd-jhcart1-100057";
            uomhka[1] = "O2OCSC-FIMS-0022";

        } else if ("O2OCSC-FIMS-0023".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            error.append(storeCode).append("#");
            uomhka[0] = "xd-jhcart1-100058";
            uomhka[1] = "O2OCSC-FIMS-0023";

        } else if ("O2OCSC-FIMS-0024".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            uomhka[0] = "xd-jhcart1-100059";
            uomhka[1] = "O2OCSC-FIMS-0024";

        } else if ("O2OCSC-FIMS-0025".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            error.append(storeCode).append("#");
            uomhka[0] = "xd-jhcart1-100060";
            uomhka[1] = "O2OCSC-FIMS-0025";

        } else if ("O2OCSC-FIMS-0026".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            uomhka[0] = "xd-jhcart1-100061";
            uomhka[1] = "O2OCSC-FIMS-0026";

        } else if ("O2OCSC-FIMS-0027".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            error.append(serviceType).append("#");
            uomhka[0] = "xd-jhcart1-100062";
            uomhka[1] = "O2OCSC-FIMS-0027";

        } else if ("O2OCSC-FIMS-0028".equals(errorCode)) {
            getCutNumType(error, storeType, pickUpPid);
            error.append(serviceType).append("#");
            uomhka[0] = "xd-jhcart1-100063";
            uomhka[1] = "O2OCSC-FIMS-0028";

        } else {
            // Any other code gets the generic pair xd-xq-100000 and ALL-O2OCSC-003. This includes
            // null, because equals(null) is false. The incoming code itself does not appear
            // anywhere in the result.
            getCutNumType(error, storeType, pickUpPid);
            uomhka[0] = "xd-xq-100000";
            uomhka[1] = "ALL-O2OCSC-003";
        }
        // The prefix is joined here onto the code set by the branch, so [1] always ends with that
        // code, and [0] is never null.
        uomhka[1] = error.toString() + uomhka[1];
        return uomhka;
    }

    /**
     * Appends the current user's custNum, then storeType and pickUpPid, each ending in '#'.
     * custNum is read from the application's user service on every call, and null values become
     * the text null.
     */
    private static void getCutNumType(StringBuilder error, String storeType, String pickUpPid) {
        error.append(SuningApplication.getInstance().getUserService().getUserInfo().custNum).append("#");
        error.append(storeType).append("#");
        error.append(pickUpPid).append("#");
    }

    /**
     * Writes the same fields as getCutNumType, but with storeCode placed right after custNum.
     */
    private static void getStoreCodeType(StringBuilder error, String storeCode, String storeType, String pickUpPid) {
        error.append(SuningApplication.getInstance().getUserService().getUserInfo().custNum).append("#");
        error.append(storeCode).append("#");
        error.append(storeType).append("#");
        error.append(pickUpPid).append("#");
    }

    /**
     * Writes only storeType and pickUpPid; no user number is read.
     */
    private static void getInterestType(StringBuilder error, String storeType, String pickUpPid) {
        error.append(storeType).append("#");
        error.append(pickUpPid).append("#");
    }


    /**
     * Returns the activity id of the cart item whose header itemNo equals itemNo. It returns null
     * for an empty or "0" itemNo, for a null bean, result data or store list, or when no match has
     * a non-empty id. The scan never stops early, so the last match in store order with a
     * non-empty id wins, and an empty id never overwrites an earlier one.
     */
    public static String getActivityId(ShopCartBean shopCartBean, String itemNo) {
        if (TextUtils.isEmpty(itemNo)) {
            return null;
        }

        // "0" is treated the same as having no item number.
        if ("0".equals(itemNo)) {
            return null;
        }

        if (shopCartBean == null) {
            return null;
        }

        if (shopCartBean.getResultData() == null) {
            return null;
        }
        if (shopCartBean.getResultData().getStoreList() == null) {
            return null;
        }
        String activityId = null;
        // An empty store list skips the loop, and null is returned.
        if (shopCartBean.getResultData().getStoreList() != null && shopCartBean.getResultData().getStoreList().size() > 0) {
            for (ShopCartBean.ShopInfosBean shopInfosBean : shopCartBean.getResultData().getStoreList()) {
                if (shopInfosBean == null) {
                    continue;
                }
                if (shopInfosBean.getCmmdtyList() != null && shopInfosBean.getCmmdtyList().size() > 0) {
                    for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : shopInfosBean.getCmmdtyList()) {
                        if (cmmdtyInfosBean == null) {
                            continue;
                        }
                        if (cmmdtyInfosBean.getCommdyHeaderInfo() == null) {
                            continue;
                        }
                        if (TextUtils.isEmpty(cmmdtyInfosBean.getCommdyHeaderInfo().getItemNo())) {
                            continue;
                        }
                        // The comparison is a case-sensitive string match against the header's
                        // itemNo. Headers with an empty itemNo were already skipped above.
                        if (itemNo.equals(cmmdtyInfosBean.getCommdyHeaderInfo().getItemNo())) {
                            if (!TextUtils.isEmpty(cmmdtyInfosBean.getCommdyHeaderInfo().getActivityId())) {
                                activityId = cmmdtyInfosBean.getCommdyHeaderInfo().getActivityId();
                            }
                        }
                    }
                }
            }
        }

        return activityId;
    }

    /**
     * Uses the same walk and null rules as getActivityId, but takes the product code from the
     * matched item's main commodity info. A match without main info is skipped, and a later
     * non-empty code replaces an earlier one.
     */
    public static String getCmmdtyCode(ShopCartBean shopCartBean, String itemNo) {
        if (TextUtils.isEmpty(itemNo)) {
            return null;
        }

        if ("0".equals(itemNo)) {
            return null;
        }

        if (shopCartBean == null) {
            return null;
        }

        if (shopCartBean.getResultData() == null) {
            return null;
        }
        if (shopCartBean.getResultData().getStoreList() == null) {
            return null;
        }
        String cmmdtyCode = null;
        if (shopCartBean.getResultData().getStoreList() != null && shopCartBean.getResultData().getStoreList().size() > 0) {
            for (ShopCartBean.ShopInfosBean shopInfosBean : shopCartBean.getResultData().getStoreList()) {
                if (shopInfosBean == null) {
                    continue;
                }
                if (shopInfosBean.getCmmdtyList() != null && shopInfosBean.getCmmdtyList().size() > 0) {
                    for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : shopInfosBean.getCmmdtyList()) {
                        if (cmmdtyInfosBean == null) {
                            continue;
                        }
                        if (cmmdtyInfosBean.getCommdyHeaderInfo() == null) {
                            continue;
                        }
                        if (TextUtils.isEmpty(cmmdtyInfosBean.getCommdyHeaderInfo().getItemNo())) {
                            continue;
                        }
                        if (itemNo.equals(cmmdtyInfosBean.getCommdyHeaderInfo().getItemNo())) {
                            if (cmmdtyInfosBean.getMainCommdyInfo() == null) {
                                continue;
                            }
                            if (!TextUtils.isEmpty(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode())) {
                                cmmdtyCode = cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode();
                            }
                        }
                    }
                }
            }
        }

        return cmmdtyCode;
    }

    /**
     * Uses the same walk again, reading the service type of only the first entry in the matched
     * item's service property list. A null or empty list, or a null first entry, skips that item.
     * Example: a match whose list is [null, X] adds nothing, because index 0 alone is read.
     */
    public static String getServiceType(ShopCartBean shopCartBean, String itemNo) {
        if (TextUtils.isEmpty(itemNo)) {
            return null;
        }

        if ("0".equals(itemNo)) {
            return null;
        }

        if (shopCartBean == null) {
            return null;
        }

        if (shopCartBean.getResultData() == null) {
            return null;
        }
        if (shopCartBean.getResultData().getStoreList() == null) {
            return null;
        }
        String serviceType = null;
        if (shopCartBean.getResultData().getStoreList() != null && shopCartBean.getResultData().getStoreList().size() > 0) {
            for (ShopCartBean.ShopInfosBean shopInfosBean : shopCartBean.getResultData().getStoreList()) {
                if (shopInfosBean == null) {
                    continue;
                }
                if (shopInfosBean.getCmmdtyList() != null && shopInfosBean.getCmmdtyList().size() > 0) {
                    for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : shopInfosBean.getCmmdtyList()) {
                        if (cmmdtyInfosBean == null) {
                            continue;
                        }
                        if (cmmdtyInfosBean.getCommdyHeaderInfo() == null) {
                            continue;
                        }
                        if (TextUtils.isEmpty(cmmdtyInfosBean.getCommdyHeaderInfo().getItemNo())) {
                            continue;
                        }
                        if (itemNo.equals(cmmdtyInfosBean.getCommdyHeaderInfo().getItemNo())) {
                            if (cmmdtyInfosBean.getMainCommdyInfo() == null) {
                                continue;
                            }
                            if (cmmdtyInfosBean.getMainCommdyInfo().getServicePropertyLists() == null) {
                                continue;
                            }
                            if (cmmdtyInfosBean.getMainCommdyInfo().getServicePropertyLists().size() <= 0) {
                                continue;
                            }
                            if (cmmdtyInfosBean.getMainCommdyInfo().getServicePropertyLists().get(0) == null) {
                                continue;
                            }
                            // An empty service type leaves any value found for an earlier match in
                            // place.
                            if (!TextUtils.isEmpty(cmmdtyInfosBean.getMainCommdyInfo().getServicePropertyLists().get(0).getServiceType())) {
                                serviceType = cmmdtyInfosBean.getMainCommdyInfo().getServicePropertyLists().get(0).getServiceType();
                            }
                        }
                    }
                }
            }
        }

        return serviceType;
    }

    /**
     * Reports a modify-cart result only when its error list is non-empty, and looks only at the
     * first error. M-003 and 081 each send one report, and any other code sends nothing. uomVar6
     * goes into both the description and the store code, uomVar8 into trace, and uomCutNum into
     * source.
     */
    public static synchronized void uomForModifyCart(ModifyShopcartBean modifyShopcartBean, String uomVar6, String uomVar8, String uomCutNum) {
        if (modifyShopcartBean == null) {
            return;
        }

        if (modifyShopcartBean.getResultData() == null) {
            return;
        }
        if (modifyShopcartBean.getResultData().getErrrorList() != null && modifyShopcartBean.getResultData().getErrrorList().size() != 0) {
            // Only the first error decides the branch; later errors in the list are not reported.
            String errorCode = modifyShopcartBean.getResultData().getErrrorList().get(0).getErrorCode();
            StringBuilder errDesc = new StringBuilder();
            if (NSTFS_CART1_M_003.equals(errorCode)) {
                // Description format is label#uomVar6#code. For example, uomVar6 7001 gives
                // label#7001#NSTFS-CART1-M-003.
                errDesc.append("\u8f661\u4fee\u6539\u5f02\u5e38").append("#").append(uomVar6).append("#").append(NSTFS_CART1_M_003);
                String errCode = "xd-cart1-100003";
                Map<String, Object> map = new ErrorReport.Builder().source(uomCutNum)
                        .errorCode(errCode).errorDesc(errDesc.toString())
                        .productId("").storeCode(uomVar6).trace(uomVar8).build();
                // Both branches report under the same fixed category string and the fragment class
                // name. productId is always set to an empty string.
                CartStatistics.reportError("\u82cf\u5b81\u5c0f\u5e97&\u4ea4\u6613", PolymerizationShopcartFragment.class.getName(), map);
            } else if (NSTFS_CART1_081.equals(errorCode)) {
                String errCode = "xd-cart1-100004";
                errDesc.append("\u4e34\u65f6\u8f661\u5c55\u793a\u5f02\u5e38").append("#").append(uomVar6).append("#").append(NSTFS_CART1_081);
                Map<String, Object> map = new ErrorReport.Builder().source(uomCutNum)
                        .errorCode(errCode).errorDesc(errDesc.toString())
                        .productId("").storeCode(uomVar6).trace(uomVar8).build();
                CartStatistics.reportError("\u82cf\u5b81\u5c0f\u5e97&\u4ea4\u6613", PolymerizationShopcartFragment.class.getName(), map);
            }
        }
    }

    /**
     * Handles the same two mapped codes as uomForModifyCart, but reads them from a ShopCartBean's
     * getErrorList. Any other first error code is also reported, as xd-cart1-100000.
     */
    public static synchronized void uomForMergeModifyCart(ShopCartBean modifyShopcartBean, String uomVar6, String uomVar8, String uomCutNum, String source, String CartType) {
        if (modifyShopcartBean == null) {
            return;
        }

        if (modifyShopcartBean.getResultData() == null) {
            return;
        }
        if (modifyShopcartBean.getResultData().getErrorList() != null && modifyShopcartBean.getResultData().getErrorList().size() != 0) {
            // Again only the first error's code picks the branch.
            String errorCode = modifyShopcartBean.getResultData().getErrorList().get(0).getErrorCode();
            StringBuilder errDesc = new StringBuilder();
            if (NSTFS_CART1_M_003.equals(errorCode)) {
                errDesc.append("\u8f661\u4fee\u6539\u5f02\u5e38").append("#").append(uomVar6).append("#").append(NSTFS_CART1_M_003);
                String errCode = "xd-cart1-100003";
                Map<String, Object> map = new ErrorReport.Builder().source(uomCutNum)
                        .errorCode(errCode).errorDesc(errDesc.toString())
                        .productId("").storeCode(uomVar6).trace(uomVar8).build();
                CartStatistics.reportError("\u82cf\u5b81\u5c0f\u5e97&\u4ea4\u6613", PolymerizationShopcartFragment.class.getName(), map);
            } else if (NSTFS_CART1_081.equals(errorCode)) {
                String errCode = "xd-cart1-100004";
                errDesc.append("\u4e34\u65f6\u8f661\u5c55\u793a\u5f02\u5e38").append("#").append(uomVar6).append("#").append(NSTFS_CART1_081);
                Map<String, Object> map = new ErrorReport.Builder().source(uomCutNum)
                        .errorCode(errCode).errorDesc(errDesc.toString())
                        .productId("").storeCode(uomVar6).trace(uomVar8).build();
                CartStatistics.reportError("\u82cf\u5b81\u5c0f\u5e97&\u4ea4\u6613", PolymerizationShopcartFragment.class.getName(), map);
            } else {
                // Any exception while building or sending the fallback report is caught and
                // dropped, so the caller carries on.
                try {
                    String errCode = "xd-cart1-100000";
                    // The fallback description joins a fixed label, source and CartType with '-'
                    // instead of '#', and leaves out the error code. For example, source S and
                    // CartType 1 give label-S-1.
                    errDesc.append("\u8d2d\u7269\u8f661\u9875\u9762").append("-").append(source).append("-").append(CartType);
                    Map<String, Object> map = new ErrorReport.Builder().source(uomCutNum)
                            .errorCode(errCode).errorDesc(errDesc.toString())
                            .productId("").storeCode(uomVar6).trace(uomVar8).build();
                    CartStatistics.reportError("\u82cf\u5b81\u5c0f\u5e97&\u4ea4\u6613", PolymerizationShopcartFragment.class.getName(), map);
                } catch (Exception ex) {
                }
            }
        }
    }


    /**
     * Reports a failed go-to-settlement attempt, and sends nothing when errorCode is null or
     * empty. The seller number is the storeCode of the first storeList element in
     * showcartJsonStrInfo. It is used both in the description and as the report's store code.
     */
    public static synchronized void uomForTakeOrder(String errorCode, String showcartJsonStrInfo, String uomVar8, String uomCutNum, String CartType) {
        if (TextUtils.isEmpty(errorCode)) {
            return;
        }
        String sellerNo = "";
        // If parsing throws, the raw text is logged and sellerNo stays empty. A missing storeList
        // or storeCode also leaves it empty, because optString yields an empty string for a
        // missing key.
        try {
            JSONObject jsonObject = new JSONObject(showcartJsonStrInfo);
            JSONArray jsonObjectArr = jsonObject.optJSONArray("storeList");
            // optJSONObject(0) returns null for an empty array or a non-object first element, and
            // this check then leaves sellerNo empty.
            if (jsonObjectArr != null && jsonObjectArr.optJSONObject(0) != null) {
                JSONObject object = jsonObjectArr.optJSONObject(0);
                sellerNo = object.optString("storeCode");
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "showcart json error: " + showcartJsonStrInfo);
        }

        StringBuilder errDesc = new StringBuilder();
        // Each known code gets the description label#sellerNo#code. For example, sellerNo 7001
        // with code 061 gives label#7001#NSTFS-CART_CART1TOSETTLE-061, reported as
        // xd-cart1-100006.
        if (NSTFS_CART_CART1TOSETTLE_0003.equals(errorCode)) {
            errDesc.append("\u53bb\u7ed3\u7b97\u5f02\u5e38").append("#").append(sellerNo).append("#").append(NSTFS_CART_CART1TOSETTLE_0003);
            String errCode = "xd-cart1-100005";
            Map<String, Object> map = new ErrorReport.Builder().source(uomCutNum)
                    .errorCode(errCode).errorDesc(errDesc.toString())
                    .productId("").storeCode(sellerNo).trace(uomVar8).build();
            CartStatistics.reportError("\u82cf\u5b81\u5c0f\u5e97&\u4ea4\u6613", PolymerizationShopcartFragment.class.getName(), map);
        } else if (NSTFS_CART_CART1TOSETTLE_061.equals(errorCode)) {
            String errCode = "xd-cart1-100006";
            errDesc.append("\u53bb\u7ed3\u7b97\u5f02\u5e38").append("#").append(sellerNo).append("#").append(NSTFS_CART_CART1TOSETTLE_061);
            Map<String, Object> map = new ErrorReport.Builder().source(uomCutNum)
                    .errorCode(errCode).errorDesc(errDesc.toString())
                    .productId("").storeCode(sellerNo).trace(uomVar8).build();
            CartStatistics.reportError("\u82cf\u5b81\u5c0f\u5e97&\u4ea4\u6613", PolymerizationShopcartFragment.class.getName(), map);
        } else if (NSTFS_CART_CART1TOSETTLE_067.equals(errorCode)) {
            String errCode = "xd-cart1-100007";
            errDesc.append("\u53bb\u7ed3\u7b97\u5f02\u5e38").append("#").append(sellerNo).append("#").append(NSTFS_CART_CART1TOSETTLE_067);
            Map<String, Object> map = new ErrorReport.Builder().source(uomCutNum)
                    .errorCode(errCode).errorDesc(errDesc.toString())
                    .productId("").storeCode(sellerNo).trace(uomVar8).build();
            CartStatistics.reportError("\u82cf\u5b81\u5c0f\u5e97&\u4ea4\u6613", PolymerizationShopcartFragment.class.getName(), map);
        } else if (NSTFS_CART_CART1TOSETTLE_065.equals(errorCode)) {
            String errCode = "xd-cart1-100008";
            errDesc.append("\u53bb\u7ed3\u7b97\u5f02\u5e38").append("#").append(sellerNo).append("#").append(NSTFS_CART_CART1TOSETTLE_065);
            Map<String, Object> map = new ErrorReport.Builder().source(uomCutNum)
                    .errorCode(errCode).errorDesc(errDesc.toString())
                    .productId("").storeCode(sellerNo).trace(uomVar8).build();
            CartStatistics.reportError("\u82cf\u5b81\u5c0f\u5e97&\u4ea4\u6613", PolymerizationShopcartFragment.class.getName(), map);
        } else if (NSTFS_CART_CART1TOSETTLE_058.equals(errorCode)) {
            String errCode = "xd-cart1-100009";
            errDesc.append("\u53bb\u7ed3\u7b97\u5f02\u5e38").append("#").append(sellerNo).append("#").append(NSTFS_CART_CART1TOSETTLE_058);
            Map<String, Object> map = new ErrorReport.Builder().source(uomCutNum)
                    .errorCode(errCode).errorDesc(errDesc.toString())
                    .productId("").storeCode(sellerNo).trace(uomVar8).build();
            CartStatistics.reportError("\u82cf\u5b81\u5c0f\u5e97&\u4ea4\u6613", PolymerizationShopcartFragment.class.getName(), map);
        } else {
            // Unknown codes, unlike in uomForMergeModifyCart, put errorCode itself into the
            // '-'-joined description, followed by CartType. Exceptions in this branch are caught
            // and dropped.
            try {
                String errCode = "xd-cart1-100000";
                errDesc.append("\u8d2d\u7269\u8f661\u9875\u9762").append("-").append(errorCode).append("-").append(CartType);
                Map<String, Object> map = new ErrorReport.Builder().source(uomCutNum)
                        .errorCode(errCode).errorDesc(errDesc.toString())
                        .productId("").storeCode(sellerNo).trace(uomVar8).build();
                CartStatistics.reportError("\u82cf\u5b81\u5c0f\u5e97&\u4ea4\u6613", PolymerizationShopcartFragment.class.getName(), map);
            } catch (Exception ex) {
            }
        }
    }


    /**
     * Reports an image load failure under the fixed monitor code xd-gwc-img-404, with errorCode
     * also used as source. There is no empty check, so a null url or code appears as the text
     * null; for example, url a.jpg and code 404 give a.jpg#404. No store code, product id or trace
     * is set.
     */
    public static synchronized void uomForCartImageLoad(String imageUrl, String errorCode) {
        StringBuilder errDesc = new StringBuilder();
        errDesc.append(imageUrl).append("#").append(errorCode);
        Map<String, Object> map = new ErrorReport.Builder().source(errorCode)
                .errorCode("xd-gwc-img-404").errorDesc(errDesc.toString()).build();

        CartStatistics.reportError("\u82cf\u5b81\u5c0f\u5e97&\u4ea4\u6613", PolymerizationShopcartFragment.class.getName(), map);
    }
}
