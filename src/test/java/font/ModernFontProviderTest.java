/*
 * Exercises ModernFontProvider against real resources and temporary font files. Family and
 * resource-file builds run in the default graphics mode, and font-info builds with weight and
 * slant run in native graphics mode. It also checks the two operations that throw. copy() is
 * shared with ReflectiveFontHelperTest to give native font code a real file path.
 */
package font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;

import com.cniapp.uyyy.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import fontrequest.FontInfo;
import fontxml.FontFamilySpec;
import fontxml.FontFileSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class ModernFontProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();
    private final ModernFontProvider provider = new ModernFontProvider();

    /** A copy of a class-path resource in a temporary file. */
    static File copy(String resource) throws IOException {
        // The font code reads by path or Uri, so the class-path resource is copied to a temporary
        // file.
        File file = File.createTempFile("font", ".ttf");
        // A missing resource gives a null stream, and Files.copy then throws NullPointerException.
        try (InputStream in = ModernFontProviderTest.class.getClassLoader().getResourceAsStream(resource)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    private static FontInfo info(File file) {
        // Every entry is regular weight, upright and index 0, so any bold or italic in the result
        // must come from the requested style.
        return new FontInfo(Uri.fromFile(file), 400, false, 0);
    }

    // The default graphics mode reads no font data, so a drawable file stands for a font resource;
    // an XML resource fails to open.
    @Test
    public void buildsFromFontResourcesSkippingOnesThatFail() {
        // A layout is XML and fails to open as a font, while a drawable file opens.
        FontFileSpec xml = new FontFileSpec(R.layout.activity_main, 400, false, 0, null);
        FontFileSpec file = new FontFileSpec(android.R.drawable.ic_delete, 400, false, 0, null);
        // The failing XML entry is skipped and the family is built from the drawable. With only
        // the XML entry nothing is built and null comes back.
        assertNotNull(provider.createFromFontFamily(context, new FontFamilySpec(new FontFileSpec[]{xml, file}), resources, 0));
        assertNull(provider.createFromFontFamily(context, new FontFamilySpec(new FontFileSpec[]{xml}), resources, 0));
        assertNotNull(provider.createFromResourceFile(context, resources, android.R.drawable.ic_delete, null, 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void buildsFromFontInfoWithStyleSkippingMissingFiles() throws IOException {
        File font = copy("fonts/NotoSansLydian-Regular.ttf");
        File missing = new File(font.getPath() + ".missing");
        // Style 3 over a regular font must give weight 700 and italic. The missing file listed
        // first is skipped rather than failing the whole build.
        Typeface boldItalic = provider.createFromFontInfo(context, new FontInfo[]{info(missing), info(font)}, 3);
        assertEquals(700, boldItalic.getWeight());
        assertTrue(boldItalic.isItalic());
        Typeface regular = provider.createFromFontInfo(context, new FontInfo[]{info(font)}, 0);
        assertEquals(400, regular.getWeight());
        assertFalse(regular.isItalic());

        // A missing file alone, or a file that is not a font (a properties file), gives null.
        assertNull(provider.createFromFontInfo(context, new FontInfo[]{info(missing)}, 0));
        assertNull(provider.createFromFontInfo(context, new FontInfo[]{info(copy("robolectric.properties"))}, 0));
    }

    @Test
    public void streamAndFontInfoLookupThrow() {
        // Both operations are unsupported by this provider and throw rather than returning null.
        assertThrows(RuntimeException.class, () -> provider.createFromInputStream(context, null));
        assertThrows(RuntimeException.class, () -> provider.findFromFontInfo(0, new FontInfo[0]));
    }
}
