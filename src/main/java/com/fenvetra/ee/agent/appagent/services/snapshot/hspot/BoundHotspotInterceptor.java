/*
 * Hotspot interceptor whose work happens in methodStart and methodEnd, which record per-call
 * timings into the BootHotspotData passed to them; the generic begin and end hooks throw.
 * methodStart pushes a frame holding the call's start offset and current run-data position, and
 * reserves three run-data slots. methodEnd pops that frame and writes the return type, start
 * offset and end offset into those slots. Calls shorter than the trim threshold give their slots
 * back, unless the frame carries a flag bit and has a parent. Errors mark the data corrupted and
 * are reported through BootHotspotData.gotException.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.hspot;

import com.fenvetra.ee.agent.appagent.boot.hotspot.BootHotspotData;
import com.fenvetra.ee.agent.appagent.boot.hotspot.HotspotDirectory;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.HotspotInterceptorDelegatorBoot;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IHotspotInterceptor;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.kernel.spi.DoNotObfuscate;
import com.fenvetra.ee.agent.appagent.services.bciengine.BoundInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;

public class BoundHotspotInterceptor
  extends AFastMethodInterceptor
  implements BoundInterceptor, IHotspotInterceptor, DoNotObfuscate
{
  private static final String NAME;
  private static final String DESCRIPTION;
  private static final FastInterceptorClassRegistry.Id ID;
  private static final String[] strings;
  
  public Class getDelegator()
  {
    return HotspotInterceptorDelegatorBoot.class;
  }
  


  @Override
  public Object onMethodBegin(Object instrumentationContext, String className, String methodName, Object[] args, int value)
  {
    throw new UnsupportedOperationException();
  }
  


  @Override
  public void onMethodEnd(Object instrumentationContext, Object returnValue, String className, String methodName, Object[] args, Throwable throwable, Object beginReturn, int opcode)
  {
    throw new UnsupportedOperationException();
  }
  


  public int methodStart(int returnType, int methodId, BootHotspotData data)
  {
    try
    {
      // Wall time comes from data.currentTime unless CPU collection is on for this data, in which
      // case thread CPU time is used; either way it is stored as an int offset from the
      // transaction start.
      long currentTime = data.currentTime;
      if (data.collectCPU) {
        currentTime = data.threadCPUGetter.getCPUTimeForCurrentThread();
      }
      int sp = data.stackPtr;
      data.startTime[sp] = ((int)(currentTime - data.txnStartTime));
      // Stored as a short; methodEnd reads back only the low 15 bits as the run-data index and
      // treats the top bit as a flag.
      data.stack[sp] = ((short)data.dataPtr);
      data.isExitPoint[sp] = HotspotDirectory.getIsExitArray(methodId);
      
      data.callCount += 1;
      // Example: with dataPtr 6 and stackPtr 2, this call owns slots 6 to 8 and leaves dataPtr at
      // 9 and stackPtr at 3.
      data.dataPtr += 3;
      data.stackPtr += 1;
      
      // Returns 1 on success and 0 after an error.
      return 1;
    }
    catch (Throwable t) {
      data.corrupted = true;
      BootHotspotData.gotException(t, strings[2]);
    }
    return 0;
  }
  


  public void methodEnd(int returnType, int methodId, BootHotspotData data)
  {
    try
    {
      long currentTime = data.currentTime;
      if (data.collectCPU) {
        currentTime = data.threadCPUGetter.getCPUTimeForCurrentThread();
      }
      int sp = data.stackPtr - 1;
      // Masking with 0x7FFF drops the flag bit to recover the index that methodStart saved.
      int dp = data.stack[sp] & 0x7FFF;
      
      data.stackPtr = sp;
      
      int startTime = data.startTime[sp];
      int endTime = (int)(currentTime - data.txnStartTime);
      // The call's duration in the same units as the offsets; for example, start 120 and end 125
      // give 5.
      int MAXIMUM_PACKED_NUMER = endTime - startTime;
      
      data.runData[(dp + 0)] = returnType;
      data.runData[(dp + 1)] = startTime;
      data.runData[(dp + 2)] = endTime;
      
      if (MAXIMUM_PACKED_NUMER < data.HOTSPOT_TRIM_THRESHOLD_MS)
      {
        data.corrupted = (MAXIMUM_PACKED_NUMER < 0);
        // A flagged frame with a parent passes the flag to the parent and keeps its slots;
        // otherwise dataPtr moves back 3, releasing the last three slots.
        if ((data.stack[sp] < 0) && (sp > 0)) {
          data.stack[(sp - 1)] = ((short)(data.stack[(sp - 1)] | 0xFFFF8000));
        } else {
          data.dataPtr -= 3;
        }
      }
    }
    catch (IndexOutOfBoundsException iobe) {
      // Index errors are ignored when the data tolerates stack corruption, for example a pop with
      // stackPtr 0, which gives sp -1.
      if (!data.tolerateStackCorruption) {
        data.corrupted = true;
        BootHotspotData.gotException(iobe, strings[3]);
      }
    }
    catch (Throwable t) {
      data.corrupted = true;
      BootHotspotData.gotException(t, strings[4]);
    }
  }
  

  // XORs each character with a repeating five-value key
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 108;
        break;
      case 1:
        key = 35;
        break;
      case 2:
        key = 13;
        break;
      case 3:
        key = 38;
        break;
      default:
        key = 71;
        break;
      }
      chars[i] = ((char)(chars[i] ^ key));
    }
    return new String(chars).intern();
  }

  static
  {
    NAME = decode("");
    DESCRIPTION = decode("");
    strings = new String[] { decode(""), decode(""), decode(""), decode(""), decode("") };
    // The id's ordinal is what getInterceptorId reports.
    ID = FastInterceptorClassRegistry.Id.BoundHotspotInterceptor;
  }
    
  public String getName() { return strings[1]; }
    

  public String getDescription()
  {
    return strings[0];
  }
    
  public int getInterceptorId() {
    return ID.ordinal();
  }
    
  public boolean shouldCallOnMethodEnd() {
    return true;
  }
    
  public int getPriority()
  {
    return 2000;
  }
}
