package com.ixtatro;

/**
 * The levels of a waterfall, highest first.
 */
public enum AdPriority {
    High, Medium, Low
}
