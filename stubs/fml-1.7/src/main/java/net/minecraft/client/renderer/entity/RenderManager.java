// Stand-in for Minecraft 1.7.10's RenderManager: the renderer of each entity class, and rendering an entity with it.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.Entity;

import java.util.HashMap;
import java.util.Map;

public class RenderManager {
    public static RenderManager field_78727_a = new RenderManager();

    public Map<Class<? extends Entity>, Render> field_78729_o = new HashMap<Class<? extends Entity>, Render>();
    public float field_78735_i;
    public TextureManager field_78724_e = new TextureManager();

    public Render func_78713_a(Entity entity) {
        Class<?> type = entity.getClass();
        while (type != null && type != Object.class) {
            Render render = field_78729_o.get(type);
            if (render != null) {
                return render;
            }
            type = type.getSuperclass();
        }
        return null;
    }

    public boolean func_147940_a(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        Render render = func_78713_a(entity);
        if (render == null) {
            return false;
        }
        render.func_76986_a(entity, x, y, z, yaw, partialTicks);
        return true;
    }

    /** A new game starts with no mod renderers (the launcher calls this). */
    public static void reset() {
        field_78727_a = new RenderManager();
    }
}
