package com.fenvetra.ee.agent.appagent.services.agentdiagnostics.safety;

import com.fenvetra.ee.agent.appagent.AgentEntryPoint;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Class responsible for handling user specified configuration options for the safety framework.
 */
public class SafetyConfig implements ServicePropertyListener {

    /**
     *  Special value that turns a limit off. Setting the secondary limit to it disables further
     *  retransformation attempts by the agent.
     */
    public static final int NO_LIMIT = -1;

    /**
     * Default total limit of agent's retransformation attempts per class before reaching disabled state.
     */
    public static final int DEFAULT_PRIMARY_LIMIT = 5;

    /**
     * Default secondary limit of agent's retransformation attempts per class
     */
    public static final int DEFAULT_SECONDARY_LIMIT = 500;

    /**
     * Default value for re-transformation enabled
     */
    public static final boolean ENABLED_BY_DEFAULT = true;
    
    /**
     * Default value for re-transformation disabled
     */
    public static final boolean DISABLED_BY_DEFAULT   = false;
    /**
     * Property identifier for total limit of agent's retransformation attempts
     * per class before reaching disabled state.
     */
    public static final String PRIMARY_PROPERTY;

    /**
     * Property identifier for secondary limit of agent's retransformation attempts per class
     */
    public static final String SECONDARY_PROPERTY;
    
    /**
     * The primary number of transformations allowed for each all unique classes.
     */
    protected volatile int primaryLimit = DEFAULT_PRIMARY_LIMIT;
    
    /**
     * The per-class secondary limit number of transformations allowed for each unique class.
     */
    protected volatile int secondaryLimit = DEFAULT_SECONDARY_LIMIT;

    private static final SafetyConfig INSTANCE;

    private volatile boolean reTransformEnabled = ENABLED_BY_DEFAULT;

    private volatile boolean reTransformUnsupported  = DISABLED_BY_DEFAULT;

	private static Logger logger;

    private static final String[] lookupStrings;

    static {
        SECONDARY_PROPERTY = decode("");
        PRIMARY_PROPERTY = decode("");
        String[] strings = new String[9];
        for (int index = 0; index < strings.length; index++) {
            strings[index] = decode("");
        }
        lookupStrings = strings;
        logger = Logger.getLogger(decode(""));
        INSTANCE = new SafetyConfig();
    }

    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 122;
                    break;
                case 1:
                    key = 20;
                    break;
                case 2:
                    key = 111;
                    break;
                case 3:
                    key = 83;
                    break;
                default:
                    key = 26;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
	
    /**
     * @return the singleton instance
     */
	public static SafetyConfig getInstance() {
		return INSTANCE;
	}

    /**
     * Restore the default values
     */
    void reset() {
        primaryLimit = DEFAULT_PRIMARY_LIMIT;
        if (! isReTransformSupported()) {
            reTransformUnsupported =ENABLED_BY_DEFAULT;
        }
        secondaryLimit = DEFAULT_SECONDARY_LIMIT;
        reTransformEnabled = ENABLED_BY_DEFAULT;
    }

    /**
     * Register handlers
     * 
     * @param configManager current configuration manager
     */
    void registerListeners(IConfigManager configManager) {
        String[] changeProperties = { lookupStrings[6], lookupStrings[7] };
        configManager.registerConfigPropertyChangeListener(lookupStrings[8], changeProperties, this);
    }

    /**
     * @return whether agent supports retransformations
     */
    public boolean isReTransformSupported() {
        return AgentEntryPoint.reTransformSupported;
    }

    @Override
    public void servicePropertyChanged(String serviceName, String propertyName, String value) {
    	if(propertyName.equals(lookupStrings[5])){
    		primaryLimit = StringUtils.toIntOrDefault(value, DEFAULT_PRIMARY_LIMIT);
    		logger.info(lookupStrings[4] + primaryLimit);
    		return;
    	}    	
        if (propertyName.equals(lookupStrings[0])) {
            int tmpLimit = StringUtils.toIntOrDefault(value, DEFAULT_SECONDARY_LIMIT /* default */);
            if (tmpLimit == NO_LIMIT && secondaryLimit > 0) {
                logger.info(lookupStrings[1]);
                secondaryLimit = tmpLimit;
                reTransformEnabled = false;
                notifyLimitChanged();
            } else if (tmpLimit > secondaryLimit && secondaryLimit > 0) {
                logger.info(lookupStrings[2]);
                secondaryLimit = tmpLimit;
                notifyLimitChanged();
                
            } else {
                secondaryLimit = tmpLimit;
                logger.info(lookupStrings[3] + secondaryLimit);
            }
        }
    }

    /**
     * Notify the safety controller that the limit had changed
     */
    protected void notifyLimitChanged() {
        SafetyController.getInstance().onLimitChanged();
    }

    /**
     * @return the secondary limit
     */
    public int getSecondaryLimit() {
        return secondaryLimit;
    }

    /**
     * @return true if secondary limits are enabled
     */
    public boolean isSecondaryLimitEnabled() {
        return secondaryLimit > 0;
    }

    /**
     * @return the primary limit
     */
    public int getPrimaryLimit() {
        return primaryLimit;
    }

    /**
     * @return true if primary limits are enabled
     */
    public boolean isPrimaryLimitEnabled() {
        return primaryLimit > 0;
    }

    /**
     * @return true if Agent is re-transformation enabled 
     */
    public boolean isReTransformEnabled() {
        return reTransformEnabled;
    }
  
    /**
     * @return true if re-transformation has been flagged as unsupported
     */
    public boolean isReTransformUnsupported() {
        return reTransformUnsupported;
    }

   /**
    * Turns the secondary limit off and notifies the safety controller.
    */
    public void disableSecondaryLimit() {
        secondaryLimit = NO_LIMIT;
        notifyLimitChanged();
    }
}
