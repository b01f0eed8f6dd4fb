package r7;

/**
 * Marks a type that reports a size.
 */
public interface Sizer {
}
