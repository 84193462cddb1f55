/*
 * Decides whether a throwable should be ignored by comparing class names against rules loaded with
 * loadRules. Rules are sorted, those made redundant by a shorter prefix are dropped, and each one
 * is split into class names. A single name goes into a set checked against the throwable's own
 * class. A longer chain is stored under its first name as the sequence of causes that must follow.
 * matches checks the simple set first, then walks the cause chain against each stored sequence.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.reflect.ReflectionUtil;
import com.fenvetra.ee.util.string.StringHelper2;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 	Filters exceptions that can be safely ignored
 */
public class ExceptionFilter {
	// Log message texts, stored encoded
	private static final String[] messages = {
			decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode("")
	};

	private static Logger logger = Logger.getLogger(decode(""));
	
	/**
	 * Class names ignored outright; loadRules adds to this set without clearing it, so names from
	 * earlier calls remain.
	 */
	private Set<String> ignoredExceptions = new HashSet<String>();
	
	/**
	 * Maps a primary class name to its cause sequences, each listing the expected classes from the
	 * direct cause downward.
	 */
	private Map<String, String[][]> causeRules = new HashMap<String, String[][]>();

	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 77;
					break;
				case 1:
					key = 74;
					break;
				case 2:
					key = 9;
					break;
				case 3:
					key = 125;
					break;
				default:
					key = 71;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	/**
	 * Check if the exception chain contains an ignorable exception
	 */
	public boolean matches(Throwable t){
		String ex = ReflectionUtil.getClassName(t.getClass());
		// Check if there is a simple rule for the primary exception we care about first
		if (ignoredExceptions.contains(ex)){
			if(logger.isTraceEnabled())logger.trace(ex + messages[11]);
			return true;
		}
		
		// A throwable with no cause whose class is not in the simple set never matches.
		if (t.getCause() != null && causeRules.containsKey(ex)){
			if(logger.isTraceEnabled())logger.trace(messages[6] + ex);
			
			String[][] causes = causeRules.get(ex);
			// Each sequence restarts from the direct cause, and the first fully matched sequence
			// returns true. Example: with sequence B, C stored under A, a throwable A caused by B
			// caused by C matches, while A caused by B caused by D breaks at D and moves on to the
			// next sequence.
			for (String[] list : causes) {
				Throwable rover = t.getCause();
				// Ends with no match if the cause chain runs out before the sequence does.
				for(int i=0; i<list.length && rover != null; i++){
					String rex = ReflectionUtil.getClassName(rover.getClass());
					
					if(logger.isTraceEnabled())logger.trace(messages[7] + rex);
					if (rex.equals(list[i])){
						if(logger.isTraceEnabled())logger.trace(messages[10] + list[i]);
						// Check if this was the last link in the chain and thus a completed match
						if (i == list.length-1){
							if(logger.isTraceEnabled())logger.trace(messages[9]);
							return true;
						}
							
						// Otherwise go down to the next link in the chain
						rover = rover.getCause();
					}else{
						if(logger.isTraceEnabled())logger.trace(messages[8] + list[i]);
						break;
					}
				}
			}
		}
		
		return false;
	}
	
	
	
	/**
	 * Unlike ignoredExceptions, causeRules is replaced as a whole at the end, so only cause rules
	 * from the latest call apply.
	 */
	public void loadRules(String[] in){
        // Normalize the rules
        List<String> ruleList = normalizeRules(in);

		// Group the rules by first criteria
		Map<String, List<String[]>> primaryRules = new HashMap<String, List<String[]>>();
		for (String rule : ruleList) {
			if(rule.contains("")){
				if(logger.isTraceEnabled())logger.trace(messages[2] + rule + "");
				
				String[] split = splitRule(rule);
				
				String first = split[0];
				
				// If this chain was just a single exception, add it as a base logic rule
				if (split.length == 1){
					ignoredExceptions.add(first);
					continue;
				}
				
				// Add the rule 
				List<String[]> list = primaryRules.get(first);
				if (list == null){
					list = new ArrayList<String[]>(2);
					primaryRules.put(first, list);
				}
				// Drops the first name, which becomes the map key, and keeps the rest as the cause
				// sequence.
				String[] sub = new String[split.length-1];
				for(int i=1; i<split.length; i++){
					sub[i-1] = split[i];
				}
				list.add(sub);
			}else{
				// Simple Rule
				ignoredExceptions.add(rule);
			}
		}

		if(logger.isDebugEnabled())logger.debug(messages[3]);
		logRules(primaryRules);
		
		Map<String, String[][]> primaryRulesArray = new HashMap<String, String[][]>();
		for (String first : primaryRules.keySet()) {
			primaryRulesArray.put(first, CollectionUtils.toArray(primaryRules.get(first), new String[0][0]));
		}
		
		
		// Save the primary rules
		causeRules = primaryRulesArray;
	}
	
	/**
	 * Trims each token and drops empty ones, so extra separators add no blank names.
	 */
	private String[] splitRule(String rule){
		String[] split = StringHelper2.split(rule, "");
		
		List<String> cleanList = new ArrayList<String>(split.length);
		for (String token : split) {
			token = token.trim();
			
			if (token.equals("")) continue; 
			
			cleanList.add(token);
		}
		String[] clean = new String[cleanList.size()];
		clean = CollectionUtils.toArray(cleanList, clean);
		
		return clean;
	}
	
	/**
	 * Builds one debug line per primary name listing its cause sequences, and returns at once when
	 * debug logging is off.
	 */
	private void logRules(Map<String, List<String[]>> rules){
		if (!logger.isDebugEnabled()) return;
		
		for (String first : rules.keySet()) {
			StringBuilder sb = new StringBuilder(first);
			sb.append("\n");
			for (String[] rule : rules.get(first)) {
				sb.append(messages[1]);
				for (String cause : rule){
					sb.append(cause).append(messages[0]);
				}
			}
			logger.debug(sb.toString());
		}
		
	}
	
	/**
	 * Sorts and eliminates redundant rules
	 */
	private List<String> normalizeRules(String[] rules){
        // Sort the rules
        if(logger.isTraceEnabled()){
            for(String rule:rules){
                logger.trace(rule);
            }
        }
        ArrayList<String> sortedList = new ArrayList<String>(rules.length);
        for(String rule : rules){
            sortedList.add(rule);
        }
        CollectionUtils.sort(sortedList);
        if(logger.isTraceEnabled()){
            logger.trace(messages[4]);
            for(String rule:sortedList){
                logger.trace(rule);
            }
        }

		// Dedupe the rule prefixes
		PrefixDeduplicator.removeRedundantPrefixes(sortedList);
        if(logger.isTraceEnabled()){
            logger.trace(messages[5]);
            for(String rule:sortedList){
                logger.trace(rule);
            }
        }

		if(logger.isTraceEnabled())logger.trace("");

        return sortedList;
    }
}
