package app.network;

import bi.e_2;

import bl.h_2;
import bl.i_2;

import bm.z_2;

import eo.d0_2;

public final class ApiClient {
    private final h_2 apiLazy;
    private final boolean loggingEnabled;
    private final d0_2 retrofit;

    public ApiClient(String baseUrl, boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
        // The supplier reads the retrofit field when it runs, not when it is created, so it must
        // not run before retrofit is assigned below.
        this.apiLazy = i_2.b(new nl.a_2<TripApi>() {
            @Override
            public TripApi a() {
                return retrofit.b(TripApi.class);
            }
        });
        d0_2 builtRetrofit = new d0_2.b_2().c(baseUrl).f(buildHttpClient()).a(fo.a_2.f(new e_2())).d();
        this.retrofit = builtRetrofit;
    }

    private final z_2 buildHttpClient() {
        z_2.a_2 builder = new z_2.a_2();
        // Body logging is added only when enabled at construction.
        if (loggingEnabled) {
            pm.a_2 loggingInterceptor = new pm.a_2(null, 1, null);
            loggingInterceptor.c(pm.a_2.a_3.BODY);
            builder.a(loggingInterceptor);
        }
        return builder.b();
    }

    public final TripApi getApi() {
        return (TripApi) this.apiLazy.getValue();
    }
}
