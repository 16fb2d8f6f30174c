package com.fenronix.servervalidation.api;

import com.fenronix.servervalidation.objects.Update;

import retrofit2.Call;

import retrofit2.http.GET;

import java.util.List;

public interface API {
    /**
     * The path is relative to the base URL of the Retrofit instance.
     */
    @GET("mlmanager/v1/updates.json")
    Call<List<Update>> checkUpdates();
}
