package cfca.mobile.exception;

import java.util.ArrayList;
import java.util.List;

/**
 * What one crypto kernel call returns: an error code (0 on success) and, depending on the call,
 * one byte array or a list of them.
 */
public class JniResult {

    private long errorCode;
    private byte[] byteResult;
    private List<byte[]> listByte = new ArrayList<byte[]>();

    public JniResult(long errorCode) {
        this.errorCode = errorCode;
    }

    public JniResult(long errorCode, byte[] byteResult) {
        this.errorCode = errorCode;
        this.byteResult = byteResult;
    }

    public JniResult(long errorCode, List<byte[]> listByte) {
        this.errorCode = errorCode;
        this.listByte = listByte;
    }

    public long getErrorCode() {
        return errorCode;
    }

    public byte[] getByteResult() {
        return byteResult;
    }

    public List<byte[]> getListByte() {
        return listByte;
    }
}
