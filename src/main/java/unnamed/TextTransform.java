package unnamed;

/**
 * Turns half-width (ASCII) characters into their full-width forms, so that a TextView breaks mixed Chinese and Latin
 * text evenly instead of wrapping early at Latin runs.
 */
public class TextTransform {

    public static String transform(String input) {
        if (input == null) {
            return null;
        }
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == ' ') {
                chars[i] = '\u3000';
            } else if (chars[i] > 32 && chars[i] < 127) {
                chars[i] = (char) (chars[i] + 65248);
            }
        }
        return new String(chars);
    }
}
