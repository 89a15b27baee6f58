/*
 * Compresses and restores byte arrays with an LZ-style scheme in one of two modes, 1 or 3, which
 * the caller picks and the header records. compress writes a 9-byte header, then groups of up to
 * 31 tokens, each group led by a 4-byte little-endian flag word whose bits, lowest first, mark
 * each token as a literal byte (0) or a back-reference (1). If the output stays nearly as large as
 * the input, it stores the input unchanged instead. decompress reads the header to choose stored
 * or token handling and the mode, then replays the tokens. Mode 1 references name a 12-bit hash
 * slot that both sides fill from the same positions, while mode 3 references carry an explicit
 * backward distance.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

public class LzCodec {
    public static final int MODE_FIVE = 5;

    /**
     * Also the number of hash slots: every hash is masked with 0xfff, giving indexes 0 to 4095.
     */
    private static final int WINDOW_SIZE = 4096;                    // 4KB

    // 9 bytes when both length fields are present, otherwise 3
    static int getHeaderSize(byte[] compressedData) {
        // Only bit 1 of the first byte is tested; writeHeader always sets it, so compress output
        // always has the 9-byte header.
        return (compressedData[0] & FLAG_TWO) == FLAG_TWO ? LONG_HEADER_SIZE : 3;
    }

    /**
     * Together with WORD_SIZE and one more byte this gives an 11-byte tail that both main loops
     * leave to plain literals, so they can read several bytes past the current position.
     */
    private static final int HEADER_LENGTH = 6;
    private static final int LENGTH_FIELD_SIZE = 4;
    private static final int WORD_SIZE = 4;

    public static final int FLAG_NONE = 0;
    public static final int FLAG_EMPTY = 0;     // 00
    public static final int RESERVED_BITS = 0;
    private static final int FLAG_TWO = 2;       // 10

    //compressing mode
    public static final int MODE_ONE = 1;

    /**
     * Tests bit 0 of the flag accumulator: once the starting sentinel has shifted down to bit 0,
     * 31 tokens are recorded and the word is full.
     */
    private static final int MIN_FLAG =     0b1 ;

    /**
     * Header layout: one flag byte, then the compressed length at offset 1 and the uncompressed
     * length at offset 5, each 4 bytes little-endian.
     */
    private static final int LONG_HEADER_SIZE = 4+4+1;
    /**
     * Mode 3 keeps this many recent positions per hash slot, as a ring indexed by the slot's
     * counter masked with 0xf.
     */
    private static final int HASH_BUCKET_SIZE = 16;

    /**
     * Writes the first 9 bytes, so both callers run it after the body is complete; CLC is the
     * whole output size including the header, UNLC the original length.
     */
    private static void writeHeader(byte[] compressedData1, int Mode, boolean dataState, int UNLC, int CLC) {
        // bit0: compressed, bit1: length fields present, bit2-3: mode, bit6: always set
        compressedData1[0] = (byte) ((dataState ? 1 : 0) | FLAG_TWO);
        // Mode 1 sets bit 2 and mode 3 sets bits 2 and 3; decompress reads the mode back as (byte
        // >>> 2) & 3.
        compressedData1[0] = (byte) ((byte) (Mode << 2) | compressedData1[0]);
        compressedData1[0] |= 0x40;
        compressedData1[0] |= RESERVED_BITS;
        writeLittleEndian(compressedData1, 1, CLC, 4);   //compressed_data_len 4
        writeLittleEndian(compressedData1, WORD_SIZE+1, UNLC, 4);   //uncompressed_data_len 4
    }

    /**
     * The mode check comes before the empty-input check, so a bad mode throws even for empty
     * input. Tokens go to an oversized scratch buffer, and the result is trimmed to dst.
     */
    public static byte[] compress(byte[] inputData, int mode) {
        byte[] tempBuff_2 = new byte[inputData.length + 400];
        //hash Table Size
        int[] offsetDiff = new int[WINDOW_SIZE];
        // Mode 1: nonzero once a literal has filled the slot. Mode 3: a wrapping byte count of
        // inserts into the slot, which also picks the next ring entry.
        byte[] hasEntry = new byte[WINDOW_SIZE];
        // Last position where the main loop may start a token; it is negative below 11 bytes, so
        // such input becomes all literals.
        int inputDataRemain = inputData.length - HEADER_LENGTH - WORD_SIZE - 1;
        if (mode != MODE_ONE && mode != 3) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        int[][] hashtable;
        if (mode == MODE_ONE) {
            hashtable = new int[WINDOW_SIZE][1];
        } else {
            hashtable = new int[WINDOW_SIZE][HASH_BUCKET_SIZE];
        }
        if (inputData.length == 0) {
            return new byte[0];
        }

        // header followed by the first 4-byte flag word
        int dst = LONG_HEADER_SIZE + 4;
        int word;
        int src;
        int flagPos;
        if (inputDataRemain >= 0) {
            word = (int) readLittleEndian(inputData, 0, 3);
            flagPos = LONG_HEADER_SIZE;
            src = 0;
        } else {
            flagPos = LONG_HEADER_SIZE;
            word = 0;
            src = 0;
        }
        int literalCount = 0;
        // Bit 31 is a sentinel; each token shifts right and a match also sets bit 31, so after 31
        // tokens the sentinel reaches bit 0.
        long flags = 0x80000000L;
        while (src <= inputDataRemain) {
            if ((flags & MIN_FLAG) == MIN_FLAG) {
                // the output is not getting smaller: store the input uncompressed
                if (src > (inputData.length >> 2) * 3 && dst > src - (src >> 5)) {
                    byte[] output = new byte[inputData.length + LONG_HEADER_SIZE];
                    writeHeader(output, mode, false, inputData.length, inputData.length + LONG_HEADER_SIZE);
                    System.arraycopy(inputData, 0, output, LONG_HEADER_SIZE, inputData.length);
                    return output;
                }
                // One more shift puts the first token in bit 0 and sets a fresh bit 31, which the
                // decoder sees as the word's end when only it remains.
                writeLittleEndian(tempBuff_2, flagPos, (flags >>> 1) | 0x80000000L, 4);
                flags = 0x80000000L;
                flagPos = dst;
                dst += 4;
            }
            if (mode == MODE_ONE) {
                // Folds the 24-bit word into 12 bits; for example, 0x123456 gives (0x123 ^ 0x456)
                // = 0x575.
                int n = ((word >>> 12) ^ word) & 0xfff;
                int t = hashtable[n][0];
                // j is zero only when the word last stored in this slot equals the current 3
                // bytes, so a match is known without reading at t.
                int j = offsetDiff[n] ^ word;
                offsetDiff[n] = word;
                hashtable[n][0] = src;
                // Distances above 2 are taken whenever the slot is filled and the words agree.
                // Distance 1 is taken only after three literals and where bytes src-3 through
                // src+2 are equal. Distance 2 is never taken.
                if (j == 0 && hasEntry[n] != 0
                        && (src - t > 2
                        || src == t + 1 && literalCount >= 3 && src > 3
                        && inputData[src] == inputData[src - 3]
                        && inputData[src] == inputData[src - 2]
                        && inputData[src] == inputData[src - 1]
                        && inputData[src] == inputData[src + 1]
                        && inputData[src] == inputData[src + 2])) {
                    flags = (flags >>> 1) | 0x80000000L;
                    int end = src + 3;
                    // The token stores the slot n, not t, so the decoder must have recorded the
                    // same position for that slot.
                    if (inputData[t + 3] != inputData[end]) {
                        // 3-byte match: hash slot with length code 1
                        int r = (n << 4) | 1;
                        tempBuff_2[dst + 0] = (byte) (r >>> 0);
                        tempBuff_2[dst + 1] = (byte) (r >>> 8);
                        dst += 2;
                    } else {
                        // The match length is capped at 255 so it fits one byte, and at length - 4
                        // - src.
                        int len2max = inputData.length - WORD_SIZE - src > 0xff ? 0xff : inputData.length - WORD_SIZE - src;
                        end = src + 4;
                        if (inputData[t + end - src] == inputData[end]) {
                            end++;
                            if (inputData[t + end - src] == inputData[end]) {
                                end++;
                                while (inputData[t + end - src] == inputData[end] && end - src < len2max) {
                                    end++;
                                }
                            }
                        }
                        int len = end - src;
                        int r = n << 4;
                        // Lengths 4 to 17 are stored as 2 to 15 in the low nibble, e.g. 10 becomes
                        // 8; code 1 is the 3-byte case and 0 the long form.
                        if (len < 18) {
                            len -= 2;
                            int token = len | r;
                            tempBuff_2[dst + 0] = (byte) (token >>> 0);
                            tempBuff_2[dst + 1] = (byte) (token >>> 8);
                            dst += 2;
                        } else {
                            // length code 0: the length follows in a third byte
                            writeLittleEndian(tempBuff_2, dst, len << 16 | r, 3);
                            dst += 3;
                        }
                    }
                    // Bytes inside the match are never hashed; the word restarts at the first byte
                    // after it.
                    word = (int) readLittleEndian(inputData, end, 3);
                    src = end;
                    literalCount = 0;
                    continue;
                }
                literalCount++;
                hasEntry[n] = 1;
                tempBuff_2[dst] = inputData[src];
                src++;
                dst++;
                // Slides the word one byte: it drops the low byte and appends the byte at the new
                // src + 2.
                word = (word >>> 8) & 0xffff | (inputData[src + 2] & 0xff) << 16;
                flags >>>= 1;
                continue;
            }

            word = (int) readLittleEndian(inputData, src, 3);
            int len2max = inputData.length - WORD_SIZE - src > 0xff ? 0xff : inputData.length - WORD_SIZE - src;
            int n = ((word >>> 12) ^ word) & 0xfff;
            int j = hasEntry[n];
            int moff = 0;
            int mlen = 0;
            // Scans min(count, 16) ring entries; a negative count means the byte counter passed
            // 127, so all 16 are filled and scanned.
            for (int i = 0; i < HASH_BUCKET_SIZE && (j > i || j < 0); i++) {
                int t = hashtable[n][i];
                // t < src - 2 keeps the distance at least 3, so the decoder's first three copied
                // bytes are already written.
                if ((byte) word == inputData[t] && (byte) (word >>> 8) == inputData[t + 1]
                        && (byte) (word >>> 16) == inputData[t + 2] && t < src - 2) {
                    int len;
                    for (len = 3; inputData[t + len] == inputData[src + len] && len < len2max; len++) {
                    }
                    // keep the longest match, the nearest one on a tie
                    if (len > mlen || len == mlen && t > moff) {
                        mlen = len;
                        moff = t;
                    }
                }
            }
            // Inserting after the search keeps a position from matching itself; j & 0xf overwrites
            // the oldest of 16 entries.
            hashtable[n][j & 0xf] = src;
            j++;
            hasEntry[n] = (byte) j;
            int r;
            // 131071 keeps the distance within the 17-bit field of the 3- and 4-byte forms.
            if (mlen >= 3 && (r = src - moff) < 131071) {
                // index the positions covered by the match
                for (int i = 1; i < mlen; i++) {
                    int pos = src + i;
                    word = (int) readLittleEndian(inputData, pos, 3);
                    int h = ((word >>> 12) ^ word) & 0xfff;
                    // Indexes positions inside the match as well, so later searches can start
                    // inside this match.
                    byte count = hasEntry[h]++;
                    hashtable[h][count & 0xf] = pos;
                }
                src += mlen;
                flags = (flags >>> 1) | 0x80000000L;
                // The low 2 bits tag the form: 00 is one byte (length 3, distance up to 63), 01 is
                // two bytes (length 3, distance up to 16383), 10 is two bytes (length 3 to 18,
                // distance up to 1023), and 11 is three or four bytes. For example, length 3 at
                // distance 40 gives 40 << 2 = 160.
                if (mlen == 3 && r <= 63) {
                    writeLittleEndian(tempBuff_2, dst, r << 2, 1);
                    dst++;
                } else {
                    if (mlen == 3 && r <= 16383) {
                        writeLittleEndian(tempBuff_2, dst, r << 2 | 1, 2);
                    } else {
                        if (mlen > 18 || r > 1023) {
                            // Three bytes: the distance from bit 7 and length - 2 (1 to 31) in
                            // bits 2-6. That field is never zero, which tells it apart from the
                            // 4-byte form.
                            if (mlen <= 33) {
                                mlen -= 2;
                                writeLittleEndian(tempBuff_2, dst, r << 7 | mlen << 2 | 3, 3);
                                dst += 3;
                                continue;
                            }
                            // Four bytes: the distance from bit 15, length - 3 in bits 7-14, and
                            // bits 2-6 zero.
                            mlen -= 3;
                            writeLittleEndian(tempBuff_2, dst, r << 15 | mlen << 7 | 3, 4);
                            dst += 4;
                            continue;
                        }
                        // Example: length 10 at distance 500 gives 500 << 6 | 7 << 2 | 2 = 32030.
                        mlen -= 3;
                        writeLittleEndian(tempBuff_2, dst, r << 6 | mlen << 2 | FLAG_TWO, 2);
                    }
                    dst += 2;
                }
            } else {
                tempBuff_2[dst] = inputData[src];
                src++;
                dst++;
                flags >>>= 1;
            }
        }
        // the last bytes are stored as literals
        while (src <= (inputData.length - 1)) {
            if ((flags & 1) == MIN_FLAG) {
                writeLittleEndian(tempBuff_2, flagPos, (flags >>> 1) | 0x80000000L, 4);
                flagPos = dst;
                flags = 0x80000000L;
                dst += 4;
            }
            tempBuff_2[dst] = inputData[src];
            ++src;
            ++dst;
            flags = (flags >>> 1);
        }
        // shift the unused bits out of the last flag word
        for (; (flags & 1) != MIN_FLAG; flags = (flags >>> 1)) {
        }
        // The sentinel is now at bit 0, so the recorded bits land from bit 0 upward with zeros
        // after them; the decoder stops by length.
        writeLittleEndian(tempBuff_2, flagPos, (flags >>> 1) | 0x80000000L, 4);
        // dst counts header plus body, so it becomes the compressed length field.
        writeHeader(tempBuff_2, mode, true, inputData.length, dst);
        byte[] output = new byte[dst];
        System.arraycopy(tempBuff_2, 0, output, 0, dst);
        return output;
    }

    /**
     * Each byte is masked to 0-255 before shifting, so sign extension never spills into higher
     * bits.
     */
    static long readLittleEndian(byte[] data, int off, int length) {
        long value = 0;
        for (int i = 0; i < length; i++)
            value |= (((long) (data[off + i]) & 0xffL) << (i * 8));
        return value;
    }

    /**
     * Only the low length bytes of value are stored; higher bits are dropped.
     */
    static void writeLittleEndian(byte[] output, int off, long value, int length) {
        for (int i = 0; i < length; i++)
            output[off + i] = (byte) (value >>> (i * 8));
    }

    /**
     * The output size comes from the header's uncompressed length, and tokens are replayed until
     * that many bytes exist.
     */
    public static byte[] decompress(byte[] inputData) {
        int length = (int) readUncompressedLength(inputData);
        int src = getHeaderSize(inputData);
        byte[] output = new byte[length];
        int[] offsetDiff = new int[WINDOW_SIZE];
        byte[] hasEntry = new byte[WINDOW_SIZE];
        // This is the same 11-byte margin as compress, measured on output; a literal past it
        // starts the plain tail copy.
        int inputDataRemain = length - HEADER_LENGTH - WORD_SIZE - 1;
        int dst = 0;
        // A mode other than 1 or 3 throws, even for stored data.
        int mode = inputData[0] >>> 2 & 3;
        if (mode != MODE_ONE && mode != 3) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // stored without compression
        if ((inputData[0] & 1) != 1) {
            byte[] output1 = new byte[length];
            System.arraycopy(inputData, getHeaderSize(inputData), output1, 0, length);
            return output1;
        }

        // Starting at 1 makes the first pass fetch the flag word that follows the header.
        long flags = 1;
        int hashPos = -1;
        int r = 0;
        while (true) {
            if (flags == 1) {
                flags = readLittleEndian(inputData, src, 4); /* fetch next divider */
                src += 4;
                // Reloads the lookahead r at the new src; past the margin only literals follow, so
                // r is not needed.
                if (dst <= inputDataRemain) {
                    long next;
                    if (mode == MODE_ONE) {
                        next = readLittleEndian(inputData, src, 3);
                    } else {
                        next = readLittleEndian(inputData, src, 4);
                    }
                    r = (int) next;
                }
            }
            if ((flags & 1) == 1) {         //copy previous data
                flags = (flags >>> 1);
                int moff;
                int matchlen;
                if (mode == MODE_ONE) {
                    // Bits 4-15 select the slot, whose recorded output position becomes the copy
                    // source.
                    moff = offsetDiff[r >>> 4 & 0xfff];
                    matchlen = r & 0xf;
                    if (matchlen != 0) {
                        matchlen += 2;
                        src += 2;
                    } else {        /* long representation */
                        matchlen = inputData[src + 2] & 0xff;
                        src += 3;
                    }
                } else {
                    int distance;
                    if ((r & 3) == 0) {
                        distance = (r & 0xff) >>> 2;
                        src++;
                        matchlen = 3;
                    } else if ((r & 2) != 0) {
                        if ((r & 1) == 0) {
                            distance = (r & 0xffff) >>> 6;
                            matchlen = (r >>> 2 & 0xf) + 3;
                            src += 2;
                        } else if ((r & 0x7f) != 3) {
                            distance = r >>> 7 & 0x1ffff;
                            matchlen = (r >>> 2 & 0x1f) + 2;
                            src += 3;
                        } else {
                            distance = r >>> 15;
                            matchlen = (r >>> 7 & 0xff) + 3;
                            src += 4;
                        }
                    } else {
                        distance = (r & 0xffff) >>> 2;
                        src += 2;
                        matchlen = 3;
                    }
                    moff = dst - distance;
                }

                // Byte-by-byte copying lets the source overlap the output, so distance 1 repeats
                // the previous byte matchlen times.
                output[dst + 0] = output[moff + 0];
                output[dst + 1] = output[moff + 1];
                output[dst + 2] = output[moff + 2];
                for (int i = 3; i < matchlen; i++) {
                    output[dst + i] = output[moff + i];
                }
                dst += matchlen;
                long next;
                if (mode == MODE_ONE) {
                    // index every position before the copied run
                    int word = (int) readLittleEndian(output, hashPos + 1, 3);
                    // Hashes each position up to and including the match start, the same token
                    // starts the encoder hashed.
                    while (hashPos < dst - matchlen) {
                        hashPos++;
                        int n = ((word >>> 12) ^ word) & 0xfff;
                        offsetDiff[n] = hashPos;
                        hasEntry[n] = 1;
                        word = (word >>> 8) & 0xffff | (output[hashPos + 3] & 0xff) << 16;
                    }
                    next = readLittleEndian(inputData, src, 3);
                } else {
                    next = readLittleEndian(inputData, src, 4);
                }
                r = (int) next;
                // Positions inside the copied run are skipped, as in the encoder; hashing resumes
                // at dst.
                hashPos = dst - 1;
            } else {    // literal
                if (dst > inputDataRemain) {
                    while (dst <= length - 1) {
                        // The tail's flag words are skipped unread, and a fresh 31-token count
                        // starts, as in the encoder's tail.
                        if (flags == 1) {
                            src += 4;
                            flags = 0x80000000L;
                        }
                        output[dst] = inputData[src];
                        ++dst;
                        ++src;
                        flags = (flags >>> 1);
                    }
                    return output;
                }
                output[dst] = inputData[src];
                ++dst;
                ++src;
                flags = (flags >>> 1);
                if (mode == MODE_ONE) {
                    // Hashes only positions whose 3 bytes are already written, up to dst - 3.
                    while (hashPos < dst - 3) {
                        hashPos++;
                        int word = (int) readLittleEndian(output, hashPos, 3);
                        int n = (word ^ (word >>> 12)) & 0xfff;
                        offsetDiff[n] = hashPos;
                        hasEntry[n] = 1;
                    }
                    // Shifts the 3-byte lookahead one byte and appends the byte at src + 2.
                    r = 0xffff & (r >> 8) | (inputData[src + 2] & 0xff) << 16;
                    continue;
                }
                r = 0xffff & (r >> 8) | (inputData[src + 2] & 0xff) << 16 | (inputData[src + 3] & 0xff) << 24;
            }
        }

    }

    /**
     * With the short 3-byte header, both lengths are single bytes: compressed at offset 1,
     * uncompressed at offset 2.
     */
    public static long readUncompressedLength(byte[] compressedData) {
        if (getHeaderSize(compressedData) == LONG_HEADER_SIZE) {
            return readLittleEndian(compressedData, WORD_SIZE + 1, LENGTH_FIELD_SIZE);
        } else {
            return readLittleEndian(compressedData, 2, 1);
        }
    }

    public static long readCompressedLength(byte[] compressedData) {
        if (getHeaderSize(compressedData) == LONG_HEADER_SIZE) {
            return readLittleEndian(compressedData, 1, LENGTH_FIELD_SIZE);
        } else {
            return readLittleEndian(compressedData, 1, 1);
        }

    }

}
