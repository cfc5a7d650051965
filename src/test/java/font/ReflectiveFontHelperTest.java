/*
 * Builds a legacy FontFamily from a copied font file in native graphics mode, freezes it, and
 * checks that ReflectiveFontHelper turns it into a Typeface. addFont and freeze are asserted
 * first, so a failure there points at the family rather than the helper.
 */
package font;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.FontFamily;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReflectiveFontHelperTest {
    @Test
    public void buildsTypefaceFromLegacyFontFamily() throws Exception {
        FontFamily family = new FontFamily();
        assertTrue(family.addFont(ModernFontProviderTest.copy("fonts/NotoSansLydian-Regular.ttf").getPath(), 0, null, 400, 0));
        assertTrue(family.freeze());
        assertNotNull(new ReflectiveFontHelper().createTypeface(family));
    }
}
