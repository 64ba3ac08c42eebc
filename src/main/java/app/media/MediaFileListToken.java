/*
 * Empty final subclass fixing TypeCapture's argument to List<MediaFile>, kept in its generic
 * superclass.
 */
package app.media;

import java.util.List;

import data.MediaFile;
import types.TypeCapture;

public final class MediaFileListToken extends TypeCapture<List<MediaFile>> {
}
