/*
 * One class serves many callback interfaces, with the int kind choosing the behaviour inside each
 * method; shared instances are kept as constants. The database side turns cursors into values:
 * either a single long, or a list of transport contexts read column by column. Other methods build
 * extractor arrays, read the target SDK version, parse JSON report parts, and forward integers or
 * objects to ad and DRM callbacks.
 */
package app.database;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.util.Base64;
import android.util.JsonReader;

import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.b3_2;
import com.fyber.fairbid.mediation.LocationProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import arch.Function;
import containerformat.ContainerExtractor;
import datatransport.Priority;
import extractor.Extractor;
import extractor.ExtractorsFactory;
import mediautil.Consumer;
import persistence.EventStore;
import reportjson.ReportJsonParser;
import simpleformat.SimpleExtractor;
import streamformat.StreamExtractor;
import transport.SimpleTransportContext;
import transport.TransportContext;
import transportutil.PriorityMapping;
import versioninfo.LibraryVersion;

public final class MultiCallback
 implements Function,
 b3_2,
 LocationProvider.b_2,
 EventStore.Function,
 Consumer,
 ExtractorsFactory,
 LibraryVersion.ValueExtractor,
 ReportJsonParser.ObjectParser{
	public final int kind;

	public static final MultiCallback VARIANT_0 = new MultiCallback(0);
	public static final MultiCallback VARIANT_1 = new MultiCallback(1);
	public static final MultiCallback VARIANT_2 = new MultiCallback(2);
	public static final MultiCallback VARIANT_3 = new MultiCallback(3);
	public static final MultiCallback VARIANT_4 = new MultiCallback(4);
	public static final MultiCallback VARIANT_5 = new MultiCallback(5);
	public static final MultiCallback VARIANT_8 = new MultiCallback(8);
	public static final MultiCallback VARIANT_12 = new MultiCallback(12);
	public static final MultiCallback VARIANT_14 = new MultiCallback(14);
	public static final MultiCallback VARIANT_16 = new MultiCallback(16);
	public static final MultiCallback VARIANT_17 = new MultiCallback(17);
	@Override
	public Object apply(Object input) {
		switch (kind) {
			case 0:
				return null;
			case 4:
				Cursor timeCursor = (Cursor) input;
				// Reads the first column of the next row; an empty cursor gives 0L, not null.
				return timeCursor.moveToNext()?timeCursor.getLong(0):0L;
			default:
				Cursor cursor = (Cursor) input;
				ArrayList list = new ArrayList<>();
				while (cursor.moveToNext()) {
					// Column 0 is skipped. Columns 1 to 3 must hold the backend name, the priority
					// value and the Base64 extras, which is the order ResultMapper's kind 4 query
					// selects them in.
					TransportContext.Builder builder = TransportContext.builder();
					builder.setBackendName(cursor.getString(1));
					Priority priority = PriorityMapping.fromValue(cursor.getInt(2));
					// Relies on TransportContext.builder() returning a
					// SimpleTransportContext.Builder, so that priority and extras can be set on
					// its fields.
					SimpleTransportContext.Builder contextBuilder = (SimpleTransportContext.Builder) builder;
					contextBuilder.priority = priority;
					String extras = cursor.getString(3);
					// A null extras column stays null instead of being decoded.
					contextBuilder.extras = extras == null ? null : Base64.decode(extras, Base64.DEFAULT);
					list.add(contextBuilder.build());
				}
				return list;
		}
	}

	@Override
	public String extract(Object input) {
		Context context = (Context) input;
		    ApplicationInfo appInfo = context.getApplicationInfo();
		    // Returns the target SDK level as text, or an empty string when the context has no
		    // application info.
		    return appInfo != null ? String.valueOf(appInfo.targetSdkVersion) : "";
	}

	public MultiCallback(int kind) {
		this.kind = kind;
	}
	/**
	 * Both overloads map kind the same way and ignore the URI and headers: 12 gives a
	 * SimpleExtractor, 13 a ContainerExtractor and anything else a StreamExtractor. Each call
	 * returns new instances.
	 */
	public Extractor[] createExtractors() {
	    switch (kind) {
	        case 12:
	            return new Extractor[]{
	                new SimpleExtractor()
	            };
	        case 13:
	            return new Extractor[]{new ContainerExtractor()};
	        default:
	            return new Extractor[]{new StreamExtractor()};
	    }
	}
	@Override
	public Extractor[] createExtractors(Uri uri, Map headers) {
		switch (kind) {
			case 12:
				return new Extractor[]{
		            new SimpleExtractor()
		        };
			case 13:
				return new Extractor[]{
		            new ContainerExtractor()
		        };
			default:
				return new Extractor[]{
		            new StreamExtractor()
		        };
		}
		
	}

	@Override
	public Object parse(JsonReader reader) throws IOException {
		switch(kind) {
                    case 18:
                        return ReportJsonParser.parseEntry(reader);
                    default:
                        return ReportJsonParser.parseFrame(reader);

                }
	}
	@Override
	public void a_6(Object value) {
		// Kind 1 passes the integer to Interstitial.a, and any other kind to Rewarded.b.
		switch(kind) {
			case 1:
				Interstitial.a((Integer) value);
				break;
			default:

				Rewarded.b((Integer) value);
		}
	}
	
	@Override
	public void accept(Object value) {
		switch(kind) {
			case 10:
				((com.google.android.exoplayer2.drm.e_2.a_2) value).b();
				break;
			default:
				((com.google.android.exoplayer2.drm.e_2.a_2) value).c();
		}
	}
}
