/*
 * Builds the modal dialog for releasing a batch to a folder. It shows a read-only path field with
 * a Select button, a message label, a hidden progress bar and Release and Close buttons. Like the
 * sibling dialogs, a single instance is created lazily with a hidden icon-bearing owner frame, and
 * each widget is created once by a public getter. The path, message label, progress bar and
 * directory chooser are exposed so that the select and release actions can read and update them.
 */
package com.torretro.cs.components.dialog;

import com.torretro.cs.actions.CloseReleaseQueueDialogAction;
import com.torretro.cs.actions.ReleaseBatchAction;
import com.torretro.cs.actions.SelectReleasePathAction;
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
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

public class ReleaseQueueDialog extends JDialog {
	
	private static ReleaseQueueDialog instance = null;
	/**
	 * Synchronized so that at most one dialog is created; the same instance is returned
	 * afterwards, keeping the last path and message.
	 */
	public static synchronized ReleaseQueueDialog getInstance() {
		if (instance == null) {
			JFrame dummyFrame = new JFrame();
			dummyFrame.setIconImage(new ImageIcon(
					StringHelper.getImageBytes(ImageStrings.captureStudioIcon))
							.getImage());
			instance = new ReleaseQueueDialog(dummyFrame);
		}
		return instance;
	}

	private ReleaseQueueDialog(JFrame dummyFrame) {
		super(dummyFrame);
		
		init();		
	}

	private void init() {
		
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		// A title-bar close runs UIHelper first and then the DISPOSE_ON_CLOSE default.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e){
				UIHelper.closeReleaseQueueDialog();
			}
		});
		
		this.setTitle(Constants.APP_TITLE + " - Release Queue");
		
		mainPanel.add(getDialogHeaderPanel(), BorderLayout.PAGE_START);
		mainPanel.add(getControlPanel(), BorderLayout.CENTER);
		mainPanel.add(getFooterPanel(), BorderLayout.PAGE_END);
		
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.add(mainPanel);
		this.setModal(true);
		this.setResizable(false);
		// 190 is shorter than the other dialogs because the centre holds only three rows: the path
		// label at y 10, the path at y 40 and the message at y 75, plus the bar at y 110.
		this.setPreferredSize(new Dimension(480,190));
		this.pack();
		this.setLocationRelativeTo(MainPanel.getInstance());		
	}
	
	private DialogHeaderPanel getDialogHeaderPanel() {
		DialogHeaderPanel headerPanel = new DialogHeaderPanel("Release Batch", "Please select the path and release the batch");		
		return headerPanel;
	}
	
	private JPanel getControlPanel() {
		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(null);
		centerPanel.setBackground(Color.WHITE);
		centerPanel.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, Constants.borderColor));
		
		centerPanel.add(getSelectPathLabel());
		centerPanel.add(getReleasePath());		
		centerPanel.add(getSelectPathButton());		
		centerPanel.add(getReleaseMessageLabel());
		centerPanel.add(getProgressBar());
		return centerPanel;
	}
	
	
	public KLabel getSelectPathLabel() {
		if (lblSelectPath == null) {
			lblSelectPath = new KLabel("Release Path");
			lblSelectPath.setBounds(10, 10, 280, 25);
		}
		return lblSelectPath;
	}
	
	
	public JTextField getReleasePath() {
		if (txtReleasePath == null) {
			txtReleasePath = new JTextField();
			// Not editable, so the text cannot be typed in the dialog and changes only through
			// code; the field ends at x 345, leaving room for the Select button at x 355.
			txtReleasePath.setBounds(10, 40, 335, 25);
			txtReleasePath.setEditable(false);
			txtReleasePath.setBackground(Constants.gradientStartColor);
		}
		return txtReleasePath;
	}
	
	public JButton getSelectPathButton() {
		if (btnSelectPath == null) {
			// Alt+S here belongs to Select, not Save as in the sibling dialogs.
			btnSelectPath = new JButton(new SelectReleasePathAction("Select", null, "Select", KeyEvent.VK_S));
			btnSelectPath.setBounds(355, 40, 110, 25);			
		}
		return btnSelectPath;
	}
	
	
	public KLabel getReleaseMessageLabel() {
		if (lblReleaseMessage == null) {
			lblReleaseMessage = new KLabel("");
			lblReleaseMessage.setBounds(10, 75, 280, 25);
		}
		return lblReleaseMessage;
	}
	
	public JProgressBar getProgressBar() {
		if (progressBar == null) {
			// The range runs from 0 to 100, so a value set on it reads as a percentage. It starts
			// hidden until some code calls setVisible(true).
			progressBar = new JProgressBar(0, 100);
			progressBar.setVisible(false);
			progressBar.setBounds(10, 110, 450, 20);
		}		
		return progressBar;
	}
	
	
	/**
	 * Built on first call and then reused, so the same chooser, limited to directories, is
	 * returned each time.
	 */
	public JFileChooser getFileChooser() {
		if (fileChooser == null) {
			fileChooser = new JFileChooser("");
			fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);		
			fileChooser.setBounds(10, 50, 280, 25);
		}
		return fileChooser;
	}
	
	private JPanel getFooterPanel() {
		JPanel footerPanel = new JPanel();
		footerPanel.setBackground(Constants.HEADER_LABEL_BGCOLOR);
		footerPanel.setPreferredSize(new Dimension(480,40));
		footerPanel.add(getErrorMessageLabel());
		footerPanel.add(getSuccessMessageLabel());
		// The error and success labels added before this line keep their bounds of (10, 10, 280,
		// 25) and overlap each other on the left.
		footerPanel.setLayout(null);
		footerPanel.add(getReleaseButton());
		footerPanel.add(getCloseButton());
		return footerPanel;
	}
			
	
	public JButton getReleaseButton() {
		if (btnReleaseBatch == null) {
			btnReleaseBatch = new JButton(new ReleaseBatchAction("Release", null, "Release Batch", KeyEvent.VK_R));
			// 100 wide, from x 285 to 385, ending 5 pixels before the Close button at x 390.
			btnReleaseBatch.setBounds(285, 10, 100, 25);			
		}
		return btnReleaseBatch;
	}
	
	public JButton getCloseButton() {
		if (btnClose == null) {
			btnClose = new JButton(new CloseReleaseQueueDialogAction("Close", null, "Close", KeyEvent.VK_C));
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
			lblSuccessMessage.setBounds(10, 10, 280, 25);
		}		
		return lblSuccessMessage;
	}
	
	
	/**
	 * All widgets stay null until their getters build them, and are then cached for the life of
	 * the singleton.
	 */
	private JFileChooser fileChooser = null;
	private JProgressBar progressBar = null;
	private JTextField txtReleasePath = null;
	private KLabel lblSelectPath = null;	
	private KLabel lblReleaseMessage = null;	
	private ErrorLabel lblErrorMessage = null;	
	private SuccessLabel lblSuccessMessage = null;
	
	private JButton btnSelectPath = null;
	private JButton btnReleaseBatch = null;
	private JButton btnClose = null;
}
