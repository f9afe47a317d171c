package com.jalmelio.gelivable.constant;

/**
 * Kind of an attachment: a photo or a video.
 */
public enum MediaType {
    PIC,
    VIDEO,
}
