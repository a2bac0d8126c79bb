/*
 * Stand-in for the Java Advanced Imaging jar, which no registry reachable here serves: one way to
 * flip or turn an image, as the linear part of an affine transform.
 */
package javax.media.jai.operator;

import java.awt.geom.AffineTransform;

public class TransposeType {

    private final double m00, m10, m01, m11;

    TransposeType(double m00, double m10, double m01, double m11) {
        this.m00 = m00;
        this.m10 = m10;
        this.m01 = m01;
        this.m11 = m11;
    }

    public AffineTransform getTransform() {
        return new AffineTransform(m00, m10, m01, m11, 0, 0);
    }
}
