package io.landavo.waautoreply;

/**
 * Final and empty, so it holds no string resource constants.
 */
public final class R$string {}
