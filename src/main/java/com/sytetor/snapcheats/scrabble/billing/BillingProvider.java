/*
 * Chooses the billing backend for the build's store. It returns the Amazon service when
 * AdConfig.adProvider is AppStore.AMAZON, and the standard service otherwise.
 */
package com.sytetor.snapcheats.scrabble.billing;

import com.sytetor.snapcheats.common.AppStore;
import com.sytetor.snapcheats.scrabble.AdConfig;
import com.sytetor.snapcheats.scrabble.billing.amazon.AmazonBillingService;
import com.sytetor.snapcheats.scrabble.billing.standard.StandardBillingService;

public class BillingProvider {
    /**
     * Returns a new instance on every call.
     */
    public static BillingService create() {
        return
            AdConfig.adProvider == AppStore.AMAZON ?
                new AmazonBillingService() :
                new StandardBillingService();
    }
}
