package io.landavo.waautoreply.utils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.FileObserver;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.media.FileUtils;
import app.media.SdkUtils;
import io.landavo.waautoreply.R;

/**
 * Keeps copies of received media: every file in the chat app's media folders that the app's
 * audios, images or videos folder does not hold yet is copied there with FileUtils, so the copy
 * stays when the original is deleted. Runs once per start and again whenever a watched folder
 * gets a new file.
 */
public class MediaObService extends Service {
    /** Source folder (under the chat app's media folder) and the app folder its files go to. */
    public static final String[][] SOURCES = {
            {"WhatsApp Images", "images"},
            {"WhatsApp Video", "videos"},
            {"WhatsApp Animated Gifs", "videos"},
            {"WhatsApp Audio", "audios"},
            {"WhatsApp Voice Notes", "audios"},
    };

    public final List<FileObserver> observers = new ArrayList<>();
    private final Set<String> watched = new HashSet<>();

    /** The chat app's media folder: under Android/media from API 30 on, at the storage root before. */
    public static File sourceRoot() {
        File storage = Environment.getExternalStorageDirectory();
        return SdkUtils.isApi30OrHigher()
                ? new File(storage, "Android/media/com.whatsapp/WhatsApp/Media")
                : new File(storage, "WhatsApp/Media");
    }

    /** The app's folder of one kind ("audios", "images", "videos"), as DeletedChat makes it. */
    public static File appFolder(Context context, String kind) {
        String appName = context.getResources().getString(R.string.app_name);
        File base;
        if (!SdkUtils.isApi30OrHigher()) {
            base = Environment.getExternalStorageDirectory();
        } else if (kind.equals("audios")) {
            base = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        } else {
            base = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        }
        return new File(new File(base, appName), kind);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        copyNewFiles();
        watch();
        return START_STICKY;
    }

    /** Copies every file of the source folders that its app folder does not hold yet. */
    public synchronized int copyNewFiles() {
        int copied = 0;
        for (String[] source : SOURCES) {
            copied += copyNew(new File(sourceRoot(), source[0]), appFolder(this, source[1]));
        }
        return copied;
    }

    private int copyNew(File from, File to) {
        File[] files = from.listFiles();
        if (files == null) {
            return 0;
        }
        int copied = 0;
        for (File file : files) {
            if (file.getName().startsWith(".")) {
                continue; // .nomedia and the like
            }
            if (file.isDirectory()) {
                copied += copyNew(file, to);
                continue;
            }
            File target = new File(to, file.getName());
            if (target.exists() && target.length() == file.length()) {
                continue;
            }
            try {
                FileUtils.copyFile(file, target);
                copied++;
            } catch (IOException e) {
                Log.e("MediaObService", "copy failed: " + file, e);
            }
        }
        return copied;
    }

    /**
     * Watches the media folder (for source folders made later) and each source folder there is;
     * any new file or folder in them starts another copy round.
     */
    private synchronized void watch() {
        List<File> folders = new ArrayList<>();
        folders.add(sourceRoot());
        for (String[] source : SOURCES) {
            folders.add(new File(sourceRoot(), source[0]));
        }
        int mask = FileObserver.CLOSE_WRITE | FileObserver.MOVED_TO | FileObserver.CREATE;
        for (File folder : folders) {
            if (!folder.isDirectory() || watched.contains(folder.getPath())) {
                continue;
            }
            FileObserver observer = new FileObserver(folder.getPath(), mask) {
                @Override
                public void onEvent(int event, String path) {
                    copyNewFiles();
                    watch();
                }
            };
            observer.startWatching();
            observers.add(observer);
            watched.add(folder.getPath());
        }
    }

    @Override
    public void onDestroy() {
        for (FileObserver observer : observers) {
            observer.stopWatching();
        }
        observers.clear();
        watched.clear();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
