/*
 * Holds one index that a document class defines: its name, description, type and size, all kept as
 * text, and the id of the class it belongs to.
 */
package com.torretro.cs.data;

// Represents a class which models
//Document Index

public class DocumentIndex {
	private String id;
	/**
	 * In the class's index table this index's column is the name with "I" in front, as IAMOUNT for
	 * AMOUNT; DocumentManager keys a document's index values by this name.
	 */
	private String name;
	private String description;
	private String type;
	private String size;
	private String documentClassId;

	// Getters and Setters
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getDocumentClassId() {
		return documentClassId;
	}

	public void setDocumentClassId(String documentClassId) {
		this.documentClassId = documentClassId;
	}
}
