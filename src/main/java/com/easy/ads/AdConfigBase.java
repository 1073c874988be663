package com.easy.ads;

/**
 * Common superclass of the static configuration holders (AdConfig, GameEntity, InitEntity).
 */
public class AdConfigBase {
}
