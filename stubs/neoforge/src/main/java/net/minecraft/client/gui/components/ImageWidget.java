// Stand-in for Minecraft's ImageWidget: a widget that shows a texture or a sprite (nothing is drawn here).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public abstract class ImageWidget extends AbstractWidget {
    ImageWidget(int x, int y, int width, int height) {
        super(x, y, width, height, Component.empty());
    }

    public static ImageWidget texture(int width, int height, ResourceLocation texture, int textureWidth, int textureHeight) {
        return new Texture(0, 0, width, height, texture, textureWidth, textureHeight);
    }

    public static ImageWidget sprite(int width, int height, ResourceLocation sprite) {
        return new Sprite(0, 0, width, height, sprite);
    }

    /**
     * Answers false in this stub whatever setFocused was given, while Minecraft's image widget
     * keeps the focus flag of its base widget.
     */
    @Override
    public boolean isFocused() {
        return false;
    }

    static class Sprite extends ImageWidget {
        private final ResourceLocation sprite;

        Sprite(int x, int y, int width, int height, ResourceLocation sprite) {
            super(x, y, width, height);
            this.sprite = sprite;
        }

        @Override
        protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            graphics.blitSprite(sprite, getX(), getY(), getWidth(), getHeight());
        }
    }

    static class Texture extends ImageWidget {
        private final ResourceLocation texture;
        private final int textureWidth;
        private final int textureHeight;

        Texture(int x, int y, int width, int height, ResourceLocation texture, int textureWidth, int textureHeight) {
            super(x, y, width, height);
            this.texture = texture;
            this.textureWidth = textureWidth;
            this.textureHeight = textureHeight;
        }

        @Override
        protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            graphics.blit(texture, getX(), getY(), getWidth(), getHeight(), 0.0F, 0.0F, getWidth(), getHeight(), textureWidth, textureHeight);
        }
    }
}
