package com.syvetor.business.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 23: whether a gift can be claimed, by the rule (days, opens) the device's id tail picks. */
@RunWith(RobolectricTestRunner.class)
public class GiftEligibilityTest {

    @Test
    public void claimDependsOnTheRuleOfTheDeviceTail() {
        // rule (0 days, 0 times): only after several days and several opens that day
        assertTrue(GiftEligibility.canClaim(0, 0, 2, 2));
        assertFalse(GiftEligibility.canClaim(0, 0, 2, 1));
        // rule (1, 1): the first open of the first day
        assertTrue(GiftEligibility.canClaim(1, 1, 1, 1));
        assertFalse(GiftEligibility.canClaim(1, 1, 2, 1));
        // rule (2, 2): always; an unknown rule never
        assertTrue(GiftEligibility.canClaim(2, 2, 0, 0));
        assertFalse(GiftEligibility.canClaim(3, 0, 5, 5));
    }
}
