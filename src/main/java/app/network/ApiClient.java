/*
 * Builds one Retrofit instance per client from the given base URL, an OkHttp client and a Gson
 * converter. The TripApi proxy is created from it only on the first getApi call. loggingEnabled
 * must be assigned before the Retrofit build runs, because buildHttpClient reads it there.
 */
package app.network;

import com.google.gson.Gson;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiClient {
    private final Lazy apiLazy;
    private final boolean loggingEnabled;
    private final Retrofit retrofit;

    public ApiClient(String baseUrl, boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
        // The initializer reads the retrofit field only when first invoked, by which time the
        // constructor has assigned it.
        this.apiLazy = LazyKt.lazy(new kotlin.jvm.functions.Function0<TripApi>() {
            @Override
            public TripApi invoke() {
                return retrofit.create(TripApi.class);
            }
        });
        Retrofit builtRetrofit = new Retrofit.Builder().baseUrl(baseUrl).client(buildHttpClient()).addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(new Gson())).build();
        this.retrofit = builtRetrofit;
    }

    private final OkHttpClient buildHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (loggingEnabled) {
            okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
            // BODY logs request and response headers and bodies.
            loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }
        return builder.build();
    }

    public final TripApi getApi() {
        return (TripApi) this.apiLazy.getValue();
    }
}
