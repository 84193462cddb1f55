/*
 * Holds one monitored operation: its tracking key, start time and timeout in milliseconds, its
 * type and id, plus mutable descriptive fields and completion state. The tracker indexes entries
 * by key, subtracts the start time from the current clock and compares the result with the timeout
 * to decide expiry, and records a successful status under the operation id when an entry expires.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.operations;

import com.fenvetra.ee.controller.api.dto.AppAgentOperation;
import com.fenvetra.util.org.apache.log4j.Level;

public class OperationEntry
extends OperationBase {
	private long startTime = 0L;
	private long timeoutMillis = 0L;
	private long key;
	private final OperationInfo.OperationType type;
	private final long operationId;
	/**
	 * Stays -1 until setExecutedAt is called, so -1 marks an entry with no recorded execution
	 * time.
	 */
	private long executedAt = -1L;
	/**
	 * Volatile so a done flag set on one thread is seen by other threads without locking.
	 */
	private volatile boolean done = false;
	private String label = null;
	private Level level = null;
	private AppAgentOperation operation;
	private String actionGuid;
	private String businessTransaction;
	private String applicationName;
	private String tierName;
	public boolean isDetached() {
		return detached;
	}

	/**
	 * Set to true only by the two-argument constructor.
	 */
	private boolean detached = false;
	private static final String[] TEXT = { decode(""), decode(""), decode("") };

	// Strings are kept XOR-masked in the class file and unmasked on load.
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 5) {
			case 0:
				mask = 17;
				break;
			case 1:
				mask = 100;
				break;
			case 2:
				mask = 27;
				break;
			case 3:
				mask = 9;
				break;
			default:
				mask = 110;
				break;
			}
			chars[index] = (char) (chars[index] ^ mask);
		}
		return new String(chars).intern();
	}

	/**
	 * Keyed form used for tracking; startTime must come from the same millisecond clock as
	 * System.currentTimeMillis, since the tracker subtracts it from that clock to get the entry's
	 * age.
	 */
	public OperationEntry(long key, long startTime, long timeoutMillis, OperationInfo.OperationType type, long operationId) {
		this.key = key;
		this.startTime = startTime;
		this.timeoutMillis = timeoutMillis;
		this.type = type;
		this.operationId = operationId;
	}
        /**
         * Detached entry: key, start time and timeout keep their zero defaults.
         */
        public OperationEntry(OperationInfo.OperationType type, long operationId) {
		this.type = type;
		this.operationId = operationId;
                this.detached = true;
	}

	/**
	 * Operation-backed entry with no key, so getKey returns 0; the action GUID is copied from op
	 * only when it is non-null, leaving the field null otherwise, and op itself must be non-null
	 * or the GUID lookup throws a NullPointerException.
	 */
	public OperationEntry(long startTime, long timeoutMillis, OperationInfo.OperationType type, long operationId, AppAgentOperation op) {
		this.startTime = startTime;
		this.timeoutMillis = timeoutMillis;
		this.type = type;
		this.operationId = operationId;
		this.operation = op;
	        if (op.getActionGUID() != null){
	          this.actionGuid = op.getActionGUID();
	        }

	}


  public String getActionGuid()
  {
    return actionGuid;
  }

  public void setActionGuid(String actionGuid)
  {
    this.actionGuid = actionGuid;
  }

  public String getBusinessTransaction() {
    return businessTransaction;
  }

  public void setBusinessTransaction(String businessTransaction) {
    this.businessTransaction = businessTransaction;
  }

  public String getApplicationName() {
    return applicationName;
  }

  public void setApplicationName(String applicationName) {
    this.applicationName = applicationName;
  }

  public String getTierName() {
    return tierName;
  }

  public void setTierName(String tierName) {
    this.tierName = tierName;
  }
	public String getLabel() {
		return this.label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Level getLevel() {
		return this.level;
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	public AppAgentOperation getOperation() {
		return operation;
	}

	public long getStartTime() {
		return this.startTime;
	}

	public long getTimeoutMillis() {
		return this.timeoutMillis;
	}

	public long getKey() {
		return this.key;
	}

	public long getOperationId() {
		return this.operationId;
	}

	public OperationInfo.OperationType getType() {
		return this.type;
	}

	public long getExecutedAt() {
		return this.executedAt;
	}

	public boolean isDone() {
		return done;
	}

	public void setDone(boolean done) {
		this.done = done;
	}

	public void setExecutedAt(long executedAt) {
		this.executedAt = executedAt;
	}

        @Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Output lists the key, then the operation id, then the type, each after its label from
		// TEXT, with single spaces between the parts.
		sb.append(TEXT[0]).append(this.key).append(" ");
		sb.append(TEXT[2]).append(this.operationId).append(" ").append(TEXT[1]).append((Object)this.type);
		return sb.toString();
	}
}
