/*
 * Sends five kinds of server request through one path. Each public method builds the shared base
 * fields, adds its own, and passes them with the answer's data type to call, which runs execute on
 * an io thread. execute builds the URL, writes a JSON body or a query string, accepts only HTTP
 * 200 and parses the body into an HttpResult of that type. A single instance, reached through
 * getInstance, shares one Gson across all calls.
 */
package com.elravan.cleanmaster.net;

import com.elravan.cleanmaster.BuildConfig;
import com.elravan.kit.base.BaseApplication;
import com.elravan.kit.bean.DpInfo;
import com.elravan.kit.bean.item.UpdateInfo;
import com.elravan.kit.net.BaseInitInfo;
import com.elravan.kit.net.HttpResult;
import com.elravan.kit.net.PushAppInfo;
import com.elravan.kit.net.StaticInfo;
import com.elravan.kit.net.ZSubscriber;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * The app's server calls. Each goes to Flavor.getBaseUrl() + its path on an io thread; the JSON
 * answer is an HttpResult whose data reaches the ZSubscriber on the main thread (a failed result
 * or call reaches its onError). Every request carries appId, packageName and accountId; POST
 * sends them in a JSON body, GET as query parameters.
 */
public class HttpMethods {
    /**
     * Used for both the connect and the read timeout, so a stalled call fails with an IOException
     * after 15 s at either stage.
     */
    private static final int TIMEOUT_MS = 15000;
    private final Gson mGson = new Gson();

    /**
     * The Holder class is initialized on the first call, and class initialization runs only once
     * even when several threads call at the same time.
     */
    public static HttpMethods getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The newest published version, or null data when this build (versionCode) is the newest.
     */
    public void requestApkInfo(ZSubscriber<UpdateInfo> subscriber) {
        // The version fields come on top of the base ones, so the body holds appId, packageName,
        // accountId, versionCode and versionName.
        JsonObject params = baseParams();
        params.addProperty("versionCode", BuildConfig.VERSION_CODE);
        params.addProperty("versionName", BuildConfig.VERSION_NAME);
        call("POST", "app/update", params, UpdateInfo.class, subscriber);
    }

    /**
     * Signs the device in: the account id, subscriptions and remote config for it.
     */
    public void requestInitInfo(DpInfo dpInfo, ZSubscriber<BaseInitInfo> subscriber) {
        JsonObject params = baseParams();
        // Gson turns the DpInfo into a nested JSON object under the key device.
        params.add("device", mGson.toJsonTree(dpInfo));
        call("POST", "app/init", params, BaseInitInfo.class, subscriber);
    }

    public void submitFirebaseToken(String token, ZSubscriber<String> subscriber) {
        JsonObject params = baseParams();
        params.addProperty("token", token);
        // With String as the data type, the answer's data field is parsed as a string.
        call("POST", "app/token", params, String.class, subscriber);
    }

    public void getPushApps(ZSubscriber<List<PushAppInfo>> subscriber) {
        // TypeToken keeps the PushAppInfo element type for parsing; with a bare List.class Gson
        // would produce maps instead.
        call("GET", "app/push_apps", baseParams(),
                TypeToken.getParameterized(List.class, PushAppInfo.class).getType(), subscriber);
    }

    /**
     * The privacy policy and terms of service pages.
     */
    public void getStaticHtml(ZSubscriber<StaticInfo> subscriber) {
        call("GET", "app/static", baseParams(), StaticInfo.class, subscriber);
    }

    private JsonObject baseParams() {
        // Read again for every request, so an accountId set after sign-in is sent with later
        // calls.
        BaseApplication<?> app = BaseApplication.getInstance();
        JsonObject params = new JsonObject();
        params.addProperty("appId", app.getFlavors().getAppId());
        params.addProperty("packageName", app.getPackageName());
        // A null accountId is stored as a JSON null, which the GET query then leaves out.
        params.addProperty("accountId", app.getAccountConfig().getAccount().getAccountId());
        return params;
    }

    private <T> void call(String method, String path, JsonObject params, Type dataType, ZSubscriber<T> subscriber) {
        // Wraps the data type, e.g. UpdateInfo becomes HttpResult<UpdateInfo>, so Gson parses the
        // data field as that type.
        Type resultType = TypeToken.getParameterized(HttpResult.class, dataType).getType();
        // execute runs only once subscribed, on an io thread; any exception it throws reaches the
        // subscriber's onError on the main thread.
        Observable.fromCallable(() -> this.<T>execute(method, path, params, resultType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private <T> HttpResult<T> execute(String method, String path, JsonObject params, Type resultType) throws IOException {
        // The path is appended as is, so the base URL must end with '/'.
        String url = BaseApplication.getInstance().getFlavors().getBaseUrl() + path;
        if ("GET".equals(method)) {
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, JsonElement> e : params.entrySet()) {
                // JSON nulls are skipped rather than sent as text.
                if (e.getValue().isJsonNull()) continue;
                // The first pair gets '?' and later ones '&'; values are form-encoded as UTF-8 (a
                // space becomes '+'), while keys are not encoded, and getAsString needs primitive
                // values, which the base fields are.
                query.append(query.length() == 0 ? '?' : '&').append(e.getKey()).append('=')
                        .append(URLEncoder.encode(e.getValue().getAsString(), "UTF-8"));
            }
            url += query;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod(method);
            if ("POST".equals(method)) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // The body is written and its stream closed before getResponseCode, which then
                // waits for the answer.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(mGson.toJson(params).getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Only 200 counts as success; any other code, 204 included, becomes an IOException
            // with the code and URL.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                HttpResult<T> result = mGson.fromJson(reader, resultType);
                // fromCallable does not accept a null result, so an empty body becomes an
                // IOException that reaches onError like any other failure.
                if (result == null) throw new IOException("Empty answer from " + url);
                return result;
            }
        } finally {
            // Runs on success and on failure, after the reader has been closed.
            connection.disconnect();
        }
    }

    private static class Holder {
        private static final HttpMethods INSTANCE = new HttpMethods();
    }
}
