/*
 * Lists a family's font files in order; createFromFontFamily skips entries that fail to load.
 */
package fontxml;

/** A font family as a font XML resource gives it: its font files. */
public final class FontFamilySpec {
    public final FontFileSpec[] entries;

    public FontFamilySpec(FontFileSpec[] entries) {
        this.entries = entries;
    }
}
