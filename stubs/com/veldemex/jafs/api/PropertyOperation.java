// Stand-in for JAFS's property operations.
package com.veldemex.jafs.api;

public enum PropertyOperation {
    FLAT, PERCENT
}
