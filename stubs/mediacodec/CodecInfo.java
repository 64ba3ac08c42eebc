// Stand-in for a media-player library part: a media codec's description (its name).
package mediacodec;

public final class CodecInfo {
    public final String name;

    public CodecInfo(String name) {
        this.name = name;
    }
}
