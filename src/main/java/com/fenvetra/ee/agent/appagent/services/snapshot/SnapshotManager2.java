/*
 * Keeps one snapshot session per business transaction id and a cooldown timestamp for each
 * transaction whose session has ended. startSession builds a SnapshotSession from the settings and
 * registers it. A periodic expireSessions call then either ends each session or clears its
 * per-period counts, and each ended id moves into the cooldown map. expireCooldowns later drops
 * cooldown entries older than the call stack filter threshold. Callers can use isFull,
 * containsSession and inCooldown to decide whether to start a new session.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackFilter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.debug.AgentDebugEventSender;
import com.fenvetra.ee.agent.debug.events.AgentDebugSnapshotEvent;
import com.fenvetra.ee.agent.util.NonNullLong;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.DateFormatter;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.javaspecific.KeyIterator;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Manages Snapshot Sessions.
 */
public class SnapshotManager2 {

	private static final String[] strings = {
		decode(""), decode(""), decode(""), decode(""), decode(""),
		decode(""), decode(""), decode(""), decode("")
	};

	private static final Logger logger = Logger.getLogger(decode(""));

	private final CallStackFilter callStackFilter;

	/**
	 * Live sessions keyed by business transaction id.
	 */
	private final JavaSpecificMap<Long, SnapshotSession> sessions = new JavaSpecificMap<Long, SnapshotSession>();

	/**
	 * Transaction id mapped to the clock time at which its session was ended by expireSessions.
	 */
	private final JavaSpecificMap<Long, NonNullLong> cooldowns = new JavaSpecificMap<Long, NonNullLong>();

	/**
	 * Kept by hand beside the map: addSession increments it and removeSession decrements it.
	 * Re-adding an id that is already present replaces the map entry but still increments this
	 * count.
	 */
	private volatile int sessionCount = 0;

	// Strings are stored XOR-encoded and decoded at class load.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 124;
					break;
				case 1:
					key = 12;
					break;
				case 2:
					key = 20;
					break;
				case 3:
					key = 24;
					break;
				default:
					key = 77;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public SnapshotManager2(CallStackFilter callStackFilter) {
		this.callStackFilter = callStackFilter;
	}

	/**
	 * Uses a strict comparison, so with MAX_ENTRIES of 10 the manager reports full only once the
	 * count reaches 11.
	 */
	public boolean isFull() {
		return sessionCount > SnapshotSettings2.MAX_ENTRIES;
	}

	public boolean containsSession(long txId) {
		return sessions.containsKey(txId);
	}

	/**
	 * True from the moment expireSessions ends a session until expireCooldowns drops the entry.
	 */
	public boolean inCooldown(long txId) {
		return cooldowns.containsKey(txId);
	}

	public void startSession(
		SnapshotPolicy ssPolicy,
		BusinessTransaction2 businessTransaction,
		String guid,
		SnapshotSettings snapshotSettings,
		String diagSessionGuid
	) {
		int guard = DynamicRulesManager_Factory.flowCounter;

		SnapshotSession session = new SnapshotSession(ssPolicy, businessTransaction,snapshotSettings.isCheckLimited(), diagSessionGuid);
		// Converts minutes to milliseconds in int arithmetic. For example, 5 minutes becomes
		// 300000 ms, which is compared against elapsed clock time.
		session.setDurationLimit(snapshotSettings.getDurationMinutes() * 60 * 1000);
		session.setMaxActive(snapshotSettings.getMaxActive());
		session.setMaxChecks(snapshotSettings.getMaxChecks());
		session.setPolicy(ssPolicy);
		session.setGuid(guid);
		session.setMaxPending(snapshotSettings.getMaxPending());
		session.setDiagSessionGuid(diagSessionGuid);
		addSession(businessTransaction, session);
		if (DynamicRulesManager_Factory.flowFlag != 0) {
			guard++;
			DynamicRulesManager_Factory.flowCounter = guard;
		}
	}

	/**
	 * Registers the session under the transaction's own id, so a second session for the same
	 * transaction replaces the first. A debug event is sent only when snapshot listeners exist,
	 * and any failure there is logged rather than thrown.
	 */
	private void addSession(BusinessTransaction2 businessTransaction, SnapshotSession session) {
		sessions.put(businessTransaction.getId(), session);
		sessionCount++;
		if (AgentDebugEventSender.hasSnapshotListeners) {
			AgentDebugSnapshotEvent event;
			try {
				event = new AgentDebugSnapshotEvent(strings[0]);
				event.setBusinessTransaction( businessTransaction.getName() );
				event.setDiagSessionGuid( session.getDiagSessionGuid());
				AgentDebugEventSender.getInstance().onEvent(event);
			} catch (Exception ex) {
				logger.error( ex.toString(), ex );
			}
		}
	}

	/**
	 * A session ends when its pending count has reached maxPending or its age has reached the
	 * duration limit. For example, with a reference time of 0, a limit of 300000 and a clock of
	 * 300000, it expires. An ended session is removed and its id is stamped into cooldowns with
	 * the current time. A surviving session only has its active and check counts cleared, so its
	 * pending count carries over to later passes.
	 */
	public void expireSessions() {
		int guard = DynamicRulesManager_Factory.flowCounter;
		long clock = Clock.currentTimeMillis();

		KeyIterator it = sessions.keyIterator();
		while (it.hasNext()) {
			long txId = (Long) it.next();
			SnapshotSession session = sessions.get(txId);
			if (session != null) {
				long elapsed = clock - session.getReferenceTime();
				if (session.getPendingCount() >= session.getMaxPending() ||
					elapsed >= session.getDurationLimit()) {
					if (logger.isDebugEnabled()) {
						logger.debug(strings[5] + txId + strings[7] + DateFormatter.format(clock) + "");	
					}
					removeSession(txId);
					if (logger.isDebugEnabled()) {
						logger.debug(strings[8] + txId + strings[4] + DateFormatter.format(clock) + "");	
					}
					cooldowns.put(txId, new NonNullLong(clock));
					if (logger.isDebugEnabled()) {
						logger.debug(strings[6] + DateFormatter.format(clock) + "" + txId);
						if (guard != 0) {
							session.resetCounts();
						}
					}
				} else {
					session.resetCounts();
				}
			}
			// When the shared flow counter read at entry is nonzero, the loop stops after the
			// first key.
			if (guard != 0) {
				break;
			}
		}
	}

	/**
	 * Decrements the count whether or not the id was present. The debug event reports the ended
	 * session's pending count against its maximum.
	 */
	private void removeSession(long txId) {
		SnapshotSession session = sessions.remove(txId);
		sessionCount--;
		if (AgentDebugEventSender.hasSnapshotListeners) {
			AgentDebugSnapshotEvent event;
			try {
				event = new AgentDebugSnapshotEvent(strings[2]);
				event.setBusinessTransaction( session.getBusinessTransaction().getName() );
				event.setDiagSessionGuid( session.getDiagSessionGuid());
				event.setEventObject(strings[1] + session.getPendingCount() + strings[3] + session.getMaxPending());
				AgentDebugEventSender.getInstance().onEvent(event);
			} catch (Exception ex) {
				logger.error( ex.toString(), ex );
			}
		}
	}

	/**
	 * An entry is dropped once its age strictly exceeds the filter threshold in minutes. For
	 * example, with a threshold of 2 (120000 ms) and an entry stamped at 1000, it is removed at
	 * clock 121001 but kept at 121000.
	 */
	public void expireCooldowns() {
		int guard = DynamicRulesManager_Factory.flowCounter;
		long clock = Clock.currentTimeMillis();
		KeyIterator it = cooldowns.keyIterator();
		while (it.hasNext()) {
			long txId = (Long) it.next();
			if (clock - cooldowns.get(txId).getValue() > callStackFilter.getThreshold() * 60 * 1000) {
				cooldowns.remove(txId);
			}
			if (guard != 0) {
				break;
			}
		}
	}

	/**
	 * Tests the stored value rather than key presence, unlike containsSession.
	 */
	public boolean hasSession(long bizTransactionId) {
		return sessions.get(bizTransactionId) != null;
	}

	public SnapshotSession getSession(long bizTransactionId) {
		return sessions.get(bizTransactionId);
	}
}
