/*
 * Shows a screen offering secure access. The header gets an icon, an image and two labels; the
 * primary button stores the opt-in flag and leaves, and the secondary button leaves without
 * storing anything. Views are inflated in onCreateView and filled in onViewCreated, and both
 * capture the context first because the header binding reads it. Each resume records a screen view
 * under the page label and the class name.
 */
package app.secureaccess;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import app.binding.SecureAccessBinding;
import app.callbacks.DialogCallbacks;
import app.analytics4.PageName;
import app.config2.AppDataStore;
import app.ids.LayoutIds;
import prefs.AppPreferences;
import app.session.ScreenTracker;
import app.util.ResourceUtilsKt;
import app.util.StringUtils;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.customheader.CustomHeader;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SecureAccessFragment extends Fragment {
    /**
     * Factory.newInstance attaches the listener directly rather than putting it in the fragment's
     * arguments, so a fragment the system recreates through the no-arg constructor holds a null
     * listener.
     */
    public static final SecureAccessFragmentFactory Factory = new SecureAccessFragmentFactory(null);
    private SecureAccessBinding binding;
    /**
     * Null until onCreateView or onViewCreated sees a non-null getContext(); reading it while null
     * throws UninitializedPropertyAccessException.
     */
    private Context safeContext;
    private DialogCallbacks listener;

    /**
     * Skip stores nothing, so the opt-in flag keeps whatever value it had before.
     */
    private static final void onSkipClicked(SecureAccessFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.goBack();
    }

    private final void setupViews() {
        bindHeader();
        bindPrimaryButton();
        bindSecondaryButton();
    }

    private final void bindHeader() {
        CustomHeader customHeader = getBinding().content.getLaunchPageHeader();
        int iconId = LayoutIds.secureAccessIcon;
        Context context = this.safeContext;
        Context context2 = null;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
            context = null;
        }
        Drawable drawableFrom = ResourceUtilsKt.getDrawableFrom(iconId, context);
        // Both drawables are required: a null from either lookup throws NullPointerException
        // before the header is populated.
        Intrinsics.checkNotNull(drawableFrom);
        String str = "img_secure_access";
        Context context3 = this.safeContext;
        if (context3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
        } else {
            context2 = context3;
        }
        Drawable loadDrawable = StringUtils.loadDrawable(str, context2);
        Intrinsics.checkNotNull(loadDrawable);
        AppDataStore.Companion companion = AppDataStore.Companion;
        customHeader.populate(drawableFrom, loadDrawable, companion.getLabel("tx_secure_access_title"), companion.getLabel("tx_secure_access_content"));
    }

    private final void bindPrimaryButton() {
        ActionButton actionButton = getBinding().content.getPrimaryButton();
        // Labels are looked up in AppDataStore by key at bind time, so the text shown is whatever
        // that store returns for the key.
        actionButton.setText(AppDataStore.Companion.getLabel("tx_enable"));
        actionButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                SecureAccessFragment.onEnableClicked(SecureAccessFragment.this, view);
            }
        });
    }

    private static final void onEnableClicked(SecureAccessFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        SharedPreferences.Editor editor = AppPreferences.Companion.getSharedPreferences().edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the flag is visible to other readers before goBack runs.
        editor.putBoolean("allow_secure_access", true);
        editor.apply();
        this$0.goBack();
    }

    private final void bindSecondaryButton() {
        TextView textView = getBinding().content.getSecondaryButton();
        textView.setText(AppDataStore.Companion.getLabel("tx_merciapps_no_thanks"));
        textView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                SecureAccessFragment.onSkipClicked(SecureAccessFragment.this, view);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context = getContext();
        if (context != null) {
            this.safeContext = context;
        }
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        this.binding = SecureAccessBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        ScreenTracker companion = ScreenTracker.INSTANCE;
        String label = PageName.SECURE_ACCESS_PAGE.getLabel();
        String simpleName = SecureAccessFragment.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "this.javaClass.simpleName");
        // The class's simple name is sent as the screen class, so renaming this class changes what
        // gets tracked.
        companion.trackScreen(label, simpleName);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        if (context != null) {
            this.safeContext = context;
        }
        // Must run after onCreateView, since each bind method reaches its views through
        // getBinding.
        setupViews();
    }

    public static final void setListener(SecureAccessFragment $this$setListener, DialogCallbacks dialogCallbacks) {
        $this$setListener.listener = dialogCallbacks;
    }

    /**
     * Leaves through the activity's back handling; when the fragment is detached, getActivity() is
     * null and nothing happens.
     */
    private final void goBack() {
        ComponentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    private final SecureAccessBinding getBinding() {
        SecureAccessBinding binding2 = this.binding;
        // Throws NullPointerException if called before onCreateView has set the binding.
        Intrinsics.checkNotNull(binding2);
        return binding2;
    }

    public static final class SecureAccessFragmentFactory {
        private SecureAccessFragmentFactory() {
        }

        public /* synthetic */ SecureAccessFragmentFactory(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final SecureAccessFragment newInstance(DialogCallbacks listener) {
            SecureAccessFragment fragment = new SecureAccessFragment();
            SecureAccessFragment.setListener(fragment, listener);
            return fragment;
        }
    }
}
