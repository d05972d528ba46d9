package com.mivaro.mobile.msd.display.channel.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.common.utils.ImageUrlUtils;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.display.channel.R;

/**
 * The share poster of a channel page, drawn off screen into the poster picture: the page's poster,
 * its title and subtitle and the mini program's QR code.
 */
public class SharePosterView extends FrameLayout {

    private final ImageView posterImage;
    private final ImageView qrCodeImage;
    private final TextView titleText;
    private final TextView subTitleText;

    public SharePosterView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_display_channel_share_poster, this, true);
        posterImage = (ImageView) findViewById(R.id.channel_poster_image);
        qrCodeImage = (ImageView) findViewById(R.id.channel_poster_qr_code);
        titleText = (TextView) findViewById(R.id.channel_poster_title);
        subTitleText = (TextView) findViewById(R.id.channel_poster_sub_title);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setSubTitle(String subTitle) {
        subTitleText.setText(subTitle);
    }

    /** Loads the poster picture at the size (pixels) it is drawn at. */
    public void loadPoster(String url, int width, int height) {
        Meteor.with(getContext()).loadImage(ImageUrlUtils.getSizedUrl(url, width, height), posterImage);
    }

    public void setQrCode(String url, int width, int height) {
        Meteor.with(getContext()).loadImage(ImageUrlUtils.getSizedUrl(url, width, height), qrCodeImage);
    }
}
