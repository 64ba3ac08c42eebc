/*
 * One object adapts a single target to many callback interfaces: each interface method casts
 * target to the type it needs and acts on it. Target and kind are fixed in the constructor, and
 * only execute branches on kind. A caller must pass a target whose type matches the interface the
 * object will be invoked through, or the cast fails with ClassCastException.
 */
package app.database;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.EventStream;
import com.fyber.fairbid.e5_2;
import com.fyber.fairbid.j5_2;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.sdk.placements.PlacementsHandler;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.inmobi.sdk.SdkInitializationListener;

import app.callbacks.PremiumUnlockRunnable;

import io.landavo.waautoreply.ui.Home;

import java.util.concurrent.CountDownLatch;

import arch.Function;
import billing.BillingResult;
import lambdas.EventCallback;
import mediasource.MediaSourceHost;
import persistence.EventDao;
import playback.PlaybackSession;
import scheduling.WorkInitializer;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import synchronization.SynchronizationGuard;
import transport.TransportContext;
import video.VideoFrameReleaseHelper;

public final class DeferredAction
 implements Function,
 SupportSQLiteOpenHelper.Factory,
 OnSuccessListener,
 SdkInitializationListener,
 SettableFuture.Listener,
 EventStream.c_2,
 SynchronizationGuard.CriticalSection,
 PlaybackSession.Listener,
 MediaSourceHost.Listener,
 VideoFrameReleaseHelper.DisplayHelper.Listener,
 Continuation{
	/**
	 * Used only by execute: 6 reads the next call time, and any other value runs the scheduling
	 * loop.
	 */
	public final int kind;
	/**
	 * The object every callback casts and acts on; its required type depends on which method is
	 * called.
	 */
	public final Object target;

	/**
	 * Uses target as the Context for a framework open helper. A missing callback is reported
	 * before an empty or null name. Only when both are present is a new configuration built from
	 * them and passed to FrameworkSQLiteOpenHelperFactory.
	 */
	@Override
	public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
	    Context context = (Context) target;
	    String name = configuration.name;
	    SupportSQLiteOpenHelper.Callback callback = configuration.callback;
	    if (callback == null) {
	        throw new IllegalArgumentException("Must set a callback to create the configuration.");
	    } else if (!TextUtils.isEmpty(name)) {
	        return new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback).build());
	    } else {
	        throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
	    }
	}

	/**
	 * Only response code 0 logs success and posts PremiumUnlockRunnable to the activity's UI
	 * thread; any other code is ignored.
	 */
	public void onBillingResult(BillingResult result) {
		Home home = (Home) target;
		int requestCode = Home.requestCode;
		if (result.responseCode == 0) {
			Log.e(home.logTag, "verifyPayment: success");
			home.runOnUiThread(new PremiumUnlockRunnable(home));
		}
	}

	public void onDisplayChanged(Display display) {
		VideoFrameReleaseHelper helper = (VideoFrameReleaseHelper) target;
		// With a display, the duration is one second in nanoseconds divided by the refresh rate.
		// At 60 Hz that truncates to 16,666,666 ns, and the offset is 16,666,666 * 80 / 100 =
		// 13,333,332 ns.
		if (display != null) {
			// Offset is 80% of the vsync duration.
			helper.vsyncOffsetNs = (helper.vsyncDurationNs = (long) (1E09 / display.getRefreshRate())) * 80L / 100L;
		} else {
			Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
			// Without a display, both fields take the same sentinel, Long.MIN_VALUE + 1, instead
			// of a computed value.
			helper.vsyncDurationNs = -9223372036854775807L;
			helper.vsyncOffsetNs = -9223372036854775807L;
		}
	}

	@Override
	public Object execute() {
		switch (kind) {
			case 6:
				EventDao dao = (EventDao)target;
		                return dao.getNextCallTime();
		}

		// Reached for every kind except 6: each active transport context is scheduled again, with
		// 1 as the second argument.
		WorkInitializer initializer = (WorkInitializer)target;
		        for (TransportContext transportContext : initializer.store.loadActiveContexts()) {
		            initializer.scheduler.schedule(transportContext, 1);
		        }
		        return null;
	}

	public DeferredAction(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public Object apply(Object input) {
		
		SupportSQLiteDatabase database = (SupportSQLiteDatabase) input;
		String sql = (String)target;
		// target is the SQL text. It runs once on the database passed in, and the method returns
		// null because execSQL produces no result.
		database.execSQL(sql);
		return null;
	}

	@Override
	public void onComplete(Object result, Throwable error) {
		Boolean success = (Boolean) result;
    	NetworkAdapter adapter = (NetworkAdapter) target;
    	NetworkAdapter.i(adapter, success, error);

	}

	@Override
	public void onEvent(Object value) {
		 PlacementsHandler.PlacementChangeEvent event = (PlacementsHandler.PlacementChangeEvent) value;
	        EventCallback callback = (EventCallback) target;
	        
	        PlacementsHandler.a(callback, event);
	}

	@Override
	public void onInitializationComplete(Error error) {
		j5_2 start = (j5_2) target;

	        j5_2.a(start, error);
	}

	@Override
	public void onSuccess(Object value) {
		AppSetIdInfo appSetIdInfo = (AppSetIdInfo) value;
		e5_2 holder = (e5_2) target;
		e5_2.a(holder, appSetIdInfo);

	}

	@Override
	public Object then(Task task) {
		CountDownLatch countDownLatch = (CountDownLatch) target;

	        // The task is never inspected, so the latch counts down on failure as well as on
	        // success.
	        countDownLatch.countDown();
	        return null;
	}
}
