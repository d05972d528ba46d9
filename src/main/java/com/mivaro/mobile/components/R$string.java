/*
 * String resource ids, resolved through the resources API to text, so the wording itself is not
 * held here. The values run without a gap from 0x7f080224 to 0x7f08024c, one per name in name
 * order; cpt_choose precedes cpt_chooseArea because a prefix sorts first.
 */
package com.mivaro.mobile.components;

public final class R$string
{


    public static final int cpt_app_name=0x7f080224;
    public static final int cpt_app_time_second=0x7f080225;
    public static final int cpt_base_goto_open_notifi=0x7f080226;
    public static final int cpt_cart_tab=0x7f080227;
    public static final int cpt_category_tab=0x7f080228;
    public static final int cpt_choose=0x7f080229;
    public static final int cpt_chooseArea=0x7f08022a;
    public static final int cpt_chooseCity=0x7f08022b;
    public static final int cpt_chooseDistrict=0x7f08022c;
    public static final int cpt_chooseProvince=0x7f08022d;
    public static final int cpt_chooseStore=0x7f08022e;
    public static final int cpt_chooseYourCity=0x7f08022f;
    public static final int cpt_chooseYourProvince=0x7f080230;
    /**
     * The four cpt_cityChoose_no ids (0x7f080231 to 0x7f080234) are separate entries for city,
     * district, store and town, so the text for one can change without touching the others.
     */
    public static final int cpt_cityChoose_noCity=0x7f080231;
    public static final int cpt_cityChoose_noDistrict=0x7f080232;
    public static final int cpt_cityChoose_noStore=0x7f080233;
    public static final int cpt_cityChoose_noTown=0x7f080234;
    /**
     * The three cpt_comp_list_empty_store ids (btn, text1, text2) sit beside no_data and
     * retry_text, five list strings from 0x7f080235 to 0x7f080239.
     */
    public static final int cpt_comp_list_empty_store_btn=0x7f080235;
    public static final int cpt_comp_list_empty_store_text1=0x7f080236;
    public static final int cpt_comp_list_empty_store_text2=0x7f080237;
    public static final int cpt_comp_list_no_data=0x7f080238;
    public static final int cpt_comp_list_retry_text=0x7f080239;
    public static final int cpt_delivery_to=0x7f08023a;
    public static final int cpt_feedback_tab=0x7f08023b;
    public static final int cpt_home_tab=0x7f08023c;
    public static final int cpt_loading=0x7f08023d;
    public static final int cpt_msg_center_tab=0x7f08023e;
    public static final int cpt_my_ebuy_tab=0x7f08023f;
    /**
     * The cpt_ptr_ ids split into footer hints, header hints and a header last-time entry; the
     * header hints for normal, ready and loading are three separate ids.
     */
    public static final int cpt_ptr_footer_hint_normal=0x7f080240;
    public static final int cpt_ptr_footer_no_msg=0x7f080241;
    public static final int cpt_ptr_header_hint_loading=0x7f080242;
    public static final int cpt_ptr_header_hint_normal=0x7f080243;
    public static final int cpt_ptr_header_hint_ready=0x7f080244;
    public static final int cpt_ptr_header_last_time=0x7f080245;
    public static final int cpt_pub_cancel=0x7f080246;
    public static final int cpt_pub_confirm=0x7f080247;
    public static final int cpt_reget_checkcode=0x7f080248;
    public static final int cpt_search_tab=0x7f080249;
    public static final int cpt_select_other_address=0x7f08024a;
    public static final int cpt_store=0x7f08024b;
    public static final int cpt_street=0x7f08024c;
    }
