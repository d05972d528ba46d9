package cfca.mobile.exception;

/**
 * A failed SCAP call: code is one of the error codes in CFCAPublicConstant.
 */
public class CodeException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int code;

    public CodeException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
