package com.quavoto.sdk;

/**
 * Message kinds; nothing in this project references these constants.
 */
public enum MSGTYPE {
    HIDELOGO,
    GAMEHALL,
    GAMEMENU,
    GAME,
    GAMEOVER,
    GOLD,
    LOCK,
    ICON,
    RELIFE,
    NEXT,
    EASY,
    SAVE,
    EXIT,
    SETUI,
    RANKUI,
    PAY,
    NONE,
    NOAD
}
