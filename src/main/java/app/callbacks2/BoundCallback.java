/*
 * Keeps three untyped references and serves as a callback for several unrelated interfaces, so the
 * interface method that runs decides how those references are cast. As a database operation it
 * stores a transport event: it checks the cache size, reuses or creates a context row, writes the
 * event with its payload inline or split into chunks, and then writes its metadata rows. As a task
 * continuation it saves a new messaging token to shared preferences, and broadcasts it when it
 * differs from the cached one. As a preference click listener it keeps the app lock and
 * fingerprint switches in step and opens the lock screen. The other callbacks pass the bound
 * references on to static methods. The caller must pass objects of the types the chosen callback
 * casts to, or that callback throws ClassCastException.
 */
package app.callbacks2;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import broadcast.IntentDispatcher;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.n1_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import core.AppInstance;

import events.ListenerList;

import io.landavo.waautoreply.ui.Lock;

import listeners.StateListener;

import mapping.PriorityCodes;

import persistence.EventDatabase;

import reporting.DroppedEvent;

import runtime.BackendContext;
import runtime.PathBuilder;
import runtime.TransportEvent;

import app.ui.SettingsFragment;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public final class BoundCallback implements SettableFuture.Listener, Logger.a_2, EventDatabase.Operation,
        ListenerList.Event, SuccessContinuation, Preference.OnPreferenceClickListener {

    /**
     * Holds the event store, the n1_2 instance, the network adapter, the messaging instance or the
     * settings fragment, depending on which callback the instance is built for.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    /**
     * Stores the three references unchecked, and they never change afterwards.
     */
    public BoundCallback(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object apply(Object db) {
        EventDatabase store = (EventDatabase) first;
        TransportEvent event = (TransportEvent) second;
        BackendContext context = (BackendContext) third;
        SQLiteDatabase database = (SQLiteDatabase) db;
        long pageCount = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
        long usedBytes = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
        long maxBytes = store.config.getMaxStorageBytes();
        Long result;
        // Reaching the cap exactly already rejects the event, and a rejected event is counted once
        // as dropped for its transport with no rows written.
        if (usedBytes >= maxBytes) {
            store.recordDropped(1L, DroppedEvent.Reason.CACHE_FULL, event.getTransportName());
            result = -1L;
        } else {
            // A known context keeps its existing row id, so all events for that context point at
            // one transport_contexts row.
            Long existingContextId = store.findContextId(database, context);
            long contextId;
            if (existingContextId != null) {
                contextId = existingContextId;
            } else {
                ContentValues values = new ContentValues();
                values.put("backend_name", context.getBackendName());
                values.put("priority", Integer.valueOf(PriorityCodes.toInt(context.getPriority())));
                // A newly created context starts with next_request_ms at zero.
                values.put("next_request_ms", Integer.valueOf(0));
                // Extras are stored as Base64 text, and when there are none the column is left
                // unset.
                if (context.getExtras() != null) {
                    values.put("extras", Base64.encodeToString(context.getExtras(), Base64.DEFAULT));
                }
                contextId = database.insert("transport_contexts", null, values);
            }
            int maxBlobBytes = store.config.getMaxBlobBytes();
            byte[] payload = event.getEncodedPayload().bytes;
            // Small payloads are stored inline, larger ones are split into event_payloads rows
            boolean inline = payload.length <= maxBlobBytes;
            ContentValues values = new ContentValues();
            values.put("context_id", Long.valueOf(contextId));
            values.put("transport_name", event.getTransportName());
            values.put("timestamp_ms", Long.valueOf(event.getEventMillis()));
            values.put("uptime_ms", Long.valueOf(event.getUptimeMillis()));
            values.put("payload_encoding", event.getEncodedPayload().encoding.name);
            values.put("code", event.getCode());
            values.put("num_attempts", Integer.valueOf(0));
            values.put("inline", Boolean.valueOf(inline));
            // A chunked event still gets an empty byte array here, so the payload column is never
            // null.
            values.put("payload", inline ? payload : new byte[0]);
            // The event row must be inserted first, because its id is the event_id key in the
            // chunk and metadata rows.
            long eventId = database.insert("events", null, values);
            if (!inline) {
                // Example: a 2500-byte payload with a 1000-byte limit gives ceil(2.5) = 3 chunks
                // covering bytes 0–1000, 1000–2000 and 2000–2500, with sequence_num 1 to 3.
                int chunkCount = (int) Math.ceil((double) payload.length / maxBlobBytes);
                for (int i = 1; i <= chunkCount; i++) {
                    byte[] chunk = Arrays.copyOfRange(payload, (i - 1) * maxBlobBytes,
                            Math.min(i * maxBlobBytes, payload.length));
                    ContentValues chunkValues = new ContentValues();
                    chunkValues.put("event_id", Long.valueOf(eventId));
                    chunkValues.put("sequence_num", Integer.valueOf(i));
                    chunkValues.put("bytes", chunk);
                    database.insert("event_payloads", null, chunkValues);
                }
            }
            // Each metadata entry becomes its own row, and keys and values are cast to String as
            // they are written.
            for (Map.Entry entry : Collections.unmodifiableMap(event.getMetadata()).entrySet()) {
                ContentValues metadataValues = new ContentValues();
                metadataValues.put("event_id", Long.valueOf(eventId));
                metadataValues.put("name", (String) entry.getKey());
                metadataValues.put("value", (String) entry.getValue());
                database.insert("event_metadata", null, metadataValues);
            }
            result = eventId;
        }
        return result;
    }

    @Override
    public final String a() {
        // The string comes entirely from n1_2.a, called with the bound references.
        return n1_2.a((n1_2) this.first, (String) this.second, (Object[]) this.third);
    }

    @Override
    public final void onComplete(Object result, Throwable error) {
        // The future's value is cast to Boolean and passed on along with its error, after the
        // bound adapter, options and future.
        NetworkAdapter.h((NetworkAdapter) this.first, (FetchOptions) this.second, (SettableFuture) this.third, (Boolean) result, error);
    }

    @Override
    public final void invoke(Object listener) {
        ((StateListener) listener).onChanged();
    }

    @Override
    public final Task then(Object result) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.first;
        String entity = (String) this.second;
        com.google.firebase.messaging.a_2.a_3 cachedToken = (com.google.firebase.messaging.a_2.a_3) this.third;
        String token = (String) result;
        com.google.firebase.messaging.a_2 tokenStore = FirebaseMessaging.c(firebaseMessaging.d);
        String keyPrefix = firebaseMessaging.d();
        String version = firebaseMessaging.k.a();
        // Locking the token store stops two continuations from interleaving their writes to the
        // same preference key.
        synchronized (tokenStore) {
            String serialized = com.google.firebase.messaging.a_2.a_3.a(token, version, System.currentTimeMillis());
            // If serialization returns null, nothing is written, but the comparison and broadcast
            // below still run.
            if (serialized != null) {
                SharedPreferences.Editor editor = tokenStore.a.edit();
                editor.putString(tokenStore.a(keyPrefix, entity), serialized);
                // commit writes synchronously, so the token is stored before any broadcast goes
                // out.
                editor.commit();
            }
        }
        // A broadcast happens only when there is no cached token or the cached one differs, so
        // receiving the same token again sends nothing. It also happens only for the app named
        // "[DEFAULT]".
        if (cachedToken == null || !token.equals(cachedToken.a)) {
            AppInstance app = firebaseMessaging.a;
            // ensureActive is called before each read of the app's name.
            app.ensureActive();
            if ("[DEFAULT]".equals(app.name)) {
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    StringBuilder builder = PathBuilder.start("Invoking onNewToken for app: ");
                    AppInstance app2 = firebaseMessaging.a;
                    app2.ensureActive();
                    builder.append(app2.name);
                    Log.d("FirebaseMessaging", builder.toString());
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token);
                new IntentDispatcher(firebaseMessaging.d).dispatch(intent);
            }
        }
        // Returns a task that has already completed with the token, so chained continuations
        // receive it directly.
        return Tasks.forResult(token);
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsFragment settingsFragment = (SettingsFragment) this.first;
        SwitchPreference appLockSwitch = (SwitchPreference) this.second;
        SwitchPreference fingerAuthSwitch = (SwitchPreference) this.third;
        // Throws straight away if no fragment was bound, before either switch is touched.
        Objects.requireNonNull(settingsFragment);
        // Turning the app lock on also turns on and enables the fingerprint switch, which may be
        // absent, and then opens the lock screen marked as started from settings.
        if (appLockSwitch.isChecked()) {
            if (fingerAuthSwitch != null) {
                fingerAuthSwitch.setChecked(true);
                fingerAuthSwitch.setEnabled(true);
            }
            settingsFragment.startActivity(new Intent(settingsFragment.getActivity(), Lock.class).putExtra("fromSettings", "fromSettings"));
            // Both branches return false.
            return false;
        }
        // Turning the lock off forces both switches off and disables the fingerprint switch, so it
        // cannot stay on without the lock.
        appLockSwitch.setChecked(false);
        if (fingerAuthSwitch != null) {
            fingerAuthSwitch.setChecked(false);
            fingerAuthSwitch.setEnabled(false);
        }
        return false;
    }
}
