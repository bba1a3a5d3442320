/*
 * Paints midletCanvas directly at chosen times and records which sounds it plays. setUp uses
 * reflection to swap in the test's time source and two logging players, so each paintAt stands for
 * one tick at that moment.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.HashSet;
import java.util.Set;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class AlarmTest {

    /** The phone's time as the test sets it; the time rules stay numericTimer's own. */
    static class SetTime extends numericTimer {
        int hour, min, sec;

        public int getHour() {
            return hour;
        }

        public int getMin() {
            return min;
        }

        public int getSec() {
            return sec;
        }
    }

    private SetTime time = new SetTime();
    private StringBuilder played = new StringBuilder();
    private midletCanvas canvas;
    private Graphics screen;

    @Before
    public void setUp() throws Exception {
        // startStill stops the midlet's own timer, so only the test's paints reach the canvas,
        // drawn into an offscreen image of the canvas's size.
        canvas = new midletCanvas(Phone.startStill());
        screen = Image.createImage(canvas.getWidth(), canvas.getHeight()).getGraphics();
        Phone.set(canvas, "myTimer", time);
        // Each player logs its call into played before doing the real work, so the order of sounds
        // can be checked as one string.
        Phone.set(canvas, "t", new tonePlayer() {
            public void play(int note) {
                played.append("tone ").append(note).append(',');
                super.play(note);
            }
        });
        Phone.set(canvas, "mp", new midiPlayer("/sound1.mid") {
            public void play() {
                played.append("music,");
                super.play();
            }
        });
        // The options are static and carry over from other tests, so they are reset here: a
        // 08:00-22:00 window with an alarm every 30 minutes.
        options.starthour = 8;
        options.startmin = 0;
        options.endhour = 22;
        options.endmin = 0;
        options.mininterval = 30;
        options.fromhour = 0;
        options.curants = 0;
    }

    private void paintAt(int hour, int min, int sec) {
        time.hour = hour;
        time.min = min;
        time.sec = sec;
        canvas.paint(screen);
    }

    @Test
    public void alarmAtItsMinutePlaysTheChosenSoundOnce() {
        // The expected log means sound 0 plays nothing, 1 plays note 72, 2 plays note 84 and 3
        // plays the music, each only once although minute 08:30 is painted twice.
        for (options.sound = 0; options.sound <= 3; options.sound++) {
            midletCanvas.first = true;
            paintAt(8, 29, 59);
            paintAt(8, 30, 0);
            paintAt(8, 30, 1);
        }
        assertEquals("tone 72,tone 84,music,", played.toString());
    }

    @Test
    public void alarmsCountedFromNowStartInsideTheWindow() {
        options.sound = 1;
        options.fromhour = 1;
        midletCanvas.first = true;
        // With fromhour set, painting starts at 07:50, so the first tone is expected at 08:20
        // (07:50 plus 30 minutes) and not at 08:00.
        paintAt(7, 50, 0);
        paintAt(7, 59, 59);
        paintAt(8, 0, 0);
        assertEquals("", played.toString());
        paintAt(8, 19, 59);
        paintAt(8, 20, 0);
        assertEquals("tone 72,", played.toString());
    }

    @Test
    public void fullHourChimesTheIntroThenOneHitAnHour() throws Exception {
        options.curants = 1;
        options.starthour = 0;
        // Each pair is an hour and its expected hit count, which is the number of distinct
        // non-null values in the canvas's hit field over seconds 1 to 58.
        int[][] hourAndHits = {{3, 3}, {12, 12}};
        for (int[] expected : hourAndHits) {
            midletCanvas.first = true;
            paintAt(expected[0] - 1, 59, 59);
            paintAt(expected[0], 0, 0);
            assertNotNull("intro", Phone.get(canvas, "before"));
            Set<Object> hits = new HashSet<Object>();
            for (int sec = 1; sec < 59; sec++) {
                paintAt(expected[0], 0, sec);
                if (sec <= 5) {
                    assertNull("no hit during the intro", Phone.get(canvas, "hit"));
                }
                hits.add(Phone.get(canvas, "hit"));
            }
            hits.remove(null);
            assertEquals("hour " + expected[0], expected[1], hits.size());
            // Cleared so that the last hit from hour 3 is not seen during the intro checks for
            // hour 12.
            Phone.set(canvas, "hit", null);
        }
    }
}
