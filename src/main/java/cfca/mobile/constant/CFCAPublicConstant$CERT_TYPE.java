package cfca.mobile.constant;

public enum CFCAPublicConstant$CERT_TYPE {
    CERT_RSA1024(0),
    CERT_RSA2048(1),
    CERT_SM2(2);

    private final int code;

    CFCAPublicConstant$CERT_TYPE(int code) {
        this.code = code;
    }

    public int code() {
        return this.code;
    }
}
