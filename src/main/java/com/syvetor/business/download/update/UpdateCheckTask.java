/*
 * Declines every update check: shouldCheck returns false, and check does no work.
 */
package com.syvetor.business.download.update;

import unnamed.CheckWorker;

public class UpdateCheckTask extends CheckWorker{


    @Override
    protected boolean shouldCheck() throws Exception {
        return false;
    }

    @Override
    protected void check() throws Exception {

    }
}
