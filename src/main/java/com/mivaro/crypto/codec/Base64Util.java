/*
 * Static helpers that delegate to Base64Codec and Base64Encoder: encodeBytes turns encoded bytes
 * into a String, decodeToBytes returns decoded bytes directly.
 */
package com.mivaro.crypto.codec;

import com.mivaro.org.Base64Codec;
import com.mivaro.org.Base64Encoder;

public class Base64Util {

	public static String encodeBytes(byte[] intact) {
		return toBase64String(Base64Codec.encode(intact));
	}
	
	
	public static byte[] decodeToBytes(String s) {
		return Base64Codec.decode(s);
	}
	
	
	public static String toBase64String(byte[] bytes) {
		return Base64Encoder.bytesToString(bytes);
	}

}
