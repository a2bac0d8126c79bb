/*
 * Shows an import queue window for one batch, created lazily as a singleton. The left side has a
 * header label, a scrollable list of documents and a footer with Import, Scan and Close buttons;
 * the right side holds a DocumentPanel. The constructor calls init, which builds the header label
 * and the list model that populateDocuments later writes to. populateDocuments(batch) refills the
 * list from DocumentManager and selects the newest entry. When the list comes back empty, it hides
 * the document panel's image toolbar and image panel instead.
 */
package com.torretro.cs.components.frames;

import com.torretro.cs.actions.CloseImportQueueAction;
import com.torretro.cs.actions.ImportDocumentAction;
import com.torretro.cs.actions.ScanDocumentsAction;
import com.torretro.cs.components.dialog.ExceptionDialog;
import com.torretro.cs.components.label.HeaderLabel;
import com.torretro.cs.components.panel.DocumentPanel;
import com.torretro.cs.components.panel.HeaderPanel;
import com.torretro.cs.components.renderer.DocumentListCellRenderer;
import com.torretro.cs.constants.Constants;
import com.torretro.cs.data.Batch;
import com.torretro.cs.data.Document;
import com.torretro.cs.listeners.DocumentListSelectionListener;
import com.torretro.cs.manager.DocumentManager;
import com.torretro.cs.utils.FileIOHelper;
import com.torretro.cs.utils.ImageStrings;
import com.torretro.cs.utils.StringHelper;
import com.torretro.cs.utils.UIHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class ImportQueueFrame extends JFrame {

	/**
	 * Single shared frame, created on the first getInstance call and reused after that.
	 */
	private static ImportQueueFrame instance = null;

	private JButton btnImport = null;
	private JButton btnScan = null;
	private JButton btnClose = null;
	private JList listDocuments = null;
	private HeaderLabel headerLabel = null;
	private DocumentPanel documentPanel = null;
	private DefaultListModel documentListModel;

	public static synchronized ImportQueueFrame getInstance() {
		if (instance == null) {
			instance = new ImportQueueFrame();
		}
		return instance;
	}

	/**
	 * Only the closing listener is added, and the default close operation is left as JFrame's
	 * HIDE_ON_CLOSE. UIHelper.closeImportQueueFrame runs first, and then the frame is hidden
	 * anyway.
	 */
	private ImportQueueFrame() {
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				UIHelper.closeImportQueueFrame();
			}
		});
		this.setIconImage(new ImageIcon(
				StringHelper.getImageBytes(ImageStrings.captureStudioIcon))
				.getImage());
		this.setResizable(true);
		this.setPreferredSize(new Dimension(800, 600));
		init();
		this.pack();
		// Calling CaptureStudioMainFrame.getInstance here creates and shows the main frame if it
		// does not exist yet.
		this.setLocationRelativeTo(CaptureStudioMainFrame.getInstance());
	}

	private void init() {
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		this.setTitle(Constants.APP_TITLE + " - Import Queue");
		mainPanel.add(getDialogHeaderPanel(), BorderLayout.PAGE_START);
		mainPanel.add(getControlPanel(), BorderLayout.CENTER);
		this.add(mainPanel);
	}

	/**
	 * Created once and shared: the right panel and populateDocuments must use the same instance so
	 * that hiding its image parts affects what is on screen.
	 */
	public DocumentPanel getDocumentPanel() {
		if (documentPanel == null) {
			documentPanel = new DocumentPanel();
		}
		return documentPanel;
	}

	/**
	 * Builds a new HeaderPanel on every call; init calls it once.
	 */
	private HeaderPanel getDialogHeaderPanel() {
		HeaderPanel headerPanel = new HeaderPanel();
		return headerPanel;
	}

	/**
	 * The left panel takes the LINE_START slot at its preferred width, and the right panel fills
	 * the rest. The BorderLayout puts a 10-pixel horizontal gap between them.
	 */
	private JPanel getControlPanel() {
		JPanel centerPanel = new JPanel(new BorderLayout(10, 0));
		centerPanel.setBackground(Constants.gradientEndColor);
		centerPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		centerPanel.add(getLeftPanel(), BorderLayout.LINE_START);
		centerPanel.add(getRightPanel(), BorderLayout.CENTER);
		return centerPanel;
	}

	private JPanel getLeftPanel() {
		JPanel leftPanel = new JPanel(new BorderLayout());
		leftPanel.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1,
				Constants.borderColor));
		leftPanel.add(getHeaderLabel(), BorderLayout.PAGE_START);
		leftPanel.add(getCenterPanel(), BorderLayout.CENTER);
		leftPanel.add(getFooterPanel(), BorderLayout.PAGE_END);

		return leftPanel;
	}

	private JPanel getCenterPanel() {
		JPanel centerPanel = new JPanel(new BorderLayout());
		centerPanel.setBackground(Color.white);
		// getDocuments creates both the JList and documentListModel here, during construction, so
		// populateDocuments can use them directly.
		JScrollPane documentScrollPane = new JScrollPane(getDocuments());
		documentScrollPane.setBorder(BorderFactory.createMatteBorder(0, 0, 1,
				0, Constants.borderColor));
		centerPanel.add(documentScrollPane, BorderLayout.CENTER);
		return centerPanel;
	}

	private JPanel getFooterPanel() {
		JPanel footerPanel = new JPanel();
		footerPanel.setBackground(Constants.HEADER_LABEL_BGCOLOR);
		footerPanel.add(getImportButton());
		footerPanel.add(getScanButton());
		footerPanel.add(getCloseButton());
		return footerPanel;
	}

	/**
	 * Starts empty; populateDocuments later sets its text to the batch summary.
	 */
	private HeaderLabel getHeaderLabel() {
		if (headerLabel == null) {
			headerLabel = new HeaderLabel("");
		}
		return headerLabel;
	}

	/**
	 * Each button is built once and wraps a shared action instance, so the button's label and key
	 * code come from the arguments passed to the action.
	 */
	private JButton getImportButton() {
		if (btnImport == null) {
			btnImport = new JButton(ImportDocumentAction.getInstance("Import",
					null, "Import", new Integer(KeyEvent.VK_I)));
		}
		return btnImport;
	}

	private JButton getScanButton() {
		if (btnScan == null) {
			btnScan = new JButton(ScanDocumentsAction.getInstance("Scan", null,
					"Scan documents", new Integer(KeyEvent.VK_S)));
		}
		return btnScan;
	}

	private JButton getCloseButton() {
		if (btnClose == null) {
			btnClose = new JButton(CloseImportQueueAction.getInstance("Close",
					null, "Close", new Integer(KeyEvent.VK_C)));
		}
		return btnClose;
	}

	/**
	 * Lazily creates the list together with its model, so documentListModel stays null until the
	 * first call. The list uses single selection and a custom renderer.
	 */
	public JList getDocuments() {
		if (listDocuments == null) {
			documentListModel = new DefaultListModel();
			listDocuments = new JList(documentListModel) {
				public String getToolTipText(MouseEvent e) {
					// locationToIndex returns -1 only for an empty list; otherwise it gives the
					// nearest cell, so hovering below the last row still shows the last document's
					// tooltip.
					int index = locationToIndex(e.getPoint());
					if (-1 < index) {
						Document document = (Document) getModel()
								.getElementAt(index);
						// Example text: "Document File Size:" followed by the formatted size, then
						// ", Document Type :" and the type.
						StringBuilder sb = new StringBuilder();
						sb.append("Document File Size:").append(
								FileIOHelper.formatFileSize(document
										.getFileSize()));
						sb.append(", Document Type :").append(
								document.getFileType());
						return sb.toString();
					}
					return null;
				}
			};
			listDocuments.addListSelectionListener(new DocumentListSelectionListener());
			listDocuments.setCellRenderer(new DocumentListCellRenderer());
			listDocuments.setFont(Constants.LABEL_FONT);
			listDocuments
					.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return listDocuments;
	}

	/**
	 * The header count comes from batch.getDocumentCount(), not from the number of documents
	 * loaded. For example, a batch reporting 3 documents gives "3 Documents in batch  " followed
	 * by the batch name. If loading fails, the error goes to ExceptionDialog and the list keeps
	 * whatever was added before the failure.
	 */
	public void populateDocuments(Batch batch) {
		this.batch = batch;
		headerLabel.setText(batch.getDocumentCount() + " Documents in batch  "
				+ this.batch.getName());
		try {
			// The old entries are cleared first, so repeated calls do not append to an earlier
			// batch's list.
			documentListModel.removeAllElements();
			ArrayList<Document> documents = DocumentManager
					.getDocumentsForBatch(batch);
			for (Document document : documents) {
				documentListModel.addElement(document);
			}

			if (documents.size() > 0) {
				// Selecting the last index changes the selection, which notifies the
				// DocumentListSelectionListener registered in getDocuments. With 4 documents,
				// index 3 is selected.
				getDocuments().setSelectedIndex(documents.size() - 1);
			} else {
				// Nothing in this method makes these two parts visible again when a later batch
				// has documents.
				getDocumentPanel().getImageToolBar().setVisible(false);
				getDocumentPanel().getImagePanel().setVisible(false);
			}
		} catch (Exception e) {
			ExceptionDialog.getInstance().setException(e);
		}
	}

	private JPanel getRightPanel() {
		JPanel rightPanel = new JPanel(new BorderLayout());
		rightPanel.setBackground(Constants.gradientStartColor);
		rightPanel.add(new HeaderLabel("Document"), BorderLayout.PAGE_START);
		rightPanel.add(getDocumentPanel());
		rightPanel.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1,
				Constants.borderColor));
		return rightPanel;
	}

	/**
	 * Holds the batch last passed to populateDocuments.
	 */
	private Batch batch = null;
}
