/*
 * Identifies a service endpoint by name, type and flag, and only these three drive equals and
 * hashCode. The hash is computed once in the constructor because all three fields are final. A
 * numeric ID can be attached later through setId and read back through getId, but it plays no part
 * in equality.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints;

import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.ObjectUtil;
import com.fenvetra.ee.util.javaspecific.LongCounter;
import com.fenvetra.ee.util.spi.ClockSource;

/**
 * A service endpoint is identified by a combination of its name,
 * type and flag.
 */
public class ServiceEndpointId {
	
	private final String name;
	private final ServiceEndpointType type;
    private final boolean flag;
    private final int hash;
    private final ClockSource idStore;
    private boolean idAssigned = false;

    public ServiceEndpointId(String name, ServiceEndpointType type) {
    	this(name, type, false);
    }
    
    public ServiceEndpointId(String name, ServiceEndpointType type, boolean flag) {
       	idStore = new LongCounter();
        
        // A null name or type is rejected at once, because equals, hashCode and toString all
        // dereference both.
        if (name == null || type == null) {
            throw new IllegalArgumentException(decode(""));
        }

        this.name = name;
        this.type = type;
        this.flag = flag;
        // The hash starts at 17*31 = 527 and folds in the name, the type and the Boolean hash
        // (1231 for true, 1237 for false) with a factor of 31; int overflow wraps.
        hash = (((17 * 31 + name.hashCode()) * 31 + type.hashCode()) * 31 + new Boolean(flag).hashCode());
    }

    public String getName() {
		return name;
	}

    public String getKey() {
		// The flag is not part of the key, so a flagged and an unflagged ID with the same name and
		// type share one key while being unequal.
		return name + "" + type;
	}

	public String getTypeName() {
		return EnumUtil.name(type, type);
	}

	public ServiceEndpointType getType() {
		return type;
	}
	
	public boolean isFlagged() {
		return flag;
	}
	
	@Override
	public boolean equals(Object obj) {
        if (obj == this)
        	return true;
        if (!(obj instanceof ServiceEndpointId))
        	return false;

        ServiceEndpointId id = (ServiceEndpointId)obj;
        // The assigned ID is not compared, which keeps equals consistent with the precomputed
        // hash.
        return this.type.equals(id.getType()) && 
        	   this.name.equals(id.getName()) &&
        	   this.flag == id.isFlagged();
    }
	
	/**
	 * Return the assigned ID.
	 */
	public Long getId() {
		return idStore.get();
	}

	public void setId(Long id) {
		// A null ID is ignored, leaving any earlier value and idAssigned unchanged; once set,
		// idAssigned never returns to false.
		if(id != null) {
			idStore.set(ObjectUtil.checkNotNull(id));
			idAssigned = true;
		}
	}
	
	/**
	 * Has an ID been assigned to this service endpoint ID.
	 */
	public boolean isIdAssigned() {
		return idAssigned;
	}

	@Override
	public int hashCode() {
		return hash;
	}
	
	@Override
	public String toString() {
		return decode("") + name + decode("") + EnumUtil.name(type, type) + decode("") + flag + decode("");
	}

	/**
	 * Decodes a string constant that is stored in encoded form.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 68;
					break;
				case 1:
					key = 71;
					break;
				case 2:
					key = 114;
					break;
				case 3:
					key = 70;
					break;
				default:
					key = 70;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}
}
