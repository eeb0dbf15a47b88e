package com.facebook.storage.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Annotates classes that define storage configurations. */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface StorageConfigs {}
