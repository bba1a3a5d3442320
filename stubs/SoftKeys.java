/*
 * Stand-in glue for the phone, not part of the app and not packaged into its jar: starts
 * MicroEmulator's window (org.microemu.app.Main, same arguments) and lets a click on a soft
 * button reach the clock's commands while a full-screen canvas is current, as a phone's soft
 * keys do. MicroEmulator 2.0.4 hands those clicks to a full-screen canvas as plain keys instead.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.microedition.lcdui.Command;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.swing.SwingDeviceComponent;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.SoftButton;
import org.microemu.device.impl.ui.CommandManager;
import org.microemu.device.j2se.J2SEDeviceButtonsHelper;

public class SoftKeys {

    public static void main(String[] args) {
        org.microemu.app.Main.main(args);
        for (Frame frame : Frame.getFrames()) {
            wrap(frame);
        }
    }

    /** Puts the soft keys' commands before the device component's own mouse listener. */
    private static void wrap(Container container) {
        for (Component child : container.getComponents()) {
            if (child instanceof SwingDeviceComponent) {
                SwingDeviceComponent device = (SwingDeviceComponent) child;
                MouseListener own = device.getDefaultMouseListener();
                device.removeMouseListener(own);
                device.addMouseListener(new MouseAdapter() {
                    public void mousePressed(MouseEvent click) {
                        if (!command(click)) {
                            own.mousePressed(click);
                        }
                    }

                    public void mouseReleased(MouseEvent click) {
                        own.mouseReleased(click);
                    }
                });
            } else if (child instanceof Container) {
                wrap((Container) child);
            }
        }
    }

    /** Does what a soft button shows when a full-screen canvas is current; else false. */
    private static boolean command(MouseEvent click) {
        MIDletAccess access = MIDletBridge.getMIDletAccess();
        DisplayAccess display = access == null ? null : access.getDisplayAccess();
        if (display == null || !DeviceFactory.getDevice().getDeviceDisplay().isFullScreenMode()) {
            return false;
        }
        Object button = J2SEDeviceButtonsHelper.getSkinButton(click);
        Command command = button instanceof SoftButton ? ((SoftButton) button).getCommand() : null;
        if (command == null) {
            return false;
        }
        if (command.equals(CommandManager.CMD_MENU)) {
            CommandManager.getInstance().commandAction(command);
        } else {
            display.commandAction(command, display.getCurrent());
        }
        return true;
    }
}
