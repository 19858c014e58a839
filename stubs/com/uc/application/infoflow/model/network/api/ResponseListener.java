package com.uc.application.infoflow.model.network.api;

import com.uc.application.infoflow.model.network.bean.ErrorReason;
import com.uc.application.infoflow.model.network.response.InfoFlowNetResponse;

import org.json.JSONObject;

/** Stand-in for the UC infoflow news SDK, which no registry serves: the outcome of one request. */
public interface ResponseListener {
    void onResponse(InfoFlowNetResponse<JSONObject> response);

    void onErrorResponse(ErrorReason reason);
}
