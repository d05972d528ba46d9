package cfca.mobile.constant;

public enum CFCAPublicConstant$SYMMETRIC_ALGORITHM {
    ALG_DES3CBC(0),
    ALG_RC4(1);

    private final int code;

    CFCAPublicConstant$SYMMETRIC_ALGORITHM(int code) {
        this.code = code;
    }

    public int code() {
        return this.code;
    }
}
