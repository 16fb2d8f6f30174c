// Stand-in for the licensing library's Base64 (not served here): standard Base64 encoding.
package com.google.android.vending.licensing.util;

public class Base64 {
    public static String encode(byte[] source) {
        return java.util.Base64.getEncoder().encodeToString(source);
    }
}
