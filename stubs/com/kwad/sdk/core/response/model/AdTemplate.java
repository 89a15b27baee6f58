// Stands in for the Kuaishou ad SDK (com.kwad), not served: a delivered ad with its ad infos.
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();
}
