/*
 * Names the thread that a task goes to; MAIN is the only value.
 */
package com.q1.common.thread.wheel;

public enum ThreadPoolType {
    MAIN
}
