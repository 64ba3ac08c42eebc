/*
 * Base of the data-binding class for the reply-message list layout. It holds that layout's ad
 * container, message RecyclerView and title TextView, which the subclass finds in the inflated
 * root and passes in.
 */
package app.reply.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ReplyMessageListBindingBase extends ViewDataBinding {
    @NonNull
    public final FrameLayout adViewContainer;
    @NonNull
    public final RecyclerView replyMessageList;
    @NonNull
    public final TextView replyListTitle;

    public ReplyMessageListBindingBase(View _root, FrameLayout adViewContainer,
            RecyclerView replyMessageList, TextView replyListTitle) {
        // It passes no DataBindingComponent and zero observed fields, so nothing is bound again
        // when data changes.
        super(null, _root, 0);
        this.adViewContainer = adViewContainer;
        this.replyMessageList = replyMessageList;
        this.replyListTitle = replyListTitle;
    }
}
