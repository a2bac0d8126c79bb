package com.torretro.cs.data;

// Represents a class which models
//Document Class

public class DocumentClass {
	/**
	 * The id is kept as text. TableManager.formatTableName builds the class's index table name
	 * from it.
	 */
	private String id;
	private String name;
	private String description;
	private String createdOn;
	private String active;
	/**
	 * The dialog asks for both the workflow id and the workflow name, but only when its workflow
	 * box is ticked.
	 */
	private String workflowId;
	private String workflowName;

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

	public String getCreatedOn() {
		return createdOn;
	}

	public void setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
	}

	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public String getWorkflowId() {
		return workflowId;
	}

	public void setWorkflowId(String workflowId) {
		this.workflowId = workflowId;
	}

	public String getWorkflowName() {
		return workflowName;
	}

	public void setWorkflowName(String workflowName) {
		this.workflowName = workflowName;
	}

	// The description is the label the class shows in lists, as in the class tree
	@Override
	public String toString() {
		return getDescription();
	}
}
