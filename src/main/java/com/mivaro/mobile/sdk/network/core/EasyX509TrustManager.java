/*
 * Wraps the platform's default X509 trust manager built from a given key store, and passes client
 * checks and accepted issuers to it unchanged. Server chains are first reordered so each
 * certificate is followed by its issuer, then self-signed certificates past their expiry are
 * trimmed from the end before the wrapped manager validates what remains.
 */
package com.mivaro.mobile.sdk.network.core;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class EasyX509TrustManager implements X509TrustManager {

    private X509TrustManager standardTrustManager = null;

    /**
     * Constructor for EasyX509TrustManager.
     */
    public EasyX509TrustManager(KeyStore keystore) throws KeyStoreException, NoSuchAlgorithmException {
        super();
        TrustManagerFactory factory;
        factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keystore);
        TrustManager[] trustmanagers = factory.getTrustManagers();
        // Fails with NoSuchAlgorithmException when the factory yields no trust managers; otherwise
        // the first one is cast to X509TrustManager and used for every check.
        if (trustmanagers.length == 0) {
            throw new NoSuchAlgorithmException("no trust manager found");
        }
        this.standardTrustManager = (X509TrustManager) trustmanagers[0];
    }

    /**
     * @see X509TrustManager#checkClientTrusted(X509Certificate[], String)
     */
    public void checkClientTrusted(X509Certificate[] certificates, String authType)
            throws CertificateException {

        standardTrustManager.checkClientTrusted(certificates, authType);

    }

    /**
     * @see X509TrustManager#checkServerTrusted(X509Certificate[], String)
     */
    public void checkServerTrusted(X509Certificate[] certificates, String authType)
            throws CertificateException {
        if (certificates.length > 1) {
            // Sort the chain so that each certificate is followed by its issuer
            int lastCertIndex = certificates.length - 1;
            // Reorders the caller's array in place: for each position i, the issuer of
            // certificates[i] is searched among later entries and swapped into i+1. For [leaf,
            // root, intermediate], i=0 finds the intermediate at j=2 and swaps it, giving [leaf,
            // intermediate, root]; at i=1 the root is already next. If no later entry issues
            // certificates[i], sorting stops there.
            for (int i = 0; i < certificates.length; i++) {

                boolean isInOrder = true;

                for (int j = i + 1; j < certificates.length; j++) {
                    if (certificates[i].getIssuerDN().equals(certificates[j].getSubjectDN())) {

                        if (j != i + 1) {
                            X509Certificate cert = certificates[j];
                            certificates[j] = certificates[i + 1];
                            certificates[i + 1] = cert;
                        }
                        isInOrder = true;
                        break;
                    } else {
                        isInOrder = false;
                    }
                }
                if (!isInOrder) {
                    break;
                }
            }

            int firstCertIndex = -1;
            int len = certificates.length;

            // Looks at entries from the end, dropping each one that is self-signed and past its
            // notAfter date and stopping at the first that is not; at most certificates.length
            // entries are examined.
            while (++firstCertIndex <= lastCertIndex) {
                X509Certificate cert = certificates[len - 1];

                Date now = new Date();
                // If cert is self-signed with an invalid certificate date,
                // remove it as a valid CA cert.
                if (!(cert.getSubjectDN().equals(cert.getIssuerDN()) && now
                        .after(cert.getNotAfter()))) {
                    break;
                } else {
                    len--;
                }
            }

            X509Certificate[] chain = certificates;
            // A shorter copy is made only when something was dropped; otherwise the reordered
            // array is passed on as it is.
            if (len < certificates.length) {
                chain = new X509Certificate[len];
                System.arraycopy(certificates, 0, chain, 0, len);
            }
            standardTrustManager.checkServerTrusted(chain, authType);
        } else if (certificates.length == 1) {
            standardTrustManager.checkServerTrusted(certificates, authType);
        }

    }

    /**
     * @see javax.net.ssl.X509TrustManager#getAcceptedIssuers()
     */
    public X509Certificate[] getAcceptedIssuers() {
        return this.standardTrustManager.getAcceptedIssuers();
    }

}
