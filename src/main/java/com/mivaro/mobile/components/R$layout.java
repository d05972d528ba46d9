/*
 * Layout resource ids, passed to layout inflation and content-setting calls to build view trees.
 * The values run without a gap from 0x7f0400b2 to 0x7f0400c7, one per name, in name order.
 */
package com.mivaro.mobile.components;

public final class R$layout
{


    public static final int cpt_base_dialog_remind_open_notifi=0x7f0400b2;
    public static final int cpt_common_menu_title_all=0x7f0400b3;
    public static final int cpt_component_list_empty_view=0x7f0400b4;
    /**
     * The select_address and select_area names each appear as a dialog, a fragment and a list item
     * layout, six ids in all; changing one of the set leaves the other five as they were.
     */
    public static final int cpt_dialog_select_address=0x7f0400b5;
    public static final int cpt_dialog_select_area=0x7f0400b6;
    public static final int cpt_djh_main_title_menu=0x7f0400b7;
    public static final int cpt_fragment_select_address=0x7f0400b8;
    public static final int cpt_fragment_select_area=0x7f0400b9;
    public static final int cpt_layout_common_header=0x7f0400ba;
    public static final int cpt_layout_dialog_loading=0x7f0400bb;
    public static final int cpt_layout_satellite_menu=0x7f0400bc;
    public static final int cpt_list_item_satellite_menu=0x7f0400bd;
    public static final int cpt_list_item_select_address=0x7f0400be;
    public static final int cpt_list_item_select_area=0x7f0400bf;
    /**
     * The three ptr header layouts, arrow, car and lion, are separate ids from 0x7f0400c0 to
     * 0x7f0400c2.
     */
    public static final int cpt_ptr_header_arrow=0x7f0400c0;
    public static final int cpt_ptr_header_car=0x7f0400c1;
    public static final int cpt_ptr_header_lion=0x7f0400c2;
    public static final int cpt_sliding_layout=0x7f0400c3;
    public static final int cpt_view_header_action_icon=0x7f0400c4;
    public static final int cpt_view_header_action_text=0x7f0400c5;
    public static final int cpt_view_header_action_view=0x7f0400c6;
    public static final int cpt_view_switcher=0x7f0400c7;
    }
