package app.progress;

/**
 * A runnable task for spinner animations
 */
public class SpinnerTask implements Runnable {

    public final SpinnerImageView spinner;

    /**
     * Creates a new spinner animation task.
     * @param spinner The spinner this task is bound to
     */
    public SpinnerTask(SpinnerImageView spinner) {
        this.spinner = spinner;
    }

    @Override
    public void run() {
        // Each tick advances 30 degrees and wraps into [0, 360), so 12 ticks make one turn, about
        // one second at the 83 ms default.
        spinner.rotation += 30.0f;
        spinner.rotation = (spinner.rotation < 360f) ? spinner.rotation : spinner.rotation - 360f;
        spinner.invalidate();

        // It reposts only while spinning, so clearing the flag lets one pending tick run and then
        // stops.
        if (spinner.spinning) {
            spinner.postDelayed(this, spinner.delay);
        }
    }
}
