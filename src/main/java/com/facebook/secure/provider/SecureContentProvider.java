/*
 * Abstract ContentProvider subtype that declares no members of its own.
 */
package com.facebook.secure.provider;

import android.content.ContentProvider;

public abstract class SecureContentProvider extends ContentProvider {}
