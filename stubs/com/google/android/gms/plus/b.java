package com.google.android.gms.plus;

import android.content.Intent;

/** Stand-in for the +1 button's click listener (obfuscated name): gets the intent to start. */
public interface b {
    void a(Intent intent);
}
