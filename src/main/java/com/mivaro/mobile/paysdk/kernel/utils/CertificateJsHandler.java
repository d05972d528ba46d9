/*
 * Bridges JavaScript prompt calls from a web page to the certificate functions of CertSignUtil.
 * handleJsPrompt picks an action by the reason string and runs the matching private method on the
 * prompt message. It then confirms the JsPromptResult with a JSON reply from JsResponseBuilder,
 * where code is "0" on success and "-1" on failure. A single shared instance holds the Context
 * that every certificate call receives.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import android.content.Context;
import android.os.Build;
import android.webkit.JsPromptResult;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.scap.CFCACertificate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.paysdk.kernel.security.cert.CertSignUtil;

public class CertificateJsHandler {
    private static CertificateJsHandler instance = null;
    private Context context = null;

    private CertificateJsHandler(Context context) {
        this.context = context;
    }

    /**
     * Creates the singleton lazily under the class lock. Only the Context from the first call is
     * kept; the Context passed on later calls is ignored.
     */
    public static synchronized CertificateJsHandler getInstance(Context context) {
        if (null == instance) {
            instance = new CertificateJsHandler(context);
        }
        return instance;
    }

    public void handleJsPrompt(String reason, String message, JsPromptResult result){

        // For generateP10 the message must be a JSON object. A parse error and a null request both
        // become code -1 with an empty msg.
        if ("generateP10".equals(reason)) {
            String msg;

            try {
                message = generateP10(new JSONObject(message));
                if(message==null){
                    msg = new JsResponseBuilder(this).buildResponse(false, "");
                }else{
                    msg = new JsResponseBuilder(this).buildResponse(true, message);
                }
            } catch (JSONException e) {
                msg = new JsResponseBuilder(this).buildResponse(false, "");
            }

            result.confirm(msg);
        } else if ("importCertificate".equals(reason)) {
            // 导入证书
            boolean isSuccess = importCertificate(message);
            result.confirm(new JsResponseBuilder(this).buildResponse(isSuccess, ""));
        } else if ("getCertificateList".equals(reason)) {
            //获取证书列表
            String certificateList = getCertificateList();

            // The certificate list is JSON array text stored as a plain string in msg, so the page
            // must parse msg a second time. The same holds for the device info reply below.
            result.confirm(new JsResponseBuilder(this).buildResponse(true, certificateList));
        } else if ("deleteCertificateBySn".equals(reason)) {
            //删除指定序列号证书
            boolean isSuccess = deleteCertificateBySn(message);
            result.confirm(new JsResponseBuilder(this).buildResponse(isSuccess, ""));
        } else if ("deleteAllCertificate".equals(reason)) {
            //删除所有证书
            boolean isSuccess = deleteAllCertificate();
            result.confirm(new JsResponseBuilder(this).buildResponse(isSuccess, ""));
        } else if ("getAppAndDeviceInfo".equals(reason)) {
            //获取app和设备信息
            String config = getAppAndDeviceInfo();

            result.confirm(new JsResponseBuilder(this).buildResponse(true, config));
        }
    }

    private String generateP10(JSONObject object) {
		String p10 = null;
		int certType;
		String isDoubleCert;
		try {

			// certType arrives as a string and is used as an ordinal into CERT_TYPE.values(); for
			// example "1" selects the second constant. A non-number or an out-of-range index is
			// caught below and leaves p10 null.
			certType = Integer.parseInt(object.getString("certType"));
			isDoubleCert = object.getString("isDoubleCert");
			// Only the exact text "false" selects a single certificate. Any other value, including
			// "False", requests a dual certificate.
			if (isDoubleCert.equals("false"))

				p10 = CertSignUtil.generateP10(context, "", CFCAPublicConstant.CERT_TYPE.values()[certType], CFCAPublicConstant.CERT_SYS.SINGLE_CERT);
			else
				p10 = CertSignUtil.generateP10(context, "", CFCAPublicConstant.CERT_TYPE.values()[certType], CFCAPublicConstant.CERT_SYS.DUAL_CERT);
		} catch (JSONException | NumberFormatException | ArrayIndexOutOfBoundsException e1) {
			LogUtils2.error(e1);
		}

        return p10;
    }

    private boolean importCertificate(String message) {
		boolean importResult = false;

		// A null message skips all work and reports false.
		if (null != message) {
			// Newlines are removed first so the input and its "||" separators are matched as a
			// single line.
			message = message.replace("\n", "");

			//双证书
			if (message.contains("||")) {
				List<String> messageInfo = new ArrayList<String>();

				int start = 0;
				int index;
				// Splits on every "||" and keeps empty pieces between separators; for example
				// "A||||C" gives A, an empty piece, and C.
				while ((index = message.indexOf("||", start)) != -1) {
					messageInfo.add(message.substring(start, index));
					start = index + 2;
				}

				// A trailing piece is added only when it is non-empty, so "A||B||" gives two
				// pieces and fails the count check below.
				if (start < message.length()) {
					messageInfo.add(message.substring(start));
				}

				// A dual import needs exactly three pieces, passed in order to
				// importDualCertificate. Any other count leaves the result false.
				if (messageInfo.size() == 3) {
					importResult = CertSignUtil.importDualCertificate(context, messageInfo.get(0), messageInfo.get(1), messageInfo.get(2));
				}
			}
			//单证书
			else {
				importResult = CertSignUtil.importCertificate(context, message);
			}
		}
		return importResult;
	}

    private String getCertificateList() {
        List<CFCACertificate> certInfoList = CertSignUtil.getCertificates(context);
		JSONArray certJsonArray = new JSONArray();
		// A JSONException on one certificate is logged and only that entry is skipped. An empty
		// certificate list gives "[]".
		for (CFCACertificate certInfo : certInfoList) {
			try {
				JSONObject certJsonObject = new JSONObject();

				certJsonObject.put("certEncode", certInfo.getCertEncode());//cer编码
				certJsonObject.put("serialNumber", certInfo.getSerialNumber());//证书序列号
				certJsonObject.put("issuerDN", certInfo.getIssuerDN());
				certJsonObject.put("subjectDN", certInfo.getSubjectDN());
				certJsonObject.put("subjectCN", certInfo.getSubjectCN());

				// Validity dates are formatted in the device's default time zone.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				certJsonObject.put("begindate", sdf.format(certInfo.getNotBefore()));
				certJsonObject.put("enddate", sdf.format(certInfo.getNotAfter()));

				// certType and certUsage are sent as their numeric code() values converted to
				// strings.
				certJsonObject.put("certType", certInfo.getCert().code()+"");
				certJsonObject.put("certUsage", certInfo.getKeyUsage().code()+"");

				certJsonArray.put(certJsonObject);
			} catch (JSONException e1) {
				LogUtils2.error(e1);
			}

		}
        return certJsonArray.toString();
    }

    private boolean deleteCertificateBySn(String sn) {
        return CertSignUtil.deleteCertificate(context, sn);
    }

    private boolean deleteAllCertificate() {
        return CertSignUtil.deleteAllCertificates(context);
    }

    private String getAppAndDeviceInfo() {
		JSONObject appAndDeviceObject = new JSONObject();
        try {
			// deviceName comes from Build.BRAND and deviceModel from Build.PRODUCT. A
			// JSONException stops at the failing key and returns the fields filled so far.
			appAndDeviceObject.put("deviceName", Build.BRAND + "");
            appAndDeviceObject.put("deviceModel", Build.PRODUCT);
            appAndDeviceObject.put("appName", DateUtils.getAppName(context));
            appAndDeviceObject.put("appPackage", context.getPackageName());
            appAndDeviceObject.put("deviceId", AppInfoUtils.getDeviceId());
		} catch (JSONException e) {
			LogUtils2.error(e);
		}
        return appAndDeviceObject.toString();
    }
}
