/*
 * Reduces URIs and Bundle entries to forms whose values are replaced by a fixed marker unless a
 * SanitizerConfig keeps them. sanitizeUri sends the path to sanitizePath and the query to
 * sanitizeQuery, then packs the results in a SanitizedUri. sanitizeBundle emits one JSON object
 * per entry, first rewriting URL-shaped values through toUriString, which calls sanitizeUri. Kept
 * text comes from regex rules that must match the whole input, with capture groups, if any, joined
 * by ';'.
 */
package com.facebook.secure.sanitizer;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UriSanitizer {

  private static final String SANITIZED = "--sanitized--";

  /**
   * A null config acts like all defaults: no encoded parts, and every query value and the whole
   * path replaced. With encodedUris the authority keeps its percent-encoding.
   */
  public static SanitizedUri sanitizeUri(Uri uri, @Nullable SanitizerConfig uriConfig) {

    boolean encodedUris = uriConfig != null && uriConfig.encodedUris;
    final String scheme = uri.getScheme();
    final String authority = encodedUris ? uri.getEncodedAuthority() : uri.getAuthority();

    // Without a scheme or authority, as in a relative reference like 'a/b?x=1', path and query are
    // copied as-is and no sanitizing runs.
    if (scheme == null || authority == null) {
      SanitizedUri.SanitizedUriBuilder builder = new SanitizedUri.SanitizedUriBuilder();
      builder.path = uri.getPath();
      builder.scheme = scheme;
      builder.authority = authority;
      builder.query = uri.getQuery();
      return builder.build();
    }

    String path = sanitizePath(uri, uriConfig);
    String query = sanitizeQuery(uri, uriConfig);
    SanitizedUri.SanitizedUriBuilder builder = new SanitizedUri.SanitizedUriBuilder();
    builder.scheme = scheme;
    builder.authority = authority;
    builder.path = path;
    builder.query = query;
    return builder.build();
  }

  private static String toUriString(Uri uri, @Nullable SanitizerConfig config) {
    SanitizedUri sanitizedUri = sanitizeUri(uri, config);
    StringBuilder uriStringBuilder = new StringBuilder();
    if (!TextUtils.isEmpty(sanitizedUri.scheme)) {
      uriStringBuilder.append(sanitizedUri.scheme).append(':');
    }
    if (!TextUtils.isEmpty(sanitizedUri.authority)) {
      uriStringBuilder.append("//").append(sanitizedUri.authority);
    }
    if (!TextUtils.isEmpty(sanitizedUri.path)) {
      uriStringBuilder.append(sanitizedUri.path);
    }
    if (!TextUtils.isEmpty(sanitizedUri.query)) {
      uriStringBuilder.append('?').append(sanitizedUri.query);
    }
    return uriStringBuilder.toString();
  }

  /**
   * Returns null for no query, the raw query when keepAllValues is set, and otherwise rebuilds it
   * name by name, each followed by '=' and either a kept value or the marker.
   */
  @Nullable
  private static String sanitizeQuery(Uri uri, @Nullable SanitizerConfig config) {
    final String query = uri.getQuery();

    if (TextUtils.isEmpty(query)) {
      return null;
    }
    if (config != null && config.keepAllValues) {
      return query;
    }

    Set<String> names;
    try {
      names = uri.getQueryParameterNames();
    } catch (UnsupportedOperationException exception) {
      // Uri.getQueryParameterNames can fail if the underlying Uri is "opaque", that is, is not an
      // hierarchical URI. A simple way to test this is by testing whether the URI starts with a
      // "/" (forward slash). If it doesn't, the URI is opaque. Opque URIs are uncommon, but for
      // example are used for mailto: URIs.
      names = null;
    }
    if (names == null || names.isEmpty()) {
      return null;
    }

    StringBuilder queryBuilder = new StringBuilder();

    // Keeping values needs both the flag and at least one field rule; otherwise every name gets
    // the marker.
    final boolean keepValueBasedOnConfig =
        config != null
            && config.keepValuesBasedOnConfig
            && !Collections.unmodifiableList(config.fieldMatchers).isEmpty();

    // Names come from a set, so a repeated parameter appears once and only its first value, from
    // getQueryParameter, is tested.
    for (String name : names) {
      if (queryBuilder.length() > 0) {
        queryBuilder.append('&');
      }
      queryBuilder.append(name);
      if (!keepValueBasedOnConfig) {
        queryBuilder.append("=").append(SANITIZED);
        continue;
      }

      // Keep the value.
      List<List<Pattern>> matchers =
          config != null
              ? Collections.unmodifiableList(config.fieldMatchers)
              : Collections.<List<Pattern>>emptyList();
      boolean success = false;
      // Rules are tried in order; the first whose index 0 pattern matches the whole name and index
      // 1 pattern the whole value wins, so each query rule needs two patterns.
      for (int i = 0; i < matchers.size(); i++) {
        List<Pattern> matcher = matchers.get(i);
        Pattern fieldMatcherPattern = matcher.get(0);
        if (!fieldMatcherPattern.matcher(name).matches()) {
          continue;
        }
        String value = uri.getQueryParameter(name);
        if (value == null) {
          continue;
        }
        // If we have a matcher for the value and the value of the field has a value,
        Pattern valueMatcherPattern = matcher.get(1);
        Matcher valueMatcher = valueMatcherPattern.matcher(value);
        if (!valueMatcher.matches()) {
          continue;
        }
        // if the value matches;
        queryBuilder.append('=');
        // With capture groups the kept value is the groups joined by ';', e.g. '(\d+)-(\d+)' on
        // '12-34' keeps '12;34'; with none the whole value is kept.
        int group = valueMatcher.groupCount();
        // If the pattern has no capture group, we keep the entire value.
        if (group <= 0) {
          // Append with group 0.
          queryBuilder.append(valueMatcher.group(0));
        } else {
          // If there are multiple capture groups, the matches are separated by a ';'
          for (int j = 1; j < group; j++) {
            queryBuilder.append(valueMatcher.group(j)).append(';');
          }
          queryBuilder.append(valueMatcher.group(group));
        }
        success = true;
        break;
      }
      if (!success) {
        queryBuilder.append("=").append(SANITIZED);
      }
    }
    return queryBuilder.toString();
  }

  /**
   * Returns null when there is no path, and '/--sanitized--' unless path sanitizing is on with at
   * least one rule and some rule matches.
   */
  @Nullable
  private static String sanitizePath(Uri uri, @Nullable SanitizerConfig config) {
    if (TextUtils.isEmpty(uri.getPath())) {
      return null;
    }
    if (config == null
        || !config.sanitizeUrlPaths
        || Collections.unmodifiableList(config.urlPathMatchers).isEmpty()) {
      return '/' + SANITIZED;
    }

    String path = config.encodedUris ? uri.getEncodedPath() : uri.getPath();

    List<List<Pattern>> pathMatchers = Collections.unmodifiableList(config.urlPathMatchers);
    for (List<Pattern> patternList : pathMatchers) {
      // The path pattern is tested first; a scheme or authority that does not fully match sends
      // the loop to the next rule.
      Matcher pathMatcher = patternList.get(2).matcher(path);
      if (pathMatcher.matches()) {
        String scheme = uri.getScheme();
        if (!patternList.get(0).matcher(scheme).matches()) {
          continue;
        }
        String authority = uri.getAuthority();
        if (!patternList.get(1).matcher(authority).matches()) {
          continue;
        }
        StringBuilder pathBuilder = new StringBuilder();
        // Groups are joined with ';', so '/user/(\d+)/.*' on '/user/42/x' returns '42'; without
        // groups the whole path is returned.
        final int groupCount = pathMatcher.groupCount();
        if (groupCount > 0) {
          for (int i = 1; i < groupCount; i++) {
            pathBuilder.append(pathMatcher.group(i)).append(';');
          }
          pathBuilder.append(pathMatcher.group(groupCount));
        } else {
          pathBuilder.append(pathMatcher.group(0));
        }
        return pathBuilder.toString();
      }
    }
    return '/' + SANITIZED;
  }

  /**
   * Produces one JSON object per key with name, value_type (the canonical class name, or empty for
   * null) and, only when kept, value; entries themselves are always listed.
   */
  @SuppressLint("BadMethodUse-android.net.Uri.parse")
  public static JSONArray sanitizeBundle(
      Bundle bundle,
      @Nullable SanitizerConfig bundleConfig,
      @Nullable SanitizerConfig uriConfig)
      throws JSONException {

    JSONArray array = new JSONArray();
    boolean keepAllValues =
        bundleConfig != null && bundleConfig.keepAllValues;

    final boolean keepValuesBasedOnConfig =
        bundleConfig != null && bundleConfig.keepValuesBasedOnConfig;

    final int matchersSize =
        bundleConfig != null ? Collections.unmodifiableList(bundleConfig.fieldMatchers).size() : 0;

    List<List<Pattern>> matchers =
        bundleConfig != null
            ? Collections.unmodifiableList(bundleConfig.fieldMatchers)
            : Collections.<List<Pattern>>emptyList();

    for (String key : bundle.keySet()) {
      final JSONObject fieldJson = new JSONObject();
      Object value = bundle.get(key);
      String valueType = value == null ? "" : value.getClass().getCanonicalName();
      fieldJson.put("name", key);
      fieldJson.put("value_type", valueType);

      String valueString = value == null ? "" : value.toString();
      // When a uri config is given, URL-shaped values are rewritten through toUriString;
      // keepAllValues stores this rewritten text, while field rules below test the original
      // toString text.
      if (value != null && URLUtil.isValidUrl(valueString) && uriConfig != null) {
        valueString = toUriString(Uri.parse(valueString), uriConfig);
      }
      if (keepAllValues) {
        fieldJson.put("value", valueString);
      } else if (keepValuesBasedOnConfig && bundleConfig != null && matchersSize > 0) {
        for (int i = 0; i < matchersSize; i++) {
          List<Pattern> matcher = matchers.get(i);
          int matchersPerFieldConfig = matcher.size();
          // Rules with fewer than three patterns are skipped, as are rules whose key or value-type
          // pattern does not fully match.
          if (matchersPerFieldConfig == 0 || !matcher.get(0).matcher(key).matches()) {
            continue;
          }

          if (matchersPerFieldConfig == 1
              || !matcher.get(1).matcher(valueType).matches()
              || matchersPerFieldConfig == 2) {
            continue;
          }

          Matcher valueMatcher = matcher.get(2).matcher(value == null ? "" : value.toString());
          // A full match keeps the groups joined by ';', or the whole value without groups, and
          // stops; otherwise the next rule is tried, and if none matches the object gets no value
          // key.
          if (valueMatcher.matches()) {
            int group = valueMatcher.groupCount();
            if (group > 0) {
              StringBuilder valueBuilder = new StringBuilder();
              for (int j = 1; j < group; j++) {
                valueBuilder.append(valueMatcher.group(j)).append(';');
              }
              valueBuilder.append(valueMatcher.group(group));
              fieldJson.put("value", valueBuilder.toString());
            } else {
              // No capture groups: keep the whole matched value.
              fieldJson.put("value", valueMatcher.group(0));
            }
            break;
          }
        }
      }
      array.put(fieldJson);
    }
    return array;
  }
}
