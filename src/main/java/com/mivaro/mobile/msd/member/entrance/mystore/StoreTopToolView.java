/*
 * Shows one top-bar tool as an icon and label bound to a configuration entry. On a tap it either
 * opens the message list or routes to the entry's link, then reports the tap to the listener. The
 * inSuningActivity flag, set through the four-argument constructor, chooses the click target and
 * whether the "expected" marker shows. bindItem supplies the entry and the function code that the
 * click handler reads later.
 */
package com.mivaro.mobile.msd.member.entrance.mystore;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.base.home.model.HomeModelContent;
import com.mivaro.mobile.msd.base.pageroute.SingletonPageRouter;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.member.entrance.callback.EntranceClickListener;

public class StoreTopToolView extends LinearLayout {
    private HomeModelContent content;
    private String funcCode;
    private boolean inSuningActivity;
    private Context context;
    private LayoutInflater inflater;
    private EntranceClickListener listener;
    private RelativeLayout toolLayout;
    private ImageView toolIcon;
    private TextView toolText;
    private ImageView expectedIcon;
    public TextView netReadText;

    /**
     * Inflates its layout into itself so that it fills the parent. The click listener reads
     * content, funcCode and inSuningActivity at tap time, so values set later by the other
     * constructor or by bindItem are honored.
     */
    public StoreTopToolView(LayoutInflater layoutInflater, Context context, EntranceClickListener entranceClickListener) {
        super(context);
        this.inSuningActivity = false;
        this.context = context;
        this.inflater = layoutInflater;
        this.listener = entranceClickListener;
        View inflate = this.inflater.inflate(R.layout.view_top_tool_btn, null);
        addView(inflate, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.toolLayout = (RelativeLayout) inflate.findViewById(R.id.rl_top_tool);
        this.toolIcon = (ImageView) inflate.findViewById(R.id.iv_top_tool);
        this.toolText = (TextView) inflate.findViewById(R.id.tv_top_tool);
        this.expectedIcon = (ImageView) inflate.findViewById(R.id.iv_top_expectd);
        this.netReadText = (TextView) inflate.findViewById(R.id.tv_net_read);
        this.toolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message list opens only when the flag is set and the context is the activity
                // type it is cast to; otherwise a non-empty link is routed, and with neither,
                // nothing opens.
                if (StoreTopToolView.this.inSuningActivity && (StoreTopToolView.this.context instanceof SuningActivity)) {
                    new IntentNavigator(StoreTopToolView.this.context).gotoNewsList((SuningActivity) StoreTopToolView.this.context);
                } else if (StoreTopToolView.this.content != null && !TextUtils.isEmpty(StoreTopToolView.this.content.getLinkUrl())) {
                    SingletonPageRouter.getInstance().routeUri(StoreTopToolView.this.context, StoreTopToolView.this.content.getLinkUrl());
                }
                if (StoreTopToolView.this.listener != null) {
                    // A missing entry or element name is tracked as an empty string, paired with
                    // funcCode at position 0.
                    String elementName = (StoreTopToolView.this.content == null || TextUtils.isEmpty(StoreTopToolView.this.content.getElementName())) ? "" : StoreTopToolView.this.content.getElementName();
                    StoreTopToolView.this.listener.trackItemClick(new String[]{StoreTopToolView.this.funcCode, elementName}, 0);
                }
            }
        });
    }

    public StoreTopToolView(LayoutInflater layoutInflater, Context context, boolean z, EntranceClickListener entranceClickListener) {
        this(layoutInflater, context, entranceClickListener);
        // Set after delegating so it replaces the false written by the three-argument constructor.
        this.inSuningActivity = z;
    }

    /**
     * A null entry is still stored, but the icon and text keep their previous content. The
     * expected marker appears only outside the flagged mode when the entry has no link, which are
     * the cases where a tap opens nothing.
     */
    public void bindItem(HomeModelContent homeModelContent, String str) {
        this.content = homeModelContent;
        this.funcCode = str;
        if (this.content != null) {
            // The entry's picture path is appended to the image base URL.
            Meteor.with(this.context).loadImage(UrlConfig.IMAGE_BASE_URL + homeModelContent.getPicUrl(), this.toolIcon);
            this.toolText.setText(homeModelContent.getElementName());
            if (this.inSuningActivity || !TextUtils.isEmpty(homeModelContent.getLinkUrl())) {
                this.expectedIcon.setVisibility(View.GONE);
            } else {
                this.expectedIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}
