package com.easy.main;

public class ReflectUtil {

    /**
     * Builds an instance of the named class with its no-argument constructor; null when that fails.
     */
    public static Object createInstance(String className) {
        try {
            // A missing class, no no-argument constructor, or a constructor that throws all give
            // null.
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
