package io.landavo.waautoreply;

/**
 * Final and empty, so it holds no menu resource constants.
 */
public final class R$menu {}
