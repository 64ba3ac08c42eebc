package io.landavo.waautoreply;

/**
 * Final and empty, so it holds no array resource constants.
 */
public final class R$array {}
