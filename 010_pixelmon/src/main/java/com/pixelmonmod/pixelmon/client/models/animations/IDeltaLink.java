/*
 * Applies one link's contribution to a target module for a given entity.
 */
package com.pixelmonmod.pixelmon.client.models.animations;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public interface IDeltaLink
{
    void apply(EntityPixelmon entity);
}
