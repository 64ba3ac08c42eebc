/*
 * Process-wide static lists shared by any code that reads or writes them; entries and history are
 * raw ArrayLists, so they accept elements of any type.
 */
package app.media;

import java.util.ArrayList;
import java.util.List;

import data.MediaFile;
import data.Rule;

public final class DataStore {
    public static ArrayList entries = new ArrayList<>();

    public static List<String> names = new ArrayList<>();
    public static List<Rule> rules = new ArrayList<>();
    public static List<MediaFile> files = new ArrayList<>();

    public static ArrayList history = new ArrayList<>();
}
