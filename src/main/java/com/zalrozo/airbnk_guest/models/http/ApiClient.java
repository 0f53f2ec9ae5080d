/*
 * Turns a request built by a *Api factory into an OkHttp call in one of three styles: a GET with
 * query parameters, a form POST, or a JSON POST. All three pass the call to send, which enqueues
 * it on one shared client. The reply arrives on an OkHttp worker thread. send turns transport and
 * HTTP errors into failures, and deliver parses the envelope and stores code, info and news on the
 * api object. Both deliver and deliverFailure post the handler call to the main looper, so the api
 * object changes on the worker thread before the handler sees the result.
 */
package com.zalrozo.airbnk_guest.models.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.NetworkHandlerContract;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a request built by a *Api factory to NetworkConstant.getBaseUrl() + subUrl and hands the
 * reply to the handler on the main thread. The reply is the envelope {code, info, data}:
 * code 200 gives data (as a String) to networkCodeSuccessDealWithModel, 5 to
 * networkCodeLoginInvalid, 6 to networkCodeVersionInvalid, any other code or a network error to
 * networkCodeFailureDealWithMsg with the request's tag. A null handler sends and ignores the reply.
 */
public class ApiClient {

    /**
     * Compared with the code field inside the reply envelope, not with the HTTP status.
     */
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_LOGIN_INVALID = 5;
    public static final int CODE_VERSION_INVALID = 6;
    // Failure code for a request that got no envelope (no connection, HTTP error, unreadable body).
    public static final int CODE_NETWORK_ERROR = -1;

    /**
     * Content type for jsonRequest bodies only. GET and form requests set their own.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Shared by every request. A connect taking over 15 s or a read stalling over 20 s ends in
     * onFailure and CODE_NETWORK_ERROR.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    public static void getRequestNoCache(NetworkHandlerContract handler, BaseApiEntity api) {
        // Every parameter goes into the query string. For example, userId 7 and lockSn "A1" on
        // api/lock/getOtptime give base + "api/lock/getOtptime?userId=7&lockSn=A1", in the map's
        // iteration order.
        send(handler, api, new Request.Builder().url(getUrlWithQuery(api)).get().build());
    }

    public static void getRequest(NetworkHandlerContract handler, BaseApiEntity api) {
        // Same as getRequestNoCache, since nothing in this class caches.
        getRequestNoCache(handler, api);
    }

    public static void getRequestF(NetworkHandlerContract handler, BaseApiEntity api) {
        // Same as getRequestNoCache as well.
        getRequestNoCache(handler, api);
    }

    public static void postRequestNoCache(NetworkHandlerContract handler, BaseApiEntity api) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : api.getParameters().entrySet()) {
            // A null value becomes an empty form field, not a missing one.
            form.add(entry.getKey(), getParaText(entry.getValue()));
        }
        send(handler, api, new Request.Builder().url(NetworkConstant.getBaseUrl() + api.getSubUrl()).post(form.build()).build());
    }

    /**
     * The parameters go as one JSON object; list values (records, user ids) stay JSON arrays.
     */
    public static void jsonRequest(NetworkHandlerContract handler, BaseApiEntity api) {
        // Gson serialises the whole parameter map as one JSON object, so nested lists and numbers
        // keep their JSON types instead of being flattened to text.
        String body = new Gson().toJson(api.getParameters());
        send(handler, api, new Request.Builder().url(NetworkConstant.getBaseUrl() + api.getSubUrl()).post(RequestBody.create(JSON, body)).build());
    }

    public static MyNovate buildNovateNoCache(Context context) {
        return new MyNovate(context);
    }

    private static HttpUrl getUrlWithQuery(BaseApiEntity api) {
        // HttpUrl.get throws IllegalArgumentException when base + subUrl is not a valid http or
        // https URL. That exception is thrown in the caller's thread before anything is sent.
        HttpUrl.Builder builder = HttpUrl.get(NetworkConstant.getBaseUrl() + api.getSubUrl()).newBuilder();
        for (Map.Entry<String, Object> entry : api.getParameters().entrySet()) {
            // addQueryParameter percent-encodes both key and value, so spaces or symbols in values
            // survive.
            builder.addQueryParameter(entry.getKey(), getParaText(entry.getValue()));
        }
        return builder.build();
    }

    private static String getParaText(Object value) {
        // For example, Integer 4 gives "4", true gives "true" and null gives "".
        return value == null ? "" : String.valueOf(value);
    }

    private static void send(final NetworkHandlerContract handler, final BaseApiEntity api, Request request) {
        // enqueue returns at once. Both callbacks run on an OkHttp worker thread, which is why
        // every handler call below is posted to the main looper.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(handler, api, CODE_NETWORK_ERROR, getNetworkErrorText(api));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // The body is read before the status check. string() reads it fully and closes
                    // the response. A missing body becomes "", which later fails envelope parsing.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    deliverFailure(handler, api, CODE_NETWORK_ERROR, getNetworkErrorText(api));
                    return;
                }
                if (!response.isSuccessful()) {
                    // A non-2xx reply reports its HTTP status, for example 500, as the failure
                    // code, with the generic network text rather than any server message.
                    deliverFailure(handler, api, response.code(), getNetworkErrorText(api));
                    return;
                }
                deliver(handler, api, body);
            }
        });
    }

    private static void deliver(final NetworkHandlerContract handler, final BaseApiEntity api, final String body) {
        final JSONObject envelope;
        try {
            // A body that is not a JSON object, such as "" or a top-level array, fails here and is
            // reported as CODE_NETWORK_ERROR.
            envelope = new JSONObject(body);
        } catch (Exception e) {
            deliverFailure(handler, api, CODE_NETWORK_ERROR, getNetworkErrorText(api));
            return;
        }
        // An envelope without a numeric code gets -1 and so lands in the final failure branch.
        final int code = envelope.optInt("code", CODE_NETWORK_ERROR);
        final String info = envelope.optString("info", "");
        final String news = envelope.optString("news", "");
        final String data = getDataText(envelope.opt("data"));
        // These run on the worker thread before the handler check, so the api object records the
        // envelope even when nobody is notified.
        api.setCode(code);
        api.setInfo(info);
        api.setNews(news);
        if (handler == null) {
            return;
        }
        // Posting to the main looper lets handler methods update views. The branch runs after
        // send's callback has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (code == CODE_SUCCESS) {
                    // For code 200 with non-empty news, the news callback runs before the success
                    // callback.
                    if (!"".equals(news)) {
                        handler.netWorkCodeHaveNewsDealWith(news, api.getTag());
                    }
                    // The third argument is always 1 in this class.
                    handler.networkCodeSuccessDealWithModel(data, api.getTag(), 1);
                } else if (code == CODE_LOGIN_INVALID) {
                    handler.networkCodeLoginInvalid(api.getTag());
                } else if (code == CODE_VERSION_INVALID) {
                    handler.networkCodeVersionInvalid(api.getTag());
                } else {
                    handler.networkCodeFailureDealWithMsg(code, info, api.getTag());
                }
            }
        });
    }

    /**
     * Objects and arrays become their JSON text, strings stay raw (not quoted), numbers become
     * their decimal text and a null or missing data becomes "".
     */
    private static String getDataText(Object data) {
        // org.json returns JSONObject.NULL for "data": null, and null for a missing data key. Both
        // become "".
        if (data == null || data == JSONObject.NULL) {
            return "";
        }
        if (data instanceof JSONObject || data instanceof JSONArray) {
            return data.toString();
        }
        // Numbers and booleans fall through here, for example 42 gives "42" and true gives "true".
        return String.valueOf(data);
    }

    private static void deliverFailure(final NetworkHandlerContract handler, final BaseApiEntity api, final int code, final String message) {
        if (handler == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.networkCodeFailureDealWithMsg(code, message, api.getTag());
            }
        });
    }

    private static String getNetworkErrorText(BaseApiEntity api) {
        Context context = api.getContext();
        // Without a context there is no resource lookup, so the failure message is "".
        return context == null ? "" : context.getString(R.string.network_load_failed);
    }
}
