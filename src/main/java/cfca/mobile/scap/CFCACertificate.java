/*
 * Read-only view of a stored certificate: key type, usage, validity dates, names, serial number
 * and encodings. SCAP identifies a certificate to native calls by its getDercode() bytes.
 */
package cfca.mobile.scap;

import cfca.mobile.constant.CFCAPublicConstant;


import java.io.Serializable;
import java.util.Date;

public interface CFCACertificate extends Serializable {
    CFCAPublicConstant.CERT_TYPE getCert();

    String getCertEncode();

    @Deprecated
    int getCertType();

    byte[] getDercode();

    String getIssuerDN();

    CFCAPublicConstant.KEY_USAGE getKeyUsage();

    Date getNotAfter();

    Date getNotBefore();

    String getSerialNumber();

    String getSubjectCN();

    String getSubjectDN();
}
