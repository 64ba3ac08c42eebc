/*
 * A kind-switched adapter: one instance implements many callback interfaces, and the kind fixed at
 * construction picks the branch inside each method. Its database methods check transaction state,
 * run update statements and step cursors. They also query the transport contexts that still have
 * events and hand that cursor to MultiCallback to build the list. The other methods parse thread
 * reports from JSON, score decoders, build extractor arrays and notify ad, DRM and player
 * listeners.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.JsonReader;

import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.b3_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import arch.Function;
import basicformat.BasicExtractor;
import containerformat.FlaggedContainerExtractor;
import extractor.Extractor;
import extractor.ExtractorFlags;
import extractor.ExtractorsFactory;
import mediacodec.CodecInfo;
import mediacodec.CodecUtil;
import mediautil.Consumer;
import mediautil.DeviceInfo;
import mediautil.ListenerSet;
import persistence.EventStore;
import playback.PlaybackError;
import playback.PlayerApi;
import reportjson.ReportJsonParser;
import reportmodel.ReadOnlyList;
import reportmodel.ThreadReport;
import segmentformat.SegmentExtractor;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import streamformat.PacketStreamExtractor;
import support.CodedException;
import versioninfo.LibraryVersion;

public final class ResultMapper  implements Function,
        b3_2,
        EventStore.Function,
        ListenerSet.Event,
        Consumer,
        com.google.android.exoplayer2.drm.f_2.b_2,
        ExtractorsFactory,
        CodecUtil.ScoreProvider,
        LibraryVersion.ValueExtractor,
        ReportJsonParser.ObjectParser,
        Continuation{
	/**
	 * Fixed per instance. The constants below cover the kinds in use, and values with no matching
	 * case fall to each method's default branch.
	 */
	public final int kind;

	public static final ResultMapper VARIANT_0 = new ResultMapper(0);
	public static final ResultMapper VARIANT_1 = new ResultMapper(1);
	public static final ResultMapper VARIANT_2 = new ResultMapper(2);
	public static final ResultMapper VARIANT_4 = new ResultMapper(4);
	public static final ResultMapper VARIANT_5 = new ResultMapper(5);
	public static final ResultMapper VARIANT_6 = new ResultMapper(6);
	public static final ResultMapper VARIANT_7 = new ResultMapper(7);
	public static final ResultMapper VARIANT_10 = new ResultMapper(10);
	public static final ResultMapper VARIANT_11 = new ResultMapper(11);
	public static final ResultMapper VARIANT_13 = new ResultMapper(13);
	public static final ResultMapper VARIANT_14 = new ResultMapper(14);
	public static final ResultMapper VARIANT_16 = new ResultMapper(16);
	public static final ResultMapper VARIANT_17 = new ResultMapper(17);
	public static final ResultMapper VARIANT_18 = new ResultMapper(18);
	public static final ResultMapper VARIANT_19 = new ResultMapper(19);
	public static final ResultMapper VARIANT_20 = new ResultMapper(20);
	public static final ResultMapper VARIANT_22 = new ResultMapper(22);
	public static final ResultMapper VARIANT_23 = new ResultMapper(23);
	public static final ResultMapper VARIANT_24 = new ResultMapper(24);
	public static final ResultMapper VARIANT_25 = new ResultMapper(25);

	@Override
	public Object parse(JsonReader reader) throws IOException {
		switch (kind) {
			case 23:
				return ReportJsonParser.parseRecord(reader);
			default:
				// Builds a ThreadReport from one JSON object by reading frames, name and
				// importance. Any other key is skipped, so extra fields do not break parsing.
				ThreadReport.Builder builder = new ThreadReport.Builder();
				reader.beginObject();
				while (reader.hasNext()) {
					String key = reader.nextName();
					switch (key) {
						case "frames":
							ArrayList list = new ArrayList<>();
							reader.beginArray();
							while (reader.hasNext()) {
								list.add(ReportJsonParser.parseFrame(reader));
							}
							reader.endArray();
							builder.frames = new ReadOnlyList<>(list);
							continue;
						case "name":
							String name = reader.nextString();
							Objects.requireNonNull(name, "Null name");
							builder.name = name;
							continue;
						case "importance":
							builder.importance = reader.nextInt();
							continue;
						default:
							reader.skipValue();
							continue;
					}
				}
				reader.endObject();
				return builder.build();
		}
	}
	
	@Override
	public Object apply(Object input) {
	
		switch (kind) {
			case 0:
				return ((SupportSQLiteDatabase) input).inTransaction();
			case 1:
				SupportSQLiteStatement statement = (SupportSQLiteStatement) input;
				// Returns the number of rows changed by the compiled UPDATE or DELETE.
				return statement.executeUpdateDelete();
			case 4:
				SQLiteDatabase db = (SQLiteDatabase) input;
				
				// DISTINCT keeps one row per context even when many events point at it. Columns 0
				// to 3 come back in the order MultiCallback's default branch reads them.
				String sql =  "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id";
				
				String[] selectionArgs = new String[0];
				Cursor cursor = db.rawQuery(sql, selectionArgs);
				
				 // tryWithCursor applies MultiCallback.VARIANT_5, whose default branch turns each
				 // row into a transport context.
				 return EventStore.tryWithCursor(cursor, MultiCallback.VARIANT_5);
			case 5:
			    return ((Cursor) input).moveToNext();

			default:
				Cursor idCursor = (Cursor) input;
				// Unlike MultiCallback kind 4, an empty cursor here yields null rather than 0L, so
				// callers must handle a missing value.
				return idCursor.moveToNext()?idCursor.getLong(0):null;
		}
	}

	/**
	 * The MTK check needs an exact name match and applies only while DeviceInfo.SDK_INT is below
	 * 26; from 26 on that decoder scores 0 like any other. For example, c2.android.aac.decoder
	 * scores 1 from its prefix.
	 */
	@Override
	public int compare(Object input) {
		CodecInfo codecInfo = (CodecInfo) input;
		 final String MTK_RAW_DECODER_NAME = "OMX.MTK.AUDIO.DECODER.RAW";
    final String name = codecInfo.name;
     // Google codecs rank first; the raw MTK decoder ranks last on older platform versions.
     if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
         return 1;
     } else if (DeviceInfo.SDK_INT < 26 && name.equals(MTK_RAW_DECODER_NAME)) {
         return -1;
     }
     return 0;
	}

	@Override
	public String extract(Object input) {
		return FirebaseCommonRegistrar.a((Context) input);
	}
	@Override
	public void release() {
	}
	/**
	 * Returns -1 for every task without reading its result or status.
	 */
	@Override
	public Object then(Task task) {
		return -1;
	}
	@Override
	public Extractor[] createExtractors(Uri uri, Map headers) {
		return buildExtractors(); 
	}
	/**
	 * Both extractor factory entry points share this switch. Kind 14 returns an empty array, and
	 * every other kind creates a fresh single-element array.
	 */
	public Extractor[] buildExtractors() {
		switch (kind) {
		case 17:
			return new Extractor[]{
		            new FlaggedContainerExtractor(ExtractorFlags.DEFAULT)
		        };

		case 16:
			return new Extractor[]{
		            new SegmentExtractor(ExtractorFlags.DEFAULT)
		        };
		case 15:
			return new Extractor[]{
		            new BasicExtractor()
		        };

		case 14:
            return new Extractor[0];

		default:
			return new Extractor[]{
		            new PacketStreamExtractor()
		        };
		}

		
	}
	@Override
	public void a_6(Object value) {
		// Passes the integer to Interstitial.b for every kind.
		Interstitial.b((Integer) value);
	}
	@Override
	public void accept(Object value) {
		((com.google.android.exoplayer2.drm.e_2.a_2) value).a();

	}

	/**
	 * Sends the same error to every listener it is invoked with: a CodedException built with 1,
	 * wrapped by PlaybackError.create with 1003.
	 */
	@Override 
	public  void invoke(Object value) {
		PlayerApi.Listener listener =  (PlayerApi.Listener) value;

		CodedException cause = new CodedException(1);
		PlaybackError error  = PlaybackError.create(cause, 1003);
		listener.onPlayerError(error);

	}

	public ResultMapper(int kind) {
		this.kind = kind;
	}
	
}
