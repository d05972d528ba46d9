/*
 * Full-width dialog that shows category names as tags in a flow layout. The constructor inflates
 * the layout, sizes the window and looks up the tag container. Callers then pass a response model
 * to setData, which takes the category list from it and binds an adapter that sizes each tag so
 * three fit across. Selecting tags only logs the selected positions. Methods first call
 * PatchProxy.proxy and return at once when it reports the call as supported.
 */
package moblie.msd.transcart.cart1.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.transcart.R;

import java.util.List;
import java.util.Set;

import moblie.msd.transcart.cart1.interfaces.IPloymerizationAgreementListener;
import moblie.msd.transcart.cart1.model.CategoryDto;
import moblie.msd.transcart.cart1.model.CollectBillsRespModel;
import moblie.msd.transcart.cart1.model.CollectBillsResultModel;
import moblie.msd.transcart.cart1.presenter.CollectBillPresenter;
import moblie.msd.transcart.cart2.widget.flowlayout.FlowLayout;
import moblie.msd.transcart.cart2.widget.flowlayout.TagAdapter;
import moblie.msd.transcart.cart2.widget.flowlayout.TagFlowLayout;

public class CollectBillCategoryDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * mTFCateory is found in initView. mCategoryFlowLayout is set to the layout passed into
     * showCategoryList and serves as the parent when tags are inflated.
     */
    private TagFlowLayout mCategoryFlowLayout, mTFCateory;

    private View mLayout;
    private CollectBillPresenter mPresenter;
    private IPloymerizationAgreementListener iPloymerizationAgreementListener;
    /**
     * The caller's width, used to size tags; initWindow uses the display width instead.
     */
    private int screenWidth;
    private Context mContext;

    public CollectBillCategoryDialog(Context mContext, int screenWidth, CollectBillPresenter presenter) {
        super(mContext, R.style.time_dialog);
        this.mContext = mContext;
        this.screenWidth = screenWidth;
        this.mPresenter = presenter;
        this.iPloymerizationAgreementListener = this.iPloymerizationAgreementListener;
        // The layout must be inflated and set as content before initView runs, because initView
        // looks up the tag container inside mLayout.
        mLayout = LayoutInflater.from(mContext).inflate(R.layout.layout_cart_collect_bill_category, null);
        setContentView(mLayout);
        initWindow(mContext);
        initView();
        initListener();
        initData();
    }

    private void initWindow(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 85931, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The window width becomes the full display width in pixels (factor 1.00).
        wl.width = (int) (screenWidth * 1.00);
        window.setAttributes(wl);
        // The back key does not cancel this dialog, so it has to be dismissed from code.
        setCancelable(false);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85932, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        mTFCateory = mLayout.findViewById(R.id.tf_category);
    }

    public void setData(CollectBillsRespModel respModel) {
        if (PatchProxy.proxy(new Object[]{respModel}, this, changeQuickRedirect, false, 85933, new Class[]{CollectBillsRespModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // Call only after construction, since it binds into the container found by initView.
        showCategoryList(mTFCateory, respModel);
    }

    private void showCategoryList(TagFlowLayout mCategoryFlowLayout, CollectBillsRespModel respModel) {
        if (PatchProxy.proxy(new Object[]{mCategoryFlowLayout, respModel}, this, changeQuickRedirect, false, 85934, new Class[]{TagFlowLayout.class, CollectBillsRespModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null model or null result data returns without changing anything. Only a null or empty
        // category list hides the container.
        if (respModel == null) {
            return;
        }
        CollectBillsResultModel resultData = respModel.getResultData();
        if (resultData == null) {
            return;
        }
        List<CategoryDto> categoryList = resultData.getCategoryList();
        if (categoryList != null && categoryList.size() > 0) {
            mCategoryFlowLayout.setVisibility(View.VISIBLE);
            // Names are copied in list order, so adapter position i matches categoryList index i.
            String[] categoryListStr = new String[categoryList.size()];
            for (int i = 0; i < categoryListStr.length; i++) {
                categoryListStr[i] = categoryList.get(i).getCategoryName();
            }
            final LayoutInflater mInflater = LayoutInflater.from(mCategoryFlowLayout.getContext());
            this.mCategoryFlowLayout = mCategoryFlowLayout;
            this.mCategoryFlowLayout.setAdapter(new TagAdapter<String>(categoryListStr) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{parent, new Integer(position), s}, this, changeQuickRedirect, false, 85935, new Class[]{FlowLayout.class, int.class, String.class}, View.class);
                    if (patchProxy.isSupported) {
                        return (View) patchProxy.result;
                    }
                    // Inflated with attachToRoot false, so the flow layout adds the view itself.
                    // Passing the parent still creates layout params, and those are changed on the
                    // next lines.
                    TextView tv = (TextView) mInflater.inflate(R.layout.spc_tagflowlayout_category, CollectBillCategoryDialog.this.mCategoryFlowLayout, false);
                    tv.setText(s);
                    ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
                    // Subtracts four times the 24px dimension and splits the rest into three. For
                    // example, screenWidth 1080 with a 24px dimension gives (1080 - 96) / 3 = 328.
                    layoutParams.width = (screenWidth - SuningApplication.getInstance().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.public_space_24px) * 4) / 3;
                    tv.setLayoutParams(layoutParams);
                    return tv;
                }
            });
            this.mCategoryFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    if (PatchProxy.proxy(new Object[]{selectPosSet}, this, changeQuickRedirect, false, 85936, new Class[]{Set.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (selectPosSet.size() != 0) {
                        // The set's text is like "[0, 2]". The substring strips the brackets, so
                        // the log shows "0, 2" followed by dots. Empty selections are not logged.
                        SuningLog.e("dx", selectPosSet.toString().substring(1, selectPosSet.toString().length() - 1) + ".........");
                    }
                }
            });
        } else {
            mCategoryFlowLayout.setVisibility(View.GONE);
        }

    }

    private void initListener() {
    }

    private void initData() {
    }
}
