/*
 * Opens a non-pausing screen with no background that spawns a camera entity at the current view
 * and makes it the battle manager's view entity. The camera is shared through ClientProxy.camera,
 * which getCamera reads, so the constructor assigns it before positioning. Keyboard, scroll and
 * right-drag input reach the camera's movement only while it has a valid target. Subclasses can
 * run their own setup in onCameraInitialized, which the constructor calls last.
 */
package com.pixelmonmod.pixelmon.client.camera;

import com.pixelmonmod.pixelmon.client.ClientProxy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class CameraScreen extends Screen {

    public CameraScreen(CameraMode mode) {
        super(Component.empty());

        CameraEntity cam = new CameraEntity(Minecraft.getInstance().level, mode);

        ClientProxy.camera = cam;

        Entity renderEntity = Minecraft.getInstance().getCameraEntity();
        // The camera starts two blocks above the current render entity and copies its yaw, pitch
        // and head yaw, so the view direction does not jump.
        this.getCamera().setPos(renderEntity.getX(), renderEntity.getY() + 2, renderEntity.getZ());
        this.getCamera().yRot = renderEntity.yRot;
        this.getCamera().setXRot(renderEntity.getXRot());
        this.getCamera().yHeadRot = renderEntity.getYHeadRot();

        // The entity must be in the level before it becomes the view entity below.
        Minecraft.getInstance().level.addEntity(ClientProxy.camera);

        ClientProxy.battleManager.setViewEntity(ClientProxy.camera);

        onCameraInitialized();
    }

    protected void onCameraInitialized() {

    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (ClientProxy.camera != null && ClientProxy.camera.getCameraTarget() != null && ClientProxy.camera.getCameraTarget().isValidTarget())
            ClientProxy.camera.getMovement().handleKeyboardInput();
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double deltaX, double deltaY) {
        // Input is passed on only when the camera exists, is not removed, and has a valid target.
        // Otherwise the default handling runs alone.
        if (ClientProxy.camera == null || ClientProxy.camera.isRemoved() || ClientProxy.camera.getCameraTarget() == null || !ClientProxy.camera.getCameraTarget().isValidTarget()) return super.mouseScrolled(mouseX, mouseY, deltaX, deltaY);

        // Horizontal scroll goes to the first axis and vertical scroll to the third. Both are cast
        // to int, so a delta of 0.5 becomes 0 and moves nothing.
        ClientProxy.camera.getMovement().handleMouseMovement((int)deltaX, 0, (int)deltaY);

        return super.mouseScrolled(mouseX, mouseY, deltaX, deltaY);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (ClientProxy.camera == null || ClientProxy.camera.isRemoved() || ClientProxy.camera.getCameraTarget() == null || !ClientProxy.camera.getCameraTarget().isValidTarget()) return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);

        // Only button 1, the right mouse button in GLFW numbering, drags the camera; the third
        // axis is left at 0.
        if (button == 1)
            ClientProxy.camera.getMovement().handleMouseMovement(dragX, dragY, 0);

        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    /**
     * Left empty so the world stays visible behind the screen.
     */
    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // no-op
    }

    public void renderMenuBackground(GuiGraphics pGuiGraphics) {
        // also no-op
    }

    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public void removed() {
        super.removed();
        // The window is marked active again once the screen closes.
        minecraft.setWindowActive(true);
    }

    public CameraEntity getCamera() {
        return ClientProxy.camera;
    }
}
