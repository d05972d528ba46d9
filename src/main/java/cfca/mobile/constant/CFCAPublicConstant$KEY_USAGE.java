package cfca.mobile.constant;

public enum CFCAPublicConstant$KEY_USAGE {
    USAGE_NONE(0),
    USAGE_SIGN(1),
    USAGE_ENCRYPT(2),
    USAGE_SIGN_AND_ENCRYPT(3);

    private final int code;

    CFCAPublicConstant$KEY_USAGE(int code) {
        this.code = code;
    }

    public int code() {
        return this.code;
    }
}
