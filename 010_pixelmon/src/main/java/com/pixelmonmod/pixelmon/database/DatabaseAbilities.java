/*
 * Looks up a species' three ability slots (first, second, hidden) in the PIXELMON table and turns
 * each ability ID into a name from ABILITIES. getSlotForAbility builds on getAbilities to find
 * which slot holds a given ability.
 */
package com.pixelmonmod.pixelmon.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DatabaseAbilities {

	public static String[] getAbilities(String pixelmon) {
		try {
			Connection conn = DatabaseHelper.getConnection();
			try (PreparedStatement stat = conn.prepareStatement("select ABILITY1ID, ABILITY2ID, ABILITYHIDDENID from PIXELMON where PIXELMONFULLNAME=?")) {
			stat.setString(1, pixelmon);
			ResultSet rs = stat.executeQuery();

			String[] abilities = new String[3];
			if (rs.next()) {
				// getInt alone cannot tell SQL NULL from zero, so each column is read once and
				// wasNull decides whether the slot gets a space-stripped name or stays null.
				rs.getInt("ABILITY1ID");
				if (!rs.wasNull())
					abilities[0] = getAbilityFromID(rs.getInt("ABILITY1ID")).replace(" ", "");
				else
					abilities[0] = null;

				rs.getInt("ABILITY2ID");
				if (!rs.wasNull())
					abilities[1] = getAbilityFromID(rs.getInt("ABILITY2ID")).replace(" ", "");
				else
					abilities[1] = null;

				rs.getInt("ABILITYHIDDENID");
				if (!rs.wasNull())
					abilities[2] = getAbilityFromID(rs.getInt("ABILITYHIDDENID")).replace(" ", "");
				else
					abilities[2] = null;
			} else
				System.out.println("No abilities found for pokemon: " + pixelmon);
			return abilities;
			}
		} catch (Exception e) {
			System.out.println("Unfortunately the getAbilities function has failed for pokemon: " + pixelmon);
			// Any failure here, including an SQLException thrown by getAbilityFromID, yields null
			// rather than an array.
			return null;
		}
	}

	public static String getAbilityFromID(int abilityID) throws SQLException {
		try (ResultSet abilityFromID = DatabaseHelper.getResultSet("select * from ABILITIES where ABILITYID=" + abilityID)) {
		abilityFromID.next();
		return abilityFromID.getString("NAME");
		}
	}

	/**
	 * Returns slot 0, 1 or 2 whose name equals the given ability ignoring spaces and case, so
	 * "Swift Swim" matches a stored "SwiftSwim". Returns null when nothing matches or the lookup
	 * failed.
	 */
	public static Integer getSlotForAbility(String pixelmon, String ability) {
		String[] abilities = getAbilities(pixelmon);
		if (abilities != null)
			for (int i = 0; i < abilities.length; i++)
				if (abilities[i] != null)
					if (abilities[i].replace(" ", "").equalsIgnoreCase(ability.replace(" ", "")))
						return i;
		return null;
	}
}
