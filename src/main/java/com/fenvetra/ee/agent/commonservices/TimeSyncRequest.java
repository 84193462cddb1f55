/*
 * Performs one time-sync round trip for a TimeSyncTask. It builds a controller request from the
 * task's host, port and path, adds the task's optional parameter and HTTP client, sends it and
 * parses the reply. A valid reply goes to task.onResponse, and any server time found in it goes to
 * task.syncWithServerTime. Log texts come from a four-entry messages array built at class load.
 */
package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.rest.ControllerException;
import com.fenvetra.ee.rest.controller.request.ControllerRequest;
import com.fenvetra.ee.util.DateFormatter;
import com.fenvetra.ee.util.httpclient.HttpResponse;
import com.fenvetra.ee.util.logging.Logger2;

public class TimeSyncRequest {

    /**
     * Supplies the connection settings and receives the callbacks; the logger is taken from it
     * once, in the constructor.
     */
    private TimeSyncTask task;
    private Logger2 logger;
    private static final String[] messages;

    public TimeSyncRequest(TimeSyncTask task) {
        this.task = task;
        logger = task.getLogger();
    }

    /**
     * Returns true only when the reply has an error status or an exception; every other path,
     * including a successful sync or a ControllerException, returns false.
     */
    public boolean execute() {
        ControllerRequest request = new ControllerRequest(task.getHost(),
                task.getPort(), task.getPath(), logger);

        // The defaults in TimeSyncTask return null, so these settings apply only when a subclass
        // overrides them.
        if (task.getRequestParameter() != null) {
            request.setParameter(task.getRequestParameter());
        }
        if (task.getHttpClient() != null) {
            request.setHttpClient(task.getHttpClient());
        }

        HttpResponse response = request.send();

        try {
            if (response.hasErrorStatus() || response.hasException()) {
                logger.error(messages[0] + response.getErrorMessage());
                return true;
            }

            // The reply body is read through a second ControllerRequest built from the content
            // rather than from the request that was sent.
            ControllerRequest responseReader = new ControllerRequest(response.getContent(), logger);

            if (responseReader.isValid()) {
                task.onResponse(request, responseReader);
            }

            // Checked separately from isValid, so a server time is synced even when onResponse was
            // skipped.
            if (responseReader.hasServerTime()) {
                long serverTime = responseReader.getServerTime();
                if (logger.isDebugEnabled()) {
                    logger.debug(messages[3] + DateFormatter.formatTime(serverTime));
                }
                task.syncWithServerTime(serverTime);
                // With the counter at 0 the method returns right after syncing and skips the
                // warning below.
                if (DynamicRulesManager_Factory.flowCounter == 0) return false;
            }

            // Reached when the reply carried no server time, or after a sync while the counter is
            // nonzero.
            logger.warn(messages[1]);

        } catch (ControllerException e) {
            // A ControllerException from parsing or the callbacks is logged and the method falls
            // through to return false.
            logger.error(messages[2] + e);
        }

        return false;
    }
    static {
        // The state machine fills slots in order 0, 1, 2, 3: the default case fills slot 0, and
        // case 2 fills slot 3 and leaves the loop.
        String[] decoded = new String[4];
        int index = 0;
        int state = -1;
        while(true) {
          switch(state) {
          case 0: 
            decoded[index] = decode("");
            state = 1;
            index = 2;
            continue;
          case 1: 
            decoded[index] = decode("");
            state = 2;
            index = 3;
            continue;
          case 2: 
            decoded[index] = decode("");
            break;
          default: 
            decoded[index] = decode("");
            state = 0;
            index = 1;
            continue;
          }
          break;
        }
        messages = decoded;
    }

    /**
     * XORs each character with a key picked by its index mod 5 and interns the result; since XOR
     * undoes itself, applying it twice returns the input.
     */
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 107;
                    break;
                case 1:
                    key = 22;
                    break;
                case 2:
                    key = 38;
                    break;
                case 3:
                    key = 120;
                    break;
                default:
                    key = 77;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
