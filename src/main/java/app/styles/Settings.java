/*
 * Single shared Config instance; the private constructor allows no others.
 */
package app.styles;

/**
 * The settings in force.
 */
public final class Settings implements Config {
    public static final Settings Instance = new Settings();

    private Settings() {
    }
}
