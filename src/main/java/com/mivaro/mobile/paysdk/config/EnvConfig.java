/*
 * Holds the backend endpoints and public key for the SDK's environment as public fields. The
 * single instance is built when the class is first used, and it reads SdkConfig's env at that
 * moment. SdkConfig.setEnv must therefore run before any access to EnvConfig, and a later env
 * change takes effect only through another setEnvironment call.
 */
package com.mivaro.mobile.paysdk.config;

import com.mivaro.mobile.paysdk.log.Logger;

/**
 * SDK 运行环境配置
 * 
 * 
 */
public final class EnvConfig {

	public static final Integer ZERO = 0;

	/**
	 * Created eagerly with the class, which is what ties the chosen environment to the first use
	 * of EnvConfig.
	 */
	private static EnvConfig instance = new EnvConfig();

	private EnvConfig() {
		setEnvironment(SdkConfig.getInstance().getEnv());
	};

	public static EnvConfig getInstance() {
		return instance;
	}

	//免登环境
	public String trustLoginUrl;
    //支付环境
	public String sdkServiceUrl;
    //验证码环境
    public String remindUrl;
    
	public String respayUrl;
	public String publicKey;

	/**
	 * Picks one of four named environments by exact, case-sensitive match and overwrites all four
	 * fields plus remindUrl. "prd" and any other value get the production endpoints and key, and
	 * that includes null, because equals is called on the literals. "pre", "sit" and "dev" share
	 * one key.
	 */
	public void setEnvironment(String noEnvironment) {
		Logger.debug("SDK-----use--- " + noEnvironment + "environment");
		if ("prd".equals(noEnvironment)) {
			trustLoginUrl = "https://passport.acme.example/ids/trustLogin";
			sdkServiceUrl = "https://sdks.acme.example/sdkservice/";
			respayUrl = "https://respay.acme.example/";
			publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4a2yQwtEGxWEOps3RcqODzI0IlBXFgqCTkR5m4UoAzvSKEsZ9/z1Lo6aWvJa9H3f9+ts0JfEgCD4LlG2QKmsk2y2F9Pq8se3+VTLsVZWoPX+kN2wNNjGfrbytEIiVFxdiG3v3uFUu3gJLuFgdET6Lw3OGwLwIuyXXCkEURFaBYvbp7A7MbBePcVlBvhRxgXPbcpjRYEsVIdEKDQ3tW0xt0Mx+PC8ZA1fyNmsUVu0dpdORXSpGyz3EMfz/j9VohZ3DJu02Zu401yDTfrpWC/4oLjnKaJyl2QXOW1IEB7UAqv0bafQ+L75KiMbcu7bd3XR6V1BRRrPHhLXNN3xbYIG3wIDAQAB";
		} else if ("pre".equals(noEnvironment)) {
			trustLoginUrl = "https://passportpre.acme-test.example/ids/trustLogin";
			sdkServiceUrl = "http://sdkspre.acme-test.example/sdkservice/";
			respayUrl = "http://respaypre.acme.example/";
			publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA348XeSOeOz3Lgfq7oIMv35MN6yPCrpiSkRjDcDYBgZW4m6VbJ2ALzqfM7bb+08A/5CRH2DERJ/sOgaCL2grmdu2I2mqsPq+kUecPIs+aXdmwIOX42IDgGJYM3Wtifc7A0ApFnqww2x0FL83fhli5Nm7wTwrP/1yxb/zpjrowzlBxglGYNHWSsNGQCft0zLe/UIU2PK8zLTCZAtyasETxMcqiCIuqbgZ04WCdiWqUO7EghK8nMfrV8CRzofTjPmcAZK3tI5crE8ImOXt2QtP3uOrJXIlwI6bTC+fYswgC/Co6HocvfI1fMSSFgKDGWLiSK1Yt4Qt9SepGDTrJNc90NwIDAQAB";
		} else if ("sit".equals(noEnvironment)) {
			trustLoginUrl = "https://passportsit.acme-test.example/ids/trustLogin";
			sdkServiceUrl = "http://sdkssit.acme-test.example/sdkservice/";
			respayUrl = "http://respaysit.acme.example/";
			publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA348XeSOeOz3Lgfq7oIMv35MN6yPCrpiSkRjDcDYBgZW4m6VbJ2ALzqfM7bb+08A/5CRH2DERJ/sOgaCL2grmdu2I2mqsPq+kUecPIs+aXdmwIOX42IDgGJYM3Wtifc7A0ApFnqww2x0FL83fhli5Nm7wTwrP/1yxb/zpjrowzlBxglGYNHWSsNGQCft0zLe/UIU2PK8zLTCZAtyasETxMcqiCIuqbgZ04WCdiWqUO7EghK8nMfrV8CRzofTjPmcAZK3tI5crE8ImOXt2QtP3uOrJXIlwI6bTC+fYswgC/Co6HocvfI1fMSSFgKDGWLiSK1Yt4Qt9SepGDTrJNc90NwIDAQAB";
		} else if ("dev".equals(noEnvironment)) {
			// The dev branch reuses the sit login and respay endpoints and differs from sit only
			// in the service address.
			trustLoginUrl = "https://passportsit.acme-test.example/ids/trustLogin";
			sdkServiceUrl = "http://10.24.5.192:9090/sdkservice/";
			respayUrl = "http://respaysit.acme.example/";
			publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA348XeSOeOz3Lgfq7oIMv35MN6yPCrpiSkRjDcDYBgZW4m6VbJ2ALzqfM7bb+08A/5CRH2DERJ/sOgaCL2grmdu2I2mqsPq+kUecPIs+aXdmwIOX42IDgGJYM3Wtifc7A0ApFnqww2x0FL83fhli5Nm7wTwrP/1yxb/zpjrowzlBxglGYNHWSsNGQCft0zLe/UIU2PK8zLTCZAtyasETxMcqiCIuqbgZ04WCdiWqUO7EghK8nMfrV8CRzofTjPmcAZK3tI5crE8ImOXt2QtP3uOrJXIlwI6bTC+fYswgC/Co6HocvfI1fMSSFgKDGWLiSK1Yt4Qt9SepGDTrJNc90NwIDAQAB";
		} else {
			Logger.debug("environment  check it");
			trustLoginUrl = "https://passport.acme.example/ids/trustLogin";
			sdkServiceUrl = "https://sdks.acme.example/sdkservice/";
			respayUrl = "https://respay.acme.example/";
			publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4a2yQwtEGxWEOps3RcqODzI0IlBXFgqCTkR5m4UoAzvSKEsZ9/z1Lo6aWvJa9H3f9+ts0JfEgCD4LlG2QKmsk2y2F9Pq8se3+VTLsVZWoPX+kN2wNNjGfrbytEIiVFxdiG3v3uFUu3gJLuFgdET6Lw3OGwLwIuyXXCkEURFaBYvbp7A7MbBePcVlBvhRxgXPbcpjRYEsVIdEKDQ3tW0xt0Mx+PC8ZA1fyNmsUVu0dpdORXSpGyz3EMfz/j9VohZ3DJu02Zu401yDTfrpWC/4oLjnKaJyl2QXOW1IEB7UAqv0bafQ+L75KiMbcu7bd3XR6V1BRRrPHhLXNN3xbYIG3wIDAQAB";
		}
		// Derived after the branch so it follows whichever respayUrl was chosen. Every respayUrl
		// ends in a slash, so the path is appended directly and gives respayUrl followed by
		// eppClientApp/html/remind/MobileMsg.html.
		remindUrl = respayUrl + "eppClientApp/html/remind/MobileMsg.html";
	}
}
