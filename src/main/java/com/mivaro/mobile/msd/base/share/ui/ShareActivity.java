/*
 * Shows a bottom sheet of share targets built from intent extras, and hands the chosen one to
 * ShareUtil or the clipboard. onCreate must call initViews before loadIntentData, because loading
 * uses barcodeView and shareGridView. Loading fills the fields, falls back to default links, fixes
 * the share ways to "1,2", builds the grid and share text, and obtains a thumbnail. A tap maps the
 * grid position to a way id, and shareByWay picks the title, text and link variant and the
 * statistics event by shareFrom. For shareFrom 1000 a listener reports the outcome through
 * setResult, and the sheet stays open until it fires.
 */
package com.mivaro.mobile.msd.base.share.ui;

import com.mivaro.mobile.msd.common.utils.SuningImageUtil;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.base.share.adapter.ShareAdapter;
import com.mivaro.mobile.msd.base.share.utils.ShareUtil;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.wxapi.WXEntryActivity;

import java.util.Arrays;

/**
 * Share type list
 */
public class ShareActivity extends SuningActivity {

    private GridView shareGridView;

    private ImageView barcodeView;

    private String[] shareTexts;
    private int[] shareImgIds;
    private int[] shareWayIds;

    // share from paras
    private int shareFrom;

    private String barcodeUrl;

    /**
     * Replaced by the webpageUrl extra in loadIntentData, which sets it back to this same link
     * when the extra is empty.
     */
    private String webpageUrl = "http://sale.shop.example/CMWS/appdownload/index.html";

    private String imgUrl;

    private int localImageRes;

    private String content;

    private String contentWithoutUrl;

    private String shareWays;
    private String title = "";
    /**
     * Volatile because the loader thread in loadIntentData writes it, while the UI thread reads it
     * when a share item is tapped.
     */
    private volatile Bitmap thumbnail = null;
    private boolean showBarcode;
    public String productCode;

    private String giftIconUrl = "";
    private boolean hasGift = false;
    private String pendingText = null;
    private String shareContent;

    private int selectedWay;

    /**
     * Set only when shareFrom is 1000; while it is non-null, shareByWay leaves the sheet open so
     * the listener's callbacks set the result and close it.
     */
    private WXEntryActivity.WXShareLisener wxShareListener = null;
    private boolean ready = false;
    private boolean finished = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_new);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
        // Any exception thrown while reading extras, parsing share ways or building the grid is
        // swallowed here, and the sheet stays with whatever fields were set before it.
        try {
            loadIntentData();
        } catch (Exception e) {
        }

        ShareUtil.getWXapi(this);
    }

    /**
     * init view
     */
    private void initViews() {
        shareGridView = (GridView) findViewById(R.id.share_gridview);

        findViewById(R.id.cancel_share_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears the static listener that shareByWay may have registered before the sheet
                // closes.
                WXEntryActivity.setLisener(null);
                // Cancel is logged only when shareFrom is 4354, with the product code as the event
                // parameter.
                if (shareFrom == 4354) {
                    statisticsOnClick(EventCodes.cancel, "cmmdtyCode@" + productCode);
                }
                finish();
            }
        });
        barcodeView = (ImageView) findViewById(R.id.share_barcode);
    }

    /**
     * get intend data
     */
    private void loadIntentData() {
        Intent intent = getIntent();

        // Defaults to 0, which matches none of the special cases, so such shares take the default
        // branches in shareByWay.
        shareFrom = intent.getIntExtra("shareFrom", 0);
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        webpageUrl = intent.getStringExtra("webpageUrl");
        barcodeUrl = intent.getStringExtra("barcodeUrl");
        shareWays = intent.getStringExtra("shareWays");
        imgUrl = intent.getStringExtra("imgUrl");
        localImageRes = intent.getIntExtra("localUrl", 0);
        showBarcode = intent.getBooleanExtra("isShow", false);

        // Visibility is set before the content check, so it applies even when the sheet finishes
        // at once.
        barcodeView.setVisibility(showBarcode ? View.VISIBLE : View.GONE);
        // Without content there is nothing to share: the else branch is skipped, so no grid, text
        // or thumbnail is built.
        if (TextUtils.isEmpty(content)) {
            finish();
        } else {
            if (shareFrom == 4354) {
                productCode = intent.getStringExtra("product");
            } else if (shareFrom == 1000) {
                SuningLog.d(TAG, "getIntentData from: wap");
                // Both callbacks return RESULT_OK; the caller reads the outcome from the
                // wx_share_result extra, "1" on success and "0" on failure.
                wxShareListener = new WXEntryActivity.WXShareLisener() {

                    @Override
                    public void onWXshareSuccess() {
                        SuningLog.d(TAG, "onWXshareSuccess");
                        Intent result = new Intent();
                        result.putExtra("wx_share_result", "1");
                        setResult(RESULT_OK, result);
                        finish();
                    }

                    @Override
                    public void onWXShareFailed() {
                        SuningLog.d(TAG, "onWXShareFailed");
                        Intent result = new Intent();
                        result.putExtra("wx_share_result", "0");
                        setResult(RESULT_OK, result);
                        finish();
                    }
                };
            }
            if (TextUtils.isEmpty(webpageUrl)) {
                webpageUrl = "http://sale.shop.example/CMWS/appdownload/index.html";
            }
            if (TextUtils.isEmpty(barcodeUrl)) {
                barcodeUrl = "http://m.shop.example";
            }
            // This overwrites the shareWays extra, so the grid always offers ways 1 and 2 whatever
            // the caller passed.
            shareWays = "1,2";// fixed share ways
            setupShareGrid();
            // Runs while onCreate is still executing, so contentWithoutUrl and shareContent are
            // set before the user can tap an item.
            buildShareContent();

            // A remote image is fetched on a new thread, so the network call stays off the UI
            // thread. Otherwise the localUrl resource is decoded, with the app icon used when that
            // id is 0 or decodes to null.
            if (!TextUtils.isEmpty(imgUrl)) {
                new Thread(new Runnable() {
                    public void run() {
                        thumbnail = SuningImageUtil.returnBitmap(imgUrl, false);
                    }
                }).start();
            } else {
                if (localImageRes != 0) {
                    thumbnail = BitmapFactory.decodeResource(this.getResources(), localImageRes);
                }
                if (thumbnail == null) {
                    thumbnail = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon);
                }
            }

        }
    }

    /**
     * Splits content at its first "http". For example, content "Deal " followed by a link gives
     * contentWithoutUrl "Deal " and leaves content unchanged, while plain "Deal" gives
     * contentWithoutUrl "Deal" and content "Deal " plus webpageUrl. shareContent then joins title,
     * the separator string and content.
     */
    private void buildShareContent() {
        if (content.contains("http")) {
            // Everything from the first "http" on is dropped, including any text that follows the
            // link.
            contentWithoutUrl = content.substring(0, content.indexOf("http"));
        } else {
            contentWithoutUrl = content;
            content = content + " " + webpageUrl;
        }
        if (TextUtils.isEmpty(title)) {
            title = ShareUtil.getShareTitle();
        }
        shareContent = title + this.getResources().getString(R.string.app_chinese_douhao) + content;
        SuningLog.i("NormalShareContent", "title:" + title + ";" + content);
        SuningLog.i("ShareContentWithOutUrl", "title:" + title + ";" + contentWithoutUrl);
    }

    /**
     * set datas for gridview
     */
    private void setupShareGrid() {

        loadShareOptions();
        // The adapter shares these arrays, so grid position i lines up with shareWayIds[i] in the
        // click listener below.
        ShareAdapter adapter = new ShareAdapter(this, shareTexts, shareImgIds, hasGift);
        if (hasGift) {
            adapter.setShare2getGiftData(giftIconUrl);
        }
        shareGridView.setAdapter(adapter);

        shareGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // shareWayIds is sorted, so with ways "2,1" position 0 would still be way 1.
                selectedWay = shareWayIds[position];
                shareByWay(selectedWay);
            }
        });
    }

    /**
     * Ways 1 and 2 go through ShareUtil.shareToWeiXin, passing "1" as the last argument for way 1
     * and "" for way 2. When the package is not installed, a toast shows and the sheet stays open.
     * Way 8 copies to the clipboard, and any other id does nothing.
     */
    private void shareByWay(int shareWay) {
        switch (shareWay) {
            case 1:
                //share to WeiXin friends
                if (ShareUtil.isAppInstalled(this, "com.tencent.mm")) {
                    if (shareFrom == 4358) {
                        WXEntryActivity.setLisener(null);
                    }
                    // For 4356 the fixed download link is sent instead of webpageUrl.
                    if (shareFrom == 4356) {
                        ShareUtil.shareToWeiXin(this, title, contentWithoutUrl, thumbnail, "http://sale.shop.example/CMWS/appdownload/index.html", "1");
                    } else if (shareFrom == 4354) {
                        ShareUtil.shareToWeiXin(this, title, contentWithoutUrl, thumbnail, webpageUrl, "1");
                        statisticsOnClick(EventCodes.wechatFriend, "cmmdtyCode@" + productCode);
                    } else {

                        // The listener is registered just before the share call, and only for
                        // shareFrom 1000.
                        if (shareFrom == 1000 && wxShareListener != null) {
                            WXEntryActivity.setLisener(wxShareListener);
                        }
                        ShareUtil.shareToWeiXin(this, title, contentWithoutUrl, thumbnail, webpageUrl, "1");
                        statisticsOnClick(EventCodes.shareToFriend);
                    }
                    // When a listener exists, its callback closes the sheet; otherwise the sheet
                    // closes right after the hand-off.
                    if (wxShareListener == null) {
                        finish();
                    }
                } else {
                    displayToast(R.string.app_share_no_weixin);
                }
                break;
            case 2:
                //share to WeiXinCircle
                if (ShareUtil.isAppInstalled(this, "com.tencent.mm")) {
                    if (shareFrom == 1000) {
                        if (wxShareListener != null) {
                            WXEntryActivity.setLisener(wxShareListener);
                        }
                        ShareUtil.shareToWeiXin(this, title, contentWithoutUrl, thumbnail, webpageUrl, "");

                    } else if (shareFrom == 4356) {
                        // For 4356 contentWithoutUrl serves as both title and text.
                        ShareUtil.shareToWeiXin(this, contentWithoutUrl, contentWithoutUrl, thumbnail, "http://sale.shop.example/CMWS/appdownload/index.html", "");
                    } else if (shareFrom == 4357) {
                        // For 4357 and 4354 the text is the title, the separator and
                        // contentWithoutUrl; 4354 also logs the moments event with the product
                        // code.
                        ShareUtil.shareToWeiXin(this, title, title + this.getResources().getString(R.string.app_chinese_douhao) + contentWithoutUrl,
                                thumbnail, webpageUrl, "");
                    } else if (shareFrom == 4354) {
                        ShareUtil.shareToWeiXin(this, title, title + this.getResources().getString(R.string.app_chinese_douhao) + contentWithoutUrl,
                                thumbnail, webpageUrl, "");
                        statisticsOnClick(EventCodes.wechatMoments, "cmmdtyCode@" + productCode);
                    } else {
                        ShareUtil.shareToWeiXin(this, title, contentWithoutUrl, thumbnail, webpageUrl, "");
                        statisticsOnClick(EventCodes.shareToMoments);
                    }
                    if (wxShareListener == null) {
                        finish();
                    }
                } else {
                    displayToast(R.string.app_share_no_weixin);
                }
                break;

            case 8:
                //share password
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies shareContent, which holds the title, separator and content with its link,
                // then closes the sheet.
                ClipData clip = ClipData.newPlainText("sn", shareContent);
                cmb.setPrimaryClip(clip);
                displayToast(R.string.act_shake_cloudbox_copy_toast);
                SuningLog.e("clipboard_content", shareContent);
                finish();
                break;
        }
    }

    /**
     * Entries in share_texts and share_imgs are indexed by way id minus one, so "1,2" picks
     * entries 0 and 1. An id of 0 or past the array end throws, and so does a non-numeric id;
     * onCreate's try block swallows either.
     */
    private void loadShareOptions() {
        String[] summaryAllTexts = getResources().getStringArray(R.array.share_texts);
        TypedArray summaryImages = getResources().obtainTypedArray(R.array.share_imgs);
        // Resource ids are copied out so the TypedArray can be recycled at the end.
        int[] allImgIds = new int[summaryImages.length()];

        for (int i = 0; i < summaryImages.length(); i++) {
            allImgIds[i] = summaryImages.getResourceId(i, 0);
        }

        checkShareFrom();
        String[] selectedIds = shareWays.split(",");
        int length = selectedIds.length;
        shareWayIds = new int[length];
        shareTexts = new String[length];
        shareImgIds = new int[length];

        for (int i = 0; i < length; i++) {
            shareWayIds[i] = Integer.parseInt(selectedIds[i]);
        }
        // Sorting happens before texts and images are filled, so all three arrays stay in
        // ascending id order and aligned.
        Arrays.sort(shareWayIds);

        for (int i = 0; i < length; i++) {
            shareTexts[i] = summaryAllTexts[shareWayIds[i] - 1];
            shareImgIds[i] = allImgIds[shareWayIds[i] - 1];
        }
        summaryImages.recycle();
    }

    private void checkShareFrom() {
        if (shareFrom != 4354 && shareFrom == 4359) {
        }

    }

    /**
     * Releasing a touch above the top of pop_layout closes the sheet; touches inside it are left
     * to the views.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LinearLayout layout = (LinearLayout) findViewById(R.id.pop_layout);
        int height = layout.getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                finish();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * The transition is overridden right after super.finish: no enter animation, and the slide-up
     * exit. When the activity is embedded, the parent is asked instead.
     */
    @Override
    public void finish() {

        super.finish();

        if (getParent() != null) {
            getParent().overridePendingTransition(0, R.anim.activity_slide_up_out);

        } else {
            overridePendingTransition(0, R.anim.activity_slide_up_out);
        }
    }
}
