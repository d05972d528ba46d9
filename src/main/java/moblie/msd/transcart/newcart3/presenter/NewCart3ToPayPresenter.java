package moblie.msd.transcart.newcart3.presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mivaro.mobile.msd.ipservice.IPService;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.newcart3.adapter.NewCart3RecAdapter;
import moblie.msd.transcart.newcart3.model.bean.NewCart3AddCardPmBean;
import moblie.msd.transcart.newcart3.model.bean.NewCart3RecBean;
import moblie.msd.transcart.newcart3.model.bean.payAndSalesListBean;
import moblie.msd.transcart.newcart3.utils.Cart3StatUtils;
import moblie.msd.transcart.newcart3.view.INewCart3ToPayView;

/**
 * The rows of the new pay page: the pay channels and their children, folded and unfolded, the one
 * chosen, and the extra channels shown on demand.
 */
public class NewCart3ToPayPresenter {
    private final INewCart3ToPayView mView;
    /** The page's rows. */
    private List<NewCart3RecBean> mPayList = new ArrayList<>();
    /** The channels behind the "other ways to pay" row, shown when it is tapped. */
    private final List<NewCart3RecBean> mThirdPayList = new ArrayList<>();
    private int mBestInstalmentPosition;
    private String mRenXinFuPromotion = "";
    private String mRenXinFuRecommendIcon = "";
    private String mSelectedPayCode = "";

    public NewCart3ToPayPresenter(INewCart3ToPayView view) {
        this.mView = view;
    }

    public void setPayList(List<NewCart3RecBean> payList) {
        this.mPayList = payList;
    }

    /** The channels to show when "other ways to pay" is tapped. */
    public void setThirdPayList(List<NewCart3RecBean> thirdPayList) {
        mThirdPayList.clear();
        if (thirdPayList != null) {
            mThirdPayList.addAll(thirdPayList);
        }
    }

    /** The credit pay (任性付) offer: its best instalment, promotion and icon. */
    public void setRenXinFu(int bestInstalmentPosition, String promotion, String recommendIcon) {
        this.mBestInstalmentPosition = bestInstalmentPosition;
        this.mRenXinFuPromotion = promotion;
        this.mRenXinFuRecommendIcon = recommendIcon;
    }

    public int getBestInstalmentPosition() {
        return mBestInstalmentPosition;
    }

    public String getRenXinFuPromotion() {
        return mRenXinFuPromotion;
    }

    public String getRenXinFuRecommendIcon() {
        return mRenXinFuRecommendIcon;
    }

    public String getPoiId() {
        IPService ipService = ARouter.getInstance().navigation(IPService.class);
        return ipService != null && ipService.requestIPInfo() != null ? ipService.requestIPInfo().getPoiId() : "";
    }

    /** The pay code of the channel chosen ("01" the wallet, "02" Alipay, "03" WeChat...). */
    public String getSelectedPayCode() {
        return mSelectedPayCode;
    }

    /** Unfolds the folded rows (mAddList) right after the "more" row at position. */
    public void addPayList(List<NewCart3RecBean> list, List<NewCart3RecBean> addList, int position) {
        if (list == null || addList == null || addList.isEmpty()) {
            return;
        }
        list.removeAll(addList);
        list.addAll(Math.min(position + 1, list.size()), addList);
        mView.refreshPayList();
    }

    /** Folds the rows of mAddList away again. */
    public void deletePayList(List<NewCart3RecBean> list, List<NewCart3RecBean> addList, int position) {
        if (list == null || addList == null) {
            return;
        }
        list.removeAll(addList);
        mView.refreshPayList();
    }

    /** Shows the other channels in place of the "other ways to pay" row. */
    public void addThirdPayList(List<NewCart3RecBean> list, int position) {
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }
        list.remove(position);
        List<NewCart3RecBean> toAdd = new ArrayList<>(mThirdPayList);
        toAdd.removeAll(list);
        list.addAll(position, toAdd);
        mView.refreshPayList();
    }

    /**
     * Chooses the channel at position: it is ticked and every other channel row unticked.
     */
    public void changePayPathList(List<NewCart3RecBean> list, int position) {
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            NewCart3RecBean bean = list.get(i);
            if (bean != null && isPayPath(bean)) {
                bean.setChecked(i == position);
            }
        }
        Object data = list.get(position).getData();
        mSelectedPayCode = data instanceof payAndSalesListBean ? ((payAndSalesListBean) data).getPayCode() : "01";
        mView.refreshPayList();
    }

    private static boolean isPayPath(NewCart3RecBean bean) {
        String type = bean.getItemType();
        return String.valueOf(NewCart3RecAdapter.TYPE_CHILD).equals(type)
                || String.valueOf(NewCart3RecAdapter.TYPE_THIRD).equals(type)
                || String.valueOf(NewCart3RecAdapter.TYPE_ADD_BACK).equals(type);
    }

    /** The statistics of the n-th wallet child row chosen, counted from the wallet's title. */
    public void doChildStatis(int index) {
        Cart3StatUtils.snpmClickStat(new String[]{"ns114_7_" + index, "选择支付方式" + index});
    }

    /**
     * A new card is to pay: the add-card rows show their tick, and a second tap chooses the
     * row.
     */
    public void queryAddBankCheck() {
        if (mPayList == null) {
            return;
        }
        for (NewCart3RecBean bean : mPayList) {
            if (bean != null && bean.getData() instanceof NewCart3AddCardPmBean) {
                ((NewCart3AddCardPmBean) bean.getData()).setShowAddCardCheck(true);
            }
        }
        mView.refreshPayList();
    }

    public void setScrollHeadView() {
        mView.setScrollHeadView();
    }
}
