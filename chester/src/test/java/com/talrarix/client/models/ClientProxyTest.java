/*
 * Checks the client and server proxies. The client registers a RenderChester, and Chester's screen
 * draws the model with the lid raised. The lid pose is set again for each Chester drawn. The
 * server keeps the common proxy and registers no renderer.
 */
package com.talrarix.client.models;

import com.talrarix.Chester;
import com.talrarix.CommonProxy;
import com.talrarix.Game;
import com.talrarix.client.ClientProxy;
import com.talrarix.client.RenderChester;
import com.talrarix.entitys.ChesterEntity;

import cpw.mods.fml.relauncher.Side;

import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ClientProxyTest {
    @TempDir
    File dir;

    @Test
    void clientRegistersRendererAndTheScreenDrawsChesterWithItsLidOpen() throws Exception {
        Game game = new Game(dir, Side.CLIENT);
        assertTrue(Chester.proxy instanceof ClientProxy);
        // Looks up the renderer registered for the entity class in the render manager's map, and
        // its model is read from it.
        RenderLiving render = (RenderLiving) RenderManager.field_78727_a.field_78729_o.get(ChesterEntity.class);
        assertTrue(render instanceof RenderChester);
        ModelChester model = (ModelChester) render.getMainModel();

        game.summon();
        game.type("open");
        // the screen has drawn a frame, which rendered Chester: open lid pose
        assertEquals(-0.72F, model.TopLid.field_78795_f);
        assertEquals(10F, model.TopLid.field_78798_e);
    }

    @Test
    void eachChesterIsDrawnWithItsOwnLidPose() throws Exception {
        Game game = new Game(dir, Side.CLIENT);
        ModelChester model = new ModelChester();
        List<Float> drawnLidPitch = new ArrayList<>();
        // Replaces the lid part with one that records its pitch when asked to draw instead of
        // drawing, so the pose in force for each entity can be checked.
        model.TopLid = new ChesterModelRenderer(model, "TopLid") {
            @Override
            public void func_78785_a(float scale) {
                drawnLidPitch.add(field_78795_f);
            }
        };
        ChesterEntity open = new ChesterEntity(game.launcher.world());
        open.isOpen = true;
        ChesterEntity closed = new ChesterEntity(game.launcher.world());

        // The open Chester is drawn first and the closed one second with the same model. The
        // recorded pitches -0.72 then 0 show that the closed draw does not keep the open pose.
        model.func_78088_a(open, 0F, 0F, 0F, 0F, 0F, 0.0625F);
        model.func_78088_a(closed, 0F, 0F, 0F, 0F, 0F, 0.0625F);
        assertEquals(Arrays.asList(-0.72F, 0F), drawnLidPitch);
    }

    @Test
    void serverHasTheCommonProxyAndNoRenderer() throws Exception {
        new Game(dir, Side.SERVER);
        assertEquals(CommonProxy.class, Chester.proxy.getClass());
        // On the server the render manager's map stays empty.
        assertTrue(RenderManager.field_78727_a.field_78729_o.isEmpty());
    }
}
