/*
 * Turns an item chosen in a document viewer's zoom list into a call on that viewer's image panel.
 * Each percentage maps to equal horizontal and vertical scale factors, for example "150 %" to
 * zoomDocument(1.5, 1.5). The four text items call the panel's fit or actual-image methods
 * instead. The two branches differ only in the frame they target, so a new zoom item must be added
 * to both.
 */
package com.torretro.cs.listeners;

import com.torretro.cs.components.frames.ImportQueueFrame;
import com.torretro.cs.components.frames.IndexQueueFrame;

import java.awt.Cursor;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Applies the chosen zoom to the frame whose zoom list it came from: the index queue frame's,
 * otherwise the import queue frame's.
 */
public class ZoomChoiceListener implements ItemListener{

	public void itemStateChanged(ItemEvent ie) {
		// Any source other than the index queue frame's zoom choice, an unrelated component
		// included, is handled as the import frame's.
		if(ie.getSource() == IndexQueueFrame.getInstance().getDocumentPanel().getImageToolBar().getZoomChoice()){
			// The wait cursor is set before the event type is checked, so the deselection event a
			// combo box also fires toggles the cursor too.
			IndexQueueFrame.getInstance().setCursor(new Cursor(Cursor.WAIT_CURSOR));
		   	String s = (String) ie.getItem();
		   	// Only SELECTED changes the zoom; the DESELECTED event for the previous item does
		   	// nothing else.
		   	if (ie.getStateChange() == ItemEvent.SELECTED) {
		   		// An item not in this chain leaves the zoom as it was.
		   		if (s ==  "10 %") {
		   			IndexQueueFrame.getInstance().getDocumentPanel().getImagePanel().zoomDocument(0.1, 0.1);
		   		}else if (s ==  "25 %") {
		   			IndexQueueFrame.getInstance().getDocumentPanel().getImagePanel().zoomDocument(0.25, 0.25);
		   		} else if (s ==  "50 %") {
		   			IndexQueueFrame.getInstance().getDocumentPanel().getImagePanel().zoomDocument(0.5, 0.5);
		   		} else if (s ==  "75 %") {
		   			IndexQueueFrame.getInstance().getDocumentPanel().getImagePanel().zoomDocument(0.75, 0.75);
		   		} else if (s ==  "100 %") {
		   			IndexQueueFrame.getInstance().getDocumentPanel().getImagePanel().zoomDocument(1.0, 1.0);
		   		} else if (s ==  "150 %") {
		   			IndexQueueFrame.getInstance().getDocumentPanel().getImagePanel().zoomDocument(1.5, 1.5);
		   		} else if (s ==  "200 %") {
		   			IndexQueueFrame.getInstance().getDocumentPanel().getImagePanel().zoomDocument(2.0, 2.0);
		   		}else if (s ==  "500 %") {
		   			IndexQueueFrame.getInstance().getDocumentPanel().getImagePanel().zoomDocument(5.0, 5.0);
		   		}else if (s ==  "Fit to Width") {
		   			IndexQueueFrame.getInstance().getDocumentPanel().getImagePanel().fitToWidth();
		   		}else if (s ==  "Fit to Height") {
		   			IndexQueueFrame.getInstance().getDocumentPanel().getImagePanel().fitToHeight();
		   		}else if (s ==  "Fit to Page") {
		   			IndexQueueFrame.getInstance().getDocumentPanel().getImagePanel().fitToPage();
		   		}else if (s ==  "Actual Image") {
		   			IndexQueueFrame.getInstance().getDocumentPanel().getImagePanel().setActualImage();
		   		}
		   	} 
		   	// Reset after every event, including deselections and unlisted items.
		   	IndexQueueFrame.getInstance().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}else{
			// Same mapping as the branch above, applied to the import queue frame's image panel
			// and cursor.
			ImportQueueFrame.getInstance().setCursor(new Cursor(Cursor.WAIT_CURSOR));
		   	String s = (String) ie.getItem();
		   	if (ie.getStateChange() == ItemEvent.SELECTED) {
		   		if (s ==  "10 %") {
		   			ImportQueueFrame.getInstance().getDocumentPanel().getImagePanel().zoomDocument(0.1, 0.1);
		   		}else if (s ==  "25 %") {
		   			ImportQueueFrame.getInstance().getDocumentPanel().getImagePanel().zoomDocument(0.25, 0.25);
		   		} else if (s ==  "50 %") {
		   			ImportQueueFrame.getInstance().getDocumentPanel().getImagePanel().zoomDocument(0.5, 0.5);
		   		} else if (s ==  "75 %") {
		   			ImportQueueFrame.getInstance().getDocumentPanel().getImagePanel().zoomDocument(0.75, 0.75);
		   		} else if (s ==  "100 %") {
		   			ImportQueueFrame.getInstance().getDocumentPanel().getImagePanel().zoomDocument(1.0, 1.0);
		   		} else if (s ==  "150 %") {
		   			ImportQueueFrame.getInstance().getDocumentPanel().getImagePanel().zoomDocument(1.5, 1.5);
		   		} else if (s ==  "200 %") {
		   			ImportQueueFrame.getInstance().getDocumentPanel().getImagePanel().zoomDocument(2.0, 2.0);
		   		}else if (s ==  "500 %") {
		   			ImportQueueFrame.getInstance().getDocumentPanel().getImagePanel().zoomDocument(5.0, 5.0);
		   		}else if (s ==  "Fit to Width") {
		   			ImportQueueFrame.getInstance().getDocumentPanel().getImagePanel().fitToWidth();
		   		}else if (s ==  "Fit to Height") {
		   			ImportQueueFrame.getInstance().getDocumentPanel().getImagePanel().fitToHeight();
		   		}else if (s ==  "Fit to Page") {
		   			ImportQueueFrame.getInstance().getDocumentPanel().getImagePanel().fitToPage();
		   		}else if (s ==  "Actual Image") {
		   			ImportQueueFrame.getInstance().getDocumentPanel().getImagePanel().setActualImage();
		   		}
		   	} 
		   	// Reset after every event, as in the index queue branch.
		   	ImportQueueFrame.getInstance().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}
}
