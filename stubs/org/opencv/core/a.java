// Stand-in for OpenCV's CvType under the obfuscated name the code uses (org.opencv.core.a): the
// only type the code names, a, one unsigned byte per element.
package org.opencv.core;

public class a {
    public static final int a = 0;
}
