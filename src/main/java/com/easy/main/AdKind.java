/*
 * Defines five int constants, NONE through SPLASH, numbered zero to four.
 */
package com.easy.main;

public interface AdKind {
    int NONE = 0;
    int INSERT = 1;
    int NATIVE = 2;
    int VIDEO = 3;
    int SPLASH = 4;
}
