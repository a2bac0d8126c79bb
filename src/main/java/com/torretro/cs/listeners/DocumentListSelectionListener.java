/*
 * Shows the document selected in the import queue list in the import frame's image viewer when its
 * file type is an image. The toolbar and image panel are hidden on every event and shown again
 * only after the document's pages load. A non-image document, a cleared selection or a failure
 * therefore leaves the viewer hidden.
 */
package com.torretro.cs.listeners;

import com.torretro.cs.components.dialog.ExceptionDialog;
import com.torretro.cs.components.frames.ImportQueueFrame;
import com.torretro.cs.data.Document;
import com.torretro.cs.manager.ImageManager;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DocumentListSelectionListener implements ListSelectionListener {

	public void valueChanged(ListSelectionEvent lse) {
		ImportQueueFrame.getInstance().getDocumentPanel().getImageToolBar().setVisible(false);
		ImportQueueFrame.getInstance().getDocumentPanel().getImagePanel().setVisible(false);
		  // Events fired while the selection is still changing only hide the viewer; loading waits
		  // for the final event.
		  if (!lse.getValueIsAdjusting()) {
			  JList list = (JList)lse.getSource();
			  Document document;
			  try{
				  document  = (Document)list.getSelectedValue();
				  if(document != null){
					  
					  // Matching uses contains, so ".tiff" also passes through the ".tif" check;
					  // ".jpeg" needs its own, as it does not contain ".jpg".
					  String fileType = document.getFileType().toLowerCase();
					  if ( fileType.contains(".gif")||
							  fileType.contains(".jpg")|| fileType.contains(".jpeg")||
							  fileType.contains(".bmp")||
							  fileType.contains(".png")||
							  fileType.contains(".tif")){
						  
						  document.setPages(ImageManager.getInstance().getPages(document));
						  ImportQueueFrame.getInstance().getDocumentPanel().setDocument(document);
						  ImportQueueFrame.getInstance().getDocumentPanel().getImageToolBar().setVisible(true);
						  ImportQueueFrame.getInstance().getDocumentPanel().getImagePanel().setVisible(true);
					  }
				  }
			  }catch(Exception e){
				  // Any failure, including one in page loading, goes to the exception dialog
				  // instead of leaving the listener.
				  ExceptionDialog.getInstance().setException(e);
			  }
		  }

	}

}
