/*
 * Holds an application's configuration and run state as a serializable bean on top of the scoped
 * config base. It keeps a description, template, active and running flags, the time it started
 * running, and the deploy and undeploy workflow ids. It also holds an attached visualization,
 * environment properties, an EUM app name and type info. Most accessors just read or replace a
 * field with no checks, and arrays are stored as given. toString builds its label from the TEXT
 * fragments, which decode produces once when the class loads.
 */
package com.fenvetra.ee.controller.api.dto;

import java.util.Date;

public class Application extends AScopedConfigObject implements
DEFAULT_QUEUE_TIMEOUT {

	private static final long serialVersionUID = 1L;
	private String description;
	private boolean template;
	private boolean active;
	private boolean running;
	private Date runningSince;
	private long deployWorkflowId;
	private long undeployWorkflowId;
	private agentRuntime visualization;
	private NameValuePair[] environmentProperties;
	private String eumAppName;
	private CallStackCollector applicationTypeInfo;
	/**
	 * Label fragments for toString, decoded once when the class is initialised; toString indexes
	 * into them out of order, so reordering this array changes its output.
	 */
	private static final String[] TEXT = {
			decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode("")
	};

	/**
	 * XOR-decodes an encoded string constant.
	 */
	private static String decode(String encoded) {
		// Each character is XORed with one of five keys picked by its position modulo 5, so the
		// keys repeat every five characters; for example index 7 gives 7 % 5 = 2 and uses key 16.
		// XOR is its own inverse, so running the same cycle over the result returns the input.
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
			case 0:
				key = 23;
				break;
			case 1:
				key = 70;
				break;
			case 2:
				key = 16;
				break;
			case 3:
				key = 123;
				break;
			default:
				key = 61;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		// The result is interned, so equal decoded strings share one instance.
		return new String(chars).intern();
	}

	public long getDeployWorkflowId() {
		return deployWorkflowId;
	}

	public void setDeployWorkflowId(long deployWorkflowId) {
		this.deployWorkflowId = deployWorkflowId;
	}

	public long getUndeployWorkflowId() {
		return undeployWorkflowId;
	}

	public void setUndeployWorkflowId(long undeployWorkflowId) {
		this.undeployWorkflowId = undeployWorkflowId;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public void setDescription(String _description) {
		description = _description;
	}

	@Override
	public boolean isTemplate() {
		return template;
	}

	@Override
	public void setTemplate(boolean _template) {
		template = _template;
	}

	@Override
	public boolean isActive() {
		return active;
	}

	@Override
	public void setActive(boolean _active) {
		active = _active;
	}

	@Override
	public boolean isRunning() {
		return running;
	}

	@Override
	public void setRunning(boolean _running) {
		running = _running;
	}

	public Date getRunningSince() {
		return runningSince;
	}

	@Override
	public void setRunningSince(Date _runningSince) {
		runningSince = _runningSince;
	}

	public void setVisualization(agentRuntime _visualization) {
		visualization = _visualization;
	}

	public agentRuntime getVisualization() {
		return visualization;
	}

	public NameValuePair[] getEnvironmentProperties() {
		return environmentProperties;
	}

	public void setEnvironmentProperties(NameValuePair[] _environmentProperties) {
		environmentProperties = _environmentProperties;
	}

	public String getEumAppName() {
		return eumAppName;
	}

	public void setEumAppName(String eumAppName) {
		this.eumAppName = eumAppName;
	}

	public CallStackCollector getApplicationTypeInfo() {
		return applicationTypeInfo;
	}

	public void setApplicationTypeInfo(
			CallStackCollector applicationTypeInfo) {
		this.applicationTypeInfo = applicationTypeInfo;
	}

	@Override
	public String toString() {

		// Writes the superclass text first, then pairs of fragments around description, template,
		// running, runningSince and both workflow ids; active, visualization, environment
		// properties, EUM name and type info are left out, and null fields append as the text
		// null.
		StringBuffer buf = new StringBuffer();
		buf.append(TEXT[9]);
		buf.append(super.toString());
		buf.append(TEXT[13]);
		buf.append(TEXT[6]);
		buf.append(description);
		buf.append(TEXT[0]);
		buf.append(TEXT[5]);
		buf.append(template);
		buf.append(TEXT[2]);
		buf.append(TEXT[3]);
		buf.append(running);
		buf.append(TEXT[7]);
		buf.append(TEXT[14]);
		buf.append(runningSince);
		buf.append(TEXT[1]);
		buf.append(TEXT[8]);
		buf.append(deployWorkflowId);
		buf.append(TEXT[4]);
		buf.append(TEXT[11]);
		buf.append(undeployWorkflowId);
		buf.append(TEXT[12]);
		buf.append(TEXT[15]);
		return buf.toString();
	}
}
