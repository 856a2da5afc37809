/*
 * Blends linearly between two colours, one RGB channel at a time, and returns an opaque colour for
 * a given factor. The constructor splits both colours into channels once, and interpolate works
 * only from those cached channels; alpha is dropped.
 */
package app.color;

import android.graphics.Color;

public class ColorInterpolator {

    public int startColor;
    public int endColor;
    public int startRed;
    public int startBlue;
    public int startGreen;
    public int endRed;
    public int endBlue;
    public int endGreen;

    public ColorInterpolator(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        extractChannels();
    }

    /**
     * If startColor or endColor is changed later, call this again, because interpolate reads only
     * the cached channel fields.
     */
    public final void extractChannels() {
        startRed = Color.red(startColor);
        startBlue = Color.blue(startColor);
        startGreen = Color.green(startColor);
        endRed = Color.red(endColor);
        endBlue = Color.blue(endColor);
        endGreen = Color.green(endColor);
    }

    public int interpolate(float factor) {
        // Adding 0.5 before the int cast rounds to the nearest value for non-negative results:
        // start 0, end 255, factor 0.5 gives 127.5 + 0.5 = 128.
        int red = (int) ((endRed - startRed) * factor + 0.5d + startRed);
        int green = (int) ((endGreen - startGreen) * factor + 0.5d + startGreen);
        int blue = (int) ((endBlue - startBlue) * factor + 0.5d + startBlue);
        int color = Color.rgb(red, green, blue);
        return color;
    }

}
