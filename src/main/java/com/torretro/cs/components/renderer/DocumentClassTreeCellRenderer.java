package com.torretro.cs.components.renderer;

import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders the document class tree; each class shows its description through
 * DocumentClassTreeNode.toString.
 */
@SuppressWarnings("serial")
public class DocumentClassTreeCellRenderer extends DefaultTreeCellRenderer {

}
