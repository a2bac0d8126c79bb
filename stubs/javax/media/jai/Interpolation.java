/*
 * Stand-in for the Java Advanced Imaging jar, which no registry reachable here serves: how the
 * stand-in JAI's "scale" fills the pixels between source pixels.
 */
package javax.media.jai;

import java.awt.RenderingHints;

public class Interpolation {

    public static final int INTERP_BILINEAR = 1;

    private final int type;

    private Interpolation(int type) {
        this.type = type;
    }

    public static Interpolation getInstance(int type) {
        return new Interpolation(type);
    }

    Object getRenderingHint() {
        // Every type but bilinear paints nearest-neighbour here, unlike JAI.
        return type == INTERP_BILINEAR ? RenderingHints.VALUE_INTERPOLATION_BILINEAR
                : RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR;
    }
}
