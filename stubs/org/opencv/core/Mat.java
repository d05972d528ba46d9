// Stand-in for OpenCV's Mat, under the obfuscated members the code uses: a(row, col, bytes) puts
// bytes, release() drops them, j() is a step the callers run on each camera frame whose effect they
// don't show (here: none). The native library is not there, so a Mat just keeps its bytes.
package org.opencv.core;

public class Mat {
    private final int rows;
    private final int cols;
    private final int type;
    private byte[] data;

    public Mat() {
        this(0, 0, a.a);
    }

    public Mat(int rows, int cols, int type) {
        this.rows = rows;
        this.cols = cols;
        this.type = type;
        this.data = new byte[rows * cols];
    }

    public int a(int row, int col, byte[] bytes) {
        int offset = row * cols + col;
        int count = Math.max(0, Math.min(bytes.length, data.length - offset));
        System.arraycopy(bytes, 0, data, offset, count);
        return count;
    }

    public void j() {
    }

    public void release() {
        data = new byte[0];
    }
}
