/*
 * Records a business transaction seen during transient discovery into the shared DiscoveryState,
 * optionally attaching request data. reportTransaction marks the current transaction context as
 * transient discovery and resolves the BT ID from the registry. For requests that support capture,
 * it adds a URL data item when a URL config is active, and builds a full HTTP snapshot when the BT
 * matches the snapshot config's name and entry-point type. Both exits end by recording the BT
 * name, type name and ID in the discovery state.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTSnapshot;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTSnapshotConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTURLConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTURLDataItem;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.Map;

public class TransientBTReporter {
    /**
     * Reports a business transaction
     */
    public static void reportTransaction(String btName, Logger logger, TransactionEntryPointType btType, boolean isRequestInfoCaptureSupported,
                                         Switchable context, DiscoveryState discoveryState) {


        TransactionMonitor tm = AgentContext.getTransactionMonitor();
        TransactionContext tc = tm.getTransactionContext();
        tc.setTransientDiscovery(true);
        tc.setBtName(btName);
        // A BT not yet in the registry yields null, which becomes ID 0 so the URL item, snapshot
        // and record still carry a value.
        Long btid = tm.getTransactionRegistry().findIdByName(btName, btType);
        long btId = (btid != null) ? btid : 0L;
        TransientBTSnapshotConfig snapshotConfig = discoveryState.getSnapshotConfig();
        //transient URL discovery data
        if (isRequestInfoCaptureSupported) {
            // The cast throws ClassCastException if the context passed with capture support is not
            // an HttpRequestContext.
            HttpRequestContext httpContext = (HttpRequestContext) context;
            TransientBTURLConfig urlConfig = discoveryState.getUrlConfig();
            // Without a URL config no URL item is added, but the snapshot check below still runs.
            if (null != urlConfig) {
                TransientBTURLDataItem dataItem = new TransientBTURLDataItem();
                dataItem.setNodeId(AgentContext.getNodeId());
                dataItem.setUrl(httpContext.getUrl());
                dataItem.setBtId(btId);
                dataItem.setTimestamp(Clock.now());
                // Session and operation IDs are copied from the URL config so the item can be tied
                // back to the session that requested it.
                dataItem.setTransientSessionId(urlConfig.getTransientSessionId());
                dataItem.setTransientSessionOpId(urlConfig.getTransientSessionOpId());
                discoveryState.addUrlDataItem(dataItem);
                if (!DynamicRulesManager_Factory.urlBranchFlag) {
                    discoveryState.recordBt(btName, EnumUtil.nameOf(btType, btType), btId);
                    return;
                }
            }

            //Is the current BT a snapshot?
            if (null != snapshotConfig && (btType == EnumUtil.parse(TransactionEntryPointType.class, snapshotConfig.getEntryPointType()) && snapshotConfig.getBtName().equals(btName))) {
                // Reached only when a snapshot config exists and both the entry-point type parsed
                // from it and its BT name equal this transaction's.
                TransientBTSnapshot snapshot = new TransientBTSnapshot();

                //set Snapshot params
                snapshot.setBtName(btName);
                snapshot.setBtID(btId);
                snapshot.setHost(httpContext.getHost());
                snapshot.setUrl(httpContext.getUrl());

                // Parameters, cookies and headers are each gathered by HttpParamsCollector into a
                // fresh raw map before being attached to the snapshot.
                Map httpParams = new HashMap();
                HttpParamsCollector.collectParams(httpParams, null, httpContext, logger);

                snapshot.setHttpParams(httpParams);

                Map cookies = new HashMap();
                HttpParamsCollector.collectCookies(cookies, httpContext, logger);

                snapshot.setCookies(cookies);

                Map httpHeaders = new HashMap();
                HttpParamsCollector.collectHeaders(httpHeaders, httpContext, "", logger);

                snapshot.setHttpHeaders(httpHeaders);

                snapshot.setNodeID(AgentContext.getNodeId());
                snapshot.setTimestamp(Clock.now());
                // The operation ID links the snapshot to the discovery operation named in the
                // snapshot config.
                snapshot.setOpID(snapshotConfig.getDiscoveryOperationID());

                // Add the snapshot to the discovery state
                discoveryState.addSnapshot(snapshot);

            }
        }

        //Record BT.
        discoveryState.recordBt(btName, EnumUtil.nameOf(btType, btType), btId);
    }
}
