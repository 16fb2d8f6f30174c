/*
 * Gson fills this upload reply from the JSON keys data and success.
 */
package com.fenronix.apkmirror.objects

import com.google.gson.annotations.SerializedName

data class UploadResponse(
    @SerializedName("data") val data: String?,
    @SerializedName("success") val success: Boolean = false
)
