/*
 * Returns the largest m with m * value3 not above the larger of value1 and value2, but at least 1;
 * for example, 10, 7, 3 gives 3.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects;

public final class SampleSizeUtils {
	static int maxMultiplier(int value1, int value2, int value3) {
		int value1and2 = Math.max(value1, value2);

		int multi = 1;
		for (; multi < Integer.MAX_VALUE; multi++) {
			if (multi * value3 > value1and2) {
				multi--;
				break;
			}
		}

		if (multi > 0) {
			return multi;
		}

		return 1;
	}
}
