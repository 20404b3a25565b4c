/*
 * Checks b.a copying a 1000-byte array through a 250-byte buffer, with and without a listener that
 * receives the bytes copied so far and the total and answers false once stopFrom is reached. The
 * tests expect a stop request to end the copy only below 75 percent of the total, and an unknown
 * length to be counted as 512000.
 */
package com.nostra13.universalimageloader.c;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

public class bTest {
    private static final byte[] DATA = new byte[1000];
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * The total the listener last received.
     */
    private int total;

    static {
        // Values run from 0 to 255 and repeat, so a dropped or reordered chunk changes the copied
        // array.
        for (int i = 0; i < DATA.length; i++) DATA[i] = (byte) i;
    }

    /** Copies in 250-byte steps; the listener (none if stopFrom < 0) asks to stop from byte stopFrom on. */
    private boolean copy(InputStream in, final int stopFrom) throws IOException {
        out.reset();
        return b.a(in, out, stopFrom < 0 ? null : new b.a() {
            @Override
            public boolean a(int current, int t) {
                total = t;
                return current < stopFrom;
            }
        }, 250);
    }

    @Test
    public void listenerStopsTheCopyOnlyUnder75Percent() throws IOException {
        assertTrue(copy(new ByteArrayInputStream(DATA), -1));
        assertArrayEquals(DATA, out.toByteArray());
        // Stopping at 0 writes nothing, and stopping at 500 keeps two 250-byte steps. At 750,
        // which is 75 percent, the stop request is refused and all bytes are copied.
        assertFalse(copy(new ByteArrayInputStream(DATA), 0));
        assertEquals(0, out.size());
        assertFalse(copy(new ByteArrayInputStream(DATA), 500));
        assertEquals(500, out.size());
        assertTrue(copy(new ByteArrayInputStream(DATA), 750));
        assertArrayEquals(DATA, out.toByteArray());
    }

    @Test
    public void unknownLengthCountsAgainst512000Bytes() throws IOException {
        InputStream in = new FilterInputStream(new ByteArrayInputStream(DATA)) {
            @Override
            public int available() {
                return 0;
            }
        };
        // With available() returning 0, the total is 512000. At 1000 bytes the stop request falls
        // under 75 percent, so the copy reports false although all 1000 bytes have been written.
        assertFalse(copy(in, 1000));
        assertEquals(512000, total);
        assertEquals(1000, out.size());
    }
}
