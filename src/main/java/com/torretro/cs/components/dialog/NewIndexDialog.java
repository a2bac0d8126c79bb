/*
 * Builds the modal dialog for defining a new index: name, description, a type chosen from a
 * drop-down, and a size, with Save and Close buttons. It follows the same lazy singleton pattern
 * as the other dialogs: getInstance builds one dialog, owned by a hidden frame that carries the
 * application icon. Public getters create each widget once and hand out the cached object to the
 * Save and Close actions and the type listener. init assembles the header, centre and footer in
 * that order before packing and centring at 480 by 260.
 */
package com.torretro.cs.components.dialog;

import com.torretro.cs.actions.CloseNewIndexDialogAction;
import com.torretro.cs.actions.SaveIndexAction;
import com.torretro.cs.components.AlphaNumericTextField;
import com.torretro.cs.components.IntegerTextField;
import com.torretro.cs.components.label.ErrorLabel;
import com.torretro.cs.components.label.KLabel;
import com.torretro.cs.components.label.SuccessLabel;
import com.torretro.cs.components.panel.DialogHeaderPanel;
import com.torretro.cs.components.panel.MainPanel;
import com.torretro.cs.constants.Constants;
import com.torretro.cs.listeners.IndexTypeItemListener;
import com.torretro.cs.utils.ImageStrings;
import com.torretro.cs.utils.StringHelper;
import com.torretro.cs.utils.UIHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class NewIndexDialog extends JDialog {

	private static NewIndexDialog instance = null;
	/**
	 * Synchronized lazy creation: the first call builds the dialog and every later call returns
	 * that same instance with whatever the fields still hold.
	 */
	public static synchronized NewIndexDialog getInstance() {
		if (instance == null) {
			JFrame dummyFrame = new JFrame();
			dummyFrame.setIconImage(new ImageIcon(
					StringHelper.getImageBytes(ImageStrings.captureStudioIcon))
							.getImage());
			instance = new NewIndexDialog(dummyFrame);
		}
		return instance;
	}

	private NewIndexDialog(JFrame dummyFrame) {
		super(dummyFrame);
		
		init();		
	}

	private void init() {
		
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		// A title-bar close calls UIHelper first, and then the DISPOSE_ON_CLOSE default disposes
		// the window.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e){
				UIHelper.closeNewIndexDialog();
			}
		});
		
		this.setTitle(Constants.APP_TITLE + " - New Index");
		
		mainPanel.add(getDialogHeaderPanel(), BorderLayout.PAGE_START);
		mainPanel.add(getControlPanel(), BorderLayout.CENTER);
		mainPanel.add(getFooterPanel(), BorderLayout.PAGE_END);
		
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.add(mainPanel);
		this.setModal(true);
		this.setResizable(false);
		this.setPreferredSize(new Dimension(480,260));
		this.pack();
		this.setLocationRelativeTo(MainPanel.getInstance());		
	}
	
	private DialogHeaderPanel getDialogHeaderPanel() {
		DialogHeaderPanel headerPanel = new DialogHeaderPanel("New Index", "Please enter details for new Index");		
		return headerPanel;
	}
	
	private JPanel getControlPanel() {
		final JPanel centerPanel = new JPanel();
		centerPanel.setLayout(null);
		centerPanel.setBackground(Color.WHITE);
		centerPanel.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, Constants.borderColor));
		// A Swing component has only one parent, so when getFooterPanel adds these same label
		// objects again they are moved out of this panel.
		centerPanel.add(getErrorMessageLabel());
		centerPanel.add(getSuccessMessageLabel());
		centerPanel.add(getIndexNameLabel());
		centerPanel.add(getIndexName());
		
		centerPanel.add(getIndexDescriptionLabel());
		centerPanel.add(getIndexDescription());
				
		centerPanel.add(getIndexTypeLabel());
		centerPanel.add(getIndexType());
		
		centerPanel.add(getIndexSizeLabel());
		// Rows fall at y 5, 45, 80 and 115, labels at x 10 and inputs at x 265.
		centerPanel.add(getIndexSize());
		return centerPanel;
	}
	
	private JPanel getFooterPanel() {
		JPanel footerPanel = new JPanel();
		footerPanel.setBackground(Constants.HEADER_LABEL_BGCOLOR);
		footerPanel.setPreferredSize(new Dimension(480,40));
		footerPanel.add(getErrorMessageLabel());
		footerPanel.add(getSuccessMessageLabel());
		// The labels added above keep their bounds of (10, 10, 280, 25) once the layout becomes
		// null.
		footerPanel.setLayout(null);
		footerPanel.add(getSaveButton());
		footerPanel.add(getCloseButton());
		return footerPanel;
	}
	
	
	public JLabel getIndexNameLabel() {
		if (lblIndexName == null) {
			lblIndexName = new KLabel("Index Name");
			lblIndexName.setBounds(10, 5, 200, 20);
		}
		
		return lblIndexName;
	}
	
	public JTextField getIndexName() {
		if (txtIndexName == null) {
			txtIndexName = new AlphaNumericTextField(20);			
		}
		// Bounds are reapplied on every call, which keeps the field at row y 5 no matter how often
		// the getter runs.
		txtIndexName.setBounds(265, 5,200,20);
		return txtIndexName;
	}
	
	public JLabel getIndexDescriptionLabel() {
		if (lblIndexDescription == null) {
			lblIndexDescription = new KLabel("Index Description");
		}
		
		lblIndexDescription.setBounds(10, 45, 200, 20);
		
		return lblIndexDescription;
	}
	
	public JTextField getIndexDescription() {
		if (txtIndexDescription == null) {
			txtIndexDescription = new JTextField(20);
			txtIndexDescription.setBounds(265, 45,200,20);			
		}
		return txtIndexDescription;
	}
	
	public JLabel getIndexTypeLabel() {
		if (lblIndexType == null) {
			lblIndexType = new KLabel("Index Type");
			lblIndexType.setBounds(10, 80, 200, 20);
		}
		return lblIndexType;
	}
	
	public JComboBox getIndexType() {
		if (cmbIndexType == null) {
			cmbIndexType = new JComboBox();
			cmbIndexType.setBackground(Color.white);
			cmbIndexType.setFont(Constants.LABEL_FONT);
			// Index 0 is a placeholder entry, so a real type is at index 1 to 3. Items are added
			// before the listener is attached, so filling the list does not fire it.
			cmbIndexType.addItem("Select ---");
			cmbIndexType.addItem("String");
			cmbIndexType.addItem("Number");
			cmbIndexType.addItem("Date");
			cmbIndexType.setBounds(265, 80, 200, 20);
			cmbIndexType.addItemListener(new IndexTypeItemListener());
		}		
		return cmbIndexType;
	}
	
	public JLabel getIndexSizeLabel() {
		if (lblIndexSize == null) {
			lblIndexSize = new KLabel("Index Size");
		}
		
		lblIndexSize.setBounds(10, 115, 200, 20);
		
		return lblIndexSize;
	}
	
	public IntegerTextField getIndexSize() {
		if (txtIndexSize == null) {
			// IntegerTextField is used here while the name uses AlphaNumericTextField; each of
			// those classes controls what text it accepts.
			txtIndexSize = new IntegerTextField(20);			
			txtIndexSize.setBounds(265, 115, 200, 20);			
		}
		return txtIndexSize;
	}
	
	
	public JButton getSaveButton() {
		if (btnSaveIndex == null) {
			// Save and Close keep the same footer spots and mnemonics (Alt+S, Alt+C) as the
			// document class dialog.
			btnSaveIndex = new JButton(new SaveIndexAction("Save", null, "Save Index", KeyEvent.VK_S));
			btnSaveIndex.setBounds(305, 10, 75, 25);			
		}
		return btnSaveIndex;
	}
	
	public JButton getCloseButton() {
		if (btnClose == null) {
			btnClose = new JButton(new CloseNewIndexDialogAction("Close", null, "Close", KeyEvent.VK_C));
			btnClose.setBounds(390, 10, 75, 25);			
		}
		return btnClose;
	}
	
	public ErrorLabel getErrorMessageLabel() {
		if (lblErrorMessage == null) {
			lblErrorMessage = new ErrorLabel("");
			lblErrorMessage.setBounds(10, 10, 280, 25);
		}		
		return lblErrorMessage;
	}
	
	public SuccessLabel getSuccessMessageLabel() {
		if (lblSuccessMessage == null) {
			lblSuccessMessage = new SuccessLabel("");
			// Shares its bounds with the error label, so the two overlap.
			lblSuccessMessage.setBounds(10, 10, 280, 25);
		}		
		return lblSuccessMessage;
	}
	
	/**
	 * Each field is null until its getter first builds it, and is then reused for the life of the
	 * singleton.
	 */
	private KLabel lblIndexName = null;
	private KLabel lblIndexDescription = null;
	private KLabel lblIndexSize = null;
	private KLabel lblIndexType = null; 
	
	
	private AlphaNumericTextField txtIndexName = null;
	private JTextField txtIndexDescription = null;
	private IntegerTextField txtIndexSize = null;
	private JComboBox cmbIndexType = null;
	
	
	private ErrorLabel lblErrorMessage = null;	
	private SuccessLabel lblSuccessMessage = null;
	
	private JButton btnSaveIndex = null;
	private JButton btnClose = null;
}
