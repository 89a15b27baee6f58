// Stand-in for the Sigmob SDK (not served): what every ad request carries. The user id and options would go
// to the network's server (reward callbacks); there is none here.
package com.sigmob.windad;

import java.util.Map;

public class WindAdRequest {
    private final String placementId;

    protected WindAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
