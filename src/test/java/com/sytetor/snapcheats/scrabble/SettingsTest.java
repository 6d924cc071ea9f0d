/*
 * Drives the title screen's settings panel, upgrade and restore dialogs, support mail, legal
 * dialog, More Apps list and ad banner under Robolectric, checking results through fragments found
 * by tag, stored preferences and PurchaseStore. Fragment commits and dialog shows are posted to
 * the main looper, so every helper that looks a fragment up idles the looper first.
 * PlayBillingHost holds static store state that a test sets before building the activity that
 * reads it, and resetStore restores it after every test so nothing leaks into the next one.
 */
package com.sytetor.snapcheats.scrabble;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.vending.billing.PlayBillingHost;
import com.mopub.mobileads.MoPubView;
import com.sytetor.snapcheats.common.IdResources;
import com.sytetor.snapcheats.common.advertising.AdManager;
import com.sytetor.snapcheats.scrabble.billing.ProductSku;
import com.sytetor.snapcheats.scrabble.billing.PurchaseStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, purchases, ads, More Apps and the legal notices, from the title screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    static final String AD_FREE = ProductSku.AD_FREE.getSku();

    /**
     * Runs after each test, pass or fail; not owned, no price and billing supported is the state
     * the upgrade test's first half relies on when it clicks without setting anything.
     */
    @After
    public void resetStore() {
        PlayBillingHost.setOwned(AD_FREE, false);
        PlayBillingHost.setPrice(AD_FREE, null);
        PlayBillingHost.setBillingSupported(true);
    }

    static void idle() {
        // Runs every task queued on the main looper, where fragment commits and dialog shows land;
        // without it findFragmentByTag returns null right after a click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static TitleActivity title() {
        return Robolectric.buildActivity(TitleActivity.class).setup().get();
    }

    static View openSettings(TitleActivity title) {
        title.findViewById(R.id.imagebutton_settings).performClick();
        idle();
        // The panel is found by its fragment tag, so a missing panel fails here with a
        // NullPointerException rather than an assertion.
        return title.getFragmentManager().findFragmentByTag("settings_fragment").getView();
    }

    static View dialog(TitleActivity title, String tag) {
        // Idles first so a dialog shown by the preceding click is attached; the tag doubles as the
        // failure message when it is absent.
        idle();
        DialogFragment dialog = (DialogFragment) title.getFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        // The dialog window's decor view holds everything the dialog draws, so findViewById
        // reaches its message and buttons.
        return dialog.getDialog().getWindow().getDecorView();
    }

    static String message(TitleActivity title, String tag) {
        // Each of these dialogs puts its text in the shared IdResources.textview_message view, so
        // one helper reads any of them.
        return ((TextView) dialog(title, tag).findViewById(IdResources.textview_message)).getText().toString();
    }

    @Test
    public void checkboxesStoreTheirSettingsAndBackOrAnOutsideTapClosesThePanel() {
        TitleActivity title = title();
        View settings = openSettings(title);
        ((CheckBox) settings.findViewById(R.id.delete_screenshots_cb)).setChecked(true);
        ((CheckBox) settings.findViewById(R.id.fade_out_advanced_overlay_cb)).setChecked(false);
        // Checkbox changes are written at once, with no idle or close needed before
        // PreferenceStore sees them.
        assertTrue(PreferenceStore.getDeleteScreenshots(title));
        assertFalse(PreferenceStore.getFadeOutOverlay(title));
        assertEquals("About: version 1.0", ((TextView) settings.findViewById(R.id.textview_about)).getText().toString());
        // The panel's own close button removes the fragment once the removal has run on the
        // looper.
        settings.findViewById(R.id.imagebutton_fragment_settings).performClick();
        idle();
        assertNull(title.getFragmentManager().findFragmentByTag("settings_fragment"));

        // The reopened panel is a fresh view, so its checkbox states can only come from what
        // PreferenceStore kept.
        settings = openSettings(title);
        assertTrue(((CheckBox) settings.findViewById(R.id.delete_screenshots_cb)).isChecked());
        assertFalse(((CheckBox) settings.findViewById(R.id.fade_out_advanced_overlay_cb)).isChecked());
        settings.findViewById(R.id.layout_settings_background).performClick();
        idle();
        assertNull(title.getFragmentManager().findFragmentByTag("settings_fragment"));
    }

    @Test
    public void tenTapsOnAboutRevealTheHiddenOptionsAndDebugKeepsThemShown() {
        TitleActivity title = title();
        View settings = openSettings(title);
        CheckBox international = (CheckBox) settings.findViewById(R.id.force_international_cb);
        // Nine taps stay one short of the reveal, so the hidden option must still be gone.
        for (int i = 0; i < 9; i++) {
            settings.findViewById(R.id.textview_about).performClick();
        }
        assertEquals(View.GONE, international.getVisibility());
        // The tenth tap crosses the threshold and shows the hidden checkbox at once.
        settings.findViewById(R.id.textview_about).performClick();
        assertEquals(View.VISIBLE, international.getVisibility());
        international.setChecked(true);
        ((CheckBox) settings.findViewById(R.id.debug_cb)).setChecked(true);
        assertTrue(PreferenceStore.getForceInternational(title));
        // Forcing international mode and turning on debug must still leave the solver accepting a
        // plain word.
        assertTrue(((SnapCheatsScrabbleApplication) title.getApplication()).getSolver().isValid("cat"));

        title.onBackPressed();
        idle();
        // With debug stored as on, a new panel shows the hidden options again without another ten
        // taps.
        settings = openSettings(title);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.debug_cb).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.force_international_cb).getVisibility());
    }

    @Test
    public void upgradeAsksTheStoreAndOnlyAnOwnedProductRemovesTheAds() {
        TitleActivity title = title();
        View settings = openSettings(title);
        settings.findViewById(R.id.button_upgrade).performClick();
        // After resetStore no price is known, so the prompt uses the no-price text instead of a
        // formatted price.
        assertEquals(title.getString(R.string.upgrade_no_price_msg), message(title, "remove_ads_dialog"));
        // Confirming starts a purchase the store can't complete: the failure status dialog
        // appears, no progress dialog stays behind and nothing is recorded as bought.
        dialog(title, "remove_ads_dialog").findViewById(IdResources.btn_positive).performClick();
        assertEquals(title.getString(R.string.unlock_purchase_failure_msg), message(title, "upgrade_status_dialog"));
        assertNull(title.getFragmentManager().findFragmentByTag("progress_dialog"));
        assertFalse(PurchaseStore.isAdFreePurchased());

        // Price and ownership are set before a new title screen is built, because its startup
        // query is what marks the product purchased.
        PlayBillingHost.setPrice(AD_FREE, "$1.99");
        PlayBillingHost.setOwned(AD_FREE, true);
        title = title();
        assertTrue(PurchaseStore.isAdFreePurchased());
        // Clearing the local flag puts the app back on the unpaid path while the store still
        // reports ownership.
        PurchaseStore.setPurchased(ProductSku.AD_FREE, false);
        settings = openSettings(title);
        settings.findViewById(R.id.button_upgrade).performClick();
        // The known price is substituted into upgrade_msg, so "$1.99" fills its format argument.
        assertEquals(String.format(title.getString(R.string.upgrade_msg), "$1.99"), message(title, "remove_ads_dialog"));
        dialog(title, "remove_ads_dialog").findViewById(IdResources.btn_positive).performClick();
        // Buying a product the store already owns reports it as owned, records it as purchased
        // again and closes the settings panel.
        assertEquals(title.getString(R.string.upgrade_already_owned_message), message(title, "upgrade_status_dialog"));
        assertTrue(PurchaseStore.isAdFreePurchased());
        assertNull(title.getFragmentManager().findFragmentByTag("settings_fragment"));

        settings = openSettings(title);
        Button upgrade = (Button) settings.findViewById(R.id.button_upgrade);
        assertEquals(title.getString(R.string.thank_you), upgrade.getText().toString());
        assertFalse(upgrade.isEnabled());
        CheatActivity cheat = Robolectric.buildActivity(CheatActivity.class).setup().get();
        assertEquals(View.GONE, cheat.findViewById(R.id.ad).getVisibility());
    }

    @Test
    public void restoreUpdatesTheStoredStateOnlyWhenTheStoreAnswers() {
        TitleActivity title = title();
        // The store owns the product but reports billing as unsupported, so a restore can't reach
        // it.
        PlayBillingHost.setOwned(AD_FREE, true);
        PlayBillingHost.setBillingSupported(false);
        openSettings(title).findViewById(R.id.button_restore).performClick();
        dialog(title, "restore_purchase_dialog").findViewById(IdResources.btn_positive).performClick();
        assertEquals(title.getString(R.string.restore_purchases_failure_msg), message(title, "restore_purchase_status_dialog"));
        assertFalse(PurchaseStore.isAdFreePurchased());

        PlayBillingHost.setBillingSupported(true);
        // commitNow removes the old status dialog synchronously, so the next lookup by the same
        // tag finds only the new dialog.
        title.getFragmentManager().beginTransaction()
                .remove(title.getFragmentManager().findFragmentByTag("restore_purchase_status_dialog")).commitNow();
        // The settings panel is still open, so its restore button is found through the activity's
        // view tree.
        title.findViewById(R.id.button_restore).performClick();
        dialog(title, "restore_purchase_dialog").findViewById(IdResources.btn_positive).performClick();
        assertEquals(title.getString(R.string.restore_purchases_success_msg), message(title, "restore_purchase_status_dialog"));
        assertTrue(PurchaseStore.isAdFreePurchased());
    }

    @Test
    public void supportMailsAndLegalShowsTheNoticesPrivacyLinkAndAnalyticsChoice() {
        TitleActivity title = title();
        View settings = openSettings(title);
        settings.findViewById(R.id.button_support).performClick();
        // Support starts a chooser wrapping the mail intent rather than a mail client directly.
        Intent chooser = shadowOf(title).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("SnapCheats Scrabble version 1.0\n", mail.getStringExtra(Intent.EXTRA_TEXT));
        // With activity checking on, Robolectric's startActivity throws when nothing resolves the
        // intent, which the app turns into the no-client toast.
        shadowOf(title.getApplication()).checkActivities(true);
        settings.findViewById(R.id.button_support).performClick();
        assertEquals(title.getString(R.string.email_error_no_client), ShadowToast.getTextOfLatestToast());
        // Checking is switched back off so the privacy link below starts normally.
        shadowOf(title.getApplication()).checkActivities(false);

        settings.findViewById(R.id.textview_legal).performClick();
        idle();
        // Unlike the message dialogs, the legal dialog is read through getView, its fragment
        // content view.
        View legal = ((DialogFragment) title.getFragmentManager().findFragmentByTag("legal_dialog_key")).getView();
        assertTrue(((TextView) legal.findViewById(R.id.tv_legal_notices)).getText().toString().startsWith("SnapCheats Scrabble\n"));
        legal.findViewById(R.id.tv_privacy_link).performClick();
        assertEquals(title.getString(R.string.privacy_url), shadowOf(title).getNextStartedActivity().getDataString());
        CheckBox analytics = (CheckBox) legal.findViewById(R.id.cb_analytics_enabled);
        assertTrue(analytics.isChecked());
        analytics.setChecked(false);
        assertFalse(PreferenceStore.getAnalyticsEnabled(title));
        legal.findViewById(R.id.btn_ok).performClick();
        idle();
        assertNull(title.getFragmentManager().findFragmentByTag("legal_dialog_key"));
    }

    @Test
    public void moreAppsListsTheOtherAppsEachOpeningItsStorePage() {
        TitleActivity title = title();
        title.findViewById(R.id.imagebutton_moreapps).performClick();
        idle();
        Fragment moreApps = title.getFragmentManager().findFragmentByTag("moreapps_fragment");
        View view = moreApps.getView();
        // The row for this app itself is hidden, leaving only the others.
        assertEquals(View.GONE, view.findViewById(IdResources.snapcheats_scrabble_row).getVisibility());
        for (int row : new int[] {IdResources.snapcheats_wwf_row, IdResources.snapcheats_wordfeud_row,
                IdResources.snapcheats_aworded_row, IdResources.snapcheats_word_chums_row}) {
            assertEquals(View.VISIBLE, view.findViewById(row).getVisibility());
        }
        view.findViewById(IdResources.snapcheats_wordfeud_row).performClick();
        // The store page carries a referrer naming this app's package as its source.
        assertEquals("market://details?id=com.sytetor.snapcheats.wordfeud&referrer=utm_source%3Dcom.sytetor.snapcheats.scrabble",
                shadowOf(title).getNextStartedActivity().getDataString());
        view.findViewById(IdResources.layout_moreapps_background).performClick();
        idle();
        assertNull(title.getFragmentManager().findFragmentByTag("moreapps_fragment"));
    }

    @Test
    public void theBannerIsChosenByScreenSizeLoadedWhileUnpaidAndDestroyedWithTheActivity() {
        ActivityController<CheatActivity> controller = Robolectric.buildActivity(CheatActivity.class).setup();
        MoPubView banner = (MoPubView) controller.get().findViewById(R.id.ad);
        // With the default screen qualifiers the phone ad unit is chosen.
        assertEquals("YOUR_PHONE_AD_UNIT_ID", banner.getAdUnitId());
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Non-empty banner text is how this host shows a loaded ad; the loop and the final check
        // below rely on it.
        assertEquals("Ad", banner.getText().toString());
        // Every third solve shows the full-screen ad instead of reloading the banner.
        AdManager ads = new AdManager(controller.get(), "YOUR_AD_MANAGER_AD_UNIT_ID", 3);
        // One letter per solve: 'B' when the call reloaded the banner, 'F' when it showed the
        // full-screen ad and left the banner empty.
        StringBuilder loads = new StringBuilder();
        for (int solve = 0; solve < 6; solve++) {
            // Destroying first clears the text, so text after the call can only come from a
            // reload.
            banner.destroy();
            ads.showFullScreenAdAndRotateBanner(banner);
            loads.append(banner.getText().length() > 0 ? 'B' : 'F');
        }
        // With an interval of 3, solves three and six (loop indexes 2 and 5) show the full-screen
        // ad.
        assertEquals("BBFBBF", loads.toString());
        // Destroying the activity destroys its banner, leaving the text empty.
        controller.pause().stop().destroy();
        assertEquals("", banner.getText().toString());
    }
}
