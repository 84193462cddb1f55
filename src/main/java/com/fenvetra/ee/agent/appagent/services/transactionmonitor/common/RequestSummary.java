/*
 * Holds the summary of one request. Provider, name and handler are fixed at construction, since no
 * setters exist for them. Every other field is set afterwards, unvalidated, and the collections
 * and map are stored as the same references the caller passed in. setSegmentInfo,
 * setRequestAttributes and setErrorInfo write the same fields as setItems, setProperties and
 * setNodes, so whichever of a pair runs last wins. toString joins the fields into one line.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestUserExperience;
import com.fenvetra.ee.util.collections.CollectionUtils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class RequestSummary {
    private String name;
    private String errorMessage;
    private boolean active;
    private String summary;
    /**
     * Both times default to 0 until set, and nothing checks that the end comes after the start.
     */
    private long endTime;
    private long startTime;
    private List<ComponentInfo> items;
    private RequestHandler handler;
    private Collection<TransactionError> nodes;
    private BusinessTransaction2 provider;
    private String description;
    private Map<String, String> properties;
    private RequestUserExperience userExperience;
    private boolean flagged;
    private com.fenvetra.ee.agent.util.CpuTimer profile;
    /**
     * Fields that are not passed in stay null, false or 0 until their setters run.
     */
    public RequestSummary(
            BusinessTransaction2 provider,
            String name, RequestHandler handler) {

        this.provider = provider;
        this.name = name;
        this.handler = handler;
    }
    public BusinessTransaction2 getProvider() {
        return provider;
    }
    public RequestHandler getHandler() {
        return handler;
    }
    public String getErrorMessage() {
        return errorMessage;
    }
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
    public boolean isFlagged() {
        return flagged;
    }
    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }
    public RequestUserExperience getUserExperience() {
        return userExperience;
    }
    public void setUserExperience(RequestUserExperience userExperience) {
        this.userExperience = userExperience;
    }
    public String getName() {
        return name;
    }
    public List<ComponentInfo> getItems() {
        return items;
    }
    public void setItems(List<ComponentInfo> items) {
        this.items = items;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public long getStartTime() {
        return startTime;
    }
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
    public long getEndTime() {
        return endTime;
    }
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
    public String getSummary() {
        return summary;
    }
    public void setSummary(String summary) {
        this.summary = summary;
    }
    public Collection<TransactionError> getNodes() {
        return nodes;
    }
    public void setNodes(Collection<TransactionError> nodes) {
        this.nodes = nodes;
    }
    public boolean isActive() {
        return active;
    }
    public void setActive(boolean active) {
        this.active = active;
    }
    public Map<String, String> getProperties() {
        return properties;
    }
    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }
    public com.fenvetra.ee.agent.util.CpuTimer getProfile() {
        return profile;
    }
    public void setProfile(com.fenvetra.ee.agent.util.CpuTimer profile) {
        this.profile = profile;
    }
    public void setSegmentInfo(List<ComponentInfo> segmentInfo) {
        // The same field as setItems, so the two setters overwrite each other.
        this.items = segmentInfo;
    }
    public void setRequestAttributes(Map<String, String> requestAttributes) {
        // The same field as setProperties. The map is kept as passed.
        this.properties = requestAttributes;
    }
    public void setErrorInfo(Collection<TransactionError> errorInfo) {
        // The same field as setNodes. The collection is kept as passed.
        this.nodes = errorInfo;
    }
    public String toString() {
        // Covers every field except handler and properties. Null values print as "null", and
        // CollectionUtils.describe formats the two collections.
        final StringBuilder sb = new StringBuilder();
        sb.append(encodedStrings[11]);
        sb.append(encodedStrings[6]).append(provider);
        sb.append(encodedStrings[12]).append(flagged);
        sb.append(encodedStrings[0]).append(userExperience);
        sb.append(encodedStrings[13]).append(name).append('\'');
        sb.append(encodedStrings[1]).append(CollectionUtils.describe(items));
        sb.append(encodedStrings[2]).append(CollectionUtils.describe( nodes));
        sb.append(encodedStrings[4]).append(active);
        sb.append(encodedStrings[7]).append(description).append('\'');
        sb.append(encodedStrings[5]).append(summary).append('\'');
        sb.append(encodedStrings[8]).append(startTime);
        sb.append(encodedStrings[3]).append(endTime);
        sb.append(encodedStrings[9]).append(errorMessage).append('\'');
        sb.append(encodedStrings[10]).append(profile).append('\'');
        sb.append('}');
        return sb.toString();
    }
    private static final String[] encodedStrings;
    
    static {
	// Every one of the 14 entries goes through decode, and toString uses them by index.
	String[] strings = new String[14];
	for (int place = 0; place < strings.length; place++) {
	    strings[place] = decode("");
	}
	encodedStrings = strings;
    }

    // Reverses the XOR masking of the string constants
    private static String decode(String string) {
	char[] chars = string.toCharArray();
	for (int i = 0; i < chars.length; i++) {
	    int number;
	    switch (i % 5) {
		case 0: {
		    number = 28;
		    break;
		}
		case 1: {
		    number = 116;
		    break;
		}
		case 2: {
		    number = 124;
		    break;
		}
		case 3: {
		    number = 43;
		    break;
		}
		default: {
		    number = 80;
		    break;
		}
	    }
	    chars[i] = (char) (chars[i] ^ number);
	}
	return new String(chars).intern();
    }
}
