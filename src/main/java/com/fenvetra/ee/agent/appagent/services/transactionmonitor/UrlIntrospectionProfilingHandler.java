/*
 * Runs the URL introspection profiling transient operation, which counts request details seen on
 * servlet requests that match a session's custom match point. handleEvent reads
 * ServletPayloadProfileOperationConfig parameters: one operation type starts a UrlProfileSession
 * through createSession, which stores it as the handler's session, and another calls
 * finishProfiling, which completes the operation when a session exists. For each servlet request,
 * tryMatch turns on capture and resolves the request against the session's definition. On a match,
 * addPayloadData counts name/value pairs in the session's BoundedCache according to the profile
 * type and sets the pending flag. collectEvents later clears that flag and turns the cache into a
 * single event, so a session must be created before any data is recorded or reported.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.AgentKernel;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.MatchPointResolver;
import com.fenvetra.ee.agent.commonservices.CommonService;
import com.fenvetra.ee.agent.commonservices.OperationListener;
import com.fenvetra.ee.agent.commonservices.ProfileSessionBase;
import com.fenvetra.ee.agent.commonservices.TransientOperationBase;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MatchPointDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationParameters;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationResult;
import com.fenvetra.ee.controller.api.dto.transientoperations.ServletPayloadProfileOperationConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientOperationServletPayLoadProfileData;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientOperationServletPayLoadProfileDataItem;
import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.events.TransientOperationData;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UrlIntrospectionProfilingHandler extends TransientOperationBase {

    private static final String[] strings;
    private static final Logger logger;

    static {
        final String[] encoded = {
                "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", ""
        };
        final String[] array = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            array[n] = decode(encoded[n]);
        }
        strings = array;
        logger = Logger.getLogger(decode(""));
    }

    // XOR-decodes an embedded string with a repeating five-value key
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 27;
                    break;
                case 1:
                    key = 52;
                    break;
                case 2:
                    key = 127;
                    break;
                case 3:
                    key = 126;
                    break;
                default:
                    key = 2;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    
    public UrlIntrospectionProfilingHandler(final CommonService commonService) {
        super(TransientOperationConstants.OPERATIONS.OPERATION_URL_INTROSPECTION_PROFILING, commonService, UrlIntrospectionProfilingHandler.logger);
    }
    
    @Override
    public void handleEvent(final TransientOperationData transientOperationData, final OperationListener operationListener) {
        final boolean enabled = DynamicRulesManager_Factory.enabled;
        final ITransientOperationParameters[] nvpList = transientOperationData.getNvpList();
        if (null != nvpList && nvpList.length > 0) {
            for (int length = nvpList.length, i = 0; i < length; ++i) {
                // Every parameter is cast to ServletPayloadProfileOperationConfig, and the cast
                // throws ClassCastException for any other parameter type.
                final ServletPayloadProfileOperationConfig servletPayloadProfileOperationConfig = (ServletPayloadProfileOperationConfig)nvpList[i];
                // The labelled block lets the start branch leave early, before it reaches the
                // finish-type check below.
                dispatch: {
                    if (servletPayloadProfileOperationConfig.getOperationType().equals(UrlIntrospectionProfilingHandler.strings[2])) {
                        // The session type comes from the handler's current session context, while
                        // the match point, transient session id and profile type come from this
                        // parameter.
                        this.createSession(this.getSessionContext().getSessionType(), servletPayloadProfileOperationConfig.getCustomMatchPointDefinition(), servletPayloadProfileOperationConfig.getTransientSessionId(), transientOperationData, operationListener, servletPayloadProfileOperationConfig.getProfileType());
                        if (!UrlIntrospectionProfilingHandler.debugEnabled) {
                            break dispatch;
                        }
                        UrlIntrospectionProfilingHandler.logger.debug(UrlIntrospectionProfilingHandler.strings[1]);
                        if (!enabled) {
                            break dispatch;
                        }
                    }
                    if (servletPayloadProfileOperationConfig.getOperationType().equals(UrlIntrospectionProfilingHandler.strings[3])) {
                        this.finishProfiling();
                    }
                }
                if (enabled) {
                    break;
                }
            }
        }
    }
    
    @Override
    public void finishProfiling() {
        // Without an active session there is no operation to complete, so the call does nothing.
        if (this.getSession() == null) {
            return;
        }
        this.completeOperation();
        if (UrlIntrospectionProfilingHandler.debugEnabled) {
            UrlIntrospectionProfilingHandler.logger.debug(UrlIntrospectionProfilingHandler.strings[17]);
        }
    }
    
    @Override
    public List<TransientEventData> collectEvents() {
        // The session is the UrlProfileSession that createSession stored, or null if no session
        // has been started.
        final UrlProfileSession urlProfileSession = (UrlProfileSession)this.getSession();
        if (urlProfileSession == null) {
            return UrlIntrospectionProfilingHandler.configManager;
        }
        final ArrayList<TransientEventData> list = new ArrayList<TransientEventData>();
        // The pending flag is cleared before the event is built, and addProfileEntry sets it again
        // after each increment. Entries counted after this point are therefore reported on a later
        // call, and each call returns at most one event.
        if (urlProfileSession.hasPendingData()) {
            urlProfileSession.setPendingData(false);
            final TransientEventData buildEventData = buildEventData(urlProfileSession);
            if (null != buildEventData) {
                list.add(buildEventData);
            }
        }
        return list;
    }
    
    @Override
    public boolean isEntryPointSupported(final TransactionEntryPointType transactionEntryPointType) {
        // Only servlet entry points are offered to this handler, and only while it is enabled.
        return this.isEnabled() && transactionEntryPointType == TransactionEntryPointType.SERVLET;
    }
    
    @Override
    public boolean tryMatch(final Object... array) {
        // The arguments are positional: index 2 is the entry point type, 3 the request context, 4
        // the resolver and 5 an int passed on to the resolver. Indices 0 and 1 are not read here,
        // and a wrong type at any used index throws ClassCastException.
        final TransactionEntryPointType transactionEntryPointType = (TransactionEntryPointType)array[2];
        final Switchable switchable = (Switchable)array[3];
        final MatchPointResolver matchPointResolver = (MatchPointResolver)array[4];
        final int intValue = (Integer)array[5];
        final boolean b = switchable instanceof HttpRequestContext;
        if (b && transactionEntryPointType == TransactionEntryPointType.SERVLET) {
            // Capture is turned on for every HTTP servlet request, before the session checks
            // below, so it happens even when no session exists.
            if (b) {
                ((HttpRequestContext)switchable).setCaptureEnabled(true);
            }
            final UrlProfileSession urlProfileSession = (UrlProfileSession)this.getSession();
            if (urlProfileSession == null) {
                return false;
            }
            final CustomMatchPointDefinition matchPointDefinition = urlProfileSession.getMatchPointDefinition();
            if (matchPointDefinition == null) {
                return false;
            }
            // A fresh config is built that holds only the session's custom definition, so the
            // resolver tests the request against that one match point.
            final MatchPointDiscoveryConfig matchPointDiscoveryConfig = new MatchPointDiscoveryConfig();
            final TransactionMatchPointConfig transactionMatchPointConfig = new TransactionMatchPointConfig();
            transactionMatchPointConfig.setDiscoveryConfig(matchPointDiscoveryConfig);
            transactionMatchPointConfig.addCustomMatchPointDefinition(matchPointDefinition);
            // A non-null result means the request matched the session's definition, and only then
            // is payload data recorded.
            final String resolve = matchPointResolver.resolve(switchable, intValue, new MatchPointConfigAdapter(transactionMatchPointConfig), true);
            if (UrlIntrospectionProfilingHandler.logger.isDebugEnabled()) {
                UrlIntrospectionProfilingHandler.logger.debug(UrlIntrospectionProfilingHandler.strings[0] + resolve);
            }
            if (null != resolve) {
                addPayloadData(urlProfileSession, switchable);
            }
            // Every path returns false, so this handler only records data and never reports the
            // request as matched.
            return false;
        }
        return false;
    }
    
    private static void addPayloadData(final UrlProfileSession urlProfileSession, final Switchable switchable) {
        final boolean enabled = DynamicRulesManager_Factory.enabled;
        // Nothing is recorded when no instrumentation engine is available or the session has no
        // operation to report under.
        if (AgentKernel.getInstrumentationEngine() == null) {
            return;
        }
        if (((ProfileSessionBase)urlProfileSession).getOperation() == null) {
            return;
        }
        final HttpRequestContext httpRequestContext = (HttpRequestContext)switchable;
        final String profileType = urlProfileSession.getProfileType();
        // The session's profile type chooses what is recorded. Each branch compares it with a
        // different table entry, so a type that matches none records nothing.
        if (UrlIntrospectionProfilingHandler.strings[4].equals(profileType)) {
            final HashMap<String, String> hashMap = new HashMap<String, String>();
            // Each collectParams overload fills a fresh map, and every entry in that map is then
            // counted as its own name/value pair.
            HttpParamsCollector.collectParams(hashMap, httpRequestContext, UrlIntrospectionProfilingHandler.logger);
            addEntries(urlProfileSession, hashMap);
            if (!enabled) {
                return;
            }
        }
        if (UrlIntrospectionProfilingHandler.strings[12].equals(profileType)) {
            final HashMap<String, String> hashMap2 = new HashMap<String, String>();
            HttpParamsCollector.collectParams(hashMap2, httpRequestContext, "", UrlIntrospectionProfilingHandler.logger);
            addEntries(urlProfileSession, hashMap2);
            if (!enabled) {
                return;
            }
        }
        if (UrlIntrospectionProfilingHandler.strings[10].equals(profileType)) {
            final HashMap<String, String> hashMap3 = new HashMap<String, String>();
            HttpParamsCollector.collectParams((Map)hashMap3, (Map)null, httpRequestContext, UrlIntrospectionProfilingHandler.logger);
            addEntries(urlProfileSession, hashMap3);
            if (!enabled) {
                return;
            }
        }
        if (UrlIntrospectionProfilingHandler.strings[16].equals(profileType)) {
            // The request URL is recorded under a fixed entry name, so each distinct URL gets its
            // own counter.
            addProfileEntry(urlProfileSession, UrlIntrospectionProfilingHandler.strings[5], httpRequestContext.getUrl());
            if (!enabled) {
                return;
            }
        }
        if (UrlIntrospectionProfilingHandler.strings[7].equals(profileType)) {
            // Numeric values are turned into strings before counting, so status 200 and status 404
            // become two separate entries, each with its own count.
            addProfileEntry(urlProfileSession, UrlIntrospectionProfilingHandler.strings[9], String.valueOf(httpRequestContext.getStatusCode()));
            if (!enabled) {
                return;
            }
        }
        if (UrlIntrospectionProfilingHandler.strings[13].equals(profileType)) {
            addProfileEntry(urlProfileSession, UrlIntrospectionProfilingHandler.strings[14], String.valueOf(httpRequestContext.getContentLength()));
            if (!enabled) {
                return;
            }
        }
        if (UrlIntrospectionProfilingHandler.strings[15].equals(profileType)) {
            addProfileEntry(urlProfileSession, UrlIntrospectionProfilingHandler.strings[8], String.valueOf(httpRequestContext.getResponseTime()));
            if (!enabled) {
                return;
            }
        }
        if (UrlIntrospectionProfilingHandler.strings[11].equals(profileType)) {
            addProfileEntry(urlProfileSession, UrlIntrospectionProfilingHandler.strings[6], String.valueOf(httpRequestContext.getErrorCount()));
        }
    }
    
    private static void addEntries(final UrlProfileSession urlProfileSession, final Map<String, String> map) {
        final boolean enabled = DynamicRulesManager_Factory.enabled;
        // A null or empty map records nothing and leaves the pending flag unchanged.
        if (map != null && map.size() > 0) {
            final Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                final Map.Entry<String, String> entry = iterator.next();
                addProfileEntry(urlProfileSession, entry.getKey(), entry.getValue());
                if (enabled) {
                    break;
                }
            }
        }
    }
    
    private static void addProfileEntry(final UrlProfileSession urlProfileSession, final String s, final String s2) {
        final BoundedCache profileEntries = urlProfileSession.getProfileEntries();
        // Entries are keyed by both name and value, so the same name with two different values
        // produces two counters.
        final ProfileKey profileKey = new ProfileKey(s, s2);
        ProfileEntry profileEntry = (ProfileEntry)profileEntries.get(profileKey);
        if (null == profileEntry) {
            profileEntry = new ProfileEntry(s, s2);
            // If another thread inserted the same key between the get and the put, the entry
            // already in the cache is kept. This prevents one key's count from being split across
            // two objects.
            final Object putIfAbsent = profileEntries.putIfAbsent(profileKey, profileEntry);
            if (null != putIfAbsent) {
                profileEntry = (ProfileEntry)putIfAbsent;
            }
        }
        profileEntry.increment();
        // The flag is set after the increment so that the next collectEvents call reports this
        // count.
        urlProfileSession.setPendingData(true);
    }
    
    private static TransientEventData buildEventData(final UrlProfileSession urlProfileSession) {
        final TransientOperationServletPayLoadProfileData profileData = buildProfileData(urlProfileSession);
        // The session type, session id and op id all come from the session's stored operation, so
        // the event is tied to the operation that started profiling.
        final TransientEventData transientEventData = createEventData(((ProfileSessionBase)urlProfileSession).getOperation().getSessionType(), ((ProfileSessionBase)urlProfileSession).getOperation().getSessionId(), ((ProfileSessionBase)urlProfileSession).getOperation().getOpId());
        transientEventData.setOperation(TransientOperationConstants.OPERATIONS.OPERATION_URL_INTROSPECTION_PROFILING.name());
        transientEventData.setNodeId(AgentContext.getNodeId());
        transientEventData.setTransientBTSessionId(urlProfileSession.getTransientBtSessionId());
        transientEventData.setTransientBTSessionOperationId(((ProfileSessionBase)urlProfileSession).getOperation().getOpId());
        transientEventData.setData(new ITransientOperationResult[] { profileData });
        return transientEventData;
    }
    
    private static TransientOperationServletPayLoadProfileData buildProfileData(final UrlProfileSession urlProfileSession) {
        final boolean enabled = DynamicRulesManager_Factory.enabled;
        final TransientOperationServletPayLoadProfileData transientOperationServletPayLoadProfileData = new TransientOperationServletPayLoadProfileData();
        final BoundedCache profileEntries = urlProfileSession.getProfileEntries();
        // An empty or null cache leaves the result without data items, and the event still carries
        // an empty profile object.
        if (null != profileEntries && profileEntries.count() > 0) {
            // The array is sized from the cache, and its slots are filled from the cache's values
            // in the order the iterator returns them.
            final TransientOperationServletPayLoadProfileDataItem[] servletPayLoadProfileDataItems = new TransientOperationServletPayLoadProfileDataItem[profileEntries.size()];
            int n = 0;
            final Iterator<Object> iterator = profileEntries.values().iterator();
            while (iterator.hasNext()) {
                final ProfileEntry profileEntry = (ProfileEntry)iterator.next();
                servletPayLoadProfileDataItems[n++] = profileEntry.toDataItem();
                if (enabled) {
                    break;
                }
            }
            transientOperationServletPayLoadProfileData.setServletPayLoadProfileDataItems(servletPayLoadProfileDataItems);
        }
        return transientOperationServletPayLoadProfileData;
    }
    
    private UrlProfileSession createSession(final TransientOperationConstants.SESSION_TYPE session_TYPE, final CustomMatchPointDefinition customMatchPointDefinition, final String str, final TransientOperationData transientOperationData, final OperationListener operationListener, final String s) {
        final UrlProfileSession session = new UrlProfileSession(session_TYPE, customMatchPointDefinition, str, transientOperationData, operationListener, s);
        // The new session replaces any previous one, and it is stored before the method returns so
        // that tryMatch and collectEvents see it at once.
        this.setSession((ProfileSessionBase)session);
        return session;
    }
}
