/*
 * Presenter for a recommended-goods list. It parses JSON replies into models, hands merged cart
 * data to an ICollectBillView, and enriches ChildGoodsModel lists in place before asking the view
 * to refresh. That enrichment covers sourcing prices, brand and tag data, and labels. Cart state
 * lives in one CollectBillsModel per presenter: the update and clear methods delegate to it, and
 * the two desc lookups and combineCartGoodData read from it. The request builders flatten goods
 * into UnitedTagRequestDto and LabelRequestDto entries, and the doOnSuccess handlers copy
 * UnitedTagResult and GoodLabel replies back onto the goods. Most methods first ask PatchProxy and
 * return a Robust patch's result when one handles the call.
 */
package moblie.msd.transcart.cart1.presenter;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.common.b.IMvpPresenter;
import com.mivaro.mobile.common.b.IMvpView;
import com.mivaro.mobile.msd.ipservice.IPService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import moblie.msd.transcart.cart1.model.ChildGoodsModel;
import moblie.msd.transcart.cart1.model.CollectBillsModel;
import moblie.msd.transcart.cart1.model.CollectBillsRespModel;
import moblie.msd.transcart.cart1.model.DeliveryFreeFareModel;
import moblie.msd.transcart.cart1.model.FillGoodeModel;
import moblie.msd.transcart.cart1.model.GoodLabel;
import moblie.msd.transcart.cart1.model.GoodsMetasDto;
import moblie.msd.transcart.cart1.model.LabelRequestDto;
import moblie.msd.transcart.cart1.model.LablelModel;
import moblie.msd.transcart.cart1.model.ShopCartGoodModel;
import moblie.msd.transcart.cart1.model.ShopCartStoreModel;
import moblie.msd.transcart.cart1.model.SpecModel;
import moblie.msd.transcart.cart1.model.UnitedTagRequestDto;
import moblie.msd.transcart.cart1.model.UnitedTagResult;
import moblie.msd.transcart.cart1.view.ICollectBillView;

public class CollectBillPresenter implements IMvpPresenter<ICollectBillView> {

    /**
     * Robust hook passed to every PatchProxy.proxy call here. When a patch claims a call,
     * isSupported is true and the method exits with the patch's result instead of running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 猜你喜欢
     */
    private CollectBillsRespModel collectBillsRespModel = new CollectBillsRespModel();
    /**
     * Created once in the constructor and never replaced. It holds the store lists that the two
     * desc lookups scan and the merged list that combineCartGoodData passes to the view.
     */
    private CollectBillsModel collectBillsModel;
    /**
     * Set through attachView. dealSpecListResult and both doOnSuccess handlers do nothing while it
     * is null.
     */
    private ICollectBillView mICollectBillView;//巨鲸页面接口

    public CollectBillPresenter(ICollectBillView iCollectBillView) {
        attachView(iCollectBillView);
        collectBillsModel = new CollectBillsModel();
    }

    /**
     * 规格信息数据回调
     *
     * @param dataSource
     */
    public void dealSpecListResult(final String dataSource) {
        // Two exits share this condition: a patch handled the call, or no view is attached to
        // receive the spec.
        if (PatchProxy.proxy(new Object[]{dataSource}, this, changeQuickRedirect, false, 84626, new Class[]{String.class},
                Void.TYPE).isSupported || mICollectBillView == null) {
            return;
        }
        // getSpecBeanInfo yields null for null or unparsable input, so the view can receive a null
        // SpecModel and has to cope with it.
        SpecModel model = getSpecBeanInfo(dataSource, SpecModel.class);
        mICollectBillView.setSpecDataSource(model);
    }


    public <T> T getSpecBeanInfo(String jsonString, Class<T> clazz) {
        // Parses jsonString into clazz with fastjson. A null argument or any parse exception ends
        // in null rather than a thrown exception, so callers must null-check. For example, a
        // truncated text such as {"a": fails to parse and returns null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonString, clazz}, this, changeQuickRedirect, false, 84627, new Class[]{String.class, Class.class}, Object.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }


        try {
            if (jsonString != null && clazz != null) {
                return JSONObject.parseObject(jsonString, clazz);
            }
        } catch (Exception e) {

        }
        return null;
    }


    ///////////////////////////////猜你喜欢start///////////////////////////////////////////////////////////////
    public CollectBillsRespModel getCollectBillsRespModel() {
        return collectBillsRespModel;
    }

    public void setCollectBillsRespModel(CollectBillsRespModel collectBillsRespModel) {
        this.collectBillsRespModel = collectBillsRespModel;
    }

    public void combineCartGoodData(List<ChildGoodsModel> cartGoodsList) {
        if (PatchProxy.proxy(new Object[]{cartGoodsList}, this, changeQuickRedirect, false, 84628, new Class[]{List.class},
                Void.TYPE).isSupported) {
            return;
        }
        // The merge runs before the list is read, so the view is handed the model's search-result
        // list as it stands after merging cartGoodsList.
        collectBillsModel.combineCartGoodData(cartGoodsList);
        mICollectBillView .combineCartGoodData(collectBillsModel.getmSearchResultGoodList());
    }

    /**
     * 购物车商品信息数据
     */
    public void updateShopCartJson(String json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 84629, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Only delegates to the model; the presenter keeps no copy of the JSON and the view is not
        // notified.
        collectBillsModel.updateShopCartJson(json);
    }

    /**
     * 小店信息数据
     */
    public void updateSmallShopCartJsonNew(String json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 84630, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Same delegation for the small-shop JSON. getSmallCollectBillsDesc scans the model's
        // small-shop store list, not the main cart list.
        collectBillsModel.updateSmallShopCartJsonNew(json);
    }


    /**
     * 猜你喜欢——寻找小店供应链商品列表方法
     */
    public String getSmallCollectBillsDesc(String name, String desc, ChildGoodsModel goods, String storeOrigin) {
        // Chooses a label for goods from the small-shop store list, falling back to desc. name
        // acts as a type code after a "0" is prefixed. name "3" becomes "03" and selects the
        // promotion text of the first cart item in the goods' store. Any other name, say "1",
        // becomes "01" and selects the desc of that store's free-delivery entry typed "01".
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name, desc, goods, storeOrigin}, this, changeQuickRedirect, false, 84631,
                new Class[]{String.class, String.class, ChildGoodsModel.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A null name turns into the text "0null" here, so it always takes the free-delivery
        // branch below.
        if (("0" + name) != null && ("0" + name).equals("03")) {
            // A store is only considered when its code, origin and commodity list are all
            // non-null. If goods has no store code, nothing matches and desc comes back.
            for (ShopCartStoreModel shopCartStoreModel : collectBillsModel.getSmallShopCartGoodsList()) {
                if (shopCartStoreModel.getStoreCode() != null && goods.getGoodsStoreCode() != null
                        && shopCartStoreModel.getStoreOrigin() != null && shopCartStoreModel.getCmmdtyList() != null) {
                    //优先按照storeOrigin匹配，不传storeOrigin则直接进行正常的匹配
                    if (!TextUtils.isEmpty(storeOrigin) && !storeOrigin.equals(shopCartStoreModel.getStoreOrigin())) {
                        continue;
                    }
                    // Only the first commodity of a matching store is read. If it carries no
                    // promotion, the loop goes on, so a later store with the same code but another
                    // origin can still supply the text.
                    if (shopCartStoreModel.getStoreCode().equals(goods.getGoodsStoreCode()) && !shopCartStoreModel.getCmmdtyList().isEmpty()) {
                        ShopCartGoodModel shopCartGoodModel = shopCartStoreModel.getCmmdtyList().get(0);
                        if (shopCartGoodModel.getPromotionVo() != null) {
                            return shopCartGoodModel.getPromotionVo().getPromotionDesc();//活动还是套装
                        }
                    }
                }
            }
            // No matching store supplied a promotion, so the caller's own text stands.
            return desc;
        } else {
            // An empty store list skips the scan and returns desc at the end.
            if (collectBillsModel != null && collectBillsModel.getSmallShopCartGoodsList().size() > 0) {
                for (ShopCartStoreModel shopCartStoreModel : collectBillsModel.getSmallShopCartGoodsList()) {
                    if (shopCartStoreModel.getStoreCode() != null && goods.getGoodsStoreCode() != null
                            && shopCartStoreModel.getStoreOrigin() != null) {
                        //优先按照storeOrigin匹配，不传storeOrigin则直接进行正常的匹配
                        if (!TextUtils.isEmpty(storeOrigin) && !storeOrigin.equals(shopCartStoreModel.getStoreOrigin())) {
                            continue;
                        }
                        if (shopCartStoreModel.getStoreCode().equals(goods.getGoodsStoreCode())) {
                            // A matching store without a free-delivery list ends the search at
                            // once with desc, even if a later store with the same code has one.
                            if (shopCartStoreModel.getDeliveryFreeFare() == null) {
                                return desc;
                            }
                            // The first entry whose type equals the prefixed name wins; null
                            // entries and entries without a type are skipped. Example: name "2"
                            // with entries typed "01" then "02" returns the second entry's desc.
                            // If none match, the outer loop keeps going through the remaining
                            // stores.
                            for (DeliveryFreeFareModel deliveryFreeFareModel : shopCartStoreModel.getDeliveryFreeFare()) {
                                if (deliveryFreeFareModel != null) {
                                    if (deliveryFreeFareModel.getDeliveryFreeType() == null) {
                                        continue;
                                    }
                                    if (("0" + name).equals(deliveryFreeFareModel.getDeliveryFreeType())) {
                                        return deliveryFreeFareModel.getDesc();
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
        return desc;
    }

    /**
     * 猜你喜欢——超级巨鲸商品列表方法
     */
    public String getBigCollectBillsDesc(String name, String desc, ChildGoodsModel goods, String storeOrigin) {
        // Same selection as getSmallCollectBillsDesc, but it scans the model's main cart store
        // list instead of the small-shop one. name "3" still picks promotion text, other names
        // pick free-delivery text, and desc is the fallback.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name, desc, goods, storeOrigin}, this, changeQuickRedirect, false, 84632,
                new Class[]{String.class, String.class, ChildGoodsModel.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (("0" + name) != null && ("0" + name).equals("03")) {
            // Stores are filtered on non-null code, origin and commodity list before any
            // comparison.
            for (ShopCartStoreModel shopCartStoreModel : collectBillsModel.getmShopCartGoodsList()) {
                if (shopCartStoreModel.getStoreCode() != null && goods.getGoodsStoreCode() != null
                        && shopCartStoreModel.getStoreOrigin() != null && shopCartStoreModel.getCmmdtyList() != null) {
                    //优先按照storeOrigin匹配，不传storeOrigin则直接进行正常的匹配
                    if (!TextUtils.isEmpty(storeOrigin) && !storeOrigin.equals(shopCartStoreModel.getStoreOrigin())) {
                        continue;
                    }
                    // Only the first commodity of a matching store is checked. Its promotion text
                    // is returned as is, even when that text itself is null.
                    if (shopCartStoreModel.getStoreCode().equals(goods.getGoodsStoreCode()) && !shopCartStoreModel.getCmmdtyList().isEmpty()) {
                        ShopCartGoodModel shopCartGoodModel = shopCartStoreModel.getCmmdtyList().get(0);
                        if (shopCartGoodModel.getPromotionVo() != null) {
                            return shopCartGoodModel.getPromotionVo().getPromotionDesc();//活动还是套装
                        }
                    }
                }
            }
            return desc;
        } else {
            if (collectBillsModel != null && collectBillsModel.getmShopCartGoodsList().size() > 0) {
                for (ShopCartStoreModel shopCartStoreModel : collectBillsModel.getmShopCartGoodsList()) {
                    if (shopCartStoreModel.getStoreCode() != null && goods.getGoodsStoreCode() != null
                            && shopCartStoreModel.getStoreOrigin() != null) {
                        //优先按照storeOrigin匹配，不传storeOrigin则直接进行正常的匹配
                        if (!TextUtils.isEmpty(storeOrigin) && !storeOrigin.equals(shopCartStoreModel.getStoreOrigin())) {
                            continue;
                        }
                        if (shopCartStoreModel.getStoreCode().equals(goods.getGoodsStoreCode())) {
                            // A matching store with no free-delivery list returns desc immediately
                            // without checking the remaining stores.
                            if (shopCartStoreModel.getDeliveryFreeFare() == null) {
                                return desc;
                            }
                            for (DeliveryFreeFareModel deliveryFreeFareModel : shopCartStoreModel.getDeliveryFreeFare()) {
                                if (deliveryFreeFareModel != null) {
                                    if (deliveryFreeFareModel.getDeliveryFreeType() == null) {
                                        continue;
                                    }
                                    // Compared against the prefixed name, so name "1" matches only
                                    // an entry whose type is "01".
                                    if (("0" + name).equals(deliveryFreeFareModel.getDeliveryFreeType())) {
                                        return deliveryFreeFareModel.getDesc();
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
        return desc;
    }

    /**
     * 获取寻源List GoodsCode相同的
     */
    public void getFindSourceListGoods(List<ChildGoodsModel> allList, List<ChildGoodsModel> findsourceList) {
        // Overlays sourcing results onto allList in place. Every item of allList gets the
        // source-end flag, matched or not. An item takes values from each findsourceList entry
        // with the same goods and store code, so when several entries match, the last one's values
        // remain. A null allList does nothing; a null findsourceList only sets the flag.
        if (PatchProxy.proxy(new Object[]{allList, findsourceList}, this, changeQuickRedirect, false, 84633, new Class[]{List.class, List.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (allList == null) {
            return;
        }
        List<ChildGoodsModel> childGoodsModels = allList;
        for (ChildGoodsModel childGoodsModel : childGoodsModels) {
            // Set before the null check so that items are flagged even when there are no sourcing
            // results at all.
            childGoodsModel.setSourecEnd(true);
            if (findsourceList == null) {
                continue;
            }
            for (ChildGoodsModel findModel : findsourceList) {
                // Null codes are guarded only on the sourcing side. An allList item with a null
                // code never equals a non-null code, so it is simply left unmatched.
                if (findModel.getGoodsCode() != null && findModel.getGoodsStoreCode() != null &&
                        findModel.getGoodsCode().equals(childGoodsModel.getGoodsCode()) &&
                        findModel.getGoodsStoreCode().equals(childGoodsModel.getGoodsStoreCode())) {

                    // Each field is copied outright, so a null in the sourcing entry clears the
                    // value already on the item.
                    childGoodsModel.setPgPrice(findModel.getPgPrice());
                    childGoodsModel.setPgActType(findModel.getPgActType());
                    childGoodsModel.setPgActTypeText(findModel.getPgActTypeText());
                    childGoodsModel.setPgMemberNum(findModel.getPgMemberNum());
                    childGoodsModel.setPgMaxAmount(findModel.getPgMaxAmount());
                    childGoodsModel.setPgMinAmount(findModel.getPgMinAmount());
                    childGoodsModel.setPgSaledCount(findModel.getPgSaledCount());
                    childGoodsModel.setPgStock(findModel.getPgStock());
                    childGoodsModel.setOrderDiscountLabel(findModel.getOrderDiscountLabel());
                    childGoodsModel.setBenefitTicketLabel(findModel.getBenefitTicketLabel());
                    //查找存在标示
                    childGoodsModel.setExistFlag(findModel.getExistFlag());
                    childGoodsModel.setErrorCode(findModel.getErrorCode());
                    childGoodsModel.setErrorDesc(findModel.getErrorDesc());
                    childGoodsModel.setCommonPrice(findModel.getCommonPrice());
                    childGoodsModel.setPrice(findModel.getPrice());
                    childGoodsModel.setPriceType(findModel.getPriceType());
                    childGoodsModel.setActCode(findModel.getActCode());
                    childGoodsModel.setVipPrice(findModel.getVipPrice());
                    childGoodsModel.setVipActCode(findModel.getVipActCode());
                    childGoodsModel.setVipPriceType(findModel.getVipPriceType());
                    childGoodsModel.setSnPrice(findModel.getSnPrice());
                    childGoodsModel.setComPgPrice(findModel.getComPgPrice());
                    childGoodsModel.setPgPriceType(findModel.getPgPriceType());
                    childGoodsModel.setPgActCode(findModel.getPgActCode());
                    childGoodsModel.setLimitBuyText(findModel.getLimitBuyText());
                    childGoodsModel.setLimitBuyType(findModel.getLimitBuyType());
                    childGoodsModel.setVisitingFee(findModel.getVisitingFee());

                    childGoodsModel.setGoodsInventoryState(findModel.getGoodsInventoryState());
                    childGoodsModel.setGoodsPrice(findModel.getGoodsPrice());
                    childGoodsModel.setIsVipPrice(findModel.getIsVipPrice());
                    childGoodsModel.setGoodsSalePrice(findModel.getGoodsSalePrice());
                    childGoodsModel.setGoodsSalePriceType(findModel.getGoodsSalePriceType());
                    childGoodsModel.setIsJbVipPrice(findModel.getIsJbVipPrice());
                    childGoodsModel.setJbDiscount(findModel.getJbDiscount());
                    childGoodsModel.setLunchBoxPrice(findModel.getLunchBoxPrice());
                    childGoodsModel.setActivityId(findModel.getActivityId());
                    childGoodsModel.setShelvesStatus(findModel.getShelvesStatus());
                    childGoodsModel.setSupplierType(findModel.getSupplierType());

                    childGoodsModel.setPresale(findModel.getPresale());
                    childGoodsModel.setPresaleStatus(findModel.getPresaleStatus());
                    childGoodsModel.setPresaleInventoryState(findModel.getPresaleInventoryState());
                    childGoodsModel.setCcGoodOrNot(findModel.getCcGoodOrNot());
                    childGoodsModel.setDisplayLabel(findModel.getDisplayLabel());
                    childGoodsModel.setPriceEachJin(findModel.getPriceEachJin());
                    childGoodsModel.setBrandLabel(findModel.getBrandLabel());
                    childGoodsModel.setIsOnSell(findModel.getIsOnSell());
                    childGoodsModel.setSellStartHour(findModel.getSellStartHour());
                    childGoodsModel.setBusinessField1(findModel.getBusinessField1());
                    childGoodsModel.setLimitBuyStartCount(findModel.getLimitBuyStartCount());
                    childGoodsModel.setStartupQuantity(findModel.getStartupQuantity());

                    childGoodsModel.setLimitBuyCommActStatus(findModel.getLimitBuyCommActStatus());
                    childGoodsModel.setArriveHomeMemberFlag(findModel.getArriveHomeMemberFlag());
                    childGoodsModel.setHomeMemBuy(findModel.getHomeMemBuy());
                    childGoodsModel.setNewCustPrice(findModel.getNewCustPrice());
                    childGoodsModel.setMultipleBuyNum(findModel.getMultipleBuyNum());
                }
            }
        }
    }

    public void doOnSuccessGetUnitedTag(String responseString, List<ChildGoodsModel> list) {
        // Parses the united-tag reply, writes brand and tag data onto list, then asks the view to
        // refresh. With no view, a null reply or an unparsable one, list is left unchanged and no
        // refresh happens. Once parsing succeeds, the refresh runs even if no item matched.
        if (PatchProxy.proxy(new Object[]{responseString, list},
                this, changeQuickRedirect, false, 84634,
                new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mICollectBillView == null) {
            return;
        }
        UnitedTagResult result ;
        if (responseString != null) {
            result = getUnitedTagInfo(responseString, UnitedTagResult.class);
            if (result != null) {
                productRecommendTagInfo(result, list);
                mICollectBillView.refreshCartGoodData();
            }
        }
    }

    public void doOnSuccessGetLabel(String responseString,List<ChildGoodsModel> list) {
        // Parses a JSON array of GoodLabel and attaches labels to list. A null, empty or malformed
        // array means no refresh. The catch also swallows any exception raised while merging or
        // refreshing.
        if (PatchProxy.proxy(new Object[]{responseString,list},
                this, changeQuickRedirect, false, 84635,
                new Class[]{String.class,List.class}, Void.TYPE).isSupported) {
            return;
        }
        if(mICollectBillView==null){
            return;
        }
        List<GoodLabel> bean;
        try {
            if (responseString != null) {
                bean = JSONObject.parseArray(responseString, GoodLabel.class);
                if (bean != null && bean.size() > 0) {
                    productLabelInfo(bean, list);
                    mICollectBillView.refreshCartGoodData();
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * 联合标签数据
     */
    private void productRecommendTagInfo(UnitedTagResult result, List<ChildGoodsModel> list) {
        // Items are looked up by a key made of merchant, store and goods code joined without a
        // separator: M1, S2 and G3 give M1S2G3, which must equal a key of the reply map. Brand and
        // tags are copied into ChildGoodsModel's own DTO types. A matched item's tag list is
        // replaced, not merged, and unmatched items keep their old data.
        if (PatchProxy.proxy(new Object[]{result, list},
                this, changeQuickRedirect, false, 84636,
                new Class[]{UnitedTagResult.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, UnitedTagResult.BrandTagListDto> map = result.getResultData();
        if (map == null || map.isEmpty() || list == null || list.size() <= 0) {
            return;
        }

        UnitedTagResult.BrandDto brandDto;
        List<UnitedTagResult.TagDto> tagList;


        for (int i = 0, size = list.size(); i < size; i++) {
            // A null code becomes the text "null" inside the key, for example M1nullG3.
            String itemProductTagInfo = list.get(i).getGoodsMerchantCode() + list.get(i).getGoodsStoreCode() + list.get(i).getGoodsCode();
            if (!TextUtils.isEmpty(itemProductTagInfo) && map.containsKey(itemProductTagInfo)) {
                brandDto = map.get(itemProductTagInfo).getBrand();
                tagList = map.get(itemProductTagInfo).getTagList();
             if (brandDto != null && list.get(i) != null ) {
                    ChildGoodsModel.BrandDto childBrandDto =new ChildGoodsModel.BrandDto();
                    childBrandDto.setBrandType(brandDto.getBrandType());
                    childBrandDto.setBrandDesc(brandDto.getBrandDesc());
                    list.get(i).setBrand(childBrandDto);
                }
                // An empty tag list in the reply leaves the item's existing tags untouched rather
                // than clearing them.
                if (tagList != null && tagList.size() > 0 && list.get(i) != null ) {
                    List<ChildGoodsModel.TagDto> tagDtos=new ArrayList<>();
                 for(UnitedTagResult.TagDto itme: tagList){
                     ChildGoodsModel.TagDto childTag=new ChildGoodsModel.TagDto();

                     childTag.setTagType((itme.getTagType()));
                     childTag.setTagDesc(itme.getTagDesc());
                     tagDtos.add(childTag);
                 }
                    list.get(i).setTagList(tagDtos);
                }


            }
        }

    }

    private void productLabelInfo(List<GoodLabel> result, List<ChildGoodsModel> list) {
        // Gives each goods item the label list of the reply entry whose commodity code equals its
        // goods code. Every item is compared with every entry, so with a duplicate code in the
        // reply the last entry's labels win. Items with no match, or with an empty goods code,
        // keep their current labels.
        if (PatchProxy.proxy(new Object[]{result, list},
                this, changeQuickRedirect, false, 84637,
                new Class[]{List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (result == null||result.isEmpty() || list == null || list.size() <= 0) {
            return;
        }
        List<GoodLabel> bean=result;
        int size = list.size();
        int sizeLabel = bean.size();
        for (int i = 0; i <size ; i++) {
            if (list.get(i)!=null &&!TextUtils.isEmpty(list.get(i).getGoodsCode())) {
                for (int j = 0; j <sizeLabel ; j++) {
                    if(bean.get(j)!=null && !TextUtils.isEmpty(bean.get(j).getCmmdtyCode())&&
                           bean.get(j).getCmmdtyCode().equals(list.get(i).getGoodsCode())){

                        if(list.get(i)!=null){
                            list.get(i).setLabaleList(bean.get(j).getLabelList());
                        }else {
                            List<LablelModel> itme=new ArrayList<>();
                            itme.addAll(bean.get(j).getLabelList());
                            list.get(i).setLabaleList(itme);
                        }

                    }
                }
            }
        }


    }


    /**
     * 解析数据
     */
    public <T> T getUnitedTagInfo(String jsonString, Class<T> clazz) {
        // Same parse-or-null contract as getSpecBeanInfo: null input or a parse exception returns
        // null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonString, clazz}, this, changeQuickRedirect, false, 84638, new Class[]{String.class, Class.class},
                Object.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        try {
            if (jsonString != null && clazz != null) {
                return JSONObject.parseObject(jsonString, clazz);
            }
        } catch (Exception e) {

        }
        return null;
    }
    /**
     * product union tag left data
     * 用于请求标签的参数
     */
    public UnitedTagRequestDto productUnitedTagRequestData(List<ChildGoodsModel> mlist, String sceneStr) {
        // Builds one GoodsMetasDto per non-null item, carrying codes, sourcing fields and price
        // data, and sets sceneStr as the scene id. A null or empty list returns null. A list
        // holding only nulls returns a request with an empty goodsMetas list.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mlist, sceneStr}, this, changeQuickRedirect, false, 84639, new Class[]{List.class, String.class},
                UnitedTagRequestDto.class);
        if (proxyResult.isSupported) {
            return (UnitedTagRequestDto) proxyResult.result;
        }
        UnitedTagRequestDto unitedTagRequest = new UnitedTagRequestDto();

        List<GoodsMetasDto> goodsMetas = new ArrayList<>();

        if (mlist == null || mlist.size() <= 0) {
            return null;
        }

        GoodsMetasDto goodsMeta;
        // goodsMetas keeps the order of mlist, with null items dropped.
        for (ChildGoodsModel info : mlist) {
            if (info == null) {
                continue;
            }
            goodsMeta = new GoodsMetasDto();
            goodsMeta.setGoodsCode(info.getGoodsCode());
            goodsMeta.setMerchantCode(info.getGoodsMerchantCode());
            goodsMeta.setStoreCode(info.getGoodsStoreCode());
            goodsMeta.setSupplierCode(info.getSupplierCode());
            goodsMeta.setPurchaseFlag(info.getPurchaseFlag());
            goodsMeta.setPlantCode(info.getPlantCode());
            goodsMeta.setInvLocat(info.getInvLocat());
            goodsMeta.setArrivalDate(info.getArrivalDate());

            goodsMeta.setPrice(info.getPrice());
            goodsMeta.setPriceType(info.getPriceType());
            goodsMeta.setPgPrice(info.getPgPrice());
            goodsMeta.setPgActCode(info.getPgActCode());
            goodsMeta.setAllBizType(info.getAllBizType());
            goodsMeta.setBusinessField1(info.getBusinessField1());
            goodsMeta.setActCode(info.getActCode());
            goodsMeta.setVipPriceType(info.getVipPriceType());
            goodsMeta.setBalanceStartTime(info.getBalanceStartTime());
            goodsMeta.setBalanceEndTime(info.getBalanceEndTime());
            goodsMetas.add(goodsMeta);
        }

        unitedTagRequest.setGoodsMetas(goodsMetas);
        unitedTagRequest.setSceneId(sceneStr);
        return unitedTagRequest;
    }



    /**
     * 用于标签的参数
     */
    public List<LabelRequestDto> productLabelRequestData(List<ChildGoodsModel>childGoodsModels) {
        // Builds one LabelRequestDto per non-null item. A null or empty input gives null, not an
        // empty list. Null items are skipped, so the result can be shorter than the input.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{childGoodsModels}, this, changeQuickRedirect, false, 84640, new Class[]{List.class},
                List.class);
        if (proxyResult.isSupported) {
            return (List<LabelRequestDto>) proxyResult.result;
        }

        LabelRequestDto labelRequest;

        List<LabelRequestDto>list=new ArrayList<>();

        if (childGoodsModels == null || childGoodsModels.size() <= 0) {
            return null;
        }

        for (ChildGoodsModel info : childGoodsModels) {
            if (info == null) {
                continue;
            }
            labelRequest = new LabelRequestDto();
            labelRequest.setCmmdtyCode(info.getGoodsCode());
            // The supplier code field is filled from the goods' merchant code.
            labelRequest.setSupplierCode(info.getGoodsMerchantCode());
            labelRequest.setStoreCode(info.getGoodsStoreCode());
            // Channel and label scene are fixed strings, identical for every entry.
            labelRequest.setChannel("SNXD");
            labelRequest.setLabelScene("20");
            list.add(labelRequest);
        }

        return list;
    }

    /**
     * 用于填充空位实体获取
     */
    public List<FillGoodeModel> getFillGoodList(List<? extends ChildGoodsModel> simpleGoods) {
        // Maps each item to a FillGoodeModel, keeping the same order and count as simpleGoods.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{simpleGoods}, this, changeQuickRedirect, false, 84641, new Class[]{List.class},
                List.class);
        if (proxyResult.isSupported) {
            return (List<FillGoodeModel>) proxyResult.result;
        }
        FillGoodeModel fillGoodeModel;
        List<FillGoodeModel> fList = new ArrayList<>();
        for (ChildGoodsModel childGoodsModel : simpleGoods) {
            fillGoodeModel = new FillGoodeModel();
            fillGoodeModel.setCsCatalog(childGoodsModel.getCsCatalog());
            // The goods code comes from getFillGoodsCode, not getGoodsCode.
            fillGoodeModel.setGoodsCode((childGoodsModel.getFillGoodsCode()));
            fillGoodeModel.setGoodsMerchantCode(childGoodsModel.getGoodsMerchantCode());
            fillGoodeModel.setGoodsStoreCode(childGoodsModel.getGoodsStoreCode());
            fillGoodeModel.setGoodType(childGoodsModel.getGoodType());
            fillGoodeModel.setIsServiceGoods(childGoodsModel.getIsServiceGoods());
            fillGoodeModel.setMakeCodeIden(childGoodsModel.getMakeCodeIden());
            fillGoodeModel.setRestLog(childGoodsModel.getRestLog());
            fillGoodeModel.setStoreFormat(childGoodsModel.getStoreFormat());
            fillGoodeModel.setDeliveryType(childGoodsModel.getDeliveryType());
            fillGoodeModel.setChildCode(childGoodsModel.getChildCode());
            fillGoodeModel.setGoodsStartNum(childGoodsModel.getGoodsStartNum());
            fList.add(fillGoodeModel);
        }
        return fList;
    }

    /**
     * 清空购物車信息
     */
    public void clearShopCartGoodsList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84642, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Delegates to the model only; the view is not notified here.
        collectBillsModel.clearShopCartGoodsList();
    }

    /**
     * 比较商品是否在购物车中
     */
    public List<ChildGoodsModel> compareShopCartGoodsList(List<ChildGoodsModel> shopCartGoodList, List<ChildGoodsModel> resultGoodList) {
        // Returns the cart items whose goods code equals the code of some result item, and never
        // returns null. The outer loop runs over results, so output follows resultGoodList order
        // and a cart item is added once per matching result: results A, A with cart A give A, A.
        // Empty codes never match. An exception midway returns what was collected so far.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopCartGoodList, resultGoodList}, this, changeQuickRedirect, false, 84643,
                new Class[]{List.class, List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<ChildGoodsModel>) proxyResult.result;
        }
        List<ChildGoodsModel> simpleGoodsModelList = new ArrayList<>();
        // Either list being null gives an empty list rather than null.
        if (shopCartGoodList == null || resultGoodList == null) {
            return simpleGoodsModelList;
        }
        try {
            for (ChildGoodsModel resultGoodModel : resultGoodList) {
                if (resultGoodModel != null) {
                    for (ChildGoodsModel shopCartGoodModel : shopCartGoodList) {
                        if (!TextUtils.isEmpty(resultGoodModel.getGoodsCode())) {
                            if (shopCartGoodModel != null && !TextUtils.isEmpty(shopCartGoodModel.getGoodsCode()) && resultGoodModel.getGoodsCode().equals(shopCartGoodModel.getGoodsCode())) {
                                simpleGoodsModelList.add(shopCartGoodModel);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return simpleGoodsModelList;
    }


    public String getPoiId() {
        // Resolves IPService through ARouter and returns the poi id from its IP info. If the
        // service or its info is missing, the result is an empty string. requestIPInfo is called
        // twice, once for the check and once for the value.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84644, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        IPService ipService = ARouter.getInstance().navigation(IPService.class);
        if (ipService != null && ipService.requestIPInfo() != null) {
            return ipService.requestIPInfo().getPoiId();
        } else {
            return "";
        }
    }

    ///////////////////////////////猜你喜欢end///////////////////////////////////////////////////////////////

    @Override
    public void detachView() {
    }

    /**
     * Narrows the generic view with a cast, so passing a view that is not an ICollectBillView
     * throws ClassCastException.
     */
    @Override
    public void attachView(IMvpView view) {
        attachView((ICollectBillView) view);
    }

    public void attachView(ICollectBillView iCollectBillView) {
        this.mICollectBillView = iCollectBillView;
    }
}
