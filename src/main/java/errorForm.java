import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/** Shows a text, and goes back to the screen it came from. */
class errorForm extends Form implements CommandListener {

    private Display dpy;
    private Displayable prev;

    public errorForm(Display dpy, Displayable prev, String title) {
        super(title);
        this.dpy = dpy;
        this.prev = prev;
        addCommand(new Command("Qaytarish", Command.BACK, 0));
        setCommandListener(this);
    }

    public void show(String text) {
        append(text);
        dpy.setCurrent(this);
    }

    /** The canvas shown again keeps this form's pixels, so it is made to start over. */
    public void commandAction(Command c, Displayable d) {
        midletCanvas.first = true;
        dpy.setCurrent(prev);
    }
}
