package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.w3c.dom.NamedNodeMap;
import com.appdynamics.org.w3c.dom.Node;
import com.appdynamics.org.w3c.dom.NodeList;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.XmlConfigSource;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciProbe;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.util.reflect.ReflectionAccessException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodTransactionSplitConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Names servlet and ASP.NET business transactions from the argument or return values
 * of the methods configured in a rule's method split config.
 */
public class MethodSplitNamer extends AbstractTransactionTracker {
    private static final String secondaryLookupKey = decode("");
    private static final String primaryLookupKey = decode("");

    // encoded log messages, attribute names and descriptions
    private static final String[] messages = {
        decode(""), decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode("")
    };

    private static final int interceptorId = FastInterceptorClassRegistry.Id.GenericTransactionMethodSplitter
        .ordinal();

    private static final Logger log = Logger.getLogger(decode(""));

    /** The logger of the namer, which its parameter matchers log through. */
    static Logger getLogger() {
        return log;
    }

    public MethodSplitNamer() {
        super();
    }    

    /** Reverses the XOR encoding of a stored string. */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 82;
                    break;
                case 1:
                    key = 95;
                    break;
                case 2:
                    key = 51;
                    break;
                case 3:
                    key = 90;
                    break;
                default:
                    key = 77;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public String discoverTransactionName(Object target, String className, String methodName, Object[] params, Object returnValue, int level,
        TransactionEntryPointType entryPointType, IMatchPointRule rule, String previouslyDiscoveredName, boolean isEntryPoint,
        Switchable switchable) {
        if (entryPointType == TransactionEntryPointType.SERVLET
                || entryPointType == TransactionEntryPointType.ASP_DOTNET) {
            try {
            	ServletMatchRule tr = (ServletMatchRule) rule;
                MethodTransactionSplitConfig msc = tr.getMethodSplitConfig();
            	
            	if (msc == null) {
            		// ignore - do not use
            		return null;
            	}
            	
            	String ruleMethodName = msc.getMethodName();
            	// is it a match?  need to match on at least the method name (note - that the rule method name may
            	// contain the signature as well)
            	if (!ruleMethodName.startsWith(methodName)) {
            		return null;
            	}
            	
            	// does the added script match the criteria?
            	InterceptorRule[] ir = AgentContext.getInstance().getBciEngineService().getInterceptorRegistry().lookup(level)
                        .getInterceptorRules();
            	for (InterceptorRule r : ir) {
            		BciProbe bciProbe = r.getProbe();
            		if (bciProbe instanceof XmlConfigSource) {
            			XmlConfigSource xcs = (XmlConfigSource) bciProbe;
            			if (matchesExistingRule(xcs,params)) {
            				return null;
            			}
            		}
            	}
            	
            	
            	StringBuilder sb = new StringBuilder();
            	sb.append(previouslyDiscoveredName);
                boolean useReturnValue = msc.isReturnType();
            	boolean useArgumentValue = isEntryPoint;
            	if (useArgumentValue && !useReturnValue) {
            		// the argument should be inserted into the transaction name (only for entry point methods)
                    int targetArgumentIndex = msc.getArgumentIndex();
                    
                    if (msc.getArgumentLength() != params.length) {
                        return null;
                    }
                    
                    if (params.length < targetArgumentIndex) {
                        return null;
                    }
                    
                    Object p = params[targetArgumentIndex];
                    if (p == null) {
                        return null;
                    }

                    // Add in the recursive values method calls as a part of the new transaction name
                    sb.append(getRecursiveValue(p,msc.getRecursiveGetter()));
            	} else if (!useArgumentValue && useReturnValue) {
            		// a single String param must equal the argument found in the rule's method signature
            		if (params.length == 1 && params[0] instanceof String) {
            			String originalMethodName = (String) params[0];
                		String newMethodName = msc.getMethodName();
            			String newUrlToMonitor = parseSignatureArgument(newMethodName);
            			if (newUrlToMonitor == null) {
                            log.debug(messages[4] + newMethodName);
            				return null;
            			}
            			if (!newUrlToMonitor.equals(originalMethodName)) {
                            log.debug(messages[7] + newUrlToMonitor + messages[6] + originalMethodName);
            				return null;
            			}
                        log.debug(messages[3] + newUrlToMonitor + messages[2] + originalMethodName);
            		}
            		
            		// Add in the recursive values method calls as a part of the new transaction name
            		if (returnValue != null) {
                		sb.append(getRecursiveValue(returnValue,msc.getRecursiveGetter()));	
            		}
            	}
            	
            	Object name = previouslyDiscoveredName;
            	
            	if (!previouslyDiscoveredName.equals(sb.toString())) {
            		log.debug(messages[0] + previouslyDiscoveredName + messages[5] + sb.toString());
            		name = sb.toString();
            		return (String)name;
            	}
            	return null;

            } catch (Exception e) {
                log.error(messages[1] + MethodExecutionEnvironment.toString(target,className, methodName, params, null, returnValue), e);
                return null;
           }
        } else {
            return null;
        }
    }
    
    // Per-thread matchers built for each config source
    private static final ThreadLocal<Map<XmlConfigSource, Set<ParamValueMatcher>>> matchedRulesByTarget = new ThreadLocal<>();
    
    /** Returns true only if none of the param matchers of the config source
     * match the params of the current method execution.
     * 
     * @param xcs config source whose rule elements provide the matchers
     * @param params params to be checked
     * @return true only if no matcher applies to the method execution
     */
    private boolean matchesExistingRule(XmlConfigSource xcs, Object[] params) {
    	Map<XmlConfigSource, Set<ParamValueMatcher>> ruleMap = matchedRulesByTarget.get();
    	if (ruleMap == null) {
    		ruleMap = new HashMap<XmlConfigSource, Set<ParamValueMatcher>>();
    		matchedRulesByTarget.set(ruleMap);
    	}

    	Set<ParamValueMatcher> set = ruleMap.get(xcs);
    	if (set == null) {
    		if (log.isDebugEnabled()) {
    			log.debug(messages[25]+xcs+messages[10]+Thread.currentThread().getName()+messages[13]);
    		}
    		set = new HashSet<ParamValueMatcher>();
    		ruleMap.put(xcs,set);
	    	if (params != null && params.length > 0) {
		    	Element e = xcs.getConfigElement();
		    	if (e != null) {
			    	synchronized (e) {
				    	NodeList nl = e.getElementsByTagName(messages[19]);
				    	if (nl != null) {
				    		int len = nl.getLength();
				    		for (int ii = 0;ii<len;ii++) {
				    			Node n = nl.item(ii);
				    			NamedNodeMap attr = n.getAttributes();
				    			if (attr != null) {
				    				Node paramIndex = attr.getNamedItem(messages[22]);
				    				if (paramIndex != null) {
				    					Node paramContains = attr.getNamedItem(messages[20]);
				    					if (paramContains != null) {
				    						Node paramValue = attr.getNamedItem(messages[16]);
				    						if (paramValue != null) {
				    							int index = Integer.parseInt(paramIndex.getNodeValue());
				    							if (index < params.length) {
					    							ParamValueMatcher pvm = new ParamValueMatcher(index, paramContains.getNodeValue(), paramValue.getNodeValue());
					    							set.add(pvm);
					    							if (log.isDebugEnabled()) {
					    								log.debug(messages[17]+pvm);
					    							}
				    							}
				    						} else {
				    							log.debug(messages[23]);
				    						}
				    					} else {
				    						log.debug(messages[15]);
				    					}
				    				} else {
				    					log.debug(messages[24]);
				    				}
				    			} else {
				    				log.error(messages[11]);
				    			}
				    		}
				    	}
			    	}
		    	} else {
		    		log.debug(messages[26]);
		    	}
	    	}
    	}
    	
    	for (ParamValueMatcher pvm : set) {
    		if (pvm.matches(params)) {
    			return false;
    		}
    	}
    	
    	return true;
    }

    /** Extracts the argument between the parentheses of a method signature,
     * without its enclosing delimiters.
     * @param methodSignature the method signature
     * @return the argument if parseable, or null
     */
    private String parseSignatureArgument(String methodSignature) {
        // cut off everything outside the parentheses
        int startPos = methodSignature.indexOf('(');
        int endPos = methodSignature.indexOf(')');
        if (startPos >= 1 && endPos >= 2) {
            methodSignature = methodSignature.substring(methodSignature.indexOf('(')+1,methodSignature.indexOf(')'));

            // strip the enclosing delimiters from the argument
            if (methodSignature.startsWith("") && methodSignature.endsWith("")) {
                methodSignature = methodSignature.substring(1,methodSignature.length()-1);
            } else {
                return null;
            }
            return methodSignature;
        } else {
            return null;
        }
    }

    /**
     * Builds a part of the new transaction name from the values of getter method calls
     * @param p the object whose getter values will be added to the transaction name
     * @param methodCalls the getter methods to be called on the object
     * @return the values of the getters, or the object's own value if there are no getters
     * @throws ReflectionAccessException errors that may occur
     */
    private String getRecursiveValue(Object p, String[] methodCalls) throws ReflectionAccessException {
        
        if (methodCalls == null || methodCalls.length == 0) {
            return "" + p.toString();
        }
        
        StringBuffer newValue = new StringBuffer();
        
        for (String method : methodCalls) {
            Object value = ReflectionUtils.invokeGetter(p,method);
            if (value != null) {
                newValue.append("").append(value.toString());
            }
            if (log.isDebugEnabled()) {
                log.debug(messages[8]+method+messages[9]+newValue.toString());
            }
        }
        
        return newValue.toString();
    }

    @Override
    public String getName() {
        return messages[28];
    }

    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public String getDescription() {
    	return messages[27];
    }

	@Override
	public boolean isActiveAtEnd() {
		return true;
	}

	@Override
	public boolean shouldPassParams() {
		return true;
	}
	
	private static final String[] emptyStrings = new String[0];

	static Logger getLog() {
		return log;
	}
}
