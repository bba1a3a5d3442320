import javax.microedition.lcdui.Graphics;

/** The time as HH:MM in square dots, each digit from a 5x7 bitmap, filling most of the width. */
class matrixClock {

    /** Each digit's rows, top first, the highest of the 5 bits being the left column. */
    private static final int[][] DIGITS = {
        {0x0E, 0x11, 0x13, 0x15, 0x19, 0x11, 0x0E},
        {0x04, 0x0C, 0x04, 0x04, 0x04, 0x04, 0x0E},
        {0x0E, 0x11, 0x01, 0x02, 0x04, 0x08, 0x1F},
        {0x1F, 0x02, 0x04, 0x02, 0x01, 0x11, 0x0E},
        {0x02, 0x06, 0x0A, 0x12, 0x1F, 0x02, 0x02},
        {0x1F, 0x10, 0x1E, 0x01, 0x01, 0x11, 0x0E},
        {0x06, 0x08, 0x10, 0x1E, 0x11, 0x11, 0x0E},
        {0x1F, 0x01, 0x02, 0x04, 0x08, 0x08, 0x08},
        {0x0E, 0x11, 0x11, 0x0E, 0x11, 0x11, 0x0E},
        {0x0E, 0x11, 0x11, 0x0F, 0x01, 0x02, 0x0C}};
    /** The colon's one column: dots in rows 2 and 4. */
    private static final int[] COLON = {0, 0, 1, 0, 1, 0, 0};
    /** Four digits of 5 columns, the colon's 1, and a blank column between each two. */
    private static final int COLUMNS = 4 * 5 + 1 + 4;
    private int width, dot;

    public matrixClock(int width) {
        this.width = width;
        dot = Math.max(1, width * 9 / 10 / COLUMNS);
    }

    public int getHeight() {
        return 7 * dot;
    }

    public void draw(Graphics g, int top, int hour, int min) {
        int[][] glyphs = {DIGITS[hour / 10], DIGITS[hour % 10], COLON,
            DIGITS[min / 10], DIGITS[min % 10]};
        int x = (width - COLUMNS * dot) / 2;
        int size = Math.max(1, dot - 1);
        g.setColor(0x0);
        for (int i = 0; i < glyphs.length; i++) {
            int columns = glyphs[i] == COLON ? 1 : 5;
            for (int row = 0; row < 7; row++) {
                for (int col = 0; col < columns; col++) {
                    if ((glyphs[i][row] >> (columns - 1 - col) & 1) != 0) {
                        g.fillRect(x + col * dot, top + row * dot, size, size);
                    }
                }
            }
            x += (columns + 1) * dot;
        }
    }
}
