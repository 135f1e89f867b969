// Stand-in for the base library's network service: GET with OkHttp, JSON read by Gson.
package com.viterbi.common.network;

import com.google.gson.Gson;
import com.viterbi.common.exception.ApiException;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * If the Java system property {@code vtb.server} is set (e.g. {@code http://127.0.0.1:8080}), its
 * scheme, host and port replace those of every request URL; path and query are kept.
 */
public class ApiService {
    private static final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    /** Fetches url and emits its JSON body as maps, lists and primitives. */
    public Observable<Object> getData(String url) {
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder().url(serverUrl(url)).build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new ApiException("HTTP " + response.code());
                }
                Object data = gson.fromJson(response.body().string(), Object.class);
                if (data == null) {
                    throw new ApiException("empty response");
                }
                return data;
            } catch (IOException e) {
                throw new ApiException(String.valueOf(e.getMessage()));
            }
        });
    }

    private static HttpUrl serverUrl(String url) {
        HttpUrl given = HttpUrl.get(url);
        String server = System.getProperty("vtb.server");
        if (server == null || server.isEmpty()) {
            return given;
        }
        HttpUrl base = HttpUrl.get(server);
        return given.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }
}
