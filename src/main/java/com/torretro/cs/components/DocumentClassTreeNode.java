/*
 * A tree node that either wraps a DocumentClass, which it shows by its description, or carries a
 * plain name as its user object, which it shows through the default node text.
 */
package com.torretro.cs.components;

import com.torretro.cs.data.DocumentClass;

import javax.swing.tree.DefaultMutableTreeNode;

@SuppressWarnings("serial")
public class DocumentClassTreeNode extends DefaultMutableTreeNode {

	/**
	 * Null for nodes built from a name or with no argument. The constructor taking a DocumentClass
	 * leaves the node's user object null instead.
	 */
	private DocumentClass documentClass;

	public DocumentClassTreeNode() {
		super();
	}

	public DocumentClassTreeNode(String documentClassName) {
		super(documentClassName);
	}

	public DocumentClassTreeNode(DocumentClass documentClass) {
		this.documentClass = documentClass;
	}

	public DocumentClass getDocumentClass() {
		return documentClass;
	}

	public void setDocumentClass(DocumentClass documentClass) {
		this.documentClass = documentClass;
	}
	
	public String toString() {
		// Nodes built from a plain name have no document class
		if (documentClass == null) {
			return super.toString();
		}
		return documentClass.getDescription();
	}

}
