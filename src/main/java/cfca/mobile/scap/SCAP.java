/*
 * Process-wide entry point to a native certificate store and crypto engine. Each public operation
 * checks its arguments with CFCAUtil, forwards them to NativeCrypto (Base64 strings decoded, enums
 * reduced to code()), checks the returned error code with CFCAUtil.checkResultCode, and returns
 * the result bytes, sometimes Base64 encoded. Operations that change the store then re-read every
 * certificate into a cached list, which getCertificates copies under the instance lock. The first
 * getInstance call needs a non-null context and also loads that cache.
 */
package cfca.mobile.scap;

import android.content.Context;
import android.util.Base64;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.constant.CFCAUtil;
import cfca.mobile.exception.CodeException;
import cfca.mobile.exception.JniResult;
import cfca.mobile.scap.impl.CFCACertificateImpl;

import java.util.ArrayList;
import java.util.List;

public class SCAP {
    /**
     * Created lazily inside the class-locked getInstance and kept for the life of the process.
     */
    private static SCAP instance;
    private final Context context;
    private final NativeCrypto crypto;
    /**
     * Guarded by this instance's lock; its contents are replaced only by updateCertificates.
     */
    private List<CFCACertificate> mCFCACertificates = new ArrayList();

    private SCAP(Context context) {
        // The application context is kept rather than the caller's, so this long-lived singleton
        // does not hold on to a shorter-lived context.
        this.context = context.getApplicationContext();
        this.crypto = new NativeCrypto(this.context);
    }

    public static String getVersion() {
        return "3.6.0.3";
    }

    public static synchronized SCAP getInstance(Context context) {
        // A null context is allowed only once the instance exists; after that the argument is
        // ignored.
        if (context == null && instance == null) {
            throw new NullPointerException("Context must not be null when initializing");
        }
        if (instance == null) {
            try {
                instance = new SCAP(context);
                // The first creation also loads the certificate cache. getInstance declares no
                // checked exceptions, so a CodeException is rethrown wrapped in a
                // RuntimeException.
                instance.updateCertificates();
            } catch (CodeException e) {
                throw new RuntimeException(e);
            }
        }
        return instance;
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Returns a snapshot copy, so callers may change it freely; later imports or deletions do not
     * show up in a list already returned.
     */
    public List<CFCACertificate> getCertificates() {
        List<CFCACertificate> certList;
        synchronized (this) {
            certList = new ArrayList<>();
            certList.addAll(this.mCFCACertificates);
        }
        return certList;
    }

    /**
     * Same as the three-argument form with CERT_SYS.SINGLE_CERT.
     */
    public String generateCertReq(CFCAPublicConstant.CERT_TYPE certType, String pinCode) throws CodeException {
        return generateCertReq(certType, pinCode, CFCAPublicConstant.CERT_SYS.SINGLE_CERT);
    }

    public String generateCertReq(CFCAPublicConstant.CERT_TYPE certType, String pinCode, CFCAPublicConstant.CERT_SYS certSys) throws CodeException {
        CFCAUtil.checkNotNull(pinCode, "Parameter pinCode must not be null");
        CFCAUtil.checkNotNull(certType, "Parameter certType must not be null");
        CFCAUtil.checkNotNull(certSys, "Parameter certSys must not be null");
        // The request always uses the fixed SUBJECT; the PIN goes to the native layer together
        // with the int codes of both enums.
        JniResult result = this.crypto.createP10Request(CFCAPublicConstant.SUBJECT, pinCode, certType.code(), certSys.code());
        // The native error code is a long, cast to int for the check, while the message shows the
        // full long value in hex.
        CFCAUtil.checkResultCode((int) result.getErrorCode(), "createP10Request failed: " + Long.toHexString(result.getErrorCode()));
        // NO_WRAP gives a single Base64 line with no line breaks.
        return Base64.encodeToString(result.getByteResult(), Base64.NO_WRAP);
    }

    public void importCertificate(String strCert) throws CodeException {
        CFCAUtil.checkNotNull(strCert, "Parameter strCert must not be null");
        // The string must be plain Base64. Android's Base64.decode throws IllegalArgumentException
        // on malformed input before any native call.
        byte[] certByte = Base64.decode(strCert, Base64.NO_WRAP);
        JniResult result = this.crypto.importCert(certByte);
        CFCAUtil.checkResultCode((int) result.getErrorCode(), "importCert failed: " + Long.toHexString(result.getErrorCode()));
        // Refreshing after a successful import makes the new certificate visible to later
        // getCertificates calls.
        updateCertificates();
    }

    public void importDoubleCertificate(String strSignCert, String strEncryptCert, String strPri) throws CodeException {
        CFCAUtil.checkNotNull(strSignCert, "Parameter strSignCert must not be null");
        CFCAUtil.checkNotNull(strEncryptCert, "Parameter strEncryptCert must not be null");
        CFCAUtil.checkNotNull(strPri, "Parameter strPri must not be null");
        // Commas are removed before decoding; for example, "MIIB,Q0A=" becomes "MIIBQ0A=". strPri
        // is passed on as a string, unchanged.
        String strSignCert2 = strSignCert.replace(",", "");
        String strEncryptCert2 = strEncryptCert.replace(",", "");
        byte[] signCertByte = Base64.decode(strSignCert2, Base64.NO_WRAP);
        byte[] encryCertByte = Base64.decode(strEncryptCert2, Base64.NO_WRAP);
        JniResult result = this.crypto.importDoubleCert(signCertByte, encryCertByte, strPri);
        CFCAUtil.checkResultCode((int) result.getErrorCode(), "importDoubleCert failed: " + Long.toHexString(result.getErrorCode()));
        // Reloads the cache so both newly imported certificates appear in it.
        updateCertificates();
    }

    public void deleteCertificate(CFCACertificate cert) throws CodeException {
        CFCAUtil.checkNotNull(cert, "Parameter cert must not be null");
        // The native store finds the certificate to delete by its DER encoding.
        JniResult result = this.crypto.deleteCert(cert.getDercode());
        CFCAUtil.checkResultCode((int) result.getErrorCode(), "deleteCertificate failed: " + Long.toHexString(result.getErrorCode()));
        updateCertificates();
    }

    public void deleteAllCertificate() throws CodeException {
        JniResult result = this.crypto.deleteAllCert();
        // Here the message uses the int form of the code in hex, not the long form.
        CFCAUtil.checkResultCode((int) result.getErrorCode(), "deleteAllCertificate failed: " + Integer.toHexString((int) result.getErrorCode()));
        updateCertificates();
    }

    /**
     * The set of certificates does not change, so the cache is not refreshed afterwards.
     */
    public void changePin(String oldPinCode, String newPinCode, CFCACertificate cert) throws CodeException {
        CFCAUtil.checkNotNull(cert, "Parameter cert must not be null");
        CFCAUtil.checkNotNull(oldPinCode, "Parameter oldPinCode must not be null");
        CFCAUtil.checkNotNull(newPinCode, "Parameter newPinCode must not be null");
        JniResult result = this.crypto.changePwd(oldPinCode, newPinCode, cert.getDercode());
        CFCAUtil.checkResultCode((int) result.getErrorCode(), "changePin failed: " + Long.toHexString(result.getErrorCode()));
    }

    public byte[] signMessage(String pinCode, byte[] srcData, CFCAPublicConstant.HASH_TYPE hashType, CFCAPublicConstant.SIGN_FORMAT signType, CFCACertificate cert) throws CodeException {
        CFCAUtil.checkNotNull(pinCode, "Parameter pinCode must not be null");
        CFCAUtil.checkNotNull(srcData, "Parameter srcData must not be null");
        CFCAUtil.checkNotNull(hashType, "Parameter hashType must not be null");
        CFCAUtil.checkNotNull(signType, "Parameter signType must not be null");
        CFCAUtil.checkNotNull(cert, "Parameter cert must not be null");
        // Only certificates whose usage is USAGE_SIGN or USAGE_SIGN_AND_ENCRYPT may sign;
        // USAGE_NONE and USAGE_ENCRYPT fail here, before the PIN reaches the native layer.
        CFCAUtil.checkArgument(cert.getKeyUsage() == CFCAPublicConstant.KEY_USAGE.USAGE_SIGN_AND_ENCRYPT || cert.getKeyUsage() == CFCAPublicConstant.KEY_USAGE.USAGE_SIGN, "Certificate key usage can not support sign");
        // Returns raw signature bytes in the format chosen by signType, with no Base64 encoding.
        JniResult result = this.crypto.signMsg(pinCode, srcData, hashType.code(), signType.code(), cert.getDercode());
        int resultCode = (int) result.getErrorCode();
        CFCAUtil.checkResultCode(resultCode, "signMessage failed: " + Integer.toHexString(resultCode));
        return result.getByteResult();
    }

    /**
     * Same checks and flow as signMessage, but srcHashData goes to the native signHashData call,
     * with hashType.code() passed alongside.
     */
    public byte[] signHashData(String pinCode, byte[] srcHashData, CFCAPublicConstant.HASH_TYPE hashType, CFCAPublicConstant.SIGN_FORMAT signType, CFCACertificate cert) throws CodeException {
        CFCAUtil.checkNotNull(pinCode, "Parameter pinCode must not be null");
        CFCAUtil.checkNotNull(srcHashData, "Parameter srcData must not be null");
        CFCAUtil.checkNotNull(hashType, "Parameter hashType must not be null");
        CFCAUtil.checkNotNull(signType, "Parameter signType must not be null");
        CFCAUtil.checkNotNull(cert, "Parameter cert must not be null");
        CFCAUtil.checkArgument(cert.getKeyUsage() == CFCAPublicConstant.KEY_USAGE.USAGE_SIGN_AND_ENCRYPT || cert.getKeyUsage() == CFCAPublicConstant.KEY_USAGE.USAGE_SIGN, "Certificate key usage can not support sign");
        JniResult result = this.crypto.signHashData(pinCode, srcHashData, hashType.code(), signType.code(), cert.getDercode());
        int resultCode = (int) result.getErrorCode();
        CFCAUtil.checkResultCode(resultCode, "signMessage failed: " + Integer.toHexString(resultCode));
        return result.getByteResult();
    }

    /**
     * The native read happens outside the lock. Only the clear-and-refill is synchronized, so
     * getCertificates never copies a half-built list. If the error check fails, the old cache
     * stays as it was.
     */
    private void updateCertificates() throws CodeException {
        JniResult result = this.crypto.getAllCert();
        CFCAUtil.checkResultCode((int) result.getErrorCode(), "getAllCert failed: " + Long.toHexString(result.getErrorCode()));
        synchronized (this) {
            this.mCFCACertificates.clear();
            for (byte[] in_certByte : result.getListByte()) {
                // Each DER-encoded entry from the native list becomes one CFCACertificateImpl.
                this.mCFCACertificates.add(new CFCACertificateImpl(in_certByte));
            }
        }
    }

    public String envelopeEncryptMessage(byte[] plaintext, String certificate, CFCAPublicConstant.SYMMETRIC_ALGORITHM alg) throws CodeException {
        CFCAUtil.checkNotNull(plaintext, "Parameter plaintext must not be null");
        CFCAUtil.checkNotNull(certificate, "Parameter certificate must not be null");
        CFCAUtil.checkNotNull(alg, "Parameter alg must not be null");
        // certificate is the recipient certificate as a Base64 string; unlike the signing methods,
        // it is not a CFCACertificate from the store.
        byte[] cert = Base64.decode(certificate, Base64.NO_WRAP);
        JniResult result = this.crypto.envelopeEncryption(plaintext, alg.code(), cert);
        CFCAUtil.checkResultCode((int) result.getErrorCode(), "envelopeEncryptMessage failed: " + Long.toHexString(result.getErrorCode()));
        // The envelope is returned Base64 encoded with NO_WRAP.
        return Base64.encodeToString(result.getByteResult(), Base64.NO_WRAP);
    }

    public String envelopeDecryptMessage(String pin, String ciphertext, String certificate) throws CodeException {
        CFCAUtil.checkNotNull(pin, "Parameter pin must not be null");
        CFCAUtil.checkNotNull(certificate, "Parameter certificate must not be null");
        CFCAUtil.checkNotNull(ciphertext, "Parameter ciphertext must not be null");
        // Both ciphertext and certificate are expected in Base64; ciphertext is in the form
        // envelopeEncryptMessage returns.
        byte[] cipher = Base64.decode(ciphertext, Base64.NO_WRAP);
        byte[] cert = Base64.decode(certificate, Base64.NO_WRAP);
        JniResult result = this.crypto.envelopeDecryption(pin, cipher, cert);
        CFCAUtil.checkResultCode((int) result.getErrorCode(), "envelopeDecryptMessage failed: " + Long.toHexString(result.getErrorCode()));
        // The decrypted plaintext comes back Base64 encoded, so callers must decode it to get the
        // original bytes.
        return Base64.encodeToString(result.getByteResult(), Base64.NO_WRAP);
    }

    public byte[] generateTimestampReq(CFCAPublicConstant.HASH_TYPE hash, byte[] data) throws CodeException {
        CFCAUtil.checkNotNull(hash, "Parameter hash must not be null");
        CFCAUtil.checkNotNull(data, "Parameter data must not be null");
        // SM3 is refused even though HASH_TYPE offers it.
        CFCAUtil.checkArgument(hash == CFCAPublicConstant.HASH_TYPE.HASH_SHA1 || hash == CFCAPublicConstant.HASH_TYPE.HASH_SHA256, "Hash type must be sha1 or sha256");
        JniResult result = this.crypto.generateTimestampReq(hash.code(), data);
        CFCAUtil.checkResultCode((int) result.getErrorCode(), "generateTimestampReq failed: " + Long.toHexString(result.getErrorCode()));
        return result.getByteResult();
    }

    public byte[] updateTimestampInPKCS7Signature(byte[] pkcs7Signature, byte[] timestampResp) throws CodeException {
        CFCAUtil.checkNotNull(pkcs7Signature, "Parameter pkcs7Signature must not be null");
        CFCAUtil.checkNotNull(timestampResp, "Parameter timestampResp must not be null");
        // The result is a new signature byte array built from the given signature and timestamp
        // response.
        JniResult result = this.crypto.updateTimestamp(pkcs7Signature, timestampResp);
        CFCAUtil.checkResultCode((int) result.getErrorCode(), "updateTimestampInPKCS7Signature failed: " + Long.toHexString(result.getErrorCode()));
        return result.getByteResult();
    }

    public byte[] encodePKCS7SignatureWithTimestamp(byte[] pkcs1Signature, byte[] certificate, byte[] data, byte[] tsq, boolean withData, CFCAPublicConstant.HASH_TYPE hash) throws CodeException {
        CFCAUtil.checkNotNull(pkcs1Signature, "Parameter pkcs1Signature must not be null");
        CFCAUtil.checkNotNull(certificate, "Parameter certificate must not be null");
        CFCAUtil.checkNotNull(data, "Parameter data must not be null");
        CFCAUtil.checkNotNull(hash, "Parameter hash must not be null");
        // When withData is true, tsq must be non-null; when withData is false, a null tsq is
        // accepted.
        CFCAUtil.checkArgument(!withData || tsq != null, "Parameter src must not be null while withSrc is true");
        // An empty signature is rejected here with an IllegalArgumentException, which does not go
        // through CFCAUtil.
        if (pkcs1Signature.length == 0) {
            throw new IllegalArgumentException("Parameter pkcs1Signature must not be empty");
        }
        // Passes the hash as its int code, together with the withData flag, to the native encoder.
        JniResult result = this.crypto.encodeP7WithTimestamp(pkcs1Signature, certificate, data, tsq, withData, hash.code());
        CFCAUtil.checkResultCode((int) result.getErrorCode(), "encodePKCS7SignatureWithTimestamp failed: " + Long.toHexString(result.getErrorCode()));
        return result.getByteResult();
    }
}
