/*
 * Combines small flag bytes attached to objects, held either directly as a Byte or inside a
 * FlagHolder. mergeFlags ORs a new flag into the existing one, then writes the result back into
 * the holder or returns it. normalizeFlag turns a byte equal to nullFlag (0) into null, so a merge
 * that leaves no bits stores null. encodeFlags packs five booleans into bit positions, and hasFlag
 * tests those bits.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.FlagHolder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.util.org.apache.log4j.Logger;

public class FlagUtil {
	static Logger logger;
    private static byte nullFlag;
    private static final String warnMessage;

	static {
	    warnMessage = decode("");
	    logger = Logger.getLogger(decode(""));
	    nullFlag = 0;
	}

	private static String decode(String encoded)
	{
	    char ac[] = encoded.toCharArray();
		for(int k = 0; ac.length > k; k++)
		{
			char c = ac[k];
			char c1 = 0;
			switch (k % 5)
			{
			case 0: // '\0'
				c1 = 104;
				break;

			case 1: // '\001'
				c1 = 'z';
				break;

			case 2: // '\002'
				c1 = '\016';
				break;

			case 3: // '\003'
				c1 = '^';
				break;

			default:
				c1 = 'E';
				break;
			}
			ac[k] = (char)(c ^ c1);
		}
		return (new String(ac)).intern();
	}

    public static Object toFlagObject(Object obj, boolean flag){
        // True merges the value 1, the same bit that b4 sets in encodeFlags; false merges nothing.
        return mergeFlags(obj, flag ? Byte.valueOf((byte)1) : null);
}

    /**
     * Takes the current flags from a FlagHolder, or treats obj itself as the flags. With the loop
     * flag at zero, missing current flags give newFlag and a missing newFlag keeps the current
     * flags. A current Byte is ORed with newFlag, so 0x04 with 0x01 gives 0x05. Any other current
     * value is logged and replaced by newFlag.
     */
    public static Object mergeFlags(Object obj, Byte newFlag){
		boolean flag = DynamicRulesManager_Factory.loopFlag != 0;
        Object obj1 = obj; 
		if(obj instanceof FlagHolder)
		{
			obj1 = ((FlagHolder)obj).getFlags();
		}
		Object result;
		merge: {
			if(obj1 == null) {
				result = newFlag;
				if (!flag) {
					break merge;
				}
				DynamicRulesManager_Factory.toggle = !DynamicRulesManager_Factory.toggle;
			}
			if(newFlag == null) {
				result = obj1;
				if (!flag) {
					break merge;
				}
			}
			if(obj1 instanceof Byte){
				result = orFlags((Byte)obj1, newFlag);
				if (flag) {
					logger.warn(warnMessage);
					result = newFlag;
				}
			} else {
				// existing value is not a flag byte: replace it
				logger.warn(warnMessage);
				result = newFlag;
			}
		}
		// A holder is updated in place and returned; otherwise the merged value itself is
		// returned.
		if(obj instanceof FlagHolder)
		{
			((FlagHolder)obj).setFlags(normalizeFlag(result));
			return obj;
		}
		return normalizeFlag(result);
	}

	private static Object orFlags(Byte l, Byte r){
        return normalizeFlag(Byte.valueOf((byte) (l.byteValue() | r.byteValue())));
	}

	private static Object normalizeFlag(Object flag) {
        return ((flag instanceof Byte)) && (((Byte)flag).byteValue() == nullFlag) ? null : flag;
	}

	/**
	 * Bit layout is b4 0x01, b5 0x02, b1 0x04, b2 0x08 and b3 0x10, so b1 with b4 gives 0x05. A
	 * result of zero comes back as Byte 0, not null.
	 */
	public static Object encodeFlags(boolean b1, boolean b2, boolean b3, boolean b4, boolean b5) {
        byte value = 0;

		boolean flag = DynamicRulesManager_Factory.loopFlag != 0;
		if (b1) {
            value = (byte)(value | 0x4);
        }
        if (b2) {
            value = (byte)(value | 0x8);
        }
        if (b3) {
            value = (byte)(value | 0x10);
        }
        if (b4) {
            value = (byte)(value | 0x1);
        }
        if (b5) {
            value = (byte)(value | 0x2);
        }

        Byte b = Byte.valueOf(value);
		if (DynamicRulesManager_Factory.toggle) {
			DynamicRulesManager_Factory.loopFlag = flag ? 0 : 1;
		}
        return b;
    }

	public static boolean hasFlag(Object flag, byte value)
	{
        if((flag instanceof FlagHolder)){
            flag = ((FlagHolder)flag).getFlags();
		}
        if(!(flag instanceof Byte)){
            return false;
		}
		// True only when every bit of value is set, so 0x05 needs both 0x01 and 0x04. A null
		// value, a non-Byte value or a holder without flags gives false.
		return (((Byte)flag).byteValue() & value) == value;
	}

	/** The value with the entry flag merged in when {@code flag} is true; the value as it is otherwise. */
	public static Object wrap(Object obj, boolean flag) {
		return toFlagObject(obj, flag);
	}
}
