package io.landavo.waautoreply;

/**
 * Final and empty, so it holds no style resource constants.
 */
public final class R$style {}
