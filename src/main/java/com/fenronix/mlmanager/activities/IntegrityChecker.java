/*
 * Runs two checks on new background threads and reports each to a ValidationCallback. One compares
 * a Base64-encoded SHA digest of the app's signing certificates with a decoded expected value; the
 * other tries to load a class named by a decoded string. Success calls onValidationSuccess and
 * failure calls onValidationError with a result code specific to that check.
 */
package com.fenronix.mlmanager.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.google.android.vending.licensing.util.Base64;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenronix.servervalidation.objects.ServerValidationsResponse;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import callback.ValidationCallback;

import status.ValidationResult;

import utils.AppUtils;

class IntegrityChecker {
    static void runSignatureCheckAsync(Context context, ValidationCallback callback) {
        new Thread(() -> IntegrityChecker.verifySignature(context, callback)).start();
    }

    static void runClassCheckAsync(ValidationCallback callback) {
        new Thread(() -> IntegrityChecker.verifyRequiredClass(callback)).start();
    }

    private static String getSignatureHash(Context context) {
        String mResult = "";
        try {
            @SuppressLint("PackageManagerGetSignatures")
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Each signature overwrites mResult, so with several signers only the last
            // certificate's digest is compared.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                mResult = Base64.encode(md.digest());
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            // After logging the exception, the method goes on and returns whatever mResult holds
            // at that point.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // trim drops any whitespace the Base64 encoder adds around the digest text.
        return mResult.trim();
    }

    private static void verifySignature(Context context, ValidationCallback callback) {
        String expectedSignature = AppUtils.decode("bVE0N1pkUkVGNndNaktLbHpaNS95dnJCZFg0PQ==");
        // The callback runs on the thread started by runSignatureCheckAsync, not the main thread.
        if (getSignatureHash(context).equals(expectedSignature))
            callback.onValidationSuccess();
        else
            callback.onValidationError(
                    new ServerValidationsResponse(ValidationResult.SIGNATURE_VALIDATION_NOT_VALID)
            );
    }

    private static void verifyRequiredClass(ValidationCallback callback) {
        try {
            // Class.forName loads and initializes the named class; only ClassNotFoundException
            // leads to the error callback.
            Class.forName(AppUtils.decode("Y29tLmphdmllcnNhbnRvcy5tbG1hbmFnZXIuS2V5cw=="));
            callback.onValidationSuccess();
        } catch (ClassNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            callback.onValidationError(
                    new ServerValidationsResponse(ValidationResult.FILE_VALIDATION_NOT_VALID)
            );
        }
    }
}
