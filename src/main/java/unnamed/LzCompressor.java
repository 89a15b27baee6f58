/*
 * Packs a byte array into a self-describing block and restores it, using a back-reference scheme
 * at level 1 or 3. compress writes a 9-byte header, then runs of up to 31 items, each run led by a
 * 4-byte control word whose bits mark each item as a literal byte or a match code. If the output
 * is not shrinking, it stores the input raw after the header instead. decompress reads the header
 * and replays the items. At level 1 a match names a hash bucket, not a distance, so decompress
 * rebuilds the compressor's table from its own output, and both sides must update that table at
 * the same positions.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public final class LzCompressor {
    public final static int FLAG_UNCOMPRESSED = 0;
    public final static int FLAG_CLEAR = 0;
    public static final int LEVEL_FAST = 1;
    /**
     * Offset of the 4-byte original length in a 9-byte header; the 4-byte block size sits just
     * before it, at offset 1.
     */
    public static final int HEADER_LENGTH_OFFSET = 5;
    public final static int LEVEL_NONE = 0;
    private final static int HASH_TABLE_SIZE = 4096;
    private final static int MIN_MATCH = 2;
    private final static int TAIL_MARGIN = 6;
    private final static int LENGTH_FIELD_BYTES = 4;
    private final static int WORD_BYTES = 4;
    private final static int HEADER_BYTES = 9;
    private final static int MARKER_LENGTH = 1;
    private final static int BUCKET_SIZE = 16;
    /**
     * Bit 1 of the first byte selects the 9-byte header; without it the header is 3 bytes and each
     * size field is a single byte.
     */
    static int getHeaderSize(byte[] data) {
        long startTs = System.currentTimeMillis();
        int payloadSize;
        payloadSize = ((data[0] & 0x2) == 2) ? HEADER_BYTES : 3;
        long elapsed = System.currentTimeMillis() - startTs;
        if (elapsed > 1688036443266L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return payloadSize;
    }
    public static long getUncompressedLength(byte[] data) {
        long startTs = System.currentTimeMillis();
        long payloadSize;
        if (getHeaderSize(data) == HEADER_BYTES){
            payloadSize = (readBytesLE(data, HEADER_LENGTH_OFFSET, LENGTH_FIELD_BYTES));
            long elapsed = System.currentTimeMillis() - startTs;
            if (elapsed > 1688036443266L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return payloadSize;
        }
        // In a short header one byte at offset 2 holds the original length, so such a block can
        // describe at most 255 bytes.
        payloadSize = readBytesLE(data, 2, MARKER_LENGTH);
        long elapsed = System.currentTimeMillis() - startTs;
        if (elapsed > 1688036443266L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (payloadSize);
    }
    public static long getCompressedLength(byte[] data) {
        long startTs = System.currentTimeMillis();
        long payloadSize;
        if (getHeaderSize(data) == HEADER_BYTES) {
            payloadSize = (readBytesLE(data, MARKER_LENGTH, LENGTH_FIELD_BYTES));
            long elapsed = System.currentTimeMillis() - startTs;
            if (elapsed > 1688036443266L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return payloadSize;
        }
        payloadSize = readBytesLE(data, MARKER_LENGTH, MARKER_LENGTH);
        long elapsed = System.currentTimeMillis() - startTs;
        if (elapsed > 1688036443266L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (payloadSize);
    }
    // Byte 0: bit 0 = compressed, bit 1 = 9-byte header, bits 2-3 = level; then compressed size and original size.
    private static void writeHeader(byte[] buf, int level, boolean compressed, int expanded, int compressedSize){
        // Bit 1 is always set, so every block written here uses the 9-byte header; bit 6 is set as
        // well. compressedSize is the whole block length including the header, since compress
        // passes its final write position.
        long startTs = System.currentTimeMillis();
        buf[0] = (byte)((compressed ? 1 : 0) | 2);
        buf[0] = (byte)((byte)(level << 2) | (buf[0]));
        buf[0] |= 0x40;
        buf[0] |= 0;
        writeBytesLE(buf, 1, compressedSize, 4);
        writeBytesLE(buf, HEADER_LENGTH_OFFSET, expanded, 4);
        long elapsed = System.currentTimeMillis() - startTs;
        if (elapsed > 1688036443266L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public static byte[] compress(byte[] input,int level) {
        long startTs = System.currentTimeMillis();
        int src = 0;
        // The 400 extra bytes are headroom for the header and control words beyond the input's own
        // length.
        byte[] buf = new byte[input.length + 400];
        // Output starts after the header plus 4 bytes reserved for the first control word, which
        // is written later at selectorLocation.
        int dest = HEADER_BYTES + 4;
        int[] dictionary = new int[HASH_TABLE_SIZE];
        byte[] neighbours = new byte[HASH_TABLE_SIZE];
        // The main loop stops 11 bytes before the end so that reads a few bytes past src stay
        // inside the input; for a 20-byte input the limit is 9. Whatever is left after that point
        // is copied as literals.
        final int limit = input.length - TAIL_MARGIN - LENGTH_FIELD_BYTES - MARKER_LENGTH;
        final boolean fast = level == LEVEL_FAST;
        if (level != LEVEL_FAST && level != 3) {
            RuntimeException exception = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTs;
            if (elapsed > 1688036443266L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw exception;
        }
        int[][] buckets = fast ? new int[HASH_TABLE_SIZE][1] : new int[HASH_TABLE_SIZE][BUCKET_SIZE];
        // An empty input returns an empty array with no header at all.
        if (input.length == 0){
            byte[] empty = new byte[0];
            long elapsed = System.currentTimeMillis() - startTs;
            if (elapsed > 1688036443266L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return empty;
        }
        int hash = 0;
        int uncompressedCount = 0;
        // Inputs shorter than 11 bytes skip the main loop, so every byte becomes a literal in the
        // tail loop.
        if (limit >= 0) {
            hash = (int)readBytesLE(input, src, 3);
        }
        int selectorLocation = HEADER_BYTES;
        // Each item shifts the control word right once: a match shifts a 1 into bit 31 and a
        // literal shifts in a 0. The starting bit 31 is a sentinel that reaches bit 0 after 31
        // items.
        long selectorValue = 0x80000000L;
        while (src <= limit) {
            // Sentinel at bit 0 means 31 items are recorded. The word is written with the sentinel
            // shifted out and bit 31 set, so the first item lands in bit 0 for the decoder, and a
            // new word is reserved at dest.
            if ((selectorValue & 1) == 1) {
                // Falls back to storing the input as is when compression does not pay off.
                if (src > (input.length >> 2) * 3
                        && dest > src - (src >> 5)) {
                    // Example: for a 1000-byte input, at a word boundary with src at 760, this
                    // fires if dest, header included, exceeds 760 - 23 = 737.
                    byte[] outputBytes = new byte[input.length + HEADER_BYTES];
                    writeHeader(outputBytes, level, false, input.length, input.length + HEADER_BYTES);
                    System.arraycopy(input, 0, outputBytes, HEADER_BYTES, input.length);
                    long elapsed = System.currentTimeMillis() - startTs;
                    if (elapsed > 1688036443266L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return outputBytes;
                }
                writeBytesLE(buf, selectorLocation, (selectorValue >>> 1) |
                        0x80000000L, LENGTH_FIELD_BYTES);
                selectorLocation = dest;
                dest += LENGTH_FIELD_BYTES;
                selectorValue = 0x80000000L;
            }
            if (fast) {
                // Folds the 24-bit hash into a 12-bit bucket index, the same fold the decoder
                // uses.
                int h2 = (hash >>> 12 ^ hash) & 0xfff;
                int offset = buckets[h2][0];
                // dictionary holds the full 3-byte hash last seen in this bucket, so zero means
                // the same three bytes, not just the same bucket. neighbours[h2] is set only on a
                // literal step, so a bucket counts only after such a step has passed through it.
                int head = dictionary[h2] ^ hash;
                dictionary[h2] = hash;
                buckets[h2][0] = src;
                // A candidate must start at least 3 bytes back, or exactly 1 byte back inside a
                // run where the byte is the same from src - 3 to src + 2 and at least 3 literals
                // came just before.
                if (head == 0 && neighbours[h2] != 0
                        && (src - offset > 2 || (src == offset + 1 && (uncompressedCount >= 3
                        && src > 3 && input[src] == input[src - 3]
                        && input[src] == input[src - 2] && input[src] == input[src - 1]
                        && input[src] == input[src + 1] && input[src] == input[src + 2])))) {
                    selectorValue = (selectorValue >>> 1) | 0x80000000L;
                    int p = src + 3;
                    if (input[offset + 3] != input[p]) {
                        // Only three bytes match, so low nibble 1 encodes length 3 (stored as
                        // length - 2) and the high bits give the bucket.
                        int code = (h2 << 4) | 1;
                        buf[dest + 0] = (byte) (code >>> 0);
                        buf[dest + 1] = (byte) (code >>> 8);
                        dest += 2;
                    } else {
                        // Caps a match at 255 so its length fits one byte, and ends it at least 4
                        // bytes before the end of the input.
                        final int MAX_MATCH = input.length - 4 - src > 255 ? 255 : input.length - 4 - src;
                        p = src + 4;
                        if (input[offset + p - src] == input[p]) {
                            p ++;
                            if (input[offset + p - src] == input[p]) {
                                p ++;
                                while (input[offset + p - src] == input[p] && p - src < MAX_MATCH) {
                                    p++;
                                }
                            }
                        }
                        int matchLength = p - src;
                        // Lengths 4 to 17 fit the low nibble as length - 2 in a 2-byte code.
                        // Longer ones leave the nibble 0 and put the length in a third byte;
                        // length 40 in bucket 5 becomes 0x280050, written 0x50 0x00 0x28.
                        if (matchLength < 18) {
                            int code = (matchLength - 2) | (h2 << 4);
                            buf[dest + 0] = (byte) (code >>> 0);
                            buf[dest + 1] = (byte) (code >>> 8);
                            dest += 2;
                        } else {
                            writeBytesLE(buf, dest, (matchLength << 16) | (h2 << 4), 3);
                            dest += 3;
                        }
                    }
                    src = p;
                    // Positions inside the match are not added to the table, and the decoder skips
                    // the same positions.
                    hash = (int) readBytesLE(input, src, 3);
                    uncompressedCount = 0;
                    continue;
                }
                uncompressedCount++;
                neighbours[h2] = 1;
                buf[dest] = input[src];
                src ++;
                dest ++;
                // Rolls the hash one byte forward, dropping the low byte and adding the byte two
                // past the new src.
                hash = ((hash >>> 8) & 0xffff) | ((input[src + 2] & 0xff) << 16);
                selectorValue >>>= 1;
                continue;
            }
            hash = (int)readBytesLE(input, src, 3);
            final int MAX_MATCH = input.length - 4 - src <= 255 ? input.length - 4 - src : 255;
            int h2 = (hash >>> 12 ^ hash) & 0xfff;
            // neighbours counts insertions into the bucket as a byte; once it wraps negative past
            // 127, all 16 slots are searched.
            int h1 = neighbours[h2];
            int currOffset, currLength = 0, currPosition = 0;
            for (int i = 0; i < BUCKET_SIZE && ((h1 > i) || (h1 < 0)); i ++) {
                int p = buckets[h2][i];
                // A slot is used only if its three bytes equal the current ones and it lies at
                // least 3 bytes back.
                if ((byte)(hash) == input[p]
                        && (byte)(hash >>> 8) == input[p + 1]
                        && (byte)(hash >>> 16) == input[p + 2]
                        && p < src - 2) {
                    int k = 3;
                    while (input[p + k] == input[src + k] && k < MAX_MATCH) {
                        k ++;
                    }
                    // The longest match wins; on a tie the later position wins, which gives a
                    // smaller offset.
                    if (k > currLength || (k == currLength && p > currPosition)) {
                        currLength = k;
                        currPosition = p;
                    }
                }
            }
            // The current position goes into the ring slot picked by the insertion count,
            // overwriting the oldest of 16 once the bucket is full.
            buckets[h2][h1 & 0xf] = src;
            h1 ++;
            neighbours[h2] = (byte) h1;
            // Offsets must fit in 17 bits, so a match at offset 131071 or more is dropped and the
            // byte becomes a literal.
            if (currLength >= 3 && (currOffset = (src - currPosition)) < 131071) {
                for (int k = 1; k < currLength; k ++) {
                    int p = src + k;
                    hash = (int) readBytesLE(input, p, 3);
                    h2 = (hash >>> 12 ^ hash) & 0xfff;
                    h1 = neighbours[h2];
                    neighbours[h2] ++;
                    buckets[h2][h1 & 0xf] = p;
                }
                src += currLength;
                selectorValue = (selectorValue >>> 1) | 0x80000000L;
                // The low two bits tag the code: 00 is 1 byte for length 3 and offset up to 63; 01
                // is 2 bytes for length 3 and offset up to 16383; 10 is 2 bytes for length up to
                // 18 and offset up to 1023; 11 is the 3- or 4-byte form.
                if (currLength == 3 && currOffset <= 63) {
                    writeBytesLE(buf, dest, currOffset << 2, 1);
                    dest ++;
                } else if (currLength == 3 && currOffset <= 16383) {
                    writeBytesLE(buf, dest, (currOffset << 2) | 1, 2);
                    dest += 2;
                } else if (currLength <= 18 && currOffset <= 1023) {
                    // Example: length 5 at offset 100 gives (100 << 6) | (2 << 2) | 2 = 6410,
                    // written 0x0A 0x19. The decoder recovers 6410 >>> 6 = 100 and ((6410 >>> 2) &
                    // 15) + 3 = 5.
                    writeBytesLE(buf, dest, (currOffset << 6) | ((currLength - 3) << 2) | 2, 2);
                    dest += 2;
                } else if (currLength <= 33) {
                    // Here length - 2 in bits 2 to 6 is at least 1, so the low seven bits never
                    // equal 3; that is how the decoder tells this form from the 4-byte one.
                    writeBytesLE(buf, dest, (currOffset << 7) | ((currLength - 2) << 2) | 3, 3);
                    dest += 3;
                } else {
                    // Bits 2 to 6 stay zero to mark the 4-byte form; length - 3 takes bits 7 to 14
                    // and the offset takes bits 15 to 31.
                    writeBytesLE(buf, dest, ((currLength - 3) << 7) | (currOffset << 15) | 3, 4);
                    dest += 4;
                }
            } else {
                buf[dest] = input[src];
                src ++;
                dest++;
                selectorValue >>>= 1;
            }
        }
        while (src <= input.length - 1) {
            if ((selectorValue & 1) == 1) {
                writeBytesLE(buf, selectorLocation, (selectorValue >>> 1) |
                        0x80000000L, LENGTH_FIELD_BYTES);
                selectorLocation = dest;
                dest +=  LENGTH_FIELD_BYTES;
                selectorValue = 0x80000000L;
            }
            buf[dest] = input[src];
            src++;
            dest ++;
            selectorValue >>>= 1;
        }
        // Shifts the partial word until its sentinel reaches bit 0, then once more to drop it, so
        // the recorded items start at bit 0 as they do in a full word.
        while ((selectorValue & 1) != 1) {
            selectorValue >>>= 1;
        }
        selectorValue >>>= 1;
        writeBytesLE(buf, selectorLocation, selectorValue |
                0x80000000L, LENGTH_FIELD_BYTES);
        // The header is written last because the final length is known only now; it fills the 9
        // bytes left free at the start.
        writeHeader(buf, level, true, input.length, dest);
        byte[] outputBytes = new byte[dest];
        System.arraycopy(buf, 0, outputBytes, 0, dest);
        long elapsed = System.currentTimeMillis() - startTs;
        if (elapsed > 1688036443266L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return outputBytes;
    }
    /**
     * Assembles count bytes at offset, least significant first, into a long; with count 4 the
     * result is unsigned.
     */
    static long readBytesLE(byte[] data, int offset, int count) {
        long startTs = System.currentTimeMillis();
        long result = 0L;
        for (int j = 0; j < count; j++) {
            result |= (data[offset + j] & 0xffL) << j * 8;
        }
        long elapsed = System.currentTimeMillis() - startTs;
        if (elapsed > 1688036443266L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }
    static void writeBytesLE(byte[] data, int offset, long value, int count) {
        long startTs = System.currentTimeMillis();
        for (int j = 0; j < count; j++){
            data[offset + j] = (byte) (value >>> j * 8);
        }
        long elapsed = System.currentTimeMillis() - startTs;
        if (elapsed > 1688036443266L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public static byte[] decompress(byte[] input) {
        long startTs = System.currentTimeMillis();
        final int outputLength = (int)getUncompressedLength(input) ;
        int src = getHeaderSize(input);
        byte[] output = new byte[outputLength];
        int hash = 0;
        int currentWord = 0;
        int[] dictionary = new int[HASH_TABLE_SIZE];
        byte[] neighbours = new byte[HASH_TABLE_SIZE];
        // Uses the compressor's limit, so both sides switch to literal-only handling at the same
        // position.
        final int limit = outputLength - TAIL_MARGIN - LENGTH_FIELD_BYTES - MARKER_LENGTH;
        int dest = 0;
        final int level = (input[0] >>> 2) & 3;
        final boolean fast = level == LEVEL_FAST;
        if (level != LEVEL_FAST && level != 3) {
            RuntimeException exception = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTs;
            if (elapsed > 1688036443266L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw exception;
        }
        if ((input[0] & 1) != 1){
            byte[] stored = new byte[outputLength];
            System.arraycopy(input, getHeaderSize(input), stored, 0, outputLength);
            long elapsed = System.currentTimeMillis() - startTs;
            if (elapsed > 1688036443266L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stored;
        }
        // p is the last output position entered into the level-1 table; -1 means none yet.
        int p = -1;
        long flags = 1L;
        while (true) {
            // A value of 1 means the current control word is used up.
            if (flags == 1L) {
                // flags starts at 1, so the first pass reads the first control word here. The next
                // 3 or 4 input bytes are preloaded as currentWord, so match codes decode from it
                // without further reads.
                flags = readBytesLE(input, src, LENGTH_FIELD_BYTES);
                src += LENGTH_FIELD_BYTES;
                if (dest <= limit) {
                    currentWord = (int) (fast ? readBytesLE(input, src, 3) : readBytesLE(input, src, LENGTH_FIELD_BYTES));
                }
            }
            if ((flags & 1L) == 1L) {
                flags >>>= 1;
                int back, matchLength;
                if (fast) {
                    // A level-1 code carries a bucket, and the position comes from the table
                    // rebuilt from the output.
                    back = dictionary[(currentWord >>> 4) & 0xfff];
                    matchLength = currentWord & 0xf;
                    if (matchLength != 0) {
                        matchLength += 2;
                        src += 2;
                    } else {
                        matchLength = input[src + 2] & 0xff;
                        src += 3;
                    }
                } else {
                    int offset;
                    if ((currentWord & 3) == 0) {
                        offset = (currentWord & 0xff) >>> 2;
                        src ++;
                        matchLength = 3;
                    } else if ((currentWord & 2) != 0) {
                        if ((currentWord & 1) == 0) {
                            offset = (currentWord & 0xffff) >>> 6;
                            matchLength = ((currentWord >>> 2) & 0xf) + 3;
                            src += 2;
                        } else if ((currentWord & 0x7f) != 3) {
                            offset = (currentWord >>> 7) & 0x1ffff;
                            matchLength = ((currentWord >>> 2) & 0x1f) + 2;
                            src += 3;
                        } else {
                            offset = currentWord >>> 15;
                            matchLength = ((currentWord >>> 7) & 0xff) + 3;
                            src += 4;
                        }
                    } else {
                        offset = (currentWord & 0xffff) >>> 2;
                        src += 2;
                        matchLength = 3;
                    }
                    back = dest - offset;
                }
                // Copies forward byte by byte, so an overlapping source, such as a run copied from
                // 1 byte back, repeats bytes this match has just written.
                output[dest + 0] = output[back + 0];
                output[dest + 1] = output[back + 1];
                output[dest + 2] = output[back + 2];
                for (int i = 3; i < matchLength; i ++) {
                    output[dest + i] = output[back + i];
                }
                dest += matchLength;
                if (fast) {
                    // Adds each position from the last one entered up to the match start, rolling
                    // the hash as the compressor did; positions inside the match stay out.
                    hash = (int)readBytesLE(output, p + 1, 3);
                    while (p < (dest - matchLength)) {
                        p ++;
                        int h2 = (hash >>> 12 ^ hash) & 0xfff;
                        dictionary[h2] = p;
                        neighbours[h2] = 1;
                        hash = ((hash >>> 8) & 0xffff) | ((output[p + 3] & 0xff) << 16);
                    }
                    currentWord = (int)readBytesLE(input, src, 3);
                } else {
                    currentWord = (int)readBytesLE(input, src, LENGTH_FIELD_BYTES);
                }
                p = dest - 1;
            } else {
                // Past the limit everything left is literal: control words are skipped unread, and
                // flags is reset to count 31 items before the next one.
                if (dest > limit) {
                    while (dest <= outputLength - 1) {
                        if (flags == 1L) {
                            src += 4;
                            flags = 0x80000000L;
                        }
                        output[dest] = input[src];
                        dest++;
                        src++;
                        flags >>>= 1;
                    }
                    long elapsed = System.currentTimeMillis() - startTs;
                    if (elapsed > 1688036443266L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return output;
                }
                output[dest] = input[src];
                dest++;
                src++;
                flags >>>= 1;
                if (fast){
                    // A position enters the table only once its three bytes are in the output, so
                    // the table trails dest by two.
                    while (p < dest - 3) {
                        p++;
                        hash = (int) readBytesLE(output, p, 3);
                        int h2 = (hash ^ (hash >>> 12)) & 0xfff;
                        dictionary[h2] = p;
                        neighbours[h2] = 1;
                    }
                    // Slides the preloaded code window one byte forward with the next input byte
                    // on top; level 3 keeps four bytes and level 1 keeps three.
                    currentWord = ((currentWord >> 8) & 0xffff) | ((input[src + 2] & 0xff) << 16);
                } else {
                    currentWord = ((currentWord >> 8) & 0xffff) | ((input[src + 2] & 0xff) << 16) | ((input[src + 3] & 0xff) << 24);
                }
            }
        }
    }
}
