/*
 * Holds a custom permission name as a constant for code to reference.
 */
package com.norvefen.arts.study;

@SuppressWarnings("all")
public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.norvefen.arts.study.permission.JPUSH_MESSAGE";
    }
}
