package app.analytics;

/** A screen's size in pixels, height first. */
public class ScreenSize {
    private final int height;
    private final int width;

    /**
     * Height comes first, yet toString prints width x height: (470, 320) prints 320x470.
     */
    public ScreenSize(int height, int width) {
        this.height = height;
        this.width = width;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
