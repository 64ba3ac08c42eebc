package io.landavo.waautoreply;

/**
 * Final and empty, so it holds no mipmap resource constants.
 */
public final class R$mipmap {}
