/*
 * Builds one tile of the member page's entry rows. It inflates a layout holding an icon, name,
 * arrow and badge, and shows the HomeModelContent passed to bind. On a tap it either opens the
 * news page or routes the content's link, then reports the tap to a SwitchItemCallback. Message
 * mode is fixed at construction and changes both the tap target and whether the arrow shows. bind
 * can be called again to reuse the same tile for new content.
 */
package com.mivaro.mobile.msd.member.entrance.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.msd.PageNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.base.home.model.HomeModelContent;
import com.mivaro.mobile.msd.base.pageroute.SingletonPageRouter;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.member.entrance.callback.SwitchItemCallback;

public  class EntranceItemView extends LinearLayout {

    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    private RelativeLayout rlRoot;
    private ImageView ivIcon;
    private TextView tvName;
    private ImageView ivArrow;
    HomeModelContent content;
    String pageCode;
    /**
     * Public so the owning screen can set the badge text and visibility directly.
     */
    public TextView tvBadge;
    /**
     * Read at click and bind time, not at construction, so the second constructor can still set it
     * after this(...) has installed the click listener.
     */
    boolean messageMode = false;
    Context context;

    SwitchItemCallback listener;

    public EntranceItemView(LayoutInflater inflater, Context context, ImageLoader imageLoader, final SwitchItemCallback listener) {
        super(context);
        this.context = context;
        this.inflater = inflater;
        this.imageLoader = imageLoader;
        this.listener = listener;
        View parent = this.inflater.inflate(R.layout.item_member_entrance_grid_view,null);
        this.addView(parent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rlRoot = (RelativeLayout) parent.findViewById(R.id.rl_all);
        ivIcon = (ImageView) parent.findViewById(R.id.iv_icon);
        tvName = (TextView) parent.findViewById(R.id.tv_name);
        ivArrow = (ImageView) parent.findViewById(R.id.iv_right_arrow);
        tvBadge = (TextView) parent.findViewById(R.id.tv_msm_notice);
        rlRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In message mode the link is ignored. The news page opens only when the context
                // is a SuningActivity; otherwise nothing opens, but the tap is still reported
                // below.
                if(messageMode && context instanceof SuningActivity){
                    new PageNavigator(context).openYunxinNews((SuningActivity) context);
                }else if(content != null && !TextUtils.isEmpty(content.getLinkUrl())) {
                    SingletonPageRouter.getInstance().routeUri(context, content.getLinkUrl());
                }
                // Reported on every tap, even when nothing was opened, always with position 0. A
                // tile that was never bound sends a null pageCode and an empty element name.
                if(listener != null){
                     String elementName = (content != null && !TextUtils.isEmpty(content.getElementName())) ? content.getElementName() :  "";
                     listener.onOptionSelected(new String[]{pageCode,elementName},0);
                }
            }
        });
    }

    public EntranceItemView(LayoutInflater inflater, Context context, ImageLoader imageLoader,boolean messageMode,
                            final SwitchItemCallback listener) {
         this(inflater, context, imageLoader,listener);
         this.messageMode = messageMode;
    }

    public void bind(HomeModelContent content,String code){
        this.content = content;
        this.pageCode = code;
        if(this.content != null){
            imageLoader.loadImage(UrlConfig.imageBaseUrl + content.getPicUrl(), ivIcon);
            tvName.setText(content.getElementName());
            // The arrow shows only for a normal tile whose content has no link URL; a tile with a
            // link, or any message tile, hides it. With null content the views are left untouched,
            // so the previous content stays visible.
            if(!messageMode && TextUtils.isEmpty(content.getLinkUrl())){
               ivArrow.setVisibility(View.VISIBLE);
            }
            else{
                ivArrow.setVisibility(View.GONE);
            }
        }
    }

}
