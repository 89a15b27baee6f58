package com.syvetor.business.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The red-packet rules: how the opened days and the opens of the day count for each kind of rule. */
@RunWith(RobolectricTestRunner.class)
public class GiftEligibilityTest {

    @Test
    public void rulesOnOpenedDaysAndOpensOfTheDay() {
        // rule 0/0: on a later day, from the second open
        assertTrue(GiftEligibility.canClaim(0, 0, 2, 2));
        assertFalse(GiftEligibility.canClaim(0, 0, 2, 1));
        assertFalse(GiftEligibility.canClaim(0, 0, 1, 3));
        // rule 0/1: on a later day, first open only
        assertTrue(GiftEligibility.canClaim(0, 1, 3, 1));
        assertFalse(GiftEligibility.canClaim(0, 1, 3, 2));
        // rule 1/1: first day, first open
        assertTrue(GiftEligibility.canClaim(1, 1, 1, 1));
        assertFalse(GiftEligibility.canClaim(1, 1, 2, 1));
        // rule 2/x: any day
        assertTrue(GiftEligibility.canClaim(2, 1, 5, 1));
        assertTrue(GiftEligibility.canClaim(2, 2, 1, 9));
        // unknown rule
        assertFalse(GiftEligibility.canClaim(3, 0, 2, 2));
    }
}
