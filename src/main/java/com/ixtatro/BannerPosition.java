/*
 * Where the banner sits; only a standalone bottom place exists.
 */
package com.ixtatro;

public enum BannerPosition {
    STANDALONE_BOTTOM
}
