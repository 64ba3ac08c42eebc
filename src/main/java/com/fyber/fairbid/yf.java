package com.fyber.fairbid;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import io.landavo.waautoreply.R;
import io.landavo.waautoreply.fragment.DirectChatFragment;

/**
 * The app's own click handler (kept in this package by the shrinker). Kind 8: the direct chat's
 * send card opens a chat with the picked country code and the typed number, with the typed
 * message; an empty number opens nothing and marks the field.
 */
public final class yf implements View.OnClickListener {
    public static final String CHAT_URL = "https://api.whatsapp.com/send?phone=";

    public final DirectChatFragment fragment;
    public final int kind;

    public yf(DirectChatFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind != 8) {
            return;
        }
        String number = fragment.phoneInput.getText().toString().replaceAll("[^0-9]", "");
        if (number.isEmpty()) {
            fragment.phoneInput.setError(fragment.getString(R.string.deleted_enter_number));
            return;
        }
        String fullNumber = fragment.countryCodePicker.getSelectedCountryCode() + number;
        String message = fragment.messageInput.getText().toString();
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(CHAT_URL + fullNumber + "&text=" + Uri.encode(message)));
        fragment.hideKeyboard();
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.requireContext(), R.string.deleted_no_chat_app, Toast.LENGTH_SHORT).show();
        }
    }
}
