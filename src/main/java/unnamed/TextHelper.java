/*
 * Passes text straight through to TextTransform.transform.
 */
package unnamed;

public class TextHelper {

    public static String wrapText(String input) {
        return TextTransform.transform(input);
    }

}
