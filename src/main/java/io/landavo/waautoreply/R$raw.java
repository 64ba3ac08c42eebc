package io.landavo.waautoreply;

/**
 * Final and empty, so it holds no raw resource constants.
 */
public final class R$raw {}
