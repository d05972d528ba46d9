// Stand-in for the obfuscated commons-codec Base64 the code imports (org.apache.commons.codec.a.a):
// a(bytes) encodes and b(bytes) decodes, handed on to the real
// org.apache.commons.codec.binary.Base64.
package org.apache.commons.codec.a;

import org.apache.commons.codec.binary.Base64;

public class a {

    public static byte[] a(byte[] data) {
        return Base64.encodeBase64(data);
    }

    public static byte[] b(byte[] base64Data) {
        return Base64.decodeBase64(base64Data);
    }
}
