/*
 * Deletes the index selected in the indexes table once the user confirms. It reads the index
 * record by the id in column 0, deletes it through DocumentIndexDAO, then drops its column through
 * TableManager and reloads the list. The action is a lazily created singleton that starts
 * disabled, and exceptions from the lookup, delete or drop are shown in the exception dialog.
 */
package com.torretro.cs.actions;

import com.torretro.cs.components.dialog.ExceptionDialog;
import com.torretro.cs.components.table.IndexesTable;
import com.torretro.cs.data.DocumentIndex;
import com.torretro.cs.data.DocumentIndexDAO;
import com.torretro.cs.manager.TableManager;
import com.torretro.cs.utils.UIHelper;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

@SuppressWarnings("serial")
public class DeleteIndexAction extends AbstractAction {
	
	public static DeleteIndexAction instance = null;
    
    public static synchronized DeleteIndexAction getInstance(String text,ImageIcon icon, String desc,Integer mnemonic) {
        if(instance==null) {
        	instance = new DeleteIndexAction(text, icon, desc, mnemonic);
        }
        return instance;
    }
    
	private DeleteIndexAction(String text,ImageIcon icon, String desc,Integer mnemonic) {
		super(text,icon);
		putValue(SHORT_DESCRIPTION, desc);
		putValue(MNEMONIC_KEY, mnemonic);
		setEnabled(false);
	}

	public void actionPerformed(ActionEvent ae) {
		int selectedRow=IndexesTable.getInstance().getSelectedRow();
		try {
			// Column 0 holds the id as a string, which is parsed to an Integer below; a
			// non-numeric value throws into the catch.
			String id = (String)IndexesTable.getInstance().getValueAt(selectedRow, 0);
			String indexName = (String)IndexesTable.getInstance().getValueAt(selectedRow, 1);

			String message = "Are you sure, you want to delete the index '"+indexName+"' ?";
			int response = UIHelper.showConfirmDeleteDialog(message);
			if(response == JOptionPane.YES_OPTION) {
				// The record is read before deleting because the column drop and the list refresh
				// both use the index object afterwards.
				DocumentIndex index = DocumentIndexDAO.getInstance().readById(new Integer(id));
				// The column is dropped only once the index record is deleted, so a record that is
				// kept keeps its column and data.
				if(DocumentIndexDAO.getInstance().delete(new Integer(id))){
					TableManager.dropIndexColumn(index);
					// The list is reloaded for the deleted index's own document class, taken from
					// the record read above.
					IndexesTable.getInstance().refreshIndexList(index.getDocumentClassId());
					message = "Index '"+indexName+"' deleted successfully.";
					UIHelper.showInformationDialog(message);
				}		
			}
		}
		catch(Exception e) {
			ExceptionDialog.getInstance().setException(e);
		}
	}
}
