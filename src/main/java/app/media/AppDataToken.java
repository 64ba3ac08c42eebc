/*
 * Empty final subclass of TypeCapture, given no type argument and adding no members.
 */
package app.media;

import types.TypeCapture;

public final class AppDataToken extends TypeCapture {
}
