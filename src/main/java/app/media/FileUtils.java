/*
 * File helpers built on java.io with no shared state. copyFile copies one file's bytes through NIO
 * channels, and copyDirectory walks a tree recursively, sending every plain file through copyFile.
 * listMedia turns the entries of one folder into AppViewModel items tagged with a caller-given
 * kind.
 */
package app.media;

import android.util.Log;

import io.landavo.waautoreply.model.AppViewModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public final class FileUtils {
    public static void copyFile(File sourceFile, File destinationFile) throws IOException {
        FileChannel destination;
        // Creating the parent folders and an empty target first lets a copy land in a folder that
        // does not exist yet; FileOutputStream then truncates any existing content.
        if (!destinationFile.getParentFile().exists())
            destinationFile.getParentFile().mkdirs();

        if (!destinationFile.exists()) {
            destinationFile.createNewFile();
        }
        FileChannel source = null;
        destination = null;

        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destinationFile).getChannel();
            destination.transferFrom(source, 0, source.size());
            Log.d("mediaSaved", "media saved");
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }

    public static void copyDirectory(String sourceDirectoryLocation, String destinationDirectoryLocation) {
        try {
            File sourceDirectory = new File(sourceDirectoryLocation);
            // The copy goes into a folder named after the source, so copyDirectory("/a/B", "/x")
            // places /a/B/c.txt at /x/B/c.txt and /a/B/d/e.png at /x/B/d/e.png.
            File destinationDirectory = new File(destinationDirectoryLocation,
                    sourceDirectory.getName());

            if (sourceDirectory.isDirectory()) {
                String[] filesAndDirs = sourceDirectory.list();

                for (int index = 0; index < filesAndDirs.length; index++) {
                    File srcFile = new File(sourceDirectory, filesAndDirs[index]);

                    // Each child gets destinationDirectory as its base, which nests it one level
                    // deeper; a failure inside a child is caught in that child's own call, so the
                    // loop goes on with its siblings.
                    copyDirectory(srcFile.getPath(), destinationDirectory.getPath());

                }

            } else {
                copyFile(sourceDirectory, destinationDirectory);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<AppViewModel> listMedia(String dirPath, String kind) {
        ArrayList<AppViewModel> mediaFiles = new ArrayList<>();
        // listFiles returns null when dirPath is not a readable directory, so that case yields an
        // empty list; otherwise every entry, subfolders included, becomes one item.
        File[] files = new File(dirPath).listFiles();

        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                // Size is the byte length as a decimal string, for example "2048" for a 2 KB file.
                AppViewModel app = new AppViewModel(files[i].getName(), files[i].getPath(),
                        String.valueOf(files[i].length()), kind);
                mediaFiles.add(app);
            }
        }
        return mediaFiles;
    }
}
