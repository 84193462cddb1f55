package com.fenvetra.ee.events;

import com.fenvetra.ee.controller.api.TransactionHashes;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

import java.util.Map;

/**
 * Provides the details of an event relating to a specific machine.
 */
@ProtoFile
public class MachineEventData extends AgentEventData implements SingularitySerializable {

	/**
	 * The serial version id for this serializable class, used in deserialization to ensure serialization compatibility. 
	 */
	@SerialVersionMarker
	private static final long serialVersionUID = 1L;

	@FieldNumber(2)
	private long machineID;

	private static final String[] STRINGS;

	// The string table is stored XOR-masked and decoded when the class is loaded.
	static {
		String[] encoded = { "", "", "", "" };
		int[] mask = { 28, 47, 73, 14, 103 };
		String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				chars[pos] = (char) (chars[pos] ^ mask[pos % 5]);
			}
			decoded[index] = new String(chars).intern();
		}
		STRINGS = decoded;
	}

	/**
	 * Instantiates a event event with the specified id, severity, type, triggered condition list, message and
	 * machine Id.
	 *
	 * @param id The unique identifier of the event.
	 * @param severity The severity of the event.
	 * @param type The type of the event.
	 * @param triggeredConditions The policy conditions (expressed as a map) that was triggered to generate
	 *            this event.
	 * @param message The message associated with the event.
	 * @param machineId The unique identifier of the machine associated with the event.
	 */
	public MachineEventData(final long id, final NotificationSeverity severity, final EventType type,
			final Map<String, String> triggeredConditions, final EventMessage message,
			final long machineId) {
		this(id, severity, type, triggeredConditions, EventMessageFormatter.getInstance().format(message), machineId);
	}

	/**
	 * Instantiates a event event with the specified id, severity, type, triggered condition list, sub type, and
	 * machine Id.
	 *
	 * @param id The unique identifier of the event.
	 * @param severity The severity of the event.
	 * @param type The type of the event.
	 * @param triggeredConditions The policy conditions (expressed as a map) that was triggered to generate
	 *            this event.
	 * @param subType The event sub type.
	 * @param machineId The unique identifier of the machine.
	 */
	public MachineEventData(final long id, final NotificationSeverity severity, final EventType type,
			final Map<String, String> triggeredConditions, final String subType, final long machineId) {
		super(id, severity, type, triggeredConditions, subType);
		this.machineID = machineId;
	}

	/**
	 * Instantiates a event event with no parameters.
	 */
	public MachineEventData() {
	}

	/**
	 * Gets the unique identifier of the event's machine.
	 * @return The unique identifier of the machine associated with this event.
	 */
	public long getMachineID() {
		return this.machineID;
	}

	/**
	 * Sets the unique identifier of the event's machine.
	 * @param machineID The unique identifier of the machine.
	 */
	public void setMachineID(final long machineID) {
		this.machineID = machineID;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if ((o == null) || (getClass() != o.getClass())) {
			return false;
		}

		if (!super.equals(o)) {
			return false;
		}

		final MachineEventData that = (MachineEventData) o;
		if ((this.getSubType() != null) && !this.getSubType().equals(that.getSubType())) {
			return false;
		}
		if (this.machineID != that.machineID) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		int result = 17;
		result = 37 * result + super.hashCode();
		result = 37 * result + TransactionHashes.hashLong(this.machineID);
		if (this.getSubType() != null) {
			result = 37 * result + this.getSubType().hashCode();
		}
		return result;
	}

	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer();
		if (this.getSubType() != null) {
			sb.append(STRINGS[1]).append(this.getSubType()).append(STRINGS[0]);
		}

		sb.append(STRINGS[3]).append(this.machineID).append(STRINGS[2]);
		return sb.toString() + super.toString();
	}
}
