/*
 * Resolves a reflective Method on FontFamily once, in the constructor, and keeps it for the
 * subclasses' createTypeface. Because the base constructor calls getCreateFromFamiliesMethod, a
 * subclass's version runs before that subclass's own fields are set. A NoSuchMethodException there
 * fails construction as a RuntimeException.
 */
package font;

import android.graphics.FontFamily;
import android.graphics.Typeface;

import java.lang.reflect.Method;

/** Builds typefaces from the platform's legacy android.graphics.FontFamily through reflection. */
public abstract class FontApiBase {
    public final Class<?> familyClass = FontFamily.class;
    public final Method createFromFamiliesMethod;

    public FontApiBase() {
        try {
            createFromFamiliesMethod = getCreateFromFamiliesMethod(familyClass);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }

    public abstract Typeface createTypeface(Object family);

    public abstract Method getCreateFromFamiliesMethod(Class<?> familyClass) throws NoSuchMethodException;
}
