/*
 * Builds and drives the account home screen: it reads the arguments and the local function list,
 * binds the views, and then fires the notice, icon, card-switch and advert requests before
 * starting trust login. The shared loginCallback runs after a successful login. On the first
 * success it renders server-defined asset rows through renderFloors; after that it only re-queries
 * the asset figures. It also loads the cloud-diamond flag, adverts, avatar and fingerprint tip.
 * Asset responses reach assetsCallback, which stores assetsData and calls reload to fill either
 * the floor rows or the fixed asset fields. Most taps pass through checkLogin before opening an H5
 * page, a native activity or a routing URL. The static flags in TrustLoginManager are state this
 * fragment shares with the rest of the plugin and updates through its lifecycle.
 */
package com.mivaro.epa_plugin.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.mivaro.BaseFragment2;
import com.mivaro.epa_plugin.EPAFusionProxy;
import com.mivaro.epa_plugin.EPAFusionState;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.account.MyAccountActivity;
import com.mivaro.epa_plugin.account.bind.FingerprintStatusRequest;
import com.mivaro.epa_plugin.account.bind.FingerprintStatusRequest.StatusCallback;
import com.mivaro.epa_plugin.account.model.FingerprintSwitchInfo;
import com.mivaro.epa_plugin.account.updateidcard.UpdateIdcardGuildActivity;
import com.mivaro.epa_plugin.adapter.FinanceToolsGridAdapter;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.assets.AccountBalanceActivity;
import com.mivaro.epa_plugin.assets.AssetsDistributeActivity;
import com.mivaro.epa_plugin.assets.MyBillsActivity;
import com.mivaro.epa_plugin.assets.bean.AssetsAllDateBean;
import com.mivaro.epa_plugin.assets.loader.AccountAssetApi;
import com.mivaro.epa_plugin.bankcardmanager.BankCardManagerActivity;
import com.mivaro.epa_plugin.bankcardmanager.HomeNoticeActivity;
import com.mivaro.epa_plugin.bankcardmanager.bean.NoticeBean;
import com.mivaro.epa_plugin.bankcardmanager.loader.NoticeDisplayer;
import com.mivaro.epa_plugin.bankcardmanager.loader.NoticeRequester;
import com.mivaro.epa_plugin.config.ChannelCodes;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.eticket.ETicketActivity;
import com.mivaro.epa_plugin.h5.InsuranceActivity;
import com.mivaro.epa_plugin.home.bean.AdvertResponse;
import com.mivaro.epa_plugin.home.bean.ChargeItem;
import com.mivaro.epa_plugin.home.bean.FloorResponse;
import com.mivaro.epa_plugin.home.bean.FunctionBean;
import com.mivaro.epa_plugin.home.bean.FunctionListResponse;
import com.mivaro.epa_plugin.home.bean.FunctionListResponse.FunctionItem;
import com.mivaro.epa_plugin.home.function.FunctionManager;
import com.mivaro.epa_plugin.home.function.FunctionParser;
import com.mivaro.epa_plugin.home.loader.HomeRequest;
import com.mivaro.epa_plugin.home_mobile_charge.HomeChargeActivity;
import com.mivaro.epa_plugin.paymentcode.PaymentCodeActivity;
import com.mivaro.epa_plugin.retrievePayPwd.PayPwdRetriever;
import com.mivaro.epa_plugin.router.RoutingActivity;
import com.mivaro.epa_plugin.trust_login.TrustLoginManager;
import com.mivaro.epa_plugin.trust_login.TrustLoginManager.LoginResultListener;
import com.mivaro.epa_plugin.utils.AccountUtils;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.Logger;
import com.mivaro.epa_plugin.utils.NoticeBarManager;
import com.mivaro.epa_plugin.utils.base_classes.h5.CommonH5Activity;
import com.mivaro.epa_plugin.utils.prefs.PreferenceManager;
import com.mivaro.epa_plugin.utils.custom_view.AdItem;
import com.mivaro.epa_plugin.utils.custom_view.DialogUtils;
import com.mivaro.epa_plugin.utils.custom_view.LoginDialogHelper;
import com.mivaro.epa_plugin.utils.custom_view.PluginHelper;
import com.mivaro.epa_plugin.utils.custom_view.RoundImageView;
import com.mivaro.epa_plugin.view.HorizontalListView;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户主界面首页，包括首页广告，可以处理当前登录用户信息
 */
public class HomeFragment2 extends BaseFragment2 {
    private ImageView bannerImage;
    private LinearLayout waywardLoanLayout;
    private LinearLayout newLayout;
    private LinearLayout adLayout;
    private LinearLayout newAdLayout;
    private LinearLayout newTopLayout;
    private LinearLayout assetsContentLayout;

    private ImageView newAd1Image;
    private ImageView newAd2Image;
    private ImageView ad1Image;
    private ImageView ad2Image;
    private ImageView newTopImage;
    private ImageView backIcon;

    private TextView accountText;
    private TextView yueText;
    private TextView balanceText;
    private TextView loanText;
    private TextView payText;
    private TextView sncardText;
    private TextView totalText;
    private TextView yunzuanText;
    private TextView fpPayTip;
    private TextView floorNameText;

    private View adLine;
    private View newLine;

    private RoundImageView accountImage;

    /**
     * Filled from the "newErrorFlag" argument. When true, a failed login in loginCallback shows
     * the login dialog with a retry button; when false, a failed login shows nothing.
     */
    private boolean errorFlag = false;
    /**
     * Starts as the configured banner link. floorCallback replaces it with the first oldHomePage
     * advert's link, but only once that advert's image has loaded. The banner tap opens whatever
     * it holds at that moment through openLink.
     */
    private String bannerUrl = ConfigNetwork.getInstance().getBannerUrl();

    private HorizontalListView financeToolsList;
    /**
     * Supplies the local function list that bindViews shows as the icon row before the server list
     * from functionCallback arrives.
     */
    private FunctionManager functionRepository;

    /**
     * Both advert lists are rebuilt on every advert response. The click listeners read them by
     * index when tapped, so a later response changes what an older listener opens.
     */
    private List<AdItem> oldHomeAds;
    private List<AdItem> newRightsAds;
    /**
     * Holds the per-item tag flags that showFinanceTools writes under keys of the form "homeApp" +
     * functionCode + tagId.
     */
    private PreferenceManager preferenceCache;

    /**
     * Child index in assetsContentLayout of the divider tied to a loan row that sits alone in its
     * group. It stays -1 until renderFloors sets it. ViewGroup.getChildAt returns null for -1, so
     * the null checks in reload also cover the unset case.
     */
    private int loanPosition = -1;

    /**
     * Filled from the "isback" argument. It controls whether the back icon is shown, and it is one
     * of the conditions for showing the newcomer advert zones.
     */
    private boolean isBack = false;

    /**
     * Filled from insuranceInfo by reload or refreshTotalText and passed as extras to
     * AssetsDistributeActivity. It keeps its last value when a later response carries no usable
     * insurance info.
     */
    private boolean isOpenInsurance;
    private String accountInsuranceUrl;
    /**
     * Holds the last parsed asset response. When it is null, every refresh method falls back to
     * its placeholder text.
     */
    private AssetsAllDateBean assetsData;
    private AccountAssetApi assetsLoader;
    private HomeRequest homeLoader;
    private NoticeRequester bankCardLoader;

    private String regularFinancing;
    private String fundAmount;
    private String goldAmount;

    /**
     * Click-report ids indexed by a floor row's running position across all groups. For example,
     * with a first group of two rows, the first row of the second group gets index 2 and reports
     * the third entry.
     */
    private int[] titleResIds = {R.string.sn430007, R.string.sn430008, R.string.sn430009, R.string.sn430010, R.string.sn430011,
            R.string.sn430012, R.string.sn430013, R.string.sn430014, R.string.sn430015, R.string.sn430016,
            R.string.sn430017};

    /**
     * Running row count used to hand each floor row its rowIndex. renderFloors resets it, so
     * indexes restart at 0 on every render.
     */
    int itemCounter = 0;
    private View floorView;
    /**
     * Rows built by renderFloors, each tagged with its FunctionItem. reload walks this list to
     * fill in the money text.
     */
    private ArrayList<View> floorItemViews;
    /**
     * 楼层渲染完成后为true，之后只刷新资产数据
     */
    private boolean assetsLoaded = false;
    /**
     * Handles the card-switch result requested in initLoaders. Code 5015 restarts trust login. Any
     * other code sets the card-open flag in EPAFusionState: true only for data "1", false
     * otherwise. A null result leaves the flag untouched.
     */
    private ResultCallback<ApiResponse> trustStatusCallback = new ResultCallback<ApiResponse>() {

        @Override
        public void onResult(ApiResponse result) {
            if (ActivityUtils.isInvalid(getActivity()) || isDetached()) return;
            if (result != null) {
                if ("5015".equals(result.getResponseCode())) {
                    startTrustLogin();
                } else {
                    if ("1".equals(result.getData())) {
                        EPAFusionState.setSuningCardOpen(true);
                    } else {
                        EPAFusionState.setSuningCardOpen(false);
                    }
                }
            }
        }
    };

    /**
     * Handles the advert response requested after login. It sorts the items by position into the
     * old home page group and the new-rights group, and handles newborn-zone items inline while
     * looping.
     */
    private ResultCallback<AdvertResponse> floorCallback = new ResultCallback<AdvertResponse>() {

        @Override
        public void onResult(AdvertResponse response) {
            if (ActivityUtils.isInvalid(getActivity()) || isDetached()) return;
            if (response != null) {
                // Fresh lists on every response, so ads from an earlier response never mix with
                // the current ones.
                oldHomeAds = new ArrayList<AdItem>();
                newRightsAds = new ArrayList<AdItem>();
                for (final AdItem item : response.items) {
                    if (item.position.equals("oldHomePage")) {
                        oldHomeAds.add(item);
                    } else if (item.position.equals("NewbornZone")) {
                        // newLayout is made visible synchronously on the next line, so only the
                        // first newborn-zone item in a response is used. None is used if the
                        // layout is already visible from an earlier response. The newAdLayout
                        // hidden here can be shown again by the new-rights block that runs after
                        // the loop.
                        if (isBack && AccountUtils.isNewUser() && newLayout.getVisibility() != View.VISIBLE) {
                            newLayout.setVisibility(View.VISIBLE);
                            newAdLayout.setVisibility(View.GONE);
                            // Volley's ImageLoader can call onResponse immediately with a null
                            // bitmap on a cache miss and again once the image arrives, so each
                            // listener in this file acts only on a non-null bitmap.
                            RequestQueueHolder.getRequestController().getImageLoader().get(item.imageUrl, new ImageListener() {

                                @Override
                                public void onErrorResponse(VolleyError arg0) {
                                }

                                @Override
                                public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
                                    if (container.getBitmap() != null) {
                                        newTopLayout.setVisibility(View.VISIBLE);
                                        newTopImage.setImageBitmap(container.getBitmap());
                                        newTopImage.setOnClickListener(new OnClickListener() {

                                            @Override
                                            public void onClick(View arg0) {
                                                openLink(item.linkUrl);
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    } else if (item.position.equals("NewRightsZone")) {
                        newRightsAds.add(item);
                    }
                }

                // With exactly one new-rights ad, only the first slot is used and the second image
                // is hidden. A failed image load hides the whole ad row rather than just the slot.
                if (newRightsAds.size() == 1) {
                    if (isBack && AccountUtils.isNewUser()) {
                        newLayout.setVisibility(View.VISIBLE);
                        newAdLayout.setVisibility(View.VISIBLE);
                        newAd2Image.setVisibility(View.GONE);
                        RequestQueueHolder.getRequestController().getImageLoader().get(newRightsAds.get(0).imageUrl, new ImageListener() {

                            @Override
                            public void onErrorResponse(VolleyError arg0) {
                                newAdLayout.setVisibility(View.GONE);
                            }


                            @Override
                            public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
                                if (container.getBitmap() != null) {
                                    newAd1Image.setImageBitmap(container.getBitmap());
                                    newAd1Image.setOnClickListener(new OnClickListener() {

                                        @Override
                                        public void onClick(View arg0) {
                                            // The single-ad layout reports a different id from the
                                            // two-ad layout below, so the two arrangements are
                                            // counted separately.
                                            PluginHelper.reportClickByResId(getActivity(), R.string.sn450005);
                                            openLink(newRightsAds.get(0).linkUrl);
                                        }
                                    });
                                }
                            }
                        });

                    }

                } else if (newRightsAds.size() >= 2) {
                    if (isBack && AccountUtils.isNewUser()) {
                        newLayout.setVisibility(View.VISIBLE);
                        newAdLayout.setVisibility(View.VISIBLE);
                        RequestQueueHolder.getRequestController().getImageLoader().get(newRightsAds.get(0).imageUrl, new ImageListener() {


                            @Override
                            public void onErrorResponse(VolleyError arg0) {
                                newAd1Image.setVisibility(View.GONE);
                            }


                            @Override
                            public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
                                if (container.getBitmap() != null) {
                                    newAd1Image.setImageBitmap(container.getBitmap());
                                    newAd1Image.setOnClickListener(new OnClickListener() {

                                        @Override
                                        public void onClick(View arg0) {
                                            PluginHelper.reportClickByResId(getActivity(), R.string.sn450004);
                                            openLink(newRightsAds.get(0).linkUrl);
                                        }
                                    });
                                }
                            }
                        });
                        RequestQueueHolder.getRequestController().getImageLoader().get(newRightsAds.get(1).imageUrl, new ImageListener() {


                            @Override
                            public void onErrorResponse(VolleyError arg0) {
                                newAd2Image.setVisibility(View.GONE);
                            }


                            @Override
                            public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
                                if (container.getBitmap() != null) {
                                    newAd2Image.setImageBitmap(container.getBitmap());
                                    newAd2Image.setOnClickListener(new OnClickListener() {

                                        @Override
                                        public void onClick(View arg0) {
                                            PluginHelper.reportClickByResId(getActivity(), R.string.sn450004);
                                            openLink(newRightsAds.get(1).linkUrl);
                                        }
                                    });
                                }
                            }
                        });
                    }

                }


                // One or two old home page ads keep the side ad row hidden and feed only the first
                // ad to the banner. A second ad in this range is not shown anywhere.
                if (oldHomeAds.size()>0&& oldHomeAds.size() <= 2) {
                    adLayout.setVisibility(View.GONE);
                    adLine.setVisibility(View.GONE);
                    RequestQueueHolder.getRequestController().getImageLoader().get(oldHomeAds.get(0).imageUrl, new ImageListener() {


                        @Override
                        public void onErrorResponse(VolleyError arg0) {
                        }


                        @Override
                        public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
                            if (container.getBitmap() != null) {
                                bannerImage.setImageBitmap(container.getBitmap());
                                // The link is swapped only after a successful image load, so if
                                // the image fails the banner keeps opening the configured default
                                // link.
                                bannerUrl = oldHomeAds.get(0).linkUrl;
                            }
                        }
                    });

                } else if (oldHomeAds.size() >= 3) {
                    adLayout.setVisibility(View.VISIBLE);
                    adLine.setVisibility(View.VISIBLE);
                    RequestQueueHolder.getRequestController().getImageLoader().get(oldHomeAds.get(0).imageUrl, new ImageListener() {


                        @Override
                        public void onErrorResponse(VolleyError arg0) {
                        }


                        @Override
                        public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
                            if (container.getBitmap() != null) {
                                bannerImage.setImageBitmap(container.getBitmap());
                                bannerUrl = oldHomeAds.get(0).linkUrl;
                            }
                        }
                    });

                    RequestQueueHolder.getRequestController().getImageLoader().get(oldHomeAds.get(1).imageUrl, new ImageListener() {

                        @Override
                        public void onErrorResponse(VolleyError arg0) {
                            adLayout.setVisibility(View.GONE);
                            adLine.setVisibility(View.GONE);
                        }


                        @Override
                        public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
                            if (container.getBitmap() != null) {
                                ad1Image.setImageBitmap(container.getBitmap());
                                ad1Image.setOnClickListener(new OnClickListener() {

                                    @Override
                                    public void onClick(View arg0) {
                                        PluginHelper.reportClickByResId(getActivity(), R.string.sn450002);
                                        openLink(oldHomeAds.get(1).linkUrl);
                                    }
                                });
                            }
                        }
                    });

                    RequestQueueHolder.getRequestController().getImageLoader().get(oldHomeAds.get(2).imageUrl, new ImageListener() {

                        @Override
                        public void onErrorResponse(VolleyError arg0) {
                            adLayout.setVisibility(View.GONE);
                            adLine.setVisibility(View.GONE);
                        }


                        @Override
                        public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
                            if (container.getBitmap() != null) {
                                ad2Image.setImageBitmap(container.getBitmap());
                                ad2Image.setOnClickListener(new OnClickListener() {

                                    @Override
                                    public void onClick(View arg0) {
                                        PluginHelper.reportClickByResId(getActivity(), R.string.sn450003);
                                        openLink(oldHomeAds.get(2).linkUrl);
                                    }
                                });
                            }
                        }
                    });
                }
            }
        }
    };

    /**
     * Registered as the asset-query callback, so it receives every querySnAccountAssert result. It
     * stores the parsed data and redraws through reload.
     */
    private ResultCallback<ApiResponse> assetsCallback = new ResultCallback<ApiResponse>() {

        @Override
        public void onResult(ApiResponse response) {

            if (ActivityUtils.isInvalid(getActivity()) || isDetached())
                return;

            if (response == null || (response.getJSONObjectData() == null
                    && !"5015".equals(response.getResponseCode())))
                return;

            // Code 5015 restarts trust login, with or without JSON data. Other codes reach here
            // only when the response carries JSON data.
            if ("5015".equals(response.getResponseCode())) {
                startTrustLogin();
            } else if ("0000".equals(response.getResponseCode())) {
                // Parse errors are only logged, leaving assetsData with whatever fields were
                // parsed. If the inner responseCode is not "0000" (including when it was never
                // parsed), nothing is redrawn and the previous text stays on screen.
                assetsData = new AssetsAllDateBean();
                try {
                    assetsData.parseJson(response.getJSONObjectData());
                } catch (Exception e) {
                    Logger.logError(e.toString());
                }
                if ("0000".equals(assetsData.responseCode)) {
                    reload();
                } else {
                    if (!TextUtils.isEmpty(assetsData.responseMsg)) {
                    }
                }
            } else {
                // Any other outer code clears the stored data, so reload redraws every field with
                // its placeholder text.
                assetsData = null;
                reload();
            }
        }
    };

    /**
     * Registered as the cloud-diamond callback and triggered by queryCloudDiamond in
     * loginCallback. It toggles the visibility of the cloud-diamond entry in the header.
     */
    private ResultCallback<ApiResponse> yunzuanCallback = new ResultCallback<ApiResponse>() {

        @Override
        public void onResult(ApiResponse response) {

            if (response == null || getActivity() == null
                    || getActivity().isFinishing() || isDetached()) {
                return;
            }

            // For codes other than 5015 only the data string "1" shows the entry.
            if ("5015".equals(response.getResponseCode())) {
                startTrustLogin();
            } else {
                if ("1".equals(response.getData())) {
                    yunzuanText.setVisibility(View.VISIBLE);
                } else {
                    yunzuanText.setVisibility(View.GONE);
                }
            }
        }

    };

    /**
     * Receives the server icon list requested for the secondary channel in initLoaders. A
     * non-empty list sets the floor title and replaces the local placeholder list that bindViews
     * showed; an empty one leaves that list in place.
     */
    private ResultCallback<FloorResponse> functionCallback = new ResultCallback<FloorResponse>() {

        @Override
        public void onResult(FloorResponse response) {

            if (ActivityUtils.isInvalid(getActivity()) || isDetached())
                return;

            if (response.icons.size() != 0) {
                floorNameText.setText(response.floorName);
                showFinanceTools(response.icons);
            }
        }
    };

    /**
     * Single listener shared by every view wired in bindViews, dispatching by view id. The
     * login-gated branches re-check the activity and attachment inside their result, because the
     * login answer can arrive after the fragment has gone.
     */
    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.bankcard) {
                checkLogin(new LoginResultListener() {

                    @Override
                    public void onResult(boolean isLogin) {
                        if (ActivityUtils.isInvalid(getActivity()) || isDetached())
                            return;

                        if (isLogin) {
                            // Auth status "01" blocks the bank card page behind a prompt.
                            // Accepting starts real-name auth with request 112, and
                            // onActivityResult then opens BankCardManagerActivity on success.
                            if ("01".equals(AccountUtils.getAuthStatus())) {
                                DialogUtils.showDialogWithFlag("为了您的账户安全，请先完成账户认证", getActivity().getString(R.string.cancel), "立即认证", null, new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        startRealNameAuth(112);
                                        DialogUtils.dismissDialog();
                                    }
                                }, getFragmentManager(), false);
                            } else {
                                PluginHelper.reportClickByResId(getActivity(), R.string.sn410001);
                                Intent it = new Intent(instance, BankCardManagerActivity.class);
                                startPage(it);
                            }
                        }
                    }
                });
            } else if (id == R.id.payment_code) {
                checkLogin(new LoginResultListener() {

                    @Override
                    public void onResult(boolean isLogin) {
                        if (ActivityUtils.isInvalid(getActivity()) || isDetached())
                            return;

                        if (isLogin) {
                            // Unverified users are sent to real-name auth with request 117, which
                            // onActivityResult turns into PaymentCodeActivity on success.
                            if (AccountUtils.isRealNameAuthed()) {
                                PluginHelper.reportClickByResId(getActivity(), R.string.sn410002);
                                Intent it = new Intent(instance, PaymentCodeActivity.class);
                                startPage(it);
                            } else {
                                DialogUtils.showDialogWithFlag("您的账户暂未实名，请先实名", "稍后再说", "去实名认证", null, new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        startRealNameAuth(117);
                                        DialogUtils.dismissDialog();
                                    }
                                }, getFragmentManager(), false);

                            }
                        }
                    }
                });
            } else if (id == R.id.e_ticket) {
                checkLogin(new LoginResultListener() {

                    @Override
                    public void onResult(boolean isLogin) {
                        if (ActivityUtils.isInvalid(getActivity()) || isDetached())
                            return;

                        if (isLogin) {
                            PluginHelper.reportClickByResId(getActivity(), R.string.sn410003);
                            Intent it = new Intent(instance, ETicketActivity.class);
                            startPage(it);
                        }
                    }
                });
            } else if (id == R.id.head_right) {
                checkLogin(new LoginResultListener() {

                    @Override
                    public void onResult(boolean isLogin) {
                        if (ActivityUtils.isInvalid(getActivity()) || isDetached())
                            return;

                        if (isLogin) {
                            PluginHelper.reportClickByResId(getActivity(), R.string.sn400002);
                            Intent it = new Intent(instance, MyBillsActivity.class);
                            startPage(it);
                        }
                    }
                });
            } else if (id == R.id.asset_totallayout) {
                checkLogin(new LoginResultListener() {

                    @Override
                    public void onResult(boolean isLogin) {
                        if (ActivityUtils.isInvalid(getActivity()) || isDetached())
                            return;

                        if (isLogin) {
                            PluginHelper.reportClickByResId(getActivity(), R.string.sn430001);
                            Intent it = new Intent(instance, AssetsDistributeActivity.class);
                            it.putExtra("isOpenInsurance", isOpenInsurance);
                            it.putExtra("accountInsuranceUrl", accountInsuranceUrl);
                            // Tab "0" is the same tab extra that onFloorItemClick sends for the
                            // total-assets row, so both entry points open the page the same way.
                            it.putExtra("tab", "0");
                            startPage(it);
                        }
                    }
                });
            } else if (id == R.id.asset_yuelayout) {
                checkLogin(new LoginResultListener() {

                    @Override
                    public void onResult(boolean isLogin) {
                        if (ActivityUtils.isInvalid(getActivity()) || isDetached())
                            return;

                        if (isLogin) {
                            // The click is reported before the auth check, so it is counted even
                            // when the prompt is shown instead of the page. Request 109 resumes
                            // AccountBalanceActivity on success.
                            PluginHelper.reportClickByResId(getActivity(), R.string.sn430002);
                            if (AccountUtils.isRealNameAuthed()) {
                                Intent it = new Intent(instance, AccountBalanceActivity.class);
                                startPage(it);
                            } else {
                                DialogUtils.showDialog("您的账户未认证，请实名认证后再进行下一步操作",
                                        getActivity().getString(R.string.cancel),
                                        getActivity().getString(R.string.auth), null,
                                        new OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                startRealNameAuth(109);
                                                DialogUtils.dismissDialog();
                                            }
                                        }, getFragmentManager());
                            }
                        }
                    }
                });
            } else if (id == R.id.asset_balancelayout) {
                checkLogin(new LoginResultListener() {

                    @Override
                    public void onResult(boolean isLogin) {
                        if (ActivityUtils.isInvalid(getActivity()) || isDetached())
                            return;

                        if (isLogin) {
                            PluginHelper.reportClickByResId(getActivity(), R.string.sn430003);
                            // A ChargeItem is built on the spot with openType "0", so
                            // onFunctionClick takes its code branch and maps "lqb" to the matching
                            // H5 page. The same pattern is used for the "snk" and "rxf" rows
                            // below.
                            ChargeItem item = new ChargeItem();
                            item.functionCode = "lqb";
                            item.openType = "0";
                            onFunctionClick(item);
                        }
                    }
                });

            } else if (id == R.id.asset_sncardlayout) {
                checkLogin(new LoginResultListener() {

                    @Override
                    public void onResult(boolean isLogin) {
                        if (ActivityUtils.isInvalid(getActivity()) || isDetached())
                            return;

                        if (isLogin) {
                            PluginHelper.reportClickByResId(getActivity(), R.string.sn430006);
                            ChargeItem item = new ChargeItem();
                            item.functionCode = "snk";
                            item.openType = "0";
                            onFunctionClick(item);
                        }
                    }
                });
            } else if (id == R.id.asset_waywardpaylayout) {
                checkLogin(new LoginResultListener() {

                    @Override
                    public void onResult(boolean isLogin) {
                        if (ActivityUtils.isInvalid(getActivity()) || isDetached())
                            return;

                        if (isLogin) {
                            PluginHelper.reportClickByResId(getActivity(), R.string.sn430005);
                            ChargeItem item = new ChargeItem();
                            item.functionCode = "rxf";
                            item.openType = "0";
                            onFunctionClick(item);
                        }
                    }
                });
            } else if (id == R.id.asset_waywardloanlayout) {
                checkLogin(new LoginResultListener() {

                    @Override
                    public void onResult(boolean isLogin) {
                        if (ActivityUtils.isInvalid(getActivity()) || isDetached())
                            return;

                        if (isLogin) {
                            PluginHelper.reportClickByResId(getActivity(), R.string.sn430004);
                            // Uses the same fixed arguments as the loan floor row in
                            // onFloorItemClick, so both entry points open the loan flow
                            // identically.
                            EPAFusionProxy.startRxd(instance, "YG-APP", "01", "010003", "1002");
                        }
                    }
                });

            } else if (id == R.id.fp_pay_tip || id == R.id.home_accountinfolayout) {
                checkLogin(new LoginResultListener() {

                    @Override
                    public void onResult(boolean isLogin) {
                        if (ActivityUtils.isInvalid(getActivity()) || isDetached())
                            return;

                        if (isLogin) {
                            PluginHelper.reportClickByResId(getActivity(), R.string.sn400003);
                            // Only a 15-character ID number combined with the given certificate
                            // type goes to the ID update guide, with request 151. On success,
                            // onActivityResult continues to the account center. Every other case,
                            // including a null ID number, opens the account center directly.
                            if (AccountUtils.getIdNumber() == null || AccountUtils.getIdNumber().length() != 15
                                    || !"131000000010".equals(AccountUtils.getCertType())) {
                                openAccountCenter();
                            } else {
                                Intent it = new Intent(instance, UpdateIdcardGuildActivity.class);
                                startPageForResult(it, 151);
                            }
                        }
                    }
                });
            } else if (id == R.id.home_helpcenter_text) {
                checkLogin(new LoginResultListener() {

                    @Override
                    public void onResult(boolean isLogin) {
                        if (ActivityUtils.isInvalid(getActivity()) || isDetached())
                            return;

                        if (isLogin) {
                            PluginHelper.reportClickByResId(getActivity(), R.string.sn460001);
                            openH5Page(ConfigNetwork.getInstance().getFipHelpUrl());
                        }
                    }
                });
            } else if (id == R.id.home_suggest_text) {
                checkLogin(new LoginResultListener() {

                    @Override
                    public void onResult(boolean isLogin) {
                        if (ActivityUtils.isInvalid(getActivity()) || isDetached())
                            return;

                        if (isLogin) {
                            PluginHelper.reportClickByResId(getActivity(), R.string.sn460002);
                            // The suggestion page goes through PluginHelper.openAdPage with a
                            // fixed id instead of openH5Page, so it skips the http prefix check.
                            PluginHelper.openAdPage(110001, ConfigNetwork.getInstance().getSuggestUrl());
                        }
                    }
                });
            } else if (id == R.id.home_kefu_text) {
                // Customer service needs no login. The dial intent is started only when some
                // activity resolves it, so devices with no dialer just close the dialog.
                PluginHelper.reportClickByResId(getActivity(), R.string.sn460003);
                DialogUtils.showDialog("95177", getActivity().getString(R.string.dialog_cancel), "呼叫", null, new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:95177"));
                        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                            getActivity().startActivity(intent);
                        }
                        DialogUtils.dismissDialog();
                    }
                }, getFragmentManager());
            } else if (id == R.id.back_icon) {
                PluginHelper.reportClickByResId(getActivity(), R.string.sn400001);
                // Finishes the host activity; the icon is only visible when the isBack argument
                // was set.
                getActivity().finish();
            } else if (id == R.id.banner) {
                // The banner opens without a login check, following bannerUrl through openLink's
                // routing and http rules.
                PluginHelper.reportClickByResId(getActivity(), R.string.sn450001);
                openLink(bannerUrl);
            } else if (id == R.id.home_yunzuan) {
                checkLogin(new LoginResultListener() {

                    @Override
                    public void onResult(boolean isLogin) {
                        if (ActivityUtils.isInvalid(getActivity()) || isDetached())
                            return;

                        if (isLogin) {
                            PluginHelper.reportClickByResId(getActivity(), R.string.sn410004);
                            openH5Page(ConfigNetwork.getInstance().getYunzuanUrl());
                        }
                    }
                });
            }

        }
    };

    /**
     * Invoked when a notice shown by NoticeDisplayer is tapped. A routing URL opens
     * RoutingActivity, an http URL opens the H5 page and turns off the notice bar, and an empty
     * URL opens HomeNoticeActivity with the notice text. A non-empty URL that matches neither rule
     * does nothing beyond the click report.
     */
    private ResultCallback<NoticeBean> noticeCallback = new ResultCallback<NoticeBean>() {

        @Override
        public void onResult(NoticeBean bean) {
            PluginHelper.reportClickByResId(getActivity(), R.string.sn420001);
            if (!TextUtils.isEmpty(bean.getUrl())) {
                if (isRoutingUrl(bean.getUrl())) {
                    Intent intent = new Intent(instance, RoutingActivity.class);
                    intent.setData(Uri.parse(bean.getUrl()));
                    startPage(intent);
                } else if (bean.getUrl().startsWith("http")) {
                    Intent it = new Intent(instance, CommonH5Activity.class);
                    it.putExtra("url", bean.getUrl());
                    startPage(it);
                    NoticeBarManager.canShow = false;
                }
            } else {
                Intent it = new Intent(instance, HomeNoticeActivity.class);
                it.putExtra("noticeTitle", bean.getNoticeTitle());
                it.putExtra("getNoticeInfo", bean.getNoticeInfo());
                startPage(it);
            }
        }
    };

    /**
     * Set by renderFloors. It decides whether reload fills the server-built floor rows or the
     * fixed asset fields.
     */
    private boolean hasFloorData = false;

    /**
     * The call order matters: initSettings fills functionRepository and isBack, which bindViews
     * reads; initLoaders runs last because its callbacks write to the views bindViews looks up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View nview = inflater.inflate(R.layout.epaplugin_activity_home_layout_new, null);
        TextView headTitle = (TextView) nview.findViewById(R.id.title);
        headTitle.setText(getActivity().getString(R.string.epafusion_home_title));
        initSettings();
        bindViews(nview);
        initLoaders();
        return nview;
    }

    /**
     * Each callback is attached before its request is sent, so no response can arrive without a
     * handler. Trust login is started last with loginCallback registered as the listener.
     */
    private void initLoaders() {
        assetsLoader = new AccountAssetApi();
        assetsLoader.setSnAssertCallback(assetsCallback);
        assetsLoader.setCloudDiamondCallback(yunzuanCallback);

        bankCardLoader = new NoticeRequester();
        NoticeDisplayer noticeDisplayer = new NoticeDisplayer(getActivity(), "home");
        noticeDisplayer.setForwardCallback(noticeCallback);
        bankCardLoader.setNoticeCallback(noticeDisplayer);
        // The notice bar state is initialised before the notice fetch so the displayer starts from
        // a fresh state. reloadHome uses NoticeBarManager.reset in the same spot instead.
        NoticeBarManager.init();
        bankCardLoader.fetchNotice(getActivity(), "homepage");

        homeLoader = new HomeRequest();
        homeLoader.setAdvertCallback(floorCallback);
        homeLoader.setFloorCallback(functionCallback);
        // The icon request answers through functionCallback. The card-switch callback is attached
        // just before its own request.
        homeLoader.requestIconsByChannel(ChannelCodes.getSecondaryChannel(getActivity()));
        homeLoader.setCardSwitchCallback(trustStatusCallback);
        homeLoader.requestCardSwitch();

        // Marks trust login as in progress while this screen is showing; onHiddenChanged and
        // onDetach flip the same static flag.
        TrustLoginManager.loginInProgress = true;
        setLoginListener(loginCallback);
        startTrustLogin();
    }

    /**
     * 初始化参数等信息*
     */
    private void initSettings() {
        // When the host is logged out, trust login is marked as not done. When the host is logged
        // in but its channel differs from the stored one, the cookie store and account info are
        // cleared and the new channel is stored. For example, a stored "A" with a current "B"
        // triggers the clear, and reopening with "B" afterwards keeps the session.
        if (!PluginHelper.isLogin()) {
            TrustLoginManager.loginSucceeded = false;
        } else {
            String channel = PluginHelper.getChannelId();
            if (!TrustLoginManager.lastRelateUrl.equals(channel)) {
                RequestQueueHolder.getRequestController().setCookieStore(null);
                AccountUtils.clearAccountInfo();

                TrustLoginManager.lastRelateUrl = channel;
                TrustLoginManager.loginSucceeded = false;
            }
        }

        // The parser is initialised with the activity before FunctionManager.init, whose list
        // bindViews reads through getFunctions.
        FunctionParser.getInstance().init(getActivity());
        functionRepository = new FunctionManager();
        functionRepository.init();

        preferenceCache = PreferenceManager.getInstance();

        // Without arguments, both errorFlag and isBack keep their false defaults, so the back icon
        // stays hidden and login failures stay silent.
        if (getArguments() != null) {
            errorFlag = getArguments().getBoolean("newErrorFlag");
            isBack = getArguments().getBoolean("isback");
        }
        PayPwdRetriever.reset();

    }

    /**
     * Looks up every view used later, attaches the shared click listener, sets the back icon's
     * visibility, and shows the local function list as the first icon row.
     */
    private void bindViews(View nview) {

        floorView = nview.findViewById(R.id.floor_view);
        assetsContentLayout = ((LinearLayout) nview.findViewById(R.id.assert_contentlayout));
        floorNameText = (TextView) nview.findViewById(R.id.home_floorname);
        yueText = ((TextView) nview.findViewById(R.id.asset_yue_text));
        accountText = ((TextView) nview.findViewById(R.id.accountnew));
        balanceText = ((TextView) nview.findViewById(R.id.asset_balance_text));
        loanText = ((TextView) nview.findViewById(R.id.asset_waywardloan_text));
        payText = ((TextView) nview.findViewById(R.id.asset_waywardpay_text));
        sncardText = ((TextView) nview.findViewById(R.id.asset_sncard_text));
        totalText = ((TextView) nview.findViewById(R.id.asset_total_text));
        yunzuanText = ((TextView) nview.findViewById(R.id.home_yunzuan));

        accountImage = (RoundImageView) nview.findViewById(R.id.image_account);
        financeToolsList = (HorizontalListView) nview.findViewById(R.id.financetools_hlistview);
        adLayout = (LinearLayout) nview.findViewById(R.id.home_adlayout);
        waywardLoanLayout = (LinearLayout) nview.findViewById(R.id.asset_waywardloanlayout);
        waywardLoanLayout.setOnClickListener(clickListener);
        ad1Image = (ImageView) nview.findViewById(R.id.home_ad1);
        ad2Image = (ImageView) nview.findViewById(R.id.home_ad2);
        backIcon = (ImageView) nview.findViewById(R.id.back_icon);
        adLine = nview.findViewById(R.id.ad_line);

        fpPayTip = ((TextView) nview.findViewById(R.id.fp_pay_tip));
        bannerImage = (ImageView) nview.findViewById(R.id.banner);
        newTopImage = (ImageView) nview.findViewById(R.id.new_top);
        newAd1Image = (ImageView) nview.findViewById(R.id.new_ad1);
        newAd2Image = (ImageView) nview.findViewById(R.id.new_ad2);
        newLine = nview.findViewById(R.id.new_line);
        newAdLayout = (LinearLayout) nview.findViewById(R.id.newad_layout);
        newLayout = (LinearLayout) nview.findViewById(R.id.newlayout);
        newTopLayout = (LinearLayout) nview.findViewById(R.id.newtop_layout);
        fpPayTip.setOnClickListener(clickListener);
        yunzuanText.setOnClickListener(clickListener);
        nview.findViewById(R.id.asset_yuelayout).setOnClickListener(clickListener);
        nview.findViewById(R.id.asset_totallayout).setOnClickListener(clickListener);
        nview.findViewById(R.id.asset_balancelayout).setOnClickListener(clickListener);
        nview.findViewById(R.id.asset_waywardpaylayout).setOnClickListener(clickListener);
        nview.findViewById(R.id.asset_sncardlayout).setOnClickListener(clickListener);
        nview.findViewById(R.id.home_accountinfolayout).setOnClickListener(clickListener);
        nview.findViewById(R.id.bankcard).setOnClickListener(clickListener);
        nview.findViewById(R.id.e_ticket).setOnClickListener(clickListener);
        nview.findViewById(R.id.payment_code).setOnClickListener(clickListener);
        nview.findViewById(R.id.head_right).setOnClickListener(clickListener);
        nview.findViewById(R.id.home_helpcenter_text).setOnClickListener(clickListener);
        nview.findViewById(R.id.home_suggest_text).setOnClickListener(clickListener);
        nview.findViewById(R.id.home_kefu_text).setOnClickListener(clickListener);
        nview.findViewById(R.id.back_icon).setOnClickListener(clickListener);
        bannerImage.setOnClickListener(clickListener);

        resizeBanner(bannerImage);
        ((TextView) nview.findViewById(R.id.plugin_version))
                .setText(getResources().getString(R.string.plugin_version, "2.8.2"));

        if (isBack) {
            backIcon.setVisibility(View.VISIBLE);
        } else {
            backIcon.setVisibility(View.GONE);
        }
        // 使用本地配置的功能列表进行展示
        List<FunctionBean> localFunctions = functionRepository.getFunctions();
        if (localFunctions != null && localFunctions.size() > 0) {
            List<ChargeItem> items = new ArrayList<ChargeItem>();
            for (FunctionBean f : localFunctions) {
                // Each local function becomes a ChargeItem with no image URL and openType "0", so
                // taps always go through onFunctionClick's code switch rather than an H5 link.
                // functionCallback later replaces this adapter with the server list.
                ChargeItem item = new ChargeItem();
                item.name = f.getName();
                item.functionCode = f.getCode();
                item.imageUrl = "";
                item.openType = "0";
                item.needLogin = f.getNeedLogin();
                items.add(item);
            }
            showFinanceTools(items);
        }
    }

    /**
     * openType "1" opens the item's h5Url, which openH5Page ignores unless it starts with "http".
     * The code "xiazai" shows the download tip. Every other code picks a target page; only "zc"
     * and "lc" send the extra cookie=false.
     */
    private void onFunctionClick(ChargeItem chargeItem) {
        if (chargeItem.openType.equals("1")) { // 支持H5打开
            openH5Page(chargeItem.h5Url);
        } else if (chargeItem.functionCode.equals("xiazai")) {
            showDownloadTip("", false, "");
        } else {
            Intent intent = new Intent();
            if (chargeItem.functionCode.equals("zc")) {
                intent.setClass(getActivity(), CommonH5Activity.class);
                intent.putExtra("cookie", false);
                intent.putExtra("url", ConfigNetwork.getInstance().getZcHomeUrl());
            } else if (chargeItem.functionCode.equals("lc")) {
                intent.setClass(getActivity(), CommonH5Activity.class);
                intent.putExtra("cookie", false);
                intent.putExtra("url", ConfigNetwork.getInstance().getLicaiIndexUrl());
            } else if (chargeItem.functionCode.equals("lqb")) {
                intent.setClass(getActivity(), CommonH5Activity.class);
                intent.putExtra("url", ConfigNetwork.getInstance().getMyLqbUrl());
            } else if (chargeItem.functionCode.equals("rxf")) {
                intent.setClass(getActivity(), CommonH5Activity.class);
                intent.putExtra("url", ConfigNetwork.getInstance().getRxfUrl());
            } else if (chargeItem.functionCode.equals("jyk")) {
                intent.setClass(getActivity(), CommonH5Activity.class);
                intent.putExtra("url", ConfigNetwork.getInstance().getFuelLocationUrl());
            } else if (chargeItem.functionCode.equals("csykt")) {
                intent.setClass(getActivity(), CommonH5Activity.class);
                intent.putExtra("url", ConfigNetwork.getInstance().getCityCardUrl());
            } else if (chargeItem.functionCode.equals("bx") || chargeItem.functionCode.equals("insurance")) {
                intent.setClass(getActivity(), InsuranceActivity.class);
            } else if (chargeItem.functionCode.equals("jj")) {
                intent.setClass(getActivity(), CommonH5Activity.class);
                intent.putExtra("url", ConfigNetwork.getInstance().getFundHoldingUrl());
            } else if (chargeItem.functionCode.equals("czjf")) {
                intent.setClass(getActivity(), HomeChargeActivity.class);
            } else if (chargeItem.functionCode.equals("snk")) {
                intent.setClass(getActivity(), CommonH5Activity.class);
                intent.putExtra("url", ConfigNetwork.getInstance().getSnkUrl());
            }

            startPage(intent);
        }
    }

    /**
     * Builds one row per FunctionItem, group by group, with a divider after every group but the
     * last. It then starts the asset query whose answer lets reload fill the money text. Null data
     * returns without touching hasFloorData or the layout.
     */
    private void renderFloors(JSONObject data) throws JSONException {
        if (null == data) {
            return;
        }
        FunctionListResponse response = new FunctionListResponse(data);
        if (response.functionsByType != null && response.functionsByType.size() != 0) {
            hasFloorData = true;
            // The layout and the row list are both rebuilt, so a second render replaces the
            // earlier rows instead of appending to them.
            assetsContentLayout.removeAllViews();
            floorItemViews = new ArrayList<View>();
            itemCounter = 0;
            for (int i = 0; i < response.functionsByType.size(); ++i) {
                ArrayList<FunctionItem> typeList = response.functionsByType.get(i);
                for (int j = 0; j < typeList.size(); ++j) {
                    final FunctionItem functionItem = typeList.get(j);
                    // rowIndex is copied into a final local so each row's listener keeps its own
                    // position instead of reading the shared counter when clicked.
                    final int rowIndex = itemCounter;
                    ++itemCounter;
                    View newView = getActivity().getLayoutInflater().inflate(R.layout.home_newitem, null);
                    newView.setTag(functionItem);
                    final TextView nameView = (TextView) newView.findViewById(R.id.newitem_name);
                    final TextView moneyView = (TextView) newView.findViewById(R.id.newitem_money);
                    final ImageView iconView = (ImageView) newView.findViewById(R.id.newitem_icon);
                    // Only the last row of each group hides its bottom line, so groups are
                    // separated by the divider view instead.
                    if (j == typeList.size() - 1) {
                        newView.findViewById(R.id.line).setVisibility(View.GONE);
                    } else {
                        newView.findViewById(R.id.line).setVisibility(View.VISIBLE);
                    }
                    RequestQueueHolder.getRequestController().getImageLoader().get(functionItem.imageUrl, new ImageListener() {

                        @Override
                        public void onErrorResponse(VolleyError arg0) {
                        }


                        @Override
                        public void onResponse(
                                ImageLoader.ImageContainer container,
                                boolean isImmediate) {
                            if (container.getBitmap() != null) {
                                iconView.setImageBitmap(container.getBitmap());
                            }

                        }
                    });
                    nameView.setText(functionItem.functionName);
                    newView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // rowIndex is this row's position in the render that built it. The
                            // check keeps it inside the 11 entries of titleResIds and skips the
                            // report otherwise.
                            if (rowIndex < titleResIds.length) {
                                PluginHelper.reportClickByResId(getActivity(), titleResIds[rowIndex]);
                            }
                            onFloorItemClick(functionItem);
                        }
                    });

                    // Loan rows start hidden; reload shows them only when the asset response sets
                    // showLoan.
                    if (functionItem.functionType.equals("loan")) {
                        newView.setVisibility(View.GONE);
                    }

                    if (functionItem.functionType.equals("totalassets")) {
                        moneyView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.epaplugin_icon_arrow, 0);
                    }

                    assetsContentLayout.addView(newView);
                    floorItemViews.add(newView);

                    // Rows with showKey "message" get their fixed text here, and reload skips
                    // them. A literal "null" string is treated as having no message.
                    if (!TextUtils.isEmpty(functionItem.showKey) && functionItem.showKey.equals("message")) {
                        if (!TextUtils.isEmpty(functionItem.showMessage) && !functionItem.showMessage.equals("null")) {
                            moneyView.setVisibility(View.VISIBLE);
                            moneyView.setText(functionItem.showMessage);
                        }

                    }
                }
                View midView = null;
                if (i != response.functionsByType.size() - 1) {
                    midView = getActivity().getLayoutInflater().inflate(R.layout.home_miditem, null);
                    assetsContentLayout.addView(midView);
                }

                // For a loan row alone in its group, loanPosition points at the divider that
                // reload hides or shows along with the row. With groups [A,B],[loan], the children
                // are A,B,divider,loan, so count 4 minus 2 gives the divider at index 2. With
                // [loan],[A], the count is 2 after the divider is added, so index 1 is the
                // divider.
                if (typeList.size() == 1 && typeList.get(0).functionType.equals("loan")) {
                    if (response.functionsByType.size() != 1) {
                        if (i == response.functionsByType.size() - 1) {
                            loanPosition = assetsContentLayout.getChildCount() - 2;
                        } else {
                            loanPosition = assetsContentLayout.getChildCount() - 1;
                        }
                    }

                    // In the not-last case the group's own divider starts hidden with the hidden
                    // loan row. In the last-group case the divider before it is left for reload.
                    if (midView != null) {
                        midView.setVisibility(View.GONE);
                    }
                }
            }

            // The asset query starts only after the rows exist, so reload finds the filled
            // floorItemViews list. assetsLoaded then makes later logins skip this rebuild.
            assetsLoader.querySnAccountAssert();
            assetsLoaded = true;
        } else {
            hasFloorData = false;
            // With no groups the fixed asset fields are used; the asset query still runs so reload
            // can fill them.
            resetAssets();
        }
    }

    /**
     * Moves fingerprint-tip visibility changes onto the thread that created the fragment. Messages
     * come from fingerprintCallback and loginCallback, and onDestroy clears any still pending.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case hideTipMsg:
                    fpPayTip.setVisibility(View.GONE);
                    break;
                case showTipMsg:
                    fpPayTip.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Both are constant variables, which is what lets them serve as case labels in handleMessage
     * above.
     */
    private final int hideTipMsg = 0;
    private final int showTipMsg = 1;

    /**
     * Runs only after checkLogin confirms a login. H5 rows open showUrl, or show the download tip
     * when it is empty. Native rows branch on functionType: loan starts the loan flow, totalassets
     * opens the asset breakdown, balance needs real-name auth, and any other type shows the
     * download tip.
     */
    private void onFloorItemClick(final FunctionItem item) {
        checkLogin(new LoginResultListener() {

            @Override
            public void onResult(boolean isLogin) {
                if (ActivityUtils.isInvalid(getActivity()) || isDetached())
                    return;

                if (isLogin) {
                    Intent intent = new Intent();
                    if (item.accessType.equals("h5")) {
                        if (!TextUtils.isEmpty(item.showUrl)) {
                            intent.setClass(getActivity(), CommonH5Activity.class);
                            intent.putExtra("url", item.showUrl);
                        } else {
                            showDownloadTip("", false, "");
                            return;
                        }
                    } else {
                        if (item.functionType.equals("loan")) {
                            EPAFusionProxy.startRxd(instance, "YG-APP", "01", "010003", "1002");
                            return;
                        }
                        if (item.functionType.equals("totalassets")) {
                            intent.setClass(getActivity(), AssetsDistributeActivity.class);
                            intent.putExtra("tab", "0");
                            intent.putExtra("isOpenInsurance", isOpenInsurance);
                            intent.putExtra("accountInsuranceUrl", accountInsuranceUrl);
                        } else if (item.functionType.equals("balance")) {
                            if (AccountUtils.isRealNameAuthed()) {
                                intent.setClass(getActivity(), AccountBalanceActivity.class);
                            } else {
                                DialogUtils.showDialog("您的账户未认证，请实名认证后再进行下一步操作",
                                        getActivity().getString(R.string.cancel),
                                        getActivity().getString(R.string.auth), null,
                                        new OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                // Request 109 lets onActivityResult open
                                                // AccountBalanceActivity once authentication
                                                // succeeds, the same as the balance tile in
                                                // clickListener.
                                                startRealNameAuth(109);
                                                DialogUtils.dismissDialog();
                                            }
                                        }, getFragmentManager());
                                return;
                            }
                        } else {
                            showDownloadTip("", false, "");
                            return;
                        }
                    }

                    startPage(intent);
                }
            }
        });
    }

    /**
     * Links not starting with "http" are dropped without notice; the prefix also matches "https".
     */
    private void openH5Page(String link) {
        if (link.startsWith("http")) {
            Intent intent = new Intent(instance, CommonH5Activity.class);
            intent.putExtra("url", link);
            startPage(intent);
        }
    }

    /**
     * Empty links are ignored. Routing URLs are handed whole to RoutingActivity as intent data.
     * http links open the H5 page and switch the notice bar off, and anything else is dropped.
     */
    private void openLink(String link) {
        if (!TextUtils.isEmpty(link)) {
            if (isRoutingUrl(link)) {
                Intent intent = new Intent(instance, RoutingActivity.class);
                intent.setData(Uri.parse(link));
                startPage(intent);
            } else if (link.startsWith("http")) {
                Intent intent = new Intent(instance, CommonH5Activity.class);
                intent.putExtra("url", link);
                startPage(intent);
                NoticeBarManager.canShow = false;
            }

        }
    }

    /**
     * 初始化功能点展示界面*
     */
    private void showFinanceTools(List<ChargeItem> items) {
        // Makes the floor title, the icon list and their container visible, then binds a new
        // adapter, so each call replaces the previously shown items.
        floorView.setVisibility(View.VISIBLE);
        floorNameText.setVisibility(View.VISIBLE);
        financeToolsList.setVisibility(View.VISIBLE);

        FinanceToolsGridAdapter adapter = new FinanceToolsGridAdapter(getActivity(), items);
        financeToolsList.bindAdapter(adapter);
        financeToolsList.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                final ChargeItem chargeItem = (ChargeItem) parent.getAdapter().getItem(position);
                // The first tap on an item with a tag in status "0" stores its flag. For example,
                // code "jj" with tag id "7" stores true under "homeAppjj7", and later taps find it
                // already set.
                if (!TextUtils.isEmpty(chargeItem.tagId)) {
                    boolean showIcon = (Boolean) preferenceCache.get("homeApp" + chargeItem.functionCode + chargeItem.tagId, false);
                    if ("0".equals(chargeItem.tagStatus) && !showIcon) {
                        preferenceCache.put("homeApp" + chargeItem.functionCode + chargeItem.tagId, true);
                    }
                }
                // Items with needLogin "0" run at once, as do any items after a successful trust
                // login. Otherwise trust login is started with a one-off listener that runs the
                // item only on success. The report id is text concatenation: position 0 gives
                // "440001", position 9 gives "4400010".
                if (chargeItem.needLogin.equals("0") || TrustLoginManager.loginSucceeded) {
                    PluginHelper.reportClick("44000" + (position + 1));
                    onFunctionClick(chargeItem);
                } else {
                    setLoginListener(new LoginResultListener() {

                        @Override
                        public void onResult(boolean isLogin) {
                            if (ActivityUtils.isInvalid(getActivity()) || isDetached())
                                return;

                            if (isLogin) {
                                PluginHelper.reportClick("44000" + (position + 1));
                                onFunctionClick(chargeItem);
                            }
                        }
                    });
                    startTrustLogin();
                }
            }

        });

    }

    /**
     * 刷新显示的资产数据信息
     */
    private void reload() {
        if (hasFloorData) {// 展示多功能点数据
            for (View item : floorItemViews) {
                final TextView moneyView = (TextView) item.findViewById(R.id.newitem_money);
                FunctionItem itemTag = (FunctionItem) item.getTag();
                // Null tags and message rows were filled once in renderFloors and are left alone
                // here.
                if (itemTag == null || itemTag.showKey.equals("message")) {
                    continue;
                }
                String text;
                switch (itemTag.functionType) {
                    case "rxf":
                        text = "惠分期 购无忧";
                        if (assetsData != null && assetsData.responseData != null && assetsData.responseData.rxfInfo != null) {
                            // Both the response code and the status code must be "0000", and the
                            // display text non-empty, before the placeholder is replaced with the
                            // trimmed text.
                            if (!"0000".equals(assetsData.responseData.rxfInfo.responseCode)
                                    || !"0000".equals(assetsData.responseData.rxfInfo.statusCode)) {
                            } else if (!TextUtils.isEmpty(assetsData.responseData.rxfInfo.displayText)) {
                                text = assetsData.responseData.rxfInfo.displayText.trim();
                                moneyView.setTextColor(getResources().getColor(R.color.color353d44));
                            }
                        }
                        moneyView.setVisibility(View.VISIBLE);
                        moneyView.setText(text);
                        break;
                    case "balance":
                        text = "点滴耕耘";
                        moneyView.setVisibility(View.VISIBLE);
                        if (assetsData != null && assetsData.responseData != null && assetsData.responseData.balanceInfo != null) {
                            if ("0000".equals(assetsData.responseData.balanceInfo.responseCode)) {
                                // The balance is shown through String.valueOf, so any number type
                                // prints in its default text form.
                                text = String.valueOf(assetsData.responseData.balanceInfo.balance);
                                moneyView.setTextColor(getResources().getColor(R.color.color353d44));
                            }
                        }
                        moneyView.setText(text);
                        break;
                    case "loan":
                        if (assetsData != null && assetsData.responseData != null && assetsData.responseData != null
                                && assetsData.responseData.showLoan) {
                            item.setVisibility(View.VISIBLE);
                            if (assetsContentLayout.getChildAt(loanPosition) != null) {
                                assetsContentLayout.getChildAt(loanPosition).setVisibility(View.VISIBLE);
                            }
                        } else {
                            item.setVisibility(View.GONE);
                            if (assetsContentLayout.getChildAt(loanPosition) != null) {
                                assetsContentLayout.getChildAt(loanPosition).setVisibility(View.GONE);
                            }
                        }
                        moneyView.setVisibility(View.VISIBLE);
                        if (assetsData != null && assetsData.responseData != null) {
                            // The loan text uses the outer responseCode of the whole asset
                            // response, not a section code. break exits the switch early, skipping
                            // the placeholder below.
                            if ("0000".equals(assetsData.responseCode) && !TextUtils.isEmpty(assetsData.responseData.loanText)) {
                                String loanText = assetsData.responseData.loanText;
                                moneyView.setTextColor(getResources().getColor(R.color.color353d44));
                                moneyView.setText(loanText);
                                break;
                            }
                        }
                        moneyView.setText("0首付 乐享购");
                        break;
                    case "totalassets":
                        moneyView.setVisibility(View.VISIBLE);
                        if (assetsData != null && assetsData.responseData != null && assetsData.responseData.insuranceInfo != null) {
                            if ("0000".equals(assetsData.responseData.insuranceInfo.responseCode)
                                    && !TextUtils.isEmpty(assetsData.responseData.insuranceInfo.openFlag)) {
                                // The flag is updated only from a valid insurance section, so a
                                // response without one keeps the previous state shown.
                                isOpenInsurance = "1".equals(assetsData.responseData.insuranceInfo.openFlag);
                                accountInsuranceUrl = assetsData.responseData.insuranceInfo.insuranceUrl;
                            }
                        }

                        if (isOpenInsurance) {
                            moneyView.setText("账户安全险保障中");
                            moneyView.setTextColor(getResources().getColor(R.color.c_00ca74));
                        } else {
                            moneyView.setText("开启百万安全险");
                            moneyView.setTextColor(getResources().getColor(R.color.c_909090));
                        }
                        break;
                    case "prepaidcard":
                        text = "苏宁卡  用心表达";
                        if (assetsData != null && assetsData.responseData != null && assetsData.responseData.suningCardInfo != null) {
                            if ("0000".equals(assetsData.responseData.suningCardInfo.responseCode)
                                    && !TextUtils.isEmpty(assetsData.responseData.suningCardInfo.balance)) {
                                text = assetsData.responseData.suningCardInfo.balance;
                                moneyView.setTextColor(getResources().getColor(R.color.color353d44));
                            }
                        }
                        moneyView.setVisibility(View.VISIBLE);
                        moneyView.setText(text);
                        break;
                    case "fundManager":
                        if (assetsData != null && assetsData.responseData != null) {
                        }

                        moneyView.setVisibility(View.VISIBLE);
                        moneyView.setText("多场景 很灵活");
                        break;
                    case "regularfinancing":
                        // The amount rows change only when an amount is present. Otherwise the row
                        // keeps whatever text it had, hidden or from an earlier response, and
                        // there is no placeholder.
                        if (assetsData != null && assetsData.responseData != null &&
                                assetsData.responseData.regularInfo != null
                                && !TextUtils.isEmpty(assetsData.responseData.regularInfo.amount)) {
                            regularFinancing = assetsData.responseData.regularInfo.amount;
                            if (!TextUtils.isEmpty(regularFinancing)) {
                                moneyView.setVisibility(View.VISIBLE);
                                text = regularFinancing;
                                moneyView.setTextColor(getResources().getColor(R.color.color353d44));
                                moneyView.setText(text);
                            }
                        }
                        break;
                    case "gold":
                        if (assetsData != null && assetsData.responseData != null &&
                                assetsData.responseData.goldInfo != null
                                && !TextUtils.isEmpty(assetsData.responseData.goldInfo.amount)) {
                            goldAmount = assetsData.responseData.goldInfo.amount;
                            if (!TextUtils.isEmpty(goldAmount)) {
                                moneyView.setVisibility(View.VISIBLE);
                                text = goldAmount;
                                moneyView.setTextColor(getResources().getColor(R.color.color353d44));
                                moneyView.setText(text);
                            }
                        }
                        break;
                    case "fund":
                        if (assetsData != null && assetsData.responseData != null &&
                                assetsData.responseData.fundInfo != null
                                && !TextUtils.isEmpty(assetsData.responseData.fundInfo.amount)) {
                            fundAmount = assetsData.responseData.fundInfo.amount;
                            if (!TextUtils.isEmpty(fundAmount)) {
                                moneyView.setVisibility(View.VISIBLE);
                                text = fundAmount;
                                moneyView.setTextColor(getResources().getColor(R.color.color353d44));
                                moneyView.setText(text);
                            }
                        }
                        break;
                    case "insurance":
                        if (assetsData != null && assetsData.responseData != null &&
                                assetsData.responseData.insuranceInfo != null
                                && !TextUtils.isEmpty(assetsData.responseData.insuranceInfo.policyCount)) {
                            // The policy count is shown with a fixed suffix; for example "3"
                            // becomes "3" followed by the suffix text.
                            moneyView.setVisibility(View.VISIBLE);
                            final String baodan = assetsData.responseData.insuranceInfo.policyCount;
                            moneyView.setTextColor(getResources().getColor(R.color.color353d44));
                            moneyView.setText(baodan + "张保单");
                        }
                        break;
                }


            }
        } else {
            // Without floor rows, the fixed fields are redrawn with isUpdate true, so each shows
            // real data whenever its section is valid.
            refreshYueText(true);
            refreshTotalText(true);
            refreshBalanceText(true);
            refreshPayText(true);
            refreshSncardText(true);
            refreshLoanText(true);
        }
    }

    /**
     * Shows the balance only when the balance section's code is "0000", and darkens the color only
     * in that case; otherwise the placeholder keeps its current color.
     */
    private void refreshYueText(boolean isUpdate) {
        String yueText1 = "点滴耕耘";
        if (assetsData != null && assetsData.responseData != null &&
                assetsData.responseData.balanceInfo != null) {
            if ("0000".equals(assetsData.responseData.balanceInfo.responseCode)) {
                yueText1 = String.valueOf(assetsData.responseData.balanceInfo.balance);
                yueText.setTextColor(getResources().getColor(R.color.color353d44));
            }
        }
        yueText.setText(yueText1);
    }

    /**
     * The stored balance in AccountUtils is updated whenever a balance is present, even if not
     * open. The screen shows it only when isUpdate is true and openFlag is "1"; otherwise it shows
     * the placeholder.
     */
    private void refreshBalanceText(boolean isUpdate) {
        String isOpen = "0";
        String balanceText1 = "";
        if (assetsData != null && assetsData.responseData != null &&
                assetsData.responseData.lqbInfo != null
                && !TextUtils.isEmpty(assetsData.responseData.lqbInfo.balance)) {
            isOpen = assetsData.responseData.lqbInfo.openFlag;
            balanceText1 = assetsData.responseData.lqbInfo.balance;
            AccountUtils.setLqbBalance(balanceText1);
        }
        boolean isSupport = isUpdate && !TextUtils.isEmpty(isOpen) && "1".equals(isOpen);
        String text = "多场景 很灵活";
        if (isSupport && !TextUtils.isEmpty(balanceText1)) {
            text = String.valueOf(balanceText1);
            balanceText.setTextColor(getResources().getColor(R.color.color353d44));
        }
        balanceText.setText(text);
    }

    /**
     * The loan tile's visibility is refreshed first, so the tile can be hidden while its text is
     * still updated. Real text requires the outer "0000" code and a non-empty loanText.
     */
    private void refreshLoanText(boolean isUpdate) {
        refreshLoanLayout();
        String text;
        if (!isUpdate || assetsData == null || assetsData.responseData == null
                || assetsData.responseData == null) {
            text = "0首付 乐享购";
        } else if (!"0000".equals(assetsData.responseCode)
                || TextUtils.isEmpty(assetsData.responseData.loanText)) {
            text = "0首付 乐享购";
        } else {
            text = assetsData.responseData.loanText;
            loanText.setTextColor(getResources().getColor(R.color.color353d44));
            loanText.setText(text);
            return;
        }
        loanText.setText(text);
    }

    /**
     * The loan tile is visible only when the response sets showLoan, and hidden whenever
     * assetsData is null.
     */
    private void refreshLoanLayout() {
        if (assetsData != null && assetsData.responseData != null &&
                assetsData.responseData != null && assetsData.responseData.showLoan) {
            waywardLoanLayout.setVisibility(View.VISIBLE);
        } else {
            waywardLoanLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Real text needs isUpdate, both rxf codes "0000" and non-empty display text. Every other path
     * ends on the same placeholder.
     */
    private void refreshPayText(boolean isUpdate) {
        String text;
        if (!isUpdate || assetsData == null || assetsData.responseData == null ||
                assetsData.responseData.rxfInfo == null) {
            text = "惠分期 购无忧";
        } else if (!"0000".equals(assetsData.responseData.rxfInfo.responseCode)
                || !"0000".equals(assetsData.responseData.rxfInfo.statusCode)) {
            text = "惠分期 购无忧";
        } else if (!TextUtils.isEmpty(assetsData.responseData.rxfInfo.displayText)) {
            text = assetsData.responseData.rxfInfo.displayText;
            payText.setTextColor(getResources().getColor(R.color.color353d44));
            payText.setText(text);
            return;
        } else {
            text = "惠分期 购无忧";
        }
        payText.setText(text);
    }

    /**
     * The insurance flag and URL are stored from valid data even when isUpdate is false. The green
     * protected state is shown only when isUpdate and the flag are both true.
     */
    private void refreshTotalText(boolean isUpdate) {
        if (assetsData != null && assetsData.responseData != null && assetsData.responseData.insuranceInfo != null) {
            if ("0000".equals(assetsData.responseData.insuranceInfo.responseCode)
                    && !TextUtils.isEmpty(assetsData.responseData.insuranceInfo.openFlag)) {
                isOpenInsurance = "1".equals(assetsData.responseData.insuranceInfo.openFlag);
                accountInsuranceUrl = assetsData.responseData.insuranceInfo.insuranceUrl;
            }
        }

        if (isUpdate && isOpenInsurance) {
            totalText.setText("账户安全险保障中");
            totalText.setTextColor(getResources().getColor(R.color.c_00ca74));
        } else {
            totalText.setText("开启百万安全险");
            totalText.setTextColor(getResources().getColor(R.color.c_909090));
        }
    }

    private void refreshSncardText(boolean isUpdate) {
        // Holds the placeholder until a "0000" card section with a non-empty balance replaces it.
        String text = "苏宁卡  用心表达";
        if (isUpdate && assetsData != null && assetsData.responseData != null &&
                assetsData.responseData.suningCardInfo != null) {
            if ("0000".equals(assetsData.responseData.suningCardInfo.responseCode)
                    && !TextUtils.isEmpty(assetsData.responseData.suningCardInfo.balance)) {
                text = assetsData.responseData.suningCardInfo.balance;
            }
        }
        // text starts as the non-empty placeholder and is never empty. The dark color applies
        // only when text holds a real balance.
        if (isUpdate && !TextUtils.isEmpty(text) && !"苏宁卡  用心表达".equals(text)) {
            sncardText.setTextColor(getResources().getColor(R.color.color353d44));
        }
        sncardText.setText(text);
    }

    public static boolean isRoutingUrl(String url) {
        boolean result = false;
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri routingUri = Uri.parse(url);
                final String scheme = routingUri.getScheme();
                final String pageCode = routingUri.getQueryParameter("PageCode");
                // 路由URL的标准格式
                if (!(!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(pageCode) && "yfbPlugin".equals(scheme))) {
                    // 兼容没有PageCode参数的URL
                    if (!url.startsWith("yfbPlugin")) {
                        return result;
                    }
                }
                result = true;
            } catch (Exception exception) {
                Logger.logException(exception);
            }
        }
        return result;
    }

    /**
     * 重新查询资产信息
     */
    private void resetAssets() {
        assetsLoader.querySnAccountAssert();
    }

    /**
     * 跳转至账户中心*
     */
    private void openAccountCenter() {
        Intent intent = new Intent(instance, MyAccountActivity.class);
        startPage(intent);
        if (!(Boolean) PreferenceManager.getInstance().get(AccountUtils.getUserId() + "home_fp_tip", false)) {
            PreferenceManager.getInstance().put(AccountUtils.getUserId() + "home_fp_tip", true);
            fpPayTip.setVisibility(View.GONE);
        }
    }

    /**
     * Only RESULT_OK is handled, and it always refreshes the account name first. Codes 109, 112
     * and 117 resume the page that needed real-name auth. 141 clears loginSucceeded so the next
     * reloadHome starts trust login again. 151 continues to the account center after the ID
     * update.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            accountText.setText(AccountUtils.getAccountName());
            if (requestCode == 109) {
                startPage(new Intent(instance, AccountBalanceActivity.class));
            } else if (requestCode == 112) {
                startPage(new Intent(instance, BankCardManagerActivity.class));
            } else if (requestCode == 117) {
                startPage(new Intent(instance, PaymentCodeActivity.class));
            } else if (requestCode == 141) {
                TrustLoginManager.loginSucceeded = false;
            } else if (requestCode == 151) {
                openAccountCenter();
            }
        }
    }

    /**
     * 刷新首页数据
     */
    public void reloadHome() {
        if (assetsLoader == null) {
            assetsLoader = new AccountAssetApi();
            assetsLoader.setSnAssertCallback(assetsCallback);
            assetsLoader.setCloudDiamondCallback(yunzuanCallback);
        }
        if (bankCardLoader == null) {
            bankCardLoader = new NoticeRequester();
            NoticeDisplayer noticeDisplayer = new NoticeDisplayer(getActivity(), "");
            noticeDisplayer.setForwardCallback(noticeCallback);
            bankCardLoader.setNoticeCallback(noticeDisplayer);
            NoticeBarManager.reset();
            bankCardLoader.fetchNotice(getActivity(), "homepage");
        }
        if (TrustLoginManager.loginSucceeded) {
            loginCallback.onResult(true);
        } else if (PluginHelper.isLogin()) {
            setLoginListener(loginCallback);
            startTrustLogin();
        }
    }

    /**
     * 登录结果回调
     */
    private LoginResultListener loginCallback = new LoginResultListener() {

        @Override
        public void onResult(boolean isLogin) {
            if (ActivityUtils.isInvalid(getActivity()) || isDetached())
                return;

            if (isLogin) {
                if (assetsLoaded) {
                    assetsLoader.querySnAccountAssert();
                } else {
                    // The business-asset answer builds the floor rows; renderFloors itself then
                    // starts the asset query that fills them.
                    assetsLoader.queryBusinessAsserts(new Response.Listener<ApiResponse>() {
                        @Override
                        public void onResponse(final ApiResponse response) {
                            if (ActivityUtils.isInvalid(getActivity()) || isDetached()) {
                                return;
                            }
                            if (response != null) {
                                try {
                                    renderFloors(response.getJSONObjectData());
                                } catch (JSONException e) {
                                    // A JSON error or a null response falls back to the fixed
                                    // asset fields, which still get an asset query.
                                    e.printStackTrace();
                                    hasFloorData = false;
                                    resetAssets();
                                }
                            } else {
                                hasFloorData = false;
                                resetAssets();
                            }

                        }
                    });
                }
                assetsLoader.queryCloudDiamond();
                homeLoader.requestAdvert();
                accountText.setText(AccountUtils.getAccountName());
                if (!TextUtils.isEmpty(AccountUtils.getHeadImageUrl())) {
                    RequestQueueHolder.getRequestController().getImageLoader()
                            .get(AccountUtils.getHeadImageUrl(), new ImageListener() {

                                @Override
                                public void onErrorResponse(VolleyError arg0) {
                                }


                                @Override
                                public void onResponse(
                                        ImageLoader.ImageContainer container,
                                        boolean isImmediate) {
                                    if (container.getBitmap() != null) {
                                        accountImage.setImageBitmap(container.getBitmap());
                                    }
                                }
                            });
                }


                // Fingerprint status is queried only when the device supports it, reports a device
                // id, and the user has not yet dismissed the tip. Any other case hides the tip
                // straight away.
                if (FpProxyUtils.getInstance().isSupported()
                        && !TextUtils.isEmpty(FpProxyUtils.getInstance().getIfaaDeviceId())
                        && !(Boolean) PreferenceManager.getInstance().get(AccountUtils.getUserId() + "home_fp_tip", false)) {
                    FingerprintStatusRequest fpRquest = new FingerprintStatusRequest();
                    fpRquest.queryFingerprintStatus(fingerprintCallback);
                } else {
                    handler.sendEmptyMessage(hideTipMsg);
                }
            } else {
                // A failed login is silent unless errorFlag is set. The dialog's retry
                // re-registers loginCallback, so the retried login lands back here.
                if (errorFlag) {
                    LoginDialogHelper.show(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            LoginDialogHelper.dismiss();
                            setLoginListener(loginCallback);
                            startTrustLogin();
                        }
                    }, getActivity().getFragmentManager(), true);
                }
            }
        }

    };

    /**
     * 指纹支付提示状态查询回调*
     */
    private StatusCallback fingerprintCallback = new StatusCallback() {

        @Override
        public void onResult(FingerprintSwitchInfo fsInfo) {
            if (ActivityUtils.isInvalid(getActivity()))
                return;

            if ("0000".equals(fsInfo.getResponseCode())
                    && "1".equals(fsInfo.switchStatus)) {
                if ("-1".equals(fsInfo.isOpen)) {
                    handler.sendEmptyMessage(showTipMsg);
                } else {
                    handler.sendEmptyMessage(hideTipMsg);
                }
            } else {
                handler.sendEmptyMessage(hideTipMsg);
            }
        }
    };

    /**
     * Keeps TrustLoginManager.loginInProgress true only while this fragment is visible; hiding it
     * clears the flag and showing it sets the flag again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            TrustLoginManager.loginInProgress = false;
        } else {
            TrustLoginManager.loginInProgress = true;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the shared in-progress flag when the fragment leaves its activity, matching the
        // hidden case above.
        TrustLoginManager.loginInProgress = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops queued tip messages so none reaches fpPayTip after the fragment is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
