/*
 * Validates the New Document Class dialog and, on success, creates a document class together with
 * its index table. Name and description must be non-blank. If the workflow box is ticked, workflow
 * id and name must also be non-blank and are copied onto the class; otherwise they are left unset.
 * DocumentClassDAO.validate returning true marks a duplicate. Otherwise the class is created,
 * TableManager builds an index table from its id, and the class tree and the New Batch dialog's
 * class list are reloaded.
 */
package com.torretro.cs.actions;

import com.torretro.cs.components.dialog.ExceptionDialog;
import com.torretro.cs.components.dialog.NewBatchDialog;
import com.torretro.cs.components.dialog.NewDocumentClassDialog;
import com.torretro.cs.components.tree.DocumentClassTree;
import com.torretro.cs.data.DocumentClass;
import com.torretro.cs.data.DocumentClassDAO;
import com.torretro.cs.manager.TableManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * 
 * SaveDocumentClassAction to save the document class
 * 
 */
public class SaveDocumentClassAction extends AbstractAction {

	public SaveDocumentClassAction(String text, ImageIcon icon, String desc,
			Integer mnemonic) {
		super(text, icon);
		this.putValue(SHORT_DESCRIPTION, desc);
		this.putValue(MNEMONIC_KEY, mnemonic);
	}

	public SaveDocumentClassAction(String text, ImageIcon icon, String desc,
			Integer mnemonic, String actionCommand) {
		this(text, icon, desc, mnemonic);
		this.putValue(ACTION_COMMAND_KEY, actionCommand);
	}

	@Override
	public void actionPerformed(ActionEvent ae) {

		/**
		 * Validate the data
		 */
		NewDocumentClassDialog.getInstance().getErrorMessageLabel().setVisible(
				false);
		NewDocumentClassDialog.getInstance().getSuccessMessageLabel()
				.setVisible(false);
		String className = NewDocumentClassDialog.getInstance()
				.getDocumentClassName().getText();
		String classDescription = NewDocumentClassDialog.getInstance()
				.getDocumentClassDescription().getText();
		String workflowID = NewDocumentClassDialog.getInstance()
				.getWorkflowID().getText();
		String workflowName = NewDocumentClassDialog.getInstance()
				.getWorkflowName().getText();
		// The workflow fields are read even when the box is unticked, but they are only checked
		// and stored when it is ticked.
		boolean hasWorkflow = NewDocumentClassDialog.getInstance()
				.getWorkflowCheckBox().isSelected();
		if (className.trim().length() <= 0) {
			NewDocumentClassDialog.getInstance().getErrorMessageLabel()
					.setVisible(true);
			NewDocumentClassDialog.getInstance().getErrorMessageLabel()
					.setText("Please enter Document Class Name");
			return;
		}
		if (classDescription.trim().length() <= 0) {
			NewDocumentClassDialog.getInstance().getErrorMessageLabel()
					.setVisible(true);
			NewDocumentClassDialog.getInstance().getErrorMessageLabel()
					.setText("Please enter Document Class Description");
			return;
		}
		// Created before the workflow checks so the workflow values can be set on it inside that
		// branch.
		DocumentClass documentClass = new DocumentClass();
		if (hasWorkflow) {
			if (workflowID.trim().length() <= 0) {
				NewDocumentClassDialog.getInstance().getErrorMessageLabel()
						.setVisible(true);
				NewDocumentClassDialog.getInstance().getErrorMessageLabel()
						.setText("Please enter Workflow ID");
				return;
			}
			if (workflowName.trim().length() <= 0) {
				NewDocumentClassDialog.getInstance().getErrorMessageLabel()
						.setVisible(true);
				// A blank workflow name is reported as a missing Workflow Description.
				NewDocumentClassDialog.getInstance().getErrorMessageLabel()
						.setText("Please enter Workflow Description");
				return;
			}
			documentClass.setWorkflowId(workflowID);
			documentClass.setWorkflowName(workflowName);
		}
		documentClass.setName(className);
		documentClass.setDescription(classDescription);
		// New classes are stored with active flag "Y".
		documentClass.setActive("Y");

		try {
			/**
			 * Validate with the existing Document classes
			 */
			if (DocumentClassDAO.getInstance().validate(documentClass)) {
				NewDocumentClassDialog.getInstance().getErrorMessageLabel()
						.setVisible(true);
				NewDocumentClassDialog
						.getInstance()
						.getErrorMessageLabel()
						.setText("Document Class '" + documentClass.getName() + "' already exist");
			} else {
				if (DocumentClassDAO.getInstance().create(documentClass)) {
					// Called only after create returns true, with the id read from the class at
					// that point; an exception here skips the success message and refreshes and
					// goes to ExceptionDialog.
					TableManager.createIndexTable(documentClass.getId());

					NewDocumentClassDialog.getInstance()
							.getSuccessMessageLabel().setVisible(true);
					NewDocumentClassDialog
							.getInstance()
							.getSuccessMessageLabel()
							.setText("Document Class '" + documentClass.getName() + "' created successfully.");
					DocumentClassTree.getInstance().refreshTree();
					// Reloads the batch dialog's class combo so the new class can be chosen for a
					// batch at once.
					NewBatchDialog.getInstance().populateDocumentClasses();
				}
			}
		} catch (Exception e) {
			ExceptionDialog.getInstance().setException(e);
		}
	}
}
