/*
 * Finds which service endpoint, if any, the current transaction belongs to by running the backup
 * match points through MatchPointResolver with the given switchable and matcher. If nothing
 * matches, the result is null. On a match, the result is a ServiceEndpointId named either after a
 * resolved transaction name or after the match point itself, depending on the entry point type.
 * The type is carried over by constant name from TransactionEntryPointType to ServiceEndpointType.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MatchResult;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MatchPointMatcher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MatchPointResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.EntryPointInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionInfo;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashSet;
import java.util.Set;

/**
 * Execute the service endpoint match points against a current transaction.
 */
public class ServiceEndpointDetectorImpl implements ServiceEndpointDetector {

	private static final Logger logger = Logger.getLogger(decode(""));
	private static final String logPrefix = decode("");
	
	@Override
	public ServiceEndpointId detect(ServiceEndpointRules rules, Switchable switchable, MatchPointMatcher matcher,
									com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.Clock clock, com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.MatchPointResolver resolver) {
		
		// Only the backup match point list is consulted; the rules' primary match points and match
		// configs take no part here.
		MatchResult matchResult = MatchPointResolver.collectMatchPoints(rules.getBackupMatchPoints(),
					switchable, matcher, null, new HashSet(), null);

		// EMPTY is compared by reference, so the resolver's shared empty result counts as no
		// match, just as null does.
		if (null == matchResult || MatchPointResolver.EMPTY == matchResult) {
			return null;
		}		
		
		if (logger.isDebugEnabled()) {
			logger.debug(logPrefix + matchResult);			
		}
		
		// Retrieve the MP that triggered the detection event
		CustomMatchPointDefinition matchPoint = matchResult.getMatchPoint();

		// The service endpoint name is the resolved transaction name if applicable
		if(isServiceEndpointType(matchPoint.getEntryPointType())) {
			// For these entry point types the endpoint is named after the resolved transaction,
			// and a match that resolved no names gives no endpoint at all.
			Set<String> transactionNames = matchResult.getTransactionNames();
			if(null != transactionNames && transactionNames.size() > 0) {
				String entryPointTypeName = EnumUtil.name(matchPoint.getEntryPointType(), matchPoint.getEntryPointType());
				ServiceEndpointType endpointType = EnumUtil.valueOf(ServiceEndpointType.class, entryPointTypeName);
				// When the set holds several names, the one used is whichever the set's iterator
				// returns first.
				return new ServiceEndpointId(transactionNames.iterator().next(), endpointType);
			}
			return null;
		}
		
		// Other entry point types name the endpoint after the match point: a match point named
		// orders of any other type gives an ID named orders.
		String entryPointTypeName = EnumUtil.name(matchPoint.getEntryPointType(), matchPoint.getEntryPointType());
		ServiceEndpointType endpointType = EnumUtil.valueOf(ServiceEndpointType.class, entryPointTypeName);
		return new ServiceEndpointId(matchPoint.getName(), endpointType);
	}
	
	/**
	 * The checks compare enum constants by identity, so a null type simply returns false.
	 */
	private boolean isServiceEndpointType(TransactionEntryPointType entryPointType) {
		if(entryPointType == TransactionEntryPointType.SERVLET ||
		   entryPointType == TransactionEntryPointType.ASP_DOTNET ||
		   entryPointType == TransactionEntryPointType.POJO ||
		   entryPointType == TransactionEntryPointType.POCO) {
			return true;
		}
		return false;
	}

	/**
	 * Decodes a string constant that is stored in encoded form.
	 */
	private static String decode(String encoded) {
		// Each character is XORed with a key picked by its index modulo 5 from a fixed cycle of
		// five values, and the result is interned.
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 115;
					break;
				case 1:
					key = 18;
					break;
				case 2:
					key = 101;
					break;
				case 3:
					key = 86;
					break;
				default:
					key = 39;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}
}
