/*
 * Receives the outcome of a server validation: success, or the server's validation response on
 * error.
 */
package callback;

import com.fenronix.servervalidation.objects.ServerValidationsResponse;

public interface ValidationCallback {
    void onValidationSuccess();

    void onValidationError(ServerValidationsResponse serverValidationsResponse);
}
