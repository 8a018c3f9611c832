package app.contract;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Checks an expirable link (the hash part of a saved link) with the backend. */
public interface ApiConfig {
    /** The callback gets true when the backend accepts the link. */
    void validateLink(String hash, Function1<? super Boolean, Unit> callback);
}
