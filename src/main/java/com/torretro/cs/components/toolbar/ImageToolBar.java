/*
 * Builds the page navigation, zoom and rotation strip for an image viewer, drawn over a vertical
 * gradient with a bottom rule. The constructor calls init, which lays out ten controls separated
 * by 5-pixel gaps. Each control comes from a lazy getter that creates it once and returns the same
 * instance on later calls, so other code can reach a button, the zoom box or the position label
 * without rebuilding it. The buttons wrap actions taken from each action class's getInstance, and
 * zoom selections go to ZoomChoiceListener. Unlike the queue toolbar, every constructor call makes
 * a new toolbar.
 */
package com.torretro.cs.components.toolbar;

import com.torretro.cs.actions.image.FirstPageAction;
import com.torretro.cs.actions.image.LastPageAction;
import com.torretro.cs.actions.image.NextPageAction;
import com.torretro.cs.actions.image.PreviousPageAction;
import com.torretro.cs.actions.image.RotateClockwiseAction;
import com.torretro.cs.actions.image.RotateCounterClockwiseAction;
import com.torretro.cs.actions.image.ZoomInAction;
import com.torretro.cs.actions.image.ZoomOutAction;
import com.torretro.cs.components.label.KLabel;
import com.torretro.cs.constants.Constants;
import com.torretro.cs.listeners.ZoomChoiceListener;
import com.torretro.cs.utils.ImageStrings;
import com.torretro.cs.utils.StringHelper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JToolBar;
import javax.swing.border.Border;

public class ImageToolBar extends JToolBar {
    /**
     * Stays null until its getter first runs. init calls every getter, so all ten fields are set
     * once construction finishes.
     */
    private ToolBarButton btnNext;
    private ToolBarButton btnLast;
    private ToolBarButton btnPrevious;
    private ToolBarButton btnFirst;
    private ToolBarButton btnZoomIn;
    private ToolBarButton btnZoomOut;
    private ToolBarButton btnRotateCW;
    private ToolBarButton btnRotateCCW;
    private JComboBox zoomChoice;
    private KLabel lblPosition;

    public ImageToolBar() {
        init();
        // The outer matte border draws a 1-pixel line along the bottom only, in
        // Constants.borderColor. The inner empty border adds 2 pixels of padding on every side.
        Border insideBorder = BorderFactory.createEmptyBorder(2, 2, 2, 2);
        Border outSideBorder = BorderFactory.createMatteBorder(0, 0, 1, 0, Constants.borderColor);
        setBorder(BorderFactory.createCompoundBorder(outSideBorder, insideBorder));
    }

    private void init() {
        // The toolbar cannot be dragged out, and rollover mode draws button borders only while the
        // pointer is over them.
        setFloatable(false);
        setRollover(true);

        // The add calls set the left-to-right order: first, previous, position label, next, last,
        // zoom in, zoom out, zoom box, rotate clockwise, rotate counter-clockwise. Each control is
        // preceded by a 5-pixel gap.
        add(Box.createRigidArea(new Dimension(5, 0)));
        add(getFirstButton());

        add(Box.createRigidArea(new Dimension(5, 0)));
        add(getPreviousButton());

        add(Box.createRigidArea(new Dimension(5, 0)));
        add(getPositionLabel());

        add(Box.createRigidArea(new Dimension(5, 0)));
        add(getNextButton());

        add(Box.createRigidArea(new Dimension(5, 0)));
        add(getLastButton());

        add(Box.createRigidArea(new Dimension(5, 0)));
        add(getZoomInButton());

        add(Box.createRigidArea(new Dimension(5, 0)));
        add(getZoomOutButton());

        add(Box.createRigidArea(new Dimension(5, 0)));
        add(getZoomChoice());

        add(Box.createRigidArea(new Dimension(5, 0)));
        add(getRotateClockwiseButton());

        add(Box.createRigidArea(new Dimension(5, 0)));
        add(getRotateCounterClockwiseButton());

    }

    public ToolBarButton getFirstButton() {
        if (btnFirst == null) {
            // The icon is decoded from the bytes that StringHelper returns for a constant in
            // ImageStrings.
            ImageIcon icon = new ImageIcon(StringHelper.getImageBytes(ImageStrings.first));
            // The action is fetched with an empty name, the icon, the text "First Page" and the F
            // key code. Previous, Next and Last follow the same pattern with P, N and L.
            btnFirst = new ToolBarButton(FirstPageAction.getInstance("", icon, "First Page", new Integer(KeyEvent.VK_F)));
            btnFirst.setText("");
        }
        return btnFirst;
    }

    public ToolBarButton getPreviousButton() {
        if (btnPrevious == null) {
            ImageIcon icon = new ImageIcon(StringHelper.getImageBytes(ImageStrings.previous));
            btnPrevious = new ToolBarButton(PreviousPageAction.getInstance("", icon, "Previous Page", new Integer(KeyEvent.VK_P)));
            btnPrevious.setText("");
        }
        return btnPrevious;
    }

    public ToolBarButton getNextButton() {
        if (btnNext == null) {
            ImageIcon icon = new ImageIcon(StringHelper.getImageBytes(ImageStrings.next));
            btnNext = new ToolBarButton(NextPageAction.getInstance("", icon, "Next Page", new Integer(KeyEvent.VK_N)));
        }
        return btnNext;
    }

    public ToolBarButton getLastButton() {
        if (btnLast == null) {
            ImageIcon icon = new ImageIcon(StringHelper.getImageBytes(ImageStrings.last));
            btnLast = new ToolBarButton(LastPageAction.getInstance("", icon, "Last Page", new Integer(KeyEvent.VK_L)));
            btnLast.setText("");
        }
        return btnLast;
    }

    public ToolBarButton getZoomInButton() {
        if (btnZoomIn == null) {
            ImageIcon icon = new ImageIcon(StringHelper.getImageBytes(ImageStrings.zoomIn));
            // This action carries the name "Zoom In", so setText("") is what keeps the button
            // icon-only. Zoom out and both rotate buttons do the same.
            btnZoomIn = new ToolBarButton(ZoomInAction.getInstance("Zoom In", icon, "Zoom In", new Integer(KeyEvent.VK_I)));
            btnZoomIn.setText("");
        }
        return btnZoomIn;
    }

    public ToolBarButton getZoomOutButton() {
        if (btnZoomOut == null) {
            ImageIcon icon = new ImageIcon(StringHelper.getImageBytes(ImageStrings.zoomOut));
            btnZoomOut = new ToolBarButton(ZoomOutAction.getInstance("Zoom Out", icon, "Zoom Out", new Integer(KeyEvent.VK_O)));
            btnZoomOut.setText("");
        }
        return btnZoomOut;
    }

    public ToolBarButton getRotateClockwiseButton() {
        if (btnRotateCW == null) {
            ImageIcon icon = new ImageIcon(StringHelper.getImageBytes(ImageStrings.rotateClockWise));
            btnRotateCW = new ToolBarButton(RotateClockwiseAction.getInstance("Rotate Clockwise", icon, "Rotate Clockwise", new Integer(KeyEvent.VK_C)));
            btnRotateCW.setText("");
        }
        return btnRotateCW;
    }

    public ToolBarButton getRotateCounterClockwiseButton() {
        if (btnRotateCCW == null) {
            ImageIcon icon = new ImageIcon(StringHelper.getImageBytes(ImageStrings.rotateCounterClockWise));
            btnRotateCCW = new ToolBarButton(RotateCounterClockwiseAction.getInstance("Rotate Counter Clockwise", icon, "Rotate Counter Clockwise", new Integer(KeyEvent.VK_W)));
            btnRotateCCW.setText("");
        }
        return btnRotateCCW;
    }

    public KLabel getPositionLabel() {
        if (lblPosition == null) {
            // Starts with no text and non-opaque, so the gradient behind it shows through.
            lblPosition = new KLabel("");
            lblPosition.setText("");
            lblPosition.setOpaque(false);
        }
        return lblPosition;
    }

    public JComboBox getZoomChoice() {
        if (zoomChoice == null) {
            zoomChoice = new JComboBox();
            zoomChoice.setFont(Constants.LABEL_FONT);
            // Caps the box at 100 by 18 pixels so the toolbar layout cannot stretch it across the
            // spare width.
            zoomChoice.setMaximumSize(new Dimension(100, 18));
            zoomChoice.setEnabled(true);
            // A JComboBox selects its first added item, so this single-space entry is the
            // selection when the box is built. Percentages from 10 % to 500 % and four fit modes
            // follow, 13 entries in all.
            zoomChoice.addItem(" ");
            zoomChoice.addItem("10 %");
            zoomChoice.addItem("25 %");
            zoomChoice.addItem("50 %");
            zoomChoice.addItem("75 %");
            zoomChoice.addItem("100 %");
            zoomChoice.addItem("150 %");
            zoomChoice.addItem("200 %");
            zoomChoice.addItem("500 %");
            //additional options
            zoomChoice.addItem("Fit to Width");
            zoomChoice.addItem("Fit to Height");
            zoomChoice.addItem("Fit to Page");
            zoomChoice.addItem("Actual Image");
            // The listener is attached only after every item is added, so filling the list and the
            // initial selection happen before it exists.
            zoomChoice.addItemListener(new ZoomChoiceListener());
            // The box is left disabled, so no zoom choice can be made until something calls
            // setEnabled(true) on it.
            zoomChoice.setEnabled(false);
        }
        return zoomChoice;
    }


    public void paintComponent(Graphics g) {
        // super paints first and the gradient then covers the full bounds. Swing paints the border
        // and child controls after paintComponent, so they stay on top.
        super.paintComponent(g);
        final Graphics2D g2 = (Graphics2D) g;
        Rectangle2D bounds = new Rectangle2D.Double(0, 0, getWidth(), getHeight());

        Color startColor = Constants.gradientStartColor;
        Color endColor = Constants.gradientEndColor;

        // Both points share x 0, so the colour changes only vertically. On a 30-pixel-high bar,
        // the row at y 15 is halfway between the start and end colours.
        GradientPaint gradient = new GradientPaint(0, 0, startColor, 0, getHeight(), endColor);
        g2.setPaint(gradient);
        g2.fill(bounds);

    }
}
