package com.dalrotia.dxapi.plugins;

/**
 * Turns a request into the one handed to the next plugin.
 */
public interface RequestTransformer<I, O> {

    O transform(I request);
}
