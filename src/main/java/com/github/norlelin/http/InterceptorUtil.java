/*
 * Builds OkHttp interceptors that log traffic, add common headers and merge common parameters into
 * each request. ParametersInterceptor asks its subclass for the parameter map on each request,
 * then routes by HTTP method: GET and DELETE get the parameters as query values, PUT and POST get
 * a rewritten body, and other methods pass through untouched. The body rewrite picks a strategy by
 * body type: form and multipart bodies are rebuilt with the old fields first, JSON bodies are
 * re-serialised with the keys merged in, and a missing or untyped body becomes a new JSON object
 * of the parameters alone.
 */
package com.github.norlelin.http;

import android.text.TextUtils;

import com.github.norlelin.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class InterceptorUtil {

    /**
     * 打印请求日志
     *
     * @return 拦截器
     */
    public static HttpLoggingInterceptor LogInterceptor() {
        // Logs headers and full bodies of every request and response through LogUtils at debug
        // level.
        return new HttpLoggingInterceptor(message -> LogUtils.d("---------------", message)).setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    /**
     * 通用参数拼接拦截器
     */
    public static abstract class ParametersInterceptor implements Interceptor {

        /**
         * Called once per request; the result is iterated without a null check on GET, DELETE, PUT
         * and POST.
         */
        protected abstract Map<String, String> getBodyCommonParameters();


        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String method = request.method();
            RequestBody requestBody = request.body();
            Map<String, String> params = getBodyCommonParameters();
            switch (method) {
                case "GET":
                case "DELETE":
                    // GET和DELETE请求的公共参数拼接到URL里
                    request = insertParameters(request, request.url().newBuilder(), params);
                    break;
                case "PUT":
                    request = request.newBuilder().put(insertParameters(requestBody, params))
                            .build();
                    break;
                case "POST":
                    RequestBody body = insertParameters(requestBody, params);
                    request = request.newBuilder().post(body).build();
                    break;
                // Methods such as HEAD or PATCH are sent unchanged.
                default:
                    break;
            }
            return chain.proceed(request);
        }

    }

    /**
     * 添加header拦截器
     */
    public static abstract class HeadersInterceptor implements Interceptor {

        /**
         * A null map sends the request unchanged; entries with an empty key or value are skipped.
         */
        protected abstract Map<String, String> getHeaderParameters();

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            Map<String, String> headers = getHeaderParameters();
            if (headers != null) {
                for (String key : headers.keySet()) {
                    String value = headers.get(key);
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        // addHeader appends, so a header already on the request with the same name
                        // is kept alongside the new one.
                        builder.addHeader(key, value);
                    }
                }
            }
            return chain.proceed(builder.build());
        }
    }

    /**
     * 拼接组装请求参数
     */
    private static Request insertParameters(Request request, HttpUrl.Builder urlBuilder, Map<String, String> parameters) {
        for (Map.Entry<String, String> item : parameters.entrySet()) {
            // Appends after any existing query; e.g. /a?page=1 with {k: v} becomes /a?page=1&k=v,
            // and a repeated name appears twice.
            urlBuilder.addQueryParameter(item.getKey(), item.getValue());
        }
        return request.newBuilder().url(urlBuilder.build()).build();
    }

    /**
     * 自动将公共参数添加进RequestBody
     */
    private static RequestBody insertParameters(RequestBody requestBody, Map<String, String> parameters) throws IOException {
        if (requestBody instanceof FormBody) {
            return insertParameters((FormBody) requestBody, parameters);
        } else if (requestBody instanceof MultipartBody) {
            return insertParameters((MultipartBody) requestBody, parameters);
        }
        MediaType mediaType = null;
        if (requestBody != null) {
            mediaType = requestBody.contentType();
        }
        // With no body or no content type, the result is a JSON object holding only the
        // parameters, sent as UTF-8 application/json.
        if (mediaType == null) {
            Gson gson = new Gson();
            Buffer buffer = new Buffer();
            OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), Charset.forName("UTF-8"));
            JsonWriter jsonWriter = new Gson().newJsonWriter(writer);
            TypeAdapter<Map> adapter = gson.getAdapter(TypeToken.get(Map.class));
            adapter.write(jsonWriter, parameters);
            jsonWriter.close();
            return RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), buffer.readByteString());
        }
        // 处理json格式的请求
        if (mediaType.subtype() != null && "json".equalsIgnoreCase(mediaType.subtype())) {
            try {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                Charset charset = mediaType.charset();
                if (charset == null) {
                    charset = Charset.forName("UTF-8");
                }
                String oldJsonString = buffer.readString(charset);
                // Existing keys are overwritten and values become strings, e.g. {"page":1} with
                // {page: 2} gives {"page":"2"}; a body that is not a JSON object raises
                // JSONException and the original body is kept.
                JSONObject jsonObject = new JSONObject(oldJsonString);
                for (Map.Entry<String, String> item : parameters.entrySet()) {
                    jsonObject.put(item.getKey(), item.getValue());
                }
                requestBody = RequestBody.create(requestBody.contentType(), jsonObject.toString());
            } catch (JSONException ignored) {
            }
        }
        // Reached with the merged body, the unchanged body after a parse failure, or the unchanged
        // body of a non-JSON type.
        return requestBody;
    }

    /**
     * 拼接组装请求参数。
     */
    private static MultipartBody insertParameters(MultipartBody requestBody, Map<String, String> parameters) {
        // The rebuilt body is always multipart/form-data whatever the original subtype; old parts
        // keep their order and the parameters follow them.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (requestBody != null) {
            for (int i = 0; i < requestBody.parts().size(); i++) {
                builder.addPart(requestBody.part(i));
            }
        }
        for (Map.Entry<String, String> item : parameters.entrySet()) {
            builder.addFormDataPart(item.getKey(), item.getValue());
        }
        return builder.build();
    }

    /**
     * 拼接组装请求参数。
     */
    private static FormBody insertParameters(FormBody requestBody, Map<String, String> parameters) {
        FormBody.Builder builder = new FormBody.Builder();
        if (requestBody != null) {
            for (int i = 0; i < requestBody.size(); i++) {
                // Copies existing fields, then appends the parameters; a name already present is
                // duplicated, e.g. a=1 plus {a: 2} gives a=1&a=2.
                builder.add(requestBody.name(i), requestBody.value(i));
            }
        }
        for (Map.Entry<String, String> item : parameters.entrySet()) {
            builder.add(item.getKey(), item.getValue());
        }
        return builder.build();
    }


}
