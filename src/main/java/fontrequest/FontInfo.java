/*
 * Immutable description of one requested font file: the Uri it is read from, its weight (400
 * regular, 700 bold), its italic flag and its index within a font collection.
 */
package fontrequest;

import android.net.Uri;

/** A font file that a content Uri opens, with its weight, slant and collection index. */
public final class FontInfo {
    public final Uri uri;
    public final int weight;
    public final boolean italic;
    public final int ttcIndex;

    public FontInfo(Uri uri, int weight, boolean italic, int ttcIndex) {
        this.uri = uri;
        this.weight = weight;
        this.italic = italic;
        this.ttcIndex = ttcIndex;
    }
}
