package com.torretro.cs.components.renderer;

import javax.swing.DefaultListCellRenderer;

/**
 * Renders the documents of the import queue's list; each shows its file name through
 * Document.toString.
 */
@SuppressWarnings("serial")
public class DocumentListCellRenderer extends DefaultListCellRenderer {

}
