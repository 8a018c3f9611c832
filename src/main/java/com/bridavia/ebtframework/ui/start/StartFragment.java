/*
 * Drives an email-entry login screen: the fragment takes an activity-scoped BridaviaViewModel in
 * onCreate, inflates and wires the view binding in onCreateView, then subscribes to the model's
 * LiveData in onViewCreated. The proceed button hands the typed email to the model, which answers
 * through its email address value and three events that tick the terms box, mark the email
 * invalid, or hide the keyboard and navigate onward. The terms checkbox gates the proceed button,
 * while a text watcher and a focus listener bring the terms row back after an error or while it is
 * invisible. Each user action and state change is also reported to the FlowListener from
 * EbtFramework when one is set.
 */
package com.bridavia.ebtframework.ui.start;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.fragment.NavHostFragment;

import app.analytics.event.BridaviaAction;
import app.analytics.event.BridaviaState;
import app.analytics.event.BridaviaValue;
import app.analytics.event.BridaviaViewAppear;
import databinding.FragmentStartBinding;
import app.bridavia.ToolbarBinding;
import di.DependencyGraph;
import di.FrameworkComponent;
import livedata.LiveDataObserver;
import app.analytics5.EbtFramework;
import app.analytics5.FlowListener;
import framework.R;
import app.ui.BridaviaBaseFragment;
import app.ui.BridaviaViewModel;
import app.util.UtilExtensions;
import util.TextLinkHelper;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import model.FlowType;

/**
 * UI implementation of the login screen
 */
public final class StartFragment extends BridaviaBaseFragment {

    /**
     * Assigned in onCreateView. Every setup method and listener reads it, so they work only after
     * inflation.
     */
    private FragmentStartBinding binding;
    /**
     * Assigned in onCreate, before any view exists, so all view setup can rely on it.
     */
    private BridaviaViewModel viewModel;
    /**
     * Read once when the fragment is constructed and may be null, so every report below checks it
     * first.
     */
    private FlowListener tracker = EbtFramework.Companion.getInstance().getListener();
    /**
     * Only ever cleared, in clearViewCache, which skips it while it is null.
     */
    private HashMap cache;

    /**
     * Sends an ACTION_VIEW intent for a fixed terms-of-service address to whatever app handles it.
     */
    private final void openTermsOfServiceUrl() {
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://reroute.example/ebt_framework_tos")));
    }

    /**
     * The address comes from a string resource, so it can differ by locale or configuration.
     */
    private final void openMoreInfoUrl() {
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(getString(R.string.framework_login_more_info_link_url))));
    }

    /**
     * Called from onCreateView after the binding is set. Each listener reports its action to the
     * tracker when one exists.
     */
    private final void setupClickListeners() {
        this.binding.btnMoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StartFragment.openMoreInfo(StartFragment.this);
                FlowListener listener = StartFragment.getTracker(StartFragment.this);
                if (listener != null) {
                    // The default variant of onAction is called with mask 2, so the data argument
                    // takes its default and only the action is sent.
                    FlowListener.FlowListenerDefaults.onAction$default(listener, BridaviaAction.LOGIN_MORE_INFO, null, 2, null);
                }
            }
        });

        this.binding.btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Hands the raw field text and the app UUID to the model. The outcome comes back
                // as the invalid or valid events handled in observeViewModel, not here.
                StartFragment.getViewModel(StartFragment.this).submitEmail(String.valueOf(StartFragment.getBinding(StartFragment.this).etEmail.getText()), EbtFramework.Companion.getInstance().getAppUuid());
                // Reads the field again to attach the submitted text to the LOGIN_PROCEED report.
                Pair[] pairs = new Pair[]{TuplesKt.to(BridaviaValue.EMAIL, String.valueOf(StartFragment.getBinding(StartFragment.this).etEmail.getText()))};
                Map data = MapsKt.mutableMapOf(pairs);
                FlowListener listener = StartFragment.getTracker(StartFragment.this);
                if (listener != null) {
                    listener.onAction(BridaviaAction.LOGIN_PROCEED, data);
                }
            }
        });

        // The checked state directly enables or disables proceed. A setChecked(true) from
        // TermsAcceptedHandler also fires this listener when the box was unchecked, so that change
        // is reported as a state change too.
        this.binding.cbAcceptTerms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                Map data = MapsKt.mapOf(TuplesKt.to(BridaviaValue.TERMS_OF_SERVICE_CHECKED, String.valueOf(isChecked)));
                FlowListener listener = StartFragment.getTracker(StartFragment.this);
                if (listener != null) {
                    listener.onStateChange(BridaviaState.TERMS_OF_SERVICE_CHECKED, data);
                }

                View proceedButton = StartFragment.getBinding(StartFragment.this).btnProceed;
                proceedButton.setEnabled(isChecked);
            }
        });

        // A click listener, unlike the check listener above, fires only on taps. The accept-terms
        // action is therefore reported only for user input, never for programmatic checking.
        this.binding.cbAcceptTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FlowListener listener = StartFragment.getTracker(StartFragment.this);
                if (listener != null) {
                    FlowListener.FlowListenerDefaults.onAction$default(listener, BridaviaAction.LOGIN_ACCEPT_TERMS_OF_SERVICE, null, 2, null);
                }
            }
        });

        this.binding.tvTermsOfService.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FlowListener listener = StartFragment.getTracker(StartFragment.this);
                if (listener != null) {
                    FlowListener.FlowListenerDefaults.onAction$default(listener, BridaviaAction.LOGIN_TERMS_OF_SERVICE, null, 2, null);
                }

                // The activity can be null once the fragment is detached, so hiding the keyboard
                // is skipped then. The keyboard is hidden before the terms page opens.
                FragmentActivity activity = StartFragment.this.getActivity();
                if (activity != null) {
                    UtilExtensions.hideKeyboard(activity.getWindow().getDecorView());
                }

                StartFragment.openTermsOfService(StartFragment.this);
            }
        });

        // Reports taps on the field only. Focus changes are handled separately in
        // setupFocusListener.
        this.binding.etEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FlowListener listener = StartFragment.getTracker(StartFragment.this);
                if (listener != null) {
                    FlowListener.FlowListenerDefaults.onAction$default(listener, BridaviaAction.LOGIN_EDIT_EMAIL, null, 2, null);
                }
            }
        });
    }

    /**
     * Undoes the error state that EmailInvalidHandler sets, as soon as the user edits the field.
     */
    private final void setupEmailWatcher() {
        TextView emailView = this.binding.etEmail;
        emailView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                View termsLayout = StartFragment.getBinding(StartFragment.this).layoutAcceptTerms;
                // 8 is View.GONE and 0 is View.VISIBLE. Both must hold, which matches the state
                // left by EmailInvalidHandler. After "ab" is rejected, typing "c" shows the row,
                // hides the error and restores the normal background; later keystrokes find the
                // row visible and do nothing.
                if (termsLayout.getVisibility() == 8) {
                    View emailError = StartFragment.getBinding(StartFragment.this).tvEmailError;
                    if (emailError.getVisibility() == 0) {
                        termsLayout = StartFragment.getBinding(StartFragment.this).layoutAcceptTerms;
                        termsLayout.setVisibility(View.VISIBLE);
                        emailError = StartFragment.getBinding(StartFragment.this).tvEmailError;
                        emailError.setVisibility(View.GONE);
                        View email = StartFragment.getBinding(StartFragment.this).etEmail;
                        email.setBackground(ResourcesCompat.getDrawable(StartFragment.this.getResources(), R.drawable.edit_text_background, null));
                    }
                }
            }
        });
    }

    /**
     * Must run from onViewCreated, because getViewLifecycleOwner is only available while the view
     * exists. Observers tied to it stop when the view is destroyed.
     */
    private final void observeViewModel() {
        this.viewModel.getEmailAddress().observe(this.getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public final void onChanged(String it) {
                View termsLayout = StartFragment.getBinding(StartFragment.this).layoutAcceptTerms;
                CharSequence email = it.toString();
                boolean isEmpty = email == null || email.length() == 0;
                termsLayout.setVisibility(isEmpty ? 8 : 0);
                // setText fires the text watcher, which only acts when the row is gone and the
                // error text is visible.
                StartFragment.getBinding(StartFragment.this).etEmail.setText(it);
            }
        });

        // Handles the model's bag-loaded event by accepting the terms on the user's behalf.
        final class TermsAcceptedHandler extends Lambda implements Function1 {
            TermsAcceptedHandler() {
                // Arity 1 tells the Kotlin Lambda base class that this function takes one
                // argument.
                super(1);
            }

            public final void onTermsAccepted(Unit it) {
                CompoundButton checkBox = StartFragment.getBinding(StartFragment.this).cbAcceptTerms;
                // Ticks the box and enables proceed. The enabling also follows from the check
                // listener whenever the state actually changes.
                checkBox.setChecked(true);
                View proceedButton = StartFragment.getBinding(StartFragment.this).btnProceed;
                proceedButton.setEnabled(true);
            }

            @Override
            public Object invoke(Object p1) {
                // Events carry Unit, so the argument is cast and Unit.INSTANCE is returned to
                // satisfy Function1.
                this.onTermsAccepted((Unit) p1);
                return Unit.INSTANCE;
            }
        }
        this.viewModel.getBagLoadedEvent().observe(this.getViewLifecycleOwner(), new LiveDataObserver<>(new TermsAcceptedHandler()));

        // Puts the screen into its error state when the model rejects the submitted email.
        final class EmailInvalidHandler extends Lambda implements Function1 {
            EmailInvalidHandler() {
                super(1);
            }

            public final void onEmailInvalid(Unit it) {
                View email = StartFragment.getBinding(StartFragment.this).etEmail;
                email.setBackground(ResourcesCompat.getDrawable(StartFragment.this.getResources(), R.drawable.edit_text_background_error, null));
                View termsLayout = StartFragment.getBinding(StartFragment.this).layoutAcceptTerms;
                // Setting the row to GONE while the error text is VISIBLE is exactly the state the
                // text watcher tests for to undo this.
                termsLayout.setVisibility(View.GONE);
                View emailError = StartFragment.getBinding(StartFragment.this).tvEmailError;
                emailError.setVisibility(View.VISIBLE);
                // Reports the rejected text so the invalid value goes with the state change.
                Map data = MapsKt.mapOf(TuplesKt.to(BridaviaValue.EMAIL, String.valueOf(StartFragment.getBinding(StartFragment.this).etEmail.getText())));
                FlowListener listener = StartFragment.getTracker(StartFragment.this);
                if (listener != null) {
                    listener.onStateChange(BridaviaState.LOGIN_EMAIL_NOT_VALID, data);
                }
            }

            @Override
            public Object invoke(Object p1) {
                this.onEmailInvalid((Unit) p1);
                return Unit.INSTANCE;
            }
        }
        this.viewModel.getInvalidEmailEvent().observe(this.getViewLifecycleOwner(), new LiveDataObserver<>(new EmailInvalidHandler()));

        // Runs when the model accepts the email, and moves the user on from this screen.
        final class LoginCompleteHandler extends Lambda implements Function1 {
            LoginCompleteHandler() {
                super(1);
            }

            public final void onLoginComplete(Unit it) {
                FragmentActivity activity = StartFragment.this.getActivity();
                if (activity != null) {
                    UtilExtensions.hideKeyboard(activity.getWindow().getDecorView());
                }

                // If the base fragment disallows navigation, the keyboard is still hidden but the
                // screen stays.
                if (StartFragment.shouldNavigateOnLogin(StartFragment.this)) {
                    // The destination is chosen by the base fragment from the flow type that
                    // EbtFramework currently holds.
                    int destId = StartFragment.getLoginDestinationId(StartFragment.this, EbtFramework.Companion.getInstance().getFlow());
                    NavHostFragment.findNavController(StartFragment.this).navigate(destId);
                }
            }

            @Override
            public Object invoke(Object p1) {
                this.onLoginComplete((Unit) p1);
                return Unit.INSTANCE;
            }
        }
        this.viewModel.getEmailValidEvent().observe(this.getViewLifecycleOwner(), new LiveDataObserver<>(new LoginCompleteHandler()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory from DependencyGraph builds the model, so the model's dependencies come from
        // there.
        FrameworkComponent.ViewModelFactory factory = DependencyGraph.getInstance().getViewModelFactory();
        ComponentActivity activity = this.requireActivity();
        ViewModelStore store = activity.getViewModelStore();
        // The ViewModel is scoped to the activity's store, so it outlives this fragment's view and
        // is shared with other fragments of the same activity. restoreEmail() runs on every onCreate
        // of this fragment.
        ViewModel provided = new ViewModelProvider(store, factory).get(BridaviaViewModel.class);
        BridaviaViewModel model = (BridaviaViewModel) provided;
        this.viewModel = model;
        // Fills the model's email address before any view observes it. The observer registered in
        // observeViewModel then gets the latest value as soon as it becomes active.
        model.restoreEmail();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentStartBinding inflated = FragmentStartBinding.inflate(inflater, container, false);
        this.binding = inflated;
        // The binding uses the fragment itself, not the view lifecycle, as its lifecycle owner.
        inflated.setLifecycleOwner(this);

        ToolbarBinding toolbar = this.binding.toolbar;
        this.setupToolbar(toolbar, false);
        this.setupClickListeners();
        // These setup calls all read this.binding, so they must come after it is assigned above.
        this.setupFocusListener();
        this.setupEmailWatcher();
        String acceptTerms = this.getResources().getString(R.string.login_terms_accept_the);
        String terms = this.getResources().getString(R.string.login_terms);

        AppCompatTextView termsView = this.binding.tvTermsOfService;
        // Only the terms phrase is made a link inside the combined sentence, while the view's own
        // click listener opens the page.
        TextLinkHelper.setClickableText(termsView, acceptTerms + " " + terms, terms);
        FlowListener listener = this.tracker;
        if (listener != null) {
            // Reported each time the view is created, including when the fragment returns from the
            // back stack.
            FlowListener.FlowListenerDefaults.onViewAppear$default(listener, BridaviaViewAppear.LOGIN_INFO, null, 2, null);
        }

        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.observeViewModel();

        // Color 0 is fully transparent, so the toolbar shows the screen background.
        this.binding.toolbar.toolbarLayout.setBackgroundColor(0);

        // Posting defers the scroll until after layout, when the scroll view knows its content
        // height. 130 is View.FOCUS_DOWN, which scrolls to the bottom.
        this.binding.scrollView.post(new Runnable() {
            @Override
            public final void run() {
                StartFragment.getBinding(StartFragment.this).scrollView.fullScroll(130);
            }
        });
    }

    /**
     * Whether the login-complete handler may navigate comes from the base fragment's
     * isAllowedToNavigate.
     */
    public static final boolean shouldNavigateOnLogin(StartFragment fragment) {
        return fragment.isAllowedToNavigate();
    }

    /**
     * Maps a flow type to a navigation destination id through the base fragment.
     */
    public static final int getLoginDestinationId(StartFragment fragment, FlowType flow) {
        return fragment.getNavigationAction(flow);
    }

    /**
     * The listeners reach the fragment's private fields through these static accessors.
     */
    public static final FlowListener getTracker(StartFragment fragment) {
        return fragment.tracker;
    }

    public static final FragmentStartBinding getBinding(StartFragment fragment) {
        return fragment.binding;
    }

    public static final BridaviaViewModel getViewModel(StartFragment fragment) {
        return fragment.viewModel;
    }

    /**
     * Used by the terms view's click listener after it reports the tap and hides the keyboard.
     */
    public static final void openTermsOfService(StartFragment fragment) {
        fragment.openTermsOfServiceUrl();
    }

    public static final void openMoreInfo(StartFragment fragment) {
        fragment.openMoreInfoUrl();
    }

    /**
     * Called from onCreateView. Focus restores the row only from INVISIBLE (4); a GONE row, set
     * for an empty email or an error, is left alone.
     */
    private final void setupFocusListener() {
        this.binding.etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    View termsLayout = StartFragment.getBinding(StartFragment.this).layoutAcceptTerms;
                    if (termsLayout.getVisibility() == 4) {
                        View shownLayout = StartFragment.getBinding(StartFragment.this).layoutAcceptTerms;
                        shownLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * The cache is cleared after the base class has torn down the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Does nothing while the cache is still null.
     */
    @Override
    public void clearViewCache() {
        HashMap cache = this.cache;
        if (cache != null) {
            cache.clear();
        }
    }

}
