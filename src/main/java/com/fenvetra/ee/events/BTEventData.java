package com.fenvetra.ee.events;

import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.collections.CollectionUtil2;
import com.fenvetra.ee.util.collections.CollectionUtils;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Provides the details of an event relating to one or more business transactions.
 */
@ProtoFile
public class BTEventData extends AgentEventData implements SingularitySerializable {

    /**
	 * The serial version id for this serializable class, used in deserialization to ensure serialization compatibility. 
	 */
    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    @FieldNumber(2)
    private Set<Long> btIDs = new HashSet(1, 1);

    private static final String[] STRINGS;

    // The string table is stored XOR-masked and decoded when the class is loaded.
    static {
        String[] encoded = { "", "" };
        int[] mask = { 80, 19, 104, 14, 36 };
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
	 * Instantiates a event event with the specified id, severity, type, triggered condition list, sub type, and
	 * business transaction Id.
	 * 
	 * @param id The unique identifier of the event.
	 * @param severity The severity of the event.
	 * @param type The type of the event.
	 * @param triggeredConditions The policy conditions (expressed as a map) that was triggered to generate
	 * this event.
	 * @param subType The event sub type.
	 * @param btID The unique identifier of the business transaction.
	 */
    public BTEventData(final long id, final NotificationSeverity severity, final EventType type,
            final Map<String, String> triggeredConditions, final String subType, final long btID) {
        super(id, severity, type, triggeredConditions, subType);
        addBtID(btID);
    }

    /**
	 * Instantiates a event event with the specified id, severity, triggered condition list, and sub type.
	 * 
	 * @param id The unique identifier of the event.
	 * @param level The severity of the event.
	 * @param type The type of the event.
	 * @param triggeredConditions The policy conditions (expressed as a map) that was triggered to generate
	 * this event.
	 * @param subType The event sub type.
	 */
    public BTEventData(final long id, final NotificationSeverity level, final EventType type,
            final Map<String, String> triggeredConditions, final String subType) {
        super(id, level, type, triggeredConditions, subType);
    }

    /**
	 * Instantiates a event event with no parameters.
	 */
    public BTEventData() {
    }

    /**
 	 * Adds a unique identifier of a business transaction to the set of
 	 * transactions associated with the event.
 	 *
 	 * @param btId The unique identifier of a business transaction to associate with
 	 * the event.
 	 */
    public void addBtID(long btId) {
        this.btIDs.add(btId);
    }

    /**
	 * Gets the unique identifiers of the business transactions associated with the event.
	 * 
	 * @return The set of unique identifiers for the business transactions associated with the event.
	 */
    public Set<Long> getBtIDs() {
        return this.btIDs;
    }

    public void setBtIDs(Set<Long> btIDs) {
        this.btIDs = btIDs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final BTEventData that = (BTEventData) o;
        return CollectionUtil2.areEqual(this.btIDs, that.btIDs);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 37 * result + super.hashCode();
        result = 37 * result + CollectionUtils.collectionHashCode(this.btIDs);
        return result;
    }

    @Override
    public String toString() {
        return STRINGS[1] + CollectionUtils.collectionToString(btIDs) + STRINGS[0] + super.toString();
    }
}
