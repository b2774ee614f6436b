package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.TrainerParticipant;
import com.pixelmonmod.pixelmon.comm.packetHandlers.SendPixelmon;
import com.pixelmonmod.pixelmon.structure.StructureData;
import com.pixelmonmod.pixelmon.structure.StructureRegistry;
import com.pixelmonmod.pixelmon.structure.generation.StructureScattered;
import com.pixelmonmod.pixelmon.worldGeneration.battleDimension.BattleDimWorldProvider;

import java.util.ArrayList;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;

/**
 * Creates and holds the battle arena for this battleController
 * 
 * Call createBattleArena when a battle starts, and endBattle when a battle ends
 *
 */
public class BattleArenaManager 
{
	BattleControllerBase bc;
	
	private World mainWorld;
	private World battleWorld;
	
	public ChunkCoordinates arenaLocation;
	private int arenaWidth;
	private int arenaLength;
	
	protected StructureData structure;
	
	public BattleArenaManager(BattleControllerBase bc) throws Exception{
		this.bc = bc;

		// Arena grid position taken from the registry; createBattleArena scales it to world
		// coordinates.
		arenaLocation = BattleRegistry.getArenaLocation();
	}

	/**
	 * Called from the battle controller when the battle starts. 
	 * Generates the arena structure for the biome in the battle dimension
	 */
	public void createBattleArena(World mainWorld, BiomeGenBase biome) 
	{
		this.mainWorld = mainWorld;
		this.battleWorld = MinecraftServer.func_71276_C().func_71218_a(BattleDimWorldProvider.DimID);
		// Leaves structure null when no arena matches the biome, and then nothing is generated in
		// the battle dimension.
		structure = StructureRegistry.getArenaFromBiome(mainWorld.field_73012_v, biome);
		if(structure == null)
			return;
		
		// Arena origin sits at grid position times 100 at y 64, e.g. grid (3, -2) gives world
		// (300, 64, -200).
		StructureScattered scatteredStructure = structure.createStructure(
				battleWorld.field_73012_v, 
				(arenaLocation.field_71574_a * 100), 64, (arenaLocation.field_71573_c * 100),
				false, true);
		
		if(!scatteredStructure.generate(battleWorld, battleWorld.field_73012_v))
			System.out.println("Couldn't create battle arena");
	}

	/**
	 * Called within the battle controller to manage all battle entities
	 * Takes the current enitity positions, stores them, and sorts all to new positions
	 * including teleporting to a separate dimension.
	 */
	
	public void manageEntities() 
	{
		// set original position behind to return
		for(BattleParticipant p : bc.participants)
		{
			// Original positions must be stored before any transfer, because endBattle returns
			// everyone to them.
			p.setOriginalPosition();
		}
		
		// get all positions in the dimension
		generateLocations();
		
		// move all then set new positions
		for(BattleParticipant p : bc.participants)
		{
			if(p instanceof PlayerParticipant)
				if(SendPixelmon.playerPokeballs.containsKey(((PlayerParticipant) p).player))
					SendPixelmon.playerPokeballs.remove(((PlayerParticipant) p).player);
			
			// Pokeball tracking is dropped before the player leaves the main world.
			p.transferToDimension(BattleDimWorldProvider.DimID);
		}
		
		// set the new positions of participants and their pokemon
		int pokemonPos = 0;
		// Participant i takes participant position i, while pokemon positions are used in order
		// across all participants. The structure must therefore supply at least as many of each.
		for(int i = 0; i < bc.participants.size(); i ++)
		{
			BattleParticipant p = bc.participants.get(i);
			
			p.setPosition(participantPositions.get(i));
			
			for(PixelmonWrapper pw : p.controlledPokemon)
			{
				pw.setBasePosition(pokemonPositions.get(pokemonPos++));
				pw.returnToBasePos();
			}
		}
	}

	/**
	 * Reset all participant locations in arena
	 */
	public void resetParticipantLocations() 
	{
		for(int i = 0; i < bc.participants.size(); i ++)
		{
			BattleParticipant p = bc.participants.get(i);
			
			if(p instanceof PlayerParticipant || p instanceof TrainerParticipant)
				p.setPosition(participantPositions.get(i));
		}
	}

	private ArrayList<double[]> participantPositions = new ArrayList<double[]>();
	private ArrayList<double[]> pokemonPositions = new ArrayList<double[]>();
	
	/**
	 * Structure positions are (x, z) pairs; y is fixed at 65, one block above the arena base at
	 * 64.
	 */
	private void generateLocations() 
	{
		// store the participant and pokemon positions
		
		for(double[] pos : structure.participantPos)
			participantPositions.add(new double[]{pos[0], 65, pos[1]});
		
		for(double[] pos : structure.pokemonPos)
			pokemonPositions.add(new double[]{pos[0], 65, pos[1]});
	}
	
	public void endBattle()
	{
		for(BattleParticipant p : bc.participants){
			// The dimension change comes first, so the stored position is applied in the
			// overworld.
			p.transferToDimension(0);
			p.setToOriginalPosition();
		}
	}
}
