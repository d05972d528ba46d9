/*
 * Encrypts text with an RSA public key given as Base64-encoded X.509 bytes and returns Base64 text
 * on one line. The content is cut into chunks of at most 200 bytes, each chunk is encrypted on its
 * own with PKCS#1 padding, and the cipher blocks are concatenated before encoding.
 */
package com.mivaro.mobile.paysdk.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaUtils {
    public static String text = "";

    public static String rsaEncrypt(String content, String key) throws IOException,
            InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Uses the platform default charset; empty content skips the loop and encodes to an empty
        // string.
        byte[] ebycontent = content.getBytes();
        byte[] keyByte = base64Decode(key);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyByte);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey pubkey = keyFactory.generatePublic(keySpec);
        // PKCS#1 v1.5 fits at most the key size in bytes minus 11 per call, so 200-byte chunks
        // need a key of at least 1688 bits; a 1024-bit key throws IllegalBlockSizeException on a
        // full chunk.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pubkey);
        byte[] resultByte = null;
        int inputLen = ebycontent.length;
        byte[] temp = null;
        int offSet = 0;
        int i = 0;
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        // 对数据分段加密
        while (inputLen - offSet > 0) {
            // Example: 450 bytes are split 200, 200, 50, and with a 2048-bit key each becomes a
            // 256-byte block, 768 bytes in all.
            if (inputLen - offSet > 2 * 100) {
                temp = cipher.doFinal(ebycontent, offSet, 2 * 100);
            } else {
                temp = cipher.doFinal(ebycontent, offSet, inputLen - offSet);
            }
            out.write(temp, 0, temp.length);
            i++;
            // The offset is recomputed from the chunk count, so after chunk i it always sits at i
            // times 200.
            offSet = i * 2 * 100;
        }

        resultByte = out.toByteArray();
        out.close();

        // Base64.DEFAULT wraps lines, so carriage returns and line feeds are stripped to keep the
        // result on one line.
        return toUtf8String(Base64.encode(resultByte, Base64.DEFAULT)).replaceAll("[\r\n]", "");
    }

    public static byte[] base64Decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    private static String toUtf8String(byte[] result) {
        try {
            return new String(result, "UTF8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
