/*
 * Screen that shows the camera view and routes input to the shared camera's movement. When the
 * battle camera is enabled in the graphics config, construction queues a task that stores the
 * camera in ClientProxy.camera. That task places the camera two blocks above the current view
 * entity with that entity's angles, adds it to the world, and has its movement generate positions.
 * Key, scroll and right-button drag events reach the movement while ClientProxy.camera is set, and
 * a drawing callback advances its position.
 */
package com.pixelmonmod.pixelmon.client.camera;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.client.ClientProxy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.Entity;
import net.minecraft.util.text.StringTextComponent;

public class CameraScreen extends Screen {
    public boolean allowUserInput;
    protected boolean mouseDown = false;

    public CameraScreen() {
        this(CameraMode.Battle);
    }

    public CameraScreen(CameraMode mode) {
        // The camera entity is built in the client's current world even when the config check
        // below stops it from being installed.
        this(new CameraEntity(Minecraft.func_71410_x().field_71441_e, mode));
    }
    
    public CameraScreen(CameraEntity cam) {
    	super(StringTextComponent.field_240750_d_);
    	
        // Without the battle camera option the screen still opens, but ClientProxy.camera keeps
        // its earlier value, so the handlers act on an older camera or skip work if it is null.
        if (!PixelmonConfigProxy.getGraphics().isUseBattleCamera()) return;

        // Handed to func_212871_a_ as a task, so getCamera may still return a previous or null
        // camera until it runs.
        Minecraft.func_71410_x().func_212871_a_(() -> {
            ClientProxy.camera = cam;
            Entity renderEntity = Minecraft.func_71410_x().func_175606_aa();
            // ClientProxy.camera is assigned first because getCamera reads it; a view entity at y
            // 64 puts the camera at y 66.
            this.getCamera().func_70107_b(renderEntity.func_226277_ct_(),renderEntity.func_226278_cu_() + 2,renderEntity.func_226281_cx_());
            this.getCamera().field_70177_z = renderEntity.field_70177_z;
            this.getCamera().field_70125_A = renderEntity.field_70125_A;
            this.getCamera().field_70759_as = renderEntity.func_70079_am();
            // generatePositions runs last, after the camera has its start position and angles and
            // has been added under its own id.
            this.field_230706_i_.field_71441_e.func_217411_a(ClientProxy.camera.func_145782_y(), ClientProxy.camera);
            cam.getMovement().generatePositions();
        });
    }

    @Override
    public boolean func_231177_au__() {
        return false;
    }
    
    @Override
    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
    	if (ClientProxy.camera != null)
    		ClientProxy.camera.getMovement().handleKeyboardInput();
    	return super.func_231046_a_(keyCode, scanCode, modifiers);
    }
    
    @Override
    public boolean func_231043_a_(double mouseX, double mouseY, double delta) {
    	// The scroll delta is cast to int and sent with zero drag, so a fractional delta such as
    	// 0.5 becomes 0.
    	if (ClientProxy.camera != null)
    		ClientProxy.camera.getMovement().handleMouseMovement(0, 0, (int) delta);
    	return super.func_231043_a_(mouseX, mouseY, delta);
    }
    
    @Override
    public boolean func_231045_a_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Dragging moves the camera only with button 1 and a valid target; other buttons get just
        // the default handling.
        if (ClientProxy.camera != null && ClientProxy.camera.getCameraTarget() != null && ClientProxy.camera.getCameraTarget().isValidTarget()){
        	if (button == 1)
            	ClientProxy.camera.getMovement().handleMouseMovement(dragX, dragY, 0);
        }
    	return super.func_231045_a_(mouseX, mouseY, button, dragX, dragY);
    }

    
    @Override
    public void func_238651_a_(MatrixStack matrix, int vOffset) {
        // Advances the camera's movement each time this callback fires, provided both the camera
        // and its movement exist.
        if (ClientProxy.camera != null && ClientProxy.camera.getMovement()!= null)
            ClientProxy.camera.getMovement().updatePosition();
        else 
        	return;
    }

    @Override
    public void func_231165_f_(int vOffset) {}

    public CameraEntity getCamera() {
        return ClientProxy.camera;
    }

    /**
     * Sets allowUserInput without calling the superclass method.
     */
    @Override public void func_231160_c_()
    {
        allowUserInput = true;
    }

    @Override
    public void func_231164_f_() {
        // After the superclass cleanup, func_213228_a(true) is called on the client;
        // ClientProxy.camera is not cleared here.
        super.func_231164_f_();
        this.field_230706_i_.func_213228_a(true);
    }
}
