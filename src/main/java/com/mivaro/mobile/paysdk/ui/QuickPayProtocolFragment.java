/*
 * Shows a quick-pay signing document in a WebView and chooses between a bank-specific page and a
 * generic one. onCreateView inflates the layout and finds the WebView. onActivityCreated then
 * configures it and starts a background thread that sends an HTTP HEAD request for the bank page.
 * The thread reports back through the Handler field, which loads the generic page only on a 404
 * and the bank page otherwise. Followed links go through the same HEAD check before they load, and
 * each page start and finish shows and dismisses the shared progress dialog.
 */
package com.mivaro.mobile.paysdk.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivaro.mobile.paysdk.BaseFragment2;
import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.config.EnvConfig;
import com.mivaro.mobile.paysdk.util.ResourceUtils;
import com.mivaro.mobile.paysdk.view.ProgressDialogManager;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;

public class QuickPayProtocolFragment extends BaseFragment2 {
	WebView webView;
	
	/**
	 * The no-argument Handler is bound to the looper of the thread that creates the fragment, so
	 * loadUrl runs there and not on the checker thread. Runnables posted to it from
	 * shouldOverrideUrlLoading run on their own and never reach handleMessage.
	 */
	Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
        	// Only an exact 404 selects the generic page. A -1 from a failed request, or any other
        	// status, leaves what at 0 and loads the bank page, for example SigningDoc/XYZ when
        	// bankNameAbbr is XYZ.
        	if(msg.what == 404){
        		webView.loadUrl(EnvConfig.getInstance().respayUrl + "eppClientApp/bank/QuickPayment/SigningDoc/" + "EPPQuickPayment" +".htm");
        	}else{
        		webView.loadUrl(EnvConfig.getInstance().respayUrl + "eppClientApp/bank/QuickPayment/SigningDoc/" + getArguments().getString("bankNameAbbr") +"");
        	}
        }
    };
	@SuppressLint("SetJavaScriptEnabled")
	@Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
    	setTitle(R.string.sdk_qpay_protocol_title);
        View view = layoutinflater.inflate(R.layout.sdk_fragment_qpayprotocol_layout, viewgroup, false);
        interceptClicks(view);
        initView(view);
        return view;
    }

	 @Override
     public void onActivityCreated(Bundle savedInstanceState) {
         super.onActivityCreated(savedInstanceState);
         // This call must come after onCreateView, which set webView. It must also come before the
         // thread starts, so the client with its progress callbacks is in place before the first
         // load.
         setupWebView();
         new Thread(new Runnable() {
     		public void run() {
     			Message message = new Message();
     			// The blocking HEAD request runs off the main thread. A fresh Message whose what
     			// stays 0 tells the handler to use the bank page.
     			if(getUrlStatusCode(EnvConfig.getInstance().respayUrl + "eppClientApp/bank/QuickPayment/SigningDoc/" + getArguments().getString("bankNameAbbr") +"") == 404){
     				message.what = 404;
     			}
     			handler.sendMessage(message);
     		}
     	}).start();
     }	
    private void initView(View view){
    	webView = (WebView) view.findViewById(R.id.protocol);
    	// Removes the JavaScript interface registered under this name, but only on API levels
    	// above HONEYCOMB.
    	if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB)
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
    }
    
   
    
	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView() {
	        WebSettings webSettings = webView.getSettings();
	        if (webSettings.getJavaScriptEnabled()) {
	        }
	        webSettings.setBuiltInZoomControls(true);
	        webSettings.setSupportZoom(true);
	        webView.setFadingEdgeLength(0);
	        webView.setHorizontalFadingEdgeEnabled(true);
	        webView.setHorizontalScrollBarEnabled(true);
	        // With caching off, every load, the fallback page included, is fetched from the
	        // network.
	        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
	        webSettings.setSavePassword(false);
	        webView.setWebViewClient(new WebViewClient() {

	            @Override
	            public void onPageFinished(WebView view, String url) {
	                super.onPageFinished(view, url);
	                ProgressDialogManager.getInstance().dismiss();
	            }

	            @Override
	            public void onPageStarted(WebView view, String url, Bitmap favicon) {
	                super.onPageStarted(view, url, favicon);
	                // Shown on every page start, including each followed link, and dismissed again
	                // in onPageFinished.
	                ProgressDialogManager.getInstance().showProgress(getActivity(), ResourceUtils.getString4(R.string.sdk_loading));
	            }

	            @Override
	            public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					super.onReceivedError(view, errorCode, description, failingUrl);
					
				}

				@Override
	            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
					// The parameter named handler here shadows the fragment's Handler field. Any
					// certificate error cancels the load instead of proceeding.
					handler.cancel();
	            }

	            @Override
	            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
					if (url.startsWith("http://")){
						// The status is asked off the main thread; the page goes on there with the answer.
						new Thread(new Runnable() {
							public void run() {
								final boolean missing = getUrlStatusCode(url) == 404;
								handler.post(new Runnable() {
									public void run() {
										if(missing){
											view.stopLoading();
										}else{
											view.loadUrl(url);
										}
									}
								});
							}
						}).start();
						return true;
	                }
	                view.loadUrl(url);
	                return true;
	            }
	        });
	    }
	/**
	 * Sends a HEAD request with a new client and returns the response status code, or -1 when an
	 * IOException is thrown. Because the call blocks, both callers run it on a background thread.
	 */
	private int getUrlStatusCode(String url) {
		int statusCode = -1;
		try {
			HttpHead httpHead = new HttpHead(url);
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(httpHead);
			statusCode = httpResponse.getStatusLine().getStatusCode();
		} catch (IOException e){
			statusCode= -1;
		}
		return statusCode;
	}
}
