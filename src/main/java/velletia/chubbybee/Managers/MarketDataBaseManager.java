/*
 * Stores the market's item catalogue in a single SQLite table and gives the game small lookups by
 * item ID. The table is created and filled with eight locked items the first time the database is
 * opened. It is dropped and refilled by an upgrade or by reset. Each getter opens its own query,
 * reads one column from the first matching row and closes the cursor. The one exception,
 * getAllItemNOT, returns an open cursor. unLockItem is the only method that changes a stored row.
 */
package velletia.chubbybee.Managers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MarketDataBaseManager extends SQLiteOpenHelper {
	//	Database Information
    public static final String dbName = "myMarketDB";

	//	Database Table
    public static final String tMarket = "MarketItemTable";
    /**
     * The names of these constants are the text stored in the ItemDef column, and getItemDefById
     * parses them back. Reordering the constants is harmless, but renaming one makes the rows that
     * hold the old name unreadable.
     */
    public enum ItemDefI {
    	HAT,
    	BODY,
    	MOUNT,
    	EYES,
    	BEARD,
    	WINGS,
    	SHOES,
    	TAIL
    }
    //	Column Names
    public static final String ItemId = "ItemId";
    public static final String ItemUnlocked = "ItemUnlocked";
    public static final String ItemDef = "ItemDef";
    public static final String ItemX = "ItemX";
    public static final String ItemY = "ItemY";
    /**
     * The seeded rows set nonzero values only in P1 to P3, and those three are the only
     * requirement columns with getters.
     */
    public static final String P1REQUIRED = "P1";
    public static final String P2REQUIRED = "P2";
    public static final String P3REQUIRED = "P3";
    public static final String P4REQUIRED = "P4";
    public static final String P5REQUIRED = "P5";
    public static final String P6REQUIRED = "P6";
    
    public MarketDataBaseManager(Context context) {
        // Version 1; raising this number makes SQLiteOpenHelper call onUpgrade, which drops and
        // re-seeds the table, so every unlock flag returns to 0.
        super(context, dbName, null, 1);
    }

    //	Create the Database (Initialize Tables)
    @Override
    public void onCreate(SQLiteDatabase db) {
       
    	// A row in sqlite_master for this table name means the table already exists, and then the
    	// method only closes the cursor and does nothing else.
    	Cursor c=db.rawQuery("select * from sqlite_master where tbl_name = '"+tMarket+"'", null); 
    	
    	if (c != null){
    		if(c.getCount() > 0){
    			 c.close();
    		}else{
    			// Close Cursor
    		    c.close();
    			String query;

    			//	Query to Create Market Table
    			query = "CREATE TABLE IF NOT EXISTS " + tMarket + " ("
    					+ ItemId + " INTEGER PRIMARY KEY , " 
    					+ ItemUnlocked + " INTEGER, " 
    					+ ItemDef + " STRING, " 
    					+ ItemX + " INTEGER, " 
    					+ ItemY + " INTEGER, " 
    					+ P1REQUIRED + " INTEGER, " 
    					+ P2REQUIRED + " INTEGER, " 
    					+ P3REQUIRED + " INTEGER, "   	
    					+ P4REQUIRED + " INTEGER, "   	
    					+ P5REQUIRED + " INTEGER, "   	
    					+ P6REQUIRED + " INTEGER "
    					+" )";

    			db.execSQL(query);	//	Execute Query and Create Table
    			
    			// A single ContentValues is reused for all eight rows. Each block puts all eleven
    			// keys again because any key left out would carry the previous row's value into
    			// the next insert.
    			ContentValues cv = new ContentValues();
    			
    			// The numbers are put as strings into INTEGER columns. SQLite's integer affinity
    			// stores "10" as the integer 10, which is why the getters can read them with
    			// getInt. Item 1, for example, sits at offset (5, -20) and needs 10 of P1.
    			cv.put(ItemId, 1);
    			cv.put(ItemUnlocked, "0");
    			cv.put(ItemDef, ItemDefI.HAT.name());
    			cv.put(ItemX, "5");
    			cv.put(ItemY, "-20");
    			cv.put(P1REQUIRED, "10");
    			cv.put(P2REQUIRED, "0");
    			cv.put(P3REQUIRED, "0");
    			cv.put(P4REQUIRED, "0");
    			cv.put(P5REQUIRED, "0");
    			cv.put(P6REQUIRED, "0");
    			
    			db.insert(tMarket, null, cv);
    			
    			cv.put(ItemId, 2);
    			cv.put(ItemUnlocked, "0");
    			cv.put(ItemDef, ItemDefI.HAT.name());
    			cv.put(ItemX, "0");
    			cv.put(ItemY, "0");
    			cv.put(P1REQUIRED, "10");
    			cv.put(P2REQUIRED, "0");
    			cv.put(P3REQUIRED, "0");
    			cv.put(P4REQUIRED, "0");
    			cv.put(P5REQUIRED, "0");
    			cv.put(P6REQUIRED, "0");
    			
    			db.insert(tMarket, null, cv);
    			
    			cv.put(ItemId, 3);
    			cv.put(ItemUnlocked, "0");
    			cv.put(ItemDef, ItemDefI.BEARD.name());
    			cv.put(ItemX, "0");
    			cv.put(ItemY, "0");
    			cv.put(P1REQUIRED, "20");
    			cv.put(P2REQUIRED, "10");
    			cv.put(P3REQUIRED, "0");
    			cv.put(P4REQUIRED, "0");
    			cv.put(P5REQUIRED, "0");
    			cv.put(P6REQUIRED, "0");
    			
    			db.insert(tMarket, null, cv);
    			
    			cv.put(ItemId, 4);
    			cv.put(ItemUnlocked, "0");
    			cv.put(ItemDef, ItemDefI.BEARD.name());
    			cv.put(ItemX, "0");
    			cv.put(ItemY, "0");
    			cv.put(P1REQUIRED, "20");
    			// Item 4 needs 20, 20 and 10 of P1, P2 and P3, a total of 50, which is the highest
    			// requirement among the seeded rows.
    			cv.put(P2REQUIRED, "20");
    			cv.put(P3REQUIRED, "10");
    			cv.put(P4REQUIRED, "0");
    			cv.put(P5REQUIRED, "0");
    			cv.put(P6REQUIRED, "0");
    			
    			db.insert(tMarket, null, cv);
    			
    			cv.put(ItemId, 5);
    			cv.put(ItemUnlocked, "0");
    			cv.put(ItemDef, ItemDefI.SHOES.name());
    			cv.put(ItemX, "0");
    			cv.put(ItemY, "0");
    			cv.put(P1REQUIRED, "20");
    			cv.put(P2REQUIRED, "10");
    			cv.put(P3REQUIRED, "5");
    			cv.put(P4REQUIRED, "0");
    			cv.put(P5REQUIRED, "0");
    			cv.put(P6REQUIRED, "0");
    			
    			db.insert(tMarket, null, cv);
    			
    			cv.put(ItemId, 6);
    			cv.put(ItemUnlocked, "0");
    			cv.put(ItemDef, ItemDefI.SHOES.name());
    			cv.put(ItemX, "0");
    			cv.put(ItemY, "0");
    			cv.put(P1REQUIRED, "10");
    			cv.put(P2REQUIRED, "0");
    			cv.put(P3REQUIRED, "0");
    			cv.put(P4REQUIRED, "0");
    			cv.put(P5REQUIRED, "0");
    			cv.put(P6REQUIRED, "0");
    			
    			db.insert(tMarket, null, cv);
    			
    			cv.put(ItemId, 7);
    			cv.put(ItemUnlocked, "0");
    			cv.put(ItemDef, ItemDefI.WINGS.name());
    			cv.put(ItemX, "-14");
    			cv.put(ItemY, "-38");
    			cv.put(P1REQUIRED, "10");
    			cv.put(P2REQUIRED, "0");
    			cv.put(P3REQUIRED, "0");
    			cv.put(P4REQUIRED, "0");
    			cv.put(P5REQUIRED, "0");
    			cv.put(P6REQUIRED, "0");
    			
    			db.insert(tMarket, null, cv);
    			
    			cv.put(ItemId, 8);
    			cv.put(ItemUnlocked, "0");
    			cv.put(ItemDef, ItemDefI.WINGS.name());
    			cv.put(ItemX, "0");
    			cv.put(ItemY, "0");
    			cv.put(P1REQUIRED, "10");
    			cv.put(P2REQUIRED, "20");
    			cv.put(P3REQUIRED, "5");
    			cv.put(P4REQUIRED, "0");
    			cv.put(P5REQUIRED, "0");
    			cv.put(P6REQUIRED, "0");
    			
    			db.insert(tMarket, null, cv);
    			
    			
    		}
    	}	
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	//	Drop/Delete Market Table and recreate it
        db.execSQL("DROP TABLE IF EXISTS " + tMarket );
        // After the drop, onCreate's sqlite_master lookup finds no row, so the table is rebuilt
        // and all eight items are inserted again with ItemUnlocked set to 0.
        onCreate(db);
    }
    
    /**
     * Does the same work as onUpgrade, but on demand and on a database handle supplied by the
     * caller.
     */
    public void reset(SQLiteDatabase db){
    	db.execSQL("DROP TABLE IF EXISTS " + tMarket );
    	onCreate(db);
    }

    /**
     * Sets ItemUnlocked to 1 for the given ID and returns the number of rows changed: 1 for an
     * existing item, 0 if no row has that ID. Only reset or an upgrade sets the flag back to 0.
     */
    public int unLockItem(int ID) {
    	
    	SQLiteDatabase myDB  = this.getWritableDatabase();
    	
		ContentValues cv = new ContentValues();

		cv.put("ItemUnlocked", 1);

		// This line and the queries below use literal table and column names instead of the
		// constants, so renaming a constant means updating these strings as well.
		int numRowsAffected = myDB.update("MarketItemTable", cv, "ItemId=?", new String[]{String.valueOf(ID)});

		return numRowsAffected;
    }

	/**
	 * Returns the stored flag, 0 or 1. The first row is read without checking whether one exists,
	 * so the ID must belong to a stored item.
	 */
	public int getItemUnlockedStatusById(int ID) {
		SQLiteDatabase db = this.getWritableDatabase();

		String[] params = new String[]{String.valueOf(ID)};
		Cursor c = db.rawQuery("SELECT ItemUnlocked FROM MarketItemTable WHERE ItemId=?", params);

		c.moveToFirst();
		int temp = c.getInt(c.getColumnIndex("ItemUnlocked"));
		c.close();
		return temp;

	}

	/**
	 * Returns the item's horizontal offset as seeded; for example, ID 7 gives -14, and getItemPosY
	 * gives -38 for the same item.
	 */
	public int getItemPosX(int ID) {
		SQLiteDatabase db = this.getWritableDatabase();

		String[] params = new String[]{String.valueOf(ID)};
		Cursor c = db.rawQuery("SELECT ItemX FROM MarketItemTable WHERE ItemId=?", params);

		c.moveToFirst();
		int temp = c.getInt(c.getColumnIndex("ItemX"));
		c.close();
		return temp;
	}

	public int getItemPosY(int ID) {
		SQLiteDatabase db = this.getWritableDatabase();

		String[] params = new String[]{String.valueOf(ID)};
		Cursor c = db.rawQuery("SELECT ItemY FROM MarketItemTable WHERE ItemId=?", params);

		c.moveToFirst();
		int temp = c.getInt(c.getColumnIndex("ItemY"));
		c.close();
		return temp;
	}

	/**
	 * This getter and the next two select every column and then pick one requirement column by
	 * name, here P1.
	 */
	public int getP1ItemById(int ID) {
		SQLiteDatabase db = this.getReadableDatabase();

		String[] params = new String[]{String.valueOf(ID)};
		Cursor c = db.rawQuery("SELECT * FROM MarketItemTable WHERE ItemId=?", params);

		c.moveToFirst();
		int temp = c.getInt(c.getColumnIndex("P1"));
		c.close();
		return temp;
	}

	public int getP2ItemById(int ID) {
		SQLiteDatabase db = this.getReadableDatabase();

		String[] params = new String[]{String.valueOf(ID)};
		Cursor c = db.rawQuery("SELECT * FROM MarketItemTable WHERE ItemId=?", params);

		c.moveToFirst();
		int temp = c.getInt(c.getColumnIndex("P2"));
		c.close();
		return temp;
	}

	public int getP3ItemById(int ID) {
		SQLiteDatabase db = this.getReadableDatabase();

		String[] params = new String[]{String.valueOf(ID)};
		Cursor c = db.rawQuery(" SELECT * FROM MarketItemTable WHERE ItemId=?", params);

		c.moveToFirst();
		int temp = c.getInt(c.getColumnIndex("P3"));
		c.close();
		return temp;
	}
    
    //method pulls out what kind of item the ID is
  	public ItemDefI getItemDefById(int ID) {
  		SQLiteDatabase db = this.getReadableDatabase();
  		ItemDefI temp = null;
  		
  		String[] params = new String[]{String.valueOf(ID)};
  		Cursor c = db.rawQuery(" SELECT * FROM MarketItemTable WHERE ItemId=?", params);

  		c.moveToFirst();
  		// valueOf turns the stored name back into a constant, and the switch maps each constant to
  		// itself, so the result equals valueOf's result. A stored name that matches no constant
  		// makes valueOf throw IllegalArgumentException.
  		switch (ItemDefI.valueOf(c.getString(c.getColumnIndex("ItemDef")))) {
  			case HAT:  temp = ItemDefI.HAT;      break;
  			case BODY:  temp = ItemDefI.BODY;    break;
  			case MOUNT: temp = ItemDefI.MOUNT;   break;
  			case EYES:  temp = ItemDefI.EYES;    break;
  			case BEARD: temp = ItemDefI.BEARD;   break;
  			case WINGS: temp = ItemDefI.WINGS;   break;
  			case SHOES: temp = ItemDefI.SHOES;   break;
  			case TAIL:  temp = ItemDefI.TAIL;    break;
  		}

		c.close();
  		
		return temp;

  	}


	/**
	 * The returned cursor stays open over every row, and closing it is up to the caller.
	 */
	public Cursor getAllItemNOT() {
		SQLiteDatabase db = this.getWritableDatabase();

		// This becomes sort of a global cursor now...
		Cursor cur = db.rawQuery(" SELECT * FROM MarketItemTable",null);

		// Not closed here: callers use it as a cursor over all the items
		return cur;
	}

	//	Get Record Count (ItemCount)
	int getItemCount(SQLiteDatabase db){
		// Counts rows by running a full select with the caller's handle; this gives 8 right after
		// seeding.
		Cursor cur = db.rawQuery("Select * from MarketItemTable", null); 
		int x = cur.getCount();
		cur.close();
		return x;   
	}         


}
