// Stand-in for ARanger's ClassResolver: turns a type name from TypeUtils.toTypeName back into its class, caching each.
package lib.ipc.aranger.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ClassResolver {

    private static final ClassResolver INSTANCE = new ClassResolver();

    private final Map<String, Class<?>> classes = new ConcurrentHashMap<>();

    private ClassResolver() {
    }

    public static ClassResolver getInstance() {
        return INSTANCE;
    }

    /**
     * Throws IllegalArgumentException for a name no class has.
     */
    public Class<?> resolve(String name) {
        Class<?> clazz = classes.get(name);
        if (clazz == null) {
            try {
                clazz = Class.forName(name, false, ClassResolver.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException("no class " + name, e);
            }
            classes.put(name, clazz);
        }
        return clazz;
    }
}
