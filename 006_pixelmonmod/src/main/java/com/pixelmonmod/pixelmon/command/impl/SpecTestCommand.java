package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.util.helpers.TextHelper;
import com.pixelmonmod.pixelmon.command.PixelCommand;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.command.CommandException;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.entity.projectile.ArrowEntity;
import net.minecraft.entity.projectile.ProjectileHelper;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public class SpecTestCommand extends PixelCommand
{

    public SpecTestCommand( CommandDispatcher<CommandSource> dispatcher )
    {
        super( dispatcher, "spectest", "/spectest", 2 );
    }

    @Override
    public void execute( CommandSource sender, String[] args ) throws CommandException
    {
        // A player entity is needed as the origin and look direction of the trace.
        if ( !( sender.func_197022_f() instanceof ServerPlayerEntity ) )
        {
            sender.func_197021_a( TextHelper.translate( "pixelmon.command.spectest.failure.not_player" ) );
            return;
        }
        // The spec is built from all arguments, so an empty argument list is turned away before
        // parsing.
        if ( args.length == 0 )
        {
            sender.func_197021_a( TextHelper.translate( "pixelmon.command.spectest.failure.no_spec" ) );
            return;
        }
        PokemonSpecification spec = PokemonSpecificationProxy.create( args );
        final ServerPlayerEntity player = (ServerPlayerEntity) sender.func_197022_f();
        ArrowEntity arrow = new ArrowEntity( sender.func_197023_e(), player );
        // getHitResult traces from the arrow's position to that position plus its motion. The
        // motion set here is therefore the trace segment, and the factor 10 sets how far it
        // reaches.
        arrow.func_213317_d( player.func_70040_Z().func_186678_a( 10 ) );
        // The arrow's box is derived from the player's. getHitResult bases its entity search box
        // on it.
        arrow.func_174826_a( player.func_174813_aQ().func_186662_g( 1 ) );
        // Excluding the player keeps the trace from hitting the player who ran the command.
        RayTraceResult hitResult = getHitResult( arrow, entity -> !Objects.equals( player, entity ) );
        if ( hitResult.func_216346_c() == RayTraceResult.Type.MISS )
        {
            sender.func_197021_a( TextHelper.translate( "pixelmon.command.spectest.failure.miss" ) );
            return;
        }
        // A block hit is not an entity result
        EntityRayTraceResult result = hitResult instanceof EntityRayTraceResult ? (EntityRayTraceResult) hitResult : null;
        // Block hits and non-Pokémon entities both end in the not_pokemon message.
        if ( result != null && result.func_216346_c() == RayTraceResult.Type.ENTITY && result.func_216348_a() instanceof PixelmonEntity )
        {
            boolean success = spec.matches( result.func_216348_a() );
            if ( success ) sender.func_197030_a( TextHelper.translate( "pixelmon.command.spectest.success" ), false );
            else sender.func_197021_a( TextHelper.translate( "pixelmon.command.spectest.failure" ) );
        }
        else
        {
            sender.func_197021_a( TextHelper.translate( "pixelmon.command.spectest.failure.not_pokemon" ) );
        }
    }

    /**
     * Traces along the entity's motion, returning an entity hit if there is one, otherwise the block trace result
     */
    public static RayTraceResult getHitResult( Entity entity, Predicate<Entity> test )
    {
        Vector3d velocity = entity.func_213322_ci();
        World world = entity.field_70170_p;
        Vector3d start = entity.func_213303_ch();
        Vector3d end = start.func_178787_e( velocity );
        RayTraceResult hitResult = world.func_217299_a( new RayTraceContext( start, end, RayTraceContext.BlockMode.COLLIDER, RayTraceContext.FluidMode.NONE, entity ) );
        // A block hit shortens the segment to the hit point, so entities behind that block are not
        // picked.
        if ( hitResult.func_216346_c() != RayTraceResult.Type.MISS )
        {
            end = hitResult.func_216347_e();
        }
        RayTraceResult hit;
        // Entities inside this box are the candidates, and `test` filters them. An entity hit
        // takes precedence over the block result.
        EntityRayTraceResult entityResult = ProjectileHelper.func_221269_a( world, entity, start, end, entity.func_174813_aQ().func_216361_a( entity.func_213322_ci() ).func_186662_g( 1.0D ), test );
        if ( entityResult != null )
        {
            hit = entityResult;
        }
        else
        {
            hit = hitResult;
        }
        return hit;
    }

    @Nullable
    public static EntityRayTraceResult getEntityHitResult( World level, Entity origin, Vector3d position, Vector3d endVec, AxisAlignedBB box, Predicate<Entity> filter )
    {
        // The closest intersection along the segment wins. Strict less-than keeps the first
        // candidate on ties. No intersection at all returns null.
        double closestDistance = Double.MAX_VALUE;
        Entity entity = null;
        for ( Entity candidate : level.func_175674_a( origin, box, filter ) )
        {
            AxisAlignedBB candidateBox = candidate.func_174813_aQ();
            Optional<Vector3d> intersection = candidateBox.func_216365_b( position, endVec );
            if ( intersection.isPresent() )
            {
                // Distances are only compared with each other, never returned, so any monotonic
                // measure gives the same choice.
                double distance = position.func_72436_e( intersection.get() );
                if ( distance < closestDistance )
                {
                    entity = candidate;
                    closestDistance = distance;
                }
            }
        }
        return entity == null ? null : new EntityRayTraceResult( entity );
    }

    @Override
    public List<String> getTabCompletions( MinecraftServer server, CommandSource sender, String[] args, BlockPos pos ) throws CommandSyntaxException
    {
        return PixelmonCommandUtils.tabCompleteUsernames();
    }

}
