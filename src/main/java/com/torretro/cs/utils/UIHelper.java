/*
 * Holds static helpers that reset and hide the application's singleton dialogs and frames, show
 * standard JOptionPane messages over the main frame, and set the index-queue toolbar actions from
 * the record position kept in IndexQueueFrame. The close methods return the main frame to view and
 * refresh the batch list when a queue frame closes. Each method reaches its component through
 * getInstance().
 */
package com.torretro.cs.utils;

import com.torretro.cs.components.dialog.AboutDialog;
import com.torretro.cs.components.dialog.NewBatchDialog;
import com.torretro.cs.components.dialog.NewDocumentClassDialog;
import com.torretro.cs.components.dialog.NewIndexDialog;
import com.torretro.cs.components.dialog.ReleaseQueueDialog;
import com.torretro.cs.components.frames.CaptureStudioMainFrame;
import com.torretro.cs.components.frames.ImportQueueFrame;
import com.torretro.cs.components.frames.IndexQueueFrame;
import com.torretro.cs.components.table.BatchesTable;
import com.torretro.cs.components.toolbar.IndexQueueToolBar;

import java.awt.Dimension;

import javax.swing.JOptionPane;

public class UIHelper {
    /**
     * Clears every input and hides the status labels before hiding the dialog, so it opens empty
     * next time.
     */
    public static void closeNewDocumentClassDialog() {
        NewDocumentClassDialog.getInstance().getDocumentClassName().setText("");
        NewDocumentClassDialog.getInstance().getDocumentClassDescription().setText("");
        NewDocumentClassDialog.getInstance().getWorkflowID().setText("");
        NewDocumentClassDialog.getInstance().getWorkflowName().setText("");
        NewDocumentClassDialog.getInstance().getWorkflowCheckBox().setSelected(false);
        NewDocumentClassDialog.getInstance().getErrorMessageLabel().setVisible(false);
        NewDocumentClassDialog.getInstance().getSuccessMessageLabel().setVisible(false);
        // Restores the 480x220 size and repacks, undoing any growth from a shown message.
        NewDocumentClassDialog.getInstance().setPreferredSize(new Dimension(480, 220));
        NewDocumentClassDialog.getInstance().pack();
        NewDocumentClassDialog.getInstance().setVisible(false);
    }

    public static void confirmExit() {
        String message = "Do you really want to exit the application?";
        int answer = JOptionPane.showConfirmDialog(null, message, "Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        // "No" and closing the dialog (CLOSED_OPTION) both leave the application running.
        if (answer == JOptionPane.YES_OPTION) {
            System.exit(0);
        }
    }

    public static void closeNewBatchDialog() {
        // Selecting index 0 requires the document class list to hold at least one entry. An empty
        // list makes JComboBox throw IllegalArgumentException.
        NewBatchDialog.getInstance().getDocumentClass().setSelectedIndex(0);
        NewBatchDialog.getInstance().getBatchName().setText("");
        NewBatchDialog.getInstance().getBatchDescription().setText("");
        NewBatchDialog.getInstance().getErrorMessageLabel().setVisible(false);
        NewBatchDialog.getInstance().getSuccessMessageLabel().setVisible(false);
        NewBatchDialog.getInstance().setVisible(false);
    }

    public static void closeNewIndexDialog() {
        // Only hides the dialog, so unlike the other close methods its fields keep their values.
        NewIndexDialog.getInstance().setVisible(false);
    }

    public static void closeAboutDialog() {
        AboutDialog.getInstance().setVisible(false);
    }

    public static void closeReleaseQueueDialog() {
        ReleaseQueueDialog.getInstance().getReleasePath().setText("");
        ReleaseQueueDialog.getInstance().getErrorMessageLabel().setVisible(false);
        ReleaseQueueDialog.getInstance().getSuccessMessageLabel().setVisible(false);
        ReleaseQueueDialog.getInstance().getProgressBar().setVisible(false);
        // Resets the progress bar to 0 so a later release starts from an empty bar.
        ReleaseQueueDialog.getInstance().getProgressBar().setValue(0);
        ReleaseQueueDialog.getInstance().setPreferredSize(new Dimension(480, 190));
        ReleaseQueueDialog.getInstance().pack();
        ReleaseQueueDialog.getInstance().setVisible(false);
    }

    /**
     * Refreshes the batch table before showing the main frame, so changes made in the import queue
     * appear there.
     */
    public static void closeImportQueueFrame() {
        ImportQueueFrame.getInstance().setVisible(false);
        BatchesTable.getInstance().refreshBatchList();
        CaptureStudioMainFrame.getInstance().setVisible(true);
    }

    public static void closeIndexQueueFrame() {
        IndexQueueFrame.getInstance().setVisible(false);
        BatchesTable.getInstance().refreshBatchList();
        CaptureStudioMainFrame.getInstance().setVisible(true);
    }

    public static void showInformationDialog(String message) {
        // Passing the main frame as parent centers the message over it.
        JOptionPane.showMessageDialog(CaptureStudioMainFrame.getInstance(), message, "Information", JOptionPane.INFORMATION_MESSAGE);
    }

    public static void showErrorDialog(String message) {
        JOptionPane.showMessageDialog(CaptureStudioMainFrame.getInstance(), message, "Error", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Returns YES_OPTION, NO_OPTION or CLOSED_OPTION, which the caller must check before deleting.
     */
    public static int showConfirmDeleteDialog(String message) {
        return JOptionPane.showConfirmDialog(CaptureStudioMainFrame.getInstance(), message, "Confirm Delete", JOptionPane.YES_NO_OPTION);
    }

    /**
     * Enables every action first, then disables them according to the position. With CURRENT 0 and
     * LAST 4, First and Previous are off and Next and Last are on. With CURRENT 4 and LAST 4, Next
     * and Last are off. A single record (0 and 0) disables all four navigation actions but keeps
     * Save and Delete on.
     */
    public static void manageNavigationControls() {
        IndexQueueToolBar.getInstance().getFirstButton().getAction().setEnabled(true);
        IndexQueueToolBar.getInstance().getPreviousButton().getAction().setEnabled(true);
        IndexQueueToolBar.getInstance().getNextButton().getAction().setEnabled(true);
        IndexQueueToolBar.getInstance().getLastButton().getAction().setEnabled(true);
        IndexQueueToolBar.getInstance().getSaveButton().getAction().setEnabled(true);
        IndexQueueToolBar.getInstance().getDeleteButton().getAction().setEnabled(true);

        if (IndexQueueFrame.CURRENT_RECORD_INDEX <= 0) {
            IndexQueueToolBar.getInstance().getFirstButton().getAction().setEnabled(false);
            IndexQueueToolBar.getInstance().getPreviousButton().getAction().setEnabled(false);
        }
        if (IndexQueueFrame.CURRENT_RECORD_INDEX >= IndexQueueFrame.LAST_RECORD_INDEX) {
            IndexQueueToolBar.getInstance().getNextButton().getAction().setEnabled(false);
            IndexQueueToolBar.getInstance().getLastButton().getAction().setEnabled(false);
        }

        // A LAST_RECORD_INDEX below 0 means the queue has no record, so Save and Delete are
        // disabled as well.
        if (IndexQueueFrame.LAST_RECORD_INDEX < 0) {
            IndexQueueToolBar.getInstance().getSaveButton().getAction().setEnabled(false);
            IndexQueueToolBar.getInstance().getDeleteButton().getAction().setEnabled(false);
        }

        // Clears any earlier status text each time the controls are recomputed.
        IndexQueueFrame.getInstance().getMessage().setText("");
    }
}
