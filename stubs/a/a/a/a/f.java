/*
 * Only stores the kits from the latest call in a static field; nothing is started.
 */
package a.a.a.a;

import android.content.Context;

import com.b.a.a_2;

/**
 * Stand-in for the crash reporting start-up call (obfuscated name). Crash reporting is a remote
 * service that is not rebuilt here: this only records that it was started and with which kits.
 */
public class f {
    static a_2[] kits;

    public static void a(Context context, a_2... startedKits) {
        kits = startedKits;
    }
}
