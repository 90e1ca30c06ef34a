/*
 * Declares an empty class in package Ad, with no fields or methods.
 */
package Ad;

public class PlaceholderFragment {
}
