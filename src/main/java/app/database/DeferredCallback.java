/*
 * Adapts a pair of objects, first and second, to several callback interfaces; each method casts
 * them to the types it needs and forwards the call. The central piece is apply, which compiles SQL
 * from a BindArgs value, binds its arguments and hands the statement to a second Function. Its
 * result is what apply returns. Other methods relay task, messaging, upload, mediation,
 * ad-tracking and banner events.
 */
package app.database;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fyber.fairbid.ads.banner.internal.BannerView;
import com.fyber.fairbid.common.banner.BannerWrapper;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.common.lifecycle.EventStream;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.jd;
import com.fyber.fairbid.mediation.MediationManager;
import com.fyber.fairbid.n1_2;
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import analytics.PlaybackEventListener;
import arch.Function;
import mediautil.ListenerSet;
import messaging.IntentDispatcher;
import messaging.IntentReceiver;
import messaging.MessagingExecutors;
import scheduling.Uploader;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import support.BidMaterials;
import synchronization.SynchronizationGuard;
import transport.TransportContext;

public final class DeferredCallback
 implements Function,
 BannerWrapper.OnSizeChangeListener,
 EventStream.c_2,
 SettableFuture.Listener,
 Logger.a_2,
 SynchronizationGuard.CriticalSection,
 ListenerSet.Event, OnCompleteListener, Continuation {
	/**
	 * Used only by invoke: 6 fires offload start then offload end, 7 fires playback stop, and any
	 * other value fires reset.
	 */
	public final int kind;
	public final Object first;
	public final Object second;

	@Override
	public Object apply(Object input) {
		DelegatingOpenHelper.BindArgs query = (DelegatingOpenHelper.BindArgs)first;
		Function function = (Function)second;
		// first must be a BindArgs and second a Function that accepts the compiled statement.
		SupportSQLiteStatement statement = ((SupportSQLiteDatabase) input).compileStatement(query.sql);
        int i = 0;
        int argCount = query.bindArgs.size();
        // Bind indexes are 1-based.
        while (i < argCount) {

            int index = i + 1;
            Object arg = query.bindArgs.get(i);

            // Arguments bind by runtime type. For example, [5L, null, "x"] becomes bindLong(1, 5),
            // bindNull(2) and bindString(3, "x"). A value of any other type, such as an Integer,
            // gets no bind call for its index.
            if (arg == null) {
                statement.bindNull(index);
            } else if (arg instanceof Long) {
                statement.bindLong(index, (long) arg);
            } else if (arg instanceof Double) {
                statement.bindDouble(index, (double) arg);
            } else if (arg instanceof String) {
                statement.bindString(index, (String) arg);
            } else if (arg instanceof byte[]) {
                statement.bindBlob(index, (byte[]) arg);
            }
            i = index;
        }
        
        // The caller decides what runs on the bound statement, and this method returns whatever
        // that function returns.
        return function.apply(statement);
	}

	@Override
	public void invoke(Object value) {
		switch(kind) {
			case 6:
				 PlaybackEventListener listener = (PlaybackEventListener) value;

			        listener.onOffloadStart();
			        listener.onOffloadEnd();
			        return;
			case 7:
				((PlaybackEventListener) value).onPlaybackStop();
				return;
			default:
				((PlaybackEventListener) value).onPlaybackReset();
		}

	}
	/**
	 * Hands the intent to the receiver once the task finishes; the task's result and success are
	 * not checked.
	 */
	@Override
	public void onComplete(Task task) {
		IntentReceiver receiver  = (IntentReceiver) first;
		Intent intent  = (Intent) second;

		receiver.handleIntent(intent);
	}

	@Override
	public Object then(Task task) {
	
		// Because of short-circuiting, the task result is read only on Android O and later. There
		// it must be an Integer, and any value other than 402 returns the original task unchanged.
		Context context  = (Context) first;
		Intent intent  = (Intent) second;
		// A result of 402 is retried through the dispatcher.
		return PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402
				? IntentDispatcher.bindAndSend(context, intent).continueWith(MessagingExecutors.DIRECT, ContinuationCallback.RESULT_CODE)
				: task;
	}

	public DeferredCallback(Object first, Object second, int kind) {

	    this.kind = kind;
	    this.first = first;
	    this.second = second;
	}

	@Override
	public String a() {
	    n1_2 source = (n1_2)first;
	    String predictedAdUnitId = (String)second;
	    return n1_2.b(source, predictedAdUnitId);
	}

	/**
	 * Runs as the guard's critical section and returns the events stored for this transport
	 * context.
	 */
	@Override
	public Object execute() {
		 Uploader uploader = (Uploader) first;
		        TransportContext transportContext = (TransportContext) second;
		        
		        return uploader.eventStore.loadEvents(transportContext);
	}

	@Override
	public void onComplete(Object value, Throwable error) {
		MediationManager manager  = (MediationManager) first;
		BidMaterials bidMaterials = (BidMaterials) second;
		
    	WaterfallAuditResult result  = (WaterfallAuditResult) value;
    	MediationManager.a(manager, bidMaterials, result, error);

	}

	@Override
	public void onEvent(Object value) {
	    jd tracker = (jd)first;
        WaterfallAuditResult waterfallAuditResult = (WaterfallAuditResult)second;
        jd.b(tracker,waterfallAuditResult,(DisplayResult) value);
	}
	@Override
	public void onSizeChange(int width, int height) {
		BannerView.a((BannerView)this.first, (View)this.second, width, height);
	}
}
