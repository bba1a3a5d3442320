/*
 * Checks numericTimer's minute arithmetic on fixed numbers. Then it paints a still canvas
 * offscreen and scans the pixels for the time's box in each display style.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ClockTest {

    private numericTimer timer = new numericTimer();

    @Test
    public void windowHoldsItsEndsAndMayRunOverMidnight() {
        // The window 08:00-22:00 includes both ends, so 22:01 is outside it. The window
        // 22:00-06:00 runs over midnight, so it takes 23:30 and 05:00 but not noon.
        assertTrue(timer.timeBetween(8, 0, 8, 0, 22, 0));
        assertTrue(timer.timeBetween(8, 0, 22, 0, 22, 0));
        assertFalse(timer.timeBetween(8, 0, 22, 1, 22, 0));
        assertTrue(timer.timeBetween(22, 0, 23, 30, 6, 0));
        assertTrue(timer.timeBetween(22, 0, 5, 0, 6, 0));
        assertFalse(timer.timeBetween(22, 0, 12, 0, 6, 0));
    }

    @Test
    public void timesWrapPastMidnight() {
        // 23:50 plus 15 minutes is 1445 minutes, which wraps to 5, giving 00:05. 00:00:01 minus
        // 23:59:59 is -86398 seconds, and adding 86400 gives 2.
        assertArrayEquals(new int[]{0, 5}, timer.nextTime(23, 50, 15));
        assertEquals(2, timer.secDifference(0, 0, 1, 23, 59, 59));
        assertEquals(0, timer.secDifference(7, 5, 9, 7, 5, 9));
        assertTrue(timer.compareTimes(7, 59, 8, 0) < 0);
        assertEquals("07:05", timer.getTimeString(7, 5));
    }

    @Test
    public void periodicTimesComeStrictlyAfterEitherWayRound() {
        // 08:10 is 10 minutes past 08:00, and 10/15 + 1 = 1 step gives 08:15. At 08:15 it is 15/15
        // + 1 = 2 steps, giving 08:30, because the result must come strictly after.
        assertArrayEquals(new int[]{8, 15}, timer.nextPeriodicTime(8, 0, 8, 10, 15));
        assertArrayEquals(new int[]{8, 30}, timer.nextPeriodicTime(8, 0, 8, 15, 15));
        // From the start time, now being before it on the circle: the series runs over midnight.
        assertArrayEquals(new int[]{2, 0}, timer.nextPeriodicTime(8, 0, 0, 10, 120));
        // From now (23:50), the first of the series after the start time 08:00.
        assertArrayEquals(new int[]{8, 20}, timer.nextPeriodicTime(23, 50, 8, 0, 30));
    }

    @Test
    public void paintShowsOneWhiteBoxOfTheClocksHeightOnBlack() throws Exception {
        midletCanvas canvas = new midletCanvas(Phone.startStill());
        int width = canvas.getWidth(), height = canvas.getHeight();
        // The box for style 0 is the large bold system font's height plus 4. The box for style 1
        // is matrixClock's dot height plus 4.
        int[] boxHeights = {Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE)
                .getHeight() + 4, new matrixClock(width).getHeight() + 4};
        // options.style itself is the loop variable because paint reads it. It is put back to 0 at
        // the end because it is static.
        for (options.style = 0; options.style < 2; options.style++) {
            Image screen = Image.createImage(width, height);
            midletCanvas.first = true;
            canvas.paint(screen.getGraphics());
            int[] pixels = new int[width * height];
            screen.getRGB(pixels, 0, width, 0, 0, width, height);
            int boxRows = 0, dark = 0, top = -1, bottom = -1;
            for (int y = 0; y < height; y++) {
                // Only column 0 decides a row: a white pixel there makes it a box row, and any
                // other row must be black. The box rows must be contiguous, and more than 20 dark
                // pixels inside them show the time was drawn.
                if ((pixels[y * width] & 0xffffff) == 0xffffff) {
                    if (boxRows++ == 0) {
                        top = y;
                    }
                    bottom = y;
                    for (int x = 0; x < width; x++) {
                        dark += (pixels[y * width + x] & 0xffffff) == 0 ? 1 : 0;
                    }
                } else {
                    assertEquals("black outside the box", 0, pixels[y * width] & 0xffffff);
                }
            }
            assertEquals("style " + options.style, boxHeights[options.style], boxRows);
            assertEquals("one box", boxRows, bottom - top + 1);
            assertTrue("the time in the box", dark > 20);
        }
        options.style = 0;
    }
}
