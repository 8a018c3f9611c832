/*
 * Fragment versions of two ContextUtilsKt helpers that first fetch the fragment's context. With no
 * context, as for a detached fragment, openFragmentNotificationSettings opens nothing and returns
 * null instead of Unit, and isFragmentNetworkConnected returns false.
 */
package app.util;

import android.content.Context;

import androidx.fragment.app.Fragment;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentUtilsKt {
    public static final Unit openFragmentNotificationSettings(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");

        Context context = fragment.getContext();
        if (context != null) {
            ContextUtilsKt.openNotificationSettings(context);
            return Unit.INSTANCE;
        }

        return null;
    }

    public static final boolean isFragmentNetworkConnected(Fragment proxy) {
        Intrinsics.checkNotNullParameter(proxy, "<this>");

        Context context = proxy.getContext();
        return context != null ? ContextUtilsKt.isNetworkConnected(context) : false;
    }
}
