package model;

/** A ready phrase of the direct chat screen. */
public final class CannedReply {
    public final String text;

    public CannedReply(String text) {
        this.text = text;
    }
}
