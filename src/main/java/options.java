import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The app's settings as static fields, kept in one record of a record store so that they outlive
 * a restart. optionsForm edits the fields and sets changed.
 */
class options {

    static int starthour = 8, startmin = 0, endhour = 22, endmin = 0,
            mininterval = 30, secinterval = 10,
            sound = 1, volume = 5, vibrator = 0, curants = 0, fromhour = 0, style = 0;
    static boolean changed;

    /**
     * options(true) writes the record and clears changed. options(false) loads the record when
     * there is one and the fields have not been changed since, so the form never brings back
     * older values.
     */
    public options(boolean save) {
        try {
            RecordStore store = RecordStore.openRecordStore("options", true);
            try {
                if (save) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    DataOutputStream out = new DataOutputStream(bytes);
                    int[] values = {starthour, startmin, endhour, endmin, mininterval,
                        secinterval, sound, volume, vibrator, curants, fromhour, style};
                    for (int i = 0; i < values.length; i++) {
                        out.writeInt(values[i]);
                    }
                    byte[] record = bytes.toByteArray();
                    if (store.getNumRecords() == 0) {
                        store.addRecord(record, 0, record.length);
                    } else {
                        store.setRecord(1, record, 0, record.length);
                    }
                    changed = false;
                } else if (!changed && store.getNumRecords() > 0) {
                    DataInputStream in = new DataInputStream(
                            new ByteArrayInputStream(store.getRecord(1)));
                    starthour = in.readInt();
                    startmin = in.readInt();
                    endhour = in.readInt();
                    endmin = in.readInt();
                    mininterval = in.readInt();
                    secinterval = in.readInt();
                    sound = in.readInt();
                    volume = in.readInt();
                    vibrator = in.readInt();
                    curants = in.readInt();
                    fromhour = in.readInt();
                    style = in.readInt();
                }
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
            // Without a record store the clock runs on the settings it has.
        }
    }
}
