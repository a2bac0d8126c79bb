/*
 * One shared modal dialog for reporting errors. setException renders an exception's stack trace
 * into a read-only, word-wrapped text area below a header, then shows the dialog. Callers such as
 * NewBatchDialog pass caught exceptions here. Because the dialog is modal, setException blocks
 * until the dialog is hidden. The text area is created once and reused, so each call replaces the
 * previous trace.
 */
package com.torretro.cs.components.dialog;

import com.torretro.cs.components.frames.CaptureStudioMainFrame;
import com.torretro.cs.components.panel.DialogHeaderPanel;
import com.torretro.cs.constants.Constants;
import com.torretro.cs.utils.ImageStrings;
import com.torretro.cs.utils.StringHelper;
import com.torretro.cs.utils.UIHelper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

@SuppressWarnings("serial")
public class ExceptionDialog extends JDialog {

	private static ExceptionDialog instance = null;

	/**
	 * Lazy, synchronized creation of the single instance; the hidden frame only supplies the icon.
	 */
	public static synchronized ExceptionDialog getInstance() {
		if (instance == null) {
			JFrame dummyFrame = new JFrame();
			dummyFrame.setIconImage(new ImageIcon(StringHelper
					.getImageBytes(ImageStrings.captureStudioIcon)).getImage());
			instance = new ExceptionDialog(dummyFrame);
		}
		return instance;
	}

	private ExceptionDialog(JFrame dummyFrame) {
		super(dummyFrame);
		init();
	}

	/*
	 * Method to initialize the dialog.
	 */
	private void init() {

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());

		// Hides the window; the DISPOSE_ON_CLOSE set below then releases it, and setException can
		// show the same instance again.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				setVisible(false);
			}
		});

		setTitle(Constants.APP_TITLE + " - Exception");

		mainPanel.add(getDialogHeaderPanel(), BorderLayout.PAGE_START);
		mainPanel.add(getControlPanel(), BorderLayout.CENTER);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		add(mainPanel);						
		setModal(true);
		setResizable(false);
		setPreferredSize(new Dimension(480, 600));         

		pack();
		setLocationRelativeTo(CaptureStudioMainFrame.getInstance());
        mainPanel.setBackground(Constants.gradientStartColor);
        
		MouseAdapter hideOnClick = new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				UIHelper.closeAboutDialog();
			}
		};
		
		this.addMouseListener(hideOnClick);
	}

	
	/*
	 * Method returns the header panel for this dialog.
	 */
	private DialogHeaderPanel getDialogHeaderPanel() {
		DialogHeaderPanel headerPanel = new DialogHeaderPanel(
				"Exception !", "Following exception has occurred.");
		return headerPanel;
	}

	/*
	 * Method returns the center panel containing controls for the dialog.
	 */
	private JPanel getControlPanel() {
		JPanel centerPanel = new JPanel(new BorderLayout(0, 0));				
		// The scroll pane wraps the lazily built text area, so this method and setException share
		// the one field.
		JScrollPane detailsScrollPane = new JScrollPane(getExceptionDetails());
		detailsScrollPane.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0,
				Constants.borderColor));
		// Fixed viewport: long traces scroll vertically, while line wrap avoids horizontal
		// scrolling.
		detailsScrollPane.setPreferredSize(new Dimension(480, 300));
		
		centerPanel.add(detailsScrollPane, BorderLayout.CENTER);		
		return centerPanel;
	}

	/**
	 * Captures the full stack trace, including causes, as text. The argument must not be null,
	 * since printStackTrace is called on it.
	 */
	public void setException(Exception e) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		getExceptionDetails().setText(sw.toString());
		// Moves the view to the top so the exception message, not the last frame, is seen first.
		// The field is non-null here because the line above created it if needed.
		txtExceptionDetails.setCaretPosition(0);
		// Blocks the caller while the modal dialog is open.
		setVisible(true);
	}

	/**
	 * Built on first use by getExceptionDetails, and read directly only after that method has run.
	 */
	private JTextArea txtExceptionDetails = null;

	private JTextArea getExceptionDetails() {
		if (txtExceptionDetails == null) {
			txtExceptionDetails = new JTextArea();
			txtExceptionDetails.setForeground(Constants.borderColor);
			txtExceptionDetails.setBackground(Constants.gradientStartColor);
			txtExceptionDetails.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
			// Wrapping at word boundaries keeps long trace lines readable within the fixed width.
			txtExceptionDetails.setLineWrap(true);
			txtExceptionDetails.setEditable(false);
			txtExceptionDetails.setWrapStyleWord(true);
		}
		return txtExceptionDetails;
	}
}
