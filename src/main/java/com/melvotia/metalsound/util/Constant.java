/*
 * Holds two public static final string constants for use elsewhere.
 */
package com.melvotia.metalsound.util;

public class Constant {
    public static final String PREF = "METALSOUNDS";
    public static final String ISFIRST = "isFirstTime";
}
