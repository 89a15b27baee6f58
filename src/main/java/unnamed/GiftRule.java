package unnamed;

/**
 * One rule of the red-packet gift (read with fastjson from the server's rule list): devices whose id ends
 * with {@code c} qualify by {@code a} (how the opened days count) and {@code b} (how the opens of the day count).
 */
public class GiftRule {
    public Integer a;
    public Integer b;
    public String c;
}
