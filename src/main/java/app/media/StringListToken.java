/*
 * Empty final subclass fixing TypeCapture's argument to List<String>, kept in its generic
 * superclass.
 */
package app.media;

import java.util.List;

import types.TypeCapture;

public final class StringListToken extends TypeCapture<List<String>> {

}
