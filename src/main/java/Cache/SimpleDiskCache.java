package Cache;

/**
 * A disk cache type that RealContentFragment declares a field of and never uses.
 */
public class SimpleDiskCache {
}
