/*
 * Empty interface that declares no methods, so implementers need no members.
 */
package com.common.api.fare;

public interface FareListener {
}
