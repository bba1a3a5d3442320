/*
 * Settings form that loads the static fields of options into its items, and on OK validates the
 * entries and writes them back. Construction also starts a java.util.Timer that runs a
 * formTimerTask every midlet.timerInterval milliseconds; the task is handed the display, the
 * previous screen and the canvas. Every item edit resets that task's counter to 0. Cancel or a
 * successful OK returns to the previous screen, cancels the task and timer, and sets
 * midletCanvas.first so the canvas repaints from scratch.
 */
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;

public class optionsForm extends Form implements CommandListener, ItemStateListener {

    //object references
    private midlet midlet;
    private midletCanvas canvas;
    private Display dpy;
    private Displayable prev;
    private options settings;
    private Timer timer = null;
    private formTimerTask timertask = null;
    //commands
    private Command cmdCancel, cmdOK;
    //form items
    private DateField startTime, endTime;
    private TextField min, sec, volume;
    private ChoiceGroup vibra, curants, sound, fromhour, style;
    private String[] sounds = {"Ovozni o'chirish", "O'rtacha", "Maydonli",
        "Musiqa"};
    private String[] times = {"1-usul", "2-usul"};
    private String[] styles = {"Vektorli", "Matrichli"};

    public optionsForm(midlet midlet, midletCanvas canvas) {
        super("Sozlamalar");
        this.midlet = midlet;
        this.canvas = canvas;
        dpy = Display.getDisplay(midlet);
        // Read before the form is shown, so prev is the screen that was current when the form was
        // built, normally the clock canvas.
        prev = dpy.getCurrent();

        settings = new options(false);

        //commands
        cmdCancel = new Command("Qaytarish", Command.CANCEL, 0);
        cmdOK = new Command("OK", Command.OK, 1);
        Calendar dateCalendar = Calendar.getInstance();
        // Only hour and minute matter here: the calendar starts at the epoch, and just those two
        // fields are set before each DateField gets its date.
        dateCalendar.setTime(new Date(0));
        //formItems
        startTime = new DateField("Musiqa (dan):", DateField.TIME);
        dateCalendar.set(Calendar.HOUR_OF_DAY, options.starthour);
        dateCalendar.set(Calendar.MINUTE, options.startmin);
        startTime.setDate(dateCalendar.getTime());
        endTime = new DateField("Musiqa (gacha):", DateField.TIME);
        dateCalendar.set(Calendar.HOUR_OF_DAY, options.endhour);
        dateCalendar.set(Calendar.MINUTE, options.endmin);
        endTime.setDate(dateCalendar.getTime());
        // The numeric fields allow 3, 2 and 1 digits, so mininterval can be typed up to 999,
        // secinterval up to 99 and volume from 0 to 9.
        min = new TextField("Musiqa daqiqasi", options.mininterval + "",
                3, TextField.NUMERIC);
        sec = new TextField("Musiqa soniya", options.secinterval + "",
                2, TextField.NUMERIC);
        // Choice indexes are stored as the option values: sound 0 is off, 1 and 2 are tones, 3 is
        // music; fromhour 0 steps from the start time; style 0 is the font clock and 1 the matrix
        // clock.
        sound = new ChoiceGroup("Ovoz", Choice.EXCLUSIVE, sounds, null);
        sound.setSelectedIndex(options.sound, true);
        volume = new TextField("Ovoz (0-9)", options.volume + "", 1, TextField.NUMERIC);
        vibra = new ChoiceGroup("", Choice.MULTIPLE);
        vibra.append("Qaltirashni o'rnatish", null);
        if (options.vibrator != 0) {
            this.vibra.setSelectedIndex(0, true);
        } else {
            this.vibra.setSelectedIndex(0, false);
        }
        curants = new ChoiceGroup("", Choice.MULTIPLE);
        curants.append("Har soatda chaldirish", null);
        if (options.curants != 0) {
            this.curants.setSelectedIndex(0, true);
        } else {
            this.curants.setSelectedIndex(0, false);
        }
        fromhour = new ChoiceGroup("Vaqtni yozish:", Choice.EXCLUSIVE, times, null);
        fromhour.setSelectedIndex(options.fromhour, true);

        style = new ChoiceGroup("Soat usuli:", Choice.EXCLUSIVE, styles, null);
        style.setSelectedIndex(options.style, true);

        this.append(startTime);
        this.append(fromhour);
        this.append(endTime);
        this.append(min);
        this.append(sound);
        this.append(curants);
        this.append(volume);
        this.append(vibra);
        this.append(sec);
        this.append(style);

        this.addCommand(cmdCancel);
        this.addCommand(cmdOK);

        timer = new Timer();

        timertask = new formTimerTask(timer, dpy, prev, canvas);
        // Runs at once and then every timerInterval until commandAction cancels it.
        timer.scheduleAtFixedRate(timertask, 0, midlet.timerInterval);

        this.setItemStateListener(this);
        this.setCommandListener(this);
    }

    public void commandAction(Command c, Displayable d) {
        if (c == cmdCancel) { //user clicks cancel
            dpy.setCurrent(prev);
        } else if (c == cmdOK) //user clicks OK
        {
            Calendar dateCalendar = Calendar.getInstance();
            // Times, sound, chime, vibration, mode and style are stored before any check below, so
            // they stay changed even when a later check keeps the form open.
            dateCalendar.setTime(startTime.getDate());
            options.starthour = dateCalendar.get(Calendar.HOUR_OF_DAY);
            options.startmin = dateCalendar.get(Calendar.MINUTE);
            dateCalendar.setTime(endTime.getDate());
            options.endhour = dateCalendar.get(Calendar.HOUR_OF_DAY);
            options.endmin = dateCalendar.get(Calendar.MINUTE);
            options.sound = sound.getSelectedIndex();
            if (this.curants.isSelected(0)) {
                options.curants = 1;
            } else {
                options.curants = 0;
            }
            if (this.vibra.isSelected(0)) {
                options.vibrator = 1;
            } else {
                options.vibrator = 0;
            }
            options.fromhour = this.fromhour.getSelectedIndex();
            options.style = this.style.getSelectedIndex();
            int vol = options.volume;
            // An empty or non-numeric entry shows an alert that returns to this form, and the
            // method returns before the timer is cancelled.
            try {
                vol = Integer.parseInt(volume.getString().trim());
            } catch (NumberFormatException nfe) {
                Alert alert = new Alert("Xato", "Ovoz 0 dan 9 gacha!", null,
                        AlertType.INFO);
                dpy.setCurrent(alert, dpy.getCurrent());
                return;
            }
            options.volume = vol;
            int minute = options.mininterval;
            int second = options.secinterval;
            try {
                minute = Integer.parseInt(min.getString().trim());
                second = Integer.parseInt(sec.getString().trim());
            } catch (NumberFormatException nfe) {
                Alert alert = new Alert("Xato", "Interval-bu sana!", null,
                        AlertType.INFO);
                dpy.setCurrent(alert, dpy.getCurrent());
                return;
            }
            // Both intervals must be at least 1; a 0 in either field is rejected and neither
            // interval is stored.
            if (second < 1 || minute < 1) {
                Alert alert = new Alert("Xato", "Interval!", null,
                        AlertType.INFO);
                dpy.setCurrent(alert, dpy.getCurrent());
                return;
            }
            options.mininterval = minute;
            options.secinterval = second;
            dpy.setCurrent(prev);
            // Set only after a fully valid OK, marking that the settings were changed.
            options.changed = true;

        }
        //disable timer
        this.timertask.counter = 0;
        this.timertask.cancel();
        this.timer.cancel();

        //force the canvas to redraw from scratch
        midletCanvas.first = true;
        this.canvas.repaint();
    }

    public void itemStateChanged(Item i) {
        // Any edit to an item restarts the task's count from 0.
        this.timertask.counter = 0;
    }
}
