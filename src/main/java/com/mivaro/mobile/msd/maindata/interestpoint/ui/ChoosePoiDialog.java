/*
 * Shows a full-screen dialog that asks whether to keep the last saved location or switch to the
 * currently located one. The caller passes both names and a listener through setData, and
 * onCreateView builds the views from them. Each of the two buttons is handled in onClick. A press
 * reports the chosen PoiChooseType and that button's fixed event code array to the listener, then
 * closes the dialog.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.custom.view.AbstractDialogFragment;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;

/**
 *
 * 选择继续使用上次位置或使用当前定位位置的弹窗
 */
public class ChoosePoiDialog extends AbstractDialogFragment implements View.OnClickListener {
    private String lastPoiName, currentPoiName;
    private Context context;


    /**
     * Choices reported to the listener; onClick in this dialog sends only POI_TYPE_LAST or
     * POI_TYPE_CURRENT.
     */
    public enum PoiChooseType {
        POI_TYPE_LAST, POI_TYPE_CURRENT, POI_TYPE_CHANGE
    }

    /**
     * Receives the user's choice; on each button press onPoiTypeSelected is called first, then
     * onPoiNamesSelected with that button's event code array.
     */
    public interface PoiChooseListener {
        public void onPoiTypeSelected(PoiChooseType poiChooseType);

        public void onPoiNamesSelected(String[] poiNames);
    }

    private PoiChooseListener listener;

    /**
     * Must be called before the view is created. onCreateView shows these two names.
     */
    public void setData(Context context, String lastPoiName, String currentPoiName, PoiChooseListener listener) {
        this.context = context;
        this.lastPoiName = lastPoiName;
        this.currentPoiName = currentPoiName;
        this.listener = listener;
    }

    @Override
    public String getTitle() {
        return "ChoosePoiPopupWindow";
    }

    /**
     * The full-screen style is set here because a DialogFragment applies its style when it builds
     * the dialog, which happens after onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏
        setStyle(STYLE_NORMAL, R.style.dialog_fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.popup_home_choosepoi, null);

        TextView lastTextView = (TextView) contentView.findViewById(R.id.last_poi_textview);
        TextView lbsTextView=(TextView)contentView.findViewById(R.id.lbs_poi_txt);
        TextView currentTextView = (TextView) contentView.findViewById(R.id.current_textview);

        lastTextView.setText(lastPoiName);
        currentTextView.setText(currentPoiName);
        // The hint label keeps its layout text unless the application's location service has a
        // locate bean whose show type is exactly "21"; a null bean also leaves the text unchanged.
        InterestPointService poiService = SuningApplication.getInstance().getPoiService();
        if(poiService.getLocateBean()!=null && "21".equals(poiService.getLocateBean().getShowType())){
            lbsTextView.setText(getString(R.string.near_address_tip));
        }

        TextView continueUsingBtn = (TextView) contentView.findViewById(R.id.go_on_textview);
        TextView useLBSBtn = (TextView) contentView.findViewById(R.id.use_lbs_textview);

        continueUsingBtn.setOnClickListener(this);
        useLBSBtn.setOnClickListener(this);

        return contentView;
    }

    /**
     * Unlike the type callback in onClick, this step is skipped when no listener has been set.
     */
    private void notifyPoiNames(String[] poiNames) {
        if (listener != null) {
            listener.onPoiNamesSelected(poiNames);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the two buttons registered in onCreateView reach here; any other view id falls
        // through with no callback and no dismiss.
        switch (view.getId()) {
            case R.id.go_on_textview:
                listener.onPoiTypeSelected(PoiChooseType.POI_TYPE_LAST);
                notifyPoiNames(EventCodes.continueUse);
                this.dismiss();
                break;
            case R.id.use_lbs_textview:
                listener.onPoiTypeSelected(PoiChooseType.POI_TYPE_CURRENT);
                notifyPoiNames(EventCodes.useCurrentLocation);
                this.dismiss();
                break;
            default:
                break;

        }

    }

}
