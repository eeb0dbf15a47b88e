/*
 * Abstract base that keeps the SecureContentProvider given to its constructor.
 */
package com.facebook.secure.provider;

public abstract class ProviderHolder {
  private final SecureContentProvider provider;

  public ProviderHolder(SecureContentProvider provider) {
    this.provider = provider;
  }
}
