/*
 * Exposes a shared instance through INSTANCE; the class has no fields or methods of its own.
 */
package app.util;

public final class Singleton {
    public static final Singleton INSTANCE = new Singleton();
}
