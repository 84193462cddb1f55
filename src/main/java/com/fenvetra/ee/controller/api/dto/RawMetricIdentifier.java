/*
 * Names a metric either by numeric id or by a name plus time rollup, cluster rollup, hole handling
 * and agent type, mapped as fields 2 to 8 of Metrics.proto. Every field but id is transient, so
 * Java's built-in serialization, if used, writes only the id, while the proto annotations list all
 * of them. equals and hashCode prefer the name and fall back to the id when the name is null.
 * print and toString show the id when it is positive and the name otherwise.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;

@ProtoMessage(protoFile = "Metrics.proto")
public class RawMetricIdentifier implements SingularitySerializable
{
   @SerialVersionMarker
   private static final long serialVersionUID = 1;

   /**
    * The only field that is not transient.
    */
   @ProtoField(2)
   private long id;

   @ProtoField(3)
   private transient String name;

   @ProtoField(4)
   private transient MetricTimeRollupType timeRollupType;

   @ProtoField(5)
   private transient MetricClusterRollupType clusterRollupType;

   @ProtoField(6)
   private transient MetricHoleHandlingType holeType;

   @ProtoField(7)
   private transient AgentType agentType;
   
   @ProtoField(8)
   private transient String liteAlertConfigId;

   /**
    * Label text for toString, printId and printName, filled once by the static block below.
    */
   private static final String[] labels;

   static
   {
      // label strings are stored XOR-encoded and decoded once at class load
      String[] encoded = new String[] { "", "", "", "" };
      labels = new String[encoded.length];
      for (int i = 0; i < encoded.length; i++)
      {
         char[] chars = encoded[i].toCharArray();
         for (int j = 0; j < chars.length; j++)
         {
            int key;
            // Each character is XORed with a key picked by its position modulo 5.
            switch (j % 5)
            {
               case 0:
                  key = 52;
                  break;
               case 1:
                  key = 72;
                  break;
               case 2:
                  key = 60;
                  break;
               case 3:
                  key = 122;
                  break;
               default:
                  key = 114;
                  break;
            }
            chars[j] = (char) (chars[j] ^ key);
         }
         labels[i] = new String(chars).intern();
      }
   }

   public RawMetricIdentifier()
   {
   }

   /**
    * Builds a name-based identifier; the id stays 0, so print and toString show the name.
    */
   public RawMetricIdentifier(String name,
                              MetricTimeRollupType timeRollupType,
                              MetricClusterRollupType clusterRollupType,
                              MetricHoleHandlingType holeType,
                              AgentType agentType)
   {
      this.name = name;
      this.timeRollupType = timeRollupType;
      this.clusterRollupType = clusterRollupType;
      this.holeType = holeType;
      this.agentType = agentType;
   }

   /**
    * Builds an id-only identifier; the name stays null, so equals and hashCode go by the id.
    */
   public RawMetricIdentifier(long id)
   {
      this.id = id;
   }

   /**
    * Copies the id, the name and the four type fields from identifier through the setters.
    */
   public RawMetricIdentifier(RawMetricIdentifier identifier)
   {
      this.setId(identifier.getId());
      this.setName(identifier.getName());
      this.setTimeRollupType(identifier.getTimeRollupType());
      this.setClusterRollupType(identifier.getClusterRollupType());
      this.setHoleType(identifier.getHoleType());
      this.setAgentType(identifier.getAgentType());
   }

   public MetricHoleHandlingType getHoleType()
   {
      return holeType;
   }

   public void setHoleType(MetricHoleHandlingType holeType)
   {
      this.holeType = holeType;
   }

   public AgentType getAgentType()
   {
      return agentType;
   }
   
   public void setAgentType(AgentType agentType)
   {
      this.agentType = agentType;
   }

   public String getName()
   {
      return name;
   }

   public long getId()
   {
      return id;
   }

   public void setId(long id)
   {
      this.id = id;
   }

   public MetricTimeRollupType getTimeRollupType()
   {
      return timeRollupType;
   }

   public MetricClusterRollupType getClusterRollupType()
   {
      return clusterRollupType;
   }

   public void setName(String name)
   {
      this.name = name;
   }

   public void setTimeRollupType(MetricTimeRollupType timeRollupType)
   {
      this.timeRollupType = timeRollupType;
   }

   public void setClusterRollupType(MetricClusterRollupType clusterRollupType)
   {
      this.clusterRollupType = clusterRollupType;
   }

   public String getLiteAlertConfigId() {
      return liteAlertConfigId;
   }

   @Deprecated
   public void setLiteAlertConfigId(String liteAlertConfigId) {
      this.liteAlertConfigId = liteAlertConfigId;
   }

   @Override
   public int hashCode()
   {
      // With a name, the hash is the name's hash. Otherwise the cast keeps only the low 32 bits of
      // the id, so id 4294967297 hashes to 1.
      if (name != null)
      {
         return name.hashCode();
      }
      return (int) id;
   }

   @Override
   public boolean equals(Object obj)
   {
      if (!(obj instanceof RawMetricIdentifier))
      {
         return false;
      }
      RawMetricIdentifier otherMetricIdentifier = (RawMetricIdentifier) obj;
      // When both have names they compare by name. If either name is null, the ids decide, so
      // "cpu" with id 5 equals an unnamed identifier with id 5.
      if (this.getName() != null)
      {
         return otherMetricIdentifier.getName() == null ? otherMetricIdentifier.getId() == this.getId()
               : otherMetricIdentifier.getName().equals(this.getName());
      }
      return otherMetricIdentifier.getId() == this.getId();
   }

   @Override
   public String toString()
   {
      // An id of 0 or below counts as unset: id 7 prints a label followed by 7, and id 0 prints a
      // label followed by the name, even when that name is null.
      return (id > 0) ? RawMetricIdentifier.labels[1]+id+"" : RawMetricIdentifier.labels[0]+name+"";
   }
   
   private String printId(){
       return ( RawMetricIdentifier.labels[3]+id+"" );
   }
   private String printName(){
       return ( RawMetricIdentifier.labels[2]+name+"" );
   }
   
   public String print(){
       
       // Makes the same id-or-name choice as toString, but uses its own labels through printId and
       // printName.
       return (id > 0) ? printId() : printName();
   }
}
