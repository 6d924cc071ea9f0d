/*
 * Checks that a freshly started title screen shows its four controls, uses the standard billing
 * service, has the ad-free product unpaid with the store in its default state, and that the
 * application has built its solver.
 */
package com.sytetor.snapcheats.scrabble;

import android.view.View;

import com.sytetor.snapcheats.scrabble.billing.PurchaseStore;
import com.sytetor.snapcheats.scrabble.billing.standard.StandardBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TitleScreenTest {

    @Test
    public void titleScreenShowsItsControlsAndStoresAdFreeAsUnpaid() {
        TitleActivity activity = Robolectric.buildActivity(TitleActivity.class).setup().get();

        for (int id : new int[] {R.id.imagebutton_settings, R.id.imagebutton_moreapps,
                R.id.textview_switch, R.id.textview_import}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertTrue(activity.billingService instanceof StandardBillingService);
        // Nothing sets PlayBillingHost ownership here, so startup must record the product as not
        // bought.
        assertFalse(PurchaseStore.isAdFreePurchased());
        assertTrue(((SnapCheatsScrabbleApplication) activity.getApplication()).getSolver() != null);
    }
}
