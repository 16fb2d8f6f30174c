package com.fenronix.servervalidation.api;

import com.fenronix.servervalidation.objects.Update;

import httpcall.ApiCall;

import httprequest.RequestPath;

import java.util.List;

public interface API {
    /**
     * The path is relative to the base the ApiCall client uses.
     */
    @RequestPath("mlmanager/v1/updates.json")
    ApiCall<List<Update>> checkUpdates();
}
