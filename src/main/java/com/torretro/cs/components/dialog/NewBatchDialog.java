/*
 * A single shared modal form for creating a batch. It takes a name typed through an
 * AlphaNumericTextField, a free-text description and an active document class picked from a combo
 * box. The work of its Save and Close buttons lives in SaveBatchAction and
 * CloseNewBatchDialogAction. Each control is built lazily by a public getter and kept in a field,
 * so other code gets the same components. Controls sit at absolute bounds on null-layout panels,
 * which is why each control getter sets bounds. Document classes load from DocumentClassDAO when
 * the combo box is first built, and populateDocumentClasses can reload them.
 */
package com.torretro.cs.components.dialog;

import com.torretro.cs.actions.CloseNewBatchDialogAction;
import com.torretro.cs.actions.SaveBatchAction;
import com.torretro.cs.components.AlphaNumericTextField;
import com.torretro.cs.components.frames.CaptureStudioMainFrame;
import com.torretro.cs.components.label.ErrorLabel;
import com.torretro.cs.components.label.KLabel;
import com.torretro.cs.components.label.SuccessLabel;
import com.torretro.cs.components.panel.DialogHeaderPanel;
import com.torretro.cs.constants.Constants;
import com.torretro.cs.data.DocumentClass;
import com.torretro.cs.data.DocumentClassDAO;
import com.torretro.cs.utils.ImageStrings;
import com.torretro.cs.utils.StringHelper;
import com.torretro.cs.utils.UIHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

@SuppressWarnings({ "serial", "unchecked" })
public class NewBatchDialog extends JDialog {

	private static NewBatchDialog instance = null;

	// Returns the one instance, created on the first call with a hidden owner frame that carries
	// the icon.
	public static synchronized NewBatchDialog getInstance() {
		if (instance == null) {
			JFrame dummyFrame = new JFrame();
			dummyFrame.setIconImage(new ImageIcon(StringHelper
					.getImageBytes(ImageStrings.captureStudioIcon)).getImage());
			instance = new NewBatchDialog(dummyFrame);
		}
		return instance;
	}

	private NewBatchDialog(JFrame dummyFrame) {
		super(dummyFrame);
		init();
	}

	/*
	 * Method to initialize the dialog.
	 */
	private void init() {

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());

		// Register a windows listener
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				UIHelper.closeNewBatchDialog();
			}
		});

		setTitle(Constants.APP_TITLE + " - New Batch");

		// The three panels stack vertically: header, form, and the footer holding the messages and
		// buttons.
		mainPanel.add(getDialogHeaderPanel(), BorderLayout.PAGE_START);
		mainPanel.add(getControlPanel(), BorderLayout.CENTER);
		mainPanel.add(getFooterPanel(), BorderLayout.PAGE_END);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		add(mainPanel);

		setModal(true);
		setResizable(false);
		// BorderLayout gives the form whatever height is left of 225 after the header and the
		// 40-pixel footer.
		setPreferredSize(new Dimension(480, 225));

		pack();
		setLocationRelativeTo(CaptureStudioMainFrame.getInstance());

	}

	/*
	 * Method returns the header panel for this dialog.
	 */
	private DialogHeaderPanel getDialogHeaderPanel() {
		DialogHeaderPanel headerPanel = new DialogHeaderPanel("New Batch",
				"Please enter details for new Batch");
		return headerPanel;
	}

	/*
	 * Method returns the center panel containing controls for the dialog.
	 */
	private JPanel getControlPanel() {
		JPanel centerPanel = new JPanel();
		// With a null layout, children appear only because each getter gives them bounds. Rows sit
		// at y 5, 45 and 80, with labels at x 10 and fields at x 265, inside the 480-pixel width.
		centerPanel.setLayout(null);
		centerPanel.setBackground(Color.white);
		centerPanel.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0,
				Constants.borderColor));
		centerPanel.add(getBatchNameLabel());
		centerPanel.add(getBatchName());
		centerPanel.add(getBatchDescriptionLabel());
		centerPanel.add(getBatchDescription());
		centerPanel.add(getDocumentClassLabel());
		centerPanel.add(getDocumentClass());
		return centerPanel;
	}

	private JPanel getFooterPanel() {
		JPanel footerPanel = new JPanel();
		footerPanel.setBackground(Constants.HEADER_LABEL_BGCOLOR);
		footerPanel.setPreferredSize(new Dimension(480, 40));
		footerPanel.add(getErrorMessageLabel());
		footerPanel.add(getSuccessMessageLabel());
		// The layout is cleared after the labels are added; with a null layout, all four children
		// rely on their own bounds. Both message labels share the rectangle 10,10,280,25, left of
		// the buttons at x 305 and 390.
		footerPanel.setLayout(null);
		footerPanel.add(getSaveButton());
		footerPanel.add(getCloseButton());
		return footerPanel;
	}

	private KLabel lblBatchName = null;
	private KLabel lblBatchDescription = null;
	private KLabel lblDocumentClass = null;
	private AlphaNumericTextField txtBatchName = null;
	private JTextField txtBatchDescription = null;
	private JComboBox cmbDocumentClass = null;
	private ErrorLabel lblErrorMessage = null;
	private SuccessLabel lblSuccessMessage = null;
	private JButton btnSaveBatch = null;
	private JButton btnClose = null;

	public JLabel getBatchNameLabel() {
		if (lblBatchName == null) {
			lblBatchName = new KLabel("Batch Name");
			lblBatchName.setBounds(10, 5, 200, 20);
		}
		return lblBatchName;
	}

	public JTextField getBatchName() {
		if (txtBatchName == null) {
			// Keystrokes in AlphaNumericTextField's rejected set never reach this field.
			txtBatchName = new AlphaNumericTextField(20);
		}
		// Bounds are reapplied on every call, not only on creation.
		txtBatchName.setBounds(265, 5, 200, 20);
		return txtBatchName;
	}

	public JLabel getBatchDescriptionLabel() {
		if (lblBatchDescription == null) {
			lblBatchDescription = new KLabel("Batch Description");
		}
		lblBatchDescription.setBounds(10, 45, 200, 20);
		return lblBatchDescription;
	}

	public JTextField getBatchDescription() {
		if (txtBatchDescription == null) {
			txtBatchDescription = new JTextField(20);
			txtBatchDescription.setBounds(265, 45, 200, 20);
		}
		return txtBatchDescription;
	}

	public JLabel getDocumentClassLabel() {
		if (lblDocumentClass == null) {
			lblDocumentClass = new KLabel("Document Class");
			lblDocumentClass.setBounds(10, 80, 200, 20);
		}
		return lblDocumentClass;
	}

	public JComboBox getDocumentClass() {
		if (cmbDocumentClass == null) {
			cmbDocumentClass = new JComboBox();
			cmbDocumentClass.setBackground(Color.white);
			cmbDocumentClass.setFont(Constants.LABEL_FONT);
			populateDocumentClasses();
			cmbDocumentClass.setBounds(265, 80, 200, 20);
		}
		return cmbDocumentClass;
	}

	// Clears and refills the combo box. After a successful read, index 0 is the "Select ---"
	// string and the rest are DocumentClass objects, so a selection must be checked before it is
	// treated as a DocumentClass. cmbDocumentClass must already exist; getDocumentClass creates it
	// before calling this.
	public void populateDocumentClasses() {
		while (cmbDocumentClass.getItemCount() > 0) {
			cmbDocumentClass.removeItemAt(0);
		}

		try {
			// Only rows matching the ACTIVE = 'Y' condition, passed to the DAO as text, are
			// listed.
			ArrayList<DocumentClass> documentClasses = DocumentClassDAO
					.getInstance().readAll(" ACTIVE = 'Y'");
			// The placeholder is added only after the read succeeds, so a failed read leaves the
			// list empty.
			cmbDocumentClass.addItem("Select ---");

			for (DocumentClass documentClass : documentClasses) {
				cmbDocumentClass.addItem(documentClass);
			}

		} catch (Exception e) {
			// Errors go to the modal exception dialog, which blocks here until it is dismissed.
			ExceptionDialog.getInstance().setException(e);
		}
	}

	/*
	 * Method returns the 'Save' button to save the items to database.
	 */
	public JButton getSaveButton() {
		if (btnSaveBatch == null) {
			// Saving is done by SaveBatchAction; the button only triggers it.
			btnSaveBatch = new JButton(new SaveBatchAction("Save", null,
					"Save Batch", Integer.valueOf(KeyEvent.VK_S)));
			btnSaveBatch.setBounds(305, 10, 75, 25);
		}
		return btnSaveBatch;
	}

	/*
	 * Method returns the 'Close' button to close the dialog.
	 */
	public JButton getCloseButton() {
		if (btnClose == null) {
			btnClose = new JButton(new CloseNewBatchDialogAction("Close", null,
					"Close", Integer.valueOf(KeyEvent.VK_C)));
			btnClose.setBounds(390, 10, 75, 25);
		}
		return btnClose;
	}

	/*
	 * Method returns the Label to display any error message if occurred.
	 */
	public ErrorLabel getErrorMessageLabel() {
		if (lblErrorMessage == null) {
			// Starts with empty text, so nothing shows in the footer until a message is set.
			lblErrorMessage = new ErrorLabel("");
			lblErrorMessage.setBounds(10, 10, 280, 25);
		}
		return lblErrorMessage;
	}

	/*
	 * Method returns the Label to display success message if everything went
	 * fine.
	 */
	public SuccessLabel getSuccessMessageLabel() {
		if (lblSuccessMessage == null) {
			lblSuccessMessage = new SuccessLabel("");
			lblSuccessMessage.setBounds(10, 10, 280, 25);
		}
		return lblSuccessMessage;
	}
}
