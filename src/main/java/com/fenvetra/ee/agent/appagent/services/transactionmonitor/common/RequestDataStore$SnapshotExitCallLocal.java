/*
 * Exit-call snapshot tied to a RequestDataStore whose detail-string setter also records the detail
 * in the store's data collector. It reaches the store's current transaction and collector only
 * through static accessor methods. Updates are dropped when there is no current transaction or the
 * collector is finishing, and the shared ExitCallState.EMPTY is replaced by a fresh collector
 * before the first entry is added. isWirePropagated always returns false.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallState;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;

class RequestDataStore$SnapshotExitCallLocal extends SnapshotExitCall {
    RequestDataStore$SnapshotExitCallLocal(RequestDataStore requestDataStore) {
        this.requestDataStore = requestDataStore;
    }

    @Override
    public void setDetailString(String detailString) {
        if (RequestDataStore.accessCurrentTransaction(requestDataStore) == null || RequestDataStore.accessDataCollector(requestDataStore).isFinishing()) {
            // Drop this update: there is no reference info, or the exit call state does not accept it
            return;
        }

        // The sentinel detail string clears the detail instead of recording it
        if (detailString == strings[1]) {
            RequestDataStore.accessCurrentTransaction(requestDataStore).setDetailString(null);
            return;
        }

        RequestDataStore.accessCurrentTransaction(requestDataStore).setDetailString(detailString);

        // The key is the table prefix followed by the transaction's call key and the store's
        // request key; the value is the detail, the table separator and the transaction's call
        // value.
        final StringBuilder key = new StringBuilder();
        key.append(strings[2]).append(RequestDataStore.accessCurrentTransaction(requestDataStore).getCallKey()).append(requestDataStore.getRequestKey());
        final StringBuilder value = new StringBuilder();
        value.append(detailString).append(strings[0]).append(RequestDataStore.accessCurrentTransaction(requestDataStore).getCallValue());
        // Swap out the shared default state before adding an entry
        if (RequestDataStore.accessDataCollector(requestDataStore) == ExitCallState.EMPTY) {
            RequestDataStore.accessInitDataCollector(requestDataStore);
        }
        // The collector is read again here, so after the swap above the entry goes into the new
        // collector rather than EMPTY.
        RequestDataStore.accessDataCollector(requestDataStore).put(key.toString(), value.toString());
    }

    @Override
    public boolean isWirePropagated() {
        return false;
    }

    private final RequestDataStore requestDataStore;
    /**
     * Three texts filled by the static initializer. It uses the same scheme as the other tables
     * with masks 74, 26, 27, 120 and 53: state -1 fills slot 0, state 0 fills slot 1, and state 1
     * fills slot 2 and stops.
     */
    private static final String[] strings;

    // Decodes the string table
    static {
        String[] decoded = new String[3];
        String[] target = decoded;
        int slot = 0;
        String encoded = "";
        int state = -1;
        while (true) {
            int current = state;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            for (int pos = 0; length > pos; pos++) {
                char c = chars[pos];
                int mask;
                switch (pos % 5) {
                    case 0:
                        mask = 74;
                        break;
                    case 1:
                        mask = 26;
                        break;
                    case 2:
                        mask = 27;
                        break;
                    case 3:
                        mask = 120;
                        break;
                    default:
                        mask = 53;
                        break;
                }
                chars[pos] = (char) (c ^ mask);
            }
            String text = new String(chars).intern();
            switch (current) {
                case 0:
                    target[slot] = text;
                    target = decoded;
                    slot = 2;
                    encoded = "";
                    state = 1;
                    continue;
                case 1:
                    target[slot] = text;
                    break;
                default:
                    target[slot] = text;
                    target = decoded;
                    slot = 1;
                    encoded = "";
                    state = 0;
                    continue;
            }
            break;
        }
        strings = decoded;
    }

}
