/*
 * Declares AnimationSet as an empty class in the SMD model package.
 */
package com.pixelmonmod.pixelmon.client.models.smd;

public class AnimationSet {
}
