/*
 * Full-screen clock canvas. On each new second that paint sees, it runs the hourly chime and fires
 * the interval alarm when the current minute matches nexthour/nextmin. It also moves the clock
 * band to a random height once secinterval seconds have passed since the move time kept in
 * drawhour/drawmin/drawsec. All settings come from static fields of options. The static flag
 * first, which optionsForm sets, makes the next paint wipe the screen and recompute the first
 * alarm time.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class midletCanvas extends Canvas implements CommandListener {

    /**
     * Set true to make the next paint clear the whole screen and recompute the first alarm time;
     * paint sets it back to false.
     */
    static public boolean first;
    //object references
    private midlet midlet;
    private Display dpy;
    private Displayable prev;
    private options settings;
    private tonePlayer t = new tonePlayer();
    private midiPlayer mp = new midiPlayer("/sound1.mid");
    /**
     * Players for the hourly chime: before is the opening tune and hit is one strike. A new player
     * is created each time either one starts.
     */
    private midiPlayer before, hit;
    /**
     * Chime state: sec_curant counts the opening tune's seconds down and becomes -1 when the tune
     * ends. count_curant counts half-strikes and is -1 for the second after the last strike. Both
     * at 0 means no chime is running.
     */
    private int count_curant = 0, sec_curant = 0;
    //commands
    private Command
            cmdExit = new Command("Chiqish", Command.EXIT, 1),
            cmdOptions = new Command("Sozlamalar", Command.ITEM, 2),
            cmdAbout = new Command("Yordam", Command.ITEM, 2);
    private Font font;
    private numericTimer myTimer;
    /**
     * lastsec holds the second handled by the last paint, so the per-second work runs once per
     * second however often paint is called.
     */
    private int
            width, height, fHeight, top,
            hour, min, sec,
            nexthour, nextmin, nextsec,
            drawmin, drawsec,
            lastsec;
    public int drawhour;
    private random r;
    private matrixClock mClock;

    public midletCanvas(midlet midlet) {
        this.midlet = midlet;
        dpy = Display.getDisplay(midlet);
        prev = dpy.getCurrent();
        settings = new options(false);
        setFullScreenMode(true);
        width = getWidth();
        height = getHeight();
        addCommand(cmdExit);
        addCommand(cmdOptions);
        addCommand(cmdAbout);
        setCommandListener(this);
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);

        //initialize matrix clock
        mClock = new matrixClock(width);
        //initialize clock height
        computeClockHeight();
        // Starts vertically centred. computeClockHeight later keeps top at or below
        // height - fHeight.
        top = (height - fHeight) / 2;

        myTimer = new numericTimer();
        // Starts the move time one hour back, wrapping 0 to 23, before the first paint compares
        // the current time against it.
        drawhour = myTimer.getHour();
        if (drawhour - 1 < 0) {
            drawhour = 23;
        } else {
            drawhour--;
        }
        drawmin = myTimer.getMin();
        drawsec = myTimer.getSec();
        r = new random();
        first = true;
    }

    /**
     * Computes the next alarm time after the current time,
     * either periodic from the start time or from the current time.
     */
    private void computeNextTime() {
        int[] nextTime;
        // Mode 0 steps from the configured start time by mininterval; otherwise the step counts
        // from the current hour and minute. Only hour and minute of the result are kept.
        if (options.fromhour == 0) {
            nextTime = this.myTimer.nextPeriodicTime(options.starthour, options.startmin,
                    hour, min, options.mininterval);
        } else {
            nextTime = this.myTimer.nextTime(hour, min, options.mininterval);
        }
        nexthour = nextTime[0];
        nextmin = nextTime[1];
    }

    /**
     * Computes the first alarm time when the clock is (re)started,
     * taking the configured start and end times into account.
     */
    private void computeFirstTime() {
        int[] firstTime;
        // Inside the start–end window the normal rule applies. Outside it, mode 0 waits for the
        // start time itself, and the other mode calls nextPeriodicTime with the current time first
        // and the start time second.
        if (this.myTimer.timeBetween(options.starthour, options.startmin,
                hour, min, options.endhour, options.endmin)) {
            this.computeNextTime();
        } else {
            if (options.fromhour == 0) {
                this.nexthour = options.starthour;
                this.nextmin = options.startmin;
            } else {
                firstTime = this.myTimer.nextPeriodicTime(hour, min,
                        options.starthour, options.startmin, options.mininterval);
                this.nexthour = firstTime[0];
                this.nextmin = firstTime[1];
            }
        }

    }

    /**
     * Band height is the font or matrix clock height plus 4, leaving 2 pixels above and below the
     * clock drawn at top + 2. top is pulled up so the band never runs past the bottom edge, for
     * example after switching to a taller style.
     */
    private void computeClockHeight() {
        if (options.style == 0) {
            fHeight = font.getHeight() + 4;
        } else {
            fHeight = mClock.getHeight() + 4;
        }
        if (top + fHeight > height) {
            top = height - fHeight;
        }
    }

    private void draw(Graphics g) // this method draws the clock at the current top position
    {
        computeClockHeight();
        g.setColor(0xffffff);
        g.fillRect(0, top, width, fHeight);
        g.setColor(0x0);
        if (options.style == 0) // decide between font clock and matrix clock
        {
            g.setFont(font);
            g.drawString(myTimer.getTimeString(hour, min), width / 2, top + 2,
                    Graphics.HCENTER | Graphics.TOP);
        } else {
            mClock.draw(g, top + 2, hour, min);
        }
    }

    /**
     * Paints the band black at the current top, erasing the clock before it moves.
     */
    private void clear(Graphics g) {
        g.setColor(0);
        computeClockHeight();
        g.fillRect(0, top, width, fHeight);
    }

    protected void paint(Graphics g) {
        hour = myTimer.getHour();
        min = myTimer.getMin();
        sec = myTimer.getSec();
        if (first) { //on first paint clear the screen and compute the first alarm time
            g.setColor(0);
            g.fillRect(0, 0, width, height);

            computeFirstTime();
            draw(g);
            // Makes sec differ from lastsec, so the per-second block below also runs on this first
            // paint.
            lastsec = sec - 1;
            first = false;
        }

        if (sec != lastsec) {


            // Counts down the five seconds of the opening tune, then stops it and marks it done
            // with -1 so the strikes can begin.
            if (sec_curant > 0) {
                sec_curant--;
                if (sec_curant == 0) {
                    sec_curant = -1;
                    before.stop();
                }
            } else if (count_curant > 0) {
                // Strikes only on even counts, so one strike every two seconds; at 3 o'clock
                // count_curant starts at 6 and strikes at 6, 4 and 2. The first strike finds
                // sec_curant at -1 and only sets it to 0; later strikes stop the previous hit
                // first.
                if (count_curant % 2 == 0) {
                    if (sec_curant == 0) {
                        hit.stop();
                    } else {
                        sec_curant = 0;
                    }
                    hit = new midiPlayer("/hit.mid");
                    hit.play();
                }
                count_curant--;
                if (count_curant == 0) {
                    count_curant = -1;
                }
            } else if (count_curant == -1) {
                count_curant = 0;
                hit.stop();
            }
            // sec falling below lastsec means the minute rolled over, and with min at 0 that is
            // the start of an hour.
            if (sec < lastsec && min == 0) {
                if (options.curants > 0) {
                    if (this.myTimer.timeBetween(options.starthour, options.startmin,
                            hour, min, options.endhour, options.endmin)) {
                        before = new midiPlayer("/before.mid");
                        before.play();

                        // Gives hour % 12 strikes, or 12 strikes (count 24) at noon and midnight.
                        sec_curant = 5;
                        count_curant = 24;
                        if (hour % 12 != 0) {
                            count_curant = (hour % 12) * 2;
                        }
                    }
                }
            }


            // if current time is between first and last sound minutes
            if (this.myTimer.timeBetween(options.starthour, options.startmin, hour, min,
                    options.endhour, options.endmin)) {
                // if we find our time event
                if (this.myTimer.compareTimes(hour, min, nexthour, nextmin) == 0) {
                    //select next event time
                    computeNextTime();
                    // The alarm time was advanced just above, so later seconds of this minute no
                    // longer match and the event fires once.
                    draw(g);

                    //now fire event
                    //first check if we have sound enabled
                    if (options.sound > 0 && sec_curant == 0 && count_curant == 0) {
                        // Sound plays only when no chime is running: mode 1 is a 100 ms tone, mode
                        // 2 a 1000 ms tone, mode 3 the music file.
                        switch (options.sound) {
                            case 1:
                                // medium sound
                                this.t.setDuration(100);
                                this.t.play(tonePlayer.notes[0]);
                                break;
                            case 2:
                                // maximum sound
                                this.t.setDuration(1000);
                                this.t.play(tonePlayer.notes[3]);
                                break;
                            case 3:
                                this.mp.play();
                                break;
                        }
                    }
                    //next check if we have vibration enabled
                    if (options.vibrator > 0) {
                        this.dpy.vibrate(200);
                    }
                }//end: if (compareTimes...
                //end: if (timeBetween...
            }
            // look if we have interval bigger than seconds passed from last draw operation
            int diff = myTimer.secDifference(hour, min, sec, drawhour, drawmin, drawsec);
            // When the interval has passed, the old band is blacked out, the clock is drawn at a
            // random top and this time becomes the move time. Otherwise the clock is redrawn in
            // place whenever hour or minute differs from the move time.
            if (diff >= options.secinterval) // yes we do
            {
                clear(g);
                top = r.get(height - fHeight); // we select random top position
                draw(g);
                drawsec = sec;
                drawmin = min;
                drawhour = hour;
            } // no we not
            else if (this.myTimer.compareTimes(hour, min, drawhour, drawmin) != 0) {
                draw(g);
            }
            lastsec = sec;
        }
    }

    public void commandAction(Command c, Displayable d) {
        if (c == cmdExit) {
            mp.stop();
            midlet.exitMIDlet();
        } else if (c == cmdOptions) {
            // The form is built while this canvas is still current, so it records the canvas as
            // the screen to return to. Zeroing both counters leaves the chime idle.
            optionsForm config = new optionsForm(this.midlet, this);
            count_curant = 0;
            sec_curant = 0;
            dpy.setCurrent(config);
        } else if (c == cmdAbout) {
            errorForm error = new errorForm(this.dpy, this, "Yordam");
            count_curant = 0;
            sec_curant = 0;
            error.show("Ushbu dastur yordamida siz soatni uyg'otgich (budilnik) o'rnatishingiz mumkin.Bu dasturning qulaylik tomoni shundaki.Bu dastur bilan uyg'otgichni kerakli vaqtdan kerakli vaqtgacha o'rnatish bilan birga musiqani o'zingiz xohlagancha chaldirishingiz mumkin.\nDastur tarjimoni:\nSampleUser\nYuklamalar sayti:\ndownloads.example");
        }
    }
}
