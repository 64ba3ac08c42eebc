package io.landavo.waautoreply;

/**
 * Final and empty, so it holds no id resource constants.
 */
public final class R$id {}
