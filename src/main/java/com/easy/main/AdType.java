package com.easy.main;

/**
 * Numbering differs from AdKind; INSERT is 2 here but 1 there.
 */
public interface AdType {
    int NONE = 0;
    int BANNER = 1;
    int INSERT = 2;
    int NATIVE = 3;
    int NATIVE_INSERT = 4;
    int VIDEO = 5;
    int MUTIL_NATIVE = 6;
}
