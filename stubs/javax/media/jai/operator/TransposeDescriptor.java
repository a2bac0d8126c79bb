/*
 * Stand-in for the Java Advanced Imaging jar, which no registry reachable here serves: the flips and
 * turns of the "transpose" operation. The turns are clockwise on screen, where y grows downwards.
 */
package javax.media.jai.operator;

public class TransposeDescriptor {

    public static final TransposeType FLIP_VERTICAL = new TransposeType(1, 0, 0, -1);
    public static final TransposeType FLIP_HORIZONTAL = new TransposeType(-1, 0, 0, 1);
    public static final TransposeType ROTATE_90 = new TransposeType(0, 1, -1, 0);
    public static final TransposeType ROTATE_180 = new TransposeType(-1, 0, 0, -1);
    public static final TransposeType ROTATE_270 = new TransposeType(0, -1, 1, 0);
}
