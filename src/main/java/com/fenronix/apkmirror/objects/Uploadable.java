/*
 * Gson fills these fields from the keys md5, exists and link. When a key is missing, exists stays
 * false and link stays null.
 */
package com.fenronix.apkmirror.objects;

import com.google.gson.annotations.SerializedName;

/**
 * checkAPK's answer for one MD5: whether the service already has that file, and its link.
 */
public class Uploadable {
    @SerializedName("md5")
    private String md5;
    @SerializedName("exists")
    private boolean exists;
    @SerializedName("link")
    private String link;

    public boolean exists() {
        return exists;
    }

    public String getLink() {
        return link;
    }
}
