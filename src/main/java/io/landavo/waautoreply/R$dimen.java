package io.landavo.waautoreply;

/**
 * Final and empty, so it holds no dimension resource constants.
 */
public final class R$dimen {}
