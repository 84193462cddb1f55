/*
 * Identifies one item of a transaction flow either as an application component or as an unresolved
 * backend call. A boolean flag picks which of two id fields holds the id, or an attached
 * EntityDefinition carries type and id. When a definition is stored it takes precedence in equals,
 * hashCode and toString; otherwise the flag and the matching id field decide. getEntityDefinition
 * bridges the two forms by building a definition from the legacy fields when none is stored.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.constants.EntityType;
import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.controller.api.dto.EntityDefinition;
import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.UnresolvedBackendCallInfo;

@ProtoFile("TransactionMonitor.proto")
public class TransactionFlowItemIdentifier
        implements SingularitySerializable {
    @SerialVersionMarker
    private static final long serialVersionUID = 1L;
    @FieldNumber(1)
    private long componentId;
    @FieldNumber(2)
    private long unresolvedBackendCallId;
    @FieldNumber(3)
    private boolean componentIdentifier;
    @FieldNumber(4)
    private EntityDefinition entityDefinition;

    /**
     * Component form: unresolvedBackendCallId stays 0 and no definition is stored.
     */
    public TransactionFlowItemIdentifier(long componentId) {
        this.componentId = componentId;
        this.componentIdentifier = true;
    }

    /**
     * Only the field selected by the flag receives entityId; the other id stays 0.
     */
    public TransactionFlowItemIdentifier(long entityId, boolean isComponentIdentifier) {
        if (isComponentIdentifier) {
            this.componentId = entityId;
            this.componentIdentifier = true;
        } else {
            this.unresolvedBackendCallId = entityId;
            this.componentIdentifier = false;
        }
    }


    /**
     * entityDefinition must be non-null, since its type is read at once. Its id is mirrored into
     * the matching legacy field. For any type other than APPLICATION_COMPONENT or BACKEND, both
     * ids stay 0 and the flag stays false.
     */
    public TransactionFlowItemIdentifier(EntityDefinition entityDefinition) {
        this.entityDefinition = entityDefinition;
        if (entityDefinition.getEntityType() == EntityType.APPLICATION_COMPONENT) {
            this.componentId = entityDefinition.getEntityId();
            this.componentIdentifier = true;
        } else if (entityDefinition.getEntityType() == EntityType.BACKEND) {
            this.unresolvedBackendCallId = entityDefinition.getEntityId();
            this.componentIdentifier = false;
        }
    }

    /**
     * Delegates to the copy constructor, so the copy gets its own EntityDefinition instead of
     * sharing the source's.
     */
    public TransactionFlowItemIdentifier copy() {
        return new TransactionFlowItemIdentifier(this);
    }

    public TransactionFlowItemIdentifier(TransactionFlowItemIdentifier toCopy) {
        this.componentId = toCopy.componentId;
        this.componentIdentifier = toCopy.componentIdentifier;
        this.unresolvedBackendCallId = toCopy.unresolvedBackendCallId;
        // A new EntityDefinition is built from type and id alone, so changing the copy's
        // definition leaves the source untouched.
        if (toCopy.entityDefinition != null) {
            EntityDefinition entityDefinitionToClone = toCopy.entityDefinition;
            this.entityDefinition = new EntityDefinition(
                    entityDefinitionToClone.getEntityType(),
                    entityDefinitionToClone.getEntityId());
        }
    }

    /**
     * The flag defaults to false, so until set the instance reads as a backend identifier with id
     * 0.
     */
    public TransactionFlowItemIdentifier() {
    }

    public long getComponentId() {
        return componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public long getUnresolvedBackendCallId() {
        return unresolvedBackendCallId;
    }

    public void setUnresolvedBackendCallId(long unresolvedBackendCallId) {
        this.unresolvedBackendCallId = unresolvedBackendCallId;
    }

    public boolean isComponentIdentifier() {
        return componentIdentifier;
    }

    public void setComponentIdentifier(boolean componentIdentifier) {
        this.componentIdentifier = componentIdentifier;
    }

    /**
     * Follows the same precedence as equals: the definition first, then the flag with only the id
     * field it selects. The unused id field never affects the hash.
     */
    @Override
    public int hashCode() {
        if (entityDefinition != null) {
            return APersistentObject.calculateHashCode(entityDefinition);
        }
        if (componentIdentifier) {
            return APersistentObject.calculateHashCode(componentIdentifier, componentId);
        }

        return APersistentObject.calculateHashCode(componentIdentifier, unresolvedBackendCallId);
    }

    /**
     * When this side holds a definition, only the definitions are compared and the legacy fields
     * are ignored. Otherwise the flags must match and only the selected id is compared: two
     * backend identifiers with unresolvedBackendCallId 5 are equal whatever their componentId.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof TransactionFlowItemIdentifier)) {
            return false;
        }

        TransactionFlowItemIdentifier other = (TransactionFlowItemIdentifier) o;
        if (this.entityDefinition != null) {
            return this.entityDefinition.equals(other.entityDefinition);
        }
        if (componentIdentifier != other.componentIdentifier) {
            return false;
        }
        if (componentIdentifier) {
            return componentId == other.componentId;
        }
        return unresolvedBackendCallId == other.unresolvedBackendCallId;
    }

    @Override
    public String toString() {
        if (entityDefinition != null) {
            return toStringFromEntityDefinition();
        }
        return toStringLegacy();
    }

    /**
     * A component prints as the bare id, so id 42 gives "42". Any other type prints the type's
     * string form, a colon and the id.
     */
    private String toStringFromEntityDefinition() {
        EntityType entityType = entityDefinition.getEntityType();
        long entityId = entityDefinition.getEntityId();
        if (entityType == EntityType.APPLICATION_COMPONENT) {
            return String.valueOf(entityId);
        }
        return entityType + ":" + entityId;
    }

    /**
     * Without a definition, a component prints its id and a backend defers to the string form from
     * UnresolvedBackendCallInfo.
     */
    private String toStringLegacy() {
        if (componentIdentifier) {
            return String.valueOf(componentId);
        }

        return new UnresolvedBackendCallInfo(unresolvedBackendCallId).toUnresolvedString();
    }

    /**
     * The built definition is not stored, so each call without a stored one returns a new object.
     */
    public EntityDefinition getEntityDefinition() {
        if (entityDefinition != null) {
            return entityDefinition;
        }
        if (isComponentIdentifier()) {
            return new EntityDefinition(EntityType.APPLICATION_COMPONENT, getComponentId());
        }
        return new EntityDefinition(EntityType.BACKEND, getUnresolvedBackendCallId());
    }


    public void setEntityDefinition(EntityDefinition entityDefinition) {
        this.entityDefinition = entityDefinition;
    }

    /**
     * True only for the legacy backend form. An identifier holding a definition returns false even
     * when that definition is a backend.
     */
    public boolean isUnresolvedBackendIdentifier() {
        return !isComponentIdentifier() && entityDefinition == null;
    }

    /**
     * Reads only the stored definition, so legacy identifiers get null here even though
     * getEntityDefinition would build a type for them.
     */
    public EntityType getEntityType() {
        EntityType entityType = null;
        if (this.entityDefinition != null) {
            entityType =entityDefinition.getEntityType();
        }
        return entityType;
    }


    /**
     * Returns -1 when no definition is stored, even if componentId or unresolvedBackendCallId
     * holds a value.
     */
    public long getEntityId() {
        long entityId = -1L;
        if (this.entityDefinition != null) {
            entityId = this.entityDefinition.getEntityId();
        }
        return entityId;
    }
}
