package io.landavo.waautoreply;

/**
 * Final and empty, so it holds no drawable resource constants.
 */
public final class R$drawable {}
