package unnamed;

import android.util.Base64;

/**
 * Text codec of the cipher output (Base64 without line breaks).
 */
public class CodecFactory {

    public static Encoding encoding() {
        return new Encoding();
    }

    public static Decoding decoding() {
        return new Decoding();
    }

    public static class Encoding {
        public Encoder encoder() {
            return new Encoder();
        }
    }

    public static class Encoder {
        public String encode(byte[] data) {
            return Base64.encodeToString(data, Base64.NO_WRAP);
        }
    }

    public static class Decoding {
        public byte[] decode(String text) {
            return Base64.decode(text, Base64.NO_WRAP);
        }
    }
}
