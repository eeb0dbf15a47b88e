package com.facebook.secure.guard;

import com.facebook.infer.annotation.Nullsafe;

/** Guard that reports whether an action is currently allowed. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public abstract class SecureGuard {

  /**
   * Returns whether the guarded action is currently allowed.
   *
   * @return {@code true} if the action is allowed.
   */
  public abstract boolean isAllowed();
}
