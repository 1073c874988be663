// Stand-in for the Xiaomi game-center account SDK, which no registry serves: only the members
// that the project calls. See README.md.
package com.xiaomi.gamecenter.sdk.entry;

/**
 * The account that a login answers with.
 */
public class MiAccountInfo {
}
