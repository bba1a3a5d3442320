import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/** MicroEmulator's headless phone, running the real midlet as a phone would. */
class Phone {

    /** Ends the midlet that runs, if any, and starts a new one. */
    static midlet start() {
        if (MIDletBridge.getCurrentMIDlet() instanceof midlet) {
            ((midlet) MIDletBridge.getCurrentMIDlet()).exitMIDlet();
        }
        if (MIDletBridge.getMicroEmulator() == null) {
            Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "midlet"});
        } else {
            ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        }
        return (midlet) MIDletBridge.getCurrentMIDlet();
    }

    /** A midlet whose clock does not tick, so that only the test paints. */
    static midlet startStill() throws Exception {
        midlet m = start();
        stop(m);
        return m;
    }

    /**
     * Stops the midlet's timer from its own thread, so that no tick runs after, lets the phone's
     * event thread finish showing the canvas, then waits for the paints that are still due: any of
     * them would otherwise take midletCanvas.first from the test.
     */
    static void stop(midlet m) throws Exception {
        final Timer timer = (Timer) get(m, "timer");
        final CountDownLatch done = new CountDownLatch(2);
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                done.countDown();
            }
        }, 0);
        midletCanvas canvas = await(midletCanvas.class);
        Display.getDisplay(m).callSerially(new Runnable() {
            public void run() {
                done.countDown();
            }
        });
        done.await();
        canvas.serviceRepaints();
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Waits up to five seconds for the screen of that type. */
    static <T> T await(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 100 && !type.isInstance(display().getCurrent()); i++) {
            Thread.sleep(50);
        }
        return type.cast(display().getCurrent());
    }

    /** Presses the command of the current screen that has this label. */
    static void press(String label) {
        for (Object ui : display().getCurrentUI().getCommandsUI()) {
            Command command = ((CommandUI) ui).getCommand();
            if (command.getLabel().equals(label)) {
                display().commandAction(command, display().getCurrent());
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + display().getCurrent());
    }

    static Object get(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static void set(Object owner, String name, Object value) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }
}
