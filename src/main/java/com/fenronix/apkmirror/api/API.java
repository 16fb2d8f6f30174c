/*
 * Declares a Retrofit service whose two POST calls Retrofit implements from the annotations: one
 * sends an MD5 body and gets back a list of Uploadable results, the other sends a multipart form.
 */
package com.fenronix.apkmirror.api;

import com.fenronix.apkmirror.objects.MD5;
import com.fenronix.apkmirror.objects.Uploadable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface API {
    @POST("/wp-json/apkm/v1/apk_uploadable/")
    Call<List<Uploadable>> checkAPK(@Body MD5 md5);

    @POST("/wp-content/plugins/UploadManager/inc/upload.php")
    @Multipart
    Call<ResponseBody> uploadAPK(@Part("_wpnonce") RequestBody wpNonce,
                                 @Part("fullname") RequestBody fullName,
                                 @Part("email") RequestBody email,
                                 @Part("changes") RequestBody changes,
                                 @Part List<MultipartBody.Part> fileList);
}
