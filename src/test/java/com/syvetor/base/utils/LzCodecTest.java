package com.syvetor.base.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Random;

import org.junit.Test;

public class LzCodecTest {

    @Test
    public void repetitiveDataShrinksAndComesBackInBothModes() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 400; i++) {
            sb.append("event=ad_show&position=").append(i % 7).append(';');
        }
        byte[] input = sb.toString().getBytes(StandardCharsets.UTF_8);
        for (int mode : new int[]{LzCodec.MODE_ONE, 3}) {
            byte[] packed = LzCodec.compress(input, mode);
            assertTrue(packed.length < input.length / 4);
            assertEquals(input.length, LzCodec.readUncompressedLength(packed));
            assertEquals(packed.length, LzCodec.readCompressedLength(packed));
            assertArrayEquals(input, LzCodec.decompress(packed));
        }
    }

    @Test
    public void incompressibleAndTinyInputsRoundTrip() {
        byte[] noise = new byte[5000];
        new Random(7).nextBytes(noise);
        assertArrayEquals(noise, LzCodec.decompress(LzCodec.compress(noise, LzCodec.MODE_ONE)));
        byte[] tiny = {1, 2, 3};
        assertArrayEquals(tiny, LzCodec.decompress(LzCodec.compress(tiny, LzCodec.MODE_ONE)));
    }

    @Test(expected = RuntimeException.class)
    public void refusesAnUnknownMode() {
        LzCodec.compress(new byte[]{1, 2, 3}, LzCodec.MODE_FIVE);
    }
}
