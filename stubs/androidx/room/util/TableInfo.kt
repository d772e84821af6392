// Stand-in for Room's schema helpers: see README.md.
package androidx.room.util

import androidx.sqlite.db.SupportSQLiteDatabase as Database
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase as FrameworkDatabase

object DBUtil {
    /** Drops the triggers that full-text tables leave behind. */
    @JvmStatic
    fun dropFtsSyncTriggers(db: Database) {
        rows(db, "SELECT name FROM sqlite_master WHERE type = 'trigger' AND name LIKE 'room_fts_content_sync_%'")
            .forEach { db.execSQL("DROP TRIGGER IF EXISTS `${it["name"]}`") }
    }
}

internal fun rows(db: Database, query: String) = (db as FrameworkDatabase).mDelegate.rawQuery(query, null).use { cursor ->
    List(cursor.count) { row ->
        cursor.moveToPosition(row)
        cursor.columnNames.associateWith { cursor.getString(cursor.getColumnIndexOrThrow(it)) }
    }
}

data class TableInfo(val name: String, val columns: Map<String, Column>, val foreignKeys: Set<ForeignKey>, val indices: Set<Index>) {
    /**
     * Room compares columns by type affinity with extra default-value rules; this data class
     * compares the exact type text and default value.
     */
    data class Column(val name: String, val type: String, val notNull: Boolean, val primaryKeyPosition: Int, val defaultValue: String?) {
        /** [createdFrom] says where the description came from and takes no part in equality. */
        constructor(name: String, type: String, notNull: Boolean, primaryKeyPosition: Int, defaultValue: String?, createdFrom: Int) :
            this(name, type, notNull, primaryKeyPosition, defaultValue)
    }

    data class ForeignKey(val referenceTable: String, val onDelete: String, val onUpdate: String, val columnNames: List<String>, val referenceColumnNames: List<String>)

    data class Index(val name: String, val unique: Boolean, val columns: List<String>)

    companion object {
        /** Reads [table] as SQLite describes it; of its indices, those made by CREATE INDEX. */
        @JvmStatic
        fun read(db: Database, table: String): TableInfo {
            val columns = rows(db, "PRAGMA table_info(`$table`)").associate {
                it["name"]!! to Column(it["name"]!!, it["type"]!!.uppercase(), it["notnull"] == "1", it["pk"]!!.toInt(), it["dflt_value"])
            }
            val foreignKeys = rows(db, "PRAGMA foreign_key_list(`$table`)").groupBy { it["id"] }.values.map { key ->
                val parts = key.sortedBy { it["seq"]!!.toInt() }
                ForeignKey(parts[0]["table"]!!, parts[0]["on_delete"]!!, parts[0]["on_update"]!!, parts.map { it["from"]!! }, parts.map { it["to"]!! })
            }
            val indices = rows(db, "PRAGMA index_list(`$table`)").filter { it["origin"] == "c" }.map { index ->
                val indexColumns = rows(db, "PRAGMA index_info(`${index["name"]}`)").sortedBy { it["seqno"]!!.toInt() }
                Index(index["name"]!!, index["unique"] == "1", indexColumns.map { it["name"]!! })
            }
            return TableInfo(table, columns, foreignKeys.toSet(), indices.toSet())
        }
    }
}
