/*
 * Three constants with no fields or methods, ordinals 0, 1 and 2 in order.
 */
package com.example.chat;

public enum RateUsFrom {
    SUB,
    SEND_MSG,
    CLOSE_CHAT
}
