package com.syvetor.business.scenead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad core asks whether the install is natural: a logged-in user's stored answer wins; otherwise the checker waits
 * (up to 20 x 50 ms) for the activation's answer and, without one, takes the core's own guess.
 */
@RunWith(RobolectricTestRunner.class)
public class NatureChannelCheckerTest {
    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static List<Boolean> check(NatureChannelChecker checker, boolean guess) {
        PrejudgeNatureBean bean = new PrejudgeNatureBean();
        bean.isNatureChannel = guess;
        List<Boolean> results = new ArrayList<>();
        checker.checkNatureChannel(bean, results::add);
        return results;
    }

    @Test
    public void aLoggedInUsersStoredAnswerWins() {
        // the login mark and the stored answer share the (hidden) key
        SpHelper.openSecondPrefs(AppUtils2.getApplication()).putBoolean(KEY, true);
        SpHelper.openSecondPrefs(AppUtils2.getApplication()).commit();
        assertEquals(List.of(true), check(new NatureChannelChecker(), false));
    }

    @Test
    public void withoutLoginItWaitsForTheActivationThenFallsBackToTheGuess() throws Exception {
        SpHelper.openSecondPrefs(AppUtils2.getApplication()).remove(KEY);
        NatureChannelChecker checker = new NatureChannelChecker();
        long start = System.currentTimeMillis();
        assertEquals(List.of(false), check(checker, false));
        assertTrue(System.currentTimeMillis() - start >= 1000);

        checker = new NatureChannelChecker();
        Thread activation = new Thread(() -> {
            try {
                Thread.sleep(120);
            } catch (InterruptedException ignored) {
            }
            NatureChannelChecker.setNature(true);
        });
        activation.start();
        assertEquals(List.of(true), check(checker, false));
        activation.join();

        NatureChannelChecker.setNature(false);
        assertEquals(List.of(true), check(checker, true));
    }
}
