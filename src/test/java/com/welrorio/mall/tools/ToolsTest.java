/*
 * Pins the shape Tools.isMobile accepts: eleven digits starting with 13 or 19 pass. A 12 prefix,
 * ten or twelve digits, a letter, the empty string and null are all rejected.
 */
package com.welrorio.mall.tools;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ToolsTest {

    @Test
    public void isMobileAcceptsElevenDigitMainlandNumbersOnly() {
        assertTrue(Tools.isMobile("13812345678"));
        assertTrue(Tools.isMobile("19912345678"));
        assertFalse(Tools.isMobile("12812345678"));
        assertFalse(Tools.isMobile("1381234567"));
        assertFalse(Tools.isMobile("138123456789"));
        assertFalse(Tools.isMobile("1381234567a"));
        assertFalse(Tools.isMobile(""));
        assertFalse(Tools.isMobile(null));
    }
}
