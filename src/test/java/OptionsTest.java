/*
 * Opens the options form through the clock's Sozlamalar command and drives it with the form's own
 * commands. Accepted values must survive a restart and refused ones must raise an Alert and keep
 * the form. A form left idle must close by itself.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class OptionsTest {

    /** The form's items, in the order optionsForm appends them. */
    private static final int MINUTES = 3, VOLUME = 6, SECONDS = 8, STYLE = 9;

    private optionsForm open() throws Exception {
        Phone.start();
        Phone.await(midletCanvas.class);
        Phone.press("Sozlamalar");
        return Phone.await(optionsForm.class);
    }

    private void type(optionsForm form, int item, String text) {
        ((TextField) form.get(item)).setString(text);
    }

    @Test
    public void okKeepsTheNewValuesThroughARestart() throws Exception {
        optionsForm form = open();
        type(form, SECONDS, "3");
        ((ChoiceGroup) form.get(STYLE)).setSelectedIndex(1, true);
        Phone.press("OK");
        Phone.await(midletCanvas.class);
        assertEquals(3, options.secinterval);
        Phone.press("Chiqish");
        // A new start of the phone begins with the fields' first values.
        options.secinterval = 10;
        options.style = 0;
        // The fields are back at their defaults, so 3 and style 1 can only come from the record
        // saved at Chiqish. The in-memory record store keeps that record between starts within one
        // run.
        Phone.start();
        assertEquals(3, options.secinterval);
        assertEquals(1, options.style);
        options.style = 0;
    }

    @Test
    public void refusedValuesKeepTheFormAndCancelReturns() throws Exception {
        optionsForm form = open();
        int minutes = options.mininterval;
        // An empty volume, and then a minute interval of 0, are each refused with an Alert. After
        // the Alert's OK, the same form object must be current again.
        type(form, VOLUME, "");
        Phone.press("OK");
        Phone.await(Alert.class);
        Phone.press("OK");
        assertSame(form, Phone.await(optionsForm.class));
        type(form, VOLUME, "4");
        type(form, MINUTES, "0");
        Phone.press("OK");
        Phone.await(Alert.class);
        Phone.press("OK");
        assertSame(form, Phone.await(optionsForm.class));
        assertEquals(minutes, options.mininterval);
        // Neither refusal changed the fields or set changed, so leaving by Qaytarish must keep the
        // old interval.
        assertFalse(options.changed);
        Phone.press("Qaytarish");
        Phone.await(midletCanvas.class);
        assertEquals(minutes, options.mininterval);
    }

    @Test
    public void formLeftAloneForAMinuteReturnsToTheClock() throws Exception {
        optionsForm form = open();
        ((formTimerTask) Phone.get(form, "timertask")).counter = 60000 / midlet.timerInterval;
        Phone.await(midletCanvas.class);
    }

    @Test
    public void helpShowsItsTextAndGoesBack() throws Exception {
        Phone.start();
        Phone.await(midletCanvas.class);
        Phone.press("Yordam");
        errorForm help = Phone.await(errorForm.class);
        assertEquals("Yordam", help.getTitle());
        // The help text is checked as the form's first item, a StringItem made by show's append.
        assertTrue(((StringItem) help.get(0)).getText().startsWith("Ushbu dastur"));
        Phone.press("Qaytarish");
        Phone.await(midletCanvas.class);
    }
}
