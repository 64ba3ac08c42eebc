package io.landavo.waautoreply;

/**
 * Final and empty, so it holds no color resource constants.
 */
public final class R$color {}
