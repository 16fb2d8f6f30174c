// Stand-in for Google Play's licensing library (not served here): the policy that LicenseChecker is
// given. The stand-in checker refuses whatever the policy says.
package com.google.android.vending.licensing;

import android.content.Context;

public class ServerManagedPolicy {
    public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
    }
}
