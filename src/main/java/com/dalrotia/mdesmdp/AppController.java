/*
 * Application entry point that loads the native library, then in onCreate publishes itself as the
 * process-wide instance and sets up the event store, SDK settings, profile repository, navigation
 * handler, launch analytics event and push subscription, in that order. The instance and the
 * navigation handler exist only after onCreate; reading them earlier through Companion.getInstance
 * or getNavigationHandler throws.
 */
package com.dalrotia.mdesmdp;

import app.navigation.NavigationHandler;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;

import app.analytics.AnalyticsWrapper;
import com.dalrotia.mdesmdp.services.fcm.PushNotificationPublisher;

import b1.BaseApplication;

import eventbus.EventBus;

import app.network.DapiClient;

import app.locale.LocaleProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.profile.ProfileRepository;

import org.rekotlin.Store;

/**
 * The type App controller.
 */
public final class AppController extends BaseApplication {

    public NavigationHandler navigationHandler;
    /**
     * Assigned in onCreate and null before it; the static getInstance returns it without any
     * check.
     */
    private static AppController instance;
    private boolean enabled = true;

    public static final Companion Companion = new Companion(null);

    public AppController() {
        // Runs at construction, so the native library is loaded before onCreate.
        System.loadLibrary("native-lib");
    }


    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Delegates to the static getInstance and turns a null result into an
         * uninitialized-property exception, so the null return after it is never reached.
         */
        public final synchronized AppController getInstance() {
            AppController appController = AppController.getInstance();
            if (appController != null) {
                return appController;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                return null;
            }
        }
    }

    /**
     * Configure sdk.
     */
    private void configureSdk() {
        // Fixed locale id and SDK version handed to the SDK on each onCreate.
        LocaleProvider.setLocaleId("104");
        DapiClient.RequestDispatcher.setSdkVersion("6.0");
    }

    /**
     * Set navigation handler.
     */
    public final void setNavigationHandler(NavigationHandler navigationHandler) {
        Intrinsics.checkNotNullParameter(navigationHandler, "<set-?>");
        this.navigationHandler = navigationHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the remaining setup so that code run by those steps can already reach the
        // application through getInstance.
        instance = this;
        initStore();
        configureSdk();

        ProfileRepository companion = ProfileRepository.Companion.getInstance();
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        companion.initialize(applicationContext);

        // Initialize Navigation Handler.
        setNavigationHandler(new NavigationHandler());
        AnalyticsWrapper.INSTANCE.trackEventWithProperties(this, "APP_LAUNCH", new HashMap<>());
        PushNotificationPublisher.subscribe(this);
    }

    public static AppController getInstance() {
        return instance;
    }

    /**
     * Init store.
     */
    private void initStore() {
        // The store uses AppReducerFunction as its reducer, with a null initial state, no
        // middleware and repeat-skipping turned on.
        EventBus.init(new Store<>(AppReducerFunction.INSTANCE, null, Collections.emptyList(), true));
    }

    /**
     * Return if the Application is enabled
     */
    public final boolean isEnabled() {
        return enabled;
    }

    public final NavigationHandler getNavigationHandler() {
        NavigationHandler navigationHandler2 = navigationHandler;
        if (navigationHandler2 != null) {
            return navigationHandler2;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("navigationHandler");
            return null;
        }
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
