import java.util.Random;

/** Pseudo-random numbers for the clock's new height. */
class random {

    private Random generator = new Random();

    /** From 0 to n - 1. */
    public int get(int n) {
        return generator.nextInt(n);
    }
}
