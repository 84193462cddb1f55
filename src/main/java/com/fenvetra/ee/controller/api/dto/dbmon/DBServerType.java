/*
 * Declares no constants, so a DBServerType variable can only hold null.
 */
package com.fenvetra.ee.controller.api.dto.dbmon;

public enum DBServerType {
}
