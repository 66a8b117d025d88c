/*
 * Stand-in for the channel SDK (not rebuilt here): the result of a payment that went through.
 */
package com.u8.sdk;

public class PayResult {
}
