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
import java.util.concurrent.ExecutorService;

import arch.Function;
import billing.BillingResult;
import concurrency.TaskExecutors;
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
	public final int kind;
	public final Object target;

	@Override
	public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration config) {
		SupportSQLiteOpenHelper.Configuration configuration = config;
		   Context c = (Context) target;
	    Context context = (Context) c;
	    String str = configuration.name;
	    SupportSQLiteOpenHelper.Callback callback = configuration.callback;
	    if (callback == null) {
	        throw new IllegalArgumentException("Must set a callback to create the configuration.");
	    } else if (!TextUtils.isEmpty(str)) {
	        return new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(context).name(str).callback(callback).build());
	    } else {
	        throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
	    }
	}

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
		if (display != null) {
			// Offset is 80% of the vsync duration.
			helper.vsyncOffsetNs = (helper.vsyncDurationNs = (long) (1E09 / display.getRefreshRate())) * 80L / 100L;
		} else {
			Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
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
	public java.lang.Object apply(java.lang.Object input) {
		
		SupportSQLiteDatabase database = (SupportSQLiteDatabase) input;
		String table = (String)target;
		database.execSQL(table);
		return null;
	}

	@Override
	public void onComplete(java.lang.Object result, java.lang.Throwable error) {
		Boolean success = (Boolean)(result);
    	Throwable throwable = (Throwable)(error);
    	NetworkAdapter adapter = (NetworkAdapter) target;
    	NetworkAdapter.i(adapter, success, throwable);

	}

	@Override
	public void onEvent(java.lang.Object value) {
		 PlacementsHandler.PlacementChangeEvent event = (PlacementsHandler.PlacementChangeEvent) value;
	        EventCallback onEvent = (EventCallback) target;
	        
	        PlacementsHandler.a(onEvent, event);
	}

	@Override
	public void onInitializationComplete(Error initError) {
		j5_2 j5 = (j5_2) target;
            Error error = (Error)(initError);

	        j5.a(j5, error);
	}

	@Override
	public void onSuccess(java.lang.Object value) {
		AppSetIdInfo asid = (AppSetIdInfo)(value);
		e5_2 e5 = (e5_2) target;
		e5.a(e5, asid);

	}

	@Override
	public Object then(Task task) {
		CountDownLatch countDownLatch = (CountDownLatch) target;

	        ExecutorService executorService = TaskExecutors.EXECUTOR;
	        countDownLatch.countDown();
	        return null;
	}
}
