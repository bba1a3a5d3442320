import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Starts the clock and repaints it every timerInterval ms, which makes it tick. Stores the
 * settings on exit when the options form has changed them.
 */
public class midlet extends MIDlet {

    /** Under a second, since midletCanvas does its work in paint once per change of second. */
    static final int timerInterval = 500;
    private Timer timer;

    public void startApp() {
        final midletCanvas canvas = new midletCanvas(this);
        Display.getDisplay(this).setCurrent(canvas);
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                canvas.repaint();
            }
        }, 0, timerInterval);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        timer.cancel();
        if (options.changed) {
            new options(true);
        }
    }

    public void exitMIDlet() {
        destroyApp(true);
        notifyDestroyed();
    }
}
