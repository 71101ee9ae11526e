/*
 * Holds one compile-time flag, currently false, for code to check.
 */
package com.norvefen.arts.study;

public class Config {

    /**
     * 加入调试模式
     */
    public static final boolean DEBUG_JOIN = false;
}
