/*
 * Reads NPC trade offers from the database. One method lists every trade ID, another picks one of
 * those at random, and the third fetches the wanted and given species names for an ID.
 */
package com.pixelmonmod.pixelmon.database;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Random;

public class DatabaseTrades {

	public static ArrayList<Integer> getValidTradeIDs() {
		ArrayList<Integer> intList = new ArrayList<Integer>();

		try {
			Connection conn = DatabaseHelper.getConnection();
			Statement stat = conn.createStatement();
			try {
				ResultSet rs = stat.executeQuery("select TRADEID from PIXELMONTRADES");
				while (rs.next()) {
					int intTradeID = rs.getInt("TRADEID");
					intList.add(intTradeID);
				}
				rs.close();
			} finally {
				stat.close();
			}
		} catch (Exception e) {
		}

		// Errors are swallowed, so a failed query yields whatever IDs were read before it,
		// possibly none.
		return intList;
	}

	public static Integer assignRandomTradeID() {
		ArrayList<Integer> intList = getValidTradeIDs();
		Random rand = new Random();
		// Uniform pick; with no IDs, Random.nextInt(0) throws IllegalArgumentException.
		Integer intTradeID = intList.get(rand.nextInt(intList.size()));
		return intTradeID;
	}

	public static ArrayList<String> getTradeFromDatabase(Integer intTradeID) {
		ArrayList<String> strPokemon = new ArrayList<String>();

		try {
			Connection conn = DatabaseHelper.getConnection();
			Statement stat = conn.createStatement();
			ResultSet rs = stat.executeQuery("SELECT a.PIXELMONFULLNAME as NPCWANTS, " + "(SELECT PIXELMONFULLNAME FROM PIXELMON WHERE PIXELMONID = b.NPCGIVES) as NPCGIVES "
					+ "FROM PIXELMONTRADES b " + "JOIN PIXELMON a ON (b.NPCWANTS = a.PIXELMONID) " + "WHERE b.TRADEID = " + intTradeID);

			// Each row adds two entries, the wanted species then the given one, so a matching
			// trade gives [wants, gives]. An unknown ID or a failure gives an empty list.
			while (rs.next()) {
				String strWants = rs.getString("NPCWANTS");
				strPokemon.add(strWants);
				String strGives = rs.getString("NPCGIVES");
				strPokemon.add(strGives);
			}
			rs.close();
		} catch (Exception e) {
		}

		return strPokemon;
	}
}
