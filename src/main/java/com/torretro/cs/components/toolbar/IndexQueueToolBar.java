/*
 * Builds the record navigation toolbar for the index queue. First, previous, a position label,
 * next and last sit on the left, with save and delete pushed to the right. One shared instance
 * comes from getInstance, whose private constructor runs init to fill every control field through
 * lazy getters and then sets a bottom-rule border. Each button wraps an action from its action
 * class's getInstance, and paintComponent fills the background with a vertical gradient.
 */
package com.torretro.cs.components.toolbar;

import com.torretro.cs.actions.DeleteRecordAction;
import com.torretro.cs.actions.FirstRecordAction;
import com.torretro.cs.actions.LastRecordAction;
import com.torretro.cs.actions.NextRecordAction;
import com.torretro.cs.actions.PreviousRecordAction;
import com.torretro.cs.actions.SaveRecordAction;
import com.torretro.cs.components.label.KLabel;
import com.torretro.cs.constants.Constants;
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
import javax.swing.JToolBar;
import javax.swing.border.Border;

public class IndexQueueToolBar extends JToolBar {

    /**
     * Null until getInstance first runs, then holds the one toolbar every caller receives.
     */
    public static IndexQueueToolBar instance = null;
    private ToolBarButton btnNext;
    private ToolBarButton btnLast;
    private ToolBarButton btnPrevious;
    private ToolBarButton btnFirst;
    private ToolBarButton btnSave;
    private ToolBarButton btnDelete;
    private KLabel lblPosition;

    /**
     * Private, so instances come only from getInstance. The border combines a 1-pixel bottom line
     * with 2 pixels of inner padding.
     */
    private IndexQueueToolBar() {
        init();
        Border insideBorder = BorderFactory.createEmptyBorder(2, 2, 2, 2);
        Border outSideBorder = BorderFactory.createMatteBorder(0, 0, 1, 0, Constants.borderColor);
        setBorder(BorderFactory.createCompoundBorder(outSideBorder, insideBorder));
    }

    private void init() {
        setFloatable(false);
        setRollover(true);

        // Add order is on-screen order, with a 5-pixel gap before each control.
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

        // The glue absorbs the spare width, so save and delete sit at the right end while
        // navigation stays left. Without it, all controls would pack together on the left.
        add(Box.createHorizontalGlue());

        add(Box.createRigidArea(new Dimension(5, 0)));
        add(getSaveButton());

        add(Box.createRigidArea(new Dimension(5, 0)));
        add(getDeleteButton());
    }

    /**
     * Synchronized, so two threads calling at once cannot both see null and build two toolbars.
     */
    public synchronized static IndexQueueToolBar getInstance() {
        if (instance == null) {
            instance = new IndexQueueToolBar();
        }
        return instance;
    }

    public ToolBarButton getFirstButton() {
        if (btnFirst == null) {
            ImageIcon icon = new ImageIcon(StringHelper.getImageBytes(ImageStrings.first));
            // Uses the same icons and F, P, N and L key codes as the image toolbar's page buttons,
            // but binds record actions instead.
            btnFirst = new ToolBarButton(FirstRecordAction.getInstance("", icon, "First record", new Integer(KeyEvent.VK_F)));
            btnFirst.setText("");
        }
        return btnFirst;
    }

    public ToolBarButton getPreviousButton() {
        if (btnPrevious == null) {
            ImageIcon icon = new ImageIcon(StringHelper.getImageBytes(ImageStrings.previous));
            btnPrevious = new ToolBarButton(PreviousRecordAction.getInstance("", icon, "Previous record", new Integer(KeyEvent.VK_P)));
            btnPrevious.setText("");
        }
        return btnPrevious;
    }

    public ToolBarButton getNextButton() {
        if (btnNext == null) {
            ImageIcon icon = new ImageIcon(StringHelper.getImageBytes(ImageStrings.next));
            btnNext = new ToolBarButton(NextRecordAction.getInstance("", icon, "Next record", new Integer(KeyEvent.VK_N)));
        }
        return btnNext;
    }

    public ToolBarButton getLastButton() {
        if (btnLast == null) {
            ImageIcon icon = new ImageIcon(StringHelper.getImageBytes(ImageStrings.last));
            btnLast = new ToolBarButton(LastRecordAction.getInstance("", icon, "Last record", new Integer(KeyEvent.VK_L)));
            btnLast.setText("");
        }
        return btnLast;
    }

    public ToolBarButton getSaveButton() {
        if (btnSave == null) {
            ImageIcon icon = new ImageIcon(StringHelper.getImageBytes(ImageStrings.saveIcon));
            // The save and delete actions carry the names "Save" and "Delete", so setText("") is
            // what keeps these buttons icon-only.
            btnSave = new ToolBarButton(SaveRecordAction.getInstance("Save", icon, "Save current record", new Integer(KeyEvent.VK_S)));
            btnSave.setText("");
        }
        return btnSave;
    }

    public ToolBarButton getDeleteButton() {
        if (btnDelete == null) {
            ImageIcon icon = new ImageIcon(StringHelper.getImageBytes(ImageStrings.deleteIcon));
            btnDelete = new ToolBarButton(DeleteRecordAction.getInstance("Delete", icon, "Delete current record", new Integer(KeyEvent.VK_D)));
            btnDelete.setText("");
        }
        return btnDelete;
    }

    public KLabel getPositionLabel() {
        if (lblPosition == null) {
            // Starts blank and non-opaque, so the gradient shows behind it.
            lblPosition = new KLabel("");
            lblPosition.setText("");
            lblPosition.setOpaque(false);
        }
        return lblPosition;
    }


    public void paintComponent(Graphics g) {
        // The gradient is filled after super and runs from the top edge to getHeight(). The border
        // and buttons are painted afterwards, so they appear over it.
        super.paintComponent(g);
        final Graphics2D g2 = (Graphics2D) g;
        Rectangle2D bounds = new Rectangle2D.Double(0, 0, getWidth(), getHeight());

        Color startColor = Constants.gradientStartColor;
        Color endColor = Constants.gradientEndColor;

        GradientPaint gradient = new GradientPaint(0, 0, startColor, 0, getHeight(), endColor);
        g2.setPaint(gradient);
        g2.fill(bounds);

    }
}
