/*
 * Holds a validation outcome together with optional extra text, and both can be changed after
 * creation.
 */
package com.fenronix.servervalidation.objects;

import status.ValidationResult;

public class ServerValidationsResponse {
    private ValidationResult error;
    private String extraInfo;

    public ServerValidationsResponse(ValidationResult error, String extraInfo) {
        this.error = error;
        this.extraInfo = extraInfo;
    }

    /**
     * Sets extraInfo to an empty string rather than null when no extra text is given.
     */
    public ServerValidationsResponse(ValidationResult error) {
        this(error, "");
    }

    public ValidationResult getError() {
        return error;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setError(ValidationResult error) {
        this.error = error;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
