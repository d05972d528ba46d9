package moblie.msd.transcart.cart1.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.a.a_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.common.b.c;
import com.mivaro.mobile.msd.buscps.tcode.ifs.TCodeListener;
import com.mivaro.mobile.msd.buscps.tcode.ui.CuDialogManager;
import com.mivaro.mobile.msd.service.member.MemberService;
import com.mivaro.mobile.util.l;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import moblie.msd.transcart.cart1.constants.Cart1Constants;
import moblie.msd.transcart.cart1.model.GoodsList;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.mvpmodel.PolyShopcartFragmentModel;
import moblie.msd.transcart.cart1.ui.PolymerizationShopcartFragment;
import moblie.msd.transcart.cart1.utils.CartUtils;
import moblie.msd.transcart.cart1.view.IPolymerizationShopcartView;

/**
 * Presenter for the aggregated cart screen. It turns item clicks into statistics, navigation and
 * dialogs on the view. Every public method first offers the call to PatchProxy, and when a patch
 * reports isSupported, the patch's result is used and the body is skipped.
 */
public class PolymerizationShopcartPresenter implements c<IPolymerizationShopcartView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Overwritten with a fresh parse every time getOriginalSelectStatus finds a String in
     * mLocalValue.
     */
    ShopCartBean mLocalshopCartBeanInfo;

    private IPolymerizationShopcartView mShopcartView;

    /**
     * Starts as a plain Object, so the cache lookup in getOriginalSelectStatus finds nothing until
     * a String is stored here.
     */
    Object mLocalValue = new Object();

    private PolyShopcartFragmentModel mPolyShopcartFragmentModel = new PolyShopcartFragmentModel(this);

    /**
     * Looked up once, when the presenter is built. The intent extras in onCmmdtyItemSubCodeClick
     * allow it to be null.
     */
    MemberService mMemberService = (MemberService) a_2.a().a("/member/memberService").j();

    /**
     * Looks the commodity up in the locally cached cart data and returns its ticket flag, "0" if not found.
     */
    public String getOriginalSelectStatus(ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean) {
        // When a patch handles this call, its String is returned as is, without the lookup below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cmmdtyInfosBean}, this, changeQuickRedirect, false, 84769, new Class[]{ShopCartBean.CmmdtyInfosBean.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // "0" is the answer for every miss: no model, no commodity code, a finished activity, no
        // cached String, or no matching code.
        String status = "0";
        if (this.mPolyShopcartFragmentModel == null) {
            return "0";
        }
        if (cmmdtyInfosBean != null && cmmdtyInfosBean.getMainCommdyInfo() != null && !TextUtils.isEmpty(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode())) {
            IPolymerizationShopcartView shopcartView = this.mShopcartView;
            if (shopcartView != null && !shopcartView.checkActivityIsFinished()) {
                Object localValue = this.mLocalValue;
                // The search runs only when the cached value is a String. Any other object leaves
                // the status at "0".
                if (localValue != null && localValue instanceof String) {
                    // The cached String is parsed twice. The first result is kept in
                    // mLocalshopCartBeanInfo, and the second is the one searched.
                    this.mLocalshopCartBeanInfo = this.mPolyShopcartFragmentModel.getShopCartBeanInfo((String) localValue, ShopCartBean.class);
                    ShopCartBean shopCartBeanInfo = this.mPolyShopcartFragmentModel.getShopCartBeanInfo((String) this.mLocalValue, ShopCartBean.class);
                    ShopCartBean.ShopcartBeanInfo shopCartBean = this.mPolyShopcartFragmentModel.getShopCartBean(shopCartBeanInfo);
                    if (shopCartBean != null && shopCartBean.getStoreList() != null && shopCartBean.getStoreList().size() > 0) {
                        for (ShopCartBean.ShopInfosBean shopInfosBean : shopCartBean.getStoreList()) {
                            if (shopInfosBean == null) {
                                continue;
                            }
                            List<ShopCartBean.CmmdtyInfosBean> cmmdtyList = shopInfosBean.getCmmdtyList();
                            if (cmmdtyList != null && cmmdtyList.size() > 0) {
                                // The loop never breaks, so if several cached items share the
                                // code, the flag of the last one in store and list order wins.
                                for (ShopCartBean.CmmdtyInfosBean cachedCmmdty : cmmdtyList) {
                                    if (cachedCmmdty != null && cachedCmmdty.getMainCommdyInfo() != null
                                            && !TextUtils.isEmpty(cachedCmmdty.getMainCommdyInfo().getCmmdtyCode())
                                            && cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode().equals(cachedCmmdty.getMainCommdyInfo().getCmmdtyCode())) {
                                        status = cachedCmmdty.getMainCommdyInfo().getIsTicket();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return status;
    }

    public void onCmmdtyItemClick(ShopCartBean.ShopInfosBean shopInfosBean, ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean, boolean z) {
        String str;
        ShopCartBean.MainCmmdtyInfoBean mainCommdyInfo = null;
        // The boolean travels to the proxy as a Byte (1 or 0), matching the Boolean.TYPE entry in
        // the signature array.
        Object[] objArr = {shopInfosBean, cmmdtyInfosBean, Byte.valueOf(z ? (byte) 1 : 0)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 84770, new Class[]{ShopCartBean.ShopInfosBean.class, ShopCartBean.CmmdtyInfosBean.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mShopcartView == null) {
            return;
        }
        if (!(shopInfosBean == null || cmmdtyInfosBean == null)) {
            if (cmmdtyInfosBean.getMainCommdyInfo() != null) {
                mainCommdyInfo = cmmdtyInfosBean.getMainCommdyInfo();
            }
            // A missing main info still sends the statistic, with an empty commodity code.
            if (mainCommdyInfo == null) {
                str = "";
            } else {
                str = cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode();
            }
            if (z) {
                IPolymerizationShopcartView iPolymerizationShopcartView = this.mShopcartView;
                iPolymerizationShopcartView.setStatistics("ns111_4_1", "商品", str, cmmdtyInfosBean.getStoreCode(), cmmdtyInfosBean.getMerchantCode(), "");
            } else {
                IPolymerizationShopcartView iPolymerizationShopcartView2 = this.mShopcartView;
                iPolymerizationShopcartView2.setStatistics("ns111_4_1", "商品", str, cmmdtyInfosBean.getStoreCode(), cmmdtyInfosBean.getMerchantCode(), "");
            }
            // Order matters here. The statistic and the navigation above get the store and
            // merchant codes the bean already had. The codes are rewritten only after this, so
            // clickDetailsnpmStat alone sees the resolved values.
            this.mShopcartView.goToCmmdtyPage(shopInfosBean, cmmdtyInfosBean, z);
            if (!(cmmdtyInfosBean.getMainCommdyInfo() == null || cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode() == null)) {
                String cmmdtyCode = cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode();
                // For a market store, the commodity's own store and merchant codes win, and each
                // empty one falls back to the shop's code. For any other store, the shop's codes
                // always replace them. The bean passed in is changed, so later calls see the new
                // codes.
                if (CartUtils.isMarketStore(shopInfosBean)) {
                    String cmmdtyStoreCode = CartUtils.getCmmdtyStoreCode(cmmdtyInfosBean);
                    String cmmdtyMerchantCode = CartUtils.getCmmdtyMerchantCode(cmmdtyInfosBean);
                    if (!TextUtils.isEmpty(cmmdtyStoreCode)) {
                        cmmdtyInfosBean.setStoreCode(cmmdtyStoreCode);
                    } else {
                        cmmdtyInfosBean.setStoreCode(shopInfosBean.getStoreCode());
                    }
                    if (!TextUtils.isEmpty(cmmdtyMerchantCode)) {
                        cmmdtyInfosBean.setMerchantCode(cmmdtyMerchantCode);
                    } else {
                        cmmdtyInfosBean.setMerchantCode(shopInfosBean.getMerchantCode());
                    }
                } else {
                    cmmdtyInfosBean.setStoreCode(shopInfosBean.getStoreCode());
                    cmmdtyInfosBean.setMerchantCode(shopInfosBean.getMerchantCode());
                }
                this.mShopcartView.clickDetailsnpmStat("ns111_4_1", cmmdtyCode, cmmdtyInfosBean.getStoreCode(), cmmdtyInfosBean.getMerchantCode());
            }
        }
    }

    public void onCmmdtyItemSubCodeClick(final ShopCartBean.ShopInfosBean shopInfosBean, final ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean, final boolean z, final ShopCartBean.CartHeadInfoBean cartHeadInfoBean) {
        Object[] objArr = {shopInfosBean, cmmdtyInfosBean, Byte.valueOf(z ? (byte) 1 : 0), cartHeadInfoBean};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 84771, new Class[]{ShopCartBean.ShopInfosBean.class, ShopCartBean.CmmdtyInfosBean.class, Boolean.TYPE, ShopCartBean.CartHeadInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mShopcartView == null) {
            return;
        }
        // The dialog is opened only when the shop, the commodity and its main info are all
        // present. Otherwise the call does nothing.
        if (!(shopInfosBean == null || cmmdtyInfosBean == null || cmmdtyInfosBean.getMainCommdyInfo() == null)) {
            Intent intent = new Intent();
            intent.putExtra("goodsCode", cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode());
            intent.putExtra("merchantCode", cmmdtyInfosBean.getMerchantCode());
            intent.putExtra("cmmdtyCateg", "02");
            intent.putExtra("storeCode", cmmdtyInfosBean.getStoreCode());
            intent.putExtra("cityCode", CartUtils.getCityCode());
            intent.putExtra("townCode", CartUtils.getTownCode());
            intent.putExtra("pickPointCode", CartUtils.getPickUpId());
            intent.putExtra("sceneId", "2");
            // "1" marks a new player. A missing member service, or a false flag, sends an empty
            // string.
            intent.putExtra("isNewPlayer", this.mMemberService != null && this.mMemberService.obtainNewPlayerFlag() ? "1" : "");
            intent.putExtra("groupId", this.mMemberService != null ? this.mMemberService.obtainNewPlayerGroupId() : "");
            // The view must be a PolymerizationShopcartFragment, or this cast throws. Its activity
            // hosts the dialog.
            PolymerizationShopcartFragment polymerizationShopcartFragment = (PolymerizationShopcartFragment) getmShopcartView();
            TCodeListener listener = new TCodeListener() {
                public void onUpdateNum(int i, Map<String, String> map) {
                }

                public static ChangeQuickRedirect changeQuickRedirect;

                // Only the add callback acts. The number and goods updates are ignored.
                public void addShopCart(CartType cartType, String str, int i, Map<String, String> map) {
                    Object[] objArr = {cartType, str, new Integer(i), map};
                    if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 84804, new Class[]{CartType.class, String.class, Integer.TYPE, Map.class}, Void.TYPE).isSupported) {
                        if (PolymerizationShopcartPresenter.this.mShopcartView != null) {
                            // The dialog refresh flag is cleared before the sub-code change is
                            // sent on. The arguments captured at dialog time are passed along,
                            // together with the code the dialog returned.
                            PolymerizationShopcartPresenter.this.mShopcartView.setSubCodeDialogRefreshFlag(false);
                        }
                        PolymerizationShopcartPresenter.this.onCmmdtySubCodeChange(cmmdtyInfosBean, shopInfosBean, z, cartHeadInfoBean, str);
                    }
                }

                public void onUpdateGoods(String str, Map<String, String> map) {
                }
            };
            CuDialogManager.getInstance().buildTongActivity(polymerizationShopcartFragment.getActivity(), intent, listener);
        }
    }

    /**
     * Both beans must be non-null. The store codes are resolved without a null check.
     */
    public void onCmmdtyItemLongClick(ShopCartBean.ShopInfosBean shopInfosBean, ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean, boolean z) {
        Object[] objArr = {shopInfosBean, cmmdtyInfosBean, Byte.valueOf(z ? (byte) 1 : 0)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 84772, new Class[]{ShopCartBean.ShopInfosBean.class, ShopCartBean.CmmdtyInfosBean.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mShopcartView == null) {
            return;
        }
        // No delete dialog is shown while the view reports activity state loss.
        if (!this.mShopcartView.checkActivityStateLoss()) {
            if (CartUtils.isMarketStore(shopInfosBean)) {
                String cmmdtyStoreCode = CartUtils.getCmmdtyStoreCode(cmmdtyInfosBean);
                String cmmdtyMerchantCode = CartUtils.getCmmdtyMerchantCode(cmmdtyInfosBean);
                if (!TextUtils.isEmpty(cmmdtyStoreCode)) {
                    cmmdtyInfosBean.setStoreCode(cmmdtyStoreCode);
                } else {
                    cmmdtyInfosBean.setStoreCode(shopInfosBean.getStoreCode());
                }
                if (!TextUtils.isEmpty(cmmdtyMerchantCode)) {
                    cmmdtyInfosBean.setMerchantCode(cmmdtyMerchantCode);
                } else {
                    cmmdtyInfosBean.setMerchantCode(shopInfosBean.getMerchantCode());
                }
            } else {
                cmmdtyInfosBean.setStoreCode(shopInfosBean.getStoreCode());
                cmmdtyInfosBean.setMerchantCode(shopInfosBean.getMerchantCode());
            }
            // The dialog gets the codes just resolved by the market-store rule, plus the shop's
            // store origin.
            this.mShopcartView.showDeleteDialog(cmmdtyInfosBean, true, cmmdtyInfosBean.getStoreCode(), cmmdtyInfosBean.getMerchantCode(), shopInfosBean.getStoreOrigin());
        }
    }

    /**
     * The commodity bean must be non-null, because its codes are rewritten before any null check.
     * When z2 is true, the merge-coupon page for the commodity's promotion opens. Otherwise the
     * coupon page for the shop opens, with a coupon id found from the shop and index i.
     */
    public void onPieceTogether(ShopCartBean.ShopInfosBean shopInfosBean, int i, boolean z, boolean z2, ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean) {
        Object[] objArr = {shopInfosBean, Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : 0), Byte.valueOf(z2 ? (byte) 1 : 0), cmmdtyInfosBean};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 84773, new Class[]{ShopCartBean.ShopInfosBean.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, ShopCartBean.CmmdtyInfosBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mShopcartView == null) {
            return;
        }
        if (this.mPolyShopcartFragmentModel == null) {
            return;
        }
        if (CartUtils.isMarketStore(shopInfosBean)) {
            String cmmdtyStoreCode = CartUtils.getCmmdtyStoreCode(cmmdtyInfosBean);
            String cmmdtyMerchantCode = CartUtils.getCmmdtyMerchantCode(cmmdtyInfosBean);
            if (!TextUtils.isEmpty(cmmdtyStoreCode)) {
                cmmdtyInfosBean.setStoreCode(cmmdtyStoreCode);
            } else {
                cmmdtyInfosBean.setStoreCode(shopInfosBean.getStoreCode());
            }
            if (!TextUtils.isEmpty(cmmdtyMerchantCode)) {
                cmmdtyInfosBean.setMerchantCode(cmmdtyMerchantCode);
            } else {
                cmmdtyInfosBean.setMerchantCode(shopInfosBean.getMerchantCode());
            }
        } else {
            cmmdtyInfosBean.setStoreCode(shopInfosBean.getStoreCode());
            cmmdtyInfosBean.setMerchantCode(shopInfosBean.getMerchantCode());
        }
        if (z2) {
            String promotionId = (cmmdtyInfosBean == null || cmmdtyInfosBean.getMainCommdyInfo() == null) ? "" : cmmdtyInfosBean.getMainCommdyInfo().getPromotionVO().getPromotionId();
            IPolymerizationShopcartView iPolymerizationShopcartView = this.mShopcartView;
            iPolymerizationShopcartView.setStatistics("ns111_4_5", "去凑单", "", cmmdtyInfosBean.getStoreCode(), cmmdtyInfosBean.getMerchantCode(), "");
            this.mShopcartView.goToMergeCouponPage(cmmdtyInfosBean, promotionId, z);
        } else if (shopInfosBean != null) {
            // The coupon id comes from the model, using the shop and the given index.
            String couponIdByShopCartBean = this.mPolyShopcartFragmentModel.getCouponIdByShopCartBean(shopInfosBean, i);
            IPolymerizationShopcartView iPolymerizationShopcartView2 = this.mShopcartView;
            // This statistic uses the commodity's resolved store code but the shop's merchant
            // code.
            iPolymerizationShopcartView2.setStatistics("ns111_4_5", "去凑单", "", cmmdtyInfosBean.getStoreCode(), shopInfosBean.getMerchantCode(), "");
            this.mShopcartView.goToCouponPage(shopInfosBean, couponIdByShopCartBean, z);
        }
    }

    public void onPayPieceTogether(ShopCartBean.ShopInfosBean shopInfosBean) {
        if (!PatchProxy.proxy(new Object[]{shopInfosBean}, this, changeQuickRedirect, false, 84774, new Class[]{ShopCartBean.ShopInfosBean.class}, Void.TYPE).isSupported && this.mShopcartView != null) {
            if (shopInfosBean == null) {
                return;
            }
            // 1 settles and 2 opens piece-together. Any other value, including the 0 returned when
            // no model exists, does nothing.
            int settleActionType = getSettleActionType(shopInfosBean);
            if (settleActionType == 1) {
                goSettleOrder(shopInfosBean);
            } else if (settleActionType == 2) {
                goPieceOrder(shopInfosBean);
            }
        }
    }

    public void onMergePayPieceTogether(ShopCartBean.EbuyStoreFeeInfo ebuyStoreFeeInfo, ShopCartBean.ShopInfosBean shopInfosBean) {
        if (!PatchProxy.proxy(new Object[]{ebuyStoreFeeInfo, shopInfosBean}, this, changeQuickRedirect, false, 84775, new Class[]{ShopCartBean.EbuyStoreFeeInfo.class, ShopCartBean.ShopInfosBean.class}, Void.TYPE).isSupported && this.mShopcartView != null) {
            if (ebuyStoreFeeInfo == null) {
                return;
            }
            // Same rule as the single-store case. shopInfosBean may be null and is passed along
            // unchanged.
            int mergeSettleActionType = getMergeSettleActionType(ebuyStoreFeeInfo);
            if (mergeSettleActionType == 1) {
                goMergeSettleOrder(ebuyStoreFeeInfo, shopInfosBean);
            } else if (mergeSettleActionType == 2) {
                goMergePieceOrder(ebuyStoreFeeInfo, shopInfosBean);
            }
        }
    }

    public void onRecommendAdd(GoodsList goodsList, int i, boolean z) {
        Object[] objArr = {goodsList, Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : 0)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 84776, new Class[]{GoodsList.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mShopcartView == null) {
            return;
        }
        if (goodsList == null) {
            return;
        }
        // A negative position drops the event entirely, with no cart change and no statistic.
        if (i >= 0) {
            int recommendGoodNum = this.mPolyShopcartFragmentModel.getRecommendGoodNum(goodsList);
            int e = l.e(goodsList.getStartupQuantity());
            String recommendGoodItemNo = this.mPolyShopcartFragmentModel.getRecommendGoodItemNo(goodsList);
            String goodsCode = goodsList.getGoodsCode();
            String goodsStoreCode = goodsList.getGoodsStoreCode();
            String goodsMerchantCode = goodsList.getGoodsMerchantCode();
            // When the goods are not yet in the cart (count 0 or less), they are added with the
            // startup quantity. Otherwise a modify request is sent with the existing count as a
            // string and the cart item number. The event type is "1" for an add and "2" for a
            // modify.
            if (recommendGoodNum <= 0) {
                this.mShopcartView.onRecommendGoodsAdd(CartUtils.generateAddCartJson(goodsList, "mypage", "ns251", e, ""), z);
                CartUtils.recommendAddEvent("1", goodsCode, goodsStoreCode, goodsMerchantCode);
            } else {
                this.mShopcartView.onRecommendGoodsModify(CartUtils.generateModifyCartJson(goodsList, "" + recommendGoodNum, true, recommendGoodItemNo));
                CartUtils.recommendAddEvent("2", goodsCode, goodsStoreCode, goodsMerchantCode);
            }
            if (goodsList != null) {
                // The source tag is "rec" unless the goods carry a non-empty handwork value.
                String str = "rec";
                if (!TextUtils.isEmpty(goodsList.getHandwork())) {
                    str = goodsList.getHandwork();
                }
                IPolymerizationShopcartView iPolymerizationShopcartView = this.mShopcartView;
                StringBuilder sb = new StringBuilder();
                sb.append("ns111_13_");
                // The position is reported 1-based. For example, i = 0 gives "ns111_13_1" and
                // "商品1".
                int i2 = i + 1;
                sb.append(i2);
                StringBuilder sb2 = new StringBuilder();
                sb2.append("商品");
                sb2.append(i2);
                iPolymerizationShopcartView.setRecommendStatistics(sb.toString(), sb2.toString(), goodsList.getGoodsCode(), goodsList.getGoodsStoreCode(), goodsList.getGoodsMerchantCode(), "", str);
            }
        }
    }

    public int getSettleActionType(ShopCartBean.ShopInfosBean shopInfosBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shopInfosBean}, this, changeQuickRedirect, false, 84777, new Class[]{ShopCartBean.ShopInfosBean.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (this.mPolyShopcartFragmentModel == null) {
            // 0 means no action for onPayPieceTogether.
            return 0;
        } else {
            return this.mPolyShopcartFragmentModel.getPayOrPieceTogetherType(shopInfosBean);
        }
    }

    public int getMergeSettleActionType(ShopCartBean.EbuyStoreFeeInfo ebuyStoreFeeInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ebuyStoreFeeInfo}, this, changeQuickRedirect, false, 84778, new Class[]{ShopCartBean.EbuyStoreFeeInfo.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (this.mPolyShopcartFragmentModel == null) {
            // 0 means no action for onMergePayPieceTogether.
            return 0;
        } else {
            return this.mPolyShopcartFragmentModel.getMergePayOrPieceTogetherType(ebuyStoreFeeInfo);
        }
    }

    private void goPieceOrder(ShopCartBean.ShopInfosBean shopInfosBean) {
        String storeOrigin;
        if (!PatchProxy.proxy(new Object[]{shopInfosBean}, this, changeQuickRedirect, false, 84779, new Class[]{ShopCartBean.ShopInfosBean.class}, Void.TYPE).isSupported) {
            if (this.mShopcartView == null) {
                return;
            }
            if (shopInfosBean == null) {
                return;
            }
            List<ShopCartBean.FillOrderDetails> fillOrderDetails = shopInfosBean.getFillOrderDetails();
            // A null or empty detail list opens nothing.
            if (fillOrderDetails != null && !fillOrderDetails.isEmpty()) {
                Iterator<ShopCartBean.FillOrderDetails> it = fillOrderDetails.iterator();
                String gatherType = "";
                ShopCartBean.FillOrderDetails pieceDetails = null;
                // Take the first fill-order entry of the piece-together type
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ShopCartBean.FillOrderDetails details = it.next();
                    if (details != null && Cart1Constants.FILL_ORDER_TYPE[0].equals(details.getType())) {
                        pieceDetails = details;
                        gatherType = Cart1Constants.FILL_ORDER_TYPE_TRUE[0];
                        break;
                    }
                }
                // Without an entry of the piece-together type, nothing opens.
                if (pieceDetails == null) {
                    return;
                }
                // The store origin is forwarded as "0" only when the origin is "0" and the store
                // format is "9". It is "-99" when the origin is "-99", and null in every other
                // case.
                if (shopInfosBean != null && !TextUtils.isEmpty(shopInfosBean.getStoreOrigin()) && "0".equals(shopInfosBean.getStoreOrigin()) && !TextUtils.isEmpty(shopInfosBean.getStoreFormat()) && "9".equals(shopInfosBean.getStoreFormat())) {
                    storeOrigin = "0";
                } else if (shopInfosBean == null || TextUtils.isEmpty(shopInfosBean.getStoreOrigin()) || !"-99".equals(shopInfosBean.getStoreOrigin())) {
                    storeOrigin = null;
                } else {
                    storeOrigin = "-99";
                }
                String storeFormat = shopInfosBean != null ? shopInfosBean.getStoreFormat() : null;
                if (shopInfosBean == null || TextUtils.isEmpty(shopInfosBean.getStoreOrigin()) || !"-99".equals(shopInfosBean.getStoreOrigin())) {
                    // The price sent is the distance value of the chosen fill-order entry, and the
                    // coupon id is that entry's activity id.
                    a_2.a().a("/transcart/pCBills").a("type", "0").a("price", pieceDetails.getDistanceValue()).a("storeCode", shopInfosBean.getStoreCode()).a("merchantCode", shopInfosBean.getMerchantCode()).a("gatherType", gatherType).a("couponId", pieceDetails.getActivityId()).a("collectBillsDesc", pieceDetails.getDesc()).a("bonusClassifierType", pieceDetails.getBonusClassifierType()).a("gatherGoodsType", shopInfosBean.getBizMode()).a("storeOrigin", storeOrigin).a("storeFormat", storeFormat).j();
                    return;
                }
                a_2.a().a("/transcart/pCBills").a("type", "0").a("price", pieceDetails.getDistanceValue()).a("storeCode", shopInfosBean.getStoreCode()).a("merchantCode", shopInfosBean.getMerchantCode()).a("gatherType", gatherType).a("couponId", pieceDetails.getActivityId()).a("collectBillsDesc", pieceDetails.getDesc()).a("bonusClassifierType", pieceDetails.getBonusClassifierType()).a("gatherGoodsType", shopInfosBean.getBizMode()).a("storeOrigin", storeOrigin).a("storeFormat", storeFormat).j();
            }
        }
    }

}
