/*
 * Builds the modal dialog where the user enters a new document class: a name, a description and an
 * optional workflow ID and name, with Save and Close buttons. One shared instance is created on
 * first request, and every widget is built lazily by its own public getter. init calls the getters
 * in header, centre, footer order, so each widget exists before the dialog is packed. The getters
 * are public so that code outside the dialog, such as the Save and Close actions, can reach the
 * same widget objects. Ticking the workflow box resizes the dialog so the workflow rows fit.
 */
package com.torretro.cs.components.dialog;

import com.torretro.cs.actions.CloseNewClassDialogAction;
import com.torretro.cs.actions.SaveDocumentClassAction;
import com.torretro.cs.components.AlphaNumericTextField;
import com.torretro.cs.components.label.ErrorLabel;
import com.torretro.cs.components.label.KLabel;
import com.torretro.cs.components.label.SuccessLabel;
import com.torretro.cs.components.panel.DialogHeaderPanel;
import com.torretro.cs.components.panel.MainPanel;
import com.torretro.cs.constants.Constants;
import com.torretro.cs.utils.ImageStrings;
import com.torretro.cs.utils.StringHelper;
import com.torretro.cs.utils.UIHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class NewDocumentClassDialog extends JDialog {
	
	private static NewDocumentClassDialog instance = null;
	/**
	 * Synchronized so that two threads calling at once cannot build two dialogs; later calls
	 * return the same object, so its field values survive between showings. The hidden frame
	 * exists only to own the dialog and carry the application icon, which an owned dialog takes
	 * from its owner.
	 */
	public static synchronized NewDocumentClassDialog getInstance() {
		if (instance == null) {
			JFrame dummyFrame = new JFrame();
			dummyFrame.setIconImage(new ImageIcon(
					StringHelper.getImageBytes(ImageStrings.captureStudioIcon))
							.getImage());
			instance = new NewDocumentClassDialog(dummyFrame);
		}
		return instance;
	}

	/**
	 * Private so that instances come only from getInstance.
	 */
	private NewDocumentClassDialog(JFrame dummyFrame) {
		super(dummyFrame);
		
		init();		
	}

	private void init() {
		
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		// On a title-bar close, this listener runs first and then the DISPOSE_ON_CLOSE default set
		// below disposes the window.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e){
				UIHelper.closeNewDocumentClassDialog();
			}
		});
		
		this.setTitle(Constants.APP_TITLE + " - New Document Class");
		
		mainPanel.add(getDialogHeaderPanel(), BorderLayout.PAGE_START);
		mainPanel.add(getControlPanel(), BorderLayout.CENTER);
		mainPanel.add(getFooterPanel(), BorderLayout.PAGE_END);
		
		// Disposing frees the native window but keeps the singleton object, so the same instance
		// can be shown again with its fields intact.
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.add(mainPanel);
		this.setModal(true);
		this.setResizable(false);
		// 480 by 220 is the collapsed height, which the workflow checkbox listener restores when
		// the box is cleared.
		this.setPreferredSize(new Dimension(480,220));
		this.pack();
		// Runs after pack so the centring uses the final size.
		this.setLocationRelativeTo(MainPanel.getInstance());		
	}
	
	private DialogHeaderPanel getDialogHeaderPanel() {
		DialogHeaderPanel headerPanel = new DialogHeaderPanel("New Document Class", "Please enter details for new Document Class");		
		return headerPanel;
	}
	
	private JPanel getControlPanel() {
		JPanel centerPanel = new JPanel();
		// Absolute layout: each child places itself through setBounds. Labels sit at x 10 and
		// inputs at x 265, both 200 wide, so inputs end at x 465 inside the 480-wide dialog. Rows
		// fall at y 5, 45, 80, 115 and 150.
		centerPanel.setLayout(null);
		centerPanel.setBackground(Constants.gradientStartColor);
		centerPanel.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, Constants.borderColor));
		centerPanel.add(getDocumentClassNameLabel());
		centerPanel.add(getDocumentClassName());
		
		centerPanel.add(getDocumentClassDescriptionLabel());
		centerPanel.add(getDocumentClassDescription());		
		
		centerPanel.add(getWorkflowLabel());
		centerPanel.add(getWorkflowCheckBox());
		
		centerPanel.add(getWorkflowIDLabel());
		centerPanel.add(getWorkflowID());
		
		centerPanel.add(getWorkflowNameLabel());
		centerPanel.add(getWorkflowName());
		
		return centerPanel;
	}
	
	private JPanel getFooterPanel() {
		JPanel footerPanel = new JPanel();
		footerPanel.setBackground(Constants.HEADER_LABEL_BGCOLOR);
		// With a BorderLayout parent only the 40-pixel height counts here; the width follows the
		// dialog.
		footerPanel.setPreferredSize(new Dimension(435,40));
		footerPanel.setLayout(null);
		footerPanel.add(getErrorMessageLabel());
		footerPanel.add(getSuccessMessageLabel());
		footerPanel.add(getSaveButton());
		footerPanel.add(getCloseButton());
		return footerPanel;
	}
	
	
	/**
	 * Every getter follows the same pattern: create on first call, then return the cached widget,
	 * so repeated calls never add a second copy.
	 */
	public JLabel getDocumentClassNameLabel() {
		if (lblClassName == null) {
			lblClassName = new KLabel("Document Class Name");
			lblClassName.setBounds(10, 5, 200, 20);
		}
		
		return lblClassName;
	}
	
	public AlphaNumericTextField getDocumentClassName() {
		if (txtClassName == null) {
			txtClassName = new AlphaNumericTextField(20);
			
		}
		// Bounds are set on every call, not only on creation, so any caller resets the field to
		// row y 5.
		txtClassName.setBounds(265, 5,200,20);
		return txtClassName;
	}
	
	public JLabel getDocumentClassDescriptionLabel() {
		if (lblClassDescription == null) {
			lblClassDescription = new KLabel("Document Class Description");
		}
		lblClassDescription.setBounds(10, 45, 200, 20);
		return lblClassDescription;
	}
	
	public JTextField getDocumentClassDescription() {
		if (txtClassDescription == null) {
			txtClassDescription = new JTextField(20);
			txtClassDescription.setBounds(265, 45,200,20);
		}
		return txtClassDescription;
	}
	
	public JLabel getWorkflowLabel() {
		if (lblWorkflow == null) {
			lblWorkflow = new KLabel("Enable Workflow");
			lblWorkflow.setBounds(10, 80, 200, 20);
		}
		return lblWorkflow;
	}
	
	public JCheckBox getWorkflowCheckBox() {
		if (chkWorkflow == null) {
			chkWorkflow = new JCheckBox();
			chkWorkflow.setBounds(265, 80, 20,20);
			chkWorkflow.setBackground(Color.WHITE);
			
			// Enlarge the dialog to reveal the workflow fields when the box is checked
			ActionListener actionListener = new ActionListener() {
				  public void actionPerformed(ActionEvent actionEvent) {
				    AbstractButton abstractButton = (AbstractButton) actionEvent.getSource();
				    boolean selected = abstractButton.getModel().isSelected();
				    // Checked grows the dialog by 70 pixels (220 to 290), enough for the two
				    // workflow rows at y 115 and 150, which are 35 apart. Unchecked goes back to
				    // 220.
				    if(selected) {
				    	NewDocumentClassDialog.this.setPreferredSize(new Dimension(480,290));				    	
				    } else {
				    	NewDocumentClassDialog.this.setPreferredSize(new Dimension(480,220));	
				    }
				    // Without pack the new preferred size would not change the actual window size.
				    NewDocumentClassDialog.this.pack();
				  }
			};
			
			chkWorkflow.addActionListener(actionListener);
		}
		return chkWorkflow;
	}

	public JLabel getWorkflowIDLabel() {
		if (lblWorkflowID == null) {
			lblWorkflowID = new KLabel("Workflow ID");
			lblWorkflowID.setBounds(10, 115, 200, 20);
		}
		
		return lblWorkflowID;
	}
	
	public AlphaNumericTextField getWorkflowID() {
		if (txtWorkflowID == null) {
			txtWorkflowID = new AlphaNumericTextField(20);
			txtWorkflowID.setBounds(265, 115, 200, 20);
		}
		return txtWorkflowID;
	}
	
	public JLabel getWorkflowNameLabel() {
		if (lblWorkflowName == null) {
			lblWorkflowName = new KLabel("Workflow Name");
			lblWorkflowName.setBounds(10, 150, 200, 20);
		}

		return lblWorkflowName;
	}
	
	public JTextField getWorkflowName() {
		if (txtWorkflowName == null) {
			txtWorkflowName = new JTextField(20);
			txtWorkflowName.setBounds(265, 150, 200, 20);			
		}
		return txtWorkflowName;
	}
	
	public JButton getSaveButton() {
		if (btnSaveClass == null) {
			// The action holds the button label, tooltip and the Alt+S mnemonic. Its buttons sit
			// at x 305 and 390 in the null-layout footer.
			btnSaveClass = new JButton(new SaveDocumentClassAction("Save", null, "Save Document Class", KeyEvent.VK_S));
			btnSaveClass.setBounds(305, 10, 75, 25);			
		}
		return btnSaveClass;
	}
	
	public JButton getCloseButton() {
		if (btnClose == null) {
			btnClose = new JButton(new CloseNewClassDialogAction("Close", null, "Close", KeyEvent.VK_C));
			btnClose.setBounds(390, 10, 75, 25);			
		}
		return btnClose;
	}
	
	public ErrorLabel getErrorMessageLabel() {
		if (lblErrorMessage == null) {
			lblErrorMessage = new ErrorLabel("");
			// The error and success labels share the same bounds, so they overlap at the left of
			// the footer, before the buttons start at x 305.
			lblErrorMessage.setBounds(10, 10, 280, 25);
		}		
		return lblErrorMessage;
	}
	
	public SuccessLabel getSuccessMessageLabel() {
		if (lblSuccessMessage == null) {
			lblSuccessMessage = new SuccessLabel("");
			lblSuccessMessage.setBounds(10, 10, 280, 25);
		}		
		return lblSuccessMessage;
	}
	
	
	/**
	 * Every widget field starts null and is filled by its getter on first use.
	 */
	private KLabel lblClassName = null;
	private KLabel lblClassDescription = null;
	private KLabel lblWorkflow = null;
	private KLabel lblWorkflowID = null;
	private KLabel lblWorkflowName = null;
	
	private ErrorLabel lblErrorMessage = null;
	private SuccessLabel lblSuccessMessage = null;
	
	private AlphaNumericTextField txtClassName = null;
	private JTextField txtClassDescription = null;
	private JCheckBox chkWorkflow = null;
	private AlphaNumericTextField txtWorkflowID = null;
	private JTextField txtWorkflowName = null;
	
	private JButton btnSaveClass = null;
	private JButton btnClose = null;
}
