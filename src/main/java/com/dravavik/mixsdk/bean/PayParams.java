/*
 * Argument of IPay.pay; it has no fields.
 */
package com.dravavik.mixsdk.bean;

public class PayParams {
}
