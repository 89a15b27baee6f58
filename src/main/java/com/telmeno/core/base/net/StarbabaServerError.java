package com.telmeno.core.base.net;

import com.syvetor.business.net.CommonServerError;

/**
 * An answer of the core server that arrived but carries an error code.
 */
public class StarbabaServerError extends CommonServerError {

    public StarbabaServerError() {
        super("");
    }
}
