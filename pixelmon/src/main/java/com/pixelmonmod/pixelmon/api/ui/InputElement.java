package com.pixelmonmod.pixelmon.api.ui;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.network.chat.Component;

/**
 * One labelled field of an editor form that the server describes and the client shows; the
 * element carries the field's current value. Written by its registered type.
 */
public interface InputElement {

    Codec<InputElement> CODEC = Codec.lazyInitialized(() -> PixelmonRegistry.getInputElementTypes().byNameCodec()
            .dispatch(InputElement::type, InputElementType::codec));

    InputElementType<?> type();

    Component label();
}
