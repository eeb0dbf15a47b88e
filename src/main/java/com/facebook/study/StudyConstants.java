/*
 * Holds two build switches and fixed ABI and locale lists as static constants, in a class that
 * cannot be instantiated.
 */
package com.facebook.study;

/**
 * Configuration values.
 */
public final class StudyConstants {

  /**
   * Both flags are compile-time constants, so javac copies false into each class that uses them;
   * changing one means recompiling those classes.
   */
  public static final boolean ENABLED_FLAG = false;
  public static final boolean VERBOSE_FLAG = false;

  public static final String[] SUPPORTED_ABIS = new String[] {
    "armv7", "x86"
  };

  /**
   * Holds 33 locale codes in alphabetical order; region variants are written language_REGION, and
   * en_GB, es_ES and pt_PT come right after their base language.
   */
  public static final String[] SUPPORTED_LOCALES = new String[] {
    "af",
    "bn",
    "da",
    "de",
    "en",
    "en_GB",
    "es",
    "es_ES",
    "fil",
    "fr",
    "gu",
    "ha",
    "hi",
    "in",
    "it",
    "ja",
    "jv",
    "ko",
    "mr",
    "ms",
    "nb",
    "nl",
    "pl",
    "pt",
    "pt_PT",
    "ru",
    "sw",
    "ta",
    "th",
    "tl",
    "tr",
    "vi",
    "zh_TW"
  };

  /**
   * The private constructor blocks instantiation from other classes, so only the static members
   * can be used.
   */
  private StudyConstants() {
    // not instantiable
  }
}
