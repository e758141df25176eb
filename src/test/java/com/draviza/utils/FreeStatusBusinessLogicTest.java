/*
 * Checks FreeStatusBusinessLogic's daily quota: canMakeStatus holds for five updateCount calls and
 * fails on the sixth, and a stored DATE other than today's makes the next check start a new day
 * with STATUS_COUNT back at 0.
 */
package com.draviza.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorberia.pentabitessentials.pref_manager.AppsKitSDKPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FreeStatusBusinessLogicTest {

    @Test
    public void fiveStatusesADayAndANewDayResetsTheCount() {
        FreeStatusBusinessLogic logic = FreeStatusBusinessLogic.getInstance();
        for (int i = 0; i < 5; i++) {
            assertTrue(logic.canMakeStatus());
            logic.updateCount();
        }
        assertFalse(logic.canMakeStatus());

        AppsKitSDKPreferencesManager.getInstance().addInPreferences("DATE", "20200101");
        assertTrue(logic.canMakeStatus());
        // The -1 default tells a missing count apart from one that was reset to 0.
        assertEquals(0, AppsKitSDKPreferencesManager.getInstance().getIntegerPreferences("STATUS_COUNT", -1));
    }
}
