package com.fenvetra.ee.controller.api.dto;

/**
 * One reported value of a metric: sum, count, min, max and current over the reporting interval.
 */
@ProtoMessage(protoFile = "Metrics.proto")
public class RawMetricValue implements SingularitySerializable
{
   @SerialVersionMarker
   private static final long serialVersionUID = 1;

   @ProtoField(2)
   private long sum;
   @ProtoField(3)
   private long count;
   @ProtoField(4)
   private long min;
   @ProtoField(5)
   private long max;
   @ProtoField(6)
   private long current;

   private long startTime;

   private long sequence;

   public RawMetricValue()
   {
   }

   public RawMetricValue(long sum, long count, long min, long max, long current)
   {
      this.sum = sum;
      this.count = count;
      this.min = min;
      this.max = max;
      this.current = current;
   }

   public long getSum()
   {
      return sum;
   }

   public void setSum(long sum)
   {
      this.sum = sum;
   }

   public long getCount()
   {
      return count;
   }

   public void setCount(long count)
   {
      this.count = count;
   }

   public long getMin()
   {
      return min;
   }

   public void setMin(long min)
   {
      this.min = min;
   }

   public long getMax()
   {
      return max;
   }

   public void setMax(long max)
   {
      this.max = max;
   }

   public long getCurrent()
   {
      return current;
   }

   public void setCurrent(long current)
   {
      this.current = current;
   }

   /** When the values started being collected; 0 for values of a single moment. */
   public long getStartTime()
   {
      return startTime;
   }

   public void setStartTime(long startTime)
   {
      this.startTime = startTime;
   }

   /** The number of the values among those one publisher sent. */
   public long getSequence()
   {
      return sequence;
   }

   public void setSequence(long sequence)
   {
      this.sequence = sequence;
   }

   /** The values in one line, for logs: sum, count, min, max and current. */
   public String print()
   {
      return "sum=" + sum + " count=" + count + " min=" + min + " max=" + max + " current=" + current;
   }
}
