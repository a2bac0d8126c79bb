/*
 * Shows an index queue window, created lazily as a singleton, for entering index values on a
 * batch's documents one at a time. displayIndexes(batch) builds one labelled text field per
 * DocumentIndex of the batch's document class and resets the position to the first document. It
 * then calls showDocument, which loads the document at CURRENT_RECORD_INDEX, shows its pages when
 * the file type is an image, and fills the fields from the document's index values.
 * setDocumentIndexes copies the field text back into the current document. CURRENT_RECORD_INDEX
 * and LAST_RECORD_INDEX are public statics, so code outside this class can read or change the
 * position that showDocument uses.
 */
package com.torretro.cs.components.frames;

import com.torretro.cs.actions.CloseIndexQueueAction;
import com.torretro.cs.components.dialog.ExceptionDialog;
import com.torretro.cs.components.label.HeaderLabel;
import com.torretro.cs.components.label.KLabel;
import com.torretro.cs.components.label.SuccessLabel;
import com.torretro.cs.components.panel.DocumentPanel;
import com.torretro.cs.components.panel.HeaderPanel;
import com.torretro.cs.components.panel.MainPanel;
import com.torretro.cs.components.toolbar.IndexQueueToolBar;
import com.torretro.cs.constants.Constants;
import com.torretro.cs.data.Batch;
import com.torretro.cs.data.Document;
import com.torretro.cs.data.DocumentClass;
import com.torretro.cs.data.DocumentClassDAO;
import com.torretro.cs.data.DocumentIndex;
import com.torretro.cs.data.DocumentIndexDAO;
import com.torretro.cs.manager.DocumentManager;
import com.torretro.cs.manager.ImageManager;
import com.torretro.cs.utils.ImageStrings;
import com.torretro.cs.utils.SpringUtilities;
import com.torretro.cs.utils.StringHelper;
import com.torretro.cs.utils.UIHelper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SpringLayout;

public class IndexQueueFrame extends JFrame {

	private static IndexQueueFrame instance = null;
	/**
	 * Zero-based position of the shown document in the batch; showDocument sets it to -1 when the
	 * batch is empty.
	 */
	public static int CURRENT_RECORD_INDEX = 0;
	/**
	 * After showDocument this holds the last valid zero-based position, which is the document
	 * count minus one (-1 for an empty batch).
	 */
	public static int LAST_RECORD_INDEX = 0;
	private JButton btnClose = null;
	private HeaderLabel headerLabel = null;
	private DocumentPanel documentPanel = null;

	public static synchronized IndexQueueFrame getInstance() {
		if (instance == null) {
			instance = new IndexQueueFrame();
		}
		return instance;
	}

	private IndexQueueFrame() {
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				UIHelper.closeIndexQueueFrame();
			}
		});
		this.setIconImage(new ImageIcon(
				StringHelper.getImageBytes(ImageStrings.captureStudioIcon))
				.getImage());
		this.setResizable(true);
		this.setPreferredSize(new Dimension(800, 600));
		init();
		this.pack();
		// Positions the frame relative to the MainPanel singleton rather than to the main frame.
		this.setLocationRelativeTo(MainPanel.getInstance());
	}

	private void init() {
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		this.setTitle(Constants.APP_TITLE + " - Index Queue");
		mainPanel.add(getDialogHeaderPanel(), BorderLayout.PAGE_START);
		mainPanel.add(getControlPanel(), BorderLayout.CENTER);
		this.add(mainPanel);
	}

	public DocumentPanel getDocumentPanel() {
		if (documentPanel == null) {
			documentPanel = new DocumentPanel();
		}
		return documentPanel;
	}

	private HeaderPanel getDialogHeaderPanel() {
		HeaderPanel headerPanel = new HeaderPanel();
		return headerPanel;
	}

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
		// The IndexQueueToolBar singleton sits above the index fields; showDocument writes its
		// position label.
		centerPanel.add(IndexQueueToolBar.getInstance(),
				BorderLayout.PAGE_START);
		centerPanel.setBackground(Constants.gradientStartColor);
		JScrollPane documentScrollPane = new JScrollPane(getIndexPanel());
		documentScrollPane.setBorder(BorderFactory.createMatteBorder(0, 0, 1,
				0, Constants.borderColor));
		centerPanel.add(documentScrollPane, BorderLayout.CENTER);
		return centerPanel;
	}

	private JPanel getFooterPanel() {
		JPanel footerPanel = new JPanel(new BorderLayout());
		footerPanel
				.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		footerPanel.setBackground(Constants.HEADER_LABEL_BGCOLOR);
		footerPanel.add(getMessage(), BorderLayout.LINE_START);
		footerPanel.add(getCloseButton(), BorderLayout.LINE_END);
		return footerPanel;
	}

	/**
	 * Rows of index fields, built during construction through getCenterPanel. displayIndexes
	 * refills it, and showIndexes and setDocumentIndexes walk its children.
	 */
	private JPanel indexPanel = null;

	private JPanel getIndexPanel() {
		if (indexPanel == null) {
			indexPanel = new JPanel(new SpringLayout());
			indexPanel.setBackground(Constants.gradientStartColor);
		}
		return indexPanel;
	}

	private HeaderLabel getHeaderLabel() {
		if (headerLabel == null) {
			headerLabel = new HeaderLabel("");
			// In the left column's LINE_START slot, this 250-pixel preferred width makes the
			// column at least that wide.
			headerLabel.setPreferredSize(new Dimension(250, 25));
		}
		return headerLabel;
	}

	private JButton getCloseButton() {
		if (btnClose == null) {
			btnClose = new JButton(CloseIndexQueueAction.getInstance("Close",
					null, "Close", new Integer(KeyEvent.VK_C)));
		}
		return btnClose;
	}

	private SuccessLabel message = null;

	/**
	 * Public so that other code can set the status text shown in the footer.
	 */
	public SuccessLabel getMessage() {
		if (message == null) {
			message = new SuccessLabel("");
			message.setVisible(true);
		}
		return message;
	}

	/**
	 * Depends on init having created headerLabel and indexPanel, which the constructor guarantees.
	 * removeAll drops the previous class's fields before the new ones are added.
	 */
	public void displayIndexes(Batch batch) {
		
		this.batch = batch;
		headerLabel.setText(" Documents in : " + this.batch.getName());
		indexPanel.removeAll();
		try {
			DocumentClass documentClass = DocumentClassDAO.getInstance()
					.readById(new Integer(batch.getDocumentClassId()));
			// The filter is built as text, for example "DOCUMENT_CLASS_ID = 7" for a class whose
			// id is 7.
			ArrayList<DocumentIndex> indexes = DocumentIndexDAO.getInstance().readAll(
					"DOCUMENT_CLASS_ID = " + documentClass.getId());

			for (DocumentIndex index : indexes) {
				indexPanel.add(getIndexFieldPanel(index));
			}
			// Runs after the loop, so every field row is already in the panel.
			SpringUtilities.makeCompactGrid(indexPanel, indexes.size(), 1, 5,
					5, 5, 5);
			// Each newly displayed batch starts at its first document.
			IndexQueueFrame.CURRENT_RECORD_INDEX = 0;
			showDocument();

		} catch (Exception e) {
			ExceptionDialog.getInstance().setException(e);
		}
	}

	/**
	 * The text field's name is set to the index name. showIndexes and setDocumentIndexes use that
	 * name as the key into the document's index values.
	 */
	private JPanel getIndexFieldPanel(DocumentIndex index) {
		JPanel indexFieldPanel = new JPanel();
		indexFieldPanel.setBackground(Constants.gradientStartColor);
		indexFieldPanel.setLayout(new GridLayout(1, 2, 5, 5));
		KLabel indexFieldLabel = new KLabel(index.getDescription());
		indexFieldPanel.add(indexFieldLabel);
		JTextField indexField = new JTextField(12);
		indexField.setName(index.getName());
		indexFieldPanel.add(indexField);
		return indexFieldPanel;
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
	 * Worked example: with 3 documents and CURRENT_RECORD_INDEX 0, the label reads "1 Of 3",
	 * LAST_RECORD_INDEX becomes 2, and getDocument receives (batch, 0, 1). With an empty batch,
	 * the label reads "0 Of 0", LAST_RECORD_INDEX becomes -1, and getDocument receives (batch, -1,
	 * 0).
	 */
	public void showDocument() {
		try {
			LAST_RECORD_INDEX = DocumentManager.getDocumentCountForBatch(batch);
			if (LAST_RECORD_INDEX == 0) {
				CURRENT_RECORD_INDEX = -1;
			}
			IndexQueueToolBar
					.getInstance()
					.getPositionLabel()
					.setText(
							(CURRENT_RECORD_INDEX + 1) + " Of "
									+ LAST_RECORD_INDEX);
			LAST_RECORD_INDEX--;

			document = DocumentManager.getDocument(batch,
					CURRENT_RECORD_INDEX, CURRENT_RECORD_INDEX + 1);
			// A null document gives an empty file type, which matches no extension and falls
			// through to hiding the image parts.
			String fileType = document == null ? "" : document.getFileType().toLowerCase();
			// Image pages are loaded only when the file type contains one of these extensions;
			// other types, and an empty queue, hide the image toolbar and panel.
			if (fileType.contains(".gif") || fileType.contains(".jpg") || fileType.contains(".jpeg")
					|| fileType.contains(".bmp") || fileType.contains(".png")
					|| fileType.contains(".tif")) {
				// The pages are attached before setDocument, so the panel receives a document that
				// already has them. Because the checks use contains, ".tiff" also matches through
				// ".tif".
				document.setPages(ImageManager.getInstance()
						.getPages(document));
				getDocumentPanel().setDocument(document);
				getDocumentPanel().getImageToolBar().setVisible(true);
				getDocumentPanel().getImagePanel().setVisible(true);
			} else {
				getDocumentPanel().getImageToolBar().setVisible(false);
				getDocumentPanel().getImagePanel().setVisible(false);
			}

			// showIndexes reads document directly, so it is skipped when no document was found;
			// the fields then keep their previous text.
			if (document != null) {
				showIndexes();
			}
			// Called after both record indexes have been updated for this document.
			UIHelper.manageNavigationControls();
		} catch (Exception e) {
			ExceptionDialog.getInstance().setException(e);
		}
	}

	/**
	 * Visits each row panel, finds its text field and sets the text from the document's index
	 * values, looked up by the field's name.
	 */
	private void showIndexes() {
		for (Component component : indexPanel.getComponents()) {
			if (component instanceof JPanel) {
				JPanel indexFieldPanel = (JPanel) component;
				for (Component fieldComponent : indexFieldPanel.getComponents()) {
					if (fieldComponent instanceof JTextField) {
						JTextField txtIndex = (JTextField) fieldComponent;
						String indexName = txtIndex.getName();
						txtIndex.setText(document.getIndexValues()
								.get(indexName));
					}
				}
			}
		}
	}

	/**
	 * Writes every field's current text, including empty text, into the current document's index
	 * values. document must already be set by showDocument or setDocument.
	 */
	public void setDocumentIndexes() {
		for (Component component : indexPanel.getComponents()) {
			if (component instanceof JPanel) {
				JPanel indexFieldPanel = (JPanel) component;
				for (Component fieldComponent : indexFieldPanel.getComponents()) {
					if (fieldComponent instanceof JTextField) {
						JTextField txtIndex = (JTextField) fieldComponent;
						String indexName = txtIndex.getName();
						document.getIndexValues().put(indexName,
								txtIndex.getText());
					}
				}
			}
		}
	}

	/**
	 * The document currently shown, replaced by showDocument or setDocument.
	 */
	private Document document = null;

	public Document getDocument() {
		return document;
	}

	public void setDocument(Document document) {
		this.document = document;
	}

	/**
	 * Set by displayIndexes; showDocument uses it to count and fetch documents, so showDocument
	 * needs displayIndexes to have run first.
	 */
	private Batch batch = null;
}
