/*
 * Tells television columns from radio columns; the tests expect the matching tab fragments to
 * carry one of these under type.
 */
package com.belbevik.core.common;

public enum TVColumnType {
    TV, RADIO
}
