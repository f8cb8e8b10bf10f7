package com.alvito.siliconvalley.common.http.model;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Turns the backend's responses into the callbacks' types. Every body is the envelope
 * {"status", "msg", "data"} read by {@link HttpData}; a status other than 0 fails the request
 * with the server's msg, which the screen then toasts.
 */
public class RequestHandler implements IRequestHandler {

    private static final Gson GSON = new Gson();
    /** The type of the callers that take a reply as text and ignore it. */
    private static final Type TEXT_REPLY = TypeToken.getParameterized(HttpData.class, String.class).getType();

    @Override
    public Object requestSucceed(LifecycleOwner owner, IRequestApi api, Response response, Type type) throws Exception {
        if (Response.class.equals(type)) {
            return response;
        }
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        if (!response.isSuccessful()) {
            // The envelope's msg says more than the HTTP status, when there is one
            String msg = envelopeMessage(text);
            throw new HttpException(msg != null ? msg : "服务器响应异常（" + response.code() + "）");
        }
        if (String.class.equals(type)) {
            return text;
        }
        Object result;
        try {
            if (TEXT_REPLY.equals(type)) {
                // userConsolerRelation/surveyDetail is taken as HttpData<String> and ignored:
                // an object or list there is handed over as its JSON text
                JsonObject envelope = JsonParser.parseString(text).getAsJsonObject();
                JsonElement data = envelope.get("data");
                if (data != null && (data.isJsonObject() || data.isJsonArray())) {
                    envelope.addProperty("data", data.toString());
                    text = envelope.toString();
                }
            }
            result = GSON.fromJson(text, type);
        } catch (JsonSyntaxException e) {
            // A failed envelope may carry a "data" of another shape: its msg still counts
            String msg = envelopeMessage(text);
            if (msg != null) {
                throw new ResultException(msg);
            }
            throw new HttpException("数据解析异常", e);
        }
        if (result == null) {
            throw new HttpException("数据解析异常");
        }
        if (result instanceof HttpData && ((HttpData<?>) result).getCode() != 0) {
            throw new ResultException(((HttpData<?>) result).getMessage());
        }
        return result;
    }

    @Override
    public Exception requestFail(LifecycleOwner owner, IRequestApi api, Exception e) {
        if (e instanceof ResultException || e instanceof HttpException) {
            return e;
        }
        if (e instanceof SocketTimeoutException) {
            return new HttpException("服务器请求超时，请稍后再试", e);
        }
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return new HttpException("网络连接失败，请检查网络设置", e);
        }
        if (e instanceof IOException) {
            return new HttpException("服务器连接异常，请稍后再试", e);
        }
        return new HttpException(e.getMessage(), e);
    }

    /** The msg of an envelope whose status is not 0, or null. */
    private static String envelopeMessage(String text) {
        try {
            JsonElement element = JsonParser.parseString(text);
            if (!element.isJsonObject()) {
                return null;
            }
            JsonObject object = element.getAsJsonObject();
            if (!object.has("status") || object.get("status").getAsInt() == 0) {
                return null;
            }
            return object.has("msg") && !object.get("msg").isJsonNull() ? object.get("msg").getAsString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
