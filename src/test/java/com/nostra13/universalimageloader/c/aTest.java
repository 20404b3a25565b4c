/*
 * Checks a.a and a.b against expected sample sizes and scales, using fixed source and target
 * sizes, a ViewScaleType and a boolean flag. The 2048 maximum side from the class comment drives
 * the second test's expectations.
 */
package com.nostra13.universalimageloader.c;

import static org.junit.Assert.assertEquals;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs under Robolectric: the static initializer asks GLES10, which answers 0, so the max bitmap side is 2048. */
@RunWith(RobolectricTestRunner.class)
public class aTest {
    private static final ViewScaleType FIT = ViewScaleType.FIT_INSIDE, CROP = ViewScaleType.CROP;

    private static ImageSize s(int w, int h) {
        return new ImageSize(w, h);
    }

    @Test
    public void sampleSizeFitsBothSidesForFitInsideAndOneForCrop() {
        // One source and target with four expectations: FIT expects 4 or 8 and CROP expects 1 or
        // 2, depending on the flag. A source smaller than the target expects 1.
        assertEquals(4, a.a(s(2000, 500), s(250, 250), FIT, true));
        assertEquals(1, a.a(s(2000, 500), s(250, 250), CROP, true));
        assertEquals(8, a.a(s(2000, 500), s(250, 250), FIT, false));
        assertEquals(2, a.a(s(2000, 500), s(250, 250), CROP, false));
        assertEquals(1, a.a(s(100, 100), s(500, 500), FIT, false));
    }

    @Test
    public void sampleSizeKeepsEachSideWithinTheMaxBitmapSize() {
        // 10000 / 5 = 2000 fits within 2048 while 10000 / 4 = 2500 does not; with the flag true, 8
        // is expected instead. Likewise 4097 / 3 and 5000 / 3 fit where division by 2 does not.
        assertEquals(5, a.a(s(10000, 100), s(10000, 100), CROP, false));
        assertEquals(8, a.a(s(100, 10000), s(100, 10000), CROP, true));
        assertEquals(3, a.a(s(4097, 1)));
        assertEquals(3, a.a(s(1, 5000)));
    }

    @Test
    public void scaleFitsTheLargerRatioForFitInsideAndTheSmallerForCrop() {
        // 500 / 2000 = 0.25 is the smaller of the two factors, which FIT expects; CROP expects the
        // larger, 500 / 1000 = 0.5.
        assertEquals(0.25f, a.b(s(2000, 999), s(500, 500), FIT, false), 0);
        assertEquals(0.5f, a.b(s(2000, 1000), s(500, 500), CROP, true), 0);
        // enlarging only in power-of-two mode, and only when both sides change
        assertEquals(1f, a.b(s(100, 50), s(500, 500), FIT, false), 0);
        // 100 by 50 into 500 by 500 gives factors 5 and 10, and FIT expects 5.
        assertEquals(5f, a.b(s(100, 50), s(500, 500), FIT, true), 0);
        assertEquals(1f, a.b(s(999, 10), s(1000, 1000), FIT, true), 0);
    }
}
