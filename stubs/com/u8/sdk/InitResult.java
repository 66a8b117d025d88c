/*
 * Stand-in for the channel SDK (not rebuilt here): the result of its initialisation.
 */
package com.u8.sdk;

public class InitResult {
}
