/*
 * Shows batches in a read-only, single-selection table held in one shared instance. The
 * constructor builds eight columns, wires the selection and popup-menu listeners, then fills the
 * rows once. refreshBatchList later empties the model and refills it from BatchDAO, so a reload
 * replaces rows rather than appending them. Each row needs a second DAO lookup for its document
 * class description. Any exception during loading goes to the shared ExceptionDialog instead of
 * propagating.
 */
package com.torretro.cs.components.table;

import com.torretro.cs.components.dialog.ExceptionDialog;
import com.torretro.cs.components.menu.BatchMenuPopUp;
import com.torretro.cs.data.Batch;
import com.torretro.cs.data.BatchDAO;
import com.torretro.cs.data.DocumentClass;
import com.torretro.cs.data.DocumentClassDAO;
import com.torretro.cs.listeners.BatchTableSelectionListener;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

public class BatchesTable extends JTable {


    /**
     * Created on the first getInstance call and reused afterwards, so every caller shares this
     * table and its rows.
     */
    private static BatchesTable instance = null;

    public synchronized static BatchesTable getInstance() {
        if (instance == null) {
            instance = new BatchesTable();
        }
        return instance;
    }

    private BatchesTable() {
        //table model
        DefaultTableModel model = (DefaultTableModel) getModel();
        // Column order here must match the order in which populateBatchList adds values to each
        // row vector.
        model.addColumn("ID");
        model.addColumn("Name");
        model.addColumn("Description");
        model.addColumn("Document Class");
        model.addColumn("No Of Documents");
        model.addColumn("Creation Date");
        model.addColumn("Status");
        model.addColumn("Queue");

        this.setRowSelectionAllowed(true);
        this.setColumnSelectionAllowed(false);

        getTableHeader().setReorderingAllowed(false);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getSelectionModel().addListSelectionListener(new BatchTableSelectionListener());

        this.addMouseListener(new java.awt.event.MouseAdapter() {
            // The popup trigger arrives on press on some platforms and on release on others, so
            // both events run through the same check.
            public void mousePressed(java.awt.event.MouseEvent e) {
                mouseReleased(e);
            }

            public void mouseReleased(java.awt.event.MouseEvent e) {
                if (e.isPopupTrigger()) {
                    BatchMenuPopUp.getInstance().show(e.getComponent(), e.getX(), e.getY());
                }
            }
        });


        populateBatchList();
    }

    /**
     * Every cell returns false, so rows can be selected but never edited in place.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    private void populateBatchList() {
        DefaultTableModel model = (DefaultTableModel) getModel();

        //This populates the table
        try {
            // Only batches matching the STATUS = 'Y' filter are loaded.
            ArrayList<Batch> batches = BatchDAO.getInstance().readAll(" STATUS = 'Y'");
            for (Batch batch : batches) {
                Vector<String> batchObject = new Vector<String>();
                batchObject.add(batch.getId());
                batchObject.add(batch.getName());
                batchObject.add(batch.getDescription());
                // One lookup runs per batch and get(0) takes the first match. If none is found,
                // the exception ends the loop, keeps the rows already added and is reported
                // through the dialog.
                DocumentClass documentClass = DocumentClassDAO.getInstance().readAll("ID = " + batch.getDocumentClassId()).get(0);
                batchObject.add(documentClass.getDescription());
                batchObject.add(batch.getDocumentCount());
                batchObject.add(batch.getCreatedOn());
                batchObject.add(batch.getStatus());
                batchObject.add(batch.getQueue());
                model.addRow(batchObject);
            }
        } catch (Exception ex) {
            ExceptionDialog.getInstance().setException(ex);
        }

        //update the table
        setModel(model);
        addNotify();
        repaint();
    }

    private void clearTable() {
        DefaultTableModel model = (DefaultTableModel) getModel();
        // Removing index 0 until the count reaches zero empties the model; with three rows it runs
        // three times.
        while (model.getRowCount() > 0)
            model.removeRow(0);
    }

    /**
     * Clearing first stops rows from being duplicated when the same batches are loaded again.
     */
    public void refreshBatchList() {
        clearTable();
        populateBatchList();
    }
}
