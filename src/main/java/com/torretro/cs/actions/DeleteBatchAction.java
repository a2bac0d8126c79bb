/*
 * Deletes the batch selected in the batches table once the user confirms. DocumentManager first
 * removes the batch's documents, then BatchDAO deletes the batch record. Only if that delete
 * succeeds are the table refreshed and the batch directory removed. The action is a lazily created
 * singleton that starts disabled, and any exception is shown in the exception dialog.
 */
package com.torretro.cs.actions;

import com.torretro.cs.components.dialog.ExceptionDialog;
import com.torretro.cs.components.table.BatchesTable;
import com.torretro.cs.data.Batch;
import com.torretro.cs.data.BatchDAO;
import com.torretro.cs.manager.DocumentManager;
import com.torretro.cs.utils.FileIOHelper;
import com.torretro.cs.utils.UIHelper;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

@SuppressWarnings("serial")
public class DeleteBatchAction extends AbstractAction {
	
	public static DeleteBatchAction instance = null;
    
    public static synchronized DeleteBatchAction getInstance(String text,ImageIcon icon, String desc,Integer mnemonic) {
        if(instance==null) {
        	instance = new DeleteBatchAction(text, icon, desc, mnemonic);
        }
        return instance;
    }
    
	private DeleteBatchAction(String text,ImageIcon icon, String desc,Integer mnemonic) {
		super(text,icon);
		putValue(SHORT_DESCRIPTION, desc);
		putValue(MNEMONIC_KEY, mnemonic);
		setEnabled(false);
	}

	public void actionPerformed(ActionEvent ae) {
		int selectedRow=BatchesTable.getInstance().getSelectedRow();
		try {
			String id = (String)BatchesTable.getInstance().getValueAt(selectedRow, 0);
			String batchName = (String)BatchesTable.getInstance().getValueAt(selectedRow, 1);

			String message = "Are you sure , you want to delete the batch '"+batchName+"' ?";
			int response = UIHelper.showConfirmDeleteDialog(message);
			if(response == JOptionPane.YES_OPTION) {
				// The batch is read before its record is deleted because DocumentManager and
				// deleteBatchDirectory both need it afterwards.
				Batch batch = BatchDAO.getInstance().readById(new Integer(id));
				// The documents are deleted before the batch record, whether or not that record
				// delete then returns true.
				DocumentManager.deleteBatchDocument(batch);
				if(BatchDAO.getInstance().delete(new Integer(id))){
					BatchesTable.getInstance().refreshBatchList();
					// The directory is removed only when the record delete returned true, so a
					// false result keeps the files on disk.
					FileIOHelper.deleteBatchDirectory(batch);
					message = "Batch '"+batchName+"' deleted successfully.";
					UIHelper.showInformationDialog(message);
				}		
			}
		}
		catch(Exception e) {
			ExceptionDialog.getInstance().setException(e);
		}
	}
}
