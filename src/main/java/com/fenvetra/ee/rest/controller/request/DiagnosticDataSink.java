/*
 * Declares a request context that carries diagnostic data between controller and node: unresolved
 * backend calls, node resolution info, diagnostic records and counts, business transactions and
 * the ids they involve. It can write itself to an HTTP response, and it holds no state of its own.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;
import com.fenvetra.ee.controller.api.dto.NodeResolutionInfo;
import com.fenvetra.ee.controller.api.dto.UnresolvedBackendCallInfo;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletResponse;

public interface DiagnosticDataSink extends RequestContext {
    Collection<UnresolvedBackendCallInfo> getUnresolvedBackendCalls();

    void setNodeResolutionInfo(Map<Long, NodeResolutionInfo> nodeResolutionInfoMap);

    Set<Long> getNodeIds();

    Collection<ApplicationDiagnosticData> getDiagnosticData();

    void setDiagnosticCounts(Map<ApplicationDiagnosticDataType, Map<String, Long>> diagnosticMetricCounts);

    /**
     * Declared to throw IOException because writing to the servlet response can fail; what the
     * returned int counts is left to the implementation.
     */
    int writeResponse(HttpServletResponse resp) throws IOException;

    /**
     * Primitive long arrays here and in getBtIds cannot hold null elements, unlike the Set<Long>
     * from getNodeIds.
     */
    long[] getBackendIds();

    long[] getBtIds();

    void setBusinessTransactions(Collection<BusinessTransaction> businessTransactions);

    void setUnresolvedBackendCalls(Collection<UnresolvedBackendCallInfo> unresolvedBackendCalls);

    void addUnresolvedBackendCalls(Collection<UnresolvedBackendCallInfo> unresolvedBackendCalls);

    void removeUnresolvedBackendCalls(Collection<UnresolvedBackendCallInfo> unresolvedBackendCalls);

    void removeBusinessTransactions(Collection<BusinessTransaction> businessTransactionsRemoved);

    void clear();

	/**
	 * Implicitly public, static and final as an interface field; decodeLabel is likewise public,
	 * so any code may call it again, and intern makes each call return the same String instance.
	 */
	static final String label = decodeLabel();

	// Decodes the XOR-obfuscated label
	static String decodeLabel() {
		String decoded = "";
		final char[] chars = decoded.toCharArray();
		final int length = chars.length;
		for (int i = 0; i < length; i++) {
			switch (i % 5) {
			        case 0:
			        	chars[i] = (char) (chars[i] ^ 0x1a);
			            break;
			        case 1:
			        	chars[i] = (char) (chars[i] ^ 0x6e);
			            break;
			        case 2:
			        	chars[i] = (char) (chars[i] ^ 0x71);
			            break;
			        case 3:
			        	chars[i] = (char) (chars[i] ^ 0x3c);
			            break;
			        default:
			        	chars[i] = (char) (chars[i] ^ 0x37);
			            break;
			}
		}
		return new String(chars).intern();
	}
}
