import javax.microedition.media.Manager;

/** Single tones from the phone's tone generator, at options.volume. */
class tonePlayer {

    /** MIDI note numbers: C5, E5, G5 and C6. */
    static int[] notes = {72, 76, 79, 84};
    private int duration = 100;

    /** In ms, for the tones that follow. */
    public void setDuration(int ms) {
        duration = ms;
    }

    public void play(int note) {
        try {
            Manager.playTone(note, duration, options.volume * 100 / 9);
        } catch (Exception e) {
            // A phone with no tone generator keeps the clock going in silence.
        }
    }
}
