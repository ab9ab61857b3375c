// Stand-in for the butterknife runtime (com.jakewharton:butterknife): the members the app calls
// here (the binding cache and the constructor lookup) are not public in the published library.
package butterknife;

import android.view.View;

import java.lang.reflect.Constructor;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ButterKnife {
    /** Binding constructors found so far, by target class (null when the class has none). */
    public static final Map<Class<?>, Constructor<?>> BINDINGS = new LinkedHashMap<>();

    private ButterKnife() {
    }

    /** The (target, View) constructor of "<class name>_ViewBinding", or null when there is none. */
    public static synchronized Constructor<?> findBindingConstructorForClass(Class<?> cls) {
        if (BINDINGS.containsKey(cls)) {
            return BINDINGS.get(cls);
        }
        Constructor<?> constructor;
        try {
            Class<?> binding = cls.getClassLoader().loadClass(cls.getName() + "_ViewBinding");
            constructor = binding.getConstructor(cls, View.class);
        } catch (ClassNotFoundException e) {
            constructor = null;
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Unable to find binding constructor for " + cls.getName(), e);
        }
        BINDINGS.put(cls, constructor);
        return constructor;
    }
}
