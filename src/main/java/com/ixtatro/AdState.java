/*
 * Stages of one ad, which Waterfall also sums up per waterfall.
 */
package com.ixtatro;

public enum AdState {
    Idle, Request, Loaded, Shown, Failure
}
