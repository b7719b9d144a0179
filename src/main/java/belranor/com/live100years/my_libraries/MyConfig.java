/*
 * Builds a Retrofit instance on a fresh OkHttp client that has 50-second connect, read and write
 * timeouts and no response cache. Each call also replaces the shared static dispatcher with a new
 * one capped at one running request. The base URL comes from the caller; the URL constants here
 * are not applied automatically.
 */
package belranor.com.live100years.my_libraries;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class MyConfig {

    public static final String JSON_BASE_URL =
            "https://clinic-app.example";

    public static final String JSON_SUB_URL =
            "/dr_sample_doctor/ws/";

    public static final String urlVersion = "https://vendor-host.example/dynamic/ws_dynamic/getVersion.php";

    public static Dispatcher dispatcher;


    public static Retrofit getRetrofit(String jsonSubUrl) {

        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.connectTimeout(50, TimeUnit.SECONDS)
                .readTimeout(50, TimeUnit.SECONDS)
                .writeTimeout(50, TimeUnit.SECONDS)
                .cache(null);

        // Retrofit's baseUrl throws IllegalArgumentException if the string is not a valid HTTP URL
        // or its path does not end in a slash.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(jsonSubUrl);

        // allow only one request in flight at a time
        dispatcher = new Dispatcher();
        // The cap holds per dispatcher only, and each call makes a new one, so Retrofits from
        // separate calls can still run requests in parallel. The static field always points at the
        // most recent dispatcher.
        dispatcher.setMaxRequests(1);

        httpClient.dispatcher(dispatcher);

        return builder
                .client(httpClient.build())
                .build();
    }
}
