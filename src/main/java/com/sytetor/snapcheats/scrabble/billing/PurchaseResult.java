/*
 * Outcomes a billing backend reports to a PurchaseListener after purchasing.
 */
package com.sytetor.snapcheats.scrabble.billing;

public enum PurchaseResult {
    SUCCESS,
    FAILURE,
    ALREADY_OWNED,
    USER_CANCELLED
}
