/*
 * Declares the ways a provider builds a Typeface: from a font XML family, an input stream,
 * font-request entries or one resource file. It also declares how to pick the entry that suits a
 * style. Style values follow Typeface's, for example 3 for bold italic.
 */
package font;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.InputStream;

import fontrequest.FontInfo;
import fontxml.FontFamilySpec;

/** Builds typefaces from font resources, streams and font-info entries. */
public abstract class FontProviderBase {
    public abstract Typeface createFromFontFamily(Context c, FontFamilySpec family, Resources resources, int style);

    public abstract Typeface createFromInputStream(Context c, InputStream is);

    public abstract Typeface createFromFontInfo(Context c, FontInfo[] fontInfo, int style);

    public abstract FontInfo findFromFontInfo(int style, FontInfo[] fontInfo);

    public abstract Typeface createFromResourceFile(Context c, Resources resources, int id, String str, int cookie);
}
