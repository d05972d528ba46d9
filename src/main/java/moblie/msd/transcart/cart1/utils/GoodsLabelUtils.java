/*
 * Routes a goods label to one of several image slots by its place and area codes, then loads the
 * label image into that slot. The two position methods pick the slot and the show methods do the
 * loading. A path ending in gif goes to Glide unsized, while any other path goes to Meteor with a
 * sized URL from PictureUrlUtils and a grey placeholder colour. The bottom-slot variants take
 * their width from the caller, fix the height per style, and hide the view when isLike is true.
 */
package moblie.msd.transcart.cart1.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivaro.mobile.common.e.PictureUrlUtils;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.transcart.R;

import moblie.msd.transcart.cart1.model.LablelModel;
import moblie.msd.transcart.cart1.widget.RoundImageView;

public class GoodsLabelUtils {

    /**
     * Place "1" uses targetView[0], "2" uses [1] and "4" uses [3]. Place "3" uses [2] for area
     * "0010" and [4] for area "0011", where style 1 to 4 picks the bottom loader. For example,
     * place "3", area "0011" and style 2 load into targetView[4] at parentWidth by 32. Any other
     * place, area or style leaves every view untouched, including its visibility. The array must
     * reach the chosen index, so the area "0011" path needs at least five entries. Returns -1 on
     * every path.
     */
    public static int showLabelPosi(Context mContext, LablelModel lablelModel, ImageView[] targetView, int style, int parentWidth, boolean isLike) {
        if (!TextUtils.isEmpty(lablelModel.getLabelPlace()) && "1".equals(lablelModel.getLabelPlace())) {
            showLabel(mContext, lablelModel, targetView[0]);
        } else if (!TextUtils.isEmpty(lablelModel.getLabelPlace()) && "2".equals(lablelModel.getLabelPlace())) {
            showLabel(mContext, lablelModel, targetView[1]);
        } else if (!TextUtils.isEmpty(lablelModel.getLabelPlace()) && "3".equals(lablelModel.getLabelPlace())) {
            if (!TextUtils.isEmpty(lablelModel.getLabelPlaceArea()) && "0010".equals(lablelModel.getLabelPlaceArea())) {
                showLabel(mContext, lablelModel, targetView[2]);
            } else if (!TextUtils.isEmpty(lablelModel.getLabelPlaceArea()) && "0011".equals(lablelModel.getLabelPlaceArea())) {
                if (style == 1) {
                    showRecommendBottomLabel(mContext, lablelModel, targetView[4], parentWidth, isLike); //为你推荐
                } else if (style == 2) {
                    showCollectBottomLabel(mContext, lablelModel, targetView[4], parentWidth, isLike);
                } else if (style == 3) {
                    showStoreBottomLabel(mContext, lablelModel, targetView[4], parentWidth, isLike); //店铺关联推荐
                } else if (style == 4) {
                    showStoreCollectBottomLabel(mContext, lablelModel, targetView[4], parentWidth, isLike);
                }
            }
        } else if (!TextUtils.isEmpty(lablelModel.getLabelPlace()) && "4".equals(lablelModel.getLabelPlace())) {
            showLabel(mContext, lablelModel, targetView[3]);
        }
        return -1;
    }

    /**
     * @param labeMessage     标签信息
     * @param rimg            标签位置
     */
    public static void showLabel(Context goodsLabContext, LablelModel labeMessage, ImageView rimg) {
        // The view is made visible before loading starts, so a slot that was GONE or INVISIBLE
        // shows again even while its image is still arriving.
        rimg.setVisibility(View.VISIBLE);
        // The suffix test is case-sensitive and ignores the dot, so only paths whose last three
        // characters are exactly gif take the Glide branch. Null or empty paths fall to the Meteor
        // branch.
        if (!TextUtils.isEmpty(labeMessage.getLabelPath()) && labeMessage.getLabelPath().endsWith("gif")) {
            new RequestOptions().placeholder(R.color.pub_color_F0F0F0);
            // Glide loads gif labels from the unmodified path, without the sized URL that the
            // other branch builds.
            Glide.with(goodsLabContext).load(labeMessage.getLabelPath()).into(rimg);
        } else {
            // Non-gif labels pass a fixed 72 by 72 size to PictureUrlUtils.getSizedUrl.
            Meteor.with(goodsLabContext).loadImage(PictureUrlUtils.getSizedUrl(labeMessage.getLabelPath(), 72, 72, 2), rimg, R.color.pub_color_F0F0F0);
        }

    }

    public static void showRecommendBottomLabel(Context goodsLabContext, LablelModel labeMessage, ImageView rimg, int parentWidth, boolean isLike) {
        // GONE also removes the slot from layout, yet the image below is still loaded into the
        // hidden view.
        if (isLike) {
            rimg.setVisibility(View.GONE);
        } else {
            rimg.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(labeMessage.getLabelPath()) && labeMessage.getLabelPath().endsWith("gif")) {
            new RequestOptions().placeholder(R.color.pub_color_F0F0F0);
            Glide.with(goodsLabContext).load(labeMessage.getLabelPath()).into(rimg);

        } else {
            // Width comes from parentWidth and height is fixed at 40, so parentWidth 300 requests
            // a 300 by 40 image.
            Meteor.with(goodsLabContext).loadImage(PictureUrlUtils.getSizedUrl(labeMessage.getLabelPath(), parentWidth, 40, 2), rimg, R.color.pub_color_F0F0F0);
        }
    }

    public static void showCollectBottomLabel(Context goodsLabContext, LablelModel labeMessage, ImageView rimg, int parentWidth, boolean isLike) {
        if (isLike) {
            rimg.setVisibility(View.GONE);
        } else {
            rimg.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(labeMessage.getLabelPath()) && labeMessage.getLabelPath().endsWith("gif")) {
            new RequestOptions().placeholder(R.color.pub_color_F0F0F0);
            Glide.with(goodsLabContext).load(labeMessage.getLabelPath()).into(rimg);

        } else {
            // Same flow as showRecommendBottomLabel; only the requested height differs, 32 here
            // against 40 there.
            Meteor.with(goodsLabContext).loadImage(PictureUrlUtils.getSizedUrl(labeMessage.getLabelPath(), parentWidth, 32, 2), rimg, R.color.pub_color_F0F0F0);
        }
    }

    public static void showStoreBottomLabel(Context goodsLabContext, LablelModel labeMessage, ImageView rimg, int parentWidth, boolean isLike) {
        if (isLike) {
            rimg.setVisibility(View.GONE);
        } else {
            rimg.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(labeMessage.getLabelPath()) && labeMessage.getLabelPath().endsWith("gif")) {
            new RequestOptions().placeholder(R.color.pub_color_F0F0F0);
            Glide.with(goodsLabContext).load(labeMessage.getLabelPath()).into(rimg);

        } else {
            // The store variant requests height 24 and the store collect variant height 25, each
            // with the caller's width.
            Meteor.with(goodsLabContext).loadImage(PictureUrlUtils.getSizedUrl(labeMessage.getLabelPath(), parentWidth, 24, 2), rimg, R.color.pub_color_F0F0F0);
        }
    }


    public static void showStoreCollectBottomLabel(Context goodsLabContext, LablelModel labeMessage, ImageView rimg, int parentWidth, boolean isLike) {
        if (isLike) {
            rimg.setVisibility(View.GONE);
        } else {
            rimg.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(labeMessage.getLabelPath()) && labeMessage.getLabelPath().endsWith("gif")) {
            new RequestOptions().placeholder(R.color.pub_color_F0F0F0);
            Glide.with(goodsLabContext).load(labeMessage.getLabelPath()).into(rimg);

        } else {
            Meteor.with(goodsLabContext).loadImage(PictureUrlUtils.getSizedUrl(labeMessage.getLabelPath(), parentWidth, 25, 2), rimg, R.color.pub_color_F0F0F0);
        }
    }

    /**
     * Uses the same slot mapping as showLabelPosi but over RoundImageView slots, with no style or
     * isLike. Place "3" with area "0011" always uses showBottomRoundLabel on targetView[4], and
     * unmatched codes touch no view. Returns -1 on every path.
     */
    public static int showRoundLabelPosi(Context mContext, LablelModel message, RoundImageView[] targetView) {
        if (!TextUtils.isEmpty(message.getLabelPlace()) && "1".equals(message.getLabelPlace())) {
            showRoundLabel(mContext, message, targetView[0]);
        } else if (!TextUtils.isEmpty(message.getLabelPlace()) && "2".equals(message.getLabelPlace())) {
            showRoundLabel(mContext, message, targetView[1]);
        } else if (!TextUtils.isEmpty(message.getLabelPlace()) && "3".equals(message.getLabelPlace())) {
            if (!TextUtils.isEmpty(message.getLabelPlaceArea()) && "0010".equals(message.getLabelPlaceArea())) {
                showRoundLabel(mContext, message, targetView[2]);
            } else if (!TextUtils.isEmpty(message.getLabelPlaceArea()) && "0011".equals(message.getLabelPlaceArea())) {
                showBottomRoundLabel(mContext, message, targetView[4]);
            }
        } else if (!TextUtils.isEmpty(message.getLabelPlace()) && "4".equals(message.getLabelPlace())) {
            showRoundLabel(mContext, message, targetView[3]);
        }
        return -1;
    }

    /**
     * @param labeMessage     标签信息
     * @param rimg            标签位置
     */
    public static void showRoundLabel(Context goodsLabContext, LablelModel labeMessage, RoundImageView rimg) {
        rimg.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(labeMessage.getLabelPath()) && labeMessage.getLabelPath().endsWith("gif")) {
            new RequestOptions().placeholder(R.color.pub_color_F0F0F0);
            Glide.with(goodsLabContext).load(labeMessage.getLabelPath()).into(rimg);

        } else {
            // Round slots request the same 72 by 72 size as the square slots in showLabel.
            Meteor.with(goodsLabContext).loadImage(PictureUrlUtils.getSizedUrl(labeMessage.getLabelPath(), 72, 72, 2), rimg, R.color.pub_color_F0F0F0);
        }

    }

    public static void showBottomRoundLabel(Context goodsLabContext, LablelModel labeMessage, RoundImageView rimg) {
        // Unlike the square bottom loaders, this one is always shown and uses a fixed 180 by 24
        // size instead of a caller-supplied width.
        rimg.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(labeMessage.getLabelPath()) && labeMessage.getLabelPath().endsWith("gif")) {
            new RequestOptions().placeholder(R.color.pub_color_F0F0F0);
            Glide.with(goodsLabContext).load(labeMessage.getLabelPath()).into(rimg);

        } else {
            Meteor.with(goodsLabContext).loadImage(PictureUrlUtils.getSizedUrl(labeMessage.getLabelPath(), 180, 24, 2), rimg, R.color.pub_color_F0F0F0);
        }
    }

}
