/*
 * Builds Typefaces with the Font and FontFamily builders, either from font resources listed in a
 * family spec, from font files opened through the content resolver, or from one resource file. The
 * two multi-font paths add each font that loads to one family, skip fonts whose loading throws
 * IOException, and return null when none loaded; the requested style then sets a bold or normal
 * weight and an italic or upright slant. The stream and best-match overrides always throw.
 */
package font;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

import fontxml.FontFamilySpec;
import fontxml.FontFileSpec;
import fontrequest.FontInfo;

public final class ModernFontProvider extends FontProviderBase {
    @Override
    public final Typeface createFromFontFamily(Context c, FontFamilySpec family, Resources resources, int style) {
        try {
            FontFamily.Builder builder = null;
            // Each entry becomes one Font carrying its own weight, slant, TTC index and variation
            // settings.
            for (FontFileSpec entry : family.entries) {
                try {
                    Font font = new Font.Builder(resources, entry.resourceId)
                            .setWeight(entry.weight)
                            .setSlant(entry.italic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(entry.ttcIndex)
                            .setFontVariationSettings(entry.variationSettings)
                            .build();
                    // FontFamily.Builder needs a font in its constructor, so the first font that
                    // loads seeds it and later ones are added; an exception from addFont reaches
                    // the outer catch and makes the whole method return null.
                    if (builder == null) {
                        builder = new FontFamily.Builder(font);
                    } else {
                        builder.addFont(font);
                    }
                } catch (IOException e) {
                    // ignore
                }
            }
            // Either every entry failed or the entry list was empty.
            if (builder == null) {
                return null;
            }
            // Only the BOLD and ITALIC bits count: style 3 (BOLD_ITALIC) gives weight 700 and
            // italic slant, style 0 gives weight 400 upright.
            int weight = (style & Typeface.BOLD) != 0 ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL;
            boolean italic = (style & Typeface.ITALIC) != 0;
            FontStyle fontStyle = new FontStyle(weight, italic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT);
            FontFamily fontFamily = builder.build();
            // setStyle makes the system use the family font closest to this weight and slant, or a
            // fallback if none matches.
            return new Typeface.CustomFallbackBuilder(fontFamily)
                    .setStyle(fontStyle)
                    .build();
        } catch (Exception e) {
            // Any other failure, including a null entry list or a builder error, yields null
            // rather than an exception.
            return null;
        }
    }

    @Override
    public final Typeface createFromInputStream(Context c, InputStream is) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public final Typeface createFromFontInfo(Context c, FontInfo[] fontInfo, int style) {
        ContentResolver cr = c.getContentResolver();
        try {
            FontFamily.Builder builder = null;
            for (FontInfo o : fontInfo) {
                // try-with-resources closes each descriptor once its Font is built; a missing file
                // throws FileNotFoundException, an IOException, so that font is skipped.
                try (ParcelFileDescriptor file = cr.openFileDescriptor(o.uri, "r", null)) {
                    if (file == null) {
                        continue;
                    }
                    // Unlike the resource path, no font variation settings are applied here.
                    Font font = new Font.Builder(file)
                            .setWeight(o.weight)
                            .setSlant(o.italic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(o.ttcIndex)
                            .build();
                    if (builder == null) {
                        builder = new FontFamily.Builder(font);
                    } else {
                        builder.addFont(font);
                    }
                } catch (IOException e) {
                    // ignore
                }
            }
            if (builder == null) {
                return null;
            }
            int weight = (style & Typeface.BOLD) != 0 ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL;
            boolean italic = (style & Typeface.ITALIC) != 0;
            FontStyle fontStyle = new FontStyle(weight, italic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT);
            FontFamily fontFamily = builder.build();
            return new Typeface.CustomFallbackBuilder(fontFamily)
                    .setStyle(fontStyle)
                    .build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final FontInfo findFromFontInfo(int style, FontInfo[] fontInfo) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public final Typeface createFromResourceFile(Context c, Resources resources, int id, String str, int cookie) {
        try {
            // The Typeface style below is taken from this font itself, not from any requested
            // style.
            Font font = new Font.Builder(resources, id).build();
            FontFamily fontFamily = new FontFamily.Builder(font).build();
            return new Typeface.CustomFallbackBuilder(fontFamily)
                    .setStyle(font.getStyle())
                    .build();
        } catch (Exception e) {
            return null;
        }
    }
}
