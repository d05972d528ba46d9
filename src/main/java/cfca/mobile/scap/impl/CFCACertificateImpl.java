package cfca.mobile.scap.impl;

import android.util.Base64;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.scap.CFCACertificate;

import java.io.ByteArrayInputStream;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Date;

/**
 * An X.509 certificate held in the store, read from its DER encoding.
 */
public class CFCACertificateImpl implements CFCACertificate {

    private static final long serialVersionUID = 1L;

    private final byte[] dercode;
    private transient X509Certificate certificate;

    public CFCACertificateImpl(byte[] dercode) {
        this.dercode = dercode;
    }

    private X509Certificate cert() {
        if (certificate == null) {
            try {
                certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                        .generateCertificate(new ByteArrayInputStream(dercode));
            } catch (CertificateException e) {
                throw new IllegalStateException("Certificate can not be parsed", e);
            }
        }
        return certificate;
    }

    @Override
    public CFCAPublicConstant.CERT_TYPE getCert() {
        PublicKey key = cert().getPublicKey();
        if (key instanceof RSAPublicKey) {
            return ((RSAPublicKey) key).getModulus().bitLength() > 1024
                    ? CFCAPublicConstant.CERT_TYPE.CERT_RSA2048 : CFCAPublicConstant.CERT_TYPE.CERT_RSA1024;
        }
        return CFCAPublicConstant.CERT_TYPE.CERT_SM2;
    }

    @Override
    public String getCertEncode() {
        return Base64.encodeToString(dercode, Base64.NO_WRAP);
    }

    @Override
    @Deprecated
    public int getCertType() {
        return getCert().code();
    }

    @Override
    public byte[] getDercode() {
        return dercode;
    }

    @Override
    public String getIssuerDN() {
        return cert().getIssuerX500Principal().getName();
    }

    /**
     * digitalSignature or nonRepudiation allow signing, keyEncipherment or dataEncipherment allow
     * encryption. A certificate without the extension may be used for both.
     */
    @Override
    public CFCAPublicConstant.KEY_USAGE getKeyUsage() {
        boolean[] usage = cert().getKeyUsage();
        if (usage == null) {
            return CFCAPublicConstant.KEY_USAGE.USAGE_SIGN_AND_ENCRYPT;
        }
        boolean sign = usage.length > 1 && (usage[0] || usage[1]);
        boolean encrypt = usage.length > 3 && (usage[2] || usage[3]);
        if (sign && encrypt) {
            return CFCAPublicConstant.KEY_USAGE.USAGE_SIGN_AND_ENCRYPT;
        } else if (sign) {
            return CFCAPublicConstant.KEY_USAGE.USAGE_SIGN;
        } else if (encrypt) {
            return CFCAPublicConstant.KEY_USAGE.USAGE_ENCRYPT;
        }
        return CFCAPublicConstant.KEY_USAGE.USAGE_NONE;
    }

    @Override
    public Date getNotAfter() {
        return cert().getNotAfter();
    }

    @Override
    public Date getNotBefore() {
        return cert().getNotBefore();
    }

    @Override
    public String getSerialNumber() {
        return cert().getSerialNumber().toString(16);
    }

    @Override
    public String getSubjectCN() {
        // RFC 2253 form, e.g. "CN=Zhang San,OU=Customers,O=CFCA,C=CN"; escaped commas are kept.
        for (String part : getSubjectDN().split("(?<!\\\\),")) {
            if (part.regionMatches(true, 0, "CN=", 0, 3)) {
                return part.substring(3).replace("\\,", ",");
            }
        }
        return "";
    }

    @Override
    public String getSubjectDN() {
        return cert().getSubjectX500Principal().getName();
    }
}
