/*
 * Encrypts a string with an RSA public key supplied as Base64 X.509 bytes, using PKCS#1 v1.5
 * padding, and returns single-line Base64. The message bytes are split into chunks of at most 200
 * bytes; each chunk is encrypted on its own and the ciphertext blocks are concatenated.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.util;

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

public class RsaUtil {
    public static String SIGN_ALGORITHM = "SHA1withRSA";

    /**
     * rsaEncrypt
     *
     * @param message            消息
     * @param mercentBase64KeyStr 公钥
     * @return rsaEnc
     * @throws java.io.IOException
     * @throws java.security.InvalidKeyException
     * @throws java.security.NoSuchAlgorithmException
     * @throws java.security.spec.InvalidKeySpecException
     * @throws javax.crypto.BadPaddingException
     * @throws javax.crypto.IllegalBlockSizeException
     * @throws javax.crypto.NoSuchPaddingException
     */
    public static String rsaEncrypt(String message, String mercentBase64KeyStr) throws IOException,
            InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // Uses the platform default charset, so the byte length rather than the character count
        // decides the number of chunks.
        byte[] byteMessage = message.getBytes();
        // 用公钥加密
        byte[] bpublicKey = base64Decode(mercentBase64KeyStr);
        X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(bpublicKey);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(publicKeySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        // Each PKCS#1 v1.5 block carries at most the key size in bytes minus 11, so 200-byte
        // chunks need a key of at least 2048 bits, which allows 245. A 450-byte message gives
        // chunks of 200, 200 and 50, which a 2048-bit key turns into 3 × 256 = 768 output bytes.
        int inputLen = byteMessage.length;
        // 分段加密，每段最多200字节
        int MAXENCRYPTSIZE = 200;
        int offSet = 0;
        byte[] cache;
        int i = 0;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAXENCRYPTSIZE) {
                cache = cipher.doFinal(byteMessage, offSet, MAXENCRYPTSIZE);
            } else {
                cache = cipher.doFinal(byteMessage, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // The offset is recomputed from the chunk count rather than incremented, and reaches
            // inputLen or beyond after the last partial chunk.
            offSet = i * MAXENCRYPTSIZE;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        // Base64.DEFAULT wraps lines, so the carriage returns and line feeds are stripped to give
        // one continuous string.
        return bytesToUtf8(Base64.encode(encryptedData, Base64.DEFAULT)).replaceAll("[\r\n]", "");
    }

    public static byte[] base64Decode(String str) {
        return Base64.decode(str, Base64.DEFAULT);
    }

    private static String bytesToUtf8(byte[] b) {
        try {
            // Base64 output is ASCII, so decoding it as UTF-8 loses nothing.
            return new String(b, "UTF8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
