/*
 * Declares an interface with no members; implementing it adds nothing.
 */
package com.easy.main;

public interface SdkMarker {
}
