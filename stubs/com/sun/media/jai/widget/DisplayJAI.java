/*
 * Stand-in for the Java Advanced Imaging jar, which no registry reachable here serves: a panel that
 * paints one image at its top left and asks for the image's size, so a scroll pane around it
 * scrolls.
 */
package com.sun.media.jai.widget;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.RenderedImage;

import javax.swing.JPanel;

public class DisplayJAI extends JPanel {

    private RenderedImage source;

    public void set(RenderedImage image) {
        source = image;
        setPreferredSize(new Dimension(image.getWidth(), image.getHeight()));
        revalidate();
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (source != null) {
            ((Graphics2D) g).drawRenderedImage(source, new AffineTransform());
        }
    }
}
