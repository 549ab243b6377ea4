/*
 * Event kinds that a response can carry in its event field.
 */
package com.huawei.rasr.bean;

public enum EventType {
    VOICE_STAR,
    VOICE_END,
    EXCEEDED_SILENCE,
    EXCEEDED_AUDIO
}
