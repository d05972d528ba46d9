/*
 * Holds shared values for the evaluation screens: error code strings, result and member-type
 * codes, string flags, a retry counter, a refresh flag and the ids of five gallery indicator
 * views. All fields except GALLERY_INDICATOR_IDS are public static and not final, so any class can
 * change them and the change is seen across the process.
 */
package com.mivaro.mobile.msd.commodity.evaluate.constants;

import com.mivaro.mobile.msd.R;

public final class EvaluateConstants {
    /**
     * Marks the absence of a valid index.
     */
    public static int INVALID_INDEX = -1;

    public static String ERR_CODE_LOAD = "223503";
    public static String ERR_CODE_SUBMIT = "223504";
    public static String ERR_CODE_UPLOAD = "223508";
    public static String ERR_CODE_REFRESH = "223509";
    public static String ERR_CODE_DELETE = "223510";
    public static String ERR_CODE_PUBLISH = "223511";

    public static String RESULT_CODE_5015 = "5015";
    public static String MEMBER_TYPE_ERROR = "_ERR_MEMBER_TYPE";
    /**
     * A process-wide counter that keeps its value until some code resets it.
     */
    public static int retryCount = 0;

    public static String CODE_1006 = "1006";
    public static String CODE_1007 = "1007";
    public static String FLAG_ONE = "false";
    public static String FLAG_TWO = "false";
    public static String FLAG_THREE = "false";

    /**
     * A process-wide flag shared by every screen that reads it.
     */
    public static boolean isRefreshing = false;
    /**
     * Five ids in a fixed order, so index i maps to gallery_ind_i; the final modifier fixes only
     * the array reference, not its contents.
     */
    public static final int[] GALLERY_INDICATOR_IDS = new int[] { R.id.gallery_ind_0,
            R.id.gallery_ind_1, R.id.gallery_ind_2, R.id.gallery_ind_3, R.id.gallery_ind_4 };
}
