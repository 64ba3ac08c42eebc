/*
 * Each instance is fixed to one row position and reads that row's name when the box changes. The
 * shared DataStore.names list is then written in full to ReplySettingsStore.
 */
package io.landavo.waautoreply.ui;

import android.widget.CompoundButton;

import app.media.DataStore;
import app.media.ReplySettingsStore;

/**
 * A tick adds the row's name to DataStore.names, an untick removes it; the list is stored each time.
 */
public final class ContactCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final AllContacts.ContactAdapter adapter;
    public final int position;

    public ContactCheckListener(AllContacts.ContactAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        String name = adapter.items.get(position);
        // The contains check keeps the list free of duplicates, so ticking an already listed name
        // leaves it unchanged.
        if (checked && !DataStore.names.contains(name)) {
            DataStore.names.add(name);
        } else if (!checked) {
            DataStore.names.remove(name);
        }
        // Runs after every change, even when the list did not change.
        new ReplySettingsStore(button.getContext()).putList(ReplySettingsStore.CONTACT_NAMES, DataStore.names);
    }
}
