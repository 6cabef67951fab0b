/*
 * Formats distances for display.
 */
package com.jalvarex.fc.fanchuang.util;

import java.util.Locale;

/**
 * Distance text.
 */
public class DiatanceUtil {

    /** the distance with two decimals, e.g. 2.5 gives "2.50" */
    public static String stringTdouble(double distance) {
        // Locale.US keeps the dot as the decimal mark in every device language.
        return String.format(Locale.US, "%.2f", distance);
    }
}
