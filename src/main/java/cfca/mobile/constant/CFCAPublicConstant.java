/*
 * Shared constants for the certificate library. The fixed subject name is used for certificate
 * requests. Int error codes name failures of native operations. Small enums carry the int code
 * that SCAP passes to the native layer for certificate system, certificate type, hash, signature
 * format and symmetric algorithm.
 */
package cfca.mobile.constant;

public final class CFCAPublicConstant {
    /**
     * SCAP passes this subject DN to createP10Request for every certificate request, so all
     * requests carry the same subject.
     */
    public static final String SUBJECT = "CN=CFCA@Mobile@Android@1.0,OU=Customers,O=CFCA,C=CN";
    /**
     * The error codes fall into consecutive groups: 537002001 to 537002008 for the crypto kernel,
     * 537001985 to 537001990 for memory, file and system calls, 537002017 to 537002025 for
     * arguments, PINs, certificates and device checks, and 537002032 to 537002033 for timestamp
     * and PKCS7 formats; a new code should not reuse a value already taken.
     */
    public static final int SMKERNEL_SHA1_ERROR = 537002001;
    public static final int SMKERNEL_SHA256_ERROR = 537002002;
    public static final int SMKERNEL_SIGN_PKCS1_ERROR = 537002003;
    public static final int SMKERNEL_SIGN_ENCODE_PKCS7_ERROR = 537002004;
    public static final int SMKERNEL_ENVELOPE_ENCRYPT_ERROR = 537002005;
    public static final int SMKERNEL_ENVELOPE_DECRYPT_ERROR = 537002006;
    public static final int SMKERNEL_GENERATEKEYPAIR_ERROR = 537002007;
    public static final int SMKERNEL_GENERATEP10_ERROR = 537002008;
    public static final int MALLOC_ERROR = 537001985;
    public static final int FILE_OPEN_ERROR = 537001986;
    public static final int FILE_WRITE_ERROR = 537001987;
    public static final int FILE_READ_ERROR = 537001988;
    public static final int SYSTEM_CALL_ERROR = 537001989;
    public static final int FILE_REMOVE_ERROR = 537001990;
    public static final int PARAMETER_ERROR = 537002017;
    public static final int PASSWORD_ERROR = 537002018;
    public static final int CERTIFICATE_ERROR = 537002019;
    public static final int CERTIFICATE_NOT_MATCH_ERROR = 537002020;
    public static final int INNER_ERROR = 537002021;
    public static final int CERTIFICATE_KEYUSAGE_ERROR = 537002022;
    public static final int DEVICE_IDENT_CALLBACK_NULL_ERROR = 537002023;
    public static final int DEVICE_IDENT_CALLBACK_INVALID_ERROR = 537002024;
    public static final int DEVICE_ID_NOT_MATCH_ERROR = 537002025;
    public static final int TIMESTAMP_RESP_FORMAT_ERROR = 537002032;
    public static final int PKCS7_SIGNATURE_FORMAT_ERROR = 537002033;

    /**
     * The private constructor means the class only holds constants and is never instantiated.
     */
    private CFCAPublicConstant() {
    }

    /**
     * Codes start at 1 here, unlike the other enums, which start at 0; SCAP.generateCertReq
     * defaults to SINGLE_CERT.
     */
    public static enum CERT_SYS {
        SINGLE_CERT(1),
        DUAL_CERT(2);

        private final int code;

        CERT_SYS(int code) {
            this.code = code;
        }

        public int code() {
            return this.code;
        }
    }

    /**
     * code() is the certificate type value passed to createP10Request.
     */
    public static enum CERT_TYPE {
        CERT_RSA1024(0),
        CERT_RSA2048(1),
        CERT_SM2(2);

        private final int code;

        CERT_TYPE(int code) {
            this.code = code;
        }

        public int code() {
            return this.code;
        }
    }

    /**
     * SCAP.generateTimestampReq accepts only HASH_SHA1 and HASH_SHA256, so HASH_SM3 is rejected
     * there before any native call.
     */
    public static enum HASH_TYPE {
        HASH_SHA1(0),
        HASH_SHA256(1),
        HASH_SM3(2);

        private final int code;

        HASH_TYPE(int code) {
            this.code = code;
        }

        public int code() {
            return this.code;
        }
    }

    /**
     * The value 3 equals the bitwise OR of SIGN (1) and ENCRYPT (2). SCAP compares the enum
     * constants, not their codes, when checking whether a certificate may sign.
     */
    public static enum KEY_USAGE {
        USAGE_NONE(0),
        USAGE_SIGN(1),
        USAGE_ENCRYPT(2),
        USAGE_SIGN_AND_ENCRYPT(3);

        private final int code;

        KEY_USAGE(int code) {
            this.code = code;
        }

        public int code() {
            return this.code;
        }
    }

    /**
     * code() is the signature format value passed to the native sign calls.
     */
    public static enum SIGN_FORMAT {
        SIGN_PKCS1(0),
        SIGN_PKCS7_A(1),
        SIGN_PKCS7_D(2);

        private final int code;

        SIGN_FORMAT(int code) {
            this.code = code;
        }

        public int code() {
            return this.code;
        }
    }

    /**
     * Only these two algorithms can be chosen for envelope encryption.
     */
    public static enum SYMMETRIC_ALGORITHM {
        ALG_DES3CBC(0),
        ALG_RC4(1);

        private final int code;

        SYMMETRIC_ALGORITHM(int code) {
            this.code = code;
        }

        public int code() {
            return this.code;
        }
    }
}
