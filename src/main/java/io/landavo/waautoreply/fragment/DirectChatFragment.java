package io.landavo.waautoreply.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.rf;
import com.fyber.fairbid.sf;
import com.fyber.fairbid.yf;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hbb20.CountryCodePicker;
import io.landavo.waautoreply.R;

import java.util.Arrays;
import java.util.List;

import model.CannedReply;

/**
 * Shows the direct-chat screen: a phone field with country picker, a message field, three action
 * cards and a wrapping list of canned phrases.
 */
public class DirectChatFragment extends Fragment {

    public EditText phoneInput;
    public EditText messageInput;
    public CountryCodePicker countryCodePicker;
    public CardView sendMessageCard, backCard, lightBulbCard;
    public RecyclerView phraseList;

    public List<CannedReply> phrases;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        View root = inflater.inflate(R.layout.fragment_direct_chat, container, false);
        // ids
        countryCodePicker = root.findViewById(R.id.customCCP);
        messageInput = root.findViewById(R.id.messageInput);
        phoneInput = root.findViewById(R.id.phoneInput);
        backCard = root.findViewById(R.id.backCard);
        sendMessageCard = root.findViewById(R.id.sendMessageCard);
        lightBulbCard = root.findViewById(R.id.lightBulbClickableCard);
        phraseList = root.findViewById(R.id.phraseRecyclerView);
        messageInput.requestFocus();
        // Interstitial ads are only requested without premium
        Context context = requireContext();
        // The preferences file is named after the app_name string, so the premium flag must be
        // written under that same name to be found here.
        SharedPreferences pref = context.getSharedPreferences(context.getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
        // A missing key reads as false, so ads are requested until premium is explicitly stored as
        // true.
        if (!pref.getBoolean("isPremiumUnlocked", false)) {
            Interstitial.request("YOUR_INTERSTITIAL_PLACEMENT_ID");
            Interstitial.setInterstitialListener(new InterstitialCallback());
        }

        // Entries are not deduplicated; "Hey man!" and "Hey dude!" each appear twice and show as
        // two separate chips.
        CannedReply[] replies = new CannedReply[]{
                new CannedReply("Hi"),
                new CannedReply("Hello"),
                new CannedReply("How r u ?"),
                new CannedReply("Fine"),
                new CannedReply("Good"),
                new CannedReply("Good Morning"),
                new CannedReply("Good Afternoon"),
                new CannedReply("Good Evening"),
                new CannedReply("Good Night"),
                new CannedReply("Hey!"),
                new CannedReply("Hey there!"),
                new CannedReply("Hey man!"),
                new CannedReply("Hey dude!"),
                new CannedReply("What’s up?"),
                new CannedReply("Sup??"),
                new CannedReply("Everything OK?"),
                new CannedReply("Doing OK?"),
                new CannedReply("Hey girl!"),
                new CannedReply("Hey bro!"),
                new CannedReply("Hey man!"),
                new CannedReply("Hey buddy!"),
                new CannedReply("Yo!"),
                new CannedReply("Happy"),
                new CannedReply("Hey dude!"),
                new CannedReply("Sad"),
                new CannedReply("Bad")
        };

        // Arrays.asList returns a fixed-size list backed by the array; add or remove on phrases
        // throws UnsupportedOperationException.
        phrases = Arrays.asList(replies);

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(requireContext());
        flexboxLayoutManager.setFlexDirection(com.google.android.flexbox.FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(com.google.android.flexbox.JustifyContent.FLEX_START);
        flexboxLayoutManager.setFlexWrap(com.google.android.flexbox.FlexWrap.WRAP);
        phraseList.setLayoutManager(flexboxLayoutManager);
        phraseList.setAdapter(new ChatAdapter(phrases, new ChatAdapter.ItemClickListener() {
            @Override
            public void onItemClick(CannedReply reply) {
                messageInput.setText(reply.text);
                messageInput.setSelection(reply.text.length());
            }
        }));
        // Allowed because the phrase list never changes size after the adapter is set.
        phraseList.setHasFixedSize(true);

        sendMessageCard.setOnClickListener(new yf(this, 8));
        backCard.setOnClickListener(new rf(this, 6));
        lightBulbCard.setOnClickListener(new sf(this, 3));
        return root;
    }

    /**
     * Needs the fragment attached, since requireActivity throws IllegalStateException otherwise.
     */
    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
    }

    /**
     * Reads items directly on every bind and count, so changes to that list show only after the
     * adapter is notified.
     */
    public static final class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {
        public List<CannedReply> items;
        public ChatAdapter.ItemClickListener listener;

        public ChatAdapter(List<CannedReply> items, ChatAdapter.ItemClickListener listener) {
            this.items = items;
            this.listener = listener;
        }

        @NonNull
        @Override
        public final ChatAdapter.ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ChatAdapter.ChatViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_direct_chat_menu, parent, false));
        }

        @Override
        public final void onBindViewHolder(@NonNull ChatAdapter.ChatViewHolder holder, int position) {
            CannedReply itemData = items.get(position);
            holder.label.setText(itemData.text);
            // Holders are recycled across positions, so the click listener is rebuilt on every
            // bind to carry the current reply.
            holder.itemView.setOnClickListener(new ReplyClickListener(listener, itemData));
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        public interface ItemClickListener {
            void onItemClick(CannedReply reply);
        }

        public final class ChatViewHolder extends RecyclerView.ViewHolder {
            public TextView label;

            public ChatViewHolder(View view) {
                super(view);
                label = view.findViewById(R.id.textView);
            }
        }


    }

}
