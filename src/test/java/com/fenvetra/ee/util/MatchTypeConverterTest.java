/*
 * Checks, for every POJO match type, three things: converting to the boot match type keeps the
 * constant name, converting back gives the original constant, and the mapper agrees with the
 * converter.
 */
package com.fenvetra.ee.util;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.util.dtobootimpl.BootMatchType;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MatchTypeConverterTest {

    @Test
    public void matchTypesConvertBothWays() {
        for (POJOMatchType t : POJOMatchType.values()) {
            BootMatchType boot = MatchTypeConverter.toBootMatchType(t);
            // Conversion works by name, so each POJO constant needs a boot constant with exactly
            // the same name.
            assertEquals(t.name(), boot.name());
            assertEquals(t, MatchTypeConverter.fromBootMatchType(boot));
            assertEquals(boot, MatchTypeMapper.map(t));
        }
    }
}
