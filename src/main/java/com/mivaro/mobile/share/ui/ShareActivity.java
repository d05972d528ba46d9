package com.mivaro.mobile.share.ui;

/**
 * The share screen of the share module, which the member pages and the web view open by this
 * name: the app's share screen, which reads the same extras (title, content, webpageUrl,
 * shareWays, imgUrl, localUrl, barcodeUrl, shareFrom).
 */
public class ShareActivity extends com.mivaro.mobile.msd.base.share.ui.ShareActivity {
}
