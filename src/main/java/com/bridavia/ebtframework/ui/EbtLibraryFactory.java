package com.bridavia.ebtframework.ui;

import com.bridavia.ebtlibrary.BridaviaEbtLibrary;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import di.DependencyGraph;

/**
 * Supplies the library from DependencyGraph to the lazy field in BridaviaUpdateEbtActivity when that
 * field is first read.
 */
final class EbtLibraryFactory extends Lambda<BridaviaEbtLibrary> implements Function0<BridaviaEbtLibrary> {
    public static final EbtLibraryFactory INSTANCE = new EbtLibraryFactory();

    EbtLibraryFactory() {
        super(0);
    }

    @Override
    public final BridaviaEbtLibrary invoke() {
        return DependencyGraph.getInstance().getLibrary();
    }
}
