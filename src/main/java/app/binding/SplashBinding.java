/*
 * Binds the splash layout: a ConstraintLayout root holding one SplashScreenView, with the root
 * returned by getRoot. inflate creates the tree, optionally attaches it, and hands the root to
 * bind. bind throws a NullPointerException naming splash_view if that view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.dalrotia.mdp.splashscreen.SplashScreenView;

public final class SplashBinding {
    private final ConstraintLayout rootView;
    public final SplashScreenView splashView;

    private SplashBinding(@NonNull ConstraintLayout rootView, @NonNull SplashScreenView splashView) {
        this.rootView = rootView;
        this.splashView = splashView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashBinding bind(@NonNull View rootView) {
        int id;
        id = ViewIds.splash_view;
        SplashScreenView splashView = ViewBindings.findChildViewById(rootView, id);
        // With a single required view, the missing case is checked and thrown right away instead
        // of through nested ifs.
        if (splashView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast only after the splash view is found. A non-ConstraintLayout root raises
        // ClassCastException here.
        return new SplashBinding((ConstraintLayout) rootView, splashView);
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the splash root itself. The addView below attaches it on
        // request and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
