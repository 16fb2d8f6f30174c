/*
 * Gson fills result from the JSON key result; it stays null when the key is absent.
 */
package com.fenronix.apkmirror.objects;

import com.google.gson.annotations.SerializedName;

/**
 * The body of a refused upload: the service's message, as HTML.
 */
public class ErrorResponse {
    @SerializedName("result")
    private String result;

    public String getResult() {
        return result;
    }
}
