/*
 * Application object, created before any other component. It sets up purchases and starts loading
 * the word solver in the background, so the solver is already being prepared before any activity
 * asks getSolver for it. It also hands out one shared tracker.
 */
package com.sytetor.snapcheats.scrabble;

import com.google.android.gms.analytics.l;
import com.google.android.gms.analytics.w;
import com.sytetor.snapcheats.common.BaseApplication;
import com.sytetor.snapcheats.scrabble.billing.PurchaseStore;
import com.sytetor.snapcheats.scrabble.solver.WordSolver;

public class SnapCheatsScrabbleApplication extends BaseApplication {

    protected WordSolver solver;
    private w tracker = null;
    
    
    @Override
    public void onCreate() {
        super.onCreate();
        
        // Get ready for purchases.
        PurchaseStore.initialize(getApplicationContext());

        // Start loading the solver.
        solver = new WordSolver(this);
        solver.loadInBackground();
    }
    
    public WordSolver getSolver() {
        return solver;
    }
    
    @Override
    public w getTracker() {
        // Built on the first call from the analytics XML configuration and reused on every later
        // call.
        if (tracker == null) {
            l analytics =
                    l.a(this);
            tracker = analytics.a(R.xml.analytics);
        }
        return tracker;
    }
    
}
