package com.b.a;

/** Stand-in for the crash reporting kit (obfuscated name) that the start-up call takes. */
public class a_2 {
}
