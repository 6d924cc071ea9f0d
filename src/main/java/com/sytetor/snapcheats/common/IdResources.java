/*
 * Holds int constants for view identifiers, sorted by name rather than by value; each value is
 * inlined into callers at compile time, so changing one means recompiling them.
 */
package com.sytetor.snapcheats.common;

/**
 * Final and stateless; all its members are static constants.
 */
public final class IdResources {
    public static final int adjust_height = 2131427329;
    public static final int adjust_width = 2131427330;
    /**
     * The three dialog button ids run in reverse of their listed order: btn_positive 2131427364,
     * btn_neutral 2131427365, btn_negative 2131427366.
     */
    public static final int btn_negative = 2131427366;
    public static final int btn_neutral = 2131427365;
    public static final int btn_positive = 2131427364;
    public static final int button_close = 2131427351;
    public static final int determinate_pb = 2131427362;
    public static final int imagebutton_fragment_moreapps = 2131427410;
    public static final int imagebutton_wordnik = 2131427349;
    public static final int imageview_title = 2131427359;
    /**
     * This entry holds the smallest value, 2131427328; the largest is snap_cheats_word_chums_title
     * at 2131427422.
     */
    public static final int item_touch_helper_previous_elevation = 2131427328;
    public static final int layout_moreapps_background = 2131427406;
    public static final int layout_moreapps_content = 2131427407;
    public static final int layout_moreapps_left = 2131427411;
    public static final int layout_moreapps_right = 2131427408;
    public static final int layout_moreapps_right_background = 2131427409;
    public static final int none = 2131427331;
    public static final int pb = 2131427361;
    public static final int scrollview_definition = 2131427347;
    /**
     * Each snapcheats row id sits one below its title id, e.g. snapcheats_wwf_row 2131427413 and
     * snap_cheats_wwf_title 2131427414; the title names are spelled snap_cheats_ while the rows
     * use snapcheats_.
     */
    public static final int snap_cheats_aworded_title = 2131427418;
    public static final int snap_cheats_scrabble_title = 2131427420;
    public static final int snap_cheats_word_chums_title = 2131427422;
    public static final int snap_cheats_wordfeud_title = 2131427416;
    public static final int snap_cheats_wwf_title = 2131427414;
    public static final int snapcheats_aworded_row = 2131427417;
    public static final int snapcheats_scrabble_row = 2131427419;
    public static final int snapcheats_word_chums_row = 2131427421;
    public static final int snapcheats_wordfeud_row = 2131427415;
    public static final int snapcheats_wwf_row = 2131427413;
    public static final int textview_attribute = 2131427350;
    public static final int textview_definition = 2131427348;
    public static final int textview_message = 2131427363;
    public static final int textview_moreapps = 2131427412;
    public static final int textview_title = 2131427360;
    public static final int textview_word = 2131427346;
    public static final int title = 2131427358;
}
