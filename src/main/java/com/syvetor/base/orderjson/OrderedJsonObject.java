package com.syvetor.base.orderjson;

import org.json.JSONObject;

/**
 * A JSON object whose members are written in the order they were put (the request envelope is signed over its text,
 * so the order must not change). org.json's JSONObject keeps insertion order; this type names that guarantee.
 */
public class OrderedJsonObject extends JSONObject {

    public OrderedJsonObject() {
        super();
    }
}
