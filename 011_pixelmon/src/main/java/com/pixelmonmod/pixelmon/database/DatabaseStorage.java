/*
 * Copies player party, Pokedex and PC box data between NBT compounds and a JDBC database with two
 * tables: PLAYERDATA, one row per player found by the two halves of the UUID, and POKEMON, one row
 * per stored creature linked by PLAYERID, with BOXNUMBER -1 marking party members. Column sets
 * come from tag-name-to-class maps, and checkPokemonDatabaseStructure queues any missing tables
 * and columns on the shared static Statement. Every public read and write first calls
 * checkConnection, which reopens the static connection when needed. Writes build INSERT or UPDATE
 * text with numbers inlined and strings bound as parameters; reads map result columns back to tags
 * by case-insensitive name.
 */
package com.pixelmonmod.pixelmon.database;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.storage.PlayerComputerStorage;
import com.pixelmonmod.pixelmon.storage.PlayerStorage;
import com.pixelmonmod.pixelmon.util.RegexPatterns;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.UUID;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagByte;
import net.minecraft.nbt.NBTTagByteArray;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagDouble;
import net.minecraft.nbt.NBTTagFloat;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagLong;
import net.minecraft.nbt.NBTTagShort;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;

public final class DatabaseStorage 
{
	
	/**
	 * Cached after the first call, so the keys of PlayerStorage.getNBTTags() decide which
	 * PLAYERDATA columns are created, written and read back.
	 */
	public static HashMap<String, Class> getPlayerTags()
	{
		if (playerTags == null) playerTags = PlayerStorage.getNBTTags();
		return playerTags;
	}
	
	/**
	 * Builds the creature tag map once by constructing a throwaway EntityPixelmon in the running
	 * server's world and letting it fill the map, so the first call depends on a server instance
	 * being available.
	 */
	public static HashMap<String, Class> getPokeTags()
	{
		if (pokeTags == null) 
		{
			pokeTags = new HashMap<String, Class>();
			EntityPixelmon pokemon = new EntityPixelmon(FMLCommonHandler.instance().getMinecraftServerInstance().func_130014_f_());
			pokemon.getNBTTags(pokeTags);
		}
		return pokeTags;
	}
	private static final String PLAYER_TABLE = "PLAYERDATA";
	private static final String POKEMON_TABLE = "POKEMON";
	
	/**
	 * Lazily filled caches behind getPokeTags and getPlayerTags; nothing here resets them.
	 */
	static HashMap<String, Class> pokeTags;
	static HashMap<String, Class> playerTags;
	
	/**
	 * Set after the first structure check, even one that ended in an SQLException, so later
	 * reconnects skip the check.
	 */
	private static boolean checked = false;
	/**
	 * Shared by every method; stmt is recreated together with conn in checkConnection and carries
	 * both plain queries and the batched schema changes.
	 */
	public static Connection conn;
	private static Statement stmt;
	/**
	 * Checks the database structure against the current NBTTags in the server, adding columns as needed to ensure data is copied 
	 * accurately in future transactions.
	 */
	public static void checkPokemonDatabaseStructure() 
	{
		if (checked) return;
	    try {
	        // Empties the batch so that the executeBatch below runs only the CREATE and ALTER
	        // statements queued during this check.
	        stmt.clearBatch();
	        DatabaseMetaData meta = conn.getMetaData();
	        // Table names are lower-cased here and in tableExists, so a match does not depend on
	        // the identifier case the database reports.
	        ResultSet rs = meta.getTables(null, null, null, new String[]{"TABLE"});
	        ArrayList<String> tables = new ArrayList<String>();
	        while (rs.next()) 
	        {
	        	tables.add(rs.getString("TABLE_NAME").toLowerCase());
	        }
	        // createTable only queues the statement, so a table missing now still reports no
	        // columns below, and every column for it is queued after the CREATE, in the order the
	        // batch needs.
	        if (!tableExists(tables, PLAYER_TABLE))
	        {
	        	createTable(PLAYER_TABLE, true);
	        }
	        if (!tableExists(tables, POKEMON_TABLE))
	        {
	        	createTable(POKEMON_TABLE, false);
	        }
	        checkPlayerTable(meta);
	        checkTable(meta, PLAYER_TABLE, getPlayerTags());
	        checkTable(meta, POKEMON_TABLE, getPokeTags());
	        // Runs all queued DDL in queue order: CREATE TABLE statements first, then the ALTER
	        // TABLE column additions.
	        stmt.executeBatch();
		} catch (SQLException e) 
		{
			e.printStackTrace();
		}
	    checked = true;
	}

	/**
	 * Makes sure PLAYERDATA has the two BIGINT columns that every player lookup filters on,
	 * UUIDMOST and UUIDLEAST.
	 */
	private static void checkPlayerTable(DatabaseMetaData meta) throws SQLException 
	{
		ResultSet rs;
        ArrayList<String> columns;
        rs = meta.getColumns(null, null, PLAYER_TABLE, null);
        columns = new ArrayList();
        while (rs.next()) 
        {
        	columns.add(rs.getString("COLUMN_NAME").toLowerCase());
        }
        // Uses the metadata overload of columnExists, which queries with an upper-cased column
        // name rather than using the list collected above.
        if (!columnExists(meta, PLAYER_TABLE, "UUIDMost")) 
        {
        	createColumn(PLAYER_TABLE, "UUIDMost", "BIGINT");
        }
        if (!columnExists(meta, PLAYER_TABLE, "UUIDLeast")) 
        {
        	createColumn(PLAYER_TABLE, "UUIDLeast", "BIGINT");
        }
	}

	private static Connection getConnection() throws SQLException
	{
		// Extra driver loading happens only when the connection string contains "mysql"; any other
		// URL relies on DriverManager already knowing a suitable driver.
		if (PixelmonConfig.connectionString.contains("mysql"))
		{
			try
			{
				String databasePath = Pixelmon.modDirectory + "/database/";
				// The driver jar is extracted into the mod's database folder only when it is not
				// there yet, then added to the mod class loader and its driver class instantiated,
				// so DriverManager can find it.
				if (!new File(databasePath + "mysql-connector-java-5.1.28-bin.jar").exists())
				{
					copyDriverFromJar();
				}
				Loader.instance().getModClassLoader().addFile(new File(databasePath + "mysql-connector-java-5.1.28-bin.jar"));
				Class.forName("com.mysql.jdbc.Driver").newInstance();
			} catch(Exception e) {
				// A loading failure is only printed; the getConnection call below still runs and
				// throws SQLException if no driver accepts the URL.
				e.printStackTrace();
			}
			
		}
		return DriverManager.getConnection(PixelmonConfig.connectionString);
	}

	/**
	 * Copies the bundled driver jar resource to disk in 2048-byte chunks; any exception, such as a
	 * missing target folder, only logs a line and leaves no jar.
	 */
	private static void copyDriverFromJar() 
	{
		try 
		{
			String databasePath = Pixelmon.modDirectory + "/database/";
			try (InputStream is = DatabaseStorage.class.getResourceAsStream("/assets/pixelmon/database/mysql-connector-java-5.1.28-bin.jar");
				FileOutputStream fos2 = new FileOutputStream(databasePath + "mysql-connector-java-5.1.28-bin.jar"))
			{
	        byte[] buf = new byte[2048];
	        int r = is.read(buf);
	        while (r != -1) 
	        {
	            fos2.write(buf, 0, r);
	            r = is.read(buf);
	        }
	        fos2.close();
			}
		} catch (Exception e) {
			Pixelmon.LOGGER.info("Failed to extract mysql driver from jar");
		}
	}

	/**
	 * Queues an ALTER TABLE for each tag whose column is absent, choosing the SQL type by the
	 * mapped class: Short is SMALLINT, Byte and Boolean are TINYINT, Double is DOUBLE, Float is
	 * FLOAT, Integer is INTEGER, Long is BIGINT, String is VARCHAR(64) and NBTTagList is BLOB. Any
	 * other class gets no column.
	 */
	private static void checkTable(DatabaseMetaData meta, String table, HashMap<String, Class> tags) throws SQLException 
	{
		Iterator<Entry<String, Class>> iterator = tags.entrySet().iterator();
        ResultSet rs;
        ArrayList<String> columns;
		rs = meta.getColumns(null, null, table, null);
        columns = new ArrayList<String>();
        // Existing column names are read once and lower-cased; columns queued during this loop are
        // not added to the list.
        while (rs.next()) 
        {
        	columns.add(rs.getString("COLUMN_NAME").toLowerCase());
        }
		while (iterator.hasNext())
		{
			Entry<String, Class> entry = (Entry) iterator.next();
            // Classes are compared by identity, so only the exact wrapper classes listed below
            // match.
            if (entry.getValue() == Short.class) 
            {
                if (!columnExists(columns, table, entry.getKey())) 
                {
                	createColumn(table, entry.getKey(), "SMALLINT");
                }
                continue;
            }
            if (entry.getValue() == Byte.class || entry.getValue() == Boolean.class)
            {
                if (!columnExists(columns, table, entry.getKey())) 
                {
                	createColumn(table, entry.getKey(), "TINYINT");
                }
                continue;
            }
            if (entry.getValue() == Double.class)
            {
                if (!columnExists(columns, table, entry.getKey())) 
                {
                	createColumn(table, entry.getKey(), "DOUBLE");
                }
                continue;
            }
            if (entry.getValue() == Float.class)
            {
                if (!columnExists(columns, table, entry.getKey())) 
                {
                	createColumn(table, entry.getKey(), "FLOAT");
                }
                continue;
            }
            if (entry.getValue() == Integer.class)
            {
                if (!columnExists(columns, table, entry.getKey())) 
                {
                	createColumn(table, entry.getKey(), "INTEGER");
                }
                continue;
            }
            if (entry.getValue() == Long.class)
            {
                if (!columnExists(columns, table, entry.getKey())) 
                {
                	createColumn(table, entry.getKey(), "BIGINT");
                }
                continue;
            }
            if (entry.getValue() == String.class)
            {
            	if (!columnExists(columns, table, entry.getKey()))
            	{
            		createColumn(table, entry.getKey(), "VARCHAR(64)");
            	}
            	continue;
            }
            if (entry.getValue() == NBTTagList.class) 
            {
                if (!columnExists(columns, table, entry.getKey())) 
                {
                	createColumn(table, entry.getKey(), "BLOB");
                }
            }
		}
	}

	/**
	 * Both tables get an auto-increment INTEGER primary key named id; the child table also gets
	 * PLAYERID, the link to a PLAYERDATA id. The statement is only queued on the batch.
	 */
	private static void createTable(String table, boolean isRoot) throws SQLException 
   	{
		String sql;
		if (isRoot)
		{
			sql = "CREATE TABLE " + table + " (" +
			        "id INTEGER not NULL AUTO_INCREMENT, " +
			        "PRIMARY KEY (id)"+
			        ")";
		} else
		{
			sql = "CREATE TABLE " + table + " (" +
			        "id INTEGER not NULL AUTO_INCREMENT, " +
			        "PLAYERID INTEGER, " +
			        "PRIMARY KEY (id)"+
			        ")";
		}
			
       	stmt.addBatch(sql);
   	}

   	private static boolean tableExists(ArrayList<String> tables, String tableName) 
   	{
   		return tables.contains(tableName.toLowerCase());
   	}

   	private static void createColumn(String table, String columnName, String type) throws SQLException 
   	{
   		String sql = "ALTER TABLE " + table + " ADD " + columnName + " " + type;
   		stmt.addBatch(sql);
   	}

   	/**
   	 * True when the metadata query returns at least one row for that table and upper-cased column
   	 * name.
   	 */
   	private static boolean columnExists(DatabaseMetaData meta, String tableName, String columnName) throws SQLException
   	{
       	ResultSet rs = meta.getColumns(null, null, tableName, columnName.toUpperCase());//needs to be upper case...
       	return rs.next();
   	}
   	/**
   	 * Matches against the lower-cased list built in checkTable; tableName is not used in the
   	 * comparison.
   	 */
   	private static boolean columnExists(ArrayList<String> columns, String tableName, String columnName)
   	{
   		return columns.contains(columnName.toLowerCase());
   	}
	public static void checkConnection() 
	{
		try {
			// isValid(0) means no timeout is applied to the validity check. On reconnect a new
			// Statement replaces the old one before the structure check, which depends on stmt.
			if (conn == null || !conn.isValid(0))
			{
				conn = getConnection();
				stmt = conn.createStatement();
				checkPokemonDatabaseStructure();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Reads the player row into top-level tags, adds the Pokedex from its blob, then turns every
	 * party row into a compound stored as party0, party1 and so on. A missing player row leaves
	 * only party rows with PLAYERID 0.
	 */
	public static NBTTagCompound readPlayerData(UUID uuid, PlayerStorage storage) 
	{
		checkConnection();
		NBTTagCompound nbt = new NBTTagCompound();
		try 
		{			
			String checkSql = "SELECT * FROM PLAYERDATA WHERE UUIDMOST=" 
					+ uuid.getMostSignificantBits() + " AND UUIDLEAST=" + uuid.getLeastSignificantBits() + "";
			ResultSet rs = stmt.executeQuery(checkSql);
			// Stays 0 when no PLAYERDATA row matches, and the party query below still runs with
			// that value.
			int playerId = 0; 
			int i;
			if (rs.next())
			{
				playerId = rs.getInt("ID");
				ResultSetMetaData rsMetaData = rs.getMetaData();
				int colCount = rsMetaData.getColumnCount();
				// JDBC column indexes start at 1; each column whose name matches a player tag key
				// ignoring case becomes a tag spelled as in the map, for example column UUIDMOST
				// for a key UUIDMost.
				for (i=1;i<=colCount;i++)
				{
					String colName = rsMetaData.getColumnName(i);
					Entry<String, Class> tag = getTag(getPlayerTags(), colName);
					if (tag != null)
					{
						addNBTTag(nbt, tag.getKey(), tag.getValue(), colName, rs);
					}
				}
				try
				{
					// The Pokedex is handled apart from the column loop because addNBTTag has no
					// branch for lists. The blob holds the compressed wrapper compound written by
					// writePlayerData, and its "pokedex" entry is stored here as "Pokedex".
					Blob pokedexBlob = rs.getBlob("POKEDEX");
					NBTTagCompound pokedexCmpd = CompressedStreamTools.func_74794_a(new DataInputStream(pokedexBlob.getBinaryStream()));
					nbt.func_74782_a("Pokedex", pokedexCmpd.func_74781_a("pokedex"));
				} catch(IOException | SQLException e)
				{
					e.printStackTrace();
				}
				
			}
			int pokeCount = 0;
			// Party members are the rows with BOXNUMBER -1; PC rows use other box numbers and are
			// read by readPlayerCompData.
			checkSql = "SELECT * FROM POKEMON WHERE PLAYERID=" + playerId + " AND BOXNUMBER=-1";
			rs = stmt.executeQuery(checkSql);
			while (rs.next())
			{
				ResultSetMetaData rsMetaData = rs.getMetaData();
				int colCount = rsMetaData.getColumnCount();
				NBTTagCompound cmpd = new NBTTagCompound();
				for (i=1;i<=colCount;i++)
				{
					//get column name;
					String colName = rsMetaData.getColumnName(i);
					Entry<String, Class> tag = getTag(getPokeTags(), colName);
					if (tag != null)
					{
						addNBTTag(cmpd, tag.getKey(), tag.getValue(), colName, rs);
						
					}

				}
				//rebuild the held item stack from its registry name
				if (cmpd.func_74764_b("HeldItemName") && !cmpd.func_74779_i("HeldItemName").isEmpty())
				{
					ItemStack heldItem = new ItemStack((Item) Item.field_150901_e.func_82594_a(new ResourceLocation(cmpd.func_74779_i("HeldItemName"))));
					cmpd.func_74782_a("HeldItemStack", heldItem.func_77955_b(new NBTTagCompound()));
				}
				// Keys follow the row order of the result set, so three party rows become party0,
				// party1 and party2, whatever their position when saved.
				nbt.func_74782_a("party" + pokeCount++, cmpd);
			}
			
		} catch (SQLException e) 
		{
			e.printStackTrace();
			// The SQLException is rethrown unchecked, so a failed read reaches the caller instead
			// of returning a partly filled compound.
			throw new RuntimeException("There was an issue reading party data for: " + uuid, e);
		}
		return nbt;
	}
	/**
	 * Reads one column as the tag type named by c. Booleans come from a byte, with any non-zero
	 * value meaning true, and an SQL NULL string becomes "". Classes without a branch, such as
	 * Byte and NBTTagList, are only printed and add no tag.
	 */
	private static void addNBTTag(NBTTagCompound nbt, String key, Class c, String colName, ResultSet rs) throws SQLException
	{
		if (c == Boolean.class)
		{
			nbt.func_74757_a(key, rs.getByte(colName) != 0);
		} else if (c == Integer.class)
		{
			nbt.func_74768_a(key, rs.getInt(colName));
		} else if (c == Float.class)
		{
			nbt.func_74776_a(key, rs.getFloat(colName));
		} else if (c == Double.class)
		{
			nbt.func_74780_a(key, rs.getDouble(colName));
		} else if (c == Long.class)
		{
			nbt.func_74772_a(key, rs.getLong(colName));
		} else if (c == Short.class)
		{
			nbt.func_74777_a(key, rs.getShort(colName));
		} else if (c == String.class)
		{
			String s = rs.getString(colName);
			nbt.func_74778_a(key, s == null ? "" : s);
		} else
		{
			System.out.println(c.toString());
		}
	}
	/**
	 * Linear, case-insensitive scan over the map, so a column reported as BOXNUMBER finds the key
	 * BoxNumber; null means the column has no tag.
	 */
	private static Entry<String, Class> getTag(HashMap<String, Class> tags, String colName)
	{
		for (Entry<String, Class> entry : tags.entrySet())
		{
			if (colName.equalsIgnoreCase(entry.getKey())) return entry;
		}
		return null;
	}
	/**
	 * Upserts the player row, makes sure playerStorage.id holds its database id, replaces every
	 * party row, then stores the Pokedex list as a compressed blob on the player row.
	 */
	public static void writePlayerData(PlayerStorage playerStorage, NBTTagCompound nbt) 
	{
		checkConnection();
		try 
		{
	      	//check if player exists
			UUID uuid = playerStorage.getPlayerUUID();
	  		String checkSql = "SELECT * FROM PLAYERDATA WHERE UUIDMOST=" 
	    			+ uuid.getMostSignificantBits() + " AND UUIDLEAST=" + uuid.getLeastSignificantBits() + "";
	    	String sql = "";
	    	stmt.clearBatch();
    		ResultSet rs = stmt.executeQuery(checkSql);
    		if (rs.next()) 
    		{
    			sql = getUpdateSQL(PLAYER_TABLE, 
    				nbt, 
    				"UUIDMOST=" + uuid.getMostSignificantBits() + " AND UUIDLEAST=" + uuid.getLeastSignificantBits(),
    				getPlayerTags());
    		} else 
    		{
    			sql = getInsertSQL(PLAYER_TABLE,
    				nbt, 
    				"UUIDMOST,UUIDLEAST", 
    				uuid.getMostSignificantBits() + "," + uuid.getLeastSignificantBits(),
    				getPlayerTags());
    			playerStorage.id = -1;
    		}
    		// The placeholders in sql come from buildSQL walking the same compound in the same key
    		// order, so the strings bind to the matching question marks; nbt must not change
    		// between the two calls.
    		PreparedStatement dataStmt = prepareWithStrings(sql, nbt, getPlayerTags());
    		dataStmt.executeUpdate();
    		dataStmt.close();
    		// Reached only after an insert; an existing player keeps whatever id playerStorage
    		// already held.
    		if (playerStorage.id == -1)
        	{
        		sql = "SELECT ID FROM PLAYERDATA WHERE UUIDMOST=" 
        				+ uuid.getMostSignificantBits() + " AND UUIDLEAST=" + uuid.getLeastSignificantBits() + "";
        		rs = stmt.executeQuery(sql);
        		if (rs.next()) playerStorage.id = rs.getInt("ID");
        	}
    		// Party rows are deleted and then inserted again from the current compound, so party
    		// slots missing from nbt disappear from the table.
    		stmt.executeUpdate("DELETE FROM POKEMON WHERE PLAYERID=" + playerStorage.id + " AND BOXNUMBER=-1");
    		for (Object o : nbt.func_150296_c())
    		{
    			String s = (String)o;
    			NBTBase nbtbase = nbt.func_74781_a(s);
    			// Only compound children become rows; a child whose key does not start with
    			// "party" is inserted into a table named after that key, using the player tag map.
    			if (nbtbase instanceof NBTTagCompound)
    			{
    				String tableName = s;
    				String checkStart = "PLAYERID";
    				String checkEnd = playerStorage.id + "";
    				HashMap<String, Class> tags = getPlayerTags();
    				if (s.startsWith("party"))
    				{	
    					tableName = POKEMON_TABLE;
    					tags = getPokeTags();
    					((NBTTagCompound) nbtbase).func_74768_a("BoxNumber", -1);
    					// Item stacks have no column type, so the stack is reduced to its item's
    					// registry name in HeldItemName, which readPlayerData turns back into a
    					// stack.
    					if (((NBTTagCompound) nbtbase).func_74764_b("HeldItemStack")) 
    			    	{
    			    		ItemStack heldItem = ItemStack.func_77949_a((NBTTagCompound) ((NBTTagCompound) nbtbase).func_74781_a("HeldItemStack"));
    			    		if (heldItem != null && heldItem.func_77973_b() != null)
    			    		{
	    			    		((NBTTagCompound) nbtbase).func_74778_a("HeldItemName", Item.field_150901_e.func_177774_c(heldItem.func_77973_b()).toString());
    			    		}
    			    	}
    				}
    				sql = getInsertSQL(tableName, (NBTTagCompound)nbtbase, checkStart, checkEnd, tags);
    				PreparedStatement insertStmt = prepareWithStrings(sql, (NBTTagCompound)nbtbase, tags);
    				insertStmt.executeUpdate();
    				insertStmt.close();
    			}
    		}
    		stmt.executeBatch();
    		//save pokedex
    		try (PreparedStatement pstmt = conn.prepareStatement("UPDATE PLAYERDATA SET POKEDEX=? WHERE UUIDMOST=? AND UUIDLEAST=?"))
    		{
    			NBTTagCompound outsideTag = new NBTTagCompound();
    			outsideTag.func_74782_a("pokedex", nbt.func_150295_c("Pokedex", 8));
    			ByteArrayOutputStream bos = new ByteArrayOutputStream();
    			DataOutputStream s = new DataOutputStream(bos);
    			CompressedStreamTools.func_74800_a(outsideTag, s);
    			pstmt.setBlob(1, new ByteArrayInputStream(bos.toByteArray()));
    			pstmt.setLong(2, uuid.getMostSignificantBits());
    			pstmt.setLong(3, uuid.getLeastSignificantBits());
    			pstmt.execute();
    		} catch (IOException e)
    		{
    			e.printStackTrace();
    		}	
		} catch (SQLException e) 
		{			
			// Failures are only printed here, unlike the reads, which rethrow.
			System.out.println("There was an issue storing party data for: "+playerStorage.getPlayerUUID());
			e.printStackTrace();
		}
	}
	/**
	 * Binds every string tag known to tags as a parameter, numbered from 1 in key order; numeric
	 * tags add no parameters because buildSQL writes them into the SQL text.
	 */
	private static PreparedStatement prepareWithStrings(String sql, NBTTagCompound nbt, HashMap<String, Class> tags) throws SQLException
	{
		PreparedStatement pstmt = conn.prepareStatement(sql);
		int index = 1;
		for (Object o : nbt.func_150296_c())
		{
			String s = (String)o;
			if (tags.get(s) == null) continue;
			if (nbt.func_74781_a(s) instanceof NBTTagString)
			{
				pstmt.setString(index++, nbt.func_74779_i(s));
			}
		}
		return pstmt;
	}
	/**
	 * buildSQL puts a comma before every entry, so the text right after SET starts with one;
	 * matches of RegexPatterns.SET_COMMA are then replaced with "SET ".
	 */
	private static String getUpdateSQL(String table, NBTTagCompound nbt, String whereCheck, HashMap<String, Class> tags) 
	{
		String sql = "UPDATE " + table + " SET ";
		sql += buildSQL(conn, table, nbt, EnumSqlMode.both, tags);
		sql = RegexPatterns.SET_COMMA.matcher(sql).replaceAll("SET ");
		sql += " WHERE " + whereCheck;
		return sql;
	}
	/**
	 * ID is given as NULL so the auto-increment column assigns it. For example, with whereStart
	 * PLAYERID, whereEnd 7, an int tag Level of 5 and a string tag Nickname, the result is INSERT
	 * INTO POKEMON (ID,PLAYERID,LEVEL,NICKNAME) VALUES (NULL,7,5,?), with both buildSQL calls
	 * listing tags in the same order.
	 */
	private static String getInsertSQL(String table, NBTTagCompound nbt, String whereStart, String whereEnd, HashMap<String, Class> tags) 
	{
		String sql = "INSERT INTO " + table + " (ID,"+whereStart;
		sql += buildSQL(conn, table, nbt, EnumSqlMode.columns, tags);
		sql += ") VALUES (NULL,"+whereEnd;
		sql += buildSQL(conn, table, nbt, EnumSqlMode.values, tags);
		sql += ")";
		return sql;
	}
	/**
	 * Builds a comma-prefixed list of column names, values or column=value
	 * assignments (depending on mode) for the tags of nbt that are known in tags.
	 * @param table
	 * @param nbt
	 * @param mode
	 */
	@SuppressWarnings("unchecked")
	private static String buildSQL(Connection conn, String table, NBTTagCompound nbt, EnumSqlMode mode, HashMap<String, Class> tags) 
	{
		String sql = "";
		for (Object o : nbt.func_150296_c())
		{
			String s = (String)o;
			// Tags missing from the map are skipped, so only names that checkTable gave columns
			// reach the SQL.
			if (tags.get(s) == null) continue;
			NBTBase nbtbase = nbt.func_74781_a(s);
			// Numeric tags are written into the text as their string form; column names are
			// upper-cased to match the upper-case names used in the other queries.
			if (nbtbase instanceof NBTTagShort)
			{
				if (mode == EnumSqlMode.columns)
				{
					sql += "," + s.toUpperCase();
				} else if (mode == EnumSqlMode.values)
				{
					sql += "," + nbt.func_74765_d(s);
				} else
				{
					sql += "," + s.toUpperCase() + "=" + nbt.func_74765_d(s);
				}
			} else if (nbtbase instanceof NBTTagByte)
			{
				if (mode == EnumSqlMode.columns)
				{
					sql += "," + s.toUpperCase();
				} else if (mode == EnumSqlMode.values)
				{
					sql += "," + nbt.func_74771_c(s);
				} else
				{
					sql += "," + s.toUpperCase() + "=" + nbt.func_74771_c(s);
				}
			} else if (nbtbase instanceof NBTTagByteArray)
			{
				if (mode == EnumSqlMode.columns)
				{
					sql += "," + s.toUpperCase();
				} else if (mode == EnumSqlMode.values)
				{
					sql += "," + nbt.func_74770_j(s);
				} else
				{
					sql += "," + s.toUpperCase() + "=" + nbt.func_74770_j(s);
				}
			} else if (nbtbase instanceof NBTTagDouble)
			{
				if (mode == EnumSqlMode.columns)
				{
					sql += "," + s.toUpperCase();
				} else if (mode == EnumSqlMode.values)
				{
					sql += "," + nbt.func_74769_h(s);
				} else
				{
					sql += "," + s.toUpperCase() + "=" + nbt.func_74769_h(s);
				}
			} else if (nbtbase instanceof NBTTagFloat)
			{
				if (mode == EnumSqlMode.columns)
				{
					sql += "," + s.toUpperCase();
				} else if (mode == EnumSqlMode.values)
				{
					sql += "," + nbt.func_74760_g(s);
				} else
				{
					sql += "," + s.toUpperCase() + "=" + nbt.func_74760_g(s);
				}
			} else if (nbtbase instanceof NBTTagInt)
			{
				if (mode == EnumSqlMode.columns)
				{
					sql += "," + s.toUpperCase();
				} else if (mode == EnumSqlMode.values)
				{
					sql += "," + nbt.func_74762_e(s);
				} else
				{
					sql += "," + s.toUpperCase() + "=" + nbt.func_74762_e(s);
				}
			} else if (nbtbase instanceof NBTTagLong)
			{
				if (mode == EnumSqlMode.columns)
				{
					sql += "," + s.toUpperCase();
				} else if (mode == EnumSqlMode.values)
				{
					sql += "," + nbt.func_74763_f(s);
				} else
				{
					sql += "," + s.toUpperCase() + "=" + nbt.func_74763_f(s);
				}
			} else if (nbtbase instanceof NBTTagString) 
			{
				if (mode == EnumSqlMode.columns)
				{
					sql += "," + s.toUpperCase();
				} else if (mode == EnumSqlMode.values)
				{
					sql += ",?";
				} else
				{
					sql += "," + s.toUpperCase() + "=?";
				}
			}
		}
		
		return sql;
	}


	/**
	 * Replaces every PC row of the player inside one transaction. Boxes are read from keys "0" up
	 * to boxCount-1 and slots from pc0 to pc29. Nothing is stored when the player has no
	 * PLAYERDATA row yet.
	 */
	public static void writePlayerCompData(NBTTagCompound nbt, PlayerComputerStorage storage) 
	{
		checkConnection();
		try 
		{
			UUID uuid = storage.playerUUID;
	    	String sql = "";
	    	stmt.clearBatch();
	    	int id = -1;
		    sql = "SELECT ID FROM PLAYERDATA WHERE UUIDMOST=" 
		    				+ uuid.getMostSignificantBits() + " AND UUIDLEAST=" + uuid.getLeastSignificantBits() + "";
		    ResultSet rs = stmt.executeQuery(sql);
		    if (rs.next()) id = rs.getInt("ID");
		    // Returns before auto-commit is turned off, so the finally block sees auto-commit on
		    // and does no rollback.
		    if (id == -1) return;
    		// The delete and all inserts are committed together, so an error part way through
    		// leaves the earlier PC rows in place after the rollback in finally.
    		conn.setAutoCommit(false);
    		stmt.executeUpdate("DELETE FROM POKEMON WHERE PLAYERID=" + id + " AND BOXNUMBER<>-1");
			for (int i=0;i < PlayerComputerStorage.boxCount;i++)
			{
				NBTTagCompound boxTag = nbt.func_74775_l(i+"");
				for (int j=0;j<30;j++)
				{
					if (boxTag.func_74764_b("pc"+j))
					{
						NBTTagCompound pokeTag = boxTag.func_74775_l("pc" + j);
						// As for party members, the held item is stored only by its registry name.
						if (pokeTag.func_74764_b("HeldItemStack"))
				    	{
				    		ItemStack heldItem = ItemStack.func_77949_a((NBTTagCompound) pokeTag.func_74781_a("HeldItemStack"));
				    		if (heldItem != null && heldItem.func_77973_b() != null)
				    		{
				    			pokeTag.func_74778_a("HeldItemName", Item.field_150901_e.func_177774_c(heldItem.func_77973_b()).toString());
				    		}
				    	}
						String tableName = POKEMON_TABLE;
						String checkStart = "PLAYERID";
						String checkEnd = id + "";
						HashMap<String, Class> tags = getPlayerTags();
						tags = getPokeTags();
						sql = getInsertSQL(tableName, pokeTag, checkStart, checkEnd, tags);
						PreparedStatement insertStmt = prepareWithStrings(sql, pokeTag, tags);
						insertStmt.executeUpdate();
						insertStmt.close();
					}
				}
			}			
    		stmt.executeBatch();    			
    		conn.commit();
		} catch (SQLException e) 
		{			
			System.out.println("There was an issue storing computer data for: "+storage.playerUUID);
			e.printStackTrace();
		} finally
		{
			try
			{
				// Auto-commit is still off on both the success and the failure path; after the
				// commit there is no pending work, so the rollback only undoes an interrupted
				// write.
				if (!conn.getAutoCommit()) conn.rollback();
				conn.setAutoCommit(true);
			} catch (SQLException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Rebuilds the PC layout that writePlayerCompData reads: a compound per box keyed by BoxNumber
	 * as text, holding each creature under "pc" plus its PixelmonOrder. With no player row the
	 * query uses PLAYERID -1.
	 */
	public static NBTTagCompound readPlayerCompData(UUID uuid) 
	{
		checkConnection();
		NBTTagCompound nbt = new NBTTagCompound();
		try 
		{			
			String checkSql = "SELECT ID FROM PLAYERDATA WHERE UUIDMOST=" 
					+ uuid.getMostSignificantBits() + " AND UUIDLEAST=" + uuid.getLeastSignificantBits() + "";
			ResultSet rs = stmt.executeQuery(checkSql);
			int playerId = -1; 
			int i;
			if (rs.next())
			{
				playerId = rs.getInt("ID");
			}
			// Every row whose BOXNUMBER is not -1 belongs to a PC box, the opposite of the party
			// query.
			checkSql = "SELECT * FROM POKEMON WHERE PLAYERID=" + playerId + " AND BOXNUMBER<>-1";
			rs = stmt.executeQuery(checkSql);
			while (rs.next())
			{
				ResultSetMetaData rsMetaData = rs.getMetaData();
				int colCount = rsMetaData.getColumnCount();
				NBTTagCompound cmpd = new NBTTagCompound();
				for (i=1;i<=colCount;i++)
				{
					//get column name;
					String colName = rsMetaData.getColumnName(i);
					Entry<String, Class> tag = getTag(getPokeTags(), colName);
					if (tag != null)
					{
						addNBTTag(cmpd, tag.getKey(), tag.getValue(), colName, rs);
						
					}

				}
				// Rows arrive in any order, so each box compound is created the first time one of
				// its rows appears and is reused after that.
				int box = cmpd.func_74762_e("BoxNumber");
				//check that the compound exists
				if (!nbt.func_74764_b(box + ""))
				{
					nbt.func_74782_a(box + "", new NBTTagCompound());
				}
				NBTTagCompound boxTag = nbt.func_74775_l(box+"");
				// The slot comes from PixelmonOrder, so a row with order 4 in box 2 ends up under
				// "2" then "pc4".
				int j = cmpd.func_74762_e("PixelmonOrder");
				//rebuild the held item stack from its registry name
				if (cmpd.func_74764_b("HeldItemName") && !cmpd.func_74779_i("HeldItemName").isEmpty())
				{
					ItemStack heldItem = new ItemStack((Item) Item.field_150901_e.func_82594_a(new ResourceLocation(cmpd.func_74779_i("HeldItemName"))));
					cmpd.func_74782_a("HeldItemStack", heldItem.func_77955_b(new NBTTagCompound()));
				}
				boxTag.func_74782_a("pc"+j, cmpd);
			}
			
		} catch (SQLException e) 
		{
			e.printStackTrace();
			// As with party data, a read failure is rethrown unchecked rather than returning an
			// empty or partial layout.
			throw new RuntimeException("There was an issue reading computer data for: " + uuid, e);
		}
		return nbt;
	}

}
