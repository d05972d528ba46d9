package com.mivaro.mobile.paysdk.kernel.security.cert;

import android.content.Context;
import android.util.Base64;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.scap.CFCACertificate;
import cfca.mobile.scap.SCAP;

import java.util.List;

/**
 * The device certificates that sign payments, kept by the CFCA SCAP store. A failing store call is
 * logged and reported as false, null or an empty list.
 */
public class CertSignUtil {

    /**
     * A PKCS#10 request for a new certificate, Base64 text; null on failure.
     */
    public static String generateP10(Context context, String pin, CFCAPublicConstant.CERT_TYPE certType,
                                     CFCAPublicConstant.CERT_SYS certSys) {
        try {
            return SCAP.getInstance(context).generateCertReq(certType, pin, certSys);
        } catch (Exception e) {
            LogUtils2.error(e);
            return null;
        }
    }

    public static boolean importCertificate(Context context, String certificate) {
        try {
            SCAP.getInstance(context).importCertificate(certificate);
            return true;
        } catch (Exception e) {
            LogUtils2.error(e);
            return false;
        }
    }

    public static boolean importDualCertificate(Context context, String signCert, String encryptCert, String privateKey) {
        try {
            SCAP.getInstance(context).importDoubleCertificate(signCert, encryptCert, privateKey);
            return true;
        } catch (Exception e) {
            LogUtils2.error(e);
            return false;
        }
    }

    public static List<CFCACertificate> getCertificates(Context context) {
        try {
            return SCAP.getInstance(context).getCertificates();
        } catch (Exception e) {
            LogUtils2.error(e);
            return new java.util.ArrayList<CFCACertificate>();
        }
    }

    /**
     * Deletes the certificate with this serial number; false when none has it.
     */
    public static boolean deleteCertificate(Context context, String serialNumber) {
        CFCACertificate certificate = findBySerialNumber(context, serialNumber);
        if (certificate == null) {
            return false;
        }
        try {
            SCAP.getInstance(context).deleteCertificate(certificate);
            return true;
        } catch (Exception e) {
            LogUtils2.error(e);
            return false;
        }
    }

    public static boolean deleteAllCertificates(Context context) {
        try {
            SCAP.getInstance(context).deleteAllCertificate();
            return true;
        } catch (Exception e) {
            LogUtils2.error(e);
            return false;
        }
    }

    /**
     * Signs source with the certificate of this serial number, Base64 text; null when no such
     * certificate or the signing fails.
     */
    public static String sign(Context context, String pin, String source, String serialNumber,
                              CFCAPublicConstant.HASH_TYPE hashType, CFCAPublicConstant.SIGN_FORMAT signFormat) {
        CFCACertificate certificate = findBySerialNumber(context, serialNumber);
        if (certificate == null || source == null) {
            return null;
        }
        try {
            byte[] signature = SCAP.getInstance(context).signMessage(pin, source.getBytes("UTF-8"), hashType, signFormat, certificate);
            return Base64.encodeToString(signature, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtils2.error(e);
            return null;
        }
    }

    private static CFCACertificate findBySerialNumber(Context context, String serialNumber) {
        for (CFCACertificate certificate : getCertificates(context)) {
            if (certificate.getSerialNumber() != null && certificate.getSerialNumber().equals(serialNumber)) {
                return certificate;
            }
        }
        return null;
    }
}
