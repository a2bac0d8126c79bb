/*
 * Stand-in for the Java Advanced Imaging jar, which no registry reachable here serves: the image an
 * operation of the stand-in JAI gives.
 */
package javax.media.jai;

import java.awt.image.BufferedImage;

/**
 * Already painted here; JAI's RenderedOp renders on demand.
 */
public class RenderedOp extends BufferedImage {

    RenderedOp(int width, int height) {
        super(width, height, BufferedImage.TYPE_INT_ARGB);
    }
}
