package cfca.mobile.constant;

public enum CFCAPublicConstant$HASH_TYPE {
    HASH_SHA1(0),
    HASH_SHA256(1),
    HASH_SM3(2);

    private final int code;

    CFCAPublicConstant$HASH_TYPE(int code) {
        this.code = code;
    }

    public int code() {
        return this.code;
    }
}
