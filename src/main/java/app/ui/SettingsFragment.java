package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import callbacks.ClickListener;

import preferencexml.XmlPreferenceInflater;

import app.callbacks2.BoundCallback;

/**
 * Builds the preference screen from XML and attaches a click handler to each known key.
 */
public class SettingsFragment extends androidx.preference.b_2 {

    @Override
    public final void b(String rootKey) {
        androidx.preference.e_2 preferenceManager = this.b;

        // The preference manager exists only after super.onCreate, so this must run after it.
        if (preferenceManager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }

        // Inflate the settings XML and install it as the root screen
        Context styledContext = getContext();
        preferenceManager.e = true;
        XmlPreferenceInflater inflater = new XmlPreferenceInflater(styledContext, preferenceManager);
        XmlResourceParser parser = styledContext.getResources().getXml(2132148228);

        Preference inflated;
        // The parser is closed even when inflation fails.
        try {
            inflated = inflater.inflate(parser);
        } finally {
            parser.close();
        }

        PreferenceScreen screen = (PreferenceScreen) inflated;
        Preference xmlRoot = screen;
        xmlRoot.r(preferenceManager);
        SharedPreferences.Editor editor = preferenceManager.d;
        if (editor != null) {
            // Pending edits held by the manager are committed with apply, which writes
            // asynchronously.
            editor.apply();
        }

        boolean changed = false;
        preferenceManager.e = false;
        // A non-null rootKey selects a nested screen; the key must name a PreferenceScreen,
        // otherwise this throws.
        if (rootKey != null) {
            xmlRoot = screen.H(rootKey);
            if (!(xmlRoot instanceof PreferenceScreen)) {
                throw new IllegalArgumentException("Preference object with key " + rootKey + " is not a PreferenceScreen");
            }
        }

        PreferenceScreen rootScreen = (PreferenceScreen) xmlRoot;
        androidx.preference.e_2 manager = this.b;
        PreferenceGroup current = manager.g;
        // Only a different root replaces the current one, so setting the same screen again posts
        // nothing.
        if (rootScreen != current) {
            if (current != null) {
                current.u();
            }
            manager.g = rootScreen;
            changed = true;
        }
        if (changed && rootScreen != null) {
            this.d = true;
            // The hasMessages check keeps at most one pending message 1 in the queue.
            if (this.e && !this.g.hasMessages(1)) {
                this.g.obtainMessage(1).sendToTarget();
            }
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Preference preference;
        // Each handler is attached only when its key exists in the inflated screen.
        preference = this.a("auto_reply");
        if (preference != null)
            preference.e = new NavigationClickListener(this, 0);
        SwitchPreference appLock = (SwitchPreference) this.a("app_lock");
        SwitchPreference fingerAuth = (SwitchPreference) this.a("finger_auth");
        if (appLock != null)
            appLock.e = new BoundCallback(this, appLock, fingerAuth);
        // finger_auth receives the app_lock state and must exist whenever app_lock does, or this
        // throws NullPointerException.
        if (appLock != null) {
            boolean locked = appLock.M;
            if (locked) {
                fingerAuth.C(true);
            } else if (!locked) {
                fingerAuth.C(false);
            }
        }

        preference = this.a("change_pin");
        if (preference != null) {
            preference.e = new PreferenceClickListener(this, 0);
        }

        preference = this.a("shareApp");
        if (preference != null) {
            preference.e = new ShareClickListener(this, 0);
        }

        preference = this.a("rateApp");
        if (preference != null) {
            preference.e = new NavigationClickListener(this, 1);
        }

        preference = this.a("contact");
        if (preference != null) {
            // contact uses a shared listener class selected by code 14.
            preference.e = new ClickListener(this, 14);
        }

        preference = this.a("moreApp");
        if (preference != null) {
            preference.e = new PreferenceClickListener(this, 1);
        }

        preference = this.a("privacy");
        if (preference != null) {
            preference.e = new ShareClickListener(this, 1);
        }

        preference = this.a("helpApp");
        if (preference != null) {
            preference.e = new NavigationClickListener(this, 2);
        }
    }

    public static final int mode;

    static {
        mode = 0;
    }
}
