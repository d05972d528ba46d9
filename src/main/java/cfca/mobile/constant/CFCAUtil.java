package cfca.mobile.constant;

import cfca.mobile.exception.CodeException;

/**
 * Argument and result checks shared by the SCAP calls.
 */
public final class CFCAUtil {

    private CFCAUtil() {
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Any code other than 0 becomes a CodeException carrying that code.
     */
    public static void checkResultCode(int resultCode, String message) throws CodeException {
        if (resultCode != 0) {
            throw new CodeException(resultCode, message);
        }
    }
}
