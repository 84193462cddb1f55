/*
 * Static conversions from agent protobuf messages to the agent's own types, with one overload of
 * convert per source message type. Enum values are matched by constant name. Exception chains are
 * rebuilt from the flat list of causes. Name-value lists become maps or arrays, and byte
 * parameters become UTF-8 strings. No method keeps any state.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.Common;
import appdynamics.pb.EPType;
import appdynamics.pb.PHPAgentProtobufs;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.ChainedException;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcCallElementBTData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.javaspecific.CorrelationContext;
import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Converts the exit call, entry point, correlation and error data of the agents' protobufs
 * into the agent's own types.
 */
final class ExitCallHelper {
    private ExitCallHelper() {
    }

    static ProcCallElementBTData[] convert(List<PHPAgentProtobufs.ProcCallElemBTData> btCalls) {
        // The array has exactly one slot per element, filled in list order, so an empty list gives
        // an empty array.
        ProcCallElementBTData[] result = new ProcCallElementBTData[btCalls.size()];
        int index = 0;
        for (PHPAgentProtobufs.ProcCallElemBTData protoBtData : btCalls) {
            ProcCallElementBTData btData = new ProcCallElementBTData();
            btData.setBtID(protoBtData.getBtID());
            btData.setBtSnapGUID(protoBtData.getBtSnapGUID());
            btData.setCount(protoBtData.getCount());
            btData.setTotalTime(protoBtData.getTotalTimeTaken());
            result[index++] = btData;
        }
        return result;
    }

    static CorrelationContext convert(PHPAgentProtobufs.Correlation correlation) {
        return new CorrelationContext(correlation.getHeader());
    }

    static TransactionEntryPointType convert(EPType.EntryPointType entryPointType) {
        // Matching goes by constant name. An agent constant with no same-named
        // TransactionEntryPointType makes valueOf throw IllegalArgumentException.
        return TransactionEntryPointType.valueOf(entryPointType.name());
    }

    /**
     * @return the exceptions of the report, each chained to the ones that caused it.
     */
    static List<ChainedException> convert(PHPAgentProtobufs.ExceptionInfo exceptionInfo) {
        List<ChainedException> result = new ArrayList<ChainedException>(exceptionInfo.getExceptionsCount());
        for (PHPAgentProtobufs.ExceptionInfo.Exception exception : exceptionInfo.getExceptionsList()) {
            ChainedException cause = null;
            // Causes are walked from last to first, and each one wraps the one built before it.
            // With causes [A, B], B is built with no cause, then A wraps B, and the reported
            // exception wraps A, giving the chain exception → A → B.
            for (int i = exception.getCausesCount() - 1; i >= 0; i--) {
                PHPAgentProtobufs.ExceptionInfo.Exception causeInfo = exception.getCauses(i);
                cause = new ChainedException(causeInfo.getName(), cause, causeInfo.getMessage(), causeInfo.getCode());
            }
            // One ChainedException is added per reported exception, in report order. An exception
            // with no causes gets a null cause.
            result.add(new ChainedException(exception.getName(), cause, exception.getMessage(), exception.getCode()));
        }
        return result;
    }

    static ExitCallInfo convert(PHPAgentProtobufs.ExitCallInfo exitCallInfo) {
        return toExitCallInfo(exitCallInfo);
    }

    static TransactionExitPointType convert(PHPAgentProtobufs.BackendIdentifier backendId) {
        return toExitPointType(backendId);
    }

    static TransactionExitPointType toExitPointType(PHPAgentProtobufs.BackendIdentifier backendId) {
        // Matched by constant name, as for entry points. An unmatched name throws
        // IllegalArgumentException.
        return TransactionExitPointType.valueOf(backendId.getExitPointType().name());
    }

    static ExitCallInfo toExitCallInfo(PHPAgentProtobufs.ExitCallInfo exitCallInfo) {
        Map<String, String> properties = new HashMap<String, String>();
        for (Common.NameValuePair pair : exitCallInfo.getIdentifyingPropertiesList()) {
            // Properties go into a HashMap, so if a name repeats, the last pair wins and the order
            // of the pairs is lost.
            properties.put(pair.getName(), pair.getValue());
        }
        return new ExitCallInfo(TransactionExitPointType.valueOf(exitCallInfo.getExitPointType().name()), properties);
    }

    static NameValuePair[] toProperties(List<Common.NameValuePair> properties) {
        NameValuePair[] result = new NameValuePair[properties.size()];
        // Unlike toExitCallInfo, this keeps every pair, duplicates included, in their original
        // order.
        for (int i = 0; i < result.length; i++) {
            result[i] = new NameValuePair(properties.get(i).getName(), properties.get(i).getValue());
        }
        return result;
    }

    static Object[] toBindVariables(List<ByteString> parameters) {
        Object[] result = new Object[parameters.size()];
        for (int i = 0; i < result.length; i++) {
            // Each parameter is decoded as UTF-8 text. Non-text bytes are replaced during decoding
            // rather than raising an error.
            result[i] = parameters.get(i).toStringUtf8();
        }
        return result;
    }

    /**
     * @return the file name without its directories.
     */
    static String formatFileName(String path) {
        // Both forward slashes and backslashes count as separators. "/var/www/index.php" and
        // "C:\\app\\index.php" both give "index.php".
        int slash = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        // With no separator, lastIndexOf returns -1 and the path comes back unchanged. A path
        // ending in a separator gives an empty string.
        return slash < 0 ? path : path.substring(slash + 1);
    }
}
