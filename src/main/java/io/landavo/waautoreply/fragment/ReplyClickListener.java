package io.landavo.waautoreply.fragment;

import android.view.View;

import model.CannedReply;

/** A tap on a phrase chip hands its phrase to the direct chat's listener. */
public final class ReplyClickListener implements View.OnClickListener {
    public final DirectChatFragment.ChatAdapter.ItemClickListener listener;
    public final CannedReply reply;

    public ReplyClickListener(DirectChatFragment.ChatAdapter.ItemClickListener listener, CannedReply reply) {
        this.listener = listener;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(reply);
    }
}
