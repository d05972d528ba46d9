/*
 * Wraps the platform's default X509 trust manager for EasySSLSocketFactory. The constructor builds
 * a TrustManagerFactory for the default algorithm, seeded with the given keystore (null selects
 * the system trust store), and keeps its first trust manager. Client checks and accepted issuers
 * are passed straight to it. Server checks first reorder the received chain in place, then pass it
 * on.
 */
package com.mivaro.mobile.paysdk.core.net.util;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class EasyX509TrustManager implements X509TrustManager {
    private X509TrustManager standardTrustManager = null;

    /**
     * Throws NoSuchAlgorithmException when the factory yields no trust managers; the first entry
     * is cast to X509TrustManager without a type check.
     */
    public EasyX509TrustManager(KeyStore keystore) throws KeyStoreException, NoSuchAlgorithmException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keystore);
        TrustManager[] trustmanagers = factory.getTrustManagers();
        if(trustmanagers.length == 0) {
            throw new NoSuchAlgorithmException("no trust manager found");
        } else {
            this.standardTrustManager = (X509TrustManager)trustmanagers[0];
        }
    }

    public void checkClientTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        this.standardTrustManager.checkClientTrusted(certificates, authType);
    }

    /**
     * Example: the server sends [leaf, root, intermediate] and the leaf is issued by the
     * intermediate. At index 0 the issuer is found at index 2, and the swap gives [leaf,
     * intermediate, root]. At index 1 the root is already next, so nothing is swapped. The
     * caller's array itself is modified.
     */
    public void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        int n = certificates.length;
        if(certificates.length > 1) {
            // Reorder the chain so that each certificate is directly followed by its issuer
            for(int notAfter = 0; notAfter < certificates.length; ++notAfter) {
                // Marks whether the current certificate's issuer was found later in the array. As
                // soon as one has no issuer after it, scanning stops and the rest keep their
                // received order.
                boolean date = false;

                for(int j = notAfter + 1; j < certificates.length; ++j) {
                    if(certificates[notAfter].getIssuerDN().equals(certificates[j].getSubjectDN())) {
                        date = true;
                        if(j != notAfter + 1) {
                            X509Certificate certificate = certificates[j];
                            certificates[j] = certificates[notAfter + 1];
                            certificates[notAfter + 1] = certificate;
                        }
                        break;
                    }
                }

                if(!date) {
                    break;
                }
            }
        }

        // Verify the (reordered) chain against the platform trust store
        this.standardTrustManager.checkServerTrusted(certificates, authType);
    }

    public X509Certificate[] getAcceptedIssuers() {
        return this.standardTrustManager.getAcceptedIssuers();
    }
}
