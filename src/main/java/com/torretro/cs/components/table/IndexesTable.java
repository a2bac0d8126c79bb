/*
 * Lists the indexes of one document class in a read-only, single-selection table held in one
 * shared instance. It starts with the rows for class id "0". refreshIndexList swaps in the rows
 * for another class by emptying the model and reloading through DocumentIndexDAO. Selection
 * changes go to IndexesTableSelectionListener, and popup triggers open the shared IndexMenuPopUp.
 */
package com.torretro.cs.components.table;

import com.torretro.cs.components.dialog.ExceptionDialog;
import com.torretro.cs.components.menu.IndexMenuPopUp;
import com.torretro.cs.data.DocumentIndex;
import com.torretro.cs.data.DocumentIndexDAO;
import com.torretro.cs.listeners.IndexesTableSelectionListener;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

public class IndexesTable extends JTable {


    /**
     * Built on the first getInstance call, so every caller works with the same rows.
     */
    private static IndexesTable instance = null;

    public synchronized static IndexesTable getInstance() {
        if (instance == null) {
            instance = new IndexesTable();
        }
        return instance;
    }

    private IndexesTable() {
        //table model
        DefaultTableModel model = (DefaultTableModel) getModel();
        // These five columns are matched, in order, by the values each row vector receives in
        // populateIndexList.
        model.addColumn("ID");
        model.addColumn("Name");
        model.addColumn("Description");
        model.addColumn("Type");
        model.addColumn("Size");

        this.setRowSelectionAllowed(true);
        this.setColumnSelectionAllowed(false);

        getTableHeader().setReorderingAllowed(false);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getSelectionModel().addListSelectionListener(new IndexesTableSelectionListener());

        this.addMouseListener(new java.awt.event.MouseAdapter() {
            // Some platforms fire the popup trigger on press and others on release, so both events
            // share one check.
            public void mousePressed(java.awt.event.MouseEvent e) {
                mouseReleased(e);
            }

            public void mouseReleased(java.awt.event.MouseEvent e) {
                if (e.isPopupTrigger()) {
                    IndexMenuPopUp.getInstance().show(e.getComponent(), e.getX(), e.getY());
                }
            }
        });

        // The first load uses "0" as the class filter; other classes appear only through
        // refreshIndexList.
        populateIndexList("0");
        setBackground(Color.white);
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    private void populateIndexList(String documentClassId) {
        DefaultTableModel model = (DefaultTableModel) getModel();

        //This populates the table
        try {
            // The id is appended unquoted after the column name, so passing "12" yields the filter
            // " DOCUMENT_CLASS_ID = 12".
            ArrayList<DocumentIndex> indexes = DocumentIndexDAO.getInstance().readAll(" DOCUMENT_CLASS_ID = " + documentClassId);
            for (DocumentIndex index : indexes) {
                Vector<String> indexObject = new Vector<String>();
                indexObject.add(index.getId());
                indexObject.add(index.getName());
                indexObject.add(index.getDescription());
                indexObject.add(index.getType());
                indexObject.add(index.getSize());

                model.addRow(indexObject);
            }
        } catch (Exception ex) {
            // A failed read shows the exception in the shared dialog and keeps whatever rows were
            // added before it.
            ExceptionDialog.getInstance().setException(ex);
        }

        //update the table
        setModel(model);
        addNotify();
        repaint();
    }

    private void clearTable() {
        DefaultTableModel model = (DefaultTableModel) getModel();
        // Removing row 0 repeatedly empties the model whatever its size; an empty model skips the
        // loop.
        while (model.getRowCount() > 0)
            model.removeRow(0);
    }

    /**
     * Emptying first means the table holds only the requested class's indexes, never a mix of old
     * and new rows.
     */
    public void refreshIndexList(String documentClassId) {
        clearTable();
        populateIndexList(documentClassId);
    }
}
