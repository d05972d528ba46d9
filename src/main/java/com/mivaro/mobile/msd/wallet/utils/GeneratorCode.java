/*
 * Loads the native PayCode library when the class is first initialised and declares two native
 * methods whose work is done inside that library.
 */
package com.mivaro.mobile.msd.wallet.utils;

public class GeneratorCode {
	public GeneratorCode(){
	}
	
	static {  
        System.loadLibrary("PayCode"); 
	}

	public native String createpaycode(String userid, String payway, String data);
	
	public native int analyzepaycode(String cipherdata, String serialnumber, String overage);
}
