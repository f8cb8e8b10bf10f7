// Stand-in for EasyHttp 10.x (com.hjq.http.request.BaseRequest).
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.hjq.http.EasyConfig;
import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.config.IRequestType;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.BodyType;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for EasyHttp's request base class: URL = server host + Api path, parameters = the Api
 * object's fields, sent through OkHttp off the main thread; the callbacks (onStart, onSucceed or
 * onFail, onEnd) are posted to the main thread and dropped once the owner is destroyed.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BaseRequest<T extends BaseRequest<?>> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    private final LifecycleOwner mOwner;
    /** What the handler and the interceptor see. */
    private IRequestApi mApi;
    /** The object whose fields are the parameters; null for api(String). */
    private Object mParams;

    BaseRequest(LifecycleOwner owner) {
        mOwner = owner;
    }

    public T api(IRequestApi api) {
        mApi = api;
        mParams = api;
        return (T) this;
    }

    /** A path without parameters of its own (it may carry a "?query"). */
    public T api(String path) {
        mApi = new PathApi(path);
        mParams = null;
        return (T) this;
    }

    /** "GET", "POST" or "PUT". */
    abstract String getMethod();

    public void request(OnHttpListener<?> callback) {
        if (isDestroyed(mOwner)) {
            return;
        }
        OnHttpListener listener = callback;
        EasyConfig config = EasyConfig.getInstance();
        IRequestHandler handler = config.getHandler();
        Request request;
        try {
            request = createRequest(config);
        } catch (Exception e) {
            Exception error = handler.requestFail(mOwner, mApi, e);
            post(mOwner, () -> listener.onFail(error));
            return;
        }
        Type type = resultType(listener);
        Call call = config.getClient().newCall(request);
        LifecycleEventObserver observer = cancelOnDestroy(mOwner, call);
        post(mOwner, () -> listener.onStart(call));
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call c, IOException e) {
                Exception error = handler.requestFail(mOwner, mApi, e);
                // A failed call goes straight to onFail here, with no retry; EasyHttp can retry a
                // failed call first, up to the retry count set in its config.
                finish(() -> listener.onFail(error));
            }

            @Override
            public void onResponse(Call c, Response response) {
                Runnable result;
                try {
                    Object value = handler.requestSucceed(mOwner, mApi, response, type);
                    result = () -> listener.onSucceed(value);
                } catch (Exception e) {
                    Exception error = handler.requestFail(mOwner, mApi, e);
                    result = () -> listener.onFail(error);
                } finally {
                    response.close();
                }
                finish(result);
            }

            private void finish(Runnable result) {
                post(mOwner, result);
                post(mOwner, () -> listener.onEnd(call));
                release(mOwner, observer);
            }
        });
    }

    private Request createRequest(EasyConfig config) throws IllegalAccessException {
        IRequestServer server = config.getServer();
        String url = server.getHost() + mApi.getApi();
        Map<String, Object> params = params(mParams);

        Map<String, String> headers = new LinkedHashMap<>();
        IRequestInterceptor interceptor = config.getInterceptor();
        if (interceptor != null) {
            // Only a header map reaches the interceptor in this stub, so it cannot add, change or
            // drop parameters; EasyHttp's interceptArguments also receives the request parameters.
            interceptor.interceptArguments(mApi, headers);
        }
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getKey() != null && header.getValue() != null) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }

        String method = getMethod();
        if ("GET".equals(method)) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (!isEmptyCollection(param.getValue())) {
                    query.addQueryParameter(param.getKey(), text(param.getValue()));
                }
            }
            return builder.url(query.build()).get().build();
        }
        BodyType type = mApi instanceof IRequestType ? ((IRequestType) mApi).getType() : null;
        if (type == null) {
            type = server.getType();
        }
        return builder.url(url).method(method, body(params, type)).build();
    }

    /** Fields of the Api object and its superclasses: not static, synthetic, @HttpIgnore or null. */
    private static Map<String, Object> params(Object api) throws IllegalAccessException {
        Map<String, Object> params = new LinkedHashMap<>();
        if (api == null) {
            return params;
        }
        List<Class<?>> classes = new ArrayList<>();
        for (Class<?> c = api.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            classes.add(0, c);
        }
        for (Class<?> c : classes) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
                        || field.isAnnotationPresent(HttpIgnore.class)) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(api);
                if (value != null) {
                    // The key is always the field's own name, because this stub has no counterpart
                    // of EasyHttp's @HttpRename annotation, which lets a field be sent under a
                    // different key.
                    params.put(field.getName(), value);
                }
            }
        }
        return params;
    }

    /** JSON: one object; FORM: urlencoded; any File (or list of Files) makes it multipart. */
    private static RequestBody body(Map<String, Object> params, BodyType type) {
        boolean multipart = false;
        for (Object value : params.values()) {
            multipart |= value instanceof File || value instanceof Collection && hasFile((Collection<?>) value);
        }
        if (multipart) {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object param = entry.getValue();
                // a list of files gives one part per file, all with the field's name
                Collection<?> values = param instanceof Collection && hasFile((Collection<?>) param)
                        ? (Collection<?>) param : Collections.singletonList(param);
                for (Object value : values) {
                    if (value instanceof File) {
                        File file = (File) value;
                        body.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(file, mediaType(file)));
                    } else if (value != null && !isEmptyCollection(value)) {
                        body.addFormDataPart(entry.getKey(), text(value));
                    }
                }
            }
            return body.build();
        }
        if (type == BodyType.JSON) {
            return RequestBody.create(GSON.toJson(params), JSON);
        }
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (!isEmptyCollection(param.getValue())) {
                body.add(param.getKey(), text(param.getValue()));
            }
        }
        return body.build();
    }

    private static boolean hasFile(Collection<?> values) {
        for (Object value : values) {
            if (value instanceof File) {
                return true;
            }
        }
        return false;
    }

    private static boolean isEmptyCollection(Object value) {
        return value instanceof Collection && ((Collection<?>) value).isEmpty()
                || value instanceof Map && ((Map<?, ?>) value).isEmpty();
    }

    /** Plain values as text, beans and lists as JSON. */
    private static String text(Object value) {
        if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                || value instanceof Character || value instanceof Enum) {
            return String.valueOf(value);
        }
        return GSON.toJson(value);
    }

    private static MediaType mediaType(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = type == null ? null : MediaType.parse(type);
        return mediaType != null ? mediaType : MediaType.get("application/octet-stream");
    }

    /** T of the listener's HttpCallback<T> (or OnHttpListener<T>) superclass; Object if unknown. */
    private static Type resultType(Object listener) {
        for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            List<Type> supers = new ArrayList<>();
            supers.add(c.getGenericSuperclass());
            supers.addAll(Arrays.asList(c.getGenericInterfaces()));
            for (Type s : supers) {
                if (s instanceof ParameterizedType) {
                    ParameterizedType p = (ParameterizedType) s;
                    if (p.getRawType() == HttpCallback.class || p.getRawType() == OnHttpListener.class) {
                        Type t = p.getActualTypeArguments()[0];
                        return t instanceof Class || t instanceof ParameterizedType ? t : Object.class;
                    }
                }
            }
        }
        return Object.class;
    }

    static boolean isDestroyed(LifecycleOwner owner) {
        return owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }

    /** Runs the callback on the main thread unless the owner is destroyed by then. */
    static void post(LifecycleOwner owner, Runnable callback) {
        MAIN.post(() -> {
            if (!isDestroyed(owner)) {
                callback.run();
            }
        });
    }

    /** Cancels the call when the owner is destroyed (observers can only be added on the main thread). */
    static LifecycleEventObserver cancelOnDestroy(LifecycleOwner owner, Call call) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return null;
        }
        LifecycleEventObserver observer = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                call.cancel();
            }
        };
        owner.getLifecycle().addObserver(observer);
        return observer;
    }

    static void release(LifecycleOwner owner, LifecycleEventObserver observer) {
        if (observer != null) {
            MAIN.post(() -> owner.getLifecycle().removeObserver(observer));
        }
    }

    /** The Api of a request made with api(String). */
    private static final class PathApi implements IRequestApi {

        private final String mPath;

        PathApi(String path) {
            mPath = path;
        }

        @Override
        public String getApi() {
            return mPath;
        }
    }
}
