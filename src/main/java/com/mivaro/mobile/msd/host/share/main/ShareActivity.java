/*
 * Presents a grid of share channels and sends prepared text, a link and an image to the channel
 * the user taps. onCreate wires the views, then initIntent reads the extras, fills defaults,
 * builds the grid from the shareWays list and assembles the share text. Last, an image is loaded
 * on a new thread or decoded from resources. For the product-detail source (4354), the text and
 * link can come from the Product, and a logged-in user gets a user-info request first. A channel
 * blocked by the CIFShield switch is diverted for that source into a short-link request handled by
 * the Handler; Weibo and QQ results return through onActivityResult.
 */
package com.mivaro.mobile.msd.host.share.main;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.dl.ebuy.dynamicload.switchs.util.SwitchManager;
import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.host.share.util.CreatShortUrlProcessor;
import com.mivaro.mobile.msd.host.share.util.QQShareListener;
import com.mivaro.mobile.msd.host.share.util.ShareInfoProcessor;
import com.mivaro.mobile.msd.host.share.util.ShareUtil;
import com.mivaro.mobile.msd.login.login.ui.Login;
import com.mivaro.mobile.msd.model.Product;
import com.mivaro.mobile.msd.wxapi.WXEntryActivity;
import com.mivaro.mobile.sdk.logger.LogX;
import com.tencent.tauth.Tencent;

import java.util.Arrays;

/**
 * 分享
 */
public class ShareActivity extends BaseFragmentActivity {

    private GridView gridView;

    private String     shareWays;
    private String        title = "";
    String      content;
    String         imgUrl;
    private boolean isShare2Gift;
    private int           localUrl;
    private String   barcodeUrl;
    private String  shareContent;
    public Product          product;
    private String  shortContent;
    private String  giftData = "";

    int[] shareWayIds;
    private String[] labels;
    private int shareFrom;
    private int[] iconIds;
    /**
     * Static, so it is shared by every instance of this activity; each onCreate replaces it and
     * onDestroy releases it.
     */
    private static Tencent tencent;

    private ClipboardManager clipboardManager;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishActivity(0, R.anim.activity_slide_out_to_right);

        setContentView(R.layout.host_activity_share);
        setIsUseSatelliteMenu(false);
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // initViews must run first, because initIntent calls setupShareGrid, which sets the
        // adapter on gridView.
        initViews();
        initIntent();

        // These still run when initIntent has called finish for empty content, since finish does
        // not end onCreate.
        ShareUtil.registerApp(this);
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
    }

    private void initIntent() {
        Intent intent = getIntent();

        // shareFrom selects the link and text rules here and in onShareChannelClick; a missing
        // extra gives 0, which takes the default branches.
        shareFrom = intent.getIntExtra("shareFrom", 0);

        title        = intent.getStringExtra("title");
        content      = intent.getStringExtra("content");
        // This overwrites the field's default with the extra, possibly null; only the final else
        // below restores a default.
        webpageUrl    = intent.getStringExtra("webpageUrl");
        barcodeUrl   = intent.getStringExtra("barcodeUrl");
        shareWays    = intent.getStringExtra("shareWays");
        imgUrl    = intent.getStringExtra("imgUrl");
        localUrl    = intent.getIntExtra("localUrl", 0);

        // Content is required; without it the activity finishes before the grid, the share text or
        // the image is prepared.
        if (TextUtils.isEmpty(content)) {
            finish();
            return;
        }

        //商详
        if (shareFrom == 4354) {
            // For the product source the Product is read first; handleProduct either rebuilds
            // content and link from it or starts a user-info request.
            product = (Product) intent.getSerializableExtra("product");
            handleProduct();
        }else if (shareFrom == 1000) {
            // Only source 1000 gets a WeChat listener, and a non-null listener later keeps the
            // activity open after a WeChat share.
            wxListener = new OperationShareListener(this);
        }else{
            // Other sources fall back to the same fixed default for both the web link and the
            // barcode link when the extras are empty or missing.
            if (TextUtils.isEmpty(webpageUrl)) {
                webpageUrl = "http://m.shop.example";
            }

            if (TextUtils.isEmpty(barcodeUrl)) {
                barcodeUrl = "http://m.shop.example";
            }
        }

        if (TextUtils.isEmpty(shareWays)) {
            // The default list leaves out channels 7 and 9, so the barcode and channel-9 tiles
            // appear only when the caller lists them.
            shareWays = "1,2,3,4,5,6,8";
        }
        setupShareGrid();

        buildShareContent();

        if (!TextUtils.isEmpty(imgUrl)) {
            // A remote image is handed to ShareImageLoader on a new thread; shareBitmap is not set
            // in this branch.
            new Thread(new ShareImageLoader(this)).start();
        } else {
            // Otherwise the caller's drawable id is decoded, with the app icon as the fallback
            // when no id was given or decoding returned null.
            if (localUrl != 0) {
                shareBitmap = BitmapFactory.decodeResource(getResources(), localUrl);
            }

            if (shareBitmap == null) {
                shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
            }
        }
    }


    /**
     * 微信分享回调
     */
    private WXEntryActivity.WXShareLisener wxListener = null;


    /**
     * 组装分享内容
     */
    final void buildShareContent() {
        //判断是否包含http
        if(content.contains("http")){
            shortContent = content.substring(0, content.indexOf("http"));
        }else {
            // Without a link, shortContent is the whole text and the web link is appended to
            // content after a space, so content always ends up with a link.
            shortContent = content;
            content = content + " " + webpageUrl;
        }
        if(TextUtils.isEmpty(title)){
            // A null or empty title is replaced by ShareUtil's default before it is joined into
            // shareContent.
            title = ShareUtil.getDefaultTitle();

        }
        // shareContent, used for SMS, Weibo and the clipboard, is the title, the whitespace
        // resource and the content with its link.
        shareContent = title + getResources().getString(
                R.string.whitespace) + content;

        LogX.i("NormalShareContent", "title:" + title + ";" + content);

        LogX.i("ShareContentWithOutUrl", "title:" + title + ";" + shortContent);

    }


    /**
     * 设置分享页布局
     */
    private void setupShareGrid() {
        loadShareChannels();

        // Must follow loadShareChannels, since the adapter is built from the labels and iconIds it
        // fills.
        ShareAdapter adapter = new ShareAdapter(this, labels, iconIds, isShare2Gift);

        if(isShare2Gift){
            adapter.setShare2getGiftData(giftData);
        }

        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position,
                                    final long id) {
                // position indexes the sorted shareWayIds, which is the same order labels and
                // iconIds were built in, so the tile tapped and the channel run match.
                onShareChannelClick(shareWayIds[position]);
            }
        });

    }

    /**
     * 加载分享渠道
     */
    private void loadShareChannels() {
        final String[] shareLabels = getResources().getStringArray(R.array.share_labels);
        final TypedArray typedArray = getResources().obtainTypedArray(R.array.share_icons);
        // The icon resource ids are copied into a plain array because the TypedArray cannot be
        // read after recycle below.
        final int[] shareIcons = new int[typedArray.length()];

        for (int i = 0; i < typedArray.length(); i++) {
            final int id = typedArray.getResourceId(i, 0);
            shareIcons[i] = id;
        }
        typedArray.recycle();
        checkShareFrom();
        // Each id is a 1-based index into share_labels and share_icons, e.g. "3,1" sorts to [1, 3]
        // and picks entries 0 and 2. A repeated id gives a repeated tile; a non-numeric id makes
        // parseInt throw, and an id outside the arrays throws an index exception.
        String[] strWayIds = shareWays.split(",");
        shareWayIds = new int[strWayIds.length];
        labels = new String[shareWayIds.length];
        iconIds = new int[shareWayIds.length];
        for (int i = 0; i < shareWayIds.length; i++) {
            shareWayIds[i] = Integer.parseInt(strWayIds[i]);
        }
        Arrays.sort(shareWayIds);
        for (int i = 0; i < shareWayIds.length; i++) {
            labels[i] = shareLabels[shareWayIds[i] - 1];
            iconIds[i] = shareIcons[shareWayIds[i] - 1];
        }

    }

    private void checkShareFrom() {
        if (shareFrom == 4354) {
            return;
        }

        if (shareFrom == 4359) {
            return;
        }
    }

    private void initViews() {
        gridView = (GridView) findViewById(R.id.grid_view);

        final Button cancelButton = (Button) findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });
    }

    /**
     * Starts at the default, but initIntent replaces it from the extra, so for sources 4354 and
     * 1000 it stays whatever the intent held unless loadProductShare sets it.
     */
    String webpageUrl = "http://m.shop.example";
    private final int shareType = 5;
    String cipherUrl;
    int shareWay;

    /**
     * 处理商详分享
     */
    private void handleProduct() {
        // A logged-in user gets a loading view and a user-info request with a listener on this
        // activity; a guest goes straight to the product text and link.
        if (Login.isLogin()) {
            displayInnerLoadView();

            getUserInfo(new UserInfoListener(this));
        } else {
            loadProductShare();
        }
    }

    /**
     * 处理分享商品信息
     */
    final void loadProductShare() {

        // With no Product extra nothing is replaced, and the intent's content and link stay in
        // use.
        if (product != null) {

            content = ShareUtil.getProductContent(product);
            webpageUrl = ShareUtil.getProductUrl(product);
            // Rerun so that shortContent and shareContent follow the product text and link instead
            // of the intent's.
            buildShareContent();

        }

    }

    String custNum;


    /**
     *  拉取密文
     */
    final void requestCipherUrl() {
        custNum = SuningEBuyApplication.getInstance().mUserInfo.custNum;
        String cipherSP     = SuningEBuyConfig.getInstance().getPreferencesVal("curUerCipher", "");
        // The stored value has the form custNum+cipher, e.g. "123+abc" gives userCustn "123" and
        // cipher "abc". The cipher link is built and shortened only when the value belongs to the
        // current customer. An empty value, one without "+", or another customer's value sends a
        // ShareInfoProcessor request instead.
        if (!TextUtils.isEmpty(cipherSP) && cipherSP.contains("+")) {
            String userCustn = cipherSP.substring(0, cipherSP.indexOf("+"));
            if (!TextUtils.isEmpty(custNum) && userCustn.equals(custNum)) {
                String USER_CIPHER = cipherSP.substring(cipherSP.indexOf("+") + 1);
                cipherUrl  = ShareUtil.getCipherUrl(product, USER_CIPHER);
                requestShortUrl(cipherUrl);
            } else {
                fetchShortUrl();
            }

        } else {
            fetchShortUrl();
        }
    }

    private void fetchShortUrl() {
        (new ShareInfoProcessor(handler)).sendRequest();
    }


    /**
     * 创建短链
     */
    private void requestShortUrl(final String url) {
        // Both request processors are given the same handler, so their replies arrive in
        // ShareHandler; the loading view is shown after the request is sent.
        CreatShortUrlProcessor creatShortUrlProcessor = new CreatShortUrlProcessor(handler);
        creatShortUrlProcessor.sendparams(url);
        displayInnerLoadView();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
        final int top = layout.getTop();
        final int action = event.getAction();

        final int y = (int) event.getY();
        // A release above the top of the content layout closes the activity, e.g. with top 600 a
        // release at y 400 finishes and one at y 700 does not.
        if (action == MotionEvent.ACTION_UP && y < top) {
            finish();
        }
        return super.onTouchEvent(event);
    }


    /**
     * 分享渠道点击
     */
    private void onShareChannelClick(final int shareWay) {
        // Stored first because shouldShieldShare reads shareWay to decide which channels the
        // switch blocks.
        this.shareWay = shareWay;
        switch (shareWay) {
            case 1:
                // Channels 1 and 2 both go to WeChat; channel 1 passes "1" as the last argument
                // and channel 2 an empty string.
                if (ShareUtil.isAppInstalled(ShareActivity.this, "com.tencent.mm")) {
                    if (shareFrom == 4358) {
                        // For source 4358 any earlier WeChat listener is cleared before sharing.
                        WXEntryActivity.setLisener(null);
                    }

                    if (shareFrom == 4356) {
                        // Source 4356 shares a fixed short link instead of webpageUrl.
                        ShareUtil.shareToWeChat(ShareActivity.this, title, shortContent, shareBitmap, "http://t.cn/8FkORVd", "1");
                    }else if (shareFrom == 4354) {
                        // For the product source a blocked channel switches to the secret-code
                        // flow, which requests a short link instead of sharing directly.
                        if (shouldShieldShare()) {
                            shareSecretCode();
                        }else{
                            ShareUtil.shareToWeChat(ShareActivity.this, title, shortContent, shareBitmap, webpageUrl, "1");

                        }
                    } else {
                        if (shareFrom == 1000 && wxListener != null) {
                            WXEntryActivity.setLisener(wxListener);
                        }
                        ShareUtil.shareToWeChat(ShareActivity.this, title, shortContent, shareBitmap, webpageUrl, "1");
                    }
                    // The activity stays open when a WeChat listener exists or the channel is
                    // blocked. For the product source this is a second shouldShieldShare call, so
                    // a skipShield set earlier has already been reset by the first call and this
                    // one reads the switch.
                    if (null == wxListener && !shouldShieldShare()) {
                        finish();
                    }
                } else {
                    displayToast(R.string.share_install_wechat);
                }
                break;
            case 2:
                if (ShareUtil.isAppInstalled(ShareActivity.this, "com.tencent.mm")) {
                    if (shareFrom == 1000) {
                        if (wxListener != null) {
                            WXEntryActivity.setLisener(wxListener);
                        }
                        ShareUtil.shareToWeChat(ShareActivity.this, title, shortContent, shareBitmap, webpageUrl, "");
                    } else if (shareFrom == 4356) {
                        // Source 4356 uses shortContent as both title and text, with the fixed
                        // short link.
                        ShareUtil.shareToWeChat(ShareActivity.this, shortContent, shortContent, shareBitmap, "http://t.cn/8FkORVd", "");
                    } else if (shareFrom == 4357) {
                        // Source 4357, like the unblocked product case below, prefixes the text
                        // with the title and the whitespace resource.
                        ShareUtil.shareToWeChat(ShareActivity.this, title, title + getResources().getString(
                                R.string.whitespace) + shortContent, shareBitmap, webpageUrl, "");

                    } else if (shareFrom == 4354) {
                        //暗号分享
                        if (shouldShieldShare()) {
                            shareSecretCode();
                        }else{
                            ShareUtil.shareToWeChat(ShareActivity.this, title, title + getResources().getString(
                                    R.string.whitespace) + shortContent, shareBitmap, webpageUrl, "");
                        }
                    } else {
                        ShareUtil.shareToWeChat(ShareActivity.this, title, shortContent, shareBitmap, webpageUrl, "");

                    }
                    if (null == wxListener && !shouldShieldShare()) {
                        finish();
                    }
                } else {
                    displayToast(R.string.share_install_wechat);
                }
                break;
            case 3:
                if (ShareUtil.isAppInstalled(ShareActivity.this, "com.tencent.mobileqq")) {
                    // QQ and Qzone get both imgUrl and the bitmap; only the product source is
                    // checked against the switch, and the activity is not finished after either
                    // call.
                    if(shareFrom == 4354){
                        if (shouldShieldShare()) {
                            shareSecretCode();
                        }else{
                            ShareUtil.shareToQQ(ShareActivity.this, tencent, title, shortContent, imgUrl, shareBitmap, webpageUrl);
                        }
                    }else {
                        ShareUtil.shareToQQ(ShareActivity.this, tencent, title, shortContent, imgUrl, shareBitmap, webpageUrl);
                    }
                } else {
                    displayToast(R.string.share_install_qq);
                }
                break;
            case 4:
                if (ShareUtil.isAppInstalled(ShareActivity.this, "com.tencent.mobileqq")) {
                    if(shareFrom == 4354){
                        if (shouldShieldShare()) {
                            shareSecretCode();
                        }else{
                            ShareUtil.shareToQzone(ShareActivity.this, tencent, title, shortContent, imgUrl, shareBitmap, webpageUrl);
                        }
                    }else{
                        ShareUtil.shareToQzone(ShareActivity.this, tencent, title, shortContent, imgUrl, shareBitmap, webpageUrl);
                    }
                } else {
                    displayToast(R.string.share_install_qq);
                }
                break;
            case 5:
                // SMS and the clipboard use shareContent, the form with title and link, and close
                // the activity right away.
                ShareUtil.shareBySms(this,shareContent);
                finish();
                break;
            // 分享新浪
            case 6:
                // The SDK's SsoHandler is kept so onActivityResult can pass the authorization
                // result to it, which is why the activity stays open.
                ShareUtil.initWeibo(this);
                ssoHandler = ShareUtil.ssoHandler;
                ShareUtil.shareToWeibo(this, shareContent, shareBitmap);
                break;
            // 条码分享
            case 7:
                // The barcode screen receives barcodeUrl and the title as its description; for
                // sources 4354 and 1000 barcodeUrl is only the intent extra, with no default.
                Intent barcodeIntent = new Intent(this, BarCodeShareActivity.class);
                barcodeIntent.putExtra("url", barcodeUrl);
                barcodeIntent.putExtra("desc", title);
                startActivity(barcodeIntent);
                LogX.e("barcode_share", barcodeUrl);
                finish();
                break;
            // 复制分享内容
            case 8:
                ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData cdData = ClipData.newPlainText("sn", shareContent);
                cm.setPrimaryClip(cdData);
                displayToast(R.string.clipboard_share);
                LogX.e("clipboard_content", shareContent);
                finish();
                break;
            case 9:
                LogX.i("分享有礼======","分享有礼======");
                ShareUtil.initWeibo(this);
                ssoHandler = ShareUtil.ssoHandler;
                // Channel 9 opens the Weibo share with empty text and no image.
                ShareUtil.shareToWeibo(this,"",null);
                break;
            default:
                break;
        }
    }

    /**
     * 分享到暗号推广系统
     */
    private void shareSecretCode(){
        // The flag is set before the short-link request goes out.
        isSecretCode = true;
        String secretUrl = ShareUtil.getSecretCodeUrl(product);
        LogX.i("---secret code url---",secretUrl);
        requestShortUrl(secretUrl);

    }
    private SsoHandler ssoHandler;


    /**
     * Set in initIntent from a resource, or not set there when a remote image is given; WeChat, QQ
     * and Weibo receive whatever it holds at click time.
     */
    Bitmap shareBitmap = null;

    private final String appId="YOUR_QQ_APP_ID";

    /******************
     * 分享代码处理
     **********************/

    Dialog dialog;

    /**
     * 是否暗号分享
     */
    boolean isSecretCode = false;

    /**
     * 是否跳过屏蔽
     */
    boolean skipShield = false;

    /**
     * 是否屏蔽分享
     */
    private boolean shouldShieldShare() {
        // skipShield lets one check pass and is then reset, so the next check reads the switch
        // again.
        if (skipShield) {
            skipShield = false;
            return false;
        }

        // CIFShield defaults to "0", which blocks nothing. "3" blocks every channel, "1" only
        // channels 1 and 2, "2" only 3 and 4, and any other value blocks nothing; e.g. "1" with
        // shareWay 3 returns false.
        String mdmShieldSwitch = SwitchManager.getInstance(SuningEBuyApplication.getInstance()).getSwitchValue("CIFShield", "0");
        if (!mdmShieldSwitch.equals("0")) {
            // 全部屏蔽
            if (mdmShieldSwitch.equals("3")) {
                return true;
            } else if (mdmShieldSwitch.equals("1") && (shareWay == 1 || shareWay == 2)) {
                // 微信分享屏蔽
                return true;
            } else if (mdmShieldSwitch.equals("2") && (shareWay == 3 || shareWay == 4)) {
                // qq分享屏蔽
                return true;
            }

        }

        return false;
    }

    /**
     * 拷贝到粘贴板
     */
    final void copyToClipboard(final String content) {
        // Null or empty text leaves the clipboard untouched; the manager is looked up on first use
        // and reused afterwards.
        if (!TextUtils.isEmpty(content)) {
            if (clipboardManager == null) {
                clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            }
            ClipData clip = ClipData.newPlainText("sn", content);
            clipboardManager.setPrimaryClip(clip);
        }
    }

    /**
     * Both buttons finish the activity and dismiss the dialog; only the no button first copies the
     * message to the clipboard.
     */
    final void showShareDialog(final String message) {
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.suning_layout_system_confirm, null);

        TextView tipsTextView = (TextView) dialogView.findViewById(R.id.system_tips);
        tipsTextView.setText(message);
        Button yesButton = (Button) dialogView.findViewById(R.id.system_btn_yes);
        Button noButton = (Button) dialogView.findViewById(R.id.system_btn_no);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard(message);
                finish();
                dialog.dismiss();
            }
        });

        // The click handlers dismiss whatever this field holds when tapped, so it is assigned
        // before the dialog is shown.
        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /******************
     * 分享代码处理
     *****************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // ssoHandler is set only after channel 6 or 9 was used, so other results skip it.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        // Request code 10103 is passed to the Tencent SDK together with a QQShareListener on this
        // activity.
        if (requestCode == 10103
                && tencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data,
                    new QQShareListener(this));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the static instance before super.onDestroy; a later onCreate creates a new one.
        if (tencent != null) {
            tencent.releaseResource();
        }
        super.onDestroy();
    }

    /**
     * Created with the other field initializers, so it exists before onCreate and before any
     * request processor is given it.
     */
    private Handler handler = new ShareHandler(this);

}
