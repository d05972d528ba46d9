/*
 * Holds seven boolean-resource identifiers under the prefix 0x7f0b. Unlike the other classes,
 * their entry numbers 0x0000 to 0x0006 skip around rather than follow line order:
 * abc_action_bar_embed_tabs_pre_jb is 0x0000 though listed second.
 */
package com.mivaro.mobile.msd;

public final class R$bool {
	public static final int abc_action_bar_embed_tabs = 0x7f0b0002;
	public static final int abc_action_bar_embed_tabs_pre_jb = 0x7f0b0000;
	public static final int abc_action_bar_expanded_action_views_exclusive = 0x7f0b0003;
	public static final int abc_config_actionMenuItemAllCaps = 0x7f0b0004;
	public static final int abc_config_allowActionMenuItemTextWithIcon = 0x7f0b0001;
	public static final int abc_config_closeDialogWhenTouchOutside = 0x7f0b0005;
	public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f0b0006;
}
