import java.util.Calendar;

/**
 * The phone's local time, and the rules of times as hour 0-23 and minute 0-59 on one day's
 * 24-hour circle.
 */
class numericTimer {

    private static final int DAY = 24 * 60;

    public int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public int getMin() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    public int getSec() {
        return Calendar.getInstance().get(Calendar.SECOND);
    }

    /** "HH:MM", both two digits. */
    public String getTimeString(int hour, int min) {
        return (hour < 10 ? "0" : "") + hour + (min < 10 ? ":0" : ":") + min;
    }

    /** Negative, 0 or positive as h1:m1 is before, equal to or after h2:m2. */
    public int compareTimes(int h1, int m1, int h2, int m2) {
        return (h1 * 60 + m1) - (h2 * 60 + m2);
    }

    /** Both ends included; an end before the start makes the window run over midnight. */
    public boolean timeBetween(int sh, int sm, int h, int m, int eh, int em) {
        int start = sh * 60 + sm, time = h * 60 + m, end = eh * 60 + em;
        if (start <= end) {
            return start <= time && time <= end;
        }
        return time >= start || time <= end;
    }

    /** interval minutes after h:m. */
    public int[] nextTime(int h, int m, int interval) {
        return split(h * 60 + m + interval);
    }

    /**
     * The first time of the series bh:bm + k * interval that comes strictly after h:m, counted
     * round the circle from bh:bm.
     */
    public int[] nextPeriodicTime(int bh, int bm, int h, int m, int interval) {
        int base = bh * 60 + bm;
        int passed = (h * 60 + m - base + DAY) % DAY;
        return split(base + (passed / interval + 1) * interval);
    }

    /** Seconds from h2:m2:s2 forward to h:m:s, round midnight. */
    public int secDifference(int h, int m, int s, int h2, int m2, int s2) {
        int diff = (h * 3600 + m * 60 + s) - (h2 * 3600 + m2 * 60 + s2);
        return (diff + DAY * 60) % (DAY * 60);
    }

    private int[] split(int minutes) {
        minutes %= DAY;
        return new int[]{minutes / 60, minutes % 60};
    }
}
