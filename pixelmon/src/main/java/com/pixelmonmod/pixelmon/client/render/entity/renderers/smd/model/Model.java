package com.pixelmonmod.pixelmon.client.render.entity.renderers.smd.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * A model file as read: its bones by id, its skeleton frames (frame, then bone id) and its
 * triangles with their material names, all in file order.
 */
public record Model(ResourceLocation location, Map<Short, Bone> nodesMap, Map<Short, Map<Short, Skeleton>> skeletonMap,
                    List<Map.Entry<String, Triangle[]>> trianglesList) {
    public Model(ResourceLocation location) {
        this(location, new LinkedHashMap<>(), new LinkedHashMap<>(), new ArrayList<>());
    }
}
