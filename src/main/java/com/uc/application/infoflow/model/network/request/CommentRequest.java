/*
 * Posts a user's comment on an article. Callers set content, userId, mArticleId and params. The
 * URL targets "cmt/article/<id>/comment". getBody turns the fields into a JSON object with a
 * timestamp, a derived comment id, its Base64 sign and extra body parameters from params, then
 * gzips it and passes it through EncryptionUtil.encrypt.
 */
package com.uc.application.infoflow.model.network.request;

import android.text.TextUtils;

import com.uc.application.infoflow.model.network.framework.DefaultInfoFlowRequest;
import com.uc.application.infoflow.model.network.transport.NetworkManager;
import com.uc.application.infoflow.model.network.transport.UrlEncryptHelper;
import com.uc.application.infoflow.model.network.api.InfoFlowParameters;
import com.uc.application.infoflow.model.network.api.ResponseListener;
import com.uc.application.infoflow.model.util.Clock;
import com.uc.application.infoflow.model.util.EncryptionUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public final class CommentRequest extends DefaultInfoFlowRequest {
    public String content;
    public String mArticleId;
    public InfoFlowParameters params;
    public String userId;

    public CommentRequest(ResponseListener responseListener, InfoFlowParameters infoflowParameters) {
        super(responseListener, infoflowParameters);
    }

    @Override
    public final boolean matches(Object object) {
        if (object instanceof CommentRequest) {
            CommentRequest commentRequest = (CommentRequest) object;
            // Two comment requests match when content and userId are equal. TextUtils.equals
            // treats two nulls as equal, and the article id is not compared.
            if (TextUtils.equals(this.content, commentRequest.content) && TextUtils.equals(this.userId, commentRequest.userId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String getRequestMethod() {
        return "POST";
    }

    @Override
    public final boolean shouldSend() {
        return true;
    }

    @Override
    public final String getBaseUrl() {
        StringBuilder sb = new StringBuilder(DefaultInfoFlowRequest.getHost());
        sb.append("cmt/article/");
        sb.append(this.mArticleId);
        sb.append("/comment?");
        sb.append(DefaultInfoFlowRequest.getAppParam());
        sb.append("&uc_param_str=");
        NetworkManager.getInstance();
        sb.append(UrlEncryptHelper.getUcParamStr());
        return sb.toString();
    }

    @Override
    public final byte[] getBody() {
        // No body is produced unless both a user id and content are present; the method returns
        // null instead.
        if (TextUtils.isEmpty(this.userId) || TextUtils.isEmpty(this.content)) {
            return null;
        }
        // One timestamp value feeds both the "timestamp" field and the comment id hash input, so
        // the two always agree.
        long currentTimeMillis = System.currentTimeMillis();
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("content", this.content);
            jSONObject.put("timestamp", currentTimeMillis);
            jSONObject.put("ucid", this.userId);
            // comment id: digest of (digest of the content + timestamp)
            String contentHash = Clock.digestHex(this.content.getBytes("UTF-8")).toLowerCase() + currentTimeMillis;
            String commentId = Clock.digestHex(contentHash.getBytes("UTF-8")).toLowerCase();
            jSONObject.put("comid", commentId);
            jSONObject.put("sign", EncryptionUtil.encodeBase64(commentId));
            // Body parameters from params are written after the fixed fields, so a key such as
            // "content" in that map replaces the value set above.
            for (Map.Entry<String, Object> entry : this.params.getBodyParamsMap().entrySet()) {
                jSONObject.put(entry.getKey(), entry.getValue());
            }
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
                gZIPOutputStream.write(jSONObject.toString().getBytes("utf-8"));
                gZIPOutputStream.close();
                // An IOException during compression, or any other exception while building the
                // JSON, makes the method return null rather than throw.
                return EncryptionUtil.encrypt(byteArrayOutputStream.toByteArray());
            } catch (IOException e) {
                return null;
            }
        } catch (Exception e2) {
            return null;
        }
    }
}
