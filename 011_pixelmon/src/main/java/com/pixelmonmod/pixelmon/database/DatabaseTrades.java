/*
 * Reads NPC trade definitions from PIXELMONTRADES. getValidTradeIDs lists every trade ID,
 * assignRandomTradeID picks one of them using the shared RandomHelper generator, and
 * getTradeFromDatabase resolves a trade ID to species full names. Each query opens a Statement on
 * DatabaseHelper's connection inside try-with-resources.
 */
package com.pixelmonmod.pixelmon.database;

import com.pixelmonmod.pixelmon.RandomHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Random;

public class DatabaseTrades {
	/**
	 * Any exception is printed and otherwise ignored, so the caller gets whatever IDs were read before it, possibly
	 * none.
	 */
	public static ArrayList<Integer> getValidTradeIDs() {
        ArrayList<Integer> intList = new ArrayList<Integer>();
        try {
        	Connection conn = DatabaseHelper.getConnection();
            try (Statement stat = conn.createStatement()) {
            ResultSet rs = stat.executeQuery("select TRADEID from PIXELMONTRADES");
            while (rs.next()) {
                int intTradeID = rs.getInt("TRADEID");
                intList.add(intTradeID);

            }
            rs.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intList;
    }

    /**
     * The trade list must not be empty, because Random.nextInt throws IllegalArgumentException for
     * a bound of zero.
     */
    public static Integer assignRandomTradeID() {
        ArrayList<Integer> intList = getValidTradeIDs();
        Random rand = RandomHelper.rand;
        Integer intTradeID = intList.get(rand.nextInt(intList.size()));

        return intTradeID;
    }

    /**
     * Adds the wanted and the given species names for each matching row, so a single trade yields
     * a two-element list. Any exception is discarded without printing, and the list gathered so
     * far is returned.
     */
    public static ArrayList<String> getTradeFromDatabase(Integer intTradeID) {
        ArrayList<String> strPokemon = new ArrayList<String>();
        try {
        	Connection conn = DatabaseHelper.getConnection();
            try (Statement stat = conn.createStatement()) {
            // NPCWANTS comes from an inner join, so a trade whose wanted ID has no PIXELMON row
            // produces no row at all. NPCGIVES comes from a correlated subquery and is null when
            // it finds no match.
            ResultSet rs = stat.executeQuery("SELECT a.PIXELMONFULLNAME as NPCWANTS, (SELECT PIXELMONFULLNAME FROM PIXELMON WHERE PIXELMONID = b.NPCGIVES) as NPCGIVES FROM PIXELMONTRADES b JOIN PIXELMON a ON (b.NPCWANTS = a.PIXELMONID) WHERE b.TRADEID = " + intTradeID);
            while (rs.next()) {
                String strWants = rs.getString("NPCWANTS");
                strPokemon.add(strWants);
                String strGives = rs.getString("NPCGIVES");
                strPokemon.add(strGives);
            }
            rs.close();
            }
        } catch (Exception e) {
        }
        return strPokemon;
    }
}
