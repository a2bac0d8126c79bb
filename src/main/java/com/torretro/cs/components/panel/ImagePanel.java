package com.torretro.cs.components.panel;

import com.torretro.cs.constants.Constants;
import com.torretro.cs.data.ImagePage;
import com.sun.media.jai.widget.DisplayJAI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.RenderingHints;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.ParameterBlock;
import java.util.HashMap;
import java.util.Map;

import javax.media.jai.Interpolation;
import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;
import javax.media.jai.operator.TransposeDescriptor;
import javax.media.jai.operator.TransposeType;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

/**
 * 
 * Panel that displays the Document Image values with zooming options like, ZoomIn, ZoomOut, FitToPage, FitToWidth,
 * FitToHeight, and ShowActual.
 * 
 */
public class ImagePanel extends JPanel {

    private DisplayJAI imagePanel = null;
    /**
     * HZoom and VZoom are the last factors applied to tempImage. zoomFactor is the step value used
     * by zoomIn and zoomOut.
     */
    private double HZoom = 1, VZoom = 1;
    protected double zoomFactor = 1;
    /**
     * initialImage is the page as loaded, tempImage is the source for zooming, both with the user's
     * flips, and image is what is shown now.
     */
    private RenderedImage image, tempImage, initialImage;
    /**
     * flipType is read only by setFlip, and nothing in this class changes it from 1.
     */
    protected int flipType = 1;
    /**
     * rotateState counts quarter turns clockwise, from 0 to 3, so zooming can reapply the
     * rotation.
     */
    int rotateState = 0;

    public ImagePanel() {
        init();
    }

    private void init() {
        setLayout(new BorderLayout(0, 0));
        setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Constants.borderColor));
        setBackground(Constants.gradientStartColor);

        imagePanel = new DisplayJAI();
        imagePanel.setBackground(Constants.gradientEndColor);
        imagePanel.setBorder(BorderFactory.createEmptyBorder());

        JScrollPane imageScrollPane = new JScrollPane(imagePanel);
        imageScrollPane.setBorder(BorderFactory.createEmptyBorder());
        add(imageScrollPane);
    }

    /**
     * Set the image to display on the panel.
     * @param imagePage
     */
    public void set(ImagePage imagePage) {
        this.image = imagePage.getImage();
        this.tempImage = image;
        this.initialImage = image;
        imagePanel.set(image);
        HZoom = 1;
        VZoom = 1;
        zoomFactor = 1;
        rotateState = 0;
    }

    /**
     * This method will flip the image vertically or horizontally
     * or will rotate the image 90 degrees clockwise depending on the flip type.
     * 
     * @param flipType
     *            0 flips vertically, 1 flips horizontally, any other value
     *            rotates the image 90 degrees clockwise.
     */
    public void flipDocument(int flipType) {
        // The sources are flipped too, so the next zoom keeps the flip. Under a quarter turn a
        // vertical flip on screen is a horizontal one of the unrotated sources, and the reverse.
        int sourceFlipType = rotateState % 2 == 1 && (flipType == 0 || flipType == 1) ? 1 - flipType
                : flipType;
        tempImage = flip(sourceFlipType, tempImage);
        initialImage = flip(sourceFlipType, initialImage);
        image = flip(flipType, image);
        imagePanel.set(image);
    }

    /**
     * This method will rotate the image to 90 degrees clockwise.
     * 
     */
    public void rotateClockwise() {
        // The count wraps, so four clockwise turns bring it back to 0.
        rotateState++;

        if (rotateState > 3) {
            rotateState = 0;
        }
        // The turn is applied to the image on screen and recorded in rotateState, so a later zoom
        // rebuilds it from tempImage.
        image = setClockwiseRotate(image);
        imagePanel.set(image);
    }

    /**
     * Rotates the supplied image 90 degrees clockwise.
     * 
     * @param img
     *            The Rendered Image to rotate.
     * @return returns the rotated image.
     */
    private RenderedImage setClockwiseRotate(RenderedImage img) {
        return JAI.create("transpose", img, TransposeDescriptor.ROTATE_90);
    }

    /**
     * Rotates the supplied image 270 degrees clockwise, i.e. 90 degrees
     * anti-clockwise.
     * 
     * @param img
     *            The Rendered Image to rotate.
     * @return returns the rotated image.
     */
    private RenderedImage setCounterClockwise(RenderedImage img) {
        return JAI.create("transpose", img, TransposeDescriptor.ROTATE_270);
    }

    /**
     * This method will rotate the image to 90 degrees anti-clockwise.
     * 
     */
    public void rotateCounterClockwise() {
        rotateState--;
        if (rotateState < 0) {
            rotateState = 3;
        }
        image = setCounterClockwise(image);
        imagePanel.set(image);
    }

    /**
     * Sets the image to the supplied image flipped or rotated according to
     * the current flip type.
     * 
     * @param newImage
     *            The Rendered Image to flip.
     */
    public void setFlip(RenderedImage newImage) {
        image = flip(flipType, newImage);
    }

    /**
     * Uses the supplied image as the source image and zooms it with the
     * current zoom factors.
     * 
     * @param image
     *            The Rendered Image to zoom and display.
     */
    public void zoomAndSetImage(RenderedImage image) {

        tempImage = image;
        zoomDocument(HZoom, VZoom);
    }

    /**
     * For zooming in the image.
     */
    public void zoomIn() {

        // Steps of 0.1 are only added while the factor is below 5, so it tops out near 5.0 because
        // of floating-point drift.
        if (zoomFactor < 5) {
            zoomFactor = zoomFactor + .1;
        }
        zoomDocument(zoomFactor, zoomFactor);
    }

    /**
     * For zooming out the image.
     */
    public void zoomOut() {
        // Steps stop once the factor is no longer above 0.2, so the smallest value is about 0.1 to
        // 0.2.
        if (zoomFactor > .2) {
            zoomFactor = zoomFactor - .1;
        }
        zoomDocument(zoomFactor, zoomFactor);
    }

    /**
     * Case 2 and every value other than 0 and 1 give a clockwise quarter turn.
     */
    public RenderedOp flip(int flipType, RenderedImage img) {
        switch (flipType) {
            case 0:
                return JAI.create("transpose", img, TransposeDescriptor.FLIP_VERTICAL);
            case 1:
                return JAI.create("transpose", img, TransposeDescriptor.FLIP_HORIZONTAL);
            case 2:
                return JAI.create("transpose", img, TransposeDescriptor.ROTATE_90);
            default:
                return JAI.create("transpose", img, TransposeDescriptor.ROTATE_90);
        }
    }

    /**
     * Applies the current rotation state to the supplied image, so that a
     * rotation done earlier is kept when the image is re-rendered.
     * 
     * @param img
     * @return The rendered image to its rotated state
     */
    public RenderedImage setRotatedState(RenderedImage img) {
        TransposeType rState = TransposeDescriptor.ROTATE_90;
        RenderedImage tmpImage = img;
        switch (rotateState) {
            case 1:
                rState = TransposeDescriptor.ROTATE_90;
                break;
            case 2:
                rState = TransposeDescriptor.ROTATE_180;
                break;
            case 3:
                rState = TransposeDescriptor.ROTATE_270;
                break;
        }
        // State 0 returns the image unchanged, with no transpose.
        if (rotateState > 0 && rotateState <= 3) {
            tmpImage = JAI.create("transpose", img, rState);
        }
        return tmpImage;
    }

    public RenderedImage zoom(RenderedImage img, double zoomHorizFactor, double zoomVertFactor) {

        float xscale = new Double(zoomHorizFactor).floatValue();
        float yscale = new Double(zoomVertFactor).floatValue();

        float xtrans = 0.0F;
        float ytrans = 0.0F;

        Interpolation interp = Interpolation.getInstance(Interpolation.INTERP_BILINEAR);

        ParameterBlock params = new ParameterBlock();

        params.addSource(img);
        params.add(xscale);
        params.add(yscale);
        params.add(xtrans);
        params.add(ytrans);
        params.add(interp);

        Map hints = new HashMap();
        hints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
        hints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        RenderedImage scaledImage = JAI.create("scale", params, new RenderingHints(hints));
        params = null;
        hints = null;
        interp = null;
        // This asks the JVM for a full garbage collection on every zoom step.
        System.gc();
        return scaledImage;
    }

    /**
     * The zoom is built from the unrotated tempImage and rotation is applied after it, so repeated
     * zooms never compound.
     */
    public void zoomDocument(double zoomHFactor, double zoomVFactor) {
        HZoom = zoomHFactor;
        VZoom = zoomVFactor;
        zoomFactor = HZoom;
        image = zoom(tempImage, zoomHFactor, zoomVFactor);
        image = setRotatedState(image);
        // The scaled image's size already holds the zoom.
        setPreferredSize(new Dimension(image.getWidth(), image.getHeight()));
        revalidate();
        imagePanel.set(image);
        repaint();
    }

    /**
     * This method will scale the image to height/width ratio, as per the
     * preferred size of viewport.
     */
    public void fitToPage() {
        // A quarter turn swaps the width and height that are shown.
        int width = rotateState % 2 == 0 ? initialImage.getWidth() : initialImage.getHeight();
        int height = rotateState % 2 == 0 ? initialImage.getHeight() : initialImage.getWidth();
        // The ratios are in whole percent. For an 800 by 1000 image in a 400 by 300 viewport,
        // width gives 50 and height gives 30, so the height fit of 0.3 is used.
        int widthRatio = (100 * getViewportWidth()) / width;
        int heightRatio = (100 * getViewportHeight()) / height;
        double zoom = ((double) getViewportWidth()) / (double) width;
        if (heightRatio < widthRatio) {
            zoom = ((double) getViewportHeight()) / height;
        }
        zoomDocument(zoom, zoom);
    }

    /**
     * This method will scale the image to preferred width as per the
     * scroll-pane width.
     */
    public void fitToWidth() {
        int width = rotateState % 2 == 0 ? initialImage.getWidth() : initialImage.getHeight();
        zoomDocument(((double) getViewportWidth()) / (double) width, ((double) getViewportWidth())
                / (double) width);
    }

    /**
     * This method will scale the image to preferred height as per the
     * scroll-pane height.
     */
    public void fitToHeight() {
        int height = rotateState % 2 == 0 ? initialImage.getHeight() : initialImage.getWidth();
        zoomDocument(((double) getViewportHeight()) / height, ((double) getViewportHeight()) / height);
    }

    /**
     * This method will set the image to actual resolution.
     */
    public void setActualImage() {

        // The actual size keeps the rotation, as the next zoom does.
        zoomFactor = 1;
        image = setRotatedState(initialImage);
        imagePanel.set(image);
        tempImage = initialImage;
    }

    public int getViewportHeight() {
        // The cast relies on DisplayJAI being the view of the scroll pane built in init.
        JViewport viewport = (JViewport) imagePanel.getParent();
        return viewport.getHeight();
    }

    public int getViewportWidth() {
        JViewport viewport = (JViewport) imagePanel.getParent();
        // When there is no viewport or it has not been laid out, this falls back to initialWidth,
        // which is always 0 here.
        if (viewport == null || viewport.getWidth() <= 0) {
            return initialWidth;
        } else {
            return viewport.getWidth();
        }
    }

    private int initialWidth = 0;

}
