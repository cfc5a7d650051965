/*
 * Creates a Typeface from one font family object by calling Typeface's non-public
 * createFromFamiliesWithDefault through reflection. createTypeface needs the inherited familyClass
 * and createFromFamiliesMethod fields set before it runs.
 */
package font;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveFontHelper extends FontApiBase {
    @Override
    public final Typeface createTypeface(Object obj) {
        try {
            // The reflected method takes an array of families, so a one-element array of
            // familyClass wraps the single family.
            Object objNewInstance = Array.newInstance(this.familyClass, 1);
            Array.set(objNewInstance, 0, obj);
            // The receiver is null because the method is static.
            return (Typeface) this.createFromFamiliesMethod.invoke(null, objNewInstance, "sans-serif", -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Reflection failures are rethrown unchecked, so callers get a RuntimeException rather
            // than null.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Method getCreateFromFamiliesMethod(Class<?> cls) throws NoSuchMethodException {
        // Array.newInstance(cls, 1).getClass() yields the array class of cls, matching the
        // method's first parameter type.
        Method declaredMethod = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", Array.newInstance(cls, 1).getClass(), String.class, Integer.TYPE, Integer.TYPE);
        declaredMethod.setAccessible(true);
        return declaredMethod;
    }
}
