/*
 * Maps the payment package's layout names to fixed int identifiers, one public static final field
 * per layout, so code can name a layout by field instead of by raw number. The class has no
 * methods and no mutable state, so there is no call order to keep. The fields fall into three name
 * groups, sheet_, paysdk_ and paysdk2_, and each group takes its own run of values.
 */
package com.mivaro.mobile.paysdk.pay;

/**
 * Every field is a compile-time constant, so the Java compiler copies its value into any class
 * that uses it. A number changed here reaches an already built caller only once that caller is
 * rebuilt too.
 */
public final class R$layout {

	/**
	 * Fields are listed from the highest value down. The sheet_ layouts take 2130969222 through
	 * 2130969233, plus 2130969244 and 2130969245; no field in this class uses the values from
	 * 2130969234 to 2130969243.
	 */
	public static final int sheet_salse_marquee = 2130969245;

	public static final int sheet_salse_item = 2130969244;

	public static final int sheet_pay_titlebar = 2130969233;

	public static final int sheet_pay_success_fragment = 2130969232;

	public static final int sheet_pay_simple_fragment = 2130969231;

	public static final int sheet_pay_salse_fragment = 2130969230;

	public static final int sheet_pay_main_fragment = 2130969229;

	public static final int sheet_pay_loading_view = 2130969228;

	public static final int sheet_pay_install = 2130969227;

	public static final int sheet_pay_dense_fragment = 2130969226;

	public static final int sheet_pay_credit_main_fragment = 2130969225;

	public static final int sheet_pay_channel = 2130969224;

	public static final int sheet_pay_activity_base = 2130969223;

	public static final int sheet_main_salse = 2130969222;

	/**
	 * The 41 paysdk_ fields here and below fill 2130969065 through 2130969105 with no gaps, one
	 * value each, as 2130969105 minus 2130969065 plus one gives 41.
	 */
	public static final int paysdk_progress_button = 2130969105;

	public static final int paysdk_pop_progress = 2130969104;

	public static final int paysdk_new_bank_list_item = 2130969103;

	public static final int paysdk_mobile_pwd_input = 2130969102;

	public static final int paysdk_mobile_pwd_entery = 2130969101;

	public static final int paysdk_logon_pwd_find_verify_id_num = 2130969100;

	public static final int paysdk_login_simplepwd_layout = 2130969099;

	public static final int paysdk_login_paysuccess_layout = 2130969098;

	public static final int paysdk_login_layout = 2130969097;

	public static final int paysdk_login_densepwd_layout = 2130969096;

	public static final int paysdk_login_bind_layout = 2130969095;

	public static final int paysdk_loading = 2130969094;

	public static final int paysdk_loaderror = 2130969093;

	public static final int paysdk_keyboard_sign_style_layout = 2130969092;

	public static final int paysdk_keyboard_number_style_layout = 2130969091;

	public static final int paysdk_keyboard_new_layout = 2130969090;

	public static final int paysdk_fragment_scap_layout = 2130969089;

	public static final int paysdk_fragment_retrieve_paypwd_sms = 2130969088;

	public static final int paysdk_fragment_retrieve_paypwd_pwd = 2130969087;

	public static final int paysdk_fragment_qpaysmscheck_layout = 2130969086;

	public static final int paysdk_fragment_qpaysecond_addcard_layout = 2130969085;

	public static final int paysdk_fragment_qpaycredit_layout = 2130969084;

	public static final int paysdk_fragment_paysuccess_layout = 2130969083;

	public static final int paysdk_fragment_eppsmscheck_layout = 2130969082;

	public static final int paysdk_fragment_eppsetpassword_layout = 2130969081;

	public static final int paysdk_fragment_eppbindphone_layout = 2130969080;

	public static final int paysdk_fragment_bankrecommond_layout = 2130969079;

	public static final int paysdk_fragment_banklist_layout = 2130969078;

	/**
	 * The dialog layouts sit together at 2130969075 to 2130969077, inside the unbroken paysdk_
	 * run.
	 */
	public static final int paysdk_dialog_toast = 2130969077;

	public static final int paysdk_dialog_progress = 2130969076;

	public static final int paysdk_dialog_coustom = 2130969075;

	public static final int paysdk_datepicker_dialog_view = 2130969074;

	public static final int paysdk_datepicker = 2130969073;

	public static final int paysdk_comm_webview = 2130969072;

	public static final int paysdk_comm_subtitle_with_wave_line = 2130969071;

	public static final int paysdk_comm_input_edit_layout = 2130969070;

	public static final int paysdk_comm_bottompop = 2130969069;

	public static final int paysdk_bank_list_item = 2130969068;

	public static final int paysdk_activity_title = 2130969067;

	public static final int paysdk_activity_sdk_base = 2130969066;

	public static final int paysdk_activity_prepare = 2130969065;

	/**
	 * The 22 paysdk2_ fields fill 2130969043 through 2130969064, directly below the paysdk_ run.
	 * The three groups' ranges do not overlap, so no two names in the class share an identifier.
	 */
	public static final int paysdk2_tab_login_fragment = 2130969064;

	public static final int paysdk2_sms_pop_fragment = 2130969063;

	public static final int paysdk2_sms_login_fragment = 2130969062;

	public static final int paysdk2_small_pwd_widget = 2130969061;

	public static final int paysdk2_simple_pwd_widget = 2130969060;

	public static final int paysdk2_salse_item = 2130969059;

	public static final int paysdk2_pwd_login_fragment = 2130969058;

	public static final int paysdk2_protocol_pop = 2130969057;

	public static final int paysdk2_protocol_item = 2130969056;

	public static final int paysdk2_pay_setting = 2130969055;

	public static final int paysdk2_login_tab_item = 2130969054;

	public static final int paysdk2_list_item_installment = 2130969053;

	public static final int paysdk2_job_name_pop = 2130969052;

	public static final int paysdk2_dense_pwd_widget = 2130969051;

	public static final int paysdk2_channel_item_rxf_sale = 2130969050;

	public static final int paysdk2_channel_checked_msg_item = 2130969049;

	public static final int paysdk2_base_activity = 2130969048;

	public static final int paysdk2_bank_msg_item = 2130969047;

	public static final int paysdk2_bank_bottom = 2130969046;

	public static final int paysdk2_activity_virtual_ticket_restitution_layout = 2130969045;

	public static final int paysdk2_activity_top = 2130969044;

	/**
	 * This is the lowest value in the class. A new layout field needs a number that no field above
	 * already uses, because two names holding one number would both resolve to the same layout.
	 */
	public static final int paysdk2_activity_channel_bottom = 2130969043;
}
