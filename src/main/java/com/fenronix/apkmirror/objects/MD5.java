/*
 * Gson writes the sums under the key md5s. The list is stored as given.
 */
package com.fenronix.apkmirror.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The body of checkAPK: the MD5 sums of the files to upload.
 */
public class MD5 {
    @SerializedName("md5s")
    private final List<String> md5s;

    public MD5(List<String> md5s) {
        this.md5s = md5s;
    }
}
