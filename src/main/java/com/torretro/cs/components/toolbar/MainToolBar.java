/*
 * Builds the application's single main toolbar: a fixed, non-floating bar with nine icon-only
 * buttons in three spaced groups (document class, index, batch) over a vertical gradient
 * background. Each button has a lazy getter that turns a stored image string into bytes through
 * StringHelper.getImageBytes, builds an ImageIcon, wraps it in an action and caches the resulting
 * ToolBarButton in a field. Later calls to a getter return that same component. The private
 * constructor runs init, which calls every getter in display order, so all buttons exist once
 * getInstance returns. It then sets the border.
 */
package com.torretro.cs.components.toolbar;

import com.torretro.cs.actions.CloseBatchAction;
import com.torretro.cs.actions.DeleteBatchAction;
import com.torretro.cs.actions.DeleteDocumentClassAction;
import com.torretro.cs.actions.DeleteIndexAction;
import com.torretro.cs.actions.NewBatchAction;
import com.torretro.cs.actions.NewDocumentClassAction;
import com.torretro.cs.actions.NewIndexAction;
import com.torretro.cs.actions.ProcessBatchAction;
import com.torretro.cs.actions.RefreshBatchAction;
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

public class MainToolBar extends JToolBar {

    /**
     * Holds the one toolbar made by getInstance; it stays null until the first call.
     */
    public static MainToolBar instance = null;

    /**
     * Each button field stays null until its getter first runs; init triggers all nine during
     * construction.
     */
    private ToolBarButton btnNewDocumentClass;
    private ToolBarButton btnDeleteDocumentClass;
    private ToolBarButton btnNewIndex;
    private ToolBarButton btnDeleteIndex;
    private ToolBarButton btnNewBatch;
    private ToolBarButton btnProcessBatch;
    private ToolBarButton btnRefreshBatch;
    private ToolBarButton btnCloseBatch;
    private ToolBarButton btnDeleteBatch;

    /**
     * Private, so the only way to get a toolbar is getInstance.
     */
    private MainToolBar()   {
        init();
        Border insideBorder = BorderFactory.createEmptyBorder(5,5,5,5);
        Border outSideBorder = BorderFactory.createMatteBorder(1,1,1,1,Constants.borderColor);
        // The outer matte line is 1 pixel in Constants.borderColor, and the empty border adds 5
        // pixels of padding inside it.
        this.setBorder(BorderFactory.createCompoundBorder(outSideBorder, insideBorder));
    }

    /**
     * The order of the add calls sets the left-to-right order. Gaps are 5 pixels between buttons
     * in a group and 20 pixels between groups.
     */
    private void init()    {
        this.setFloatable(false);
        this.setRollover(true);

        this.add(Box.createRigidArea(new Dimension(5, 0)));
        this.add(getNewDocumentClassButton());
        this.add(Box.createRigidArea(new Dimension(5, 0)));
        this.add(getDeleteDocumentClassButton());
        // The wider gap starts the index pair.
        this.add(Box.createRigidArea(new Dimension(20, 0)));
        this.add(getNewIndexButton());
        this.add(Box.createRigidArea(new Dimension(5, 0)));
        this.add(getDeleteIndexButton());
        // The second wide gap starts the batch group of five buttons.
        this.add(Box.createRigidArea(new Dimension(20, 0)));
        this.add(getNewBatchButton());
        this.add(Box.createRigidArea(new Dimension(5, 0)));
        this.add(getProcessBatchButton());
        this.add(Box.createRigidArea(new Dimension(5, 0)));
        this.add(getRefreshBatchButton());
        this.add(Box.createRigidArea(new Dimension(5, 0)));
        this.add(getCloseBatchButton());
        this.add(Box.createRigidArea(new Dimension(5, 0)));
        this.add(getDeleteBatchButton());
    }

    /**
     * Synchronized, so two threads making the first call at the same time still create only one
     * toolbar.
     */
    public static synchronized MainToolBar getInstance()  {
        if(instance == null)    {
            instance = new MainToolBar();
        }
        return instance;
    }

    public ToolBarButton getNewDocumentClassButton()    {
        if(btnNewDocumentClass == null) {
            ImageIcon icon = new ImageIcon(StringHelper.getImageBytes(ImageStrings.newDocumentClass));
            // Builds a new action object, whereas the other buttons take theirs from the action
            // class's getInstance. Its name is already empty, and no setText call follows.
            btnNewDocumentClass = new ToolBarButton(new NewDocumentClassAction("", icon, "Create new Document Class", null, null));
        }
        return btnNewDocumentClass;
    }

    public ToolBarButton getDeleteDocumentClassButton()    {
        if(btnDeleteDocumentClass == null) {
            ImageIcon icon = new ImageIcon(StringHelper.getImageBytes(ImageStrings.deleteDocumentClass));
            btnDeleteDocumentClass = new ToolBarButton(DeleteDocumentClassAction.getInstance("", icon, "Delete Document Class", null));
            // JButton(Action) copies the action's name into the button text, and clearing it
            // leaves an icon-only button. Here the name is already empty.
            btnDeleteDocumentClass.setText("");
        }
        return btnDeleteDocumentClass;
    }

    public ToolBarButton getNewIndexButton()    {
        if(btnNewIndex == null) {
            ImageIcon icon = new ImageIcon(StringHelper.getImageBytes(ImageStrings.newIndex));
            btnNewIndex = new ToolBarButton(NewIndexAction.getInstance("", icon, "Create new Document Class Index", null));
            btnNewIndex.setText("");
        }
        return btnNewIndex;
    }

    public ToolBarButton getDeleteIndexButton()    {
        if(btnDeleteIndex == null) {
            ImageIcon icon = new ImageIcon(StringHelper.getImageBytes(ImageStrings.deleteIndex));
            btnDeleteIndex = new ToolBarButton(DeleteIndexAction.getInstance("", icon, "Delete Index", null));
            btnDeleteIndex.setText("");
        }
        return btnDeleteIndex;
    }

    public ToolBarButton getNewBatchButton()    {
        if(btnNewBatch == null) {
            ImageIcon icon = new ImageIcon(StringHelper.getImageBytes(ImageStrings.newBatch));
            // The fourth argument is a KeyEvent key code (B here). The document class and index
            // actions pass null in that position. The name "New..." stays on the action even
            // though the button text is cleared.
            btnNewBatch =  new ToolBarButton(new NewBatchAction("New...", icon, "Create New Batch", KeyEvent.VK_B));
            btnNewBatch.setText("");
        }
        return btnNewBatch;
    }

    public ToolBarButton getProcessBatchButton()    {
        if(btnProcessBatch == null) {
            ImageIcon icon = new ImageIcon(StringHelper.getImageBytes(ImageStrings.processBatch));
            btnProcessBatch =  new ToolBarButton(ProcessBatchAction.getInstance("Process...", icon, "Process Batch", KeyEvent.VK_P));
            btnProcessBatch.setText("");
        }
        return btnProcessBatch;
    }

    public ToolBarButton getRefreshBatchButton()    {
        if(btnRefreshBatch == null) {
            ImageIcon icon = new ImageIcon(StringHelper.getImageBytes(ImageStrings.refreshBatch));
            btnRefreshBatch =  new ToolBarButton(RefreshBatchAction.getInstance("Refresh", icon, "Refresh Batch", KeyEvent.VK_R));
            btnRefreshBatch.setText("");
        }
        return btnRefreshBatch;
    }

    public ToolBarButton getCloseBatchButton()  {
        if(btnCloseBatch == null)   {
            ImageIcon icon = new ImageIcon(StringHelper.getImageBytes(ImageStrings.closeBatch));
            btnCloseBatch = new ToolBarButton(CloseBatchAction.getInstance("Close",icon, "Close Batch", KeyEvent.VK_C));
            btnCloseBatch.setText("");
        }
        return btnCloseBatch;
    }

    public ToolBarButton getDeleteBatchButton()  {
        if(btnDeleteBatch == null)   {
            ImageIcon icon = new ImageIcon(StringHelper.getImageBytes(ImageStrings.deleteBatch));
            // Passes key code L, where the other batch buttons use the first letter of their name.
            btnDeleteBatch = new ToolBarButton(DeleteBatchAction.getInstance("Delete",icon, "Delete Batch", KeyEvent.VK_L));
            btnDeleteBatch.setText("");
        }
        return btnDeleteBatch;
    }

    @Override
    public void paintComponent(Graphics g) {
        // super runs first, and the gradient fill then covers everything it drew. Child buttons
        // are painted after paintComponent, so they stay on top.
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        Rectangle2D bounds = new Rectangle2D.Double(0, 0, getWidth(), getHeight());
        Color startColor = Constants.gradientStartColor;
        Color endColor = Constants.gradientEndColor;
        // Both points have x = 0, so the colour changes only from top to bottom. For example, with
        // a height of 40, y = 20 is halfway between white and (222, 252, 253).
        GradientPaint gradient = new GradientPaint(0.0f, 0.0f, startColor, 0.0f, getHeight(), endColor);
        g2.setPaint(gradient);
        g2.fill(bounds);
    }
}
