/*
 * Represents one hop of a caller chain: the called name, an optional namespace, an exit point type
 * with its type name, and a qualifier that can be filled in later. The constructors and
 * setQualifier recompute a cached hash, so hashCode stays in step with equals, which compares
 * name, namespace, exit point type and qualifier but not type name. An entry without a qualifier
 * counts as pending until resolve, setValue, setId or setQualifier supplies one. ExitPointRules
 * reads these fields to write each entry into a CriterionSet, and many members here are other
 * names for the same few fields.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.collections.CollectionUtil2;

public class CallerChainEntry {
	private static final String[] strings;
	private final String name;
    private final TransactionExitPointType exitPointType;
    private final String namespace;
    private final String typeName;
    /**
     * The only field that can change after construction; hashCodeValue follows it through
     * setQualifier.
     */
    private volatile String qualifier;
    /**
     * Cache of computeHashCode, refreshed by each constructor and by setQualifier.
     */
    private int hashCodeValue;

    public CallerChainEntry(final String name, final String namespace, final TransactionExitPointType epType) {
        this.name = name;
        this.namespace = namespace;
        this.exitPointType = epType;
        // Without an explicit type name, the enum's name from EnumUtil is used; a null exit point
        // type gives a null type name.
        this.typeName = epType == null ? null : EnumUtil.nameOf(epType, epType);
        hashCodeValue = computeHashCode();
    }

    /**
     * Takes the type name as given, so it can differ from the enum's name; ExitPointRules may
     * write it in place of the enum name.
     */
    public CallerChainEntry(final String name, final String namespace, final TransactionExitPointType epType, final String typeName) {
        this.name = name;
        this.namespace = namespace;
        this.exitPointType = epType;
        this.typeName = typeName;
        hashCodeValue = computeHashCode();
    }

    public CallerChainEntry(final String name, final String qualifier, final String namespace, final TransactionExitPointType epType) {
        this.name = name;
        this.namespace = namespace;
        this.exitPointType = epType;
        this.typeName = epType == null ? null : EnumUtil.nameOf(epType, epType);
        this.qualifier = qualifier;
        hashCodeValue = computeHashCode();
    }

    public CallerChainEntry(final String name, final String qualifier, final String namespace, final TransactionExitPointType epType, final String typeName) {
        this.name = name;
        this.namespace = namespace;
        this.exitPointType = epType;
        this.typeName = typeName;
        this.qualifier = qualifier;
        hashCodeValue = computeHashCode();
    }

    /**
     * Entries built here have no namespace or exit point type, so isNameOnly is true as long as
     * the qualifier is not null.
     */
    public CallerChainEntry(final String name, final String qualifier) {
        this.name = name;
        this.namespace = null;
        this.exitPointType = null;
        this.typeName = null;
        this.qualifier = qualifier;
        hashCodeValue = computeHashCode();
    }

    public boolean isNameOnly() {
        // For example, an entry built with name and qualifier "17" is name-only, while one with a
        // namespace or exit point type is not, whatever its qualifier.
        return qualifier != null && namespace == null && exitPointType == null;
    }

    public String getQualifier() {
        return qualifier;
    }

    public void setQualifier(final String qualifier) {
        this.qualifier = qualifier;
        // The hash changes with the qualifier, so an entry kept in a hash-based set or used as a
        // map key must be removed before this call and added again after it.
        hashCodeValue = computeHashCode();
    }

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return namespace;
    }

    public TransactionExitPointType getExitPointType() {
        return exitPointType;
    }

    public String getTypeName() {
        return typeName;
    }

    // The names under which callers read and set the same members.
    public TransactionExitPointType getType() {
        return exitPointType;
    }

    public String getValue() {
        return qualifier;
    }

    public void setValue(final String value) {
        setQualifier(value);
    }

    /** The entry still waits for its qualifier (the id or exit point name that completes it). */
    public boolean isPending() {
        return qualifier == null;
    }

    public boolean isUnresolved() {
        return isPending();
    }

    /** Completes a pending entry with its qualifier. */
    public void resolve(final String qualifier) {
        setQualifier(qualifier);
    }

    // Names under which other callers read the same members: the destination/backend/component name is
    // the name, the id is the qualifier (an entry whose qualifier is still missing needs its id), the
    // display name/label/details is the namespace, the sub type/alias/component type is the type name.
    public String getDestination() {
        return name;
    }

    public String getBackendName() {
        return name;
    }

    public String getComponentName() {
        return name;
    }

    public String getComponentId() {
        return qualifier;
    }

    public boolean hasId() {
        return qualifier != null;
    }

    public String getId() {
        return qualifier;
    }

    public boolean needsId() {
        return isPending();
    }

    public void setId(final String id) {
        setQualifier(id);
    }

    /** The entry carries its qualifier (the call it stands for has completed its id). */
    public boolean isComplete() {
        return !isPending();
    }

    public String getDisplayName() {
        return namespace;
    }

    public String getLabel() {
        return namespace;
    }

    public String getExitDetails() {
        return namespace;
    }

    public String getSubType() {
        return typeName;
    }

    public String getAlias() {
        return typeName;
    }

    public String getComponentType() {
        return typeName;
    }

    public TransactionExitPointType getExitType() {
        return exitPointType;
    }

    /** An asynchronous hop: its qualifier is the async correlation id. */
    public boolean isAsyncEntry() {
        return exitPointType == TransactionExitPointType.ASYNC
                || exitPointType == TransactionExitPointType.CUSTOM_ASYNC
                || exitPointType == TransactionExitPointType.TIBCO_ASYNC;
    }

    /** An entry naming only a component and a business transaction id (see the two-argument constructor). */
    public boolean isBTScoped() {
        return isNameOnly();
    }

    /** What the entry adds to the length of a correlation header. */
    public int getWeight() {
        return estimateLength();
    }

    @Override
    public boolean equals(final Object object) {
        if (!(object instanceof CallerChainEntry)) {
            return false;
        }
        final CallerChainEntry other = (CallerChainEntry)object;
        // Type name is not compared, so two entries that differ only in type name are equal and,
        // by computeHashCode, hash the same.
        return CollectionUtil2.areEqual(name, other.getName()) &&
               CollectionUtil2.areEqual(namespace, other.namespace) &&
               exitPointType == other.exitPointType &&
               CollectionUtil2.areEqual(qualifier, other.qualifier);
    }

    @Override
    public int hashCode() {
        return hashCodeValue;
    }

    /**
     * Name, exit point type and namespace are folded in order as hash * 37 + part, each skipped
     * when null.
     */
    private int computeHashCode() {
        int hash = 17;
        if (name != null) {
            hash = hash * 37 + name.hashCode();
        }
        if (exitPointType != null) {
            hash = hash * 37 + EnumUtil.hashOf(exitPointType);
        }
        if (namespace != null) {
            hash = hash * 37 + namespace.hashCode();
        }
        if (qualifier != null) {
            // A qualifier replaces the accumulated value instead of adding to it, so the hash then
            // depends only on the qualifier: for "x", whose hashCode is 120, this gives 37 * (629
            // + 120) = 27713.
            hash = 37 * qualifierHash();
        }
        return hash;
    }

    private int qualifierHash() {
        return 37 * 17 + qualifier.hashCode();
    }

    public int estimateLength() {
        // Adds 30 to the lengths of the name, the enum name and the namespace; the name must not
        // be null. Example: name "db", no type, namespace "orders", qualifier "17" gives 30 + 2 +
        // 0 + 6 + 2 = 40.
        int estimate = 30 + name.length() +
                (exitPointType != null ? EnumUtil.nameOf(exitPointType, exitPointType).length() : 0) +
                (namespace != null ? namespace.length() : 0);
        if (qualifier != null) {
            estimate += qualifier.length();
        }
        return estimate;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        // The qualifier is written only when present; the type and namespace are appended even
        // when null.
        builder.append(strings[3]).append(name).append(strings[1]);
        if (qualifier != null) {
            builder.append(qualifier);
        }
        builder.append(strings[0]).append(exitPointType).append(strings[2]).append(namespace).append("");
        return builder.toString();
    }

    // Decodes the string table.
    static {
        String[] stringArray = new String[4];
        for (int index = 0; index < stringArray.length; index++) {
            stringArray[index] = decode("");
        }
        strings = stringArray;
    }

    /**
     * XORs each character with one of five keys chosen by its position modulo 5, then interns the
     * result.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int key;
            switch (pos % 5) {
                case 0:
                    key = 52;
                    break;
                case 1:
                    key = 2;
                    break;
                case 2:
                    key = 41;
                    break;
                case 3:
                    key = 120;
                    break;
                default:
                    key = 13;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ key);
        }
        return new String(chars).intern();
    }
}
