/*
 * Sanitizer settings held in final fields and created through the nested builder. Its build step
 * rejects combining keep-all with rule-based keeping, and rejects rule-based keeping without any
 * field rules.
 */
package com.facebook.secure.sanitizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * This is an immutable object that is built by {@link
 * com.facebook.secure.sanitizer.SanitizerConfig.SanitizerConfigBuilder}.
 */
public final class SanitizerConfig {

  final boolean keepAllValues;
  final boolean keepValuesBasedOnConfig;
  /**
   * Each inner list is one rule: query sanitizing reads name and value patterns at indexes 0 and
   * 1, while Bundle sanitizing reads key, value type and value patterns at indexes 0 to 2.
   */
  final List<List<Pattern>> fieldMatchers;

  final boolean encodedUris;

  final boolean sanitizeUrlPaths;
  /**
   * Each inner list holds scheme, authority and path patterns at indexes 0, 1 and 2.
   */
  final List<List<Pattern>> urlPathMatchers;

  private SanitizerConfig(
      boolean keepAllValues,
      boolean keepValuesBasedOnConfig,
      List<List<Pattern>> fieldMatchers,
      boolean encodedUris,
      boolean sanitizeUrlPaths,
      List<List<Pattern>> urlPathMatchers) {
    this.keepAllValues = keepAllValues;
    this.keepValuesBasedOnConfig = keepValuesBasedOnConfig;
    this.fieldMatchers = fieldMatchers;
    this.encodedUris = encodedUris;
    this.sanitizeUrlPaths = sanitizeUrlPaths;
    this.urlPathMatchers = urlPathMatchers;
  }

  public static final class SanitizerConfigBuilder {
    boolean keepAllValues = false;

    boolean keepValuesBasedOnConfig = false;
    List<List<Pattern>> fieldMatchers = Collections.emptyList();

    boolean encodedUris = false;

    boolean sanitizeUrlPaths = false;
    List<List<Pattern>> urlPathMatchers = new ArrayList<>();

    SanitizerConfig build() {
      if (keepValuesBasedOnConfig) {
        if (keepAllValues) {
          throw new IllegalStateException(
              "We cannot keep all value and keep value based on config.");
        }
        if (fieldMatchers.isEmpty()) {
          throw new IllegalStateException(
              "Field matchers cannot be empty when we are keeping value baesd on config.");
        }
      }
      return new SanitizerConfig(
          keepAllValues,
          keepValuesBasedOnConfig,
          fieldMatchers,
          encodedUris,
          sanitizeUrlPaths,
          urlPathMatchers);
    }
  }
}
