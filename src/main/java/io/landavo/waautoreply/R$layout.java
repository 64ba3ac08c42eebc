package io.landavo.waautoreply;

/**
 * Final and empty, so it holds no layout resource constants.
 */
public final class R$layout {}
