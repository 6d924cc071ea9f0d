/*
 * Holds int constants for drawables, one per name, listed alphabetically with values rising in the
 * same order. Each is a static final int, so callers compile the number into their own code, and a
 * changed value only takes effect after those callers are recompiled.
 */
package com.sytetor.snapcheats.common;

/**
 * Declared final so it cannot be subclassed; it declares no constructor, so Java supplies a public
 * no-argument one, though every member is static and nothing needs an instance.
 */
public final class DrawableResources {
    public static final int background_bottom_stroke = 2130837505;
    /**
     * button_close here and IdResources.button_close share a name but hold different values, so a
     * caller must qualify the name with the class that matches the kind of resource it passes.
     */
    public static final int button_close = 2130837506;
    public static final int button_generic = 2130837507;
    public static final int button_generic_noshadow = 2130837508;
    /**
     * Checkbox values run consecutively from 2130837510 to 2130837519: four families (off,
     * off_red, on, on_red), each with _0 and _1, then checkbox_snap and checkbox_snap_red. Values
     * are not contiguous across the class (2130837508 jumps to 2130837510), so no code should
     * derive one constant by adding an offset to another.
     */
    public static final int checkbox_off_0 = 2130837510;
    public static final int checkbox_off_1 = 2130837511;
    public static final int checkbox_off_red_0 = 2130837512;
    public static final int checkbox_off_red_1 = 2130837513;
    public static final int checkbox_on_0 = 2130837514;
    public static final int checkbox_on_1 = 2130837515;
    public static final int checkbox_on_red_0 = 2130837516;
    public static final int checkbox_on_red_1 = 2130837517;
    public static final int checkbox_snap = 2130837518;
    public static final int checkbox_snap_red = 2130837519;
    public static final int close_0 = 2130837521;
    public static final int close_1 = 2130837522;
    /**
     * The common_signin_btn entries cover icon and text variants in dark and light forms and run
     * without gaps from 2130837525 to 2130837548.
     */
    public static final int common_full_open_on_phone = 2130837523;
    public static final int common_ic_googleplayservices = 2130837524;
    public static final int common_signin_btn_icon_dark = 2130837525;
    public static final int common_signin_btn_icon_disabled_dark = 2130837526;
    public static final int common_signin_btn_icon_disabled_focus_dark = 2130837527;
    public static final int common_signin_btn_icon_disabled_focus_light = 2130837528;
    public static final int common_signin_btn_icon_disabled_light = 2130837529;
    public static final int common_signin_btn_icon_focus_dark = 2130837530;
    public static final int common_signin_btn_icon_focus_light = 2130837531;
    public static final int common_signin_btn_icon_light = 2130837532;
    public static final int common_signin_btn_icon_normal_dark = 2130837533;
    public static final int common_signin_btn_icon_normal_light = 2130837534;
    public static final int common_signin_btn_icon_pressed_dark = 2130837535;
    public static final int common_signin_btn_icon_pressed_light = 2130837536;
    public static final int common_signin_btn_text_dark = 2130837537;
    public static final int common_signin_btn_text_disabled_dark = 2130837538;
    public static final int common_signin_btn_text_disabled_focus_dark = 2130837539;
    public static final int common_signin_btn_text_disabled_focus_light = 2130837540;
    public static final int common_signin_btn_text_disabled_light = 2130837541;
    public static final int common_signin_btn_text_focus_dark = 2130837542;
    public static final int common_signin_btn_text_focus_light = 2130837543;
    public static final int common_signin_btn_text_light = 2130837544;
    public static final int common_signin_btn_text_normal_dark = 2130837545;
    public static final int common_signin_btn_text_normal_light = 2130837546;
    public static final int common_signin_btn_text_pressed_dark = 2130837547;
    public static final int common_signin_btn_text_pressed_light = 2130837548;
    public static final int dialog_box = 2130837549;
    /**
     * Each generic_button_0 to _3 has a _noshadow partner at the next value, e.g. generic_button_2
     * is 2130837559 and generic_button_2_noshadow is 2130837560.
     */
    public static final int generic_button_0 = 2130837555;
    public static final int generic_button_0_noshadow = 2130837556;
    public static final int generic_button_1 = 2130837557;
    public static final int generic_button_1_noshadow = 2130837558;
    public static final int generic_button_2 = 2130837559;
    public static final int generic_button_2_noshadow = 2130837560;
    public static final int generic_button_3 = 2130837561;
    public static final int generic_button_3_noshadow = 2130837562;
    public static final int ic_dictionary = 2130837569;
    public static final int ic_pro = 2130837576;
    public static final int ic_ss_mode = 2130837577;
    public static final int ic_switch = 2130837578;
    public static final int inset_error_dialog = 2130837579;
    public static final int inset_rate_us = 2130837583;
    /**
     * menu_moreapps is 2130837594 and its _0 to _2 variants follow at 2130837595 to 2130837597.
     */
    public static final int menu_moreapps = 2130837594;
    public static final int menu_moreapps_0 = 2130837595;
    public static final int menu_moreapps_1 = 2130837596;
    public static final int menu_moreapps_2 = 2130837597;
    /**
     * The five snapcheats icons run 2130837615 to 2130837619; IdResources and StringResources hold
     * row, title and description entries under related names.
     */
    public static final int snapcheats_aworded_icon = 2130837615;
    public static final int snapcheats_scrabble_icon = 2130837616;
    public static final int snapcheats_word_chums_icon = 2130837617;
    public static final int snapcheats_wordfeud_icon = 2130837618;
    public static final int snapcheats_wwf_icon = 2130837619;
    public static final int take_a_screenshot_01 = 2130837620;
    public static final int take_a_screenshot_02 = 2130837621;
    public static final int wordnik_badge = 2130837627;
}
