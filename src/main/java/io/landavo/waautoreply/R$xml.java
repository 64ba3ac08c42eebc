package io.landavo.waautoreply;

/**
 * Final and empty, so it holds no xml resource constants.
 */
public final class R$xml {}
