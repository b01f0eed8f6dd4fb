/*
 * Builds a fresh default-locale NumberFormat on each call, so results follow locale changes; at
 * most two decimals are kept.
 */
package com.huawei.hms.audioeditor.ui.common.utils;

import java.text.NumberFormat;

/**
 * Formats numbers with the digits and separators of the current locale.
 */
public class DigitalLocal {
    public static String format(double value) {
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(2);
        return format.format(value);
    }
}
