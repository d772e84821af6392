/*
 * Implements the feed database. It builds the SQLite open helper whose delegate creates, drops,
 * opens and validates the EntryEntity and FeedEntity tables. It also tracks changes to those two
 * tables and lazily builds one DAO of each kind. RoomOpenHelper drives the delegate:
 * createAllTables for a new database, onOpen on each open, and onValidateSchema to compare an
 * existing schema with the expected one. The two DAO getters share the instance's lock, and their
 * fields are volatile, so each DAO is built once.
 */
package com.ralvalix.anouncements.feed.data.database.room;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.feed.dal.room.EntryDao;
import app.feed.dal.room.EntryDaoImpl;
import app.feed.dal.room.FeedDao;
import app.feed.dal.room.FeedDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class FeedDatabase_Impl extends FeedDatabase {
  /**
   * Volatile so the unlocked null check in entryDao() sees a fully built EntryDaoImpl that another
   * thread published.
   */
  public volatile EntryDao _entryDao;

  public volatile FeedDao _feedDao;

  /**
   * The delegate carries version 1 and two hash strings, and the resulting RoomOpenHelper becomes
   * the callback in the SQLite configuration. The factory taken from the Room configuration builds
   * the helper that is returned.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash literal must stay equal to the identity_hash that createAllTables() writes into
    // room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Creates both tables, their indices and the master table.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EntryEntity` (`id` TEXT NOT NULL, `feedId` TEXT NOT NULL, `publishedDate` INTEGER NOT NULL, `updatedDate` INTEGER NOT NULL, `authorName` TEXT NOT NULL, `url` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`feedId`) REFERENCES `FeedEntity`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Indexing feedId lets lookups of one feed's entries, and foreign-key checks, avoid a full
        // table scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_EntryEntity_feedId` ON `EntryEntity` (`feedId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FeedEntity` (`id` TEXT NOT NULL, `url` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The unique url index stops two FeedEntity rows from sharing the same url.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_FeedEntity_url` ON `FeedEntity` (`url`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps a single row in room_master_table,
        // overwritten each time the tables are created.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0eb48ddbc51e39f43a9fb4d3b49cfb6e')");
      }

      // Drops both tables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // EntryEntity is dropped first because its rows reference FeedEntity.
        _db.execSQL("DROP TABLE IF EXISTS `EntryEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `FeedEntity`");
        // No callback method is called here. The loop only makes a null entry end the drop with a
        // NullPointerException, after both tables are already gone.
        final List<RoomDatabase.Callback> _callbacks = FeedDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // Each registered callback must be non-null.
            if (_callbacks.get(_i) == null) {
              throw null;
            }
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Same null-only check as dropAllTables(): a null callback throws NullPointerException,
        // and the others are left uncalled.
        final List<RoomDatabase.Callback> _callbacks = FeedDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            if (_callbacks.get(_i) == null) {
              throw null;
            }
          }
        }
      }

      // Keeps the opened database, turns on foreign keys and notifies the callbacks.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before internalInitInvalidationTracker(_db) and the callbacks run.
        FeedDatabase_Impl.this.mDatabase = _db;
        // SQLite enables foreign keys per connection, so this runs on every open. After it,
        // deleting a FeedEntity that entries still reference fails under NO ACTION.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // The invalidation tracker is set up on this database before any callback receives it.
        FeedDatabase_Impl.this.internalInitInvalidationTracker(_db);
        final List<RoomDatabase.Callback> _callbacks = FeedDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // Unlike dropAllTables() and onCreate(), a null entry here fails only when it is called.
            _callbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // After a migration, dropFtsSyncTriggers removes any FTS sync triggers left in the
        // database.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares both tables with the expected schema.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 8 matches the eight EntryEntity columns. Each Column gives name, type, not-null
        // flag, primary-key position and a default value, which is null since no column declares
        // one.
        final HashMap<String, TableInfo.Column> _columnsEntryEntity = new HashMap<String, TableInfo.Column>(8);
        // Entries must mirror the CREATE TABLE in createAllTables(); only id has 1 as the fourth argument,
        // matching PRIMARY KEY(`id`).
        _columnsEntryEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsEntryEntity.put("feedId", new TableInfo.Column("feedId", "TEXT", true, 0, null, 1));
        _columnsEntryEntity.put("publishedDate", new TableInfo.Column("publishedDate", "INTEGER", true, 0, null, 1));
        _columnsEntryEntity.put("updatedDate", new TableInfo.Column("updatedDate", "INTEGER", true, 0, null, 1));
        _columnsEntryEntity.put("authorName", new TableInfo.Column("authorName", "TEXT", true, 0, null, 1));
        _columnsEntryEntity.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsEntryEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsEntryEntity.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEntryEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Expected foreign key: feedId to FeedEntity.id, with NO ACTION on both update and delete,
        // as in the CREATE TABLE.
        _foreignKeysEntryEntity.add(new TableInfo.ForeignKey("FeedEntity", "NO ACTION", "NO ACTION", Arrays.asList("feedId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesEntryEntity = new HashSet<TableInfo.Index>(1);
        _indicesEntryEntity.add(new TableInfo.Index("index_EntryEntity_feedId", false, Arrays.asList("feedId")));
        final TableInfo _infoEntryEntity = new TableInfo("EntryEntity", _columnsEntryEntity, _foreignKeysEntryEntity, _indicesEntryEntity);
        // TableInfo.read builds the same kind of description from the database as it stands, so
        // equals() compares columns, foreign keys and indices.
        final TableInfo _existingEntryEntity = TableInfo.read(_db, "EntryEntity");
        if (! _infoEntryEntity.equals(_existingEntryEntity)) {
          // A false result carries both descriptions so the mismatch can be read from the message.
          // FeedEntity is not checked at all once EntryEntity fails.
          return new RoomOpenHelper.ValidationResult(false, "EntryEntity(com.ralvalix.anouncements.feed.data.database.room.EntryEntity).\n"
                  + " Expected:\n" + _infoEntryEntity + "\n"
                  + " Found:\n" + _existingEntryEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsFeedEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsFeedEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsFeedEntity.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsFeedEntity.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, 1));
        // FeedEntity references no other table, so its foreign-key set stays empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedEntity = new HashSet<TableInfo.Index>(1);
        // true matches the UNIQUE url index created in createAllTables().
        _indicesFeedEntity.add(new TableInfo.Index("index_FeedEntity_url", true, Arrays.asList("url")));
        final TableInfo _infoFeedEntity = new TableInfo("FeedEntity", _columnsFeedEntity, _foreignKeysFeedEntity, _indicesFeedEntity);
        final TableInfo _existingFeedEntity = TableInfo.read(_db, "FeedEntity");
        if (! _infoFeedEntity.equals(_existingFeedEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FeedEntity(com.ralvalix.anouncements.feed.data.database.room.FeedEntity).\n"
                  + " Expected:\n" + _infoFeedEntity + "\n"
                  + " Found:\n" + _existingFeedEntity);
        }
        // Reached only when both tables match their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0eb48ddbc51e39f43a9fb4d3b49cfb6e", "ca440411c72ca1d9e16ea3e0ee0b156b");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A null name is passed through unchanged, but a missing context stops the helper from being
    // built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false);
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table here has a shadow table and no view is declared over
    // these tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two table names are watched for changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "EntryEntity","FeedEntity");
  }

  @Override
  public FeedDao feedDao() {
    // Once the DAO exists, the volatile read returns it without taking the lock.
    if (_feedDao != null) {
      return _feedDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock. If two threads both saw null, the first builds FeedDaoImpl,
        // and the second finds it set and returns the same instance.
        if(_feedDao == null) {
          _feedDao = new FeedDaoImpl(this);
        }
        return _feedDao;
      }
    }
  }

  @Override
  public EntryDao entryDao() {
    if (_entryDao != null) {
      return _entryDao;
    } else {
      synchronized(this) {
        // Same double-checked creation as feedDao(), guarded by the same lock on this database
        // object.
        if(_entryDao == null) {
          _entryDao = new EntryDaoImpl(this);
        }
        return _entryDao;
      }
    }
  }
}
