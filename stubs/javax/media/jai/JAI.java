/*
 * Stand-in for the Java Advanced Imaging jar, which no registry reachable here serves. It holds only
 * the members the program calls and does their work with java.awt.geom and Graphics2D.
 */
package javax.media.jai;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.ParameterBlock;

import javax.media.jai.operator.TransposeType;

public class JAI {

    /**
     * Runs "transpose": the source flipped or turned as the TransposeType says.
     */
    public static RenderedOp create(String operationName, RenderedImage source, Object parameter) {
        if (!"transpose".equalsIgnoreCase(operationName)) {
            throw new IllegalArgumentException("Unsupported operation: " + operationName);
        }
        return render(source, ((TransposeType) parameter).getTransform(), RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
    }

    /**
     * Runs "scale": the block's source scaled by its x and y factors, then moved by its x and y
     * translation, with the block's Interpolation.
     */
    public static RenderedOp create(String operationName, ParameterBlock block, RenderingHints hints) {
        // Other operations throw here; JAI runs any registered operation.
        if (!"scale".equalsIgnoreCase(operationName)) {
            throw new IllegalArgumentException("Unsupported operation: " + operationName);
        }
        // The hints argument is ignored here, unlike JAI.
        AffineTransform transform = new AffineTransform(block.getFloatParameter(0), 0, 0, block.getFloatParameter(1),
                block.getFloatParameter(2), block.getFloatParameter(3));
        Interpolation interpolation = (Interpolation) block.getObjectParameter(4);
        return render(block.getRenderedSource(0), transform, interpolation.getRenderingHint());
    }

    /**
     * Draws the source through the transform into an image that just holds the result; an image
     * keeps no origin of its own, so the result starts at 0,0.
     */
    private static RenderedOp render(RenderedImage source, AffineTransform transform, Object interpolation) {
        Rectangle2D bounds = transform.createTransformedShape(new Rectangle(source.getWidth(), source.getHeight())).getBounds2D();
        RenderedOp result = new RenderedOp(Math.max(1, (int) Math.round(bounds.getWidth())),
                Math.max(1, (int) Math.round(bounds.getHeight())));
        Graphics2D g = result.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, interpolation);
        g.translate(-bounds.getX(), -bounds.getY());
        // Painted at once here; JAI renders lazily.
        g.drawRenderedImage(source, transform);
        g.dispose();
        return result;
    }
}
