/*
 * Lazily builds one Retrofit instance and caches it for every caller. It is backed by an
 * OkHttpClient that allows both TLS and cleartext connections, and it uses Gson to turn response
 * JSON into model objects. BASE_URL is the root that ApiService paths are resolved against; HOST
 * is not read here.
 */
package com.daltafen.guitar_android.http;

import java.util.Arrays;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    public static final String BASE_URL = "http://203.0.113.10:8081/";

    public static final String HOST = "http://guitar.example/";

    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        // The instance is built only on the first call, and later calls return it unchanged. A
        // BASE_URL change therefore takes effect only in a fresh process.
        if (retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectionSpecs(Arrays.asList(
                    ConnectionSpec.MODERN_TLS, // HTTPS
                    ConnectionSpec.CLEARTEXT   // HTTP (兜底)
            ));
            OkHttpClient client = builder.build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
