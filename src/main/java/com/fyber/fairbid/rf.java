package com.fyber.fairbid;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import io.landavo.waautoreply.R;
import io.landavo.waautoreply.fragment.DirectChatFragment;

/**
 * The app's own click handler (kept in this package by the shrinker). Kind 6: the direct chat's
 * back card goes back as the back key does. Kind 9: the SAF dialog's "learn more" explains what
 * notification access is used for.
 */
public final class rf implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public rf(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 6:
                ((DirectChatFragment) target).requireActivity().onBackPressed();
                break;
            case 9:
                new AlertDialog.Builder((Activity) target)
                        .setTitle(R.string.deleted_learn_more_title)
                        .setMessage(R.string.deleted_learn_more)
                        .setPositiveButton(R.string.deleted_ok, null)
                        .show();
                break;
            default:
                break;
        }
    }
}
