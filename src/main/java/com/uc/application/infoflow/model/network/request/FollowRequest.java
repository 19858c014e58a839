/*
 * Posts a follow or unfollow action for an author. The public constructor wraps the type, author
 * id and followed flag in one FollowRequestItem and passes it to the private constructor, which
 * adds it to the item list. getBody writes the list as a top-level JSON array, gzips it and passes
 * it through EncryptionUtil.encrypt. Any two follow requests match, and the response body is not
 * parsed.
 */
package com.uc.application.infoflow.model.network.request;

import com.uc.application.infoflow.model.network.framework.DefaultInfoFlowRequest;
import com.uc.application.infoflow.model.network.transport.NetworkManager;
import com.uc.application.infoflow.model.network.transport.UrlEncryptHelper;
import com.uc.application.infoflow.model.network.api.InfoFlowParameters;
import com.uc.application.infoflow.model.network.api.ResponseListener;
import com.uc.application.infoflow.model.network.bean.FollowRequestItem;
import com.uc.application.infoflow.model.util.EncryptionUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FollowRequest extends DefaultInfoFlowRequest {
    /**
     * The list is created at declaration so the constructor can add to it; each public
     * construction leaves exactly one item.
     */
    private List<FollowRequestItem> followItems = new ArrayList<>();

    public FollowRequest(int type, String authorId, boolean followed, InfoFlowParameters infoflowParameters, ResponseListener responseListener) {
        this(new FollowRequestItem(type, authorId, followed), infoflowParameters, responseListener);
    }

    private FollowRequest(FollowRequestItem followRequestItem, InfoFlowParameters infoflowParameters, ResponseListener responseListener) {
        super(responseListener, infoflowParameters);
        this.followItems.add(followRequestItem);
    }

    @Override
    public final boolean matches(Object object) {
        if (object instanceof FollowRequest) {
            return true;
        }
        return false;
    }

    @Override
    public final String getRequestMethod() {
        return "POST";
    }

    @Override
    public final JSONObject parseJson(String str) {
        return null;
    }

    @Override
    public final boolean shouldSend() {
        // Through the public constructor the list always holds one item, so this check is true for
        // every instance built that way.
        return this.followItems != null && this.followItems.size() > 0;
    }

    @Override
    public final String getBaseUrl() {
        StringBuilder sb = new StringBuilder(DefaultInfoFlowRequest.getHost());
        sb.append("user/follow");
        sb.append("?");
        // Unlike most requests here, this URL carries only uc_param_str and no shared app
        // parameters.
        sb.append("uc_param_str=");
        NetworkManager.getInstance();
        sb.append(UrlEncryptHelper.getUcParamStr());
        return sb.toString();
    }

    @Override
    public final byte[] getBody() {
        try {
            JSONArray jSONArray = new JSONArray();
            for (FollowRequestItem followRequestItem : this.followItems) {
                JSONObject convertToJsonObject = followRequestItem.convertToJsonObject();
                // Items whose convertToJsonObject returns null are skipped, so the array can be
                // shorter than the list, or even empty.
                if (convertToJsonObject != null) {
                    jSONArray.put(convertToJsonObject);
                }
            }
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
                gZIPOutputStream.write(jSONArray.toString().getBytes("utf-8"));
                gZIPOutputStream.close();
                // An IOException during compression, or any other exception while building the
                // array, makes the method return null.
                return EncryptionUtil.encrypt(byteArrayOutputStream.toByteArray());
            } catch (IOException e) {
                return null;
            }
        } catch (Exception e2) {
            return null;
        }
    }
}
