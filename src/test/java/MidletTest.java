/*
 * Runs the real midlet on the headless phone to check that its timer paints the clock and that the
 * Chiqish command ends it.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MidletTest {

    @Test
    public void startShowsTheTickingClock() throws Exception {
        midlet m = Phone.start();
        midletCanvas canvas = Phone.await(midletCanvas.class);
        // 1200 ms covers at least two 500 ms ticks, and a cleared first is taken as the sign that
        // the phone has painted.
        Thread.sleep(1200);
        assertFalse("the phone has painted the clock", midletCanvas.first);
        Phone.stop(m);
        Image screen = Image.createImage(canvas.getWidth(), canvas.getHeight());
        // Once the midlet is stopped no tick can interfere. One offscreen paint with first set is
        // then read back at column 0 to look for white.
        midletCanvas.first = true;
        canvas.paint(screen.getGraphics());
        int[] column = new int[canvas.getHeight()];
        screen.getRGB(column, 0, 1, 0, 0, 1, column.length);
        int white = 0;
        for (int pixel : column) {
            white += (pixel & 0xffffff) == 0xffffff ? 1 : 0;
        }
        assertTrue("the time's white box", white > 0);
    }

    @Test
    public void exitEndsTheMidlet() throws Exception {
        midlet m = Phone.start();
        Phone.await(midletCanvas.class);
        Phone.press("Chiqish");
        assertNotSame(m, MIDletBridge.getCurrentMIDlet());
    }
}
