package io.landavo.waautoreply;

/**
 * Final and empty, so it holds no navigation resource constants.
 */
public final class R$navigation {}
