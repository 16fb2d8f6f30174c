// Stand-in for Google Play's licensing library (not served here): the obfuscator that the policy
// is given. Nothing is stored, so nothing is obfuscated.
package com.google.android.vending.licensing;

public class AESObfuscator {
    /**
     * Ignores its arguments; the library's constructor derives an AES key from them.
     */
    public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
    }
}
