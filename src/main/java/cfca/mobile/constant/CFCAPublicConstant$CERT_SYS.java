package cfca.mobile.constant;

public enum CFCAPublicConstant$CERT_SYS {
    SINGLE_CERT(1),
    DUAL_CERT(2);

    private final int code;

    CFCAPublicConstant$CERT_SYS(int code) {
        this.code = code;
    }

    public int code() {
        return this.code;
    }
}
