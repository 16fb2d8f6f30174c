// Stand-in for Google Play's licensing library (not served here). There is no licence server to
// ask, so this stand-in always refuses: every check answers dontAllow, on the main thread.
package com.google.android.vending.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LicenseChecker {
    /** The reason given with a refusal, as the licensing library's Policy.NOT_LICENSED. */
    public static final int NOT_LICENSED = 0x0231;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public LicenseChecker(Context context, ServerManagedPolicy policy, String encodedPublicKey) {
    }

    public void checkAccess(LicenseCheckerCallback callback) {
        // Always refuses and ignores the key and policy; the library asks Google Play first.
        handler.post(() -> callback.dontAllow(NOT_LICENSED));
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
