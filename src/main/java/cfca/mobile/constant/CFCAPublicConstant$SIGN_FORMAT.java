package cfca.mobile.constant;

public enum CFCAPublicConstant$SIGN_FORMAT {
    SIGN_PKCS1(0),
    SIGN_PKCS7_A(1),
    SIGN_PKCS7_D(2);

    private final int code;

    CFCAPublicConstant$SIGN_FORMAT(int code) {
        this.code = code;
    }

    public int code() {
        return this.code;
    }
}
