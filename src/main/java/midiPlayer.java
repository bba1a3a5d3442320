import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/** Plays a MIDI file of the app's jar at options.volume. */
class midiPlayer {

    private String resource;
    private Player player;

    public midiPlayer(String resource) {
        this.resource = resource;
    }

    /** Starts the music from its beginning, stopping what this object played before. */
    public void play() {
        stop();
        try {
            player = Manager.createPlayer(getClass().getResourceAsStream(resource), "audio/midi");
            player.realize();
            VolumeControl volume = (VolumeControl) player.getControl("VolumeControl");
            if (volume != null) {
                volume.setLevel(options.volume * 100 / 9);
            }
            player.start();
        } catch (Exception e) {
            // A phone with no sound device keeps the clock going in silence.
        }
    }

    /** Stops and frees the player that play started, if any. */
    public void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (Exception e) {
                // It is freed all the same.
            }
            player.close();
            player = null;
        }
    }
}
