/*
 * Deletes the document class selected in the class tree, but only if the user confirms and no
 * unreleased batch refers to it. After DocumentClassDAO deletes the record, the class's index
 * table is dropped and the tree is reloaded. The new-batch dialog's class list is also repopulated
 * so it stops offering the class. The action is a lazily created singleton that starts disabled.
 */
package com.torretro.cs.actions;

import com.torretro.cs.components.DocumentClassTreeNode;
import com.torretro.cs.components.dialog.ExceptionDialog;
import com.torretro.cs.components.dialog.NewBatchDialog;
import com.torretro.cs.components.tree.DocumentClassTree;
import com.torretro.cs.data.Batch;
import com.torretro.cs.data.BatchDAO;
import com.torretro.cs.data.DocumentClassDAO;
import com.torretro.cs.manager.TableManager;
import com.torretro.cs.utils.UIHelper;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

@SuppressWarnings("serial")
public class DeleteDocumentClassAction extends AbstractAction {

	public static DeleteDocumentClassAction instance = null;
    
    public static synchronized DeleteDocumentClassAction getInstance(String text,ImageIcon icon, String desc,Integer mnemonic) {
        if(instance==null) {
        	instance = new DeleteDocumentClassAction(text, icon, desc, mnemonic);
        }
        return instance;
    }
    
    private DeleteDocumentClassAction(String text,ImageIcon icon, String desc,Integer mnemonic) {
		super(text,icon);
		putValue(SHORT_DESCRIPTION, desc);
		putValue(MNEMONIC_KEY, mnemonic);
		setEnabled(false);
	}

	public void actionPerformed(ActionEvent ae) {
		// The cast runs outside the try, so the tree's selected node must be a
		// DocumentClassTreeNode or null.
		DocumentClassTreeNode selectedDocumentClass = (DocumentClassTreeNode)DocumentClassTree.getInstance().getLastSelectedPathComponent();
		try {
			// With nothing selected, the handler returns without prompting.
			if(selectedDocumentClass == null)
				return;
			String message = "Are you sure , you want to delete the document class '"+selectedDocumentClass.getDocumentClass().getDescription()+"' ?";

			int response = UIHelper.showConfirmDeleteDialog(message);
			if(response == JOptionPane.YES_OPTION) {
				String documentClassId = selectedDocumentClass.getDocumentClass().getId();
				// Finds this class's batches whose RELEASED column is null. The id is appended to
				// the filter text, so id 7 gives "RELEASED IS NULL AND DOCUMENT_CLASS_ID = 7".
				ArrayList<Batch> batches = BatchDAO.getInstance().readAll("RELEASED IS NULL AND DOCUMENT_CLASS_ID = "+documentClassId);
				// A single unreleased batch is enough to block the delete; released batches never
				// block it.
				if(batches.size()>0){
					message = "Document Class '"+selectedDocumentClass.getDocumentClass().getDescription()+"' can not be deleted as it contains unreleased batches.";
					UIHelper.showErrorDialog(message);
					return;
				}
				// The index table is dropped, and the tree and batch dialog refreshed, only when
				// the record delete returns true.
				if(DocumentClassDAO.getInstance().delete(new Integer(documentClassId))) {
					TableManager.dropIndexTable(documentClassId);
					DocumentClassTree.getInstance().refreshTree();
					NewBatchDialog.getInstance().populateDocumentClasses();
					message = "Document Class '"+selectedDocumentClass.getDocumentClass().getDescription()+"' deleted successfully.";
					UIHelper.showInformationDialog(message);
				}
			}
		}
		catch(Exception e) {
			ExceptionDialog.getInstance().setException(e);
		}
	}
}
