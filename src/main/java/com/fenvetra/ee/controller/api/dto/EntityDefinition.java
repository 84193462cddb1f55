/*
 * Identifies one entity by type and numeric ID, and serves as an AggregationScope. equals,
 * hashCode and Java serialization all use only those two fields. The transient prettyToString can
 * override the display text, but it is never serialized, so a deserialized copy falls back to the
 * generated text. The static helper groups an array of definitions into a map from type to the set
 * of IDs.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.constants.EntityType;
import com.fenvetra.ee.util.EnumUtil;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@ProtoFile(file = "DtoBase.proto")
public class EntityDefinition extends APersistentObject implements SingularitySerializable, AggregationScope {
   @SerialVersionMarker
   private static final long serialVersionUID = 1L;

   @ProtoField(2)
   private EntityType entityType;

   @ProtoField(3)
   private long entityId;

   /**
    * Because writeObject never writes this field, it is null after deserialization until someone
    * sets it again.
    */
   @SerialVersionMarker
   private transient String prettyToString;

   private static final String[] STRINGS;

   // Strings are kept XOR-encoded and decoded once when the class loads.
   static {
      String[] encoded = {"", "", ""};
      STRINGS = new String[encoded.length];
      for (int i = 0; i < encoded.length; i++) {
         STRINGS[i] = decode(encoded[i]);
      }
   }

   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 12;
               break;
            case 1:
               key = 122;
               break;
            case 2:
               key = 12;
               break;
            case 3:
               key = 90;
               break;
            default:
               key = 89;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   public EntityDefinition() {
   }

   /**
    * Goes through the setters, whereas the single-argument constructor assigns the type directly
    * and leaves entityId at 0.
    */
   public EntityDefinition(EntityType entityType, long entityId) {
      this.setEntityType(entityType);
      this.setEntityId(entityId);
   }

   public EntityDefinition(EntityType entityType) {
      this.entityType = entityType;
   }

   @Override
   public EntityType getEntityType() {
      return this.entityType;
   }

   public void setEntityType(EntityType _entityType) {
      this.entityType = _entityType;
   }

   @Override
   public long getEntityId() {
      return this.entityId;
   }

   public void setEntityId(long _entityId) {
      this.entityId = _entityId;
   }

   public String getPrettyToString() {
      return this.prettyToString;
   }

   public void setPrettyToString(String prettyToString) {
      this.prettyToString = prettyToString;
   }

   /**
    * A null array yields an empty map. Repeated IDs for the same type collapse in the set, and a
    * null type becomes a valid HashMap key. With the guard at zero, the input (A,1), (A,2), (B,1)
    * yields A→{1,2} and B→{1}. A null element in the array throws NullPointerException when its
    * type is read.
    */
   public static Map<EntityType, Set<Long>> convertEntityDefinitionsToMap(EntityDefinition[] selectedEntities) {
      boolean flowGuard = DynamicRulesManager_Factory.flowGuard != 0;
      Map<EntityType, Set<Long>> entityTypeIDs = new HashMap<EntityType, Set<Long>>();
      if(selectedEntities != null) {
         EntityDefinition[] definitions = selectedEntities;
         int length = selectedEntities.length;

         for(int i = 0; i < length; ++i) {
            EntityDefinition entityDefinition = definitions[i];
            // The first entry of each type creates that type's set, and later entries of the same
            // type add to it.
            Set ids = entityTypeIDs.get(entityDefinition.getEntityType());
            if(ids == null) {
               ids = new HashSet();
               entityTypeIDs.put(entityDefinition.getEntityType(), ids);
            }

            ids.add(Long.valueOf(entityDefinition.getEntityId()));
            // Stops after the first entry when the shared guard flag is set.
            if(flowGuard) {
               break;
            }
         }
      }

      return entityTypeIDs;
   }

   /**
    * A null argument returns false, and an EntityDefinition with the same ID then compares types
    * null-safely. A non-EntityDefinition that implements AggregationScope throws
    * IllegalArgumentException instead of returning false, so mixed scope types must not meet in
    * equals or in one hashed collection.
    */
   public boolean equals(Object obj) {
      if(obj == this) {
         return true;
      } else {
         if(obj instanceof EntityDefinition) {
            EntityDefinition entityDefinition = (EntityDefinition)obj;
            if(this.getEntityId() == entityDefinition.getEntityId()) {
               return this.getEntityType() == null?entityDefinition.getEntityType() == null:this.getEntityType().equals(entityDefinition.getEntityType());
            }

            if(DynamicRulesManager_Factory.flowGuard == 0) {
               return false;
            }
         }

         if(obj instanceof AggregationScope) {
            throw new IllegalArgumentException(STRINGS[0]);
         } else {
            return false;
         }
      }
   }

   /**
    * The 64-bit ID is folded by XORing its high and low halves, and the type hash is mixed in.
    * With a null type and ID 5, 37*17+5 = 634, then 37*634+0 = 23458. Being static, it lets
    * callers match hashCode from a type and ID without building an instance.
    */
   public static int calculateHashCode(EntityType type, long entityId) {
      byte result = 17;
      int hash = 37 * result + (int)(entityId ^ entityId >>> 32);
      hash = 37 * hash + (type == null?0: EnumUtil.stableHashCode(type));
      return hash;
   }

   public int hashCode() {
      return calculateHashCode(this.getEntityType(), this.getEntityId());
   }

   /**
    * A non-null prettyToString takes precedence. Otherwise the output is the two labels with the
    * type and the ID.
    */
   public String toString() {
      return this.prettyToString != null?this.prettyToString:STRINGS[1] + this.entityType + STRINGS[2] + this.entityId;
   }

   /**
    * Writes only the fields declared in this class, type first and ID second. readObject must read
    * them back in the same order.
    */
   private void writeObject(ObjectOutputStream out) throws IOException {
      out.writeObject(this.entityType);
      out.writeLong(this.entityId);
   }

   /**
    * If the type cannot be read, such as a value the running code cannot resolve, it becomes null.
    * The long is still read afterwards, so the stream stays aligned for the fields that follow.
    */
   private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
      try {
         this.entityType = (EntityType)in.readObject();
      } catch (InvalidObjectException e) {
         this.entityType = null;
      }

      this.entityId = in.readLong();
   }
}
