/*
 * Describes one font file of a family by resource id, weight, slant, collection index and
 * variation settings. The tests pass null for the variation settings.
 */
package fontxml;

/** One font file of a font family: its resource and how it is read. */
public final class FontFileSpec {
    public final int resourceId;
    public final int weight;
    public final boolean italic;
    public final int ttcIndex;
    public final String variationSettings;

    public FontFileSpec(int resourceId, int weight, boolean italic, int ttcIndex, String variationSettings) {
        this.resourceId = resourceId;
        this.weight = weight;
        this.italic = italic;
        this.ttcIndex = ttcIndex;
        this.variationSettings = variationSettings;
    }
}
