/*
 * Holds int constants for strings in two blocks: app strings listed alphabetically, then a second
 * alphabetical block whose values start lower, at 2131230720. The split does not change how the
 * constants behave; as compile-time constants the values are copied into callers, which need
 * recompiling after any change.
 */
package com.sytetor.snapcheats.common;

/**
 * Final with only static fields; names stay unique within the class across both blocks.
 */
public final class StringResources {
    /**
     * Short dialog labels are clustered: cancel 2131230752, close 2131230753, error 2131230754, no
     * 2131230755, ok 2131230756, yes 2131230757, then accept at 2131230759.
     */
    public static final int accept = 2131230759;
    public static final int auth_google_play_services_client_facebook_display_name = 2131230764;
    public static final int auth_google_play_services_client_google_display_name = 2131230765;
    public static final int cancel = 2131230752;
    public static final int close = 2131230753;
    public static final int error = 2131230754;
    public static final int error_definition_timeout_msg = 2131230784;
    public static final int moreapps = 2131230801;
    public static final int no = 2131230755;
    public static final int ok = 2131230756;
    public static final int retrieving_definition = 2131230831;
    /**
     * Each game has a desc and title pair where desc is one below title, e.g. snap_cheats_wwf_desc
     * 2131230844 and snap_cheats_wwf_title 2131230845; the five pairs run from 2131230836 to
     * 2131230845 without gaps.
     */
    public static final int snap_cheats_aworded_desc = 2131230836;
    public static final int snap_cheats_aworded_title = 2131230837;
    public static final int snap_cheats_scrabble_desc = 2131230838;
    public static final int snap_cheats_scrabble_title = 2131230839;
    public static final int snap_cheats_word_chums_desc = 2131230840;
    public static final int snap_cheats_word_chums_title = 2131230841;
    public static final int snap_cheats_wordfeud_desc = 2131230842;
    public static final int snap_cheats_wordfeud_title = 2131230843;
    public static final int snap_cheats_wwf_desc = 2131230844;
    public static final int snap_cheats_wwf_title = 2131230845;
    public static final int unknown = 2131230862;
    public static final int word_not_found_msg = 2131230873;
    public static final int yes = 2131230757;

    /**
     * Second block, kept apart from the first: its 32 common_ entries run consecutively from
     * 2131230720 to 2131230751, just below cancel at 2131230752.
     */
    public static final int common_android_wear_notification_needs_update_text = 2131230720;
    public static final int common_android_wear_update_text = 2131230721;
    public static final int common_android_wear_update_title = 2131230722;
    public static final int common_google_play_services_api_unavailable_text = 2131230723;
    public static final int common_google_play_services_enable_button = 2131230724;
    public static final int common_google_play_services_enable_text = 2131230725;
    public static final int common_google_play_services_enable_title = 2131230726;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131230727;
    public static final int common_google_play_services_install_button = 2131230728;
    public static final int common_google_play_services_install_text_phone = 2131230729;
    public static final int common_google_play_services_install_text_tablet = 2131230730;
    public static final int common_google_play_services_install_title = 2131230731;
    public static final int common_google_play_services_invalid_account_text = 2131230732;
    public static final int common_google_play_services_invalid_account_title = 2131230733;
    public static final int common_google_play_services_needs_enabling_title = 2131230734;
    public static final int common_google_play_services_network_error_text = 2131230735;
    public static final int common_google_play_services_network_error_title = 2131230736;
    public static final int common_google_play_services_notification_needs_update_title = 2131230737;
    public static final int common_google_play_services_notification_ticker = 2131230738;
    public static final int common_google_play_services_sign_in_failed_text = 2131230739;
    public static final int common_google_play_services_sign_in_failed_title = 2131230740;
    public static final int common_google_play_services_unknown_issue = 2131230741;
    public static final int common_google_play_services_unsupported_text = 2131230742;
    public static final int common_google_play_services_unsupported_title = 2131230743;
    public static final int common_google_play_services_update_button = 2131230744;
    public static final int common_google_play_services_update_text = 2131230745;
    public static final int common_google_play_services_update_title = 2131230746;
    public static final int common_google_play_services_updating_text = 2131230747;
    public static final int common_google_play_services_updating_title = 2131230748;
    public static final int common_open_on_phone = 2131230749;
    public static final int common_signin_button_text = 2131230750;
    public static final int common_signin_button_text_long = 2131230751;
    /**
     * The last five entries break that run: create_calendar_message 2131230770 and
     * create_calendar_title 2131230771, decline 2131230773, store_picture_message 2131230851 and
     * store_picture_title 2131230852.
     */
    public static final int create_calendar_message = 2131230770;
    public static final int create_calendar_title = 2131230771;
    public static final int decline = 2131230773;
    public static final int store_picture_message = 2131230851;
    public static final int store_picture_title = 2131230852;
}
