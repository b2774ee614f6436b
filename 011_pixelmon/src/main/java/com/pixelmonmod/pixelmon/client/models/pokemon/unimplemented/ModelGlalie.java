/*
 * Declares an empty Glalie model that has only what PixelmonModelBase provides.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon.unimplemented;

import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;

public class ModelGlalie extends PixelmonModelBase
{
}
