import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * Runs every midlet.timerInterval ms while the options form is open. Once the form has gone a
 * minute without an edit it closes it as Cancel does, so the clock comes back by itself.
 */
class formTimerTask extends TimerTask {

    /** Runs since the last edit; optionsForm sets it to 0. */
    public int counter;
    private Timer timer;
    private Display dpy;
    private Displayable prev;
    private midletCanvas canvas;

    public formTimerTask(Timer timer, Display dpy, Displayable prev, midletCanvas canvas) {
        this.timer = timer;
        this.dpy = dpy;
        this.prev = prev;
        this.canvas = canvas;
    }

    public void run() {
        counter++;
        if (counter > 60000 / midlet.timerInterval) {
            dpy.setCurrent(prev);
            cancel();
            timer.cancel();
            midletCanvas.first = true;
            canvas.repaint();
        }
    }
}
