package com.mivaro.mobile.msd.display.channel.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.msd.components.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.components.vlayout.layout.GridLayoutHelper;
import com.mivaro.mobile.msd.components.vlayout.layout.LinearLayoutHelper;
import com.mivaro.mobile.msd.display.channel.bean.CmsModel;
import com.mivaro.mobile.msd.display.channel.bean.CouponContent;
import com.mivaro.mobile.msd.display.channel.listener.GoodsNameFormatter;
import com.mivaro.mobile.msd.ipservice.IPInfo;
import com.mivaro.mobile.msd.ipservice.IPService;
import com.mivaro.mobile.msd.ipservice.bean.PoiInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity set page's helpers: where the user is (POI, store and area codes), the coupon and
 * goods floors' data and layouts, and pictures for sharing.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static String getPoiId() {
        IPInfo info = info();
        return info == null ? "" : info.getPoiId();
    }

    /** The pick-up store, or the POI's store. */
    public static String getStoreCode() {
        IPInfo info = info();
        return info == null ? "" : info.getPickupId();
    }

    public static String getCityCode() {
        PoiInfo poi = poi();
        return poi == null || poi.getCityCode() == null ? "" : poi.getCityCode();
    }

    public static String getProvinceCode() {
        PoiInfo poi = poi();
        return poi == null || poi.getProvCode() == null ? "" : poi.getProvCode();
    }

    public static String getDistrictCode() {
        PoiInfo poi = poi();
        return poi == null || poi.getDistrictCode() == null ? "" : poi.getDistrictCode();
    }

    public static String getTownCode() {
        PoiInfo poi = poi();
        return poi == null || poi.getTownCode() == null ? "" : poi.getTownCode();
    }

    /** Where a coupon is received from: this app. */
    public static String getSourceCode() {
        return "android";
    }

    /** Whether the page shares a poster (the leader's chain) rather than the mini program card. */
    public static boolean isPosterMode() {
        return "1".equals(SuningSP.getInstance().getPreferencesVal("channel_share_poster", ""));
    }

    /** The share's statistics: where from, and page, module and element. */
    public static String buildTrackParams(String source, String pageId, String modId, String eleId) {
        JSONObject params = new JSONObject();
        params.put("source", source);
        params.put("pageid", pageId);
        params.put("modid", modId);
        params.put("eleid", eleId);
        return params.toJSONString();
    }

    /** Normal coupons of a coupon floor (type "1"). */
    public static List<CouponContent> toCouponList(List<CmsModel.CmsContent> contents) {
        return toCoupons(contents, "1");
    }

    /** Finance coupons of a coupon floor (type "0", by activity code). */
    public static List<CouponContent> toActivityCouponList(List<CmsModel.CmsContent> contents) {
        return toCoupons(contents, "0");
    }

    private static List<CouponContent> toCoupons(List<CmsModel.CmsContent> contents, String type) {
        List<CouponContent> coupons = new ArrayList<>();
        if (contents == null) {
            return coupons;
        }
        for (CmsModel.CmsContent content : contents) {
            if (content == null) {
                continue;
            }
            CouponContent coupon = new CouponContent();
            coupon.setCouponType(TextUtils.isEmpty(content.getCouponType()) ? type : content.getCouponType());
            coupon.setPageCode(content.getPageCode());
            coupon.setPositionCode(content.getPositionCode());
            coupon.setStoreCode(content.getStoreCode());
            coupon.setActivityCode(content.getActivityCode());
            coupon.setName(content.getName());
            coupon.setDesc(content.getElementDesc());
            coupon.setPicUrl(content.getPicUrl());
            coupon.setLinkUrl(content.getLinkUrl());
            coupons.add(coupon);
        }
        return coupons;
    }

    /** The goods contents that name goods (a part number). */
    public static List<CmsModel.CmsContent> filterValidGoods(List<CmsModel.CmsContent> contents) {
        List<CmsModel.CmsContent> valid = new ArrayList<>();
        if (contents == null) {
            return valid;
        }
        for (CmsModel.CmsContent content : contents) {
            if (content != null && !TextUtils.isEmpty(content.getCcPartNumber())) {
                valid.add(content);
            }
        }
        return valid;
    }

    public static <T> String joinGoodsNames(List<T> items, String separator, GoodsNameFormatter<T> formatter) {
        StringBuilder builder = new StringBuilder();
        if (items == null) {
            return "";
        }
        for (T item : items) {
            if (item == null) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(formatter.format(item));
        }
        return builder.toString();
    }

    /** A coupon floor's columns: "...1h1_1" one a row, "1h2" two, "1h3" three. */
    public static LayoutHelper getLayoutHelper(String floorCode) {
        int columns = getFloorType(floorCode);
        return columns == 1 ? new LinearLayoutHelper() : new GridLayoutHelper(columns);
    }

    /** The columns of a coupon floor by its code, which is also its item view type. */
    public static int getFloorType(String floorCode) {
        if (floorCode == null) {
            return 1;
        }
        if (floorCode.contains("1h3")) {
            return 3;
        }
        if (floorCode.contains("1h2")) {
            return 2;
        }
        return 1;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }

    /** The view drawn at its laid-out size (or measured when not laid out), as JPEG bytes. */
    public static byte[] viewToBytes(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(750, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.RGB_565);
        view.draw(new Canvas(bitmap));
        return bitmapToBytes(bitmap);
    }

    private static IPInfo info() {
        IPService service = ARouter.getInstance().navigation(IPService.class);
        return service == null ? null : service.requestIPInfo();
    }

    private static PoiInfo poi() {
        IPInfo info = info();
        return info == null ? null : info.getPoiInfo();
    }
}
