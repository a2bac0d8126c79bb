/*
 * Deletes the document currently shown in the index-queue frame once the user confirms. It removes
 * the document's file from its batch and its record for the batch's document class, then lowers
 * the batch's stored document count by one. It then moves the static CURRENT_RECORD_INDEX in
 * IndexQueueFrame back and redisplays. The batch comes from the row selected in the batches table,
 * so that selection must belong to the frame's document.
 */
package com.torretro.cs.actions;

import com.torretro.cs.components.dialog.ExceptionDialog;
import com.torretro.cs.components.frames.IndexQueueFrame;
import com.torretro.cs.components.table.BatchesTable;
import com.torretro.cs.data.Batch;
import com.torretro.cs.data.BatchDAO;
import com.torretro.cs.data.Document;
import com.torretro.cs.manager.DocumentManager;
import com.torretro.cs.utils.FileIOHelper;
import com.torretro.cs.utils.UIHelper;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

@SuppressWarnings("serial")
public class DeleteRecordAction extends AbstractAction {
	
	public static DeleteRecordAction instance = null;
    
    public static synchronized DeleteRecordAction getInstance(String text,ImageIcon icon, String desc,Integer mnemonic) {
        if(instance==null) {
        	instance = new DeleteRecordAction(text, icon, desc, mnemonic);
        }
        return instance;
    }
    
	private DeleteRecordAction(String text,ImageIcon icon, String desc,Integer mnemonic) {
		super(text,icon);
		putValue(SHORT_DESCRIPTION, desc);
		putValue(MNEMONIC_KEY, mnemonic);
		setEnabled(false);
	}

	public void actionPerformed(ActionEvent ae) {
		try {
			int returnValue= UIHelper.showConfirmDeleteDialog("Are you sure, you want to delete this document?");
	        if(returnValue == JOptionPane.YES_OPTION){
	        	int selectedRow = BatchesTable.getInstance().getSelectedRow();
	        	String id = (String)BatchesTable.getInstance().getValueAt(selectedRow, 0);
	        	Batch selectedBatch = BatchDAO.getInstance().readById(new Integer(id));
		        Document document = IndexQueueFrame.getInstance().getDocument();	
		        // The file is removed before the record, so if the record delete throws, the file
		        // is already gone.
		        FileIOHelper.deleteDocumentFromBatch(document);
		        
		        DocumentManager.deleteDocument(document.getDocumentId(),selectedBatch.getDocumentClassId());
	        	
		        // The count is stored as a string, so it is parsed, decremented and turned back
		        // into text: "5" becomes "4". A null or non-numeric count throws into the catch.
		        int documentCount = new Integer(selectedBatch.getDocumentCount());		        
		        selectedBatch.setDocumentCount((--documentCount) + "");
		        BatchDAO.getInstance().update(selectedBatch);
		        
		        // Position fix-up. An index past LAST_RECORD_INDEX resets to 0; any index above 0
		        // then steps back by one. With LAST_RECORD_INDEX 4, index 3 becomes 2, index 5
		        // becomes 0, and index 0 stays 0.
		        if(IndexQueueFrame.CURRENT_RECORD_INDEX > IndexQueueFrame.LAST_RECORD_INDEX){
		        	IndexQueueFrame.CURRENT_RECORD_INDEX = 0;
		        }
		        if(IndexQueueFrame.CURRENT_RECORD_INDEX > 0){
		        	IndexQueueFrame.CURRENT_RECORD_INDEX--;
		        }
				IndexQueueFrame.getInstance().showDocument();	
				IndexQueueFrame.getInstance().getMessage().setText("Document deleted sucessfully."); 
	        }
		}
		catch(Exception e)
		{
			ExceptionDialog.getInstance().setException(e);
		}
	}
}
