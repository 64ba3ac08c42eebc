package com.fyber.fairbid;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.media.HelpDialogPrefs;
import io.landavo.waautoreply.R;
import io.landavo.waautoreply.fragment.DirectChatFragment;

/**
 * The app's own click handler (kept in this package by the shrinker). Kind 3: the direct chat's
 * light-bulb card shows the tips of the screen and notes in HelpDialogPrefs that they were seen.
 */
public final class sf implements View.OnClickListener {
    public final DirectChatFragment fragment;
    public final int kind;

    public sf(DirectChatFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind != 3) {
            return;
        }
        new AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.deleted_tips_title)
                .setMessage(R.string.deleted_tips)
                .setPositiveButton(R.string.deleted_ok, null)
                .show();
        new HelpDialogPrefs(fragment.requireContext()).editor.putBoolean("tipsSeen", true).apply();
    }
}
