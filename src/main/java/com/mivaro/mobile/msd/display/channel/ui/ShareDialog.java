package com.mivaro.mobile.msd.display.channel.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mivaro.mobile.msd.common.custom.view.AbstractDialogFragment;
import com.mivaro.mobile.msd.display.channel.R;
import com.mivaro.mobile.msd.display.channel.utils.TrackUtils;
import com.mivaro.mobile.msd.service.IPageRouter;

import java.util.Locale;

/**
 * Shares a channel page: as a mini program card to a friend ("1"), or as a poster ("2"), as the
 * share types allow.
 */
public class ShareDialog extends AbstractDialogFragment implements View.OnClickListener {

    private String title;
    private String subTitle;
    private String description;
    private byte[] posterBytes;
    private byte[] photoBytes;
    private String shareUrl;
    private String miniProgramType;
    private String userName;
    private String shareTypes;
    private String trackPage;
    private String trackModule;
    private String trackElement;

    public static ShareDialog newInstance(String title, String subTitle, String description, byte[] posterBytes,
                                          byte[] photoBytes, String shareUrl, String miniProgramType, String userName,
                                          String shareTypes) {
        ShareDialog dialog = new ShareDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("subTitle", subTitle);
        args.putString("description", description);
        args.putByteArray("posterBytes", posterBytes);
        args.putByteArray("photoBytes", photoBytes);
        args.putString("shareUrl", shareUrl);
        args.putString("miniProgramType", miniProgramType);
        args.putString("userName", userName);
        args.putString("shareTypes", shareTypes);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
            subTitle = args.getString("subTitle");
            description = args.getString("description");
            posterBytes = args.getByteArray("posterBytes");
            photoBytes = args.getByteArray("photoBytes");
            shareUrl = args.getString("shareUrl");
            miniProgramType = args.getString("miniProgramType");
            userName = args.getString("userName");
            shareTypes = args.getString("shareTypes");
        }
    }

    /** The share's statistics: page, module and element (with %d for the choice). */
    public void setTrackParams(String page, String module, String element) {
        trackPage = page;
        trackModule = module;
        trackElement = element;
    }

    @Override
    public String getTitle() {
        return "ShareDialog";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_display_channel_share, container, false);
        ((TextView) view.findViewById(R.id.channel_share_title)).setText(title);
        view.findViewById(R.id.channel_share_friend).setOnClickListener(this);
        View poster = view.findViewById(R.id.channel_share_poster);
        poster.setVisibility(shareTypes != null && shareTypes.contains("2") ? View.VISIBLE : View.GONE);
        poster.setOnClickListener(this);
        view.findViewById(R.id.channel_share_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
        int id = v.getId();
        if (id == R.id.channel_share_cancel) {
            return;
        }
        boolean friend = id == R.id.channel_share_friend;
        if (trackElement != null) {
            TrackUtils.trackClick(trackPage, trackModule, String.format(Locale.getDefault(), trackElement, friend ? 1 : 2), "", "");
        }
        IPageRouter router = (IPageRouter) ARouter.getInstance().build("/app/pageRouter").navigation();
        if (router != null) {
            router.shareMiniProgram(subTitle, description, shareUrl, shareUrl, userName, 0, null,
                    friend ? photoBytes : posterBytes, miniProgramType, "channel", friend ? "2" : "3", null);
        }
    }
}
