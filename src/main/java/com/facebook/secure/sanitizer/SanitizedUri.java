/*
 * Carries the scheme, authority, path and query chosen by UriSanitizer and turns them into JSON.
 * The constructor is private, so instances come from the package-private SanitizedUriBuilder,
 * whose fields are filled one by one before build is called. Any part may be null, meaning absent.
 */
package com.facebook.secure.sanitizer;

import android.text.TextUtils;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class SanitizedUri {

  /**
   * Built with every builder default, so nothing is kept and paths and query values are fully
   * replaced.
   */
  public static final SanitizerConfig config =
      new SanitizerConfig.SanitizerConfigBuilder().build();
  @Nullable String scheme;
  @Nullable String authority;
  @Nullable String path;
  @Nullable String query;

  private SanitizedUri(
      @Nullable String scheme,
      @Nullable String authority,
      @Nullable String path,
      @Nullable String query) {
    this.scheme = scheme;
    this.authority = authority;
    this.path = path;
    this.query = query;
  }

  /**
   * Null or empty parts are left out of the object; a JSONException leaves the object with the
   * parts added so far.
   */
  public final JSONObject toJson() {
    JSONObject json = new JSONObject();
    try {
      if (!TextUtils.isEmpty(scheme)) {
        json.put("scheme", scheme);
      }
      if (!TextUtils.isEmpty(authority)) {
        json.put("authority", authority);
      }
      if (!TextUtils.isEmpty(path)) {
        json.put("path", path);
      }
      if (!TextUtils.isEmpty(query)) {
        json.put("query", query);
      }
    } catch (JSONException e) {
    }
    return json;
  }

  /**
   * Builds a {@link SanitizedUri}.
   *
   * <p>This class is package-private.
   */
  static final class SanitizedUriBuilder {
    @Nullable String scheme;
    @Nullable String authority;
    @Nullable String path;
    @Nullable String query;

    final SanitizedUri build() {
      return new SanitizedUri(scheme, authority, path, query);
    }
  }
}
