/*
 * Style resource ids, passed where Android expects a theme or style id, consecutive from
 * 0x7f0a0158 to 0x7f0a015c.
 */
package com.mivaro.mobile.components;

public final class R$style
{


    public static final int cpt_Dialog_Fullscreen=0x7f0a0158;
    public static final int cpt_dialog=0x7f0a0159;
    public static final int cpt_dialog_float_up=0x7f0a015a;
    public static final int cpt_myProgressBarStyleLarge=0x7f0a015b;
    public static final int cpt_win_anim_float_up=0x7f0a015c;
    }
