/*
 * Query strings that ask the image server for a resized copy; HomeBanner, for example, requests a
 * copy 750 px wide, and callers append the suffix after the file name.
 */
package com.jalvarex.fc.fanchuang.network;

/**
 * Image address suffixes: the resize request joined after the file name. Characters 22 to 24 are the
 * width, which NetImageView.setRealmUrl(q, url, h, widorhei) replaces with its own 3 digits.
 */
public class NetImageAction {
    public static final String HomeBanner = "?process=resize&width=750";
    public static final String HomeCOMMENDSTORE = "?process=resize&width=720";
    public static final String HomeHairstylist = "?process=resize&width=300";
    public static final String HomeSIXIMAGE = "?process=resize&width=600";
}
