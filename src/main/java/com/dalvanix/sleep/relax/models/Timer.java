package com.dalvanix.sleep.relax.models;

/**
 * One entry of the timer grid, such as "15 min".
 */
public class Timer {

    public String time;

}
