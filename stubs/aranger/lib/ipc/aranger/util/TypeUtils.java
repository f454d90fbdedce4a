// Stand-in for ARanger's TypeUtils: the type name a value is sent under, and the size of an array value.
package lib.ipc.aranger.util;

import java.lang.reflect.Array;

public final class TypeUtils {

    private TypeUtils() {
    }

    /**
     * Class.getName form ("java.lang.String", "[I"), which ClassResolver.resolve reads back.
     */
    public static String toTypeName(Class<?> clazz) {
        return clazz.getName();
    }

    /**
     * Length of the array value; typeName is its array type name.
     */
    public static int sizeOf(String typeName, Object array) {
        return Array.getLength(array);
    }
}
