package com.fenronix.servervalidation.objects;

import validation.ValidationError;

public class ServerValidationsResponse {
    private ValidationError error;
    private String extraInfo;

    public ServerValidationsResponse(ValidationError error, String extraInfo) {
        this.error = error;
        this.extraInfo = extraInfo;
    }

    public ServerValidationsResponse(ValidationError error) {
        // extraInfo defaults to an empty string rather than null.
        this(error, "");
    }

    public ValidationError getError() {
        return error;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setError(ValidationError error) {
        this.error = error;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
