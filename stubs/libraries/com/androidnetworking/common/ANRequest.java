/* Replacement for Fast Android Networking (com.androidnetworking) on OkHttp: a request and its builders. */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.androidnetworking.internal.ANRequestQueue;
import com.androidnetworking.internal.InternalNetworking;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One HTTP request, built by {@link GetRequestBuilder}, {@link PostRequestBuilder} or
 * {@link MultiPartBuilder}. It is sent with OkHttp's enqueue, and its listener is called on the
 * main thread. Parameters and headers with a null value are left out.
 */
public class ANRequest {

    private static Handler mainHandler;

    private final String method;
    private final String url;
    private final Map<String, String> headers;
    private final Map<String, String> queryParameters;
    private final Map<String, String> bodyParameters;
    private final Map<String, String> multipartParameters;
    private final Map<String, File> multipartFiles;
    private final boolean multipart;
    /** Kept with the request; OkHttp's dispatcher starts calls in the order they are made. */
    private final Priority priority;
    private final Object tag;
    private final OkHttpClient okHttpClient;

    private StringRequestListener listener;
    private volatile Call call;
    /** Set once the answer (or the failure) is known, before it is posted to the main thread. */
    private volatile boolean answered;
    private volatile boolean cancelled;

    private ANRequest(Builder<?> builder, boolean multipart) {
        this.method = builder.method;
        this.url = builder.url;
        this.headers = builder.headers;
        this.queryParameters = builder.queryParameters;
        this.bodyParameters = builder.bodyParameters;
        this.multipartParameters = builder.multipartParameters;
        this.multipartFiles = builder.multipartFiles;
        this.multipart = multipart;
        // Only stored here. The library's executor starts waiting requests in order of this
        // priority.
        this.priority = builder.priority;
        this.tag = builder.tag;
        this.okHttpClient = builder.okHttpClient;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * Sends the request. A 2xx answer's body goes to onResponse; any other answer goes to onError
     * with its code and body; a failed connection goes to onError with the detail
     * "connectionError".
     */
    public void getAsString(StringRequestListener stringRequestListener) {
        this.listener = stringRequestListener;
        ANRequestQueue.add(this);
        Request request;
        try {
            request = toOkHttpRequest();
        } catch (IllegalArgumentException | IllegalStateException e) {
            answered = true;
            deliver(null, new ANError(e));
            return;
        }
        OkHttpClient client = okHttpClient != null ? okHttpClient : InternalNetworking.getClient();
        Call newCall = client.newCall(request);
        call = newCall;
        if (cancelled) {
            newCall.cancel();
        }
        newCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call failedCall, IOException e) {
                answered = true;
                deliver(null, cancelled || failedCall.isCanceled() ? new ANError() : new ANError(e));
            }

            @Override
            public void onResponse(Call answeredCall, Response response) {
                String body;
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody != null ? responseBody.string() : null;
                } catch (IOException e) {
                    onFailure(answeredCall, e);
                    return;
                }
                answered = true;
                if (response.isSuccessful()) {
                    deliver(body, null);
                } else {
                    deliver(null, new ANError(response, body));
                }
            }
        });
    }

    /**
     * Cancels this request. Without force, nothing happens once the answer has arrived; with
     * force, an answer not yet delivered is dropped. The listener then gets an error without a
     * message.
     */
    public void cancel(boolean force) {
        if (answered && !force) {
            return;
        }
        cancelled = true;
        Call current = call;
        if (current != null) {
            current.cancel();
        }
    }

    private void deliver(final String body, final ANError error) {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                ANRequestQueue.finish(ANRequest.this);
                if (cancelled) {
                    listener.onError(new ANError());
                } else if (error != null) {
                    listener.onError(error);
                } else {
                    listener.onResponse(body);
                }
            }
        });
    }

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private Request toOkHttpRequest() {
        Request.Builder builder = new Request.Builder();
        if ("GET".equals(method)) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> entry : queryParameters.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            builder.url(urlBuilder.build()).get();
        } else {
            builder.url(url).method(method, multipart ? multipartBody() : formBody());
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getValue() != null) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    private RequestBody formBody() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : bodyParameters.entrySet()) {
            if (entry.getValue() != null) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        return form.build();
    }

    private RequestBody multipartBody() {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : multipartParameters.entrySet()) {
            if (entry.getValue() != null) {
                body.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        for (Map.Entry<String, File> entry : multipartFiles.entrySet()) {
            File file = entry.getValue();
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
            body.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(file, mediaType));
        }
        return body.build();
    }

    /** What all builders share: headers, priority, tag and client. */
    abstract static class Builder<T extends Builder<T>> {
        final String method;
        final String url;
        final Map<String, String> headers = new LinkedHashMap<>();
        final Map<String, String> queryParameters = new LinkedHashMap<>();
        final Map<String, String> bodyParameters = new LinkedHashMap<>();
        final Map<String, String> multipartParameters = new LinkedHashMap<>();
        final Map<String, File> multipartFiles = new LinkedHashMap<>();
        Priority priority = Priority.MEDIUM;
        Object tag;
        OkHttpClient okHttpClient;

        Builder(String url, String method) {
            this.url = url;
            this.method = method;
        }

        abstract T self();

        /** Sets a header; a later value for the same name replaces the earlier one. */
        public T addHeaders(String key, String value) {
            headers.put(key, value);
            return self();
        }

        public T setPriority(Priority priority) {
            this.priority = priority;
            return self();
        }

        /** The tag by which {@link com.androidnetworking.AndroidNetworking} finds and cancels the request. */
        public T setTag(Object tag) {
            this.tag = tag;
            return self();
        }

        /** A client for this request only, instead of the one given at initialization. */
        public T setOkHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return self();
        }
    }

    /** Builds a GET; query parameters are appended to the URL. */
    public static class GetRequestBuilder extends Builder<GetRequestBuilder> {

        public GetRequestBuilder(String url) {
            super(url, "GET");
        }

        @Override
        GetRequestBuilder self() {
            return this;
        }

        public GetRequestBuilder addQueryParameter(String key, String value) {
            queryParameters.put(key, value);
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this, false);
        }
    }

    /** Builds a POST, PUT or DELETE with a form-encoded body. */
    public static class PostRequestBuilder extends Builder<PostRequestBuilder> {

        public PostRequestBuilder(String url, String method) {
            super(url, method);
        }

        @Override
        PostRequestBuilder self() {
            return this;
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            bodyParameters.put(key, value);
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this, false);
        }
    }

    /** Builds a multipart/form-data POST of text fields and files. */
    public static class MultiPartBuilder extends Builder<MultiPartBuilder> {

        public MultiPartBuilder(String url) {
            super(url, "POST");
        }

        @Override
        MultiPartBuilder self() {
            return this;
        }

        public MultiPartBuilder addMultipartParameter(String key, String value) {
            multipartParameters.put(key, value);
            return this;
        }

        public MultiPartBuilder addMultipartFile(String key, File file) {
            multipartFiles.put(key, file);
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this, true);
        }
    }
}
