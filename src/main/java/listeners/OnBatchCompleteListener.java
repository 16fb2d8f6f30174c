/*
 * Reports how a batch ended; DialogUtils.extractApps calls one or the other at its end.
 */
package listeners;

public interface OnBatchCompleteListener {
    void onSuccess();

    void onFailure();
}
