/*
 * Shows one reusable message dialog with an optional title, two optional text lines and up to two
 * buttons, and passes button taps to listeners the caller supplies. Callers use the companion's
 * show functions. Each call removes any dialog already added under the shared tag, stores the
 * listeners in companion fields, packs texts and flags into an arguments bundle on the single
 * lazily created instance, and adds it with a commit that tolerates state loss. When the view is
 * built, every view starts hidden. Only views with non-empty text are revealed, and a gray or blue
 * button is chosen for each side from the highlight flags. The listeners are shared by all show
 * calls and are cleared when the dialog is destroyed, so they must be stored after the previous
 * dialog is removed.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.ui.dialog

import android.app.DialogFragment
import android.app.FragmentManager
import android.app.FragmentTransaction
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.rxdcommonsdk.R

/**
 * 消息提示框
 */
class RxdCommonDialog : DialogFragment() {

    /***************************************************************************************************************************************
     *************************************************************STATIC********************************************************************
     **************************************************************************************************************************************/

    companion object {

        /**
         * Fragment tag used both to find an existing dialog and to add a new one, which keeps the
         * manager to one of these dialogs at a time.
         */
        private val TAG: String = "RxdCommonDialog"

        /**
         * Bundle keys written by the show functions and read back by applyArguments, so both sides
         * must use these same constants.
         */
        private val titleKey: String = "titleContent"
        private val lineFirstKey: String = "lineFirstContent"
        private val lineSecondKey: String = "lineSecondContent"
        private val btnLeftKey: String = "btnLeftContent"
        private val btnRightKey: String = "btnRightContent"
        private val leftHighlightKey = "isBtnLeftHighlight"
        private val rightHighlightKey = "isBtnRightHighlight"
        private val centerKey = "isCenter"

        /**
         * One lazily created instance is shared by every show call, which reconfigures and re-adds
         * this same object instead of creating a new fragment.
         */
        val instance: RxdCommonDialog by lazy {
            RxdCommonDialog()
        }

        /**
         * 相同tag，相同类型的弹框只能显示一个；
         */
        private fun dismissExisting(pFragmentManager: FragmentManager) {
            // Only a fragment found under TAG is removed; when none is present, nothing happens.
            if (pFragmentManager.findFragmentByTag(TAG) != null) {
                val oldDialog = pFragmentManager.findFragmentByTag(TAG) as RxdCommonDialog
                pFragmentManager.apply {
                    try {
                        // Pending transactions are flushed first, so a just-queued add of the old
                        // dialog is applied before it is removed. They are flushed again
                        // afterwards, so the removal has run by the time the caller checks
                        // isAdded.
                        executePendingTransactions()
                        beginTransaction().remove(oldDialog).commitAllowingStateLoss()
                        executePendingTransactions()
                    } catch (e: IllegalStateException) {
                        LogUtils.d("Double remove of error dialog fragment: $oldDialog")
                    } catch (e: Exception) {
                        LogUtils.e(e)
                    }
                }
            }
        }

        /**
         * 显示提示框
         * titleRes为StringRes
         */
        fun showWithResIds(
            pFragmentManager: FragmentManager,
            titleRes: Int,
            lineFirstRes: Int,
            lineSecondRes: Int,
            btnLeftRes: Int,
            btnRightRes: Int,
            onLeftClick: View.OnClickListener?,
            onRightClick: View.OnClickListener?,
            cancelable: Boolean
        ): RxdCommonDialog? =
            showWithResIds(
                pFragmentManager,
                titleRes,
                lineFirstRes,
                lineSecondRes,
                btnLeftRes,
                btnRightRes,
                onLeftClick,
                onRightClick,
                false,
                true,
                cancelable,
                true
            )

        /**
         * Keeps the default button colours of the shortest overload (leftHighlight false for a
         * gray left button, rightHighlight true for a blue right one) but lets the caller choose
         * whether the message lines are centered.
         */
        fun showWithResIds(
            pFragmentManager: FragmentManager,
            titleRes: Int,
            lineFirstRes: Int,
            lineSecondRes: Int,
            btnLeftRes: Int,
            btnRightRes: Int,
            onLeftClick: View.OnClickListener?,
            onRightClick: View.OnClickListener?,
            cancelable: Boolean,
            center: Boolean
        ): RxdCommonDialog? =
            showWithResIds(
                pFragmentManager,
                titleRes,
                lineFirstRes,
                lineSecondRes,
                btnLeftRes,
                btnRightRes,
                onLeftClick,
                onRightClick,
                false,
                true,
                cancelable,
                center
            )


        /**
         * Each text argument is a string resource id resolved through ResUtil against the
         * application context at call time. The bundle therefore holds plain strings, and
         * applyArguments handles them exactly like showWithTexts input.
         */
        fun showWithResIds(
            pFragmentManager: FragmentManager,
            titleRes: Int,
            lineFirstRes: Int,
            lineSecondRes: Int,
            btnLeftRes: Int,
            btnRightRes: Int,
            onLeftClick: View.OnClickListener?,
            onRightClick: View.OnClickListener?,
            leftHighlight: Boolean,
            rightHighlight: Boolean,
            cancelable: Boolean,
            center: Boolean
        ): RxdCommonDialog? {
            // Removal runs before the listeners are stored because destroying the old dialog runs
            // onDestroy, which nulls the shared listeners; storing them first would let that clear
            // the new ones.
            dismissExisting(pFragmentManager)
            leftListener = onLeftClick
            rightListener = onRightClick
            val commonDialog = instance
            // Set before arguments and show, so it governs whether back-press and outside touches
            // can cancel this showing.
            commonDialog.isCancelable = cancelable
            val dialogDataBundle = Bundle()
            dialogDataBundle.putString(titleKey, ResUtil.getString(EpaKitsApplication.getInstance(), titleRes))
            dialogDataBundle.putString(lineFirstKey, ResUtil.getString(EpaKitsApplication.getInstance(), lineFirstRes))
            dialogDataBundle.putString(lineSecondKey, ResUtil.getString(EpaKitsApplication.getInstance(), lineSecondRes))
            dialogDataBundle.putString(btnLeftKey, ResUtil.getString(EpaKitsApplication.getInstance(), btnLeftRes))
            dialogDataBundle.putString(btnRightKey, ResUtil.getString(EpaKitsApplication.getInstance(), btnRightRes))
            dialogDataBundle.putBoolean(leftHighlightKey, leftHighlight)
            dialogDataBundle.putBoolean(rightHighlightKey, rightHighlight)
            dialogDataBundle.putBoolean(centerKey, center)
            // Arguments and show are applied only when the instance is not already added. If it
            // still is, the new bundle is not used and the on-screen dialog is returned as it is,
            // while the listeners above have already been replaced.
            if (!commonDialog.isAdded) {
                commonDialog.arguments = dialogDataBundle
                commonDialog.show(pFragmentManager, TAG)
            }
            // Returns the shared instance, so in this code the nullable result is never null.
            return commonDialog
        }


        /**
         * 显示提示框
         * **/

        fun showWithTexts(
            pFragmentManager: FragmentManager,
            pTitleContent: String,
            pLineFirstContent: String,
            pLineSecondContent: String,
            pBtnLeftContent: String,
            pBtnRightContent: String,
            onLeftClick: View.OnClickListener?,
            onRightClick: View.OnClickListener?,
            cancelable: Boolean
        ): RxdCommonDialog? =
            showWithTexts(
                pFragmentManager,
                pTitleContent,
                pLineFirstContent,
                pLineSecondContent,
                pBtnLeftContent,
                pBtnRightContent,
                onLeftClick,
                onRightClick,
                false,
                true,
                cancelable,
                true
            )

        /**
         * Same flow as showWithResIds but takes ready strings, where an empty string hides its
         * view. Example: title "", first line "Delete?", second "", left "Cancel", right "OK",
         * leftHighlight false, rightHighlight true gives one centered line, a gray Cancel, a blue
         * OK and the separator between them.
         */
        fun showWithTexts(
            pFragmentManager: FragmentManager,
            pTitle: String,
            pLineFirst: String,
            pLineSecond: String,
            pBtnLeft: String,
            pBtnRight: String,
            onLeftClick: View.OnClickListener?,
            onRightClick: View.OnClickListener?,
            leftHighlight: Boolean,
            rightHighlight: Boolean,
            cancelable: Boolean,
            center: Boolean
        ): RxdCommonDialog? {
            dismissExisting(pFragmentManager)
            leftListener = onLeftClick
            rightListener = onRightClick
            val commonDialog = instance
            commonDialog.isCancelable = cancelable
            val dialogDataBundle = Bundle()
            dialogDataBundle.putString(titleKey, pTitle)
            dialogDataBundle.putString(lineFirstKey, pLineFirst)
            dialogDataBundle.putString(lineSecondKey, pLineSecond)
            dialogDataBundle.putString(btnLeftKey, pBtnLeft)
            dialogDataBundle.putString(btnRightKey, pBtnRight)
            dialogDataBundle.putBoolean(leftHighlightKey, leftHighlight)
            dialogDataBundle.putBoolean(rightHighlightKey, rightHighlight)
            dialogDataBundle.putBoolean(centerKey, center)
            if (!commonDialog.isAdded) {
                commonDialog.arguments = dialogDataBundle
                commonDialog.show(pFragmentManager, TAG)
            }
            return commonDialog
        }


        /**
         * Shared across all shows, not held per instance. The button wrappers read these at tap
         * time, so a later show call changes what an already built dialog's buttons invoke.
         */
        private var leftListener: View.OnClickListener? = null
        private var rightListener: View.OnClickListener? = null
    }

    /*****************************************************************************************************************************************
     *************************************************************VARIABLE********************************************************************
     *****************************************************************************************************************************************/

    private lateinit var titleView: TextView
    private lateinit var firstLineView: TextView
    private lateinit var secondLineView: TextView

    /**
     * The layout holds a gray and a blue variant for each side, and at most one of each pair is
     * made visible.
     */
    private lateinit var leftGrayButton: Button
    private lateinit var leftBlueButton: Button
    private lateinit var rightGrayButton: Button
    private lateinit var rightBlueButton: Button

    /**
     * Vertical divider between the buttons, shown only when both button texts are non-empty.
     */
    private lateinit var separatorView: View

    private var rootView: View? = null

    /**
     * Copy of getArguments taken in onCreateView; when it is null, every view stays blank and
     * hidden.
     */
    private var dialogArguments: Bundle? = null

    /*****************************************************************************************************************************************
     **************************************************************FUNCTION*******************************************************************
     *****************************************************************************************************************************************/


    private fun bindViews(view: View) {
        // Each id must exist in dialog_rxd_common with a matching view type, or the cast throws
        // while the view is being created.
        this.titleView = view.findViewById<View>(R.id.tv_title) as TextView
        this.firstLineView = view.findViewById<View>(R.id.tv_first_line) as TextView
        this.secondLineView = view.findViewById<View>(R.id.tv_second_line) as TextView
        this.leftGrayButton = view.findViewById<View>(R.id.btn_left_gray) as Button
        this.leftBlueButton = view.findViewById<View>(R.id.btn_left_blue) as Button
        this.rightGrayButton = view.findViewById<View>(R.id.btn_right_gray) as Button
        this.rightBlueButton = view.findViewById<View>(R.id.btn_right_blue) as Button
        this.separatorView = view.findViewById<View>(R.id.v_separator_vertical) as View
    }

    /**
     * Attaches the raw shared listeners, which do not dismiss. applyArguments replaces them with
     * dismissing wrappers whenever arguments exist, so these stay in place only for a dialog
     * without arguments.
     */
    private fun setClickListeners() {
        this.leftGrayButton.setOnClickListener(leftListener)
        this.leftBlueButton.setOnClickListener(leftListener)
        this.rightGrayButton.setOnClickListener(rightListener)
        this.rightBlueButton.setOnClickListener(rightListener)
    }

    private fun loadArguments() {
        this.dialogArguments = this.getArguments()
    }

    /**
     * Together with hideViews, this starts every text empty and every view GONE, so applyArguments
     * only has to switch on what has content.
     */
    private fun resetViews() {
        this.titleView.setText("")
        this.firstLineView.setText("")
        this.secondLineView.setText("")
        this.leftGrayButton.setText("")
        this.leftBlueButton.setText("")
        this.rightGrayButton.setText("")
        this.rightBlueButton.setText("")
    }

    private fun hideViews() {
        this.titleView.visibility = View.GONE
        this.firstLineView.visibility = View.GONE
        this.secondLineView.visibility = View.GONE
        this.leftGrayButton.visibility = View.GONE
        this.leftBlueButton.visibility = View.GONE
        this.rightGrayButton.visibility = View.GONE
        this.rightBlueButton.visibility = View.GONE
        this.separatorView.visibility = View.GONE
    }

    private fun applyArguments() {
        if (this.dialogArguments != null) {


            // A missing key reads as empty text, which hides its view. Missing boolean flags
            // default to true, which means blue buttons and centered lines.
            val title: String = this.dialogArguments!!.getString(titleKey, "")
            val lineFirst: String = this.dialogArguments!!.getString(lineFirstKey, "")
            val lineSecond: String = this.dialogArguments!!.getString(lineSecondKey, "")
            val btnLeft: String = this.dialogArguments!!.getString(btnLeftKey, "")
            val btnRight: String = this.dialogArguments!!.getString(btnRightKey, "")
            val leftHighlight = this.dialogArguments!!.getBoolean(leftHighlightKey, true)
            val rightHighlight = this.dialogArguments!!.getBoolean(rightHighlightKey, true)
            val center = this.dialogArguments!!.getBoolean(centerKey, true)

            if (!TextUtils.isEmpty(title)) {
                this.titleView.text = title
                this.titleView.visibility = View.VISIBLE
            }

            if (!TextUtils.isEmpty(lineFirst)) {
                this.firstLineView.text = lineFirst
                this.firstLineView.visibility = View.VISIBLE
            }

            if (!TextUtils.isEmpty(lineSecond)) {
                this.secondLineView.text = lineSecond
                this.secondLineView.visibility = View.VISIBLE
            }

            // Both variants get the text so that either can be shown; leftHighlight false picks
            // the gray button and true picks the blue one.
            if (!TextUtils.isEmpty(btnLeft)) {
                this.leftGrayButton.text = btnLeft
                this.leftBlueButton.text = btnLeft
                if (!leftHighlight) this.leftGrayButton.visibility = View.VISIBLE
                else this.leftBlueButton.visibility = View.VISIBLE
            }

            if (!TextUtils.isEmpty(btnRight)) {
                this.rightGrayButton.text = btnRight
                this.rightBlueButton.text = btnRight
                if (!rightHighlight) this.rightGrayButton.visibility = View.VISIBLE
                else this.rightBlueButton.visibility = View.VISIBLE
            }

            // With only one button, the separator stays hidden.
            if (!TextUtils.isEmpty(btnLeft) && !TextUtils.isEmpty(btnRight)) {
                this.separatorView.visibility = View.VISIBLE
            }

            // Gravity is set only on the two message lines; the title keeps whatever gravity the
            // layout gives it.
            if (center) {
                this.firstLineView.gravity = Gravity.CENTER_HORIZONTAL
                this.secondLineView.gravity = Gravity.CENTER_HORIZONTAL
            } else {
                this.firstLineView.gravity = Gravity.LEFT
                this.secondLineView.gravity = Gravity.LEFT
            }

            // Each wrapper first dismisses with state loss allowed and then calls the shared
            // listener for its side, which may be null, in which case the tap only closes the
            // dialog.
            leftGrayButton.setOnClickListener {
                this.dismissAllowingStateLoss()
                leftListener?.onClick(it)
            }
            leftBlueButton.setOnClickListener {
                this.dismissAllowingStateLoss()
                leftListener?.onClick(it)
            }
            rightGrayButton.setOnClickListener {
                this.dismissAllowingStateLoss()
                rightListener?.onClick(it)
            }
            rightBlueButton.setOnClickListener {
                this.dismissAllowingStateLoss()
                rightListener?.onClick(it)
            }
        }
    }

    /**
     * Adds with commitAllowingStateLoss instead of the base show's commit, so showing after the
     * host has saved its state does not throw, though the add may not survive a state restore.
     */
    override fun show(pFragmentManager: FragmentManager, pTag: String) {
        val transaction: FragmentTransaction = pFragmentManager.beginTransaction()
        transaction.add(this, pTag)
        transaction.commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the style to this object, including one restored by the system.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog)
    }

    /**
     * The order matters here. Views must be bound before listeners are set and views are reset and
     * hidden, and arguments must be loaded before applyArguments reads them. applyArguments runs
     * last, so its visibility and listeners override everything earlier.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.dialog_rxd_common, container, false)
        this.rootView = root

        this.bindViews(root)
        this.setClickListeners()
        this.loadArguments()
        this.resetViews()
        this.hideViews()
        this.applyArguments()
        return this.rootView
    }

    /**
     * Clears the shared listeners so they hold no references past this dialog. Because they are
     * companion fields, this also clears any listeners a show call stored before this point.
     */
    override fun onDestroy() {
        super.onDestroy()
        leftListener = null
        rightListener = null
    }
}
