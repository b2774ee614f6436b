package com.pixelmonmod.pixelmon.client.camera;

/**
 * What a camera entity is viewing for: a battle (it goes when the battle ends) or an evolution
 * (it goes when the evolution screen closes).
 */
public enum CameraMode {
    Battle,
    Evolution
}
