package app.styles;

/**
 * Settings the styles read.
 */
public interface Config {
}
