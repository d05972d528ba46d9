/*
 * Sends statistics batches and fetches remote configuration, choosing primary or backup hosts over
 * HTTP or HTTPS. fetchConfig reads a GET body into a JSONObject, giving null on empty bodies and
 * on URL, I/O or JSON failures. uploadData posts system and type data as one JSON form field plus
 * any voice files the type data names, and reports whether the batch counts as delivered. md5 is a
 * standalone hex digest helper.
 */
package com.mivaro.sastatistics.upload;

import com.mivaro.sastatistics.tools.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public final class SaUploader{
	/**
	 * Primary and backup hosts each have a data and a config endpoint, in plain and TLS forms.
	 */
	String httpUrl = "http://click.stats.example/sa/phoneSDK4.gif";
	String httpBackupUrl = "http://clicksit.stats.example/sa/phoneSDK4.gif";
	String httpBackupConfigUrl = "http://clicksit.stats.example/sa/phoneSDKConfig.gif";
	String httpConfigUrl = "http://click.stats.example/sa/phoneSDKConfig.gif";
	String httpsUrl = "https://click.stats.example/sa/phoneSDK4.gif";
	String httpsBackupUrl = "https://clicksit.stats.example/sa/phoneSDK4.gif";
	String httpsBackupConfigUrl = "https://clicksit.stats.example/sa/phoneSDKConfig.gif";
	String httpsConfigUrl = "https://click.stats.example/sa/phoneSDKConfig.gif";

	/**
	 * Returns the lowercase 32-character hex MD5 of the UTF-8 bytes, or null if the algorithm or
	 * encoding is unavailable.
	 */
	public static String md5(String oldString){
		String newString = null;
		try{
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bytes = md.digest(oldString.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder(bytes.length * 2);
			for(int i = 0; i < bytes.length; i++){
				// toHexString drops leading zeros, so byte 0x0a would give "a"; padding makes it
				// "0a", keeping two digits per byte.
				if ((bytes[i] & 0xff) < 0x10){
					sb.append("0");
				}
				sb.append(Integer.toHexString(0xFF & bytes[i]));
			}
			newString = sb.toString();
		}catch (NoSuchAlgorithmException e){}
		catch (UnsupportedEncodingException e){}
		return newString;
	}

	public final JSONObject fetchConfig(String urlType0,boolean isSSL){
		JSONObject json;
		HttpURLConnection conn = null;
		URL url = null;
		String httpUrlString = httpConfigUrl;
		// "0" picks the backup host and "1" the primary; any other value keeps the plain-HTTP
		// primary URL whatever isSSL is.
		if (urlType0.equals("0")){
			httpUrlString = isSSL ? httpsBackupConfigUrl : httpBackupConfigUrl;
		}else if (urlType0.equals("1")){
			httpUrlString = isSSL ? httpsConfigUrl : httpConfigUrl;
		}
		try{
			url = new URL(httpUrlString);
			conn = (HttpURLConnection)url.openConnection();
			// Only connecting is bounded, to one second; reading has no timeout set here.
			conn.setConnectTimeout(1 * 1000);
			conn.setRequestMethod("GET");
			conn.connect();
			InputStreamReader in = new InputStreamReader(conn.getInputStream());
			BufferedReader buffer = new BufferedReader(in);
			String inputLine = null;
			String resultData = "";
			while (((inputLine = buffer.readLine()) != null)){
				resultData += inputLine;
			}
			// An empty body returns null, the same as a failure.
			if(resultData != null && resultData.length()!=0){
				json = new JSONObject(resultData);
			}else{
				conn.disconnect();
				return null;
			}
		}catch (MalformedURLException e){
			return null;
		}catch (IOException e){
			return null;
		}catch (JSONException e){
			return null;
		}finally{
			if(conn != null){
				conn.disconnect();
			}
		}
		return json;
	}
	
	/**
	 * Returns true for an empty typeData, a 200 or a 400 response; false for other statuses or
	 * after any caught exception.
	 */
	public final boolean uploadData(String sysData,String typeData,String voiceData,String urlType0,Boolean isSSL){
		String httpUrl = this.httpUrl;
		boolean isSuccess = false;
		if (urlType0.equals("0")){
			httpUrl = isSSL ? this.httpsBackupUrl : this.httpBackupUrl;
		}else if (urlType0.equals("1")){
			httpUrl = isSSL ? this.httpsUrl : this.httpUrl;
		}
		Logger.debug("httpUrl" + httpUrl);
		Logger.debug("---SA: sysdata---" + sysData);
		Logger.debug("---SA: typedata---" + typeData);
		// Nothing to send returns true without making any request.
		if(typeData == null || typeData.equals("")){
			Logger.debug("---SA: 没有typedata直接返回");
			return true;
		}else{
			// Newline-tab pairs are replaced before lone newlines so the tab goes too: "a\n\tb\nc"
			// becomes "a*@*b*@*c".
			typeData = typeData.replace("\n\t", "*@*").replace("\n", "*@*");
			JSONObject all = new JSONObject();
			JSONObject j = null;
			try{
				all.put("sysdata", sysData);
				all.put("typedata", typeData);
				// Parsed only to find voice entries; on failure j stays null and the upload goes
				// ahead without files, as "all" is already filled.
				j = new JSONObject(typeData);
			}catch (JSONException e){

			}
			HttpClient httpClient=null;
			try{
				httpClient = com.mivaro.net.HttpClientHelper.newHttpClient();
				HttpPost httpPost = new HttpPost(httpUrl);

				// 创建multipart请求体
				MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
				multipartEntity.addPart("saData",new StringBody(all.toString(),
						Charset.forName("utf-8")));
				if(j != null){
					try{
						// info_voice entries split on #@#, and each entry's second |-piece keys a
						// file path in voiceData: "x|rec1#@#y|rec2" looks up rec1 and rec2. Files
						// that exist are attached under their key; a missing key ends the scan
						// through the catch.
						String voicestr = j.getString("info_voice");
						if(voicestr != null){
							String[] vs = voicestr.split("#@#");
							for(String s : vs){
								String[] vs2 = s.split("\\|");
								String key = vs2[1];
								JSONObject sound = new JSONObject(voiceData);
								String path = sound.getString(key);
								if(path != null){
									File f = new File(path);
									if(f.exists()){
										multipartEntity.addPart(key,new FileBody(f));
									}
								}
							}
						}
					}catch (JSONException e){
						Logger.error("没有语音文件");
					}
				}
				// 把文件加到HTTP的post请求中
				httpPost.setEntity(multipartEntity);
				HttpResponse response = httpClient.execute(httpPost);
				Logger.debug("isSuccess=0");
				Logger.debug("isSuccess=1");
				Logger.debug("response.getStatusLine().getStatusCode()=" + response.getStatusLine().getStatusCode());
				// A 400 also yields true, as the log text notes; other non-200 codes leave false.
				if(response.getStatusLine().getStatusCode() != HttpStatus.SC_OK){
					HttpEntity entity = response.getEntity();
					String result = EntityUtils.toString(entity);
					Logger.debug("---SA---StatusCode() != 200--" + result);
					if (response.getStatusLine().getStatusCode()==400) {
						isSuccess = true;
						Logger.debug("---SA---StatusCode() = 400--不含typedata的请求数据清除");
					}
					Logger.debug("result=" + result);
				}else{
					HttpEntity entity = response.getEntity();
					String result = EntityUtils.toString(entity);
					isSuccess = true;
					Logger.debug("---SA---StatusCode() = 200");
					Logger.debug("result=" + result);
				}
			}catch (UnsupportedEncodingException e){
				Logger.error("UnsupportedEncodingException:");
			}catch (ClientProtocolException e){
				Logger.error("ClientProtocolException");
			}catch (ParseException e){
				Logger.error("ParseException");
			}catch (IOException e){
				e.printStackTrace();
				Logger.error("IOException");
				
			}finally{
				// A new client is built per upload, so its connection manager is shut down every
				// time.
				if(httpClient != null && httpClient.getConnectionManager() != null){
					httpClient.getConnectionManager().shutdown();
				}
			}
			Logger.debug("isSuccess=" +isSuccess);
			return isSuccess;

		}
	}
}
